package cn.elreza.ko.plugin.sdk.bridge;

import android.content.Context;

/**
 * Names the arena plug-in.
 */
public class PluginTool {
    private static final String ARENA_PACKAGE = "cn.elreza.ko.arena";
    private static PluginTool instance;

    public static PluginTool getInstance() {
        if (instance == null) {
            instance = new PluginTool();
        }
        return instance;
    }

    /** The arena's package name, the same for every host app. */
    public String getArenaPackageName(Context context) {
        return ARENA_PACKAGE;
    }
}
