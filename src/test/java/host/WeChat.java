package host;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * A plain stand-in for the phone's WeChat app, the sign-in and payment host that this machine doesn't have: a
 * shadow of the served SDK's API object over the calls the app makes. WeChat counts as installed; it reads
 * each request in its Bundle form and answers it as WeChat does, by starting the app's own wxapi screen with
 * the response in its Bundle form, which handleIntent there hands to the screen's onResp. A login is agreed
 * to with the code that the setting {@code wechat.code} names (cancelled without it), a payment ends unpaid
 * (cancelled) unless a test's own call {@link #answerPaid} says otherwise, and a share is sent and logged.
 */
@Implements(className = "com.tencent.mm.opensdk.openapi.BaseWXApiImplV10", isInAndroidSdk = false)
public class WeChat {

    /** The key of a request's or response's command type in the SDK's Bundle forms. */
    private static final String COMMAND = "_wxapi_command_type";

    private static boolean paid;

    /** Whether the payments that follow are paid in WeChat; only a test sets this, the phone starts unpaid. */
    public static void answerPaid(boolean pay) {
        paid = pay;
    }

    @Implementation
    protected boolean isWXAppInstalled() {
        return true;
    }

    @Implementation
    protected boolean sendReq(BaseReq sent) {
        Bundle req = new Bundle();
        sent.toBundle(req);
        String screen = ".wxapi.WXEntryActivity";
        BaseResp resp;
        switch (req.getInt(COMMAND)) {
            case ConstantsAPI.COMMAND_SENDAUTH:
                SendAuth.Resp auth = new SendAuth.Resp();
                auth.state = new SendAuth.Req(req).state;
                auth.code = System.getProperty("wechat.code");
                auth.errCode = auth.code == null ? BaseResp.ErrCode.ERR_USER_CANCEL : BaseResp.ErrCode.ERR_OK;
                System.err.println("[host] WeChat login: "
                        + (auth.code == null ? "cancelled (no wechat.code)" : "agreed, code " + auth.code));
                resp = auth;
                break;
            case ConstantsAPI.COMMAND_PAY_BY_WX:
                PayReq pay = new PayReq();
                pay.fromBundle(req);
                PayResp payResp = new PayResp();
                payResp.prepayId = pay.prepayId;
                payResp.extData = pay.extData;
                payResp.errCode = paid ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL;
                System.err.println("[host] WeChat pay: " + (paid ? "paid" : "cancelled, unpaid")
                        + " (prepay id " + pay.prepayId + ")");
                resp = payResp;
                screen = ".wxapi.WXPayEntryActivity";
                break;
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                SendMessageToWX.Req share = new SendMessageToWX.Req(req);
                String what;
                if (share.message.mediaObject instanceof WXWebpageObject) {
                    what = "\"" + share.message.title + "\" " + ((WXWebpageObject) share.message.mediaObject).webpageUrl;
                } else {
                    byte[] image = ((WXImageObject) share.message.mediaObject).imageData;
                    BitmapFactory.Options size = new BitmapFactory.Options();
                    size.inJustDecodeBounds = true;
                    BitmapFactory.decodeByteArray(image, 0, image.length, size);
                    what = "an image of " + size.outWidth + "x" + size.outHeight + " (" + image.length + " bytes)";
                }
                System.err.println("[host] WeChat share: to " + (share.scene == SendMessageToWX.Req.WXSceneSession
                        ? "a chat" : share.scene == SendMessageToWX.Req.WXSceneTimeline ? "moments" : "scene " + share.scene)
                        + ", " + what);
                resp = new SendMessageToWX.Resp();
                break;
            default:
                return false;
        }
        resp.transaction = sent.transaction;
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        Context app = RuntimeEnvironment.getApplication();
        app.startActivity(new Intent().setClassName(app, app.getPackageName() + screen).putExtras(answer)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
    }

    /** Hands a WeChat response that started the screen to its handler; false for any other intent. */
    @Implementation
    protected boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        Bundle extras = intent.getExtras();
        int command = extras == null ? 0 : extras.getInt(COMMAND);
        BaseResp resp = command == ConstantsAPI.COMMAND_SENDAUTH ? new SendAuth.Resp(extras)
                : command == ConstantsAPI.COMMAND_PAY_BY_WX ? new PayResp(extras)
                : command == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX ? new SendMessageToWX.Resp(extras) : null;
        if (resp == null) return false;
        handler.onResp(resp);
        return true;
    }
}
