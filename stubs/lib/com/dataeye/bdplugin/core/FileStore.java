// Stand-in for the DataEye account SDK core (not served): the members AccountManager and
// FileWriteTask call, doing their work on the device's files and settings; events are kept here,
// never sent.
package com.dataeye.bdplugin.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Writes records to files off the caller's thread, one after another. */
public final class FileStore {
    static final ExecutorService WRITER = Executors.newSingleThreadExecutor();

    private FileStore() {
    }

    public static void write(String path, String value) {
        WRITER.execute(new FileWriteTask(value, path));
    }
}
