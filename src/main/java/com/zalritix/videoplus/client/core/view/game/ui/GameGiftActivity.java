/*
 * Lists claimable game gifts and claims one on tap, both through GameGiftPresenter.fetchGiftCode:
 * method "query" loads the list, and "save" claims a code. Replies arrive in onGiftResult, which
 * either refreshes the adapter or shows a dialog with the code and marks the tapped row used. Each
 * tap queues its row in pendingPositions, and each success or failure takes one entry off the
 * head, so replies pair with taps in tap order. The toolbar's right button opens the claim records
 * screen.
 */
package com.zalritix.videoplus.client.core.view.game.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.ClipboardManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalritix.videoplus.client.BaseToolbarActivity;
import com.zalritix.videoplus.client.core.bean.order.GameGiftCode;
import com.zalritix.videoplus.client.core.person.GiftCodeContract;
import com.zalritix.videoplus.client.core.profile.GameGiftPresenter;
import com.zalritix.videoplus.client.core.view.game.adapter.GameGiftAdapter;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.utils.ToastUtils;
import com.zalritix.videoplus.client.widget.GameDialog;
import com.zalritix.videoplus.client.widget.LoadResultView;
import com.zalritix.videoplus.client.widget.RecycleViewDivider;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

public class GameGiftActivity extends BaseToolbarActivity implements GiftCodeContract.GameGiftView {


    private static final String TAG = GameGiftActivity.class.getSimpleName();
    GameGiftPresenter presenter;
    @BindView(R.id.game_gift_list)
    RecyclerView gameList;

    @BindView(R.id.load_result_view)
    LoadResultView loadResultView;

    /**
     * Replaced wholesale by each query result. The item-click listener reads names from whichever
     * list is current.
     */
    List<GameGiftCode.GameListBean> giftList = new ArrayList<>();

    private GameGiftAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        presenter = new GameGiftPresenter(this);
        setToolbarTitle(getString(R.string.game_gift));
        setToolbarOptions(false, 0, true, R.string.game_gift_take_records);
        toolbarClickListener = new OnToolbarClickListener() {
            @Override
            public void onRightClick(View v) {
                startActivity(new Intent(GameGiftActivity.this, GameGiftTakeActivity.class));
            }
        };
        adapter = new GameGiftAdapter(this, giftList);
        gameList.setLayoutManager(new LinearLayoutManager(this));
        gameList.setHasFixedSize(true);
        gameList.addItemDecoration(new RecycleViewDivider(this));
        gameList.setAdapter(adapter);

        adapter.listener = new GameGiftAdapter.OnGiftClickListener() {
            @Override
            public void onItemClick(int position) {
                // The gift name identifies what to claim. The row index is queued so the reply can
                // find which row to update.
                presenter.fetchGiftCode(giftList.get(position).getName(), "save");
                pendingPositions.add(position);
                // Also kept as a fallback for when the queue is empty at reply time.
                GameGiftActivity.this.position = position;
            }
        };

        queryGiftList();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_game_gift;
    }

    @OnClick(R.id.load_result_view)
    public void onClick(){
        queryGiftList();
    }

    private void queryGiftList() {
        loadResultView.setBackgroundColor(getResources().getColor(R.color.transparent));
        // State 0 is set before every request, and the result handlers later move it to 2 for no
        // data or 4 for data.
        loadResultView.setState(0);
        // A query sends an empty name; only claims send a real one.
        presenter.fetchGiftCode("", "query");
    }

    @Override
    public void onGiftResult(String method, final GameGiftCode data) {
        // Any method other than "query" is handled as a claim reply.
        if (method.equals("query")) {
            giftList = data.getGameList();
            // A null or empty list hides the recycler and shows the result view, which the user
            // can tap to retry through onClick.
            if (giftList ==null ||giftList.size()<=0){
                gameList.setVisibility(View.GONE);
                loadResultView.setState(2);
            } else {
                gameList.setVisibility(View.VISIBLE);
                // The adapter gets the same list instance as giftList, so status edits made
                // through adapter.dataList are seen by both.
                adapter.dataList = giftList;
                adapter.notifyDataSetChanged();
                loadResultView.setState(4);
            }

        } else {
            final String code = data.getExchangeCode();
            GameDialog.Builder builder = new GameDialog.Builder(this).setTitle(R.string.album_notify, R.color.color_00A5FF);
            builder.message = "领取成功，礼包兑换码为" + code + "，可在领取记录中查看！";
            GameDialog.Builder buttonBuilder = builder.setButtons(R.string.me_know, 0, R.string.game_copy_code);

            buttonBuilder.leftButtonListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            };
            buttonBuilder.rightButtonListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Copies the code with the older android.text.ClipboardManager, then shows a
                    // toast using a custom layout centred on screen instead of default text.
                    ClipboardManager c = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    c.setText(code);
                    Toast toast = new Toast(GameGiftActivity.this);
                    toast.setDuration(Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    LayoutInflater layoutInflater = LayoutInflater.from(GameGiftActivity.this);
                    View view = layoutInflater.inflate(R.layout.layout_game_toast, null);
                    toast.setView(view);
                    toast.show();
                }
            };
            buttonBuilder.create().show();

            // mark the taken gift as used
            if (!pendingPositions.isEmpty()) {
                // Example: taps on rows 3 then 5 queue [3, 5], so the first success polls 3 and
                // marks row 3, and the next polls 5. With an empty queue, the last tapped row kept
                // in position is used.
                position = pendingPositions.poll();
            }
            adapter.dataList.get(position).setStatus("USED");
            // notifyItemChanged redraws just that row with its new status.
            adapter.notifyItemChanged(position);
        }
    }


    @Override
    public void onQueryFailed() {
        gameList.setVisibility(View.GONE);
        loadResultView.setState(2);
    }

    @Override
    public void onGiftFailed() {
        // Dropping the head keeps later replies matched to later taps. For example, taps [3, 5]
        // with 3 failing leave [5] for the next success.
        pendingPositions.poll();
        ToastUtils.showToast(this, "礼包领取失败");
    }

    int position;

    /**
     * FIFO of row indexes waiting for a claim reply. Item taps fill it, and each reply drains one
     * entry.
     */
    private final ArrayDeque<Integer> pendingPositions = new ArrayDeque<>();

}
