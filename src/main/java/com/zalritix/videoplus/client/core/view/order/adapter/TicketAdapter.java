package com.zalritix.videoplus.client.core.view.order.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalritix.videoplus.client.core.bean.order.VideoTicketBean;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.utils.FormatUtils;

import java.util.ArrayList;

/**
 * Rows of one tab of the coupon list (status 0 unused, 1 used, 2 expired): the value, the name,
 * the last valid day and the state. Unused coupons are shown in colour and a tap on one goes to
 * onItemClickListener by position; used and expired ones are gray and take no taps.
 */
public class TicketAdapter extends RecyclerView.Adapter<TicketAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public ArrayList<VideoTicketBean> dataList;
    public OnItemClickListener onItemClickListener;
    private final Context context;
    private final int status;

    public TicketAdapter(Context context, ArrayList<VideoTicketBean> dataList, int status) {
        this.context = context;
        this.dataList = dataList;
        this.status = status;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_ticket_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        VideoTicketBean ticket = dataList.get(position);
        boolean unused = status == 0;
        holder.price.setText(context.getString(R.string.order_money_tag) + FormatUtils.formatMoney(ticket.getPrice()));
        holder.price.setTextColor(context.getResources().getColor(unused ? R.color.red : R.color.gray));
        holder.name.setText(ticket.getTicketName());
        holder.indate.setText(context.getString(R.string.ticket_indate) + (ticket.getEndTime() == null ? "" : ticket.getEndTime()));
        holder.state.setText(unused ? R.string.ticket_use : status == 1 ? R.string.ticket_used : R.string.ticket_invalid);
        holder.state.setTextColor(context.getResources().getColor(unused ? R.color.orange : R.color.gray));
        if (!unused) {
            return;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adapterPosition = holder.getAdapterPosition();
                if (onItemClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(adapterPosition);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView price;
        final TextView name;
        final TextView indate;
        final TextView state;

        ViewHolder(View itemView) {
            super(itemView);
            price = itemView.findViewById(R.id.layout_ticket_item_price);
            name = itemView.findViewById(R.id.layout_ticket_item_name);
            indate = itemView.findViewById(R.id.layout_ticket_item_indate);
            state = itemView.findViewById(R.id.layout_ticket_item_state);
        }
    }
}
