/*
 * Keeps at most one Dialog in a lazily created singleton and makes every change under one lock.
 * Installing a new dialog through show(Dialog) or setDialog first calls free, which dismisses and
 * drops the previous one; showDialog and dimissDialog just forward.
 */
package cn.talrolor.blelibrary.util;

import android.app.Dialog;

public class DialogUtil {
    private static final String TAG = "DialogUtil" ;
    private static DialogUtil instance;
    private DialogUtil() {
    }
    public static DialogUtil getInstance(){
        if(instance == null){
            synchronized (DialogUtil.class){
                if(instance == null){
                    instance = new DialogUtil();
                }
            }
        }
        return instance;
    }
    private Dialog dialog = null ;
    private Object lock = new Object();

    public void free() {
        synchronized (lock){
            dismiss();
            dialog = null ;
        }
    }

    public void dismiss() {
        synchronized (lock) {
            if(dialog!=null&&dialog.isShowing()){
                dialog.dismiss();
            }
        }
    }

    public void show() {
        synchronized (lock) {
            if(dialog!=null){
                dialog.show();
            }
        }
    }

    public void show(Dialog newDialog) {
        synchronized (lock) {
            // free and show take the same lock again; Java monitors are reentrant, so nesting them
            // here does not block.
            free();
            dialog = newDialog ;
            show();
        }
    }

    public void setDialog(Dialog newDialog) {
        synchronized (lock) {
            free();
            dialog = newDialog ;
        }
    }

    public void showDialog(Dialog d) { show(d); }

    public void dimissDialog() { dismiss(); }

    public boolean isShowing() {
        // False when no dialog is set.
        return dialog!=null?dialog.isShowing():false ;
    }
}
