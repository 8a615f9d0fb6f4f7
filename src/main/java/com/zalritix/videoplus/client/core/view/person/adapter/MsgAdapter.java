package com.zalritix.videoplus.client.core.view.person.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalritix.videoplus.client.core.bean.person.MsgListBean;
import com.zalritix.videoplus.client.sjyl.R;

import java.util.List;

/**
 * Rows of the message list: an unread dot, the title, the sender and the time; in edit mode each
 * row also shows a delete button. Taps go to itemListener by position; a tap on a row whose
 * position is being recomputed is dropped.
 */
public class MsgAdapter extends RecyclerView.Adapter<MsgAdapter.ViewHolder> {

    public interface OnItemListener {
        void onItemClick(int position);

        void onItemDelete(int position);
    }

    public List<MsgListBean> dataList;
    public OnItemListener itemListener;
    private final Context context;
    private boolean editMode;

    public MsgAdapter(List<MsgListBean> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_msg_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        MsgListBean msg = dataList.get(position);
        holder.unread.setVisibility(msg.isRead() ? View.INVISIBLE : View.VISIBLE);
        holder.title.setText(msg.getTitle());
        holder.from.setText(msg.getFrom() == null ? "" : msg.getFrom().getNickname());
        holder.time.setText(msg.getMsgTime());
        holder.delete.setVisibility(editMode ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adapterPosition = holder.getAdapterPosition();
                if (itemListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                    itemListener.onItemClick(adapterPosition);
                }
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adapterPosition = holder.getAdapterPosition();
                if (itemListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                    itemListener.onItemDelete(adapterPosition);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final View unread;
        final TextView title;
        final TextView from;
        final TextView time;
        final TextView delete;

        ViewHolder(View itemView) {
            super(itemView);
            unread = itemView.findViewById(R.id.item_msg_unread);
            title = itemView.findViewById(R.id.item_msg_title);
            from = itemView.findViewById(R.id.item_msg_from);
            time = itemView.findViewById(R.id.item_msg_time);
            delete = itemView.findViewById(R.id.item_msg_delete);
        }
    }
}
