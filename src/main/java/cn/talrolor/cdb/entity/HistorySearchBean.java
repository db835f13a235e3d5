/*
 * One row of the HISTORY_SEARCH_BEAN table as HistorySearchBeanDao reads and writes it: the DAO
 * builds instances through the all-fields constructor and sets the id after an insert.
 */
package cn.talrolor.cdb.entity;

/**
 * One saved place search (greenDAO entity, table HISTORY_SEARCH_BEAN); id is the row key.
 */
public class HistorySearchBean {
    /**
     * Boxed so that null can mean not yet inserted; the DAO then leaves the key unbound and the
     * database assigns one.
     */
    private Long id;
    private String key;
    private String city;
    private String district;
    /**
     * Primitive doubles match the NOT NULL REAL columns, so an unset coordinate is stored as 0.0
     * rather than null.
     */
    private double lat;
    private double lon;
    private String uid;

    /**
     * Takes the fields in column order, matching how the DAO reads a cursor row at offsets 0 to 6.
     */
    public HistorySearchBean(Long id, String key, String city, String district, double lat, double lon, String uid) {
        this.id = id;
        this.key = key;
        this.city = city;
        this.district = district;
        this.lat = lat;
        this.lon = lon;
        this.uid = uid;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
