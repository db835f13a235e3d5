package cn.talrolor.cdb.constants;

/**
 * Labels of a share order's status: 0 awaiting payment, 1 paid (in progress), 2 cancelled,
 * 9 completed.
 */
public class StateUtils {

    public static String getAppointState(int state) {
        switch (state) {
            case 0:
                return "待支付";
            case 1:
                return "进行中";
            case 2:
                return "已取消";
            case 9:
                return "已完成";
            default:
                return "";
        }
    }
}
