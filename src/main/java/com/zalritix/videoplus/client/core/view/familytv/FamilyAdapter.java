package com.zalritix.videoplus.client.core.view.familytv;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalritix.videoplus.client.core.bean.familytv.FamilyDevice;
import com.zalritix.videoplus.client.sjyl.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The bound TVs of FamilyActivity: each row shows the TV's name, marks the current TV, and offers
 * rename and unbind, which go to the listener.
 */
public class FamilyAdapter extends RecyclerView.Adapter<FamilyAdapter.DeviceHolder> {

    public interface FamilyAdapterListener {
        void onUnbindClick(FamilyDevice familyDevice);

        void onRenameClick(int position, FamilyDevice familyDevice);
    }

    public FamilyAdapterListener listener;
    private List<FamilyDevice> devices = new ArrayList<>();
    private int selected = -1;

    /** Shows the list; sel marks the current TV, and -1 keeps the mark where it is. */
    public void updateData(List<FamilyDevice> list, int sel) {
        devices = list;
        if (sel >= 0) {
            selected = sel;
        }
        notifyDataSetChanged();
    }

    @Override
    public DeviceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DeviceHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_family_device, parent, false));
    }

    @Override
    public void onBindViewHolder(final DeviceHolder holder, int position) {
        final FamilyDevice device = devices.get(position);
        holder.name.setText(device.getOwnerNickName() + holder.itemView.getContext().getString(R.string.family));
        holder.current.setVisibility(position == selected ? View.VISIBLE : View.GONE);
        holder.rename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRenameClick(holder.getAdapterPosition(), device);
            }
        });
        holder.unbind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onUnbindClick(device);
            }
        });
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    static final class DeviceHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView current;
        final View rename;
        final View unbind;

        DeviceHolder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_family_name);
            current = view.findViewById(R.id.tv_family_current);
            rename = view.findViewById(R.id.tv_family_rename);
            unbind = view.findViewById(R.id.tv_family_unbind);
        }
    }
}
