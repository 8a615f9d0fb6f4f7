package com.zalritix.videoplus.client.core.friend;

/**
 * Holder type that the jid report's subscriber keeps as its owner reference.
 */
public final class JidModel {
}
