package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Stand-in for fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard of the JieCao video player 5.x,
 * in the modified form the app was built with: the poster, the title and the duration the app
 * fills in, and the suggestion's poster and title, shown when the video ends if canShow.
 */
public class JCVideoPlayerStandard extends JCVideoPlayer {
    public ImageView thumbImageView;
    public TextView titleTextView;
    public TextView totalTimeTextView;
    public ImageView suggestImageView;
    public TextView suggestTitleTextView;

    public JCVideoPlayerStandard(Context context) {
        this(context, null);
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        addView(titleTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.START));
        totalTimeTextView = new TextView(context);
        totalTimeTextView.setTextColor(Color.WHITE);
        addView(totalTimeTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));
        suggestImageView = new ImageView(context);
        suggestImageView.setVisibility(View.GONE);
        // A tap on the suggestion goes to the suggest listener, as the player's does.
        suggestImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSuggestClickListener != null) {
                    onSuggestClickListener.onSuggestClick();
                }
            }
        });
        addView(suggestImageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
        suggestTitleTextView = new TextView(context);
        suggestTitleTextView.setVisibility(View.GONE);
        addView(suggestTitleTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    /** Also shows the title, objects[0], as the player does. */
    @Override
    public boolean setUp(String url, int screen, Object... objects) {
        super.setUp(url, screen, objects);
        titleTextView.setText(objects.length > 0 && objects[0] != null ? objects[0].toString() : "");
        suggestImageView.setVisibility(View.GONE);
        suggestTitleTextView.setVisibility(View.GONE);
        return true;
    }

    /** Reports the video played to its end: the suggestion shows if it may. */
    public void reportCompleted() {
        currentState = CURRENT_STATE_AUTO_COMPLETE;
        suggestImageView.setVisibility(canShow ? View.VISIBLE : View.GONE);
        suggestTitleTextView.setVisibility(canShow ? View.VISIBLE : View.GONE);
    }
}
