/*
 * Holds the class-name log tag that GetJidSubscriber reads.
 */
package com.zalritix.videoplus.client.core.friend;

public class SocialManager {
    static final String TAG = SocialManager.class.getSimpleName();

}
