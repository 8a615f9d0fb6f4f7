/*
 * Lets the user pick friends and then either send a chat invitation (type 7) or share content
 * (types 6, 11, 26 and 28) to them, with the type read from the intent extras. onCreate wires a
 * horizontal strip of picked friends and a six-column grid of all friends, then starts
 * loadFriends, and the InviteView methods receive the list, the upload result and the send result.
 * All selection state lives in each FriendBean's selected flag. The grid adapter, the select-all
 * checkbox and the strip all change that flag and then call updateSelectedFriends, which rebuilds
 * selectedFriends from the full friends list. A send goes through sendInvite, optionally after an
 * upload that resumes in onShareSuccess.
 */
package com.zalritix.videoplus.client.core.view.play.ui;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.zalritix.videoplus.client.BaseToolbarActivity;
import com.zalritix.videoplus.client.analytics.Analytics;
import com.zalritix.videoplus.client.core.bean.person.FriendBean;
import com.zalritix.videoplus.client.core.contract.chat.InviteContract;
import com.zalritix.videoplus.client.core.model.friend.FriendModel;
import com.zalritix.videoplus.client.core.presenter.chat.InvitePresenter;
import com.zalritix.videoplus.client.core.retrofit.RetrofitClient;
import com.zalritix.videoplus.client.core.user.UserInfoService;
import com.zalritix.videoplus.client.core.view.play.adapter.ChatInviteAdapter;
import com.zalritix.videoplus.client.core.view.play.adapter.ChatInviteSelectAdapter;
import com.zalritix.videoplus.client.device.DeviceReporter;
import com.zalritix.videoplus.client.message.MessageEvent;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.statistics.StatisticsReporter;
import com.zalritix.videoplus.client.statistics.StatisticsUtils;
import com.zalritix.videoplus.client.utils.ChatUtils;
import com.zalritix.videoplus.client.utils.LoadingDialog;
import com.zalritix.videoplus.client.utils.ShareUtils;
import com.zalritix.videoplus.client.utils.ToastUtils;
import com.zalritix.videoplus.client.utils.upload.AudioUploader;
import com.zalritix.videoplus.client.widget.LoadResultView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChatInviteActivity extends BaseToolbarActivity implements InviteContract.InviteView {
    @BindView(R.id.load_result_view)
    LoadResultView loadResultView;
    @BindView(R.id.rv_select)
    RecyclerView rvSelect;
    @BindView(R.id.cb_checkbox)
    CheckBox cbCheckbox;
    @BindView(R.id.tv_frinum)
    TextView tvFrinum;
    @BindView(R.id.rv_friends)
    RecyclerView rvFriends;
    @BindView(R.id.btn_invite)
    Button btnInvite;
    @BindView(R.id.btn_share)
    Button btnShare;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.iv_frisearch)
    ImageView ivFrisearch;
    @BindView(R.id.load_result_view_no)
    LoadResultView loadResultViewNo;

    /**
     * Opened in sendInvite and dismissed in onInviteSuccess or onInviteFailed.
     */
    LoadingDialog loadingDialog;

    /**
     * Full friend list from the server. setFriends replaces it, and search filtering never shrinks
     * it.
     */
    List<FriendBean> friends = new ArrayList<>();
    /**
     * Derived from the friends' selected flags by updateSelectedFriends. It is read by
     * hasSelectedFriend and sendInvite.
     */
    List<FriendBean> selectedFriends = new ArrayList<>();

    ChatInviteAdapter friendAdapter;
    ChatInviteSelectAdapter selectAdapter;

    Bundle extras;
    int inviteType;
    String inviteTitle;
    String inviteContent;
    InvitePresenter presenter;
    /**
     * Fixed strip width used once more than five friends are picked, set in onCreate.
     */
    int selectWidth;

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat_invite;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        presenter = new InvitePresenter(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvSelect.setLayoutManager(linearLayoutManager);
        selectAdapter = new ChatInviteSelectAdapter(selectedFriends, this);
        rvSelect.setAdapter(selectAdapter);
        // Removing a friend from the strip clears their flag, rebuilds the selection, and resets
        // the grid to the full list, which drops any active search filter, before refreshing the
        // select-all box.
        selectAdapter.onRemoveListener = new ChatInviteSelectAdapter.OnRemoveListener() {
            @Override
            public void onItemRemove(int position) {
                selectedFriends.get(position).setSelected(false);
                updateSelectedFriends();
                friendAdapter.setData(friends);
                setAllSelect();
            }
        };

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 6);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvFriends.setLayoutManager(gridLayoutManager);
        friendAdapter = new ChatInviteAdapter(friends, this);
        rvFriends.setAdapter(friendAdapter);

        // State 0 is the same state set on retry just before loadFriends runs.
        this.loadResultView.setState(0);

        loadingDialog = new LoadingDialog(this);

        // Applies the box's state only to the friends currently in the grid, which may be a search
        // result. Friends hidden by the filter keep their flags, but updateSelectedFriends still
        // counts them.
        cbCheckbox.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                boolean checked = cbCheckbox.isChecked();
                for (FriendBean friendBean : friendAdapter.lists) {
                    friendBean.setSelected(checked);
                }
                friendAdapter.notifyDataSetChanged();
                updateSelectedFriends();
            }
        });

        friendAdapter.onSelectionChangeListener = new ChatInviteAdapter.OnSelectionChangeListener() {
            @Override
            public void onSelectionChanged() {
                setAllSelect();
                updateSelectedFriends();
            }
        };

        extras = getIntent().getExtras();
        // A missing InviteType gives -1, which falls to the default branch and shows neither
        // button.
        inviteType = extras.getInt("InviteType", -1);
        inviteTitle = extras.getString("InviteTitle");
        inviteContent = extras.getString("InviteContentObject");

        switch (inviteType) {
            case 6:
            case 11:
            case 26:
            case 28:
                btnShare.setVisibility(View.VISIBLE);
                setToolbarTitle(getString(R.string.share));
                break;
            case 7:
                btnInvite.setVisibility(View.VISIBLE);
                setToolbarTitle(getString(R.string.chat_invite_title));
                break;
            default:
                break;
        }
        setToolbarOptions(false, 0, true, R.string.xmpp_confirm);
        // The toolbar's right button reuses the share and invite branch of onClick. It does this
        // by overwriting the clicked view's id with btn_share.
        toolbarClickListener = new OnToolbarClickListener() {
            @Override
            public void onRightClick(View view) {
                ChatUtils.hideSoftInput(view);
                view.setId(R.id.btn_share);
                onClick(view);
            }
        };

        loadFriends();

        Display d = this.getWindowManager().getDefaultDisplay();
        // A 1080-pixel-wide display gives (int)(1080 × 5 / 8) = 675.
        selectWidth = (int) (d.getWidth() * 5.0 / 8.0);
        new StringBuilder("sw:").append(selectWidth);
    }

    /**
     * 拉取好友列表
     */
    private void loadFriends(){
        InvitePresenter presenter = this.presenter;
        FriendModel model = presenter.model;
        InvitePresenter.FriendListCallback callback = new InvitePresenter.FriendListCallback(presenter);
        String uid = Long.toString(UserInfoService.getInstance().getUid());
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        Observable observable = RetrofitClient.getInstance().getSocialApi().getFriendList(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).map(new FriendModel.ResponseMapper(model));
        observable.subscribe(new FriendModel.FriendListSubscriber(model, callback));
    }

    @OnTextChanged(R.id.et_search)
    void onTextChanged(CharSequence s, int start, int before, int count) {
        String filterStr = s.toString();

        filteredFriends = new ArrayList<>();
        for (FriendBean friendBean:friends) {
            // Matches the text as typed or upper-cased against name and nickname, and as typed
            // against the phone number. "ab" matches "cab" and "CAB" but not "Cab". Empty text
            // matches every friend, which restores the full list.
            if(friendBean.getName().contains(filterStr) || friendBean.getName().contains(filterStr.toUpperCase())
                    || friendBean.getNickName().contains(filterStr) || friendBean.getNickName().contains(filterStr.toUpperCase())
                    || friendBean.getPhoneNo().contains(filterStr)){
                filteredFriends.add(friendBean);
            }
        }
        friendAdapter.setData(filteredFriends);
        setAllSelect();
        int size = friendAdapter.lists.size();
        tvFrinum.setText(getString(R.string.invite_num_s) + size + getString(R.string.invite_num_e));
        // With no matches, the checkbox and grid are hidden and the no-friend view is shown
        // instead.
        if(size ==0){
            cbCheckbox.setVisibility(View.GONE);
            this.loadResultViewNo.setState(2);
            this.loadResultViewNo.setIvResult(R.drawable.img_none_friend);
            this.loadResultViewNo.setTvLoadResult(R.string.invite_select_null);
            rvFriends.setVisibility(View.GONE);
        }else{
            cbCheckbox.setVisibility(View.VISIBLE);
            loadResultViewNo.setVisibility(View.GONE);
            rvFriends.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holds the last search result, which is given to the grid adapter.
     */
    List<FriendBean> filteredFriends;

    @Override
    public void setFriends(List<FriendBean> friends) {
        this.friends = friends;
        if (this.friends != null && this.friends.size() > 0) {
            List<String> uids = ChatUtils.getRoomMembers(ChatPrivateFragment.mucRoom);
            List<FriendBean> lists = new ArrayList<>();

            for (int i = 0; i < this.friends.size(); i++) {
                FriendBean friendBean = this.friends.get(i);
                friendBean.setSelected(false);
                if (this.inviteType == 7 && uids != null && ChatUtils.containsUid(uids, Long.valueOf(friendBean.getUid()))) {
                    lists.add(friendBean);
                }
            }
            this.friends.removeAll(lists);

            tvFrinum.setText(getString(R.string.invite_num_s) + this.friends.size() + getString(R.string.invite_num_e));
            friendAdapter.setData(this.friends);
            this.loadResultView.setState(4);
            rlContent.setVisibility(View.VISIBLE);
        } else {
            this.loadResultView.setState(2);
            this.loadResultView.setTvLoadResult(R.string.invite_friend_null);
            this.loadResultView.setIvResult(R.drawable.img_invite_null);
        }


    }

    @Override
    public void onInviteSuccess() {
        this.loadingDialog.dismiss();
        if (inviteType == 7) {
            ToastUtils.showToast(ChatInviteActivity.this, getString(R.string.invite_suc));

            EventBus.getDefault().post(new MessageEvent(1011));
        } else {
            if (inviteType == 6) {
                Analytics.onEvent(this, 0, "和家庭好友");
                reportShare(0);
            } else if(inviteType == 28){
                Analytics.onEvent(this, 1, "和家庭好友");
                reportShare(0);
            }
            ToastUtils.showLoadingToast(ChatInviteActivity.this, R.drawable.album_record_ok, R.string.album_share_success);
        }
        finish();
    }

    /**
     * Sends the share statistics event "605" only for types 6 and 28 with extras present. The two
     * types read different extra keys: type 28 has no channel uuid and a fixed hot-video type, and
     * type 6 reads videoLen as an int and maps videoType. state is 0 on success and -1 on failure,
     * as in "state=-1&type=...&way=...".
     */
    private void reportShare(int state) {
        String seriesName = "";
        String channelUuid = "";
        String pID = "";
        String programId = "";
        String programName = "";
        String videoLength = "";
        String programType = "";

        if(extras != null && (inviteType == 6 || inviteType == 28)) {
            if (inviteType == 28) {
                seriesName = nullToEmpty(extras.getString("programseriesname"));
                channelUuid = "";
                pID = nullToEmpty(extras.getString("programSeriesId"));
                programId = nullToEmpty(extras.getString("contentId"));
                programName = nullToEmpty(extras.getString("hotTitle"));
                videoLength = extras.getString("videoLen");

                programType = getString(R.string.log_hot_video);
            } else if (inviteType == 6) {
                seriesName = nullToEmpty(extras.getString("programseriesname"));
                channelUuid = nullToEmpty(extras.getString("channelUuid"));
                pID = nullToEmpty(extras.getString("pID"));
                programId = nullToEmpty(extras.getString("programId"));
                programName = nullToEmpty(extras.getString("programName"));
                videoLength = extras.getInt("videoLen") + "";

                programType = extras.getString("videoType");
                programType = StatisticsUtils.mapPlayType(programType);
            }

            String params = "state=" + state + "&type=" + programType + "&uuid=" + channelUuid
                    + "&programSeriseId=" + pID + "&programId=" + programId
                    + "&programseriesname=" + seriesName
                    + "&programname=" + programName
                    + "&way=" + getString(R.string.share_friends)
                    + "&sharetime=" + videoLength
                    + "&sharepoint=" + StatisticsUtils.formatTime(System.currentTimeMillis());

            StatisticsReporter.getInstance().reportEvent("605", "Share", params);
        }
    }
    /**
     * Both null and "" come back as "".
     */
    private static String nullToEmpty(String value) {
        if(TextUtils.isEmpty(value))
            value = "";
        return value;
    }

    @Override
    public void onShareSuccess(String imgUrl) {
        JSONObject json = ChatUtils.buildShareJson(extras, inviteType);
        inviteTitle = json.optString("content");
        try {
            json.put("path", imgUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        inviteContent = json.toString();
        sendInvite();
    }

    @Override
    public void onInviteFailed(String message) {
        // Invitations show the server message, type 6 shows a generic failure toast, and other
        // types show no toast. The share button is restored in every case.
        if (inviteType == 7) {
            ToastUtils.showToast(ChatInviteActivity.this, message);
        } else if (inviteType == 6){
            ToastUtils.showLoadingToast(ChatInviteActivity.this, R.drawable.album_record_cancel, R.string.share_failure);
        }

        // Called for every type. reportShare itself skips any type other than 6 or 28. The screen
        // stays open for another try.
        reportShare(-1);
        loadingDialog.dismiss();
        btnShare.setText(R.string.share);
        btnShare.setClickable(true);
    }

    @Override
    public void onLoadFailed() {
        this.loadResultView.setState(3);
        rlContent.setVisibility(View.GONE);
    }

    @OnClick({R.id.load_result_view, R.id.btn_invite, R.id.btn_share, R.id.iv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.load_result_view:
                loadResultView.setState(0);
                loadFriends();
                break;
            // Clearing the text fires onTextChanged with an empty string, which puts every friend
            // back in the grid before the select-all box is recomputed.
            case R.id.iv_delete:
                etSearch.setText("");
                ChatUtils.hideSoftInput(view);
                setAllSelect();
                break;
            case R.id.btn_share:
            case R.id.btn_invite:
                // Types 6, 28 and 7 send straight away with the content they already have. Other
                // types build the content first, and the button is disabled against repeat taps.
                // A local file (ShareUtils.isValidShareType) is uploaded first, and sending
                // continues in onShareSuccess once the upload finishes.
                if((inviteType == 6) || (inviteType == 28)
                        || (inviteType == 7)) {
                    sendInvite();
                } else {
                    if (hasSelectedFriend()) {
                        btnShare.setText(getResources().getString(R.string.share_building));
                        btnShare.setClickable(false);

                        int type = extras.getInt("types", -1);
                        if (ShareUtils.isValidShareType(type)) {
                            AudioUploader.upload(extras.getString("path"), new InvitePresenter.UploadCallback(presenter));
                        } else {
                            // Types with nothing to upload build the content from the extras right
                            // away, with the title taken from its "content" field.
                            JSONObject json = ChatUtils.buildShareJson(extras, inviteType);
                            inviteContent = json.toString();
                            inviteTitle = json.optString("content");

                            sendInvite();
                        }
                    } else {
                        ToastUtils.showToast(ChatInviteActivity.this, getString(R.string.invite_select));
                    }
                }
                break;
        }
    }

    /**
     * 全选操作
     */
    void setAllSelect() {
        // The box is checked unless some shown friend has a flag of false. A null flag counts as
        // selected, and an empty grid gives a checked box.
        Boolean bl = true;
        List<FriendBean> list = friendAdapter.lists;
        for (FriendBean friendBean:list) {
            if(friendBean.getSelected() != null && !friendBean.getSelected()){
                bl = false;
                break;
            }
        }
        cbCheckbox.setChecked(bl);
    }

    /**
     * 更新已选好友及确定按钮
     */
    void updateSelectedFriends() {
        // Built from the full friends list rather than the grid, so selections hidden by a search
        // filter stay selected.
        selectedFriends = new ArrayList<>();
        for (FriendBean friendBean: friends) {
            if (friendBean.getSelected() != null && friendBean.getSelected()){
                selectedFriends.add(friendBean);
            }
        }
        int size = selectedFriends.size();
        if (size == 0){
            setRightText((CharSequence) getString(R.string.xmpp_confirm));
        }else{
            // The confirm label gets the count in blue, such as 确定(3), and goes back to the plain
            // label at zero.
            setRightText(Html.fromHtml("<font color=\"#0085CF\">确定(" + size + ")</font>"));
        }
        // 修改selectadapter layout 的宽度
        ViewGroup.LayoutParams lp = rvSelect.getLayoutParams();
        new StringBuilder("lp:").append(lp.width);

        // With six or more picked friends, the strip is fixed at selectWidth so it scrolls
        // sideways. Otherwise it wraps its content.
        if (selectedFriends.size() > 5) {
            lp.width = selectWidth;
        } else {
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        rvSelect.setLayoutParams(lp);

        if (selectedFriends != null) {
            // The strip adapter keeps the list it was built with, so its contents are replaced
            // here rather than its reference.
            selectAdapter.lists.clear();
            selectAdapter.lists.addAll(selectedFriends);
            selectAdapter.notifyDataSetChanged();
        }
        rvSelect.scrollToPosition(selectedFriends.size() - 1);
    }

    /**
     * 发送邀请或分享
     */
    private void sendInvite() {
        // Needs at least one selected friend. The loading dialog opened here is closed in
        // onInviteSuccess or onInviteFailed.
        if (hasSelectedFriend()) {
            loadingDialog.show();

            // The built message and a SendCallback go to DeviceReporter. The result comes back
            // through onInviteSuccess or onInviteFailed.
            String content = ChatUtils.buildSendJson(inviteType, selectedFriends, inviteTitle, inviteContent, true);
            DeviceReporter.getInstance().sendMessage2(content, new InvitePresenter.SendCallback(presenter));
            if (inviteType == 7) {
                Analytics.onEvent(this, "U_Appoint");
            }
        } else {
            ToastUtils.showToast(ChatInviteActivity.this, getString(R.string.invite_select));
        }
    }

    /**
     * Rechecks each flag in selectedFriends. Unlike setAllSelect, a null flag counts as not
     * selected here, so an empty selection returns false.
     */
    private boolean hasSelectedFriend(){
        Boolean bl = false;
        for (FriendBean friendBean:selectedFriends) {
            new StringBuilder("sendInvite:").append(friendBean.getNickName()).append("---").append(friendBean.getSelected());
            if (friendBean.getSelected() != null && friendBean.getSelected()) {
                bl = true;
                break;
            }
        }
        return bl;
    }
}
