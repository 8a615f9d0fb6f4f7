/*
 * Shows the user's claimed gift records. onCreate binds the views, creates a GameGiftPresenter
 * with this activity as its view and sends a "query". onGiftResult puts the returned user game
 * list into the adapter or, when the list is empty, switches the result view to an empty-records
 * image and text. A query failure shows a toast and the same empty view, and tapping the result
 * view queries again.
 */
package com.zalritix.videoplus.client.core.view.game.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalritix.videoplus.client.BaseToolbarActivity;
import com.zalritix.videoplus.client.core.bean.order.GameGiftCode;
import com.zalritix.videoplus.client.core.person.GiftCodeContract;
import com.zalritix.videoplus.client.core.profile.GameGiftPresenter;
import com.zalritix.videoplus.client.core.view.game.adapter.GameGiftTakeAdapter;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.utils.ToastUtils;
import com.zalritix.videoplus.client.widget.LoadResultView;

import java.util.ArrayList;
import java.util.List;

public class GameGiftTakeActivity extends BaseToolbarActivity implements GiftCodeContract.GameGiftView {

    private static final String TAG = GameGiftTakeActivity.class.getSimpleName();
    @BindView(R.id.game_gift_take_list)
    RecyclerView giftTakeList;
    @BindView(R.id.load_result_view)
    LoadResultView loadResultView;
    private GameGiftTakeAdapter adapter;
    private List<GameGiftCode.UserGameListBean> giftList = new ArrayList<>();

    private GameGiftPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        presenter = new GameGiftPresenter(this);


        setToolbarTitle(getString(R.string.game_gift_take_records));
        adapter = new GameGiftTakeAdapter(this, giftList);
        giftTakeList.setLayoutManager(new LinearLayoutManager(this));
        giftTakeList.setHasFixedSize(true);
        giftTakeList.setAdapter(adapter);
        queryGiftList();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_game_gift_take_records;
    }

    @OnClick(R.id.load_result_view)
    public void onClick(){
        queryGiftList();
    }

    private void queryGiftList(){
        // Unlike the gift list screen, the background is not reset before loading. It turns
        // transparent only once an empty or failed result arrives.
        loadResultView.setState(0);
        // Uses the same query call as the gift list screen, but only the user game list part of
        // the reply is read here.
        presenter.fetchGiftCode("", "query");
    }

    @Override
    public void onGiftResult(String method, GameGiftCode data) {
        giftList = data.getUserGameList();
        // A null list and an empty list both lead to the empty-records view.
        if (giftList ==null ||giftList.size()<=0){
            giftTakeList.setVisibility(View.GONE);
            loadResultView.setState(2);
            loadResultView.setBackgroundColor(getResources().getColor(R.color.transparent));
            loadResultView.setIvResult(R.mipmap.img_game_take_null);
            loadResultView.setTvLoadResult(R.string.game_gift_take_records_null);

        } else {
            giftTakeList.setVisibility(View.VISIBLE);
            loadResultView.setState(4);
            // The adapter takes the same list instance that giftList now holds.
            adapter.dataList = giftList;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onGiftFailed() {

    }

    @Override
    public void onQueryFailed() {
        ToastUtils.showToast(this, "查询礼包领取失败");
        giftTakeList.setVisibility(View.GONE);
        loadResultView.setState(2);
        loadResultView.setBackgroundColor(getResources().getColor(R.color.transparent));
        loadResultView.setIvResult(R.mipmap.img_game_take_null);
        loadResultView.setTvLoadResult(R.string.game_gift_take_records_null);
    }
}
