/*
 * Callbacks for a request's course: its start, an error with a message, and its finish.
 */
package com.zalritix.videoplus.client.core.person;

public final class FeedbackContract {


    public interface FriendCallback {

        void onStart();

        void onError(String msg);

        void onFinish();
    }
}
