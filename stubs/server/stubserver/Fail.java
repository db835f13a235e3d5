// Backend stand-in (not the real server): a failed call, answered as {"code":code,"msg":msg}.
package stubserver;

public class Fail extends Exception {
    public final String code;

    public Fail(String code, String msg) {
        super(msg);
        this.code = code;
    }
}
