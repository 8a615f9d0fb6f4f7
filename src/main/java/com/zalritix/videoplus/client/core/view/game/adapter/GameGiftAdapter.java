/*
 * Shows a list of game gift packs as RecyclerView rows, each with an icon, a name, a
 * remaining/total count and a claim button. onCreateViewHolder inflates a row and its ViewHolder
 * binds the views through ButterKnife. onBindViewHolder then fills them from the bean at that
 * position and decides the button's look, label and tap result from the bean's status and counts.
 * Taps that pass the checks go to the OnGiftClickListener set by the owner.
 */
package com.zalritix.videoplus.client.core.view.game.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalritix.videoplus.client.core.bean.order.GameGiftCode;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.utils.ImageLoader2;
import com.zalritix.videoplus.client.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class GameGiftAdapter extends RecyclerView.Adapter {

    Context context;
    /**
     * The constructor replaces this empty list with the caller's list, so the adapter counts and
     * reads that same list object. The caller must pass a non-null list.
     */
    public List<GameGiftCode.GameListBean> dataList = new ArrayList<>();
    /**
     * Must be assigned before a claimable row is tapped, because the click handler calls it
     * directly.
     */
    public OnGiftClickListener listener;

    public GameGiftAdapter(Context context, List<GameGiftCode.GameListBean> games) {
        this.context = context;
        this.dataList = games;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_game_gift_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        final GameGiftCode.GameListBean bean = dataList.get(position);
        ImageLoader2.init();
        ImageLoader2.display(context, bean.getImgUrl(), viewHolder.gameIcon);
        viewHolder.gameName.setText(bean.getName());
        // Renders as unused/total after the label, for example 3/10.
        viewHolder.gameGiftCount.setText("礼包数量：" + bean.getUnuseCount() + "/" + bean.getTotalCount());
        // The button turns gray when the two counts are equal, for example 10/10, and green
        // otherwise, for example 3/10. Both branches set a background, so a recycled row does not
        // keep the previous row's color.
        if (bean.getUnuseCount().equals(bean.getTotalCount())) {
            viewHolder.gameStart.setBackgroundResource(R.mipmap.img_btn_bg_gray);
        } else {
            viewHolder.gameStart.setBackgroundResource(R.mipmap.img_btn_bg_green);
        }
        viewHolder.gameStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The USED status is checked first, so a claimed pack shows the already-claimed
                // message even when its counts are equal. Only a pack that passes both checks
                // reaches the listener, with the position captured when this row was bound.
                if ("USED".equals(bean.getStatus())) {
                    ToastUtils.showToast(context, "已领取，不可重复领取。");
                } else if (bean.getUnuseCount().equals(bean.getTotalCount())) {
                    ToastUtils.showToast(context, "礼包数量为空，不可领取。");
                } else {
                    listener.onItemClick(position);
                }
            }
        });
        // Both branches set the label, since a recycled holder would otherwise keep the text of
        // the row it showed before.
        if ("USED".equals(bean.getStatus())) {
            viewHolder.gameStart.setText("已领取");
        } else {
            viewHolder.gameStart.setText("领取");
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public interface OnGiftClickListener {
        void onItemClick(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.game_icon)
        ImageView gameIcon;
        @BindView(R.id.game_name)
        TextView gameName;
        @BindView(R.id.game_play_count)
        TextView gamePlayCount;
        @BindView(R.id.game_gift_count)
        TextView gameGiftCount;
        @BindView(R.id.game_start)
        Button gameStart;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
