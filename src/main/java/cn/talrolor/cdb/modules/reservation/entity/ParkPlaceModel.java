/*
 * Holds a list of parking places, where each place is a serializable record with ids, names and a
 * caruse string. The four string constants on the outer class are the documented values of caruse,
 * from free to book through to the whole lot.
 */
package cn.talrolor.cdb.modules.reservation.entity;

import java.io.Serializable;
import java.util.List;

public class ParkPlaceModel {

    public static final String STATUS_CAN = "0";        //可预约
    public static final String STATUS_HAS = "1";        //已被预约
    public static final String STATUS_USED = "2";        //被使用
    public static final String STATUS_ALL = "3";         //停车场所有车位

    /**
     * Only this nested record is Serializable; the outer model holding the list is not.
     */
    public static class ParkPlace implements Serializable {
        public String parkId;
        public String carParkName;
        public String parkName;
        public String carParkNo;

        /**
         * STATUS_CAN
         * STATUS_HAS
         * STATUS_USED 被使用
         * STATUS_ALL
         */
        public String caruse;
    }

    /**
     * Has no initializer, so it stays null until something assigns it.
     */
    public List<ParkPlace> result;


}
