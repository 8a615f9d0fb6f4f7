package com.zalritix.videoplus.client.core.friend;

/**
 * Empty holder type that the DMS (ad and hot list) subscribers keep as their owner reference.
 */
public final class AdModel {
}
