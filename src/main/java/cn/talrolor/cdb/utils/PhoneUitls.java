package cn.talrolor.cdb.utils;

/**
 * Phone number checks.
 */
public class PhoneUitls {

    /** A mainland mobile number: 11 digits, "1" then 3-9. */
    public static boolean newPhoneValidation(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }
}
