package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for fm.jiecao.jcvideoplayer_lib.JCVideoPlayer of the JieCao video player 5.x, in the
 * modified form the app was built with (suggest listener, setCanShow, setShowAll, setShowfull):
 * only the members the app calls. A renderer stand-in: it keeps what it is given and plays
 * nothing, so its state stays CURRENT_STATE_NORMAL until it is told the video ended.
 */
public abstract class JCVideoPlayer extends FrameLayout {
    public static final int SCREEN_LAYOUT_NORMAL = 0;
    public static final int SCREEN_LAYOUT_LIST = 1;

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;

    /** Listener of a tap on the suggestion shown over a finished video. */
    public interface OnSuggestClickListener {
        void onSuggestClick();
    }

    public int currentState = CURRENT_STATE_NORMAL;
    public int currentScreen = SCREEN_LAYOUT_NORMAL;
    public String url;
    public Object[] objects;

    protected JCUserAction jcUserAction;
    protected OnSuggestClickListener onSuggestClickListener;
    /** Whether the suggestion may be shown when a video ends. */
    protected boolean canShow;
    protected boolean showAll;
    protected boolean showFull;

    public JCVideoPlayer(Context context) {
        this(context, null);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes the video's address, the screen layout (SCREEN_LAYOUT_*) and the title as objects[0].
     */
    public boolean setUp(String url, int screen, Object... objects) {
        this.url = url;
        this.currentScreen = screen;
        this.objects = objects;
        this.currentState = CURRENT_STATE_NORMAL;
        return true;
    }

    public void setJcUserAction(JCUserAction jcUserAction) {
        this.jcUserAction = jcUserAction;
    }

    public void setOnSuggestClickListener(OnSuggestClickListener listener) {
        this.onSuggestClickListener = listener;
    }

    public void setCanShow(boolean canShow) {
        this.canShow = canShow;
    }

    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
    }

    public void setShowfull(boolean showFull) {
        this.showFull = showFull;
    }

    /** Stops every player; the stand-in plays nothing, so there is nothing to stop. */
    public static void releaseAllVideos() {
    }
}
