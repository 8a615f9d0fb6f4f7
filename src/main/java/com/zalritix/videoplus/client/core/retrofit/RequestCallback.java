package com.zalritix.videoplus.client.core.retrofit;

/**
 * Names one API request; the nested enum of each API interface implements it, one constant per
 * method.
 */
public interface RequestCallback {
    String name();
}
