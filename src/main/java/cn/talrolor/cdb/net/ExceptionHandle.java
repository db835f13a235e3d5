/*
 * Turns any Throwable from a network call into a ResponeThrowable that carries a string error code
 * and a user-facing message, so callers only need to handle one exception type. handleException
 * tests the throwable against a fixed sequence of types and returns on the first match. A
 * ServerException passes its own code and message through. Every other matched type gets a code
 * from ERROR and a fixed text, and anything left over becomes UNKNOWN.
 */
package cn.talrolor.cdb.net;

import android.net.ParseException;
import android.text.TextUtils;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.adapter.rxjava.HttpException;

public class ExceptionHandle {

    private static final int UNAUTHORIZED=401;
    private static final int FORBIDDEN=403;
    private static final int NOT_FOUND=404;
    private static final int REQUEST_TIMEOUT=408;
    private static final int INTERNAL_SERVER_ERROR=500;
    private static final int BAD_GATEWAY=502;
    private static final int SERVICE_UNAVAILABLE=503;
    private static final int GATEWAY_TIMEOUT=504;
    private static final int METHOD_FORBIDDEN=405;

    /**
     * Each branch passes e as the cause, so the original stack trace stays reachable through
     * getCause(). For example, a SocketTimeoutException skips every earlier test and yields code
     * "1006" with the retry-later text. An IOException that matches no listed type falls through
     * to code "1000".
     */
    public static ResponeThrowable handleException(Throwable e){
        ResponeThrowable ex;
        if(e instanceof HttpException){
            HttpException httpException=(HttpException) e;
            // Every HttpException gets code 1003 and the same text, so the result alone does not
            // tell one HTTP status from another.
            ex=new ResponeThrowable(e, ERROR.HTTP_ERROR);
            httpException.code();
            ex.message="网络错误，请稍后重试";
            return ex;
        }else if(e instanceof ServerException){    //服务器返回的错误
            ServerException resultException=(ServerException) e;
            ex=new ResponeThrowable(resultException,resultException.code);
            // TextUtils.isEmpty is true for both null and "", so a ServerException without text
            // gets the generic server-error message. Its code is copied as given, whatever string
            // it was built with.
            ex.message=TextUtils.isEmpty(resultException.message)?"服务器错误":resultException.message;
            return ex;
        }else if(e instanceof JsonParseException
                ||e instanceof JSONException
                ||e instanceof ParseException){
            // Failures from Gson, org.json and Android's ParseException all collapse into code
            // 1001.
            ex=new ResponeThrowable(e,ERROR.PARSE_ERROR);
            ex.message="解析错误";            //均视为解析错误
            return ex;
        }else if(e instanceof ConnectException){
            ex=new ResponeThrowable(e,ERROR.NETWORD_ERROR);
            ex.message="连接失败";  //均视为网络错误
            return ex;
        }else if(e instanceof SSLHandshakeException){
            ex=new ResponeThrowable(e,ERROR.SSL_ERROR);
            ex.message="证书验证失败";//均视为ssl证书错误
            return ex;
        }else if(e instanceof ConnectTimeoutException){
            ex=new ResponeThrowable(e,ERROR.TIMEOUT_ERROR);
            ex.message="网络错误，请稍后重试";//均视为网络错误
            return ex;
        }else if(e instanceof SocketTimeoutException){
            ex=new ResponeThrowable(e,ERROR.TIMEOUT_ERROR);
            ex.message="网络错误，请稍后重试";//均视为网络错误
            return ex;
        }
        else {
            ex=new ResponeThrowable(e,ERROR.UNKNOWN);
            ex.message="未知错误";       //未知错误
            return ex;
        }
    }
    /**
     * The codes are Strings, so these local codes and the codes carried by ServerException fit the
     * same ResponeThrowable.code field.
     */
    public class ERROR{

        public static final String UNKNOWN="1000";//未知错误
        public static final String PARSE_ERROR="1001";//解析错误
        public static final String NETWORD_ERROR="1002";//网络错误
        public static final String HTTP_ERROR="1003";//协议出错
        public static final String SSL_ERROR="1005";//证书错误
        public static final String TIMEOUT_ERROR="1006";//超时错误

    }

    /**
     * code and message are public fields that are filled after construction. message is separate
     * from getMessage(), which returns the cause's toString() because the constructor passes only
     * the cause.
     */
    public static class ResponeThrowable extends Exception{
        public String code;
        public String message;
        public ResponeThrowable(Throwable throwable,String code){
            super(throwable);
            this.code=code;
        }
    }
    /**
     * Being unchecked, it can be thrown where checked exceptions are not allowed, such as inside
     * RxJava function bodies. handleException reads its public fields; getMessage() stays null
     * because super() gets no text.
     */
    public static class ServerException extends RuntimeException{
        public String code;
        public String message;
    public ServerException(String code,String message){
        this.code=code;
        this.message=message;
        }
    }
}
