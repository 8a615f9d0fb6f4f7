/*
 * Shows the screen that follows a purchase. onCreate reads the launching Intent's extras to build
 * the validity text. For a MEMBER purchase it then hides the recommendation area and has the
 * presenter's VIP model re-check the user. When a PlayData extra is present it builds a
 * three-column recommendation grid and requests recommendations either by program set id or, for
 * live and replay, by the play data. showRecommendList stores the answer in recommendList, and the
 * grid's click listener reads that field by position. A recommendation tap or the back-to-watch
 * button opens PlayDetailActivity with a PlayData and finishes this screen.
 */
package com.zalritix.videoplus.client.core.view.order.ui;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalritix.videoplus.client.BaseToolbarActivity;
import com.zalritix.videoplus.client.core.contract.order.RecommendContract;
import com.zalritix.videoplus.client.core.user.UserInfoService;
import com.zalritix.videoplus.client.core.bean.play.PlayData;
import com.zalritix.videoplus.client.core.bean.play.RecommendResult;
import com.zalritix.videoplus.client.core.order2.RecommendPresenter;
import com.zalritix.videoplus.client.core.order2.RecommendPresenter$3;
import com.zalritix.videoplus.client.core.view.play.adapter.RecommendProgramAdapter;
import com.zalritix.videoplus.client.core.view.play.ui.PlayDetailActivity;
import com.zalritix.videoplus.client.message.MessageEvent;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.utils.TimeUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @title 支付完成
 */
public class OrderBuyFinishActivity extends BaseToolbarActivity implements RecommendContract.RecommendView {

    /**
     * Tag for the two failure callbacks' Log.e calls.
     */
    private static final String logTag = OrderBuyFinishActivity.class.getSimpleName();

    /**
     * These four fields are filled by ButterKnife.bind in onCreate through
     * OrderBuyFinishActivity_ViewBinding and are set back to null by its unbind, so they hold no
     * view before bind runs.
     */
    @BindView(R.id.activity_order_buy_finish_indate)
    TextView mBuyFinishIndate;
    @BindView(R.id.activity_pay_finish_backtowatch)
    Button mBackToWatch;
    @BindView(R.id.activity_order_buy_finish_recommendlist)
    RecyclerView mRecommendList;
    @BindView(R.id.activity_order_buy_finish_recommendlist_ll)
    LinearLayout mRecommendListLl;
    /**
     * Play data passed in under "PlayData". It stays null on the MEMBER path and when the extra is
     * absent, and the back-to-watch click reuses it to reopen the same program.
     */
    private PlayData playData;
    /**
     * Created only on the PlayData path; showRecommendList pushes each non-empty list into it.
     */
    private RecommendProgramAdapter recommendAdapter;
    /**
     * Built in onCreate with this activity as its view; its vipModel and recommendModel fields are
     * called directly below.
     */
    private RecommendPresenter presenter;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_order_buy_finish;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before the setText and setVisibility calls below, which need the bound
        // views.
        ButterKnife.bind(this);
        // Created before the branches that call its models, since both the MEMBER and the PlayData
        // paths use it.
        presenter = new RecommendPresenter(this);
        setToolbarTitle(getString(R.string.order_pay_finish));
        Bundle bundle = getIntent().getExtras();
        // Without extras, only the remaining-validity label is shown; control then falls to the
        // end, where the list and the back button are hidden.
        if (bundle == null) {
            mBuyFinishIndate.setText(getString(R.string.order_remain_indate));
        } else {
            String ppCycleNum = bundle.getString("PpCycleNum");
            // A missing or empty PpCycleNum is treated as "0", so the equals check below always
            // has a non-null string.
            if (TextUtils.isEmpty(ppCycleNum)) {
                ppCycleNum = "0";
            }
            // For "0", only expireNum is appended to the label. For any other value, such as "3",
            // two spaces, the order_indate label and toIndate follow as well.
            if (ppCycleNum.equals("0")) {
                mBuyFinishIndate.setText(
                        getString(R.string.order_remain_indate) + getIntent().getStringExtra("expireNum"));
            } else {
                mBuyFinishIndate.setText(getString(R.string.order_remain_indate) + getIntent().getStringExtra("expireNum")
                        + "  " + getString(R.string.order_indate) + getIntent().getStringExtra("toIndate"));
            }
            // The isEmpty test keeps the equals call from running on a null businessType.
            if (!TextUtils.isEmpty(bundle.getString("businessType"))

                    && bundle.getString("businessType").equals("MEMBER")) {
                // A membership purchase shows no recommendations and no back-to-watch button.
                // Instead the VIP status for the current uid is checked again, with the result
                // handled by a RecommendPresenter$3 built on the presenter. The return skips the
                // hiding block at the end.
                mRecommendListLl.setVisibility(View.GONE);
                mBackToWatch.setVisibility(View.GONE);
                presenter.vipModel.authenticateVip(UserInfoService.getInstance().getUid(),
                        new RecommendPresenter$3(presenter));
                return;
            } else {
                playData = (PlayData) getIntent().getSerializableExtra("PlayData");
                if (playData != null) {
                    mRecommendListLl.setVisibility(View.VISIBLE);
                    mBackToWatch.setVisibility(View.VISIBLE);
                    // Three columns laid out vertically, so recommendations fill rows of three.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
                    gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    mRecommendList.setLayoutManager(gridLayoutManager);
                    // The adapter starts without data; rows appear once showRecommendList supplies
                    // a list.
                    recommendAdapter = new RecommendProgramAdapter(this, null);
                    mRecommendList.setAdapter(recommendAdapter);
                    // Each tap builds a fresh PlayData from the tapped entry in recommendList.
                    // Program fields are filled only when the entry has exactly one content item;
                    // otherwise PlayDetailActivity opens with just enterType "normal".
                    recommendAdapter.onItemClickListener =
                            new RecommendProgramAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    RecommendResult.ResultListEntity itemData =
                                            recommendList.get(position);
                                    PlayData playData = new PlayData();
                                    playData.setEnterType("normal");
                                    if (itemData.getContent().size() == 1) {
                                        RecommendResult.ResultListEntity.ContentEntity content =
                                                itemData.getContent().get(0);
                                        String type = itemData.getContent().get(0).getContentType();
                                        // The vod and watchtv branches leave the type unchanged;
                                        // only live and replay need extra fields.
                                        if (type.equals("vod")) {
                                            type = "vod";
                                        } else if (type.equals("watchtv")) {
                                            type = "watchtv";
                                        } else if (type.equals("live")) {
                                            // The live start and end strings are parsed as longs
                                            // and compared with server time. Channel fields are
                                            // set only when the current time lies strictly between
                                            // them. Times are stored divided by 1000, so
                                            // 1700000000000 becomes 1700000000.
                                            long startTimeLive =
                                                    Long.parseLong(content.getContentInfo().getStartTime());
                                            long endTimeLive =
                                                    Long.parseLong(content.getContentInfo().getEndTime());
                                            long currentTime = TimeUtils.getServerTime();
                                            if (currentTime > startTimeLive && currentTime < endTimeLive) {
                                                playData.setUuid(content.getContentInfo().getChannelUuid());
                                                playData.setProgramSetId(
                                                        content.getContentInfo().getProgramSeriesId());
                                                playData.setVideoType("live");
                                                playData.setProgramName(
                                                        content.getContentInfo().getProgramSeriesName());
                                                playData.setStartTime(startTimeLive / 1000);
                                                playData.setEndTime(endTimeLive / 1000);
                                            }
                                        } else if (type.equals("replay")) {
                                            // Replay has no time-window check: channel, name and
                                            // times are always copied, with the same division by
                                            // 1000.
                                            long startTimeReplay =
                                                    Long.parseLong(content.getContentInfo().getStartTime());
                                            long endTimeReplay =
                                                    Long.parseLong(content.getContentInfo().getEndTime());
                                            playData.setUuid(content.getContentInfo().getChannelUuid());
                                            playData.setProgramSetId(
                                                    content.getContentInfo().getProgramSeriesId());
                                            playData.setVideoType("replay");
                                            playData.setProgramName(
                                                    content.getContentInfo().getProgramSeriesName());
                                            playData.setStartTime(startTimeReplay / 1000);
                                            playData.setEndTime(endTimeReplay / 1000);
                                        }
                                        // These three fields are written after every type branch
                                        // and override what the branches set. For example, a live
                                        // item outside its window still gets video type "live",
                                        // but no channel uuid or times.
                                        playData.setProgramName(
                                                itemData.getContent().get(0).getContentInfo().getProgramSeriesName());
                                        playData.setVideoType(type);
                                        playData.setProgramSetId(
                                                itemData.getContent().get(0).getContentInfo().getProgramSeriesId());
                                    }
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("PlayData", playData);
                                    PlayDetailActivity.start(OrderBuyFinishActivity.this, bundle, "订单",
                                            "购买完成推荐列表", playData.getProgramName());
                                    // Closes this screen so it does not stay behind the detail
                                    // page.
                                    finish();
                                }
                            };
                    // live and replay programs are looked up by their play data, others by program set id
                    if (!playData.getVideoType().equals("live") && !playData.getVideoType().equals("replay")) {
                        // The callbacks are built on the presenter. Each return skips the final
                        // block that hides the recommendation area.
                        presenter.recommendModel.getRecommendList(playData.getProgramSetId(),
                                new RecommendPresenter.RecommendListCallback(presenter));
                        return;
                    }
                    presenter.recommendModel.getLiveRecommendList(playData, new RecommendPresenter.LiveRecommendListCallback(presenter));
                    return;
                }
            }
        }
        // Reached with no extras, or on a non-MEMBER path without PlayData; nothing can be
        // recommended or resumed.
        mRecommendListLl.setVisibility(View.GONE);
        mBackToWatch.setVisibility(View.GONE);
    }

    @OnClick(R.id.activity_pay_finish_backtowatch)
    public void onClick() {
        // Reopens the program from the PlayData received in onCreate. The button is visible only
        // when that PlayData was non-null.
        Bundle bundle = new Bundle();
        bundle.putSerializable("PlayData", playData);
        PlayDetailActivity.start(this, bundle, "订单", "购买完成继续看", playData.getProgramName());
        finish();
    }

    /**
     * 调用接口显示完成下刷新
     */
    List<RecommendResult.ResultListEntity> recommendList;

    @Override
    public final void showRecommendList(List<RecommendResult.ResultListEntity> list) {
        // A null or empty result is ignored, so the previous list and the adapter contents stay as
        // they were.
        if (list != null && list.size() > 0) {
            recommendList = list;
            recommendAdapter.setData(list);
        }
    }

    @Override
    public final void onFailure2(String error) {
        // Failures are only logged; the recommendation area keeps whatever it showed.
        Log.e(logTag, "onFailure() error : " + error);
    }

    @Override
    public final void onBuyFinished() {
        // Announces the finished purchase by posting MessageEvent code 1003 on the default
        // EventBus, so any subscribers registered there receive it.
        EventBus.getDefault().post(new MessageEvent(1003));
    }

    @Override
    public final void onVipAuthenticFailure2(String error) {
        // VIP check failures are only logged, and the screen stays unchanged.
        Log.e(logTag, "onVipAuthenticFailure() error: " + error);
    }
}
