/*
 * Shares a link to WeChat chat, WeChat Moments, Weibo or SMS, chosen by a type string.
 * shareContent builds each message from the title, content, URL and a thumbnail, and uses
 * appendUniqueSuffix for transaction ids and bitmapToPngBytes for the WeChat thumbnail.
 * downloadBitmap fetches an image over HTTP with a blocking call.
 */
package com.zalritix.videoplus.client.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.zalritix.videoplus.client.analytics.Analytics;
import com.zalritix.videoplus.client.core.friend.wechat.WXApiFactory;
import com.zalritix.videoplus.client.shareapi.WeiboShareApiFactory;
import com.zalritix.videoplus.client.sjyl.R;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 分享相关的工具类
 */
public final class ShareUtils {
    /**
     * 由图片获取bytes[]
     */
    public static byte[] bitmapToPngBytes(Bitmap bitmap) {
        // PNG is lossless, so the quality value 100 is ignored by compress.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        byte[] result = output.toByteArray();
        return result;
    }

    /**
     * 给一个分享的唯一id 其中小尾巴表示时间戳了
     *
     * @param actionUrl 前缀
     */
    public static String appendUniqueSuffix(String actionUrl) {
        // A null prefix gives just the server time; otherwise the time is appended, for example
        // "video_normal_weixin_" followed by the time.
        if (actionUrl == null) {
            return String.valueOf(TimeUtils.getServerTime());
        } else {
            return actionUrl + TimeUtils.getServerTime();
        }
    }

    /**
     * 是否能分享的类型 true:能 ; false:否;
     */
    public static Boolean isValidShareType(int type) {
        // The test reduces to "type is neither 3 nor 4": 1 and 2 are already outside 3 and 4, so
        // only 3 and 4 give false, and any other int, such as 0 or 7, gives true.
        if (((type == 1) || (type == 2) || (!((type == 3) || (type == 4))))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The type is matched ignoring case, and any other value does nothing; a null type throws.
     * Both share APIs are created and checked for installation before the type is looked at. The
     * Weibo branch casts context to Activity, so callers must pass an Activity for that type.
     */
    public static void shareContent(Context context, String actionUrl, Bitmap thumbBmp, String title, String content, String type) {
        IWXAPI wxapi = WXApiFactory.getApi(context);
        boolean isWxAppInstall = wxapi.isWXAppInstalled();

        IWeiboShareAPI weiboShareApi = WeiboShareApiFactory.createApi(context);
        //分享的时候是否安装了微博客户端
        boolean isWeiboAppInstalled = weiboShareApi.isWeiboAppInstalled();

        if (type.equalsIgnoreCase("weixin") || type.equalsIgnoreCase("circle")) {
            if (isWxAppInstall) {
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = actionUrl;
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.title = title;
                if (type.equalsIgnoreCase("weixin")) {
                    // A chat message uses the content plus a fixed string as its description,
                    // while Moments repeats the title.
                    msg.description = content + context.getResources().getString(R.string.share_interesting);
                } else if (type.equalsIgnoreCase("circle")) {
                    msg.description = title;
                }
                if (thumbBmp == null) {
                    thumbBmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.share_shijia);
                }
                // The passed-in bitmap is recycled after scaling unless it is already 110x110, so
                // callers must not use thumbBmp after this call.
                Bitmap tempThumbBmp = Bitmap.createScaledBitmap(thumbBmp, 110, 110, true);
                if (tempThumbBmp != thumbBmp) {
                    thumbBmp.recycle();
                }
                // The thumbnail is sent as PNG bytes of the 110x110 copy.
                msg.thumbData = ShareUtils.bitmapToPngBytes(tempThumbBmp);

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.message = msg;

                if (type.equalsIgnoreCase("weixin")) {
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                } else if (type.equalsIgnoreCase("circle")) {
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                }
                // The transaction id includes the type, for example "video_normal_circle_"
                // followed by the server time.
                req.transaction = ShareUtils.appendUniqueSuffix("video_normal_" + type + "_");

                wxapi.sendReq(req);
            } else {
                ToastUtils.showToast(context, context.getResources().getString(R.string.pay_wechat_install));
            }
        } else if (type.equalsIgnoreCase("weibo")) {
            if (isWeiboAppInstalled) {
                WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
                TextObject textObject = new TextObject();
                // The text is a fixed prefix, then the title, then two spaces, then the URL.
                textObject.text = context.getResources().getString(R.string.share_title1) + title + "  " + actionUrl;
                textObject.actionUrl = actionUrl;
                weiboMessage.textObject = textObject;

                SendMultiMessageToWeiboRequest weiboRequest = new SendMultiMessageToWeiboRequest();
                weiboRequest.transaction = ShareUtils.appendUniqueSuffix("video_normal_");
                weiboRequest.multiMessage = weiboMessage;
                weiboShareApi.sendRequest((Activity) context, weiboRequest);
            } else {
                ToastUtils.showToast(context, context.getResources().getString(R.string.share_weibo_install));
            }
        } else if (type.equalsIgnoreCase("contact")) {
            // "smsto:" with no number opens the SMS composer with no recipient filled in.
            Uri smsToUri = Uri.parse("smsto:");
            Intent sendIntent = new Intent(Intent.ACTION_SENDTO, smsToUri);
            sendIntent.putExtra("sms_body", title + "  " + actionUrl);
            try {
                context.startActivity(sendIntent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            // The analytics event is sent even when no SMS app could be started.
            Analytics.onEvent(context, 0, "通讯录");
        }
    }

    /**
     * Blocking network call, so it must run off the main thread. It returns null for a malformed
     * URL, a non-200 status, an I/O error or data that BitmapFactory can't decode. The connect and
     * read timeouts are 5 s each.
     */
    public static Bitmap downloadBitmap(String url) {
        Bitmap bitmap = null;
        try {
            java.net.URL mURL = null;
            try {
                mURL = new URL(url);
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return null;
            }
            HttpURLConnection conn = (HttpURLConnection) mURL.openConnection();
            InputStream is = null;
            BufferedInputStream bis = null;
            try {
                conn.setConnectTimeout(5000);
                conn.setReadTimeout(5000);
                conn.connect();
                // getContentLength returns -1 when the length is unknown. A known length, for
                // example 48,000 bytes, becomes the buffer size so the whole image fits. The len >
                // 0 test also rules out 0, which BufferedInputStream would reject.
                int len = conn.getContentLength();
                if (conn.getResponseCode() == 200) {
                    is = conn.getInputStream();
                    // 长度未知时（-1）使用默认缓冲区大小
                    bis = len > 0 ? new BufferedInputStream(is, len) : new BufferedInputStream(is);
                    bitmap = BitmapFactory.decodeStream(bis);
                }
            } finally {
                // Closing the buffered stream also closes the stream it wraps, so only one of the
                // two is closed.
                try {
                    if (bis != null) {
                        bis.close();
                    } else if (is != null) {
                        is.close();
                    }
                } catch (IOException ignored) {
                }
                // The connection is disconnected in the finally block, so it happens on error
                // paths too.
                conn.disconnect();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
