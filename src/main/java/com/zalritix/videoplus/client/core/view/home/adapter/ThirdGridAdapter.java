package com.zalritix.videoplus.client.core.view.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalritix.videoplus.client.core.bean.home.HomeBean;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.utils.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid adapter showing a title and an image per content. The constructor keeps the caller's list
 * by reference, so later changes appear once the grid is notified. A null list fails in getCount.
 */
public final class ThirdGridAdapter extends BaseAdapter {
        private List<HomeBean.DetailDatasBean.ContentsBean> contents = new ArrayList<>();
        private LayoutInflater inflater;

        private Context context;

        public ThirdGridAdapter(Context context,List<HomeBean.DetailDatasBean.ContentsBean> contentsBeans){
            this.context=context;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.contents=contentsBeans;
        }

        /**
         * The number of items in the grid is the number of contents.
         * 
         * @see android.widget.ListAdapter#getCount()
         */
        public int getCount() {
            return contents.size();
        }

        /**
         * Returns the content at the given position.
         * 
         * @see android.widget.ListAdapter#getItem(int)
         */
        public Object getItem(int position) {
            return contents.get(position);
        }

        /**
         * Use the list index as the id.
         * 
         * @see android.widget.ListAdapter#getItemId(int)
         */
        public long getItemId(int position) {
            return position;
        }

        /**
         * Make a view to hold each row.
         * 
         * @see android.widget.ListAdapter#getView(int, android.view.View,
         *      android.view.ViewGroup)
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            // A ViewHolder keeps references to children views to avoid unneccessary calls
            // to findViewById() on each row.
            ThirdGridHolder holder;

            // When convertView is not null, we can reuse it directly, there is no need
            // to re-inflate it. We only inflate a new View when the convertView supplied
            // by ListView is null.
            if (convertView == null) {
                // A null root means the root element's layout params are ignored in favour of the
                // grid's own.
                convertView = inflater.inflate(R.layout.third_grid_layout, null);

                // Creates a ViewHolder and store references to the two children views
                // we want to bind data to.
                holder = new ThirdGridHolder();
                // These ids must exist in third_grid_layout with these types, or the casts fail or
                // the fields stay null and the setText below throws.
                holder.image = (ImageView) convertView.findViewById(R.id.third_iv);
                holder.title = (TextView) convertView.findViewById(R.id.third_tv);

                // Bind the data efficiently with the holder.
                convertView.setTag(holder);
            } else {
                // Get the ViewHolder back to get fast access to the TextView
                // and the ImageView.
                holder = (ThirdGridHolder) convertView.getTag();
            }
            // Title and image are set on every call because a reused view still shows the previous
            // item.
            holder.title.setText(contents.get(position).getTitle());
            ImageLoader2.init();
            if (("epg").equals(contents.get(position).getResourceType())) {
                ImageLoader2.display(context, contents.get(position).getResourceUrl(), holder.image, R.drawable.holder_cate);
            } else {
                ImageLoader2.display(context, contents.get(position).getResourceUrl(), holder.image, R.drawable.holder_cate);
            }

            return convertView;
        }

        /**
         * Holds the views of a grid item.
         */
        static final class ThirdGridHolder {
            ImageView image;
            TextView title;
        }
}
