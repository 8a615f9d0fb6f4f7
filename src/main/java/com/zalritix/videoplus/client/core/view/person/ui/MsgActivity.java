/*
 * Shows a paged message list that the presenter fetches and delivers back through showMessages,
 * onMsgUpdated, onLoadError or onRequestFailed. Paging is tracked by pageIndex and loadingMore. A
 * load-more advances the page before requesting it, and an error callback rolls that back so the
 * next attempt asks for the same page again. Pages accumulate in msgList, and the adapter's
 * dataList is rebuilt from it after every non-empty page, so adapter positions index msgList
 * directly. Deleting one message or all of them shows the loading dialog, and onMsgUpdated then
 * reloads from page one and posts an event.
 */
package com.zalritix.videoplus.client.core.view.person.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalritix.videoplus.client.BaseToolbarActivity;
import com.zalritix.videoplus.client.core.bean.person.MsgListBean;
import com.zalritix.videoplus.client.core.person.MsgListContract;
import com.zalritix.videoplus.client.core.profile.MsgPresenter;
import com.zalritix.videoplus.client.core.view.person.adapter.MsgAdapter;
import com.zalritix.videoplus.client.message.MessageEvent;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.utils.LoadingDialog;
import com.zalritix.videoplus.client.utils.ToastUtils;
import com.zalritix.videoplus.client.widget.LoadResultView;
import com.zalritix.videoplus.client.widget.VpRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MsgActivity extends BaseToolbarActivity implements MsgListContract.MsgView {
    @BindView(R.id.rv_msg)
    VpRecyclerView rvMsg;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(R.id.rl_data)
    RelativeLayout rlData;
    @BindView(R.id.load_result_view)
    LoadResultView loadResultView;

    MsgPresenter presenter;
    MsgAdapter adapter;
    LoadingDialog loadingDialog;

    /**
     * 1-based number of the page last requested; showMessages treats 1 as the page that replaces
     * the list rather than appending to it.
     */
    int pageIndex = 1;

    /** True while a load-more request for pageIndex is pending. */
    boolean loadingMore = false;

    /**
     * Every message received since the last first-page load, in arrival order; the adapter's copy
     * is rebuilt from this list.
     */
    List<MsgListBean> msgList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        presenter = new MsgPresenter(this);
        setToolbarTitle(getString(R.string.msg_title));
        loadingDialog = new LoadingDialog(this);
        setToolbarOptions(false, 0, true, R.string.delete);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMsg.setLayoutManager(linearLayoutManager);
        adapter = new MsgAdapter(new ArrayList<MsgListBean>(), this);
        rvMsg.setAdapter(adapter);

        // Positions from the adapter are used as msgList indexes, which holds because showMessages
        // copies msgList wholesale into dataList.
        adapter.itemListener = new MsgAdapter.OnItemListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(MsgActivity.this, MsgDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("MsgData", msgList.get(position));
                intent.putExtras(bundle);
                startActivity(intent);

                // The read flag is set locally after the detail screen is launched, and the list
                // is redrawn only when the flag actually changed.
                MsgListBean msg = msgList.get(position);
                if (!msg.isRead()) {
                    msg.setRead(true);
                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onItemDelete(int position) {
                loadingDialog.show();
                // The dialog shown here is dismissed by whichever presenter callback follows,
                // whether onMsgUpdated's reload or an error callback.
                presenter.deleteMsg2(msgList.get(position).getMsgId());
            }
        };
        rvMsg.setLoadingMoreEnabled(true);
        rvMsg.setLoadingListener(new VpRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                loadFirstPage();
            }

            @Override
            public void onLoadMore() {
                // The flag is set before the page advances so undoLoadMore can roll back exactly
                // this increment; for example, if page 3 fails, pageIndex returns to 2 and the
                // next load-more requests 3 again.
                loadingMore = true;
                presenter.loadMsgList(++pageIndex);
            }
        });

        // the toolbar's right button toggles between delete mode and normal mode
        toolbarClickListener = new OnToolbarClickListener() {
            @Override
            public void onRightClick(View view) {
                // The current mode is read from the button's text, so the label and the adapter's
                // edit mode must always change together.
                if (getRightText().equals(getString(R.string.delete))) {
                    setRightText(getString(R.string.cancel));
                    btnDelete.setVisibility(View.VISIBLE);
                    adapter.setEditMode(true);
                } else {
                    setRightText(getString(R.string.delete));
                    btnDelete.setVisibility(View.GONE);
                    adapter.setEditMode(false);
                }
            }
        };

        loadResultView.setState(0);
        // The right toolbar view stays hidden until a non-empty page arrives.
        hideRightView();
        loadFirstPage();
    }

    /**
     * Resets paging and clears the load-more flag, so a later failure cannot decrement pageIndex
     * below 1. It also re-enables load-more, which a short or empty page turns off.
     */
    final void loadFirstPage() {
        pageIndex = 1;
        loadingMore = false;
        presenter.loadMsgList(pageIndex);
        rvMsg.setLoadingMoreEnabled(true);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_msg;
    }

    /**
     * Runs for every page response. The same list-merging path serves first pages, refreshes and
     * load-more pages.
     */
    @Override
    public final void showMessages(List<MsgListBean> msgListBeen) {
        loadingMore = false;
        rvMsg.setComplete();
        loadingDialog.dismiss();
        if (msgListBeen.size() > 0) {
            // Clearing only on page 1 makes a refresh replace the list, while later pages append
            // to it.
            if (pageIndex == 1) {
                msgList.clear();
            }
            // a page shorter than 10 entries is the last one
            if (msgListBeen.size() < 10) {
                rvMsg.setLoadingMoreEnabled(false);
            }
            msgList.addAll(msgListBeen);
            adapter.dataList.clear();
            adapter.dataList.addAll(msgList);
            adapter.notifyDataSetChanged();
            showRightView();
            loadResultView.setState(4);
            rlData.setVisibility(View.VISIBLE);
        } else {
            // An empty later page just ends paging and leaves the list already shown in place.
            if (pageIndex == 1) {
                hideRightView();
                loadResultView.setState(2);
                loadResultView.setTvLoadResult(R.string.msg_null);
                loadResultView.setIvResult(R.drawable.icon_msg_null);
                rlData.setVisibility(View.GONE);
            }
            rvMsg.setLoadingMoreEnabled(false);
        }
    }

    @Override
    public final void onMsgUpdated() {
        // After any delete, the whole list is reloaded from page one rather than edited in place.
        loadFirstPage();
        EventBus.getDefault().post(new MessageEvent(1001));

    }

    @Override
    public final void onLoadError(String errorMsg) {
        // Unlike onRequestFailed, this leaves rlData and the right view as they are, so an
        // already-shown list stays visible behind the toast.
        undoLoadMore();
        rvMsg.setComplete();
        loadingDialog.dismiss();
        ToastUtils.showToast(this, errorMsg);
        loadResultView.setState(3);
    }

    @Override
    public final void onRequestFailed() {
        undoLoadMore();
        loadingDialog.dismiss();
        rvMsg.setComplete();
        hideRightView();
        loadResultView.setState(3);
        rlData.setVisibility(View.GONE);
    }

    /**
     * Decrements only when a load-more was pending, so a failed first-page load leaves pageIndex
     * at 1.
     */
    private void undoLoadMore() {
        if (loadingMore) {
            loadingMore = false;
            pageIndex--;
        }
    }

    @OnClick({R.id.btn_delete, R.id.load_result_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_delete:
                loadingDialog.show();
                // The literal "all" goes where onItemDelete passes a single message id.
                presenter.deleteMsg2("all");
                break;
            case R.id.load_result_view:
                // Tapping the result view retries from the first page.
                loadResultView.setState(0);
                loadFirstPage();
                break;
            default:
                break;
        }
    }
}
