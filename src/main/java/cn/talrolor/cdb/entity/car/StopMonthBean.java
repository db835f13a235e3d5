/*
 * One monthly rental record: the record id, the park name, the plate number, the rent-until date
 * as text, three int codes and the total amount.
 */
package cn.talrolor.cdb.entity.car;

/**
 * 月租记录
 */
public class StopMonthBean {

    private String id;
    private String parkName;
    private String platenumber;
    /**
     * The end date is a string, so comparing it with today means parsing it first.
     */
    private String rentto;
    /**
     * renttype, status and invoicestatus are bare int codes whose meanings are not defined in this
     * class, and each reads 0 when absent.
     */
    private int renttype;
    private int status;
    private int invoicestatus;
    /**
     * A double, so sums such as 0.1 plus 0.2 are not exact; round or format the amount before
     * showing it.
     */
    private double totalamount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParkName() {
        return parkName;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    public String getPlatenumber() {
        return platenumber;
    }

    public void setPlatenumber(String platenumber) {
        this.platenumber = platenumber;
    }

    public String getRentto() {
        return rentto;
    }

    public void setRentto(String rentto) {
        this.rentto = rentto;
    }

    public int getRenttype() {
        return renttype;
    }

    public void setRenttype(int renttype) {
        this.renttype = renttype;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getInvoicestatus() {
        return invoicestatus;
    }

    public void setInvoicestatus(int invoicestatus) {
        this.invoicestatus = invoicestatus;
    }

    public double getTotalamount() {
        return totalamount;
    }

    public void setTotalamount(double totalamount) {
        this.totalamount = totalamount;
    }
}
