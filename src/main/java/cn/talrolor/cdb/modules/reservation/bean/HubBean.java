package cn.talrolor.cdb.modules.reservation.bean;

/**
 * A hub found by the scan. State 1 found, 2 connected with notifications on, 3 disconnected or
 * failed.
 */
public class HubBean {

    private String name;
    private String address;
    private int state;

    public HubBean(String name, String address, int state) {
        this.name = name;
        this.address = address;
        this.state = state;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
