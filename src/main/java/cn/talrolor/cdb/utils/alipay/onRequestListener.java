package cn.talrolor.cdb.utils.alipay;

/**
 * Outcome of an Alipay payment: the SDK's result on success, else its status code.
 */
public interface onRequestListener {
    void onSuccess(String result);

    void onError(String error);
}
