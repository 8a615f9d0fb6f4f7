/*
 * Runnable that decodes the payload with ByteCodec, re-encodes the bytes and writes the resulting
 * text to the file path in key on whatever thread runs it.
 */
package com.dataeye.bdplugin.core;

import com.dataeye.bdplugin.serial.ByteCodec;

/**
 * 文件写入任务
 *
 */
final class FileWriteTask implements Runnable {

    // 写入的内容
    private final String payload;
    // 写入的目标文件路径
    private final String key;

    FileWriteTask(String payload, String key) {
        this.payload = payload;
        this.key = key;
    }

    @Override
    public final void run() {
        byte[] bytes = ByteCodec.decode(payload);
        String value = ByteCodec.encode(bytes);
        SystemUtil.writeFile(key, value);
    }
}
