package cn.elreza.ko.plugin.sdk.router;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.elreza.ko.plugin.sdk.mvp.KoPluginDetailActivity;

/**
 * Use this class you can start the plugin module.
 */
public class KOPluginLauncher {
    private static final String TAG = KOPluginLauncher.class.getName();

    /**
     * Launch the KoPlugin
     *
     * @param context Context
     * @param args    Bundle
     */
    public static void launchPlugin(Context context, Bundle args) {
        Intent intent = new Intent();
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (args != null) {
            intent.putExtras(args);
            String fromUrl = args.getString("fromurl");
        }
        KoPluginDetailActivity.startPluginWithEntranceType(context, args);
    }
}
