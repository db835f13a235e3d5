/*
 * Wraps android.util.Log with a per-instance tag, "BLELog" unless set, and an enable flag that
 * silences every level method while false. Each level method logs a null message as the text
 * "null".
 */
package cn.talrolor.blelibrary.util;

import android.util.Log;

public class BLELog {
    public BLELog() {
    }

    public BLELog(String tag) {
        this.tag = tag;
    }

    private boolean enable = true;
    private String tag = "BLELog";

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
    public boolean isEnable() {
        return enable ;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void I(String message) {
        if(enable) Log.i(tag, message==null?"null":message);
    }

    public void D(String message) {
        if(enable) Log.d(tag, message==null?"null":message);
    }

    public void E(String message) {
        if(enable) Log.e(tag, message==null?"null":message);
    }

    public void W(String message) {
        if(enable) Log.w(tag, message==null?"null":message);
    }

    public void V(String message) {
        if(enable) Log.v(tag, message==null?"null":message);
    }
}
