package com.zalritix.videoplus.client.core.view.play.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalritix.videoplus.client.sjyl.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The rows of the player's "more" menu: each an icon ("image", a drawable id) and a text ("text").
 */
public final class MoreAdapter extends BaseAdapter {

    public List<Map<String, Object>> dataList = new ArrayList<>();
    private final Context context;

    public MoreAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_more, parent, false);
        }
        Map<String, Object> item = dataList.get(position);
        ((ImageView) convertView.findViewById(R.id.item_more_image)).setImageResource((Integer) item.get("image"));
        ((TextView) convertView.findViewById(R.id.item_more_text)).setText((String) item.get("text"));
        return convertView;
    }
}
