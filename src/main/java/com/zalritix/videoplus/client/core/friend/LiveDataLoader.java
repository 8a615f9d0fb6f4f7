package com.zalritix.videoplus.client.core.friend;

/**
 * Empty holder type that the live-data subscribers keep as their owner reference.
 */
public final class LiveDataLoader {
}
