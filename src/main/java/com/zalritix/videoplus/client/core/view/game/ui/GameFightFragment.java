/*
 * Shows the fight-area page of the game tabs. onCreateView inflates the layout and binds its two
 * clickable views through ButterKnife, and both taps are routed to one onClick that switches on
 * the view id. The start image hands off to KOPluginLauncher with the hosting activity, and the
 * other view opens OpenVipActivity.
 */
package com.zalritix.videoplus.client.core.view.game.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.elreza.ko.plugin.sdk.router.KOPluginLauncher;

import com.zalritix.videoplus.client.BaseFragment;
import com.zalritix.videoplus.client.core.view.order.ui.OpenVipActivity;
import com.zalritix.videoplus.client.sjyl.R;

public class GameFightFragment extends BaseFragment {
    @BindView(R.id.startGameTv)
    ImageView startGameTv;
    @BindView(R.id.open_sjyl_vip_rl)
    RelativeLayout openSjylVipRl;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game_fight_layout, container, false);
        // Binding has to happen before the view is returned, because the bound fields and the
        // click wiring for onClick are set up in this step. The Unbinder returned here is
        // discarded.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @OnClick({R.id.startGameTv, R.id.open_sjyl_vip_rl})
    public void onClick(View view){
        // Both ids come from the @OnClick list above. Any other id falls through the switch and
        // does nothing.
        switch (view.getId()) {
        case R.id.startGameTv:
            // getActivity() is null once the fragment is detached. The second argument is passed
            // as null.
            KOPluginLauncher.launchPlugin(getActivity(), null);
            break;
        case R.id.open_sjyl_vip_rl:
            startActivity(new Intent(getActivity(), OpenVipActivity.class));
            break;
        }
    }
}
