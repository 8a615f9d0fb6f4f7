/*
 * A RecyclerView adapter that lists DLNA devices by name. It marks the row whose name equals the
 * name stored under "dlnaDevice" in SpUtils, using the primary color and a checked box. A tap
 * reports the row position to the listener and then stores that device's name, so the mark moves
 * once rows are bound again. Selection is matched by name, so devices sharing a name are all
 * marked.
 */
package com.zalritix.videoplus.client.core.view.familytv;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalritix.videoplus.client.core.bean.familytv.DLNADevice;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class DLNADeviceAdapter extends RecyclerView.Adapter{

    /**
     * The constructor replaces this with the caller's list itself, not a copy, so the caller's
     * later changes are what getItemCount and onBindViewHolder see.
     */
    public List<DLNADevice> devices = new ArrayList<>();
    Context context;
    OnDeviceSelectedListener listener;

    public interface OnDeviceSelectedListener {
        void onDeviceSelected(int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.remote_device_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        ViewHolder viewHolder = (ViewHolder)holder;
        final DLNADevice device = devices.get(i);
        viewHolder.tvName.setText(device.getName());
        viewHolder.tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Read on each bind so a newly stored name applies when rows rebind; the empty default
        // marks no row.
        String savedDeviceName = SpUtils.getInstance().getString2(context,"dlnaDevice", "");
        // The checkbox only shows state; taps are handled by the whole item view.
        viewHolder.cbxSelect.setClickable(false);
        if (!TextUtils.isEmpty(savedDeviceName) && device.getName().equals(savedDeviceName)){
            viewHolder.tvName.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            viewHolder.cbxSelect.setChecked(true);
        } else {
            viewHolder.tvName.setTextColor(context.getResources().getColor(R.color.font_color_black));
            viewHolder.cbxSelect.setChecked(false);
        }
        // The listener runs before the name is stored. The tapped row does not redraw itself here;
        // its color and check change only when it is bound again.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onDeviceSelected(i);
                SpUtils.getInstance().saveString(context,"dlnaDevice", device.getName());
            }
        });
    }

    /**
     * An inner class, so rows reach the adapter's context and listener; ButterKnife.bind fills
     * tvName and cbxSelect through DLNADeviceAdapter$ViewHolder_ViewBinding.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_device_name)
        TextView tvName;
        @BindView(R.id.cbx_select)
        CheckBox cbxSelect;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    public DLNADeviceAdapter(Context context, List<DLNADevice> devices, OnDeviceSelectedListener listener){
        this.context = context;
        this.devices = devices;
        this.listener = listener;
    }
}
