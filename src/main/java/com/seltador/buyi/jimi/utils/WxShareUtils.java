package com.seltador.buyi.jimi.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.widget.Toast;

import com.seltador.buyi.jimi.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * 微信分享: sends a mini-program card to a WeChat chat, with the given bitmap as its cover.
 */
public class WxShareUtils {

    /**
     * Original id (gh_...) of the mini-program the cards open.
     */
    private static final String MINI_PROGRAM_USER_NAME = "YOUR_WX_MINI_PROGRAM_ID";
    /**
     * Mini-program pages: the home page and the page where a friend claims a given coupon.
     */
    private static final String PATH_HOME = "pages/index/index";
    private static final String PATH_COUPON = "pages/coupon/receive";
    /**
     * Page that WeChat versions without mini-programs open in their place.
     */
    private static final String WEB_PAGE_URL = "https://h5.example/h5/home";

    /**
     * Shares the mini-program's home page.
     *
     * @param appId the app's WeChat app id
     * @return false when WeChat is missing or refused the request
     */
    public static boolean shareWeb(Context context, String appId, String title, String description, Bitmap bitmap) {
        return share(context, appId, PATH_HOME, title, description, bitmap);
    }

    /**
     * Shares a coupon that is being given away: the card opens the mini-program's claim page with
     * the transfer request id, the coupon detail id, the giving member and the share type
     * (1 transfer, 2 拓展礼包).
     *
     * @return false when WeChat is missing or refused the request
     */
    public static boolean shareCouponWeb(Context context, String appId, String title, String description,
                                         Bitmap bitmap, String requestId, String couponDetailId,
                                         String memberId, int type) {
        String path = PATH_COUPON
                + "?requestId=" + Uri.encode(requestId == null ? "" : requestId)
                + "&couponDetailId=" + Uri.encode(couponDetailId == null ? "" : couponDetailId)
                + "&memberId=" + Uri.encode(memberId == null ? "" : memberId)
                + "&type=" + type;
        return share(context, appId, path, title, description, bitmap);
    }

    private static boolean share(Context context, String appId, String path, String title, String description,
                                 Bitmap bitmap) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);
        api.registerApp(appId);
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            return false;
        }
        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        miniProgram.webpageUrl = WEB_PAGE_URL;
        miniProgram.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        miniProgram.userName = MINI_PROGRAM_USER_NAME;
        miniProgram.path = path;

        WXMediaMessage message = new WXMediaMessage(miniProgram);
        message.title = title;
        message.description = description;
        // WeChat refuses a mini-program card without a cover; when the poster did not load, the
        // app icon stands in.
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        }
        if (bitmap != null) {
            message.thumbData = thumbData(bitmap);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "miniProgram" + System.currentTimeMillis();
        req.message = message;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        return api.sendReq(req);
    }

    /**
     * The cover as a 5:4 JPEG within WeChat's mini-program thumbnail limit.
     */
    private static byte[] thumbData(Bitmap bitmap) {
        Bitmap thumb = ThumbnailUtils.extractThumbnail(bitmap, 500, 400);
        byte[] data;
        int quality = 90;
        do {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            thumb.compress(Bitmap.CompressFormat.JPEG, quality, out);
            data = out.toByteArray();
            quality -= 10;
        } while (data.length > WXMediaMessage.MINI_PROGRAM__THUMB_LENGHT && quality > 0);
        if (thumb != bitmap) {
            thumb.recycle();
        }
        return data;
    }
}
