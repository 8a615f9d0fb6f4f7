/*
 * Shows a list of games as RecyclerView rows, each with an icon, a name and a start button. Rows
 * are inflated in onCreateViewHolder and bound by ButterKnife in the ViewHolder. onBindViewHolder
 * fills each row from the GameData at its position. A tap on the start button hands that GameData
 * object to the OnGameClickListener supplied by the owner.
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

import com.zalritix.videoplus.client.core.bean.game.GameData;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.utils.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

public class GameListAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * The constructor swaps in the caller's list, which must be non-null since getItemCount reads
     * its size.
     */
    public List<GameData> games = new ArrayList<>();
    /**
     * Must be set before any start button is tapped, since the click handler calls it directly.
     */
    public OnGameClickListener listener;

    public GameListAdapter(Context context, List<GameData> games) {
        this.context = context;
        this.games = games;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_game_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        final GameData data = games.get(position);
        ImageLoader2.init();
        ImageLoader2.display(context, data.getGameImg(), viewHolder.gameIcon);
        viewHolder.gameName.setText(data.getGameName());
        // The play-count view is hidden on every bind, so no row ever shows it.
        viewHolder.gamePlayCount.setVisibility(View.GONE);
        viewHolder.gameStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the GameData captured at bind time rather than a position, so the
                // listener gets the item the row showed when it was bound.
                listener.onGameClick(data);
            }
        });
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    public interface OnGameClickListener {
        void onGameClick(GameData data);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.game_icon)
        ImageView gameIcon;
        @BindView(R.id.game_name)
        TextView gameName;
        @BindView(R.id.game_play_count)
        TextView gamePlayCount;
        @BindView(R.id.game_start)
        Button gameStart;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
