/*
 * Groups the app's event types as nested static classes. The empty classes are pure signals: their
 * class alone tells a receiver what happened. The others carry payloads that are final, set once
 * in the constructor and only read through getters, so a receiver sees exactly what the sender
 * passed.
 */
package cn.talrolor.cdb.entity;

/**
 * The EventBus events of the app.
 */
public class Events {

    public static class AddBankInfoEvent {
    }

    public static class AddPlateEvents {
    }

    public static class JumpManinShareEvent {
    }

    public static class LoginOut {
    }

    public static class LoginSuccess {
    }

    public static class ltxfEvent {
    }

    public static class MapDeleteEvent {
    }

    public static class MapPositionChange {
    }

    public static class MapStartEvent {
    }

    public static class MonthEvent {
    }

    public static class NoBindCardEvent {
    }

    public static class PaySuccessEvent {
    }

    public static class PersonInfoUpdate {
    }

    public static class PlateAuthEvents {
    }

    public static class PushEvent {
    }

    public static class ShareStallEvent {
    }

    /**
     * Carries the chosen coupon's code and display name; a new selection needs a new event, since
     * neither value can change after construction.
     */
    public static class CouponSelectEvent {

        private final String couponCode;
        private final String couponName;

        public CouponSelectEvent(String couponCode, String couponName) {
            this.couponCode = couponCode;
            this.couponName = couponName;
        }

        public String getCouponCode() {
            return couponCode;
        }

        public String getCouponName() {
            return couponName;
        }
    }

    /**
     * Carries one int city id, passed through unchanged from the constructor to the getter.
     */
    public static class MapDownEvent {

        private final int cityId;

        public MapDownEvent(int cityId) {
            this.cityId = cityId;
        }

        public int getCityId() {
            return cityId;
        }
    }

    /**
     * Has the same payload shape as MapDownEvent but is a distinct type, so receivers can tell the
     * two apart by class alone.
     */
    public static class MapPauseDownEvent {

        private final int cityId;

        public MapPauseDownEvent(int cityId) {
            this.cityId = cityId;
        }

        public int getCityId() {
            return cityId;
        }
    }

    /**
     * Carries the bank name and card number exactly as given; nothing here checks, trims or masks
     * them.
     */
    public static class WithDrawAddResultEvent {

        private final String bankName;
        private final String bankCardNumber;

        public WithDrawAddResultEvent(String bankName, String bankCardNumber) {
            this.bankName = bankName;
            this.bankCardNumber = bankCardNumber;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBankCardNumber() {
            return bankCardNumber;
        }
    }
}
