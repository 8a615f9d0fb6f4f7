package com.zalritix.videoplus.client.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.zalritix.audio.Microphone;
import com.zalritix.videoplus.client.sjyl.R;

import java.io.File;

/**
 * Hold-to-talk button: records a voice while it is held and, on release, hands the listener the
 * length in seconds, the file and the text said (none is recognised here). A voice shorter than a
 * second, or a cancelled touch, is dropped.
 */
public class RecordButton extends AppCompatButton {

    /** Hears each finished recording. */
    public interface RecordListener {
        void onVoiceRecorded(int seconds, String filePath, String text);
    }

    private RecordListener mListener;
    private Microphone recorder;
    private String filePath;
    private long startTime;

    public RecordButton(Context context) {
        super(context);
        setText(R.string.chat_record_press);
    }

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(R.string.chat_record_press);
    }

    public void setmListener(RecordListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startRecording();
                return true;
            case MotionEvent.ACTION_UP:
                finishRecording(true);
                return true;
            case MotionEvent.ACTION_CANCEL:
                finishRecording(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void startRecording() {
        filePath = new File(getContext().getCacheDir(), "voice_" + System.currentTimeMillis() + ".amr").getPath();
        recorder = new Microphone(getContext());
        try {
            recorder.start(filePath);
            startTime = System.currentTimeMillis();
            setText(R.string.chat_record_release);
        } catch (Exception e) {
            e.printStackTrace();
            recorder = null;
        }
    }

    private void finishRecording(boolean send) {
        setText(R.string.chat_record_press);
        if (recorder == null) {
            return;
        }
        boolean recorded = true;
        try {
            recorder.stop();
        } catch (Exception e) {
            recorded = false;
        }
        recorder = null;
        int seconds = (int) ((System.currentTimeMillis() - startTime) / 1000);
        if (send && recorded && seconds >= 1 && mListener != null) {
            mListener.onVoiceRecorded(seconds, filePath, "");
        } else {
            new File(filePath).delete();
        }
    }
}
