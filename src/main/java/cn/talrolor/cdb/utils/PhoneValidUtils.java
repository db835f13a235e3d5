package cn.talrolor.cdb.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Phone checks (newPhoneValidation, from PhoneUitls) and dialling a number.
 */
public class PhoneValidUtils extends PhoneUitls {

    /** Opens the dialler with the number filled in. */
    public static void takecallNow(String phone, Context context) {
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }
}
