/*
 * Adds four display fields to the inherited booking order: the park's name, its latitude and
 * longitude and a status. All four are strings that stay null until set, so a caller that compares
 * coordinates or states must parse them first.
 */
package cn.talrolor.cdb.entity;

/**
 * 预约订单详情: the booking order of ReservationBean plus the park's name, position and the order state.
 */
public class BookingOrderBean extends ReservationBean.BookingOrder {

    private static final long serialVersionUID = 1L;

    private String parkname;
    private String lat;
    private String lng;
    /**
     * Status is kept as text, so compare it with string equality rather than as a number.
     */
    private String status;

    public String getParkname() {
        return parkname;
    }

    public void setParkname(String parkname) {
        this.parkname = parkname;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
