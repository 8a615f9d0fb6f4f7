package com.zalritix.videoplus.client.core.view.familytv;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zalritix.videoplus.client.App;
import com.zalritix.videoplus.client.core.bean.familytv.FamilyDevice;
import com.zalritix.videoplus.client.sjyl.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The remote's TV chooser: each row shows a TV's name as the remote's title does, the chosen one
 * ticked. A tap makes that TV App's current one and tells the listener its name.
 */
public class RemoteDeviceAdapter extends RecyclerView.Adapter<RemoteDeviceAdapter.DeviceHolder> {

    public interface DeviceSelectListener {
        void onDeviceSelect(String showName);
    }

    public DeviceSelectListener deviceSelectListener;
    private List<FamilyDevice> devices = new ArrayList<>();
    private int selected = -1;

    public void setDevices(List<FamilyDevice> list, int sel) {
        devices = list;
        selected = sel;
        notifyDataSetChanged();
    }

    /** The owner's nickname and "的家", with " (n)" when the owner has several TVs. */
    static String showName(Context context, FamilyDevice device) {
        String name = device.getOwnerNickName() + context.getString(R.string.family);
        if (device.getNum() > 0 && TextUtils.equals(device.getOwnerNickName(), device.getRawNickName())) {
            name = name + " (" + device.getNum() + ")";
        }
        return name;
    }

    @Override
    public DeviceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DeviceHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.remote_device_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final DeviceHolder holder, int position) {
        final FamilyDevice device = devices.get(position);
        final String name = showName(holder.itemView.getContext(), device);
        holder.name.setText(name);
        holder.select.setChecked(position == selected);
        holder.select.setClickable(false);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected = holder.getAdapterPosition();
                App.getInstance().currentDevice = device;
                notifyDataSetChanged();
                if (deviceSelectListener != null) {
                    deviceSelectListener.onDeviceSelect(name);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    static final class DeviceHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final CheckBox select;

        DeviceHolder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_device_name);
            select = view.findViewById(R.id.cbx_select);
        }
    }
}
