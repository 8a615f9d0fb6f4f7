package cn.elreza.ko.plugin.sdk.utils;

import android.content.Context;
import android.content.Intent;

/**
 * Handle WeChat callback
 */
public class PluginWXTools {

    private static final String TAG = PluginWXTools.class.getSimpleName();

    public static final String SHARE_CALLBACK_ACTION = "cn.elreza.ko.plugin.share.action.CALLBACK";          // 微信回调
    public static final String SHARE_SUCCEED_ACTION = "cn.elreza.ko.plugin.share.action.SUCCEED";            // 分享成功
    public static final String SHARE_CANCEL_ACTION = "cn.elreza.ko.plugin.share.action.CANCEL";              // 分享取消


    /**
     * 将微信的Intent包装后发到Plugin实现回调
     * @param context
     * @param intent
     */
    public static void dispatchWXIntent2Plugin(Context context, Intent intent) {
        Intent newIntent = new Intent(intent);
        newIntent.setComponent(null);
        newIntent.setAction(SHARE_CALLBACK_ACTION);
        context.sendBroadcast(ProtectedIntents.wrapProtectedIntent(newIntent));
    }

    /**
     * 调用纯ko微信回调实现Plugin回调
     *      取消回调
     * @param context
     * @param intent
     */
    public static void onWXShareCanceled(Context context, Intent intent) {
        Intent newIntent = new Intent(intent);
        newIntent.setAction(SHARE_CANCEL_ACTION);
        context.sendBroadcast(newIntent);
    }


    /**
     * 调用纯ko微信回调实现Plugin回调
     *      成功回调
     * @param context
     * @param intent
     */
    public static void onWXShareSucceed(Context context, Intent intent) {
        Intent newIntent = new Intent(intent);
        newIntent.setAction(SHARE_SUCCEED_ACTION);
        context.sendBroadcast(newIntent);
    }
}
