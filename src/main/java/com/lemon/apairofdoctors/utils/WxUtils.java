/*
 * Wraps the WeChat Open SDK for login authorization, payment and sharing, and adds a Glide-based
 * image save. sendLogin, sendPay, webShape and imgShape each take a fresh IWXAPI from init, which
 * creates it and registers the fixed app id. They then check that WeChat is installed, showing a
 * toast and returning if it is not, before filling and sending an SDK request. getBitmap loads an
 * image at original size, re-encodes it when it is too large and hands it to webShape or imgShape;
 * saveBitmap passes the loaded image to ImageSaveUtil. Both loaders show the activity's loading
 * indicator first, and their success and failure callbacks hide it and dismiss the optional
 * dialog.
 */
package com.lemon.apairofdoctors.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class WxUtils {
    /**
     * The same id is used to create the API, to register it, and as the appId of pay requests.
     */
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";


    /**
     * No IWXAPI is cached: every sender calls this again, so each request goes through a newly
     * created and registered instance.
     */
    public static IWXAPI init(Activity tActivity) {
        IWXAPI mApi = WXAPIFactory.createWXAPI(tActivity, WX_APP_ID, true);
        mApi.registerApp(WX_APP_ID);
        return mApi;
    }

    /**
     * 将该app注册到微信
     *
     * @param mApi
     */
    public static void register(IWXAPI mApi) {
        // 将该app注册到微信
        mApi.registerApp(WX_APP_ID);
    }

    /**
     * 微信唯一标识
     *
     * @param input
     * @return
     */
    private static String buildTransaction(String input) {
        // The transaction is the prefix followed by the current milliseconds, for example "img"
        // plus the millis. A null prefix gives the millis alone, and two calls with the same
        // prefix in the same millisecond produce the same id.
        return input == null ? String.valueOf(System.currentTimeMillis()) : input + System.currentTimeMillis();
    }

    /**
     * 登陆界面使用的微信授权
     *
     * @param tActivity
     */
    public static void sendLogin(Activity tActivity) {
        IWXAPI mApi = init(tActivity);
        if (!mApi.isWXAppInstalled()) {
            ToastUtil.showShortToastCenter("请下载并登录微信后\n再次尝试授权");
            return;
        }
        final SendAuth.Req req = new SendAuth.Req();
        // The state value "login" is returned with the authorization response, so the receiving
        // side can tell this request apart.
        req.scope = "snsapi_userinfo";
        req.state = "login";
        mApi.sendReq(req);
    }

    public static void sendPay(Activity tActivity, String timestamp, String noncestr, String prepayid, String sign) {
        IWXAPI mApi = init(tActivity);
        if (!mApi.isWXAppInstalled()) {
            ToastUtil.showShortToastCenter("请下载并登录微信后\n再次尝试授权");
            return;
        }
        register(mApi);
        PayReq request = new PayReq();
        // 微信开放平台申请到的app
        request.appId = WX_APP_ID;
        // 时间戳，防重发
        request.timeStamp = timestamp;
        // 随机串，防重发
        request.nonceStr = noncestr;
        // 预支付订单号
        request.prepayId = prepayid;
        // 商户号
        request.partnerId = "YOUR_PARTNER_ID";
        // 扩展字段,这里固定填写Sign=WXPay
        request.packageValue = "Sign=WXPay";
        // 商家根据微信开放平台文档对数据做的签名
        request.sign = sign;
        // sendReq only hands the request to WeChat; the payment result comes back later through
        // the SDK response callback, not from this method.
        mApi.sendReq(request);
    }

    /**
     * 获取bitmap，微信分享 调起微信分享界面
     *
     * @param baseMvpActivity
     * @param dialog
     * @param everId
     * @param name
     * @param imgUrl
     * @param sid
     * @param expertType      0 网页、1 图片
     * @param url
     */
    public static void getBitmap(BaseMvpActivity baseMvpActivity, Dialog dialog, String everId, String name, String imgUrl, String sid, int expertType, String url) {
        baseMvpActivity.showLoading(null);
        // SIZE_ORIGINAL stops Glide from downsampling, since this target has no view to size
        // against; any shrinking happens below.
        Glide.with(baseMvpActivity).asBitmap()
                .override(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL)
                .load(url)
                .into(new CustomTarget<Bitmap>() {


                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The loading indicator is hidden here once the bitmap has arrived, or in onLoadFailed.
                        baseMvpActivity.hideLoading();
                        Bitmap bitmap = resource;
                        ByteArrayOutputStream bos = new ByteArrayOutputStream();
                        // This first encode at quality 100 is used only to measure the size in KB.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                        // The limits are 32 KB for a webpage thumbnail and 1024 KB for an image
                        // share. Because of integer division, 32.9 KB counts as 32 and is not over
                        // the limit. Example: a 40 KB encode with expertType 0 gives 40 > 32, so
                        // the image is re-encoded at 95 and decoded again.
                        int iSize = expertType == 0 ? 32 : 1024;
                        if (bos.toByteArray().length / 1024 > iSize) {
                            int quality = 95;
                            bos.reset();
                            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
                            byte[] byteArray = bos.toByteArray();
                            // Decoding produces a new Bitmap object, so from here on bitmap is no
                            // longer the one Glide delivered.
                            bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                        }
                        // webShape recycles the bitmap it receives. When no re-encode took place
                        // for a web share, a copy is passed so that the Glide-delivered resource
                        // is never recycled.
                        Bitmap finalBitmap = expertType == 0 && bitmap == resource ? bitmap.copy(bitmap.getConfig(), false) : bitmap;
                        try {
                            bos.close();
                        } catch (IOException e) {
                            // Closing a ByteArrayOutputStream does nothing; this catch exists only
                            // because close declares IOException.
                            throw new RuntimeException(e);
                        }
                        if (expertType == 0) {
                            // A sid equal to "wx" sends to a chat session; any other value, null
                            // included, posts to the timeline. name becomes the title, and the
                            // imgUrl argument becomes the description after the prefix.
                            webShape(baseMvpActivity, everId, name, "擅长：" + imgUrl, finalBitmap, !TextUtils.equals(sid, "wx") ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession);
                        } else {
                            imgShape(baseMvpActivity, finalBitmap, !TextUtils.equals(sid, "wx") ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession);
                        }
                        // On success, the dialog is closed only after the share request has been handed off.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // On failure nothing is shared and no message is shown; only the indicator
                        // and the dialog are cleared.
                        baseMvpActivity.hideLoading();
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }

                    // Nothing to release, because the bitmap is not held after onResourceReady
                    // returns.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    /**
     * 保存照片到本地相册
     *
     * @param baseMvpActivity
     * @param dialog
     * @param url
     */
    public static void saveBitmap(BaseMvpActivity baseMvpActivity, Dialog dialog, String url) {
        baseMvpActivity.showLoading(null);
        // No override is set here, so Glide uses its default sizing for a target without a view.
        Glide.with(baseMvpActivity).asBitmap().load(url).into(new CustomTarget<Bitmap>() {


            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                baseMvpActivity.hideLoading();
                Bitmap bitmap = resource;
                ImageSaveUtil.saveAlbum(baseMvpActivity, bitmap, Bitmap.CompressFormat.JPEG, 100, false);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                baseMvpActivity.hideLoading();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
    }

    /**
     * 链接
     *
     * @param tActivity
     * @param docid
     * @param command
     * @param content
     * @param bitmap
     * @param flag      0代表分享给好友 1代表分享到朋友圈
     */
    public static void webShape(Activity tActivity, String docid, String command, String content, Bitmap bitmap, int flag) {
        IWXAPI mApi = init(tActivity);
        if (!mApi.isWXAppInstalled()) {
            ToastUtil.showShortToastCenter("请下载并登录微信后\n再次尝试授权");
            return;
        }
        WXWebpageObject webpageObject = new WXWebpageObject();
        // docid is appended to the URL as-is, without any encoding.
        webpageObject.webpageUrl = "https://h5.app.example/doctordetail/#/?id="+docid;
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = command;
        msg.description = content;
        // 缩略图，用 bmpToByteArray(...) 转为字节数组
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
        bitmap.recycle();
        msg.thumbData = Util.bmpToByteArray(thumb, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // getBitmap passes the SDK's session or timeline constant here.
        req.scene = flag;
        mApi.sendReq(req);
    }

    /**
     * 微信分享图片
     *
     * @param tActivity
     * @param bitmap
     * @param flag      0代表分享给好友 1代表分享到朋友圈
     */
    public static void imgShape(Activity tActivity, Bitmap bitmap, int flag) {
        IWXAPI mApi = init(tActivity);

        if (!mApi.isWXAppInstalled()) {
            ToastUtil.showShortToastCenter("请下载并登录微信后\n再次尝试授权");
            return;
        }
        // The full bitmap is sent as the image, and no separate thumbData is set.
        WXImageObject wxImg = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = wxImg;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = flag;
        mApi.sendReq(req);
    }
}
