package com.zalritix.videoplus.client;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalritix.videoplus.client.message.MessageEvent;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.utils.SpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The main screen: a tab bar whose tabs each show their fragment in R.id.content, the remote
 * button with its one-time guide, and the unread-message dot.
 */
public class MainActivity extends BaseActivity {
    FrameLayout content;
    ImageView ivWatchlist, ivVod, ivLiving, ivFlow, ivPerson, ivHomepage, ivHot, ivGame;
    TextView tvWatchlist, tvVod, tvLiving, tvFlow, tvPerson, tvHomepage, tvHot, tvGame;
    LinearLayout llWatchlist, llVod, llLiving, llFlow, llPerson, ll_game;
    ImageView newMsgTipImg;
    ImageView ivRemote;
    ImageView ivYkqGuide;

    private final Fragment[] fragments = new Fragment[TAB_IDS.length];
    private static final int[] TAB_IDS = {R.id.ll_homepage, R.id.ll_hot, R.id.ll_vod, R.id.ll_living,
            R.id.ll_watchlist, R.id.ll_flow, R.id.ll_game, R.id.ll_person};
    private int currentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        if (!SpUtils.getInstance().getBoolean2(this, "IS_YKQ_GUIDED", false)) {
            ivYkqGuide.setVisibility(View.VISIBLE);
        }
        showTab(0);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onClick(View view) {
        if (view.getId() == R.id.iv_ykq_guide) {
            ivYkqGuide.setVisibility(View.GONE);
            SpUtils.getInstance().saveBoolean(this, "IS_YKQ_GUIDED", true);
            startActivity(new android.content.Intent(this, com.zalritix.videoplus.client.core.view.familytv.ConnectTVHelp.class));
            return;
        }
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == view.getId()) {
                showTab(i);
            }
        }
    }

    /** The remote button. */
    public void onClick() {
        startActivity(new android.content.Intent(this, com.zalritix.videoplus.client.core.view.familytv.RemoteActivity.class));
    }

    /** Selects tab i and shows its fragment, made on first use; tabs without one show nothing. */
    void showTab(int index) {
        if (index == currentTab) {
            return;
        }
        for (int i = 0; i < TAB_IDS.length; i++) {
            findViewById(TAB_IDS[i]).setSelected(i == index);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0 && fragments[currentTab] != null) {
            transaction.hide(fragments[currentTab]);
        }
        if (fragments[index] == null) {
            fragments[index] = createFragment(index);
            if (fragments[index] != null) {
                transaction.add(R.id.content, fragments[index]);
            }
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commitAllowingStateLoss();
        currentTab = index;
    }

    private Fragment createFragment(int index) {
        switch (TAB_IDS[index]) {
            case R.id.ll_homepage: return new com.zalritix.videoplus.client.core.view.home.ui.HomePageFragment();
            case R.id.ll_hot: return new com.zalritix.videoplus.client.core.view.home.ui.HotFragment();
            case R.id.ll_flow: return new com.zalritix.videoplus.client.core.view.flow.ui.FlowFragment();
            case R.id.ll_living: return new com.zalritix.videoplus.client.core.view.live.ui.LiveFragment();
            case R.id.ll_vod: return new com.zalritix.videoplus.client.core.view.vod.ui.VodFragment();
            case R.id.ll_watchlist: return new com.zalritix.videoplus.client.core.view.watchlist.ui.WatchListFragment();
            case R.id.ll_game: return new com.zalritix.videoplus.client.core.view.game.ui.GameFragment();
            case R.id.ll_person: return new com.zalritix.videoplus.client.core.view.person.ui.PersonFragment();
            default:
                return null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.type == 1001) {
            newMsgTipImg.setVisibility(View.VISIBLE);
        }
    }
}
