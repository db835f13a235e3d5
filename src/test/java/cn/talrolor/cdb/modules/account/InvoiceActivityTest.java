package cn.talrolor.cdb.modules.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.talrolor.cdb.R;

@RunWith(RobolectricTestRunner.class)
public class InvoiceActivityTest {

    private static void type(InvoiceActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void submit(InvoiceActivity a) {
        a.findViewById(R.id.btnSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void formRefusesAnEmptyCompanyAndABadPhone() {
        InvoiceActivity a = Robolectric.buildActivity(InvoiceActivity.class).setup().get();
        submit(a);
        assertEquals("请输入公司名称", ShadowToast.getTextOfLatestToast());
        type(a, R.id.etCompany, "某某科技有限公司");
        type(a, R.id.etRatepayerRId, "91350200MA2XXXXX0X");
        type(a, R.id.etBankName, "中国工商银行");
        type(a, R.id.etAccount, "6222020200000000000");
        type(a, R.id.etAddress, "厦门市思明区");
        type(a, R.id.etPhone, "0592123");
        submit(a);
        assertEquals("请输入正确的联系电话", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }
}
