/*
 * One page of the detail background: a layout inflated into this RelativeLayout, with a background
 * image that can be swapped and a row of position dots. Call setCurrentNum before setPointCount,
 * because each dot's drawable is chosen from currentNum when the dot is built.
 */
package cn.elreza.ko.plugin.sdk.customview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.elreza.ko.plugin.sdk.R;
import cn.elreza.ko.plugin.sdk.utils.AppContext;

public class BackgroundPageView extends RelativeLayout {

    private LinearLayout pointContainer;
    /**
     * Index of the dot that gets the dot_dark_per_25 drawable; it stays 0 until set.
     */
    private int currentNum;
    private View rootView;

    public BackgroundPageView(Context context){
        super(context);
        initView();
    }

    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.view_ko_plugin_detail_bg, this);

        pointContainer = (LinearLayout)findViewById(R.id.point_container);
        rootView = findViewById(R.id.rootRly);
    }

    public void setBackGround(Drawable bmp){
        rootView.setBackgroundDrawable(bmp);
    }

    public void setCurrentNum(int position){
        currentNum = position;
    }

    /**
     * Appends count dots, each 10dp square, with a 25dp left margin on every dot but the first.
     * Each call adds to any dots already present. With count 3 and currentNum 1, the dots get the
     * 50, 25 and 50 drawables.
     */
    public void setPointCount(int count){
        int radius = AppContext.dpToPx(10.0F);
        for(int i=0 ; i<count; ++i){
            ImageView imageView = new ImageView(getContext());
            if(i==currentNum){
                imageView.setBackgroundResource(R.drawable.dot_dark_per_25);
            } else{
                imageView.setBackgroundResource(R.drawable.dot_dark_per_50);
            }

           LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(radius, radius);
            if(i !=0){
                params.leftMargin = AppContext.dpToPx(25.0F);
            }

            imageView.setLayoutParams(params);

            pointContainer.addView(imageView);

        }
    }

}
