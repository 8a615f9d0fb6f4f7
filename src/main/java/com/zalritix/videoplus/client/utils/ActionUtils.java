package com.zalritix.videoplus.client.utils;

/**
 * Types for reporting how a user's action on a message ended.
 */
public final class ActionUtils {

    /**
     * onResult hands over what the action produced (for a download, the saved file's path);
     * onDone says the action ended without producing it.
     */
    public interface ActionListener {
        void onDone();

        void onResult(String result);
    }
}
