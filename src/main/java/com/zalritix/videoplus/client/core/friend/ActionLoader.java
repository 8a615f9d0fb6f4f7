package com.zalritix.videoplus.client.core.friend;

/**
 * Holder type that the user-action subscribers keep as their owner reference.
 */
public final class ActionLoader {
}
