package cn.elreza.ko.plugin.sdk.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

import cn.elreza.ko.plugin.sdk.utils.RepeatingTimer;

public class LoopViewFlipper extends ViewFlipper implements RepeatingTimer.TickListener {
    public LoopViewFlipper(Context context) {
        super(context);
    }

    public LoopViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The count is ignored. ViewFlipper wraps from the last child back to the first; before the
     * pages are added there is nothing to flip.
     */
    @Override
    public void onTick(int count) {
        if (getChildCount() > 0) {
            showNext();
        }
    }
}
