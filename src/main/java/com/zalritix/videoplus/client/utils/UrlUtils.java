package com.zalritix.videoplus.client.utils;

/**
 * Helpers for paths and addresses.
 */
public final class UrlUtils {

    /** The last segment of a path or address: the file's name. */
    public static String getFileName(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
