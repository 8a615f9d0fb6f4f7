/*
 * A progress indicator whose mascot image, animated by its AnimationDrawable background, slides
 * horizontally so that its right edge sits at the progress point. The animation starts at
 * inflation and is stopped and dropped when the view detaches.
 */
package cn.elreza.ko.plugin.sdk.customview;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import cn.elreza.ko.plugin.sdk.R;

public class OnlyHeadProgressBar extends RelativeLayout {
    private static final String className = OnlyHeadProgressBar.class.getName();
    private View mascotView;
    private int mascotWidth;
    private int parentWidth;
    private RelativeLayout.LayoutParams mascotParams;

    private AnimationDrawable mascotAnim;

    private int progress;

    public OnlyHeadProgressBar(Context context) {
        super(context);
        initView();
    }

    public OnlyHeadProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.progressbar_with_migu_run_view, this);
        mascotView = findViewById(R.id.migu_mascot);

        startMascotAnimation();
    }

    private void startMascotAnimation(){
        // The mascot's background must be an AnimationDrawable and its layout params must be
        // RelativeLayout params, or these casts throw during construction.
        mascotParams = (LayoutParams) mascotView.getLayoutParams();

        mascotAnim = (AnimationDrawable)mascotView.getBackground();
        mascotAnim.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(mascotAnim!=null){
            mascotAnim.stop();
            mascotAnim = null;
        }
    }

    public void setProgress(int progress){
        this.progress = progress;
        parentWidth = getMeasuredWidth();

        mascotWidth = mascotView.getWidth();
        // Progress is read on a 0-100 scale. Example: width 500, mascot 50 and progress 40 give
        // left 150, which becomes the margin. Progress 10 gives 0, which fails left>0, so the
        // mascot stays put. Before layout both widths are 0, so nothing moves.
        int left = (int)(progress/100.0f*parentWidth) - mascotWidth;

        if(left<=parentWidth- mascotWidth && left>0){
            mascotParams.leftMargin = left;
            mascotView.setLayoutParams(mascotParams);
        }

        new StringBuilder("setProgress mParentWidth:").append(parentWidth).append(" left:").append(left);
    }

}
