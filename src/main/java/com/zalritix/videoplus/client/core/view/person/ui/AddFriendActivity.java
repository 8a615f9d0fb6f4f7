/*
 * Android screen for finding and adding friends. On every resume it records in SpUtils whether
 * contacts permission is held, then loadContacts reads the device contacts on an IO thread. It
 * then either asks the presenter for cached recommendations or uploads the contacts through
 * SocialModel, and results come back through the PersonContractCallback methods this activity
 * implements, since the presenter is built with this activity. Typing filters the local
 * recommendation table, the search button looks a phone number up remotely, and adapter callbacks
 * add, invite or open a person. A floating side-bar hint and the EventBus registration are set up
 * in onCreate and both must be undone in onDestroy.
 */
package com.zalritix.videoplus.client.core.view.person.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.google.gson.GsonBuilder;
import com.zalritix.videoplus.client.BaseToolbarActivity;
import com.zalritix.videoplus.client.analytics.Analytics;
import com.zalritix.videoplus.client.core.bean.person.FriendBean;
import com.zalritix.videoplus.client.core.bean.person.RecFriendBean;
import com.zalritix.videoplus.client.core.bean.person.RegisterUserBean;
import com.zalritix.videoplus.client.core.person.PersonContract;
import com.zalritix.videoplus.client.core.model.SocialModel;
import com.zalritix.videoplus.client.core.model.UserCenterModel;
import com.zalritix.videoplus.client.core.profile.FriendPresenter;
import com.zalritix.videoplus.client.core.retrofit.ISocialApi;
import com.zalritix.videoplus.client.core.retrofit.IUserCenterApi;
import com.zalritix.videoplus.client.core.retrofit.RetrofitClient;
import com.zalritix.videoplus.client.core.user.FriendService;
import com.zalritix.videoplus.client.core.user.RecFriendService;
import com.zalritix.videoplus.client.core.user.UserInfoService;
import com.zalritix.videoplus.client.core.view.familytv.MipcaCaptureActivity;
import com.zalritix.videoplus.client.core.view.person.adapter.RECFriendAdapter;
import com.zalritix.videoplus.client.greendao.RecFriendBeanDao;
import com.zalritix.videoplus.client.message.MessageEvent;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.utils.DeviceUtils;
import com.zalritix.videoplus.client.utils.LoadingDialog;
import com.zalritix.videoplus.client.utils.PermissionSettingsHelper;
import com.zalritix.videoplus.client.utils.ServerUrls;
import com.zalritix.videoplus.client.utils.SpUtils;
import com.zalritix.videoplus.client.utils.ToastUtils;
import com.zalritix.videoplus.client.widget.CustomToast;
import com.zalritix.videoplus.client.widget.LoadResultView;
import com.zalritix.videoplus.client.widget.SideBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 【活动】->添加好友
 */
public class AddFriendActivity extends BaseToolbarActivity implements PersonContract.PersonContractCallback,
        RECFriendAdapter.OnFriendActionListener {
    static final String TAG = AddFriendActivity.class.getSimpleName();
    @BindView(R.id.toolbar_title_layout_right_iv)
    ImageView toolbarTitleLayoutRightIv;
    @BindView(R.id.iv_frisearch)
    ImageView ivFrisearch;
    @BindView(R.id.et_frisearch)
    EditText etFrisearch;
    @BindView(R.id.iv_frisearch_delete)
    ImageView ivFrisearchDelete;
    @BindView(R.id.lv_contacts_list)
    ListView lvContactsList;
    @BindView(R.id.sideBar)
    SideBar sideBar;
    @BindView(R.id.rv_contacts)
    FrameLayout rvContacts;
    @BindView(R.id.ll_opencontact)
    LinearLayout llOpencontact;
    @BindView(R.id.btn_opencontact)
    Button btnOpencontact;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.lrv_friend)
    LoadResultView lrvFriend;
    @BindView(R.id.toolbar_title_layout_title)
    TextView toolbarTitleLayoutTitle;
    @BindView(R.id.toolbar_title_layout_right_tv)
    TextView toolbarTitleLayoutRightTv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;


    /**
     * Used to add sideBarHint as a separate overlay window, and to remove it again in onDestroy.
     */
    private WindowManager windowManager;
    private LayoutInflater layoutInflater;
    private RECFriendAdapter friendAdapter;

    FriendPresenter presenter;
    /**
     * Recommendations shown while the search box is empty; showRecommendFriends replaces the
     * reference, and clearing the search refills it from RecFriendService.
     */
    private List<RecFriendBean> recFriends = new ArrayList<>();
    /**
     * Reused for every query: cleared and refilled by afterTextChanged, and shown by the adapter
     * while the search text is non-empty.
     */
    private List<RecFriendBean> searchResults = new ArrayList<>();

    private TextView sideBarHint;
    private View headerView;
    Context context;
    LoadingDialog progressHelper;
    private PermissionSettingsHelper permissionUtil;
    /**
     * Written by addFriendAt just before addRecFriend(…, 1), and read back in onAddFriendSuccess
     * to find the row to drop, so only one add should be in flight at a time.
     */
    private int selectedPosition;
    /**
     * Copied from the "contactAuth" preference in loadContacts; afterTextChanged does nothing
     * while it is false.
     */
    private boolean contactAuthorized = true;

    /**
     * Snapshot of local friends taken once in onCreate; the search button uses it to reject
     * numbers that are already friends.
     */
    private List<FriendBean> localFriends = new ArrayList<>();

    @Override
    public final int getLayoutId() {
        return R.layout.activity_add_friend;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen before any @BindView field is touched below.
        ButterKnife.bind(this);
        context = this;

        // Paired with unregister in onDestroy; while registered, onMsgEvent receives posted
        // MessageEvents.
        EventBus.getDefault().register(this);
        localFriends = FriendService.getInstance().getFriends();
        presenter = new FriendPresenter(this);
        // 系统服务
        layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        progressHelper = new LoadingDialog(context);
        permissionUtil = new PermissionSettingsHelper(this);
        // 头部
        toolbarTitleLayoutRightTv.setVisibility(View.GONE);
        toolbarTitleLayoutTitle.setText(R.string.add_friend);
        toolbarTitleLayoutRightIv.setVisibility(View.VISIBLE);
        toolbarTitleLayoutRightIv.setImageResource(R.drawable.selector_img_qrscanning);

        // Inflated without a parent because it is attached directly to the WindowManager rather
        // than to the layout.
        sideBarHint = (TextView) layoutInflater.inflate(R.layout.layout_list_position, null);

        friendAdapter = new RECFriendAdapter(context, this);
        headerView = layoutInflater.inflate(R.layout.layout_contactlist_header, null);
        // The header is added as not selectable and must be added before setAdapter.
        lvContactsList.addHeaderView(headerView, null, false);
        lvContactsList.setAdapter(friendAdapter);
        sideBarHint.setVisibility(View.INVISIBLE);
        sideBar.setListView(lvContactsList);
        // The overlay is wrap-content and flagged not touchable and not focusable, so touches and
        // focus pass through to the list underneath.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        // This view lives outside the activity layout; onDestroy removes it with
        // removeViewImmediate so the window is not left holding it.
        windowManager.addView(sideBarHint, lp);
        sideBar.setTextView(sideBarHint);
    }

    /**
     * 加载通讯录
     */
    private void loadContacts() {
        // Defaults to true when the key has never been saved, though onResume always writes it
        // before calling here.
        contactAuthorized = SpUtils.getInstance().getBoolean2(context, "contactAuth", true);
        //  授权
        if (contactAuthorized) {
            progressHelper.show();
            llOpencontact.setVisibility(View.GONE);
            rvContacts.setVisibility(View.VISIBLE);
            lvContactsList.setVisibility(View.VISIBLE);
            // Puts the result view into state 0 and shows the loading dialog; the observer below
            // later moves it to 2, 3 or 4, or hands off to the presenter.
            lrvFriend.setState(0);
            lrvFriend.setVisibility(View.VISIBLE);

            // 加载通讯录
            Observable.create(new Observable.OnSubscribe<List<RecFriendBean>>() {
                @Override
                public final void call(Subscriber<? super List<RecFriendBean>> subscriber) {
                    List<RecFriendBean> recFriendList = DeviceUtils.getRecFriendContacts(AddFriendActivity.this);
                    subscriber.onNext(recFriendList);
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                    new Observer<List<RecFriendBean>>() {
                @Override
                public final void onCompleted() {
                    String str = TAG;
                }

                @Override
                public final void onError(Throwable e) {
                    showLoadFailed();
                    String str = TAG;
                    StringBuilder sb = new StringBuilder("Error:");
                    sb.append(e.toString());
                }

                @Override
                public final void onNext(final List<RecFriendBean> recFriendContacts) {
                    String str = TAG;
                    // A null or empty contact list ends loading here, with the not-found image and
                    // text and the list hidden.
                    if (recFriendContacts == null || recFriendContacts.size() <= 0) {
                        progressHelper.dismiss();
                        lrvFriend.setState(2);
                        lrvFriend.setIvResult(R.drawable.img_none_friend);
                        lrvFriend.setTvLoadResult(R.string.search_friend_nofind);
                        lvContactsList.setVisibility(View.GONE);
                    } else if (SpUtils.getInstance().getInt2(context, "rFriCache", 0) == 1) {
                        String str2 = TAG;
                        presenter.loadRecMenu();
                    } else {
                        // 上传通讯录
                        SocialModel socialModel = presenter.socialModel;
                        // The callback wraps the presenter, so the upload outcome is reported
                        // through it rather than directly to this activity.
                        FriendPresenter.FriendSyncCallback callback = new FriendPresenter.FriendSyncCallback(presenter);
                        // Only fields marked with @Expose are serialized, so the request carries a
                        // reduced copy of each contact.
                        String contactsJson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
                                .toJson(recFriendContacts);
                        // Sends the user id plus the contacts JSON; SocialModel's flatMap action,
                        // transformer and subscriber then process the response and pass it to the
                        // callback.
                        RetrofitClient.getInstance().getSocialApi()
                                .updataUserContacts(SocialModel.getUid(), contactsJson)
                                .subscribeOn(Schedulers.io())
                                .flatMap(socialModel.new ContactsUploadAction())
                                .compose(socialModel.new ContactsUploadTransformer())
                                .subscribe(socialModel.new UpdateContactsSubscriber(
                                        ISocialApi.US.updataUserContacts, callback));
                    }
                }
            });
        } else {
            // Without permission, the open-contacts prompt replaces the list and the result view
            // is set to state 4.
            progressHelper.dismiss();
            llOpencontact.setVisibility(View.VISIBLE);
            rvContacts.setVisibility(View.GONE);
            lrvFriend.setState(4);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so returning from the permission settings screen reloads with
        // the new answer.
        if (PermissionSettingsHelper.hasContacts(context)) {
            SpUtils.getInstance().saveBoolean(context, "contactAuth", true);
        } else {
            SpUtils.getInstance().saveBoolean(context, "contactAuth", false);
        }
        // Runs on the first start too, since onResume follows onCreate; each resume starts a fresh
        // contacts read.
        loadContacts();
    }

    @Override
    public final void showRecommendFriends(List<RecFriendBean> recFriendList) {
        // The presenter's list becomes the working list itself, so later clear and remove calls
        // change that same list object.
        recFriends = recFriendList;
        friendAdapter.setData(recFriends);
        lrvFriend.setState(4);
        lvContactsList.setVisibility(View.VISIBLE);
        progressHelper.dismiss();
    }

    /**
     * 统计添加好友
     */
    @Override
    public final void trackAddFriend() {
        Analytics.onEvent(AddFriendActivity.this, "U_AddFriend");
    }


    @Subscribe
    public void onMsgEvent(MessageEvent messageEvent) {
        switch (messageEvent.type) {
            // Event 5003 carries a JSON string; optLong yields 0 when "userid" is absent. Adding
            // with type 0 makes onAddFriendSuccess close this screen.
            case 5003:
                try {
                    JSONObject addFriend = new JSONObject((String) messageEvent.data);
                    RecFriendBean newFriend = new RecFriendBean();
                    newFriend.setUserId(addFriend.optLong("userid"));
                    presenter.addRecFriend(newFriend, 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    @Override
    public final void onAddFriendSuccess(int type) {
        Analytics.onEvent(AddFriendActivity.this, "U_AddFriend");
        // The toast is assembled by hand from layout_addtoast; success is set to true, so the
        // success image is the one shown.
        CustomToast.Builder builder = new CustomToast.Builder(this);
        builder.success = true;
        builder.message = builder.context.getString(R.string.add_success);
        CustomToast toast = new CustomToast(builder.context);
        View toastView = LayoutInflater.from(builder.context).inflate(R.layout.layout_addtoast, null);
        builder.imageView = (ImageView) toastView.findViewById(R.id.layout_toast_img);
        builder.textView = (TextView) toastView.findViewById(R.id.layout_toast_text);
        if (builder.success) {
            builder.imageView.setImageResource(R.drawable.img_success);
        } else {
            builder.imageView.setImageResource(R.drawable.img_failed);
        }
        builder.textView.setText(builder.message);
        toast.setView(toastView);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
        // 更新消息
        EventBus.getDefault().post(new MessageEvent(1018));

        // Type 0 comes from the 5003 event path and closes the screen; type 1 comes from
        // addFriendAt and removes the added row in place.
        if (type == 0) {
            finish();
            recFriends.clear();
        } else {
            // selectedPosition is the index that the adapter passed to addFriendAt, in the list it
            // is showing; the friend there leaves both the recommendations and the search results.
            RecFriendBean added = (RecFriendBean) friendAdapter.getItem(selectedPosition);
            // Removal uses equals on the object taken from the adapter, and runs on both lists
            // because the adapter may be showing either of them.
            recFriends.remove(added);
            searchResults.remove(added);
            friendAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void openFriendDetail(RegisterUserBean.UserInfoBean searchResult) {
        Intent intent = new Intent(context, FriendDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("contact", searchResult);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    @Override
    public final void showSearchFailed(String message) {
        progressHelper.dismiss();
        ToastUtils.showToast(this, message);
        lrvFriend.setState(2);
        lrvFriend.setIvResult(R.drawable.img_none_friend);
        lrvFriend.setTvLoadResult(R.string.search_friend_nofind);
        lvContactsList.setVisibility(View.GONE);
    }

    @Override
    public final void showLoadFailed() {
        // State 3 is the one onClick checks on lrvFriend, so tapping the result view after this
        // retries loadContacts.
        progressHelper.dismiss();
        lrvFriend.setState(3);
        lvContactsList.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the windowManager.addView from onCreate; the EventBus unregister matches the
        // register there.
        windowManager.removeViewImmediate(sideBarHint);
        EventBus.getDefault().unregister(this);
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.btn_opencontact, R.id.toolbar_title_layout_right_iv, R.id.btn_search, R.id.iv_frisearch,
            R.id.iv_frisearch_delete, R.id.lrv_friend})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_frisearch:
            case R.id.btn_search:
                // Checks run in this order: empty, invalid format, own number, already a friend,
                // then the remote search. For example, entering the user's own valid number shows
                // the self-add message without any request.
                if (!TextUtils.isEmpty(etFrisearch.getText().toString())) {
                    String phoneNo = etFrisearch.getText().toString();
                    if (DeviceUtils.isValidPhoneNumber(phoneNo)) {
                        Boolean isInclude = false;
                        // Exact string match against each local friend's phone number, stopping at
                        // the first hit.
                        for (FriendBean friendInfo : localFriends) {
                            if (phoneNo.equals(friendInfo.getPhoneNo())) {
                                isInclude = true;
                                break;
                            }
                        }
                        // Compared with the number stored for the signed-in user in
                        // UserInfoService.
                        if (UserInfoService.getInstance().getUserInfo().getPhoneNo().equals(phoneNo)) {
                            showToast(R.string.add_friend_selfopt_notallow);
                        } else if (isInclude) {
                            showToast(R.string.add_friend_already);
                        } else {
                            UserCenterModel userCenterModel = presenter.userCenterModel;
                            FriendPresenter.SearchCallback callback = new FriendPresenter.SearchCallback(presenter);
                            Map<String, String> params = new HashMap<>();
                            params.put("phoneNo", phoneNo);
                            // The phone number goes in a single "phoneNo" parameter; the result
                            // reaches the presenter through SearchCallback on the main thread.
                            RetrofitClient.getInstance().getUserCenterApi().searchFriend(params)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(userCenterModel.new SearchFriendSubscriber(
                                            IUserCenterApi.UC.searchFriend, callback));
                        }
                    } else {
                        showToast(R.string.m_wrong_phonenum_tip);
                    }
                } else {
                    showToast(R.string.m_empty_phonenum_tip);
                }
                break;
            case R.id.iv_frisearch_delete:
                // Clearing the field also fires afterTextChanged; this branch then reloads
                // recommendations from the local store and shows them or the empty state.
                DeviceUtils.hideKeyboard(AddFriendActivity.this);
                etFrisearch.setText("");
                recFriends.clear();
                recFriends.addAll(RecFriendService.getInstance().getRecFriends());
                if (recFriends.size() == 0) {
                    lrvFriend.setState(2);
                    lrvFriend.setIvResult(R.drawable.img_none_friend);
                    lrvFriend.setTvLoadResult(R.string.search_friend_nofind);
                    rvContacts.setVisibility(View.GONE);
                } else {
                    rvContacts.setVisibility(View.VISIBLE);
                    lrvFriend.setVisibility(View.GONE);
                    friendAdapter.setData(recFriends);
                }
                break;
            case R.id.lrv_friend:
                // Taps on the result view only retry in state 3, which showLoadFailed sets.
                if (lrvFriend.state == 3) {
                    loadContacts();
                }
                break;
            case R.id.btn_opencontact:
                // After the user returns from the settings screen, onResume re-checks the
                // permission and reloads.
                permissionUtil.openAppPermissionSettings();
                break;
            case R.id.toolbar_title_layout_right_iv:
                // Opens the QR scanner and tags the request with this activity's name under
                // "fromActivity".
                Intent intent = new Intent(context, MipcaCaptureActivity.class);
                intent.putExtra("fromActivity", "AddFriendActivity");
                startActivity(intent);
                break;
        }
    }


    /**
     * 搜索点击事件
     */
    @OnEditorAction(R.id.et_frisearch)
    boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean isConsume = true;
        // Only the keyboard search action is handled: the keyboard is hidden and the search icon's
        // click handler runs the same checks as the button.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            InputMethodManager manager = (InputMethodManager) etFrisearch.getContext().getSystemService(Context
                    .INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager
                    .HIDE_NOT_ALWAYS);
            // callOnClick routes through onClick's iv_frisearch case, so both paths share one
            // validation sequence.
            ivFrisearch.callOnClick();
            isConsume = false;
        }
        return isConsume;
    }

    @OnTextChanged(value = R.id.et_frisearch, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged(Editable s) {
        // 已授权
        if (contactAuthorized) {
            // 判断数据
            if (!recFriends.isEmpty()) {
                if (!TextUtils.isEmpty(etFrisearch.getText().toString())) {
                    // 数据库搜索
                    searchResults.clear();
                    // Alias of searchResults, so the query results land directly in the list the
                    // adapter is given below.
                    List<RecFriendBean> friends = searchResults;
                    RecFriendService service = RecFriendService.getInstance();
                    String str = s.toString();
                    // Wrapping the text in % makes LIKE match it anywhere. Typing "13" matches any
                    // entry with Status 1 whose name, pinyin or phone contains "13", sorted by
                    // SortLetter and then Pinyin.
                    String fullSearch = "%" + str + "%";
                    // greenDAO combines where and whereOr with AND, giving Status = 1 AND (name OR
                    // pinyin OR phone matches).
                    friends.addAll(service.recFriendBeanDao.queryBuilder().where(RecFriendBeanDao.Properties.Status
                            .eq(1)).whereOr(RecFriendBeanDao.Properties.Name.like(fullSearch),
                            RecFriendBeanDao.Properties.Pinyin.like(fullSearch), RecFriendBeanDao.Properties.PhoneNo.like
                                    (fullSearch)).orderAsc(RecFriendBeanDao.Properties.SortLetter).orderAsc(RecFriendBeanDao
                            .Properties.Pinyin).list());

                    if (searchResults.size() == 0) {
                        lrvFriend.setVisibility(View.VISIBLE);
                        lrvFriend.setState(2);
                        lrvFriend.setIvResult(R.drawable.img_none_friend);
                        lrvFriend.setTvLoadResult(R.string.search_friend_nofind);
                        rvContacts.setVisibility(View.GONE);
                    } else {
                        rvContacts.setVisibility(View.VISIBLE);
                        lrvFriend.setVisibility(View.GONE);
                        friendAdapter.setData(searchResults);
                    }
                    ivFrisearchDelete.setVisibility(View.VISIBLE);
                } else {
                    ivFrisearchDelete.setVisibility(View.GONE);
                    DeviceUtils.hideKeyboard(AddFriendActivity.this);
                    recFriends.clear();
                    recFriends.addAll(RecFriendService.getInstance().getRecFriends());
                    if (recFriends.size() == 0) {
                        lrvFriend.setVisibility(View.VISIBLE);
                        lrvFriend.setState(2);
                        lrvFriend.setIvResult(R.drawable.img_none_friend);
                        lrvFriend.setTvLoadResult(R.string.search_friend_nofind);
                        rvContacts.setVisibility(View.GONE);
                    } else {
                        rvContacts.setVisibility(View.VISIBLE);
                        lrvFriend.setVisibility(View.GONE);
                        friendAdapter.setData(recFriends);
                    }
                }
            } else if (contactAuthorized) {
                // Reached when authorized but no recommendations are loaded: the not-found view is
                // shown whatever was typed.
                llOpencontact.setVisibility(View.GONE);
                rvContacts.setVisibility(View.GONE);
                lrvFriend.setVisibility(View.VISIBLE);
                lrvFriend.setState(2);
                lrvFriend.setIvResult(R.drawable.img_none_friend);
                lrvFriend.setTvLoadResult(R.string.search_friend_nofind);
            } else {
                llOpencontact.setVisibility(View.VISIBLE);
                rvContacts.setVisibility(View.GONE);
                lrvFriend.setState(4);
            }
        }
    }


    /**
     * 添加好友
     */
    @Override
    public final void addFriendAt(RecFriendBean recommendFriend, int i) {
        // Saved so onAddFriendSuccess can find and remove this row once the add succeeds.
        selectedPosition = i;
        presenter.addRecFriend(recommendFriend, 1);
    }

    /**
     * 邀请好友
     */
    @Override
    public final void inviteBySms(RecFriendBean recommendFriend) {
        // The smsto URI targets the contact's number; the body is the share title plus the URL
        // that ServerUrls stores under "BIMS_PHONEAPK".
        Uri uri = Uri.parse("smsto:" + recommendFriend.getPhoneNo());
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO, uri);
        String body = getResources().getString(R.string.share_title) + " " + ServerUrls.getInstance().getUrl
                ("BIMS_PHONEAPK");
        sendIntent.putExtra("sms_body", body);
        // When no SMS app handles the intent, the exception is only printed and the invite request
        // below is still sent.
        try {
            startActivity(sendIntent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        SocialModel socialModel = presenter.socialModel;
        FriendPresenter.InviteCallback callback = new FriendPresenter.InviteCallback(presenter);
        // The invite is reported to the server with the user id and the invited number; the
        // outcome goes to the presenter through InviteCallback.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SocialModel.getUid());
        params.put("phoneNo", recommendFriend.getPhoneNo());
        RetrofitClient.getInstance().getSocialApi().inviteFriend(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(socialModel.new InviteFriendSubscriber(ISocialApi.US.inviteFriend, callback));
    }

    /**
     * 进入好友信息
     */
    @Override
    public final void openFriendInfo(RecFriendBean recommendFriend) {
        // The profile screen gets the local FriendBean looked up by the recommendation's user id,
        // not the recommendation itself.
        FriendBean friendInfo = FriendService.getInstance().getFriendById(recommendFriend.getUserId());
        Intent intent = new Intent(context, FriendInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("friend", friendInfo);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
