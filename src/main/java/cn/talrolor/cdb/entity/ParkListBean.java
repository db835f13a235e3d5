/*
 * Describes one car park by four strings: a record id, a park code, a display name and
 * residentLocalNo. The id and the parkCode are separate fields, so code that looks a park up must
 * pass the one its source expects.
 */
package cn.talrolor.cdb.entity;

/**
 * 停车场
 */
public class ParkListBean {

    private String id;
    private String parkCode;
    private String parkName;
    private String residentLocalNo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParkCode() {
        return parkCode;
    }

    public void setParkCode(String parkCode) {
        this.parkCode = parkCode;
    }

    public String getParkName() {
        return parkName;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    public String getResidentLocalNo() {
        return residentLocalNo;
    }

    public void setResidentLocalNo(String residentLocalNo) {
        this.residentLocalNo = residentLocalNo;
    }
}
