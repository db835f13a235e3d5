/*
 * Plain holder for one reservation order, whose fields are all public and unvalidated.
 */
package cn.talrolor.cdb.modules.reservation.entity;

public class OrderModel {

    public String id;
    public String placeno;
    public String parkname;
    public int status;
    public String createtime;
    public String platenumber;

}
