/*
 * Turns any Throwable from a request into an ApiException with an app code and a Chinese user
 * message, testing the type in a fixed order. A ServerException keeps the server's own code and
 * message. HTTP errors give 1003, parse failures 1001, refused connections 1002 and SSL handshake
 * failures 1005. Timeouts, unknown hosts and other SSL failures give 1006, null pointers 1007, and
 * anything else 1000.
 */
package com.jalvavik.youcan.loader.netloader.exception;

import android.net.ParseException;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

import retrofit2.adapter.rxjava.HttpException;

public class ExceptionEngine {
    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;

    public static ApiException handleException(Throwable e) {
        e.printStackTrace();
        System.out.println("exception:"+e.getMessage());
        ApiException ex;
        // Order matters: SSLHandshakeException extends SSLException, so it is tested first to get
        // 1005; otherwise handshake failures would report 1006.
        if (e instanceof HttpException) {
            HttpException httpExc = (HttpException) e;
            ex = new ApiException(e, 1003);
            httpExc.code();
            ex.message = "网络连接失败，请重试！";
            return ex;
        } else if (e instanceof ServerException) {
            ServerException resultException = (ServerException) e;
            // The server code passes through unchanged, so a ServerException with code 401 yields
            // an ApiException with code 401.
            ex = new ApiException(resultException, resultException.code);
            ex.message = resultException.message;
            return ex;
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            ex = new ApiException(e, 1001);
            ex.message = "解析错误";
            return ex;
        } else if (e instanceof ConnectException) {
            ex = new ApiException(e, 1002);
            ex.message = "网络连接失败，请重试！";
            return ex;
        } else if (e instanceof SSLHandshakeException) {
            ex = new ApiException(e, 1005);
            ex.message = "证书验证失败";
            return ex;
        }  else if (e instanceof java.net.SocketTimeoutException) {
            ex = new ApiException(e, 1006);
            ex.message = "网络连接失败，请重试！";
            return ex;
        }else if (e instanceof UnknownHostException) {
            ex = new ApiException(e, 1006);
            ex.message = "网络中断，请检查网络状态！";
            return ex;
        }else if (e instanceof SSLException) {
            ex = new ApiException(e, 1006);
            ex.message = "网络中断，请检查网络状态！";
            return ex;
        }else if (e instanceof NullPointerException) {
            ex = new ApiException(e, 1007);
            ex.message = "数据为空，显示失败";
            return ex;
        }
        else {
            // Any type not matched above lands here, subclasses included only if their parent type
            // is not tested earlier.
            ex = new ApiException(e, 1000);
            ex.message = "未知错误";
            e.printStackTrace();
            return ex;
        }
    }

}
