package com.zalritix.audio;

import android.content.Context;
import android.text.TextUtils;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the device's microphone (the recorder behind RecordButton): what it "hears" is the
 * short audio file that the setting MICROPHONE_AUDIO (in the app's settings store) names, which a
 * recording writes to its output file when it stops.
 */
public final class Microphone {
    private final Context context;
    private String outputFile;

    public Microphone(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Starts recording into this file; fails when the setting names no audio. */
    public void start(String outputFile) throws IOException {
        if (TextUtils.isEmpty(source())) {
            throw new IOException("no microphone");
        }
        this.outputFile = outputFile;
    }

    /** Stops recording: the output file then holds what was heard. */
    public void stop() throws IOException {
        try (InputStream in = new FileInputStream(source()); OutputStream out = new FileOutputStream(outputFile)) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
    }

    private String source() {
        return context.getSharedPreferences("shijia_sp", Context.MODE_PRIVATE).getString("MICROPHONE_AUDIO", "");
    }
}
