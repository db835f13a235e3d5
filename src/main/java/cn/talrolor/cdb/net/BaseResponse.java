package cn.talrolor.cdb.net;

/**
 * The server's reply envelope: code "200" on success, else an error code with its message.
 */
public class BaseResponse<T> {

    public static final String SUCCESS = "200";

    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return SUCCESS.equals(code);
    }
}
