// Backend stand-in (not the real server): one of a user's cars, written as the app's CarListBean.
package stubserver;

public class Car {
    public String id;
    public String platenum;
    /** "1" blue, "2" green, "3" yellow, "4" black. */
    public String platecolor;
    /** 0 not certified, 1 certified, 2 submitted, 3 refused. */
    public int authstate;
    /** Where the licence photos are kept; the bytes stay in memory below. */
    public String cardfront;
    public String cardback;
    public transient byte[] front;
    public transient byte[] back;
}
