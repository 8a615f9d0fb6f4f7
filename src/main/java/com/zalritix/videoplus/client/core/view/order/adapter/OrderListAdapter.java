package com.zalritix.videoplus.client.core.view.order.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zalritix.videoplus.client.core.bean.order.OrderListBean;
import com.zalritix.videoplus.client.core.view.order.ui.OrderDetailsActivity;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.utils.FormatUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Rows of one tab of the order list: the product (and programme), the price and the state. A tap
 * opens the order's details; while editable, a row shows a box instead and a tap ticks it, the
 * ticked orders' sequence ids being kept in checkedIds.
 */
public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.ViewHolder> {
    private static final Map<String, String> STATES = new HashMap<>();

    static {
        STATES.put("PEND", "待支付");
        STATES.put("PAID", "已订购");
        STATES.put("REFUND", "已退订");
        STATES.put("FAILED", "交易关闭");
    }

    public List<OrderListBean.OrderBean> orderList;
    public boolean editable;
    public final List<String> checkedIds = new ArrayList<>();
    private final Context context;

    public OrderListAdapter(Context context, List<OrderListBean.OrderBean> orderList) {
        this.context = context;
        this.orderList = orderList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_order_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final OrderListBean.OrderBean order = orderList.get(position);
        String name = order.getProductName();
        if (order.getContentName() != null && !order.getContentName().isEmpty()) {
            name = order.getContentName() + " " + name;
        }
        holder.name.setText(name);
        holder.price.setText(context.getString(R.string.order_money_tag) + FormatUtils.formatMoney(order.getPrice()));
        holder.state.setText(STATES.get(order.getState()));
        holder.check.setVisibility(editable ? View.VISIBLE : View.GONE);
        holder.check.setChecked(checkedIds.contains(order.getSequenceId()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editable) {
                    if (!checkedIds.remove(order.getSequenceId())) {
                        checkedIds.add(order.getSequenceId());
                    }
                    holder.check.setChecked(checkedIds.contains(order.getSequenceId()));
                    return;
                }
                Intent intent = new Intent(context, OrderDetailsActivity.class);
                intent.putExtra("sequenceId", order.getSequenceId());
                intent.putExtra("businessType", order.getBusinessType());
                intent.putExtra("orderTime", order.getOrderTime());
                intent.putExtra("expireNum", order.getExpireNum());
                intent.putExtra("merchantCode", order.getMerchantCode());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return orderList == null ? 0 : orderList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final CheckBox check;
        final TextView name;
        final TextView price;
        final TextView state;

        ViewHolder(View itemView) {
            super(itemView);
            check = itemView.findViewById(R.id.layout_order_item_check);
            name = itemView.findViewById(R.id.layout_order_item_name);
            price = itemView.findViewById(R.id.layout_order_item_price);
            state = itemView.findViewById(R.id.layout_order_item_state);
            check.setClickable(false);
        }
    }
}
