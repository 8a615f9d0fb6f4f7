/*
 * Callbacks for a save: success, or an error with its message.
 */
package com.zalritix.videoplus.client.core.person;

public final class NicknameContract {

    public interface ResultView {

        void onSaveSuccess();

        void onSaveError(String msg);
    }
}
