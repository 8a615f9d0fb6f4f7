/*
 * Turns a list of MediaData.SourcesBean entries into one row each for an AdapterView. Each row has
 * a text label, up to four corner badge images, and a colour and background that depend on
 * selection, watched state and whether the entry has an action URL. Callers load entries and the
 * layout mode through setSources and pick the highlighted row through the public selectedPosition
 * field. getView reads both, together with the topStyle and useSetNumber flags fixed by the
 * constructor, every time it draws a row.
 */
package com.zalritix.videoplus.client.core.view.play.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalritix.videoplus.client.core.bean.play.CornerBean;
import com.zalritix.videoplus.client.core.bean.play.MediaData;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.utils.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

public final class MediaSourceAdapter extends BaseAdapter {

    public List<MediaData.SourcesBean> sources = new ArrayList<>();
    private Context context;
    /**
     * Chooses the top layout and also changes the colour and background rules in getView.
     */
    private boolean topStyle = false;
    /**
     * A value of 2 left-aligns the label with dimen_20 left padding, and any other value centres
     * it. It stays 1 until setSources sets it.
     */
    private int layoutMode = 1;
    /**
     * Row whose label is drawn in colorPrimary. The adapter never changes it itself.
     */
    public int selectedPosition = 0;
    private boolean useSetNumber;

    public MediaSourceAdapter(Context context,boolean topStyle,boolean useSetNumber) {
        this.context = context;
        this.topStyle = topStyle;
        this.useSetNumber = useSetNumber;
    }

    @Override
    public int getCount() {
        return sources.size();
    }

    @Override
    public Object getItem(int position) {
        return sources.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MediaData.SourcesBean sourcesBean = sources.get(position);
        String text;
        if (useSetNumber) {
            String setNumber = sourcesBean.getSetNumber()+"";
            // A set number of 0 or an empty string is shown as 1, so an entry with set number 0
            // reads "1" and one with 12 reads "12".
            if (TextUtils.isEmpty(setNumber) || "0".equals(setNumber)){
                setNumber = "1";
            }
            text = setNumber;
        } else {
            text = sourcesBean.getName();
        }
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            if (topStyle){
                convertView = LayoutInflater.from(context).inflate(R.layout.movie_list_item_top_layout, parent, false);
            }else{
                convertView = LayoutInflater.from(context).inflate(R.layout.movie_list_item_layout, parent, false);
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.numberView = (TextView) convertView.findViewById(R.id.tv_item_num);
        holder.leftTopTag = (ImageView) convertView.findViewById(R.id.iv_tag_left_top);
        holder.rightTopTag = (ImageView) convertView.findViewById(R.id.iv_tag_right_top);
        holder.leftBottomTag = (ImageView) convertView.findViewById(R.id.iv_tag_left_bottom);
        holder.rightBottomTag = (ImageView) convertView.findViewById(R.id.iv_tag_right_bottom);

        // A recycled row can still hold badges from the entry it showed before, so all four
        // corners are cleared before this entry's badges load.
        holder.leftTopTag.setImageDrawable(null);
        holder.rightTopTag.setImageDrawable(null);
        holder.leftBottomTag.setImageDrawable(null);
        holder.rightBottomTag.setImageDrawable(null);
        List<CornerBean> corners = sourcesBean.getCorner();
        if (corners != null) {
            // Corner positions 1 to 4 map to left-top, right-top, left-bottom and right-bottom,
            // and other positions are ignored. A later badge for the same corner loads over an
            // earlier one.
            for (CornerBean bean : corners) {
                if (bean.getPosition() == 1) {
                    ImageLoader2.getInstance().loadImage(context, bean.getCornerImg(), holder.leftTopTag);
                }
                if (bean.getPosition() == 2) {
                    ImageLoader2.getInstance().loadImage(context, bean.getCornerImg(), holder.rightTopTag);
                }
                if (bean.getPosition() == 3) {
                    ImageLoader2.getInstance().loadImage(context, bean.getCornerImg(), holder.leftBottomTag);
                }
                if (bean.getPosition() == 4) {
                    ImageLoader2.getInstance().loadImage(context, bean.getCornerImg(), holder.rightBottomTag);
                }
            }
        }

        // The selected row gets colorPrimary. Otherwise top style is white, and list style is gray
        // for watched entries and black for unwatched ones.
        if(selectedPosition == position){
            holder.numberView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }else if (topStyle){
            holder.numberView.setTextColor(context.getResources().getColor(R.color.white));
        }else{
            if (sourcesBean.isWatched()) {
                holder.numberView.setTextColor(context.getResources().getColor(R.color.font_color_gray));
            }else{
                holder.numberView.setTextColor(context.getResources().getColor(R.color.font_color_black));
            }
        }
        if (layoutMode == 2){
            holder.numberView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            int paddingVal = (int)context.getResources().getDimension(R.dimen.dimen_20);
            holder.numberView.setPadding(paddingVal,0,0,0);
        }else{
            holder.numberView.setGravity(Gravity.CENTER);
            holder.numberView.setPadding(0,0,0,0);
        }
        // Without an action URL, top style overrides the colour above with black, even on the
        // selected row, and list style gets the gray rounded background. With a URL, list style
        // gets the white background. Top style never sets a background here.
        if (TextUtils.isEmpty(sourcesBean.getActionURL())) {
            if (topStyle){
                holder.numberView.setTextColor(context.getResources().getColor(R.color.font_color_black));
            }else {
                holder.numberView.setBackgroundResource(R.drawable.shape_rectangle_gray_roundcorners);
            }
        }else{
            if (!topStyle)
            {
                holder.numberView.setBackgroundResource(R.drawable.shape_rectangle_white_roundcorners);
            }
        }
        holder.numberView.setText(text);

        return convertView;
    }

    /**
     * Copies the entries into the existing list instead of swapping the reference. The rows change
     * on screen only after notifyDataSetChanged is called.
     */
    public void setSources(List<MediaData.SourcesBean> sources,int layoutMode) {
        this.sources.clear();
        this.sources.addAll(sources);
        this.layoutMode = layoutMode;
    }

    static final class ViewHolder {
        TextView numberView;
        ImageView leftTopTag;
        ImageView rightTopTag;
        ImageView leftBottomTag;
        ImageView rightBottomTag;
    }
}
