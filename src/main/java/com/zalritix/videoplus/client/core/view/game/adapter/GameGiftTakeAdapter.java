/*
 * Lists the gift codes a user has claimed, one RecyclerView row per entry, showing the game name,
 * the exchange code and the claim date. onBindViewHolder fills a row from the bean at that
 * position. It also gives the row's copy button a handler that puts that row's code on the system
 * clipboard and shows a centered confirmation toast. The adapter reads the list object handed to
 * its constructor.
 */
package com.zalritix.videoplus.client.core.view.game.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalritix.videoplus.client.core.bean.order.GameGiftCode;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

public class GameGiftTakeAdapter extends RecyclerView.Adapter {

    Context context;
    /**
     * Replaced by the constructor with the caller's list, which must be non-null because
     * getItemCount calls size on it.
     */
    public List<GameGiftCode.UserGameListBean> dataList = new ArrayList<>();

    public GameGiftTakeAdapter(Context context, List<GameGiftCode.UserGameListBean> items) {
        this.context = context;
        this.dataList = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_game_gift_take_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        final GameGiftCode.UserGameListBean bean = dataList.get(position);
        viewHolder.gameName.setText(bean.getGameName());
        // The label and the code are split by a newline, so the code always starts on its own
        // line.
        viewHolder.gameGiftCode.setText("礼物兑换码：\n" + bean.getGameExchangeCode());
        viewHolder.gameGiftTakeDate.setText("领取时间：" + FormatUtils.formatDateTimeToDashDate(bean.getExchangeDate()));
        viewHolder.copyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the code of the bean captured at bind time, so each row's button copies
                // its own code.
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(bean.getGameExchangeCode());
                Toast toast = new Toast(context);
                toast.setDuration(Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                // Uses a custom toast view inflated without a parent, placed at the screen center
                // with no offset and shown for the long duration.
                toast.setView(LayoutInflater.from(context).inflate(R.layout.layout_game_toast, null));
                toast.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.game_name)
        TextView gameName;
        @BindView(R.id.game_gift_code)
        TextView gameGiftCode;
        @BindView(R.id.copy_btn)
        Button copyBtn;
        @BindView(R.id.game_gift_take_date)
        TextView gameGiftTakeDate;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
