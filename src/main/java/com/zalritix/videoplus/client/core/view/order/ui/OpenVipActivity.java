/*
 * Builds the membership purchase screen: it shows the current user's avatar, name and membership
 * status, lists membership packages fetched from the server, and starts either an order or an
 * unsubscribe request. onCreate binds the views, creates the presenter, fills the header through
 * refreshView and then sends the package-list request. The OrderView methods it implements take
 * the results: package rows, a list failure, unsubscribe success and unsubscribe failure.
 * refreshView runs again on every onResume, so the header follows a login or purchase made in
 * another screen. It also stores the userInfo snapshot that click handlers and package buttons
 * read later, so it must run before any of them.
 */
package com.zalritix.videoplus.client.core.view.order.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalritix.videoplus.client.BaseToolbarActivity;
import com.zalritix.videoplus.client.core.bean.login.UserInfoBean;
import com.zalritix.videoplus.client.core.bean.order.CreateOrderParams;
import com.zalritix.videoplus.client.core.bean.order.VipProductBean;
import com.zalritix.videoplus.client.core.contract.order.vip.OrderView;
import com.zalritix.videoplus.client.core.friend.ActionLoader;
import com.zalritix.videoplus.client.core.friend.ActionLoader$4;
import com.zalritix.videoplus.client.core.friend.ActionLoader$5;
import com.zalritix.videoplus.client.core.order2.VipProductPresenter;
import com.zalritix.videoplus.client.core.order2.VipProductPresenter$1;
import com.zalritix.videoplus.client.core.order2.VipProductPresenter$2;
import com.zalritix.videoplus.client.core.retrofit.IOrderApi;
import com.zalritix.videoplus.client.core.retrofit.RetrofitClient;
import com.zalritix.videoplus.client.core.user.UserInfoService;
import com.zalritix.videoplus.client.core.view.load.LoginActivity;
import com.zalritix.videoplus.client.core.view.load.WebViewActivity;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.utils.FormatUtils;
import com.zalritix.videoplus.client.utils.ImageLoader2;
import com.zalritix.videoplus.client.utils.ServerUrls;
import com.zalritix.videoplus.client.utils.ToastUtils;
import com.zalritix.videoplus.client.widget.GameDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 开通会员界面
 */
public class OpenVipActivity extends BaseToolbarActivity implements OrderView {
    /**
     * Used only as the log tag in onVipPkgListFailure.
     */
    private static final String TAG = OpenVipActivity.class.getSimpleName();

    @BindView(R.id.activity_open_vip_headicon)
    CircleImageView mHeadIcon;
    @BindView(R.id.activity_open_vip_nickname)
    TextView mNickname;
    @BindView(R.id.activity_open_vip_tip)
    TextView mVipTip;
    @BindView(R.id.activity_open_vip_packages)
    LinearLayout mVipPackages;
    @BindView(R.id.activity_open_vip_memberrights)
    ImageView mMemberrights;
    @BindView(R.id.activity_open_vip_memberrights_cb)
    CheckBox mMemberrightsCb;
    @BindView(R.id.activity_open_vip_memberrights_tv)
    TextView mMemberrightsTv;
    @BindView(R.id.activity_open_vip_gift)
    ImageView mMemberGift;
    @BindView(R.id.toolbar_title_layout_right_tv)
    TextView toolbarRightTv;
    @BindView(R.id.toolbar_title_layout_right_iv)
    ImageView toolbarRightIv;

    /**
     * Created in onCreate with this activity as its view; its actionLoader and its callback
     * classes serve both the package-list and the unsubscribe requests.
     */
    private VipProductPresenter presenter;
    /**
     * Snapshot taken by refreshView; handlers read it, so it reflects the user as of the last
     * onCreate or onResume, not live state.
     */
    UserInfoBean userInfo;
    /**
     * Set by refreshView; the gift image is shown only when this is non-empty, so the gift click
     * case always sees a non-empty value.
     */
    private String giftUrl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before refreshView, which writes to the bound views.
        ButterKnife.bind(this);
        presenter = new VipProductPresenter(this);
        // First header fill; this also sets userInfo before any package result can arrive and read
        // it.
        refreshView();
        //请求会员套餐列表
        VipProductPresenter vipPresenter = presenter;
        // Reads the presenter's loader field directly, so the request is assembled here rather
        // than inside the presenter.
        ActionLoader actionLoader = vipPresenter.actionLoader;
        VipProductPresenter$1 callback = new VipProductPresenter$1(vipPresenter);
        Map map = new HashMap<>();
        // Prefixing an empty string turns the uid into a String, whatever type getUid returns.
        map.put("uid", "" + UserInfoService.getInstance().getUid());
        map.put("token", "");
        map.put("source", "ANDROID");
        // The request runs on the IO scheduler and its result is delivered on the main thread, so
        // the callback may touch views.
        Observable observable = RetrofitClient.getInstance().getOrderApi().getVipPkgList(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        observable.subscribe(new ActionLoader$5(actionLoader, IOrderApi.ORD.getVipPkgList, callback));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the user when coming back from the login, order or web screens, so status text
        // and buttons match.
        refreshView();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_open_vip;
    }

    /**
     * One handler for the four views wired in the view binding class; each case opens a screen or
     * a dialog.
     */
    @OnClick({R.id.activity_open_vip_nickname, R.id.toolbar_title_layout_right_tv, R.id.activity_open_vip_memberrights_tv,
            R.id.activity_open_vip_gift})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.activity_open_vip_nickname://登录
                // The nickname acts as a login prompt only for anonymous users; for logged-in
                // users the tap does nothing.
                if (userInfo.getIsAnony()) {
                    intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }
                break;
            case R.id.activity_open_vip_gift://会员礼包
                intent = new Intent(this, WebViewActivity.class);
                // The gift page address comes from the last refreshView.
                intent.putExtra("actionUrl", giftUrl);
                startActivity(intent);
                break;
            case R.id.activity_open_vip_memberrights_tv://会员协议
                intent = new Intent(this, MemberProtocolActivity.class);
                startActivity(intent);
                break;
            // Unsubscribe entry; refreshView makes this toolbar text visible only for logged-in
            // VIP users.
            case R.id.toolbar_title_layout_right_tv:
                final GameDialog.Builder builder = new GameDialog.Builder(this);
                builder.setTitle(R.string.album_notify, R.color.color_DEBC6F);
                builder.setMessage(R.string.vip_subscribe);
                //设置响应事件
                builder.setButtons(R.string.vip_yes, 0, R.string.vip_no);
                builder.textColor = R.color.font_color_black2;
                // The left button confirms the unsubscribe.
                builder.leftButtonListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        //退订会员
                        VipProductPresenter vipPresenter = presenter;
                        ActionLoader actionLoader = vipPresenter.actionLoader;
                        VipProductPresenter$2 callback = new VipProductPresenter$2(vipPresenter);
                        Map map = new HashMap<>();
                        // The user is read again at click time instead of using the cached
                        // userInfo field.
                        UserInfoBean bean = UserInfoService.getInstance().getUserInfo();
                        map.put("phone", bean.getPhoneNo());
                        map.put("uid", "" + bean.getUid());
                        // Same threading as the package-list request, so the result callback runs
                        // on the main thread.
                        Observable observable = RetrofitClient.getInstance().getOrderApi().vipRefund(map).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread());
                        observable.subscribe(new ActionLoader$4(actionLoader, IOrderApi.ORD.vipRefund, callback));
                    }
                };
                builder.rightButtonListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {//取消
                    }
                };
                builder.create().show();
                break;
        }
    }

    /**
     * 刷新界面
     */
    private void refreshView() {
        // Both toolbar right views are reset to hidden on every refresh, and only the VIP branch
        // below shows the text again, so a user who lost membership no longer sees the unsubscribe
        // entry.
        mMemberrights.setVisibility(View.VISIBLE);
        toolbarRightTv.setVisibility(View.GONE);
        toolbarRightIv.setVisibility(View.GONE);
        setToolbarTitle(getString(R.string.vip_open));

        // Kept in the field for the click handlers and package buttons.
        userInfo = UserInfoService.getInstance().getUserInfo();
        if (userInfo.getIsAnony()) {
            mHeadIcon.setImageResource(R.mipmap.icon_head);
            mNickname.setText(getString(R.string.vip_login));
            // Anonymous users get no badge drawable next to the name.
            mNickname.setCompoundDrawables(null, null, null, null);
            mVipTip.setText(getString(R.string.vip_unlogin_tips));
        } else {
            ImageLoader2.getInstance().loadHeadIcon(this, userInfo.getFaceImg(), mHeadIcon);
            mNickname.setText(userInfo.getNickName());
            Drawable drawable;
            if (userInfo.getIsVip()) {
                drawable = getResources().getDrawable(R.drawable.img_vip_sign);
                // The label is followed directly by the expiry date, with no separator added.
                mVipTip.setText(getString(R.string.order_indate3) + userInfo.getVipExpireDate());
                toolbarRightTv.setText(R.string.subscribe);
                toolbarRightTv.setVisibility(View.VISIBLE);
            } else {
                drawable = getResources().getDrawable(R.drawable.img_vip_unsign);
                mVipTip.setText(getString(R.string.vip_login_tips));
            }
            // setCompoundDrawables draws a drawable within its bounds, so without setBounds the
            // badge would have zero size and not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mNickname.setCompoundDrawables(null, null, drawable, null);
        }

        ServerUrls.getInstance();
        // Looks up the gift page address by key; TextUtils.isEmpty treats null and "" alike, so
        // either one hides the gift image.
        giftUrl = ServerUrls.getUrl("BIMS_MGYXWL");
        if (TextUtils.isEmpty(giftUrl)) {
            mMemberGift.setVisibility(View.GONE);
        } else {
            mMemberGift.setVisibility(View.VISIBLE);
        }
        // Parsed as HTML so markup inside the string resource is rendered.
        mMemberrightsTv.setText(Html.fromHtml(getString(R.string.vip_user_agreement)));
    }

    @Override
    public final void showVipPackages(VipProductBean bean) {
        List<VipProductBean.ProductBean> productList = bean.getProductList();
        for (final VipProductBean.ProductBean productBean : productList) {
            // Inflating with attachToRoot false and then calling addView gives the row the
            // container's layout params and attaches it only once.
            View itemview = LayoutInflater.from(this).inflate(R.layout.layout_vippackage_item, mVipPackages, false);
            mVipPackages.addView(itemview);

            TextView name = (TextView) itemview.findViewById(R.id.layout_vippackage_item_name);
            TextView price = (TextView) itemview.findViewById(R.id.layout_vippackage_item_price);
            Button openbtn = (Button) itemview.findViewById(R.id.layout_vippackage_item_openbtn);
            // The label follows the cached VIP status: the buy text for members, the open text for
            // others.
            if (userInfo.getIsVip()) {
                openbtn.setText(R.string.vip_buy_text);
            } else {
                openbtn.setText(R.string.vip_open_text);
            }

            name.setText(productBean.getProductName());
            // The displayed price uses getPrice, while the order built below uses getPayPrice.
            price.setText(getString(R.string.order_money_tag).toString() + FormatUtils.formatMoney(productBean.getPrice()));

            openbtn.setOnClickListener(new View.OnClickListener() {//开通
                @Override
                public void onClick(View view) {
                    // The checks run in this order: agreement checkbox, then login, then the
                    // not-allowed flag; CreateOrderActivity opens only when all three pass.
                    if (mMemberrightsCb.isChecked()) {
                        if (!userInfo.getIsAnony()) {
                            // A repeat order is blocked by getNotAllowSub, not by getIsVip, so a
                            // member who is allowed to renew still reaches ordering.
                            if (userInfo.getNotAllowSub()) {
                                ToastUtils.showToast(OpenVipActivity.this, "您已经是会员了，请勿重复订购！");
                            } else {
                                // Product fields are copied into CreateOrderParams, with an empty
                                // content id, null ticket and play data, and business type MEMBER.
                                Intent i = new Intent(OpenVipActivity.this, CreateOrderActivity.class);
                                CreateOrderParams params = new CreateOrderParams();
                                params.setProductId(productBean.getProductId());
                                params.setContentId("");
                                params.setProductName(productBean.getProductName());
                                params.setProductIcon(productBean.getImgAddr().getTvProductImg());
                                params.setProductPrice(productBean.getPayPrice());
                                params.setExpireDateDesc(productBean.getExpireDateDesc());
                                params.setPpCycleNum(productBean.getPpCycleNum());
                                params.setPpCycleUnit(productBean.getPpCycleUnit());
                                params.setBusinessType("MEMBER");
                                params.setStartTime(productBean.getStartTime());
                                params.setEndTime(productBean.getEndTime());
                                params.setTicket(null);
                                params.setPlayData(null);
                                // CreateOrderActivity receives the parameters under the key
                                // createOrderParams.
                                i.putExtra("createOrderParams", params);
                                startActivity(i);
                            }
                        } else {
                            showToast(R.string.tips_unlogin);
                        }
                    } else {
                        showToast(R.string.vip_agree_member_protocol);
                    }
                }
            });
        }

        ImageLoader2.getInstance();
        // The member-rights banner uses the phone image of the first product only.
        ImageLoader2.loadImage(this, productList.get(0).getImgAddr().getPhoneMemberRight(), mMemberrights);

    }

    @Override
    public final void onVipPkgListFailure(String error) {
        // Only logged; the package area stays as it was.
        Log.e(TAG, "ongetVipPkgListFailure() error : " + error);
    }

    @Override
    public final void showSubscribeSuccess() {
        // Hides the unsubscribe entry at once, because the cached userInfo is not re-read until
        // the next refreshView.
        toolbarRightTv.setVisibility(View.GONE);
        GameDialog.Builder builder = new GameDialog.Builder(this);
        builder.setTitle(R.string.vip_subscribesuccess, R.color.bg_vip);
        builder.setMessage(R.string.vip_subscribesuccess_content);
        //设置响应事件
        builder.setButtons(R.string.xmpp_confirm, View.GONE, R.string.cancel);
        // The confirm listener has no body.
        builder.leftButtonListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        };
        builder.create().show();
    }

    @Override
    public final void showRefundFailure() {
        // Only a toast; the unsubscribe entry stays visible so the user can try again.
        ToastUtils.showToast(this, "退订失败");
    }

}
