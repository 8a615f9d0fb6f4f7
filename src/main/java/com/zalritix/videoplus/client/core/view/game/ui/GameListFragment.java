package com.zalritix.videoplus.client.core.view.game.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.elreza.ko.plugin.sdk.router.KOPluginLauncher;

import com.zalritix.videoplus.client.BaseFragment;
import com.zalritix.videoplus.client.core.bean.JsonBaseResult;
import com.zalritix.videoplus.client.core.bean.game.GameData;
import com.zalritix.videoplus.client.core.friend.ResultCallback;
import com.zalritix.videoplus.client.core.friend.ResultSubscriber;
import com.zalritix.videoplus.client.core.retrofit.IGameApi;
import com.zalritix.videoplus.client.core.retrofit.RetrofitClient;
import com.zalritix.videoplus.client.core.user.UserInfoService;
import com.zalritix.videoplus.client.core.view.game.adapter.GameListAdapter;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.widget.LoadResultView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The 游戏列表 tab: the games from the server, each starting the arena with its name; the gift
 * entry on top opens the gift packs. A tap on the load view after a failure loads again.
 */
public class GameListFragment extends BaseFragment {
    LoadResultView loadResultView;
    GameListAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game_list_layout, container, false);
        RecyclerView list = view.findViewById(R.id.game_list);
        loadResultView = view.findViewById(R.id.load_result_view);
        adapter = new GameListAdapter(getActivity(), new ArrayList<GameData>());
        adapter.listener = new GameListAdapter.OnGameClickListener() {
            @Override
            public void onGameClick(GameData data) {
                Bundle args = new Bundle();
                args.putString("gameName", data.getGameName());
                KOPluginLauncher.launchPlugin(getActivity(), args);
            }
        };
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(adapter);
        view.findViewById(R.id.game_list_gift).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), GameGiftActivity.class));
            }
        });
        loadResultView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadGames();
            }
        });
        loadGames();
        return view;
    }

    private void loadGames() {
        loadResultView.setState(0);
        Map<String, String> params = new HashMap<>();
        params.put("uid", "" + UserInfoService.getInstance().getUid());
        RetrofitClient.getInstance().getGameApi().getGameList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultSubscriber<JsonBaseResult<List<GameData>>>(IGameApi.GAME.getGameList,
                        new ResultCallback<JsonBaseResult<List<GameData>>>() {
                            @Override
                            public void onSuccess(JsonBaseResult<List<GameData>> result) {
                                if (result.getCode() != 0 || result.getData() == null || result.getData().isEmpty()) {
                                    loadResultView.setState(result.getCode() != 0 ? 3 : 2);
                                    return;
                                }
                                adapter.games = result.getData();
                                adapter.notifyDataSetChanged();
                                loadResultView.setState(4);
                            }

                            @Override
                            public void onError(String error) {
                                loadResultView.setState(3);
                            }
                        }));
    }
}
