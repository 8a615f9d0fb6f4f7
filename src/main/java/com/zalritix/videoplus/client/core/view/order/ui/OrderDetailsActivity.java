/*
 * Shows a single order. onCreate takes sequenceId, businessType, orderTime, expireNum and
 * merchantCode from the Intent extras and asks OrderDetailsPresenter for the details. The
 * presenter answers through showLoading, showOrderDetails, showError, onAuthenticResult and
 * onAuthenticFailure. showOrderDetails fills the labels, records contentId and contentName, and
 * sets the watch and buy buttons from businessType and the order state. The buy button's action
 * then depends on its current text. A pay label opens OrderPayActivity; otherwise MEMBER orders
 * open OpenVipActivity and other orders authenticate the content. A non-VIP result builds
 * CreateOrderParams for CreateOrderActivity.
 */
package com.zalritix.videoplus.client.core.view.order.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalritix.videoplus.client.BaseToolbarActivity;
import com.zalritix.videoplus.client.core.contract.order.OrderDetailsContract;
import com.zalritix.videoplus.client.core.bean.login.UserInfoBean;
import com.zalritix.videoplus.client.core.bean.order.CreateOrderParams;
import com.zalritix.videoplus.client.core.bean.order.OrderDetailsBean;
import com.zalritix.videoplus.client.core.bean.pay.PayBean;
import com.zalritix.videoplus.client.core.bean.play.AuthenticBean;
import com.zalritix.videoplus.client.core.bean.play.PlayData;
import com.zalritix.videoplus.client.core.order2.OrderDetailsPresenter;
import com.zalritix.videoplus.client.core.user.UserInfoService;
import com.zalritix.videoplus.client.core.view.pay.OrderPayActivity;
import com.zalritix.videoplus.client.core.view.play.ui.PlayDetailActivity;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.utils.ToastUtils;
import com.zalritix.videoplus.client.utils.ImageLoader2;
import com.zalritix.videoplus.client.utils.FormatUtils;
import com.zalritix.videoplus.client.widget.LoadResultView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @title 订单详情
 */
public class OrderDetailsActivity extends BaseToolbarActivity implements OrderDetailsContract.OrderDetailsView {

    /**
     * Cached in onCreate for the button labels and colours set in showOrderDetails and compared in
     * onClick.
     */
    private Resources resources;
    /**
     * Order id from the extras. It is used for the first request and for retries, in the PayBean,
     * and in the order-number label.
     */
    private String sequenceId;
    /**
     * Taken from the extras, never from the server reply. It picks the label layout, the button
     * set and the buy action.
     */
    private String businessType;
    /**
     * contentId and contentName are set only for non-MEMBER orders in showOrderDetails. They stay
     * null until details arrive, and the watch and authenticate actions read them.
     */
    private String contentId;
    private String contentName;
    /**
     * Starts as the extra's value and is replaced by the server's order time whenever that is
     * non-empty.
     */
    private String orderTime;
    private String merchantCode;
    /**
     * Maps state codes to display labels. A code outside the four keys gives null, and a TextView
     * shows that as empty text.
     */
    private Map<String, String> stateNames = new HashMap<>();
    /**
     * 支付类型 "WEIXIN":"微信支付" "ALIPAY":"支付宝" "NONE":"" "ETICKET":"优惠券支付"
     */
    public static Map<String, String> payTypeNames = new HashMap<>();

    private OrderDetailsPresenter presenter;

    /**
     * Snapshot taken at onCreate; the buy click consults its getNotAllowSub flag before anything
     * else.
     */
    private UserInfoBean userInfo;
    @BindView(R.id.activity_order_details_loadview)
    LoadResultView mLoadview;
    @BindView(R.id.activity_order_details_poster)
    ImageView mOrderPoster;
    @BindView(R.id.activity_order_details_type)
    TextView mOrderType;
    @BindView(R.id.activity_order_details_name)
    TextView mOrderName;
    @BindView(R.id.activity_order_details_indate)
    TextView mOrderIndate;
    @BindView(R.id.activity_order_details_state)
    TextView mOrderState;
    @BindView(R.id.activity_order_details_price)
    TextView mOrderPrice;
    @BindView(R.id.activity_order_details_remain_indate)
    TextView mOrderRemainIndate;
    @BindView(R.id.activity_order_details_watch)
    Button mWatchBtn;
    @BindView(R.id.activity_order_details_buy)
    Button mBuyBtn;
    @BindView(R.id.activity_order_details_ordernum)
    TextView mOrderNum;
    @BindView(R.id.activity_order_details_creattime)
    TextView mOrderCreatTime;
    @BindView(R.id.activity_order_details_paytype)
    TextView mOrderPayType;
    /**
     * Extra formatted into the remaining-validity label. It is not updated from the server reply.
     */
    private String expireNum;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_order_details;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resources = getResources();
        userInfo = UserInfoService.getInstance().getUserInfo();
        presenter = new OrderDetailsPresenter(this);
        ButterKnife.bind(this);
        stateNames.put("PEND", "待支付");
        stateNames.put("PAID", "已订购");
        stateNames.put("REFUND", "已退订");
        stateNames.put("FAILED", "交易关闭");

        // payTypeNames is static, so every onCreate writes the same four keys into one shared map.
        // put replaces existing entries instead of adding duplicates.
        payTypeNames.put("WEIXIN", "微信支付");
        payTypeNames.put("ALIPAY", "支付宝");
        payTypeNames.put("NONE", "");
        payTypeNames.put("ETICKET", "优惠券支付");
        setToolbarTitle(getString(R.string.order_details));
        Bundle bundle = getIntent().getExtras();
        // The extras bundle is read without a null check, so this screen must be started with
        // extras.
        sequenceId = bundle.getString("sequenceId");
        businessType = bundle.getString("businessType");
        orderTime = bundle.getString("orderTime");
        expireNum = bundle.getString("expireNum");
        merchantCode = bundle.getString("merchantCode");
        // The load view is set to state 0 before the first request; onClick uses the same pair of
        // calls for retries.
        mLoadview.setState(0);
        presenter.getOrderDetails(sequenceId);
    }

    @OnClick({R.id.activity_order_details_loadview, R.id.activity_order_details_watch, R.id.activity_order_details_buy})
    public void onClick(View view) {
        switch (view.getId()) {
            // Tapping the load view repeats the request for the same order.
            case R.id.activity_order_details_loadview:
                mLoadview.setState(0);
                presenter.getOrderDetails(sequenceId);
                break;
            case R.id.activity_order_details_watch:
                // The trial or watch action passes only the program set id, taken from contentId.
                Bundle bundle = new Bundle();
                PlayData playData = new PlayData();
                playData.setProgramSetId(contentId);
                bundle.putSerializable("PlayData", playData);
                PlayDetailActivity.start(OrderDetailsActivity.this, bundle, "订单", "订单详情试看", contentName);
                break;
            case R.id.activity_order_details_buy:
                // Users flagged as not allowed to subscribe get a toast, whatever the button
                // shows.
                if (userInfo != null && userInfo.getNotAllowSub()) {
                    ToastUtils.showToast(this, "您已经是会员了，请勿重复订购！");
                } else if (mBuyBtn.getText().toString().equals(resources.getString(R.string.order_pay).toString())) {
                    Intent intent = new Intent(this, OrderPayActivity.class);
                    PayBean payBean = new PayBean(sequenceId, businessType, merchantCode);
                    intent.putExtra("payBean", payBean);
                    startActivity(intent);
                } else {
                    if (businessType.equals("MEMBER")) {
                        startActivity(new Intent(this, OpenVipActivity.class));
                    } else {
                        // Authenticates the content with two empty extra arguments; the outcome
                        // arrives in onAuthenticResult or onAuthenticFailure.
                        presenter.authenticate(contentId, "", "");
                    }
                }
                break;
        }
    }

    @Override
    public final void showOrderDetails(OrderDetailsBean order) {
        // Switches the load view to state 4 once details are in hand.
        mLoadview.setState(4);
        // GAME orders hide both buttons. The button logic below covers only MEMBER and VIDEO, so
        // the buttons stay hidden for GAME.
        if (businessType.equals("GAME")) {
            mBuyBtn.setVisibility(View.GONE);
            mWatchBtn.setVisibility(View.GONE);
        }
        // For memberships the type label is a fixed string and the name is the product name;
        // contentId is left unset here.
        if (businessType.equals("MEMBER")) {
            mOrderType.setText(getString(R.string.order_buy_type_member));
            mOrderName.setText(order.getProductName());
        } else {
            mOrderType.setText(order.getProductName());
            mOrderName.setText(order.getContentName());
            contentId = order.getContentId();
            contentName = order.getContentName();
        }
        // The server's order time takes precedence over the extra. The same check repeats further
        // down with the same effect.
        if (!TextUtils.isEmpty(order.getOrderTime())) {
            orderTime = order.getOrderTime();
        }
        mOrderState.setText(stateNames.get(order.getState()));
        mOrderPrice.setText(FormatUtils.buildMoneySpan(this, order.getPrice()));
        // Remaining validity comes from the expireNum extra, while the validity end date comes
        // from the order. The end date is shown only for PAID orders.
        mOrderRemainIndate.setText(getString(R.string.order_remain_indate) + FormatUtils.formatDateTimeToChineseDate(expireNum));
        mOrderIndate.setText(getString(R.string.order_indate) + FormatUtils.formatDateTimeToChineseDate(order.getEndTime()));
        if (order.getState().equals("PAID")) {
            mOrderIndate.setVisibility(View.VISIBLE);
        } else {
            mOrderIndate.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(order.getOrderTime())) {
            orderTime = order.getOrderTime();
        }
        // Payment type text is looked up in the shared static map; NONE maps to an empty label.
        mOrderPayType.setText(payTypeNames.get(order.getOrderPayType()));
        mOrderNum.setText(getString(R.string.order_num) + sequenceId);
        mOrderCreatTime.setText(getString(R.string.order_buy_time) + FormatUtils.formatDateTimeToChineseDateTime(orderTime));
        ImageLoader2.getInstance().showImage(this, order.getImgAddr(), mOrderPoster);
        // MEMBER orders never show the watch button. FAILED or REFUND offers buying again, PEND
        // offers payment (a click then opens OrderPayActivity), and PAID offers renewing.
        if (businessType.equals("MEMBER")) {
            if (order.getState().equals("FAILED") || order.getState().equals("REFUND")) {
                mWatchBtn.setVisibility(View.GONE);
                mBuyBtn.setVisibility(View.VISIBLE);
                mBuyBtn.setText(resources.getText(R.string.order_buy2).toString());
                mBuyBtn.setTextColor(resources.getColor(R.color.colorPrimary));
                mBuyBtn.setBackgroundResource(R.drawable.selector_btn_bg_blue_border_transparent);
            } else if (order.getState().equals("PEND")) {
                mWatchBtn.setVisibility(View.GONE);
                mBuyBtn.setVisibility(View.VISIBLE);
                mBuyBtn.setText(resources.getText(R.string.order_pay).toString());
                mBuyBtn.setTextColor(resources.getColor(R.color.white));
                mBuyBtn.setBackgroundResource(R.drawable.selector_btn_bg_blue_deepgray);
            } else if (order.getState().equals("PAID")) {
                mWatchBtn.setVisibility(View.GONE);
                mBuyBtn.setVisibility(View.VISIBLE);
                mBuyBtn.setText(resources.getText(R.string.order_rebuy_now).toString());
                mBuyBtn.setTextColor(resources.getColor(R.color.colorPrimary));
                mBuyBtn.setBackgroundResource(R.drawable.selector_btn_bg_blue_border_transparent);
            }
        } else if (businessType.equals("VIDEO")) {
            if (order.getState().equals("FAILED") || order.getState().equals("REFUND")) {
                mWatchBtn.setVisibility(View.GONE);
                mBuyBtn.setVisibility(View.VISIBLE);
                mBuyBtn.setText(resources.getText(R.string.order_buy2).toString());
                mBuyBtn.setTextColor(resources.getColor(R.color.colorPrimary));
                mBuyBtn.setBackgroundResource(R.drawable.selector_btn_bg_blue_border_transparent);
            } else if (order.getState().equals("PEND")) {
                mWatchBtn.setVisibility(View.VISIBLE);
                mWatchBtn.setText(resources.getText(R.string.order_try_to_watch).toString());
                mWatchBtn.setTextColor(resources.getColor(R.color.font_color_gray));
                mWatchBtn.setBackgroundResource(R.drawable.selector_btn_bg_gray_border);
                mBuyBtn.setVisibility(View.VISIBLE);
                mBuyBtn.setText(resources.getText(R.string.order_pay).toString());
                mBuyBtn.setTextColor(resources.getColor(R.color.white));
                mBuyBtn.setBackgroundResource(R.drawable.selector_btn_bg_blue_deepgray);
            } else if (order.getState().equals("PAID")) {
                // A PAID video whose isExpire is "FAILED" gets the same buy-again button as a
                // closed order. Otherwise only the watch button is shown.
                if (order.getIsExpire().equals("FAILED")) {
                    mWatchBtn.setVisibility(View.GONE);
                    mBuyBtn.setVisibility(View.VISIBLE);
                    mBuyBtn.setText(resources.getText(R.string.order_buy2).toString());
                    mBuyBtn.setTextColor(resources.getColor(R.color.colorPrimary));
                    mBuyBtn.setBackgroundResource(R.drawable.selector_btn_bg_blue_border_transparent);
                } else {
                    mWatchBtn.setVisibility(View.VISIBLE);
                    mWatchBtn.setText(resources.getText(R.string.order_watch).toString());
                    mWatchBtn.setTextColor(resources.getColor(R.color.colorPrimary));
                    mWatchBtn.setBackgroundResource(R.drawable.selector_btn_bg_blue_border_transparent);
                    mBuyBtn.setVisibility(View.GONE);
                }

            }
        }

    }

    @Override
    public final void showLoading() {
        // Load view state 2 is set whenever the presenter reports loading.
        mLoadview.setState(2);
    }

    @Override
    public final void onAuthenticResult(boolean isVip, AuthenticBean authenticBean) {
        // A VIP result only shows a toast; otherwise an order is prepared for the first product in
        // the list.
        if (isVip) {
            ToastUtils.showToast(this, "该片无需购买！");
        } else {
            Intent intent = new Intent(this, CreateOrderActivity.class);
            AuthenticBean.ProductlistEntity entity = authenticBean.getProductlist().get(0);
            CreateOrderParams createOrderParams = new CreateOrderParams();
            createOrderParams.setProductId(entity.getProductId());
            createOrderParams.setContentId(entity.getContentId());
            createOrderParams.setProductName(entity.getName());
            //解析imgAddr
            String imgAddr = entity.getImgAddr();
            String productIconUrl = "";
            try {
                JSONObject jsonObject = new JSONObject(imgAddr);
                productIconUrl = jsonObject.getString("tvProductImg");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            createOrderParams.setProductIcon(productIconUrl);
            createOrderParams.setProductPrice(entity.getPayPrice());
            createOrderParams.setExpireDateDesc(entity.getExpireDateDesc());
            createOrderParams.setPpCycleNum(entity.getPpCycleNum());
            createOrderParams.setPpCycleUnit(entity.getPpCycleUnit());
            // Fixed as VIDEO because only non-MEMBER orders reach authenticate from the buy
            // button.
            createOrderParams.setBusinessType("VIDEO");
            createOrderParams.setStartTime(entity.getStartTime());
            createOrderParams.setEndTime(entity.getEndTime());
            CreateOrderParams.Ticket ticket = new CreateOrderParams.Ticket();
            //解析eTicket
            String eticket = entity.getEticket();
            try {
                JSONObject jsonObject = new JSONObject(eticket);
                ticket.setTicketNo(jsonObject.getString("ticketNo"));
                ticket.setTicketPrice(jsonObject.getString("price"));
                createOrderParams.setTicket(ticket);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // No PlayData is passed, since the order starts from the order details screen and not
            // from playback.
            createOrderParams.setPlayData(null);

            intent.putExtra("createOrderParams", createOrderParams);
            startActivity(intent);
        }
    }

    @Override
    public final void onAuthenticFailure() {
        // Authentication failure only shows a toast; the screen keeps its buttons for another try.
        ToastUtils.showToast(this, "鉴权失败！");
    }

    @Override
    public final void showError() {
        // Load view state 3 is set on error. Tapping the load view then retries through onClick.
        mLoadview.setState(3);
    }
}
