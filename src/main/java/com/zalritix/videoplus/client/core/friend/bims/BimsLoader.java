package com.zalritix.videoplus.client.core.friend.bims;

/**
 * Empty holder type that the BIMS mapper and subscriber keep as their owner reference.
 */
public final class BimsLoader {
}
