/*
 * RxJava observer base that turns emitted results and errors into calls to the subclass's success
 * or error. onNext judges a BaseResponse envelope by its code: 0, 20001 and 21001 fail and every
 * other code succeeds. Any other result is read as a fastjson JSONObject whose "code" must be 200.
 * onError maps throwable types to user-facing messages. For HTTP 401 with a stored token, it shows
 * a login toast and reopens the main screen instead of calling error. Exceptions thrown inside
 * onNext also end in error(-1, ...).
 */
package com.lemon.apairofdoctors.net;

import android.net.ParseException;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.lemon.apairofdoctors.MyApplication;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.LogUtil;
import com.lemon.apairofdoctors.utils.SPUtils;
import com.lemon.apairofdoctors.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 文件描述：请求网络的观察者
 */

public abstract class HttpResponseOb<T> implements Observer<T> {
    private static final int TOKEN_ERROR = -3;
    /**
     * Compared with the HTTP reason phrase in the 401 branch of onError; a match shows the
     * repeat-login tip.
     */
    private static final String UNAUTHORIZED_MSG = "UNAUTHORIZED";//token失效
    /**
     * A match in the 401 branch of onError shows the expired-login tip.
     */
    private static final String NOAUTHORIZED_MSG = "NOAUTHORIZED";


    //http请求错误集合
    // HTTP 404 Not Found 服务器上无法找到请求的资源
    private static final int NOT_FOUND = 404;
    //HTTP 401 Unauthorized 表示发送的请求需要有通过 HTTP 认证
    private static final int UNAUTHORIZED = 401;
    // HTTP 403 Forbidden 请求被拒绝
    private static final int FORBIDDEN = 403;
    // HTTP 408 Request Timeout 请求超时
    private static final int REQUEST_TIMEOUT = 408;
    // HTTP 500 Internal Server Error 服务器内部错误
    private static final int INTERNAL_SERVER_ERROR = 500;
    // HTTP 502 Bad Gateway 网关错误
    private static final int BAD_GATEWAY = 502;
    // HTTP 503 Service Unavailable 服务器挂了或者不可用
    private static final int SERVICE_UNAVAILABLE = 503;
    // HTTP 504 Gateway Timeout 网关超时
    private static final int GATEWAY_TIMEOUT = 504;


    @Override
    public void onSubscribe(Disposable d) {
        LogUtil.getInstance().e("---------------------------" + d.isDisposed());
    }

    @Override
    public void onNext(T result) {
        try {
            //网络请求数据获取
            String requestValue = HttpInterceptor.getRequestParameter();
            String paramsStr = HttpInterceptor.getResponseParameter();
            // Envelopes are judged through BaseResponse, so a type whose getResponseCode returns a
            // fixed value is judged by that value, not by its code field.
            if (result instanceof BaseResponse) {
                BaseResponse response = (BaseResponse) result;
                int responseCode = response.getResponseCode();
                int stateCode = response.getResponseCode();
                String responseMsg = "";
                if (response.getResponseMsg() != null) {
                    responseMsg = response.getResponseMsg();
                }
                LogUtil.getInstance().e("code--" + stateCode);
                // Code 0 is a failure that keeps its own message; for example, {code:0,
                // message:"x"} becomes error(0, "x").
                if (stateCode == 0) {
                    error(stateCode, responseMsg);
                } else if (stateCode == 20001 || stateCode == 21001) {
                    error(500, "服务器出错了，请稍后再试");
                } else {
                    success(result);
                }

            } else {
                //新请求返回接口结果为{"data":"新的年度周期已开始","code":200,"msg":"响应成功"}
                JSONObject jsonObject = (JSONObject) result;
                // fastjson's getIntValue yields 0 for a missing "code", so a body without a code
                // fails with code 0.
                int state_code = jsonObject.getIntValue("code");

                String state_msg = "";
                if (jsonObject.getString("msg") != null) {
                    state_msg = jsonObject.getString("msg");
                }
                LogUtil.getInstance().e("state--else--" + state_code);
                if (state_code == 200) {
                    success(result);
                } else {
                    error(state_code, state_msg);
                }
            }

        } catch (Exception e) {
            // Any exception in this block, including one thrown from success, ends in error(-1),
            // so a subclass can receive success and then error for the same result.
            e.printStackTrace();
            error(-1, "解析错误，请重试");
        }
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.getInstance().e("onError执行~~~~~" + e);
        e.printStackTrace();
        // Kept only for connection failures and timeouts; every other mapped case overwrites it
        // below.
        String msg = "系统繁忙，请稍后再试";
        if (e instanceof Exception) {
            e.getMessage();
        }
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            switch (httpException.code()) {
                case UNAUTHORIZED:
                    // With no stored token the user never logged in, so the 401 is reported
                    // through error with code 401.
                    if (TextUtils.isEmpty(SPUtils.getInstance().getToken())) {
                        error(httpException.code(), "未登录，请登录后重试");
                    } else {
                        // message() is the HTTP reason phrase, and it is compared exactly with the
                        // two markers. Any other text shows no toast but still reopens the main
                        // screen.
                        String errorMsg = httpException.message();
                        if (!TextUtils.isEmpty(errorMsg) && TextUtils.equals(errorMsg, NOAUTHORIZED_MSG))
                            ToastUtil.showShortToast(R.string.expired_login_tip);
                        else if (!TextUtils.isEmpty(errorMsg) && TextUtils.equals(errorMsg, UNAUTHORIZED_MSG)) {
                            ToastUtil.showShortToast(R.string.repeat_login_tip);
                        }
                        MyApplication.reOpenMain();
                    }
                    // Both 401 paths stop here, so the error(-1, msg) at the end is not reached,
                    // and with a stored token the subclass gets no callback at all.
                    return;
                default:
                    // Every other HTTP status, 404 and 500 included, gets the generic network
                    // message and, in the end, code -1, so the status code itself is lost.
                    msg = "网络错误,请检查网络并重试";
                    break;
            }
        } else if (e instanceof RuntimeException && !(e instanceof ParseException)) {
            msg = "服务器异常，请稍后重试";
        } else if (e instanceof JSONException
                || e instanceof ParseException) {
            msg = "解析错误，请重试";
        } else if (e instanceof ConnectException
                || e instanceof SocketTimeoutException) {
            // 连接失败或超时时使用默认提示
        } else if (e instanceof SSLHandshakeException) {
            // Handshake failures get their own certificate message, but the code is still -1.
            msg = "证书验证失败，请重试";
        } else if (e instanceof HttpException) {
            msg = "服务器异常，请重试";
        } else {
            // Anything not listed above, for example an UnknownHostException, reports code -2
            // instead of -1.
            error(-2, "请求失败，请检查网络并重试");
            return;
        }
        // All mapped cases share code -1, so callers can tell them apart only by msg.
        error(-1, msg);
    }

    /**
     * Only logs. Results are delivered from onNext, so nothing here calls success or error.
     */
    @Override
    public void onComplete() {
        LogUtil.getInstance().e("---------------------------");

    }


    //成功回调
    public abstract void success(T t);

    //失败或错误方法 主动调用
    public abstract void error(int code, String msg);


}
