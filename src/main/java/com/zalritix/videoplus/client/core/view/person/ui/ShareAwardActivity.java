/*
 * Builds the share screen: a personal share link made from the stored user, sent as a web page to
 * a WeChat chat or to the timeline, plus a QR image shown in a dialog. onCreate does all the
 * setup, and the click listeners later read the shareUrl, qrBitmap and wxApi it filled in. A
 * string comparison in onCreate chooses between an invite-code form, which the presenter drives
 * through the view callbacks below, and a styled share tip. Each callback dismisses the loading
 * dialog when there is one and then toggles the invite views. onDestroy closes any QR dialog that
 * is still showing.
 */
package com.zalritix.videoplus.client.core.view.person.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.zalritix.videoplus.client.BaseToolbarActivity;
import com.zalritix.videoplus.client.analytics.Analytics;
import com.zalritix.videoplus.client.core.bean.login.UserInfoBean;
import com.zalritix.videoplus.client.core.person.AccountContract;
import com.zalritix.videoplus.client.core.friend.wechat.WXApiFactory;
import com.zalritix.videoplus.client.core.profile.InvitePresenter;
import com.zalritix.videoplus.client.core.user.UserInfoService;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.statistics.StatisticsReporter;
import com.zalritix.videoplus.client.utils.BitmapUtil;
import com.zalritix.videoplus.client.utils.LoadingDialog;
import com.zalritix.videoplus.client.utils.ServerUrls;
import com.zalritix.videoplus.client.utils.ShareUtils;
import com.zalritix.videoplus.client.utils.ToastUtils;

import java.util.List;

public class ShareAwardActivity extends BaseToolbarActivity implements AccountContract.ShareAwardView {

    static final String TAG = ShareAwardActivity.class.getSimpleName();

    @BindView(R.id.tv_share_tips)
    TextView share_tip;
    @BindView(R.id.tv_other_add)
    TextView otherAdd;
    /**
     * Filled in onCreate and read by the share listeners. faceImageUrl stays null when the user
     * has no face image, and shareContent is the title used for timeline shares.
     */
    String shareUrl,faceImageUrl,userName,shareContent;
    @BindView(R.id.tv_shareWX)
    TextView share_wx;
    @BindView(R.id.tv_shareFC)
    TextView share_fc;
    @BindView(R.id.tv_shareQR)
    TextView share_qr;

    @BindView(R.id.tv_js_invite_tips)
    TextView jsInviteTip;
    @BindView(R.id.tv_invite_success)
    TextView invite_success;
    @BindView(R.id.rl_js_invite)
    RelativeLayout jsInvite;
    @BindView(R.id.btn_invite_share)
    Button invite_btn;
    @BindView(R.id.et_invite_share)
    EditText invite_edit;


    private List<PackageInfo> installedPackages;
    Context context;
    Dialog qrDialog;
    Bitmap qrBitmap;
    ImageView qrImageView;
    IWXAPI wxApi = null;
    /**
     * Checked only once in onCreate, so installing the app while this screen stays open changes
     * nothing until the activity is recreated. Both share listeners send only when this is true.
     */
    boolean wxInstalled = false;
    String shareChannel = "";
    /**
     * Edge length in pixels of the square share thumbnail: the launcher icon is scaled to 110 by
     * 110.
     */
    private final int thumbSize = 110;

    AccountContract.Presenter presenter;
    private LoadingDialog loadingHelper;
    private String shareTipText = "快让小伙伴下载客户端\n友谊的小船变巨轮，快将专属链接分享给好友吧";
    /**
     * Must not exceed shareTipText's length, or the setSpan calls below throw.
     */
    private int shareTipSplitIndex = 10;

    // Unique transaction id for a WeChat request
    private static String buildTransaction(final String type) {
        return type + System.currentTimeMillis();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        context = this;

        wxApi = WXApiFactory.getApi(this);
        wxInstalled = wxApi.isWXAppInstalled();

        // The presenter gets this activity as its view and is created in both branches, but only
        // the invite-form branch calls it here.
        presenter = new InvitePresenter(this);
        // Both branches start with the invite container and its tip hidden. They differ only in
        // whether the share tip is styled or the invite form is wired up.
        if ("TPJS".equals("TPSJYL")) {
            jsInvite.setVisibility(View.GONE);
            jsInviteTip.setVisibility(View.GONE);
            share_tip.setVisibility(View.GONE);
            otherAdd.setVisibility(View.GONE);
            // loadingHelper is created only in this branch, which is why every view callback
            // checks it for null before dismissing it.
            loadingHelper = new LoadingDialog(this);
            loadingHelper.show();
            presenter.checkInviteStatus();
            invite_btn = (Button) findViewById(R.id.btn_invite_share);
            invite_edit = (EditText) findViewById(R.id.et_invite_share);
            invite_success = (TextView) findViewById(R.id.tv_invite_success);
            invite_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    String code = invite_edit.getText().toString();
                    // Empty codes and codes shorter than 8 characters get a toast and never reach
                    // the presenter. For example, a 7-character code stops here, while an
                    // 8-character code is submitted.
                    if (TextUtils.isEmpty(code) || code.length() < 8) {
                        ToastUtils.showToast(ShareAwardActivity.this,"请输入正确的员工号");
                    } else {
                        presenter.submitInviteCode(code);
                    }
                }
            });
        } else {
            jsInvite.setVisibility(View.GONE);
            jsInviteTip.setVisibility(View.GONE);
            share_tip.setVisibility(View.VISIBLE);
            otherAdd.setVisibility(View.VISIBLE);

            SpannableString spannableString = new SpannableString(shareTipText);
            // With shareTipSplitIndex at 10, the 10 characters of the first line (indexes 0 to 9)
            // get full size and black. Index 10, the newline, through to the end get 0.7 size and
            // gray. Span ends are exclusive.
            spannableString.setSpan(new RelativeSizeSpan(1), 0, shareTipSplitIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new RelativeSizeSpan(0.7f), shareTipSplitIndex, shareTipText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.font_color_black)), 0, shareTipSplitIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.font_color_gray)), shareTipSplitIndex, shareTipText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            share_tip.setText(spannableString);
        }
        setToolbarTitle(getString(R.string.my_award));

        // The stored user is read without a null check, so a user must exist when this screen
        // opens.
        UserInfoBean userInfo = UserInfoService.getInstance().getUserInfo();
        StringBuffer stringBuffer = new StringBuffer();
        if (TextUtils.isEmpty(userInfo.getNickName())) {
            userName = userInfo.getPhoneNo();
        } else {
            userName = userInfo.getNickName();
        }

        String bimsShareUploadUrl = ServerUrls.getInstance().getUrl("BIMS_SHARE_UPLOAD_URL");
        // Only a null face image leaves out imageUrl; an empty string is still appended. Both
        // values are percent-encoded, so a name "a b" becomes userName=a%20b.
        if (null != userInfo.getFaceImg()) {
            faceImageUrl = userInfo.getFaceImg();
            stringBuffer.append(bimsShareUploadUrl).append("?userName=").append(Uri.encode(userName)).append("&imageUrl=").append(Uri.encode(faceImageUrl));
        } else {
            stringBuffer.append(bimsShareUploadUrl).append("?userName=").append(Uri.encode(userName));
        }
        shareUrl = new String(stringBuffer);
        installedPackages = getPackageManager().getInstalledPackages(0);
        String phoneapk = ServerUrls.getInstance().getUrl("BIMS_PHONEAPK");
        // qrBitmap is prepared once here, with the decoded launcher icon passed as the default,
        // and every QR dialog reuses it.
        qrBitmap = BitmapUtil.loadBitmapOrDefault(phoneapk, BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        shareContent = getResources().getString(R.string.share_hjt_content);

        //微信好友
        share_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (wxInstalled) {
                    shareChannel = getString(R.string.share_weixin);
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = shareUrl;
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = getResources().getString(R.string.share_hjt_content);
                    Bitmap myBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                    // The icon is scaled to thumbSize before it is PNG-encoded as thumbData. The
                    // full-size original is recycled right away because only the scaled copy is
                    // used.
                    Bitmap bmp = Bitmap.createScaledBitmap(myBitmap, thumbSize, thumbSize, true);
                    myBitmap.recycle();
                    msg.thumbData = ShareUtils.bitmapToPngBytes(bmp);

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // The prefix differs per channel ("shareAward_circle" for the timeline), and
                    // buildTransaction appends the current time in milliseconds.
                    req.transaction = buildTransaction("shareAward_weixin");
                    req.message = msg;
                    // The timeline listener below differs from this one only in its scene,
                    // transaction prefix and shareChannel. Both titles come from the same string
                    // resource.
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    wxApi.sendReq(req);

                } else {
                    Toast.makeText(ShareAwardActivity.this, "未安装微信客户端，请先安装", Toast.LENGTH_SHORT).show();
                }
            }
        });

        //微信朋友圈
        share_fc.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (wxInstalled) {
                    shareChannel = getString(R.string.share_circle);
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = shareUrl;
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = shareContent;
                    Bitmap myBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                    Bitmap bmp = Bitmap.createScaledBitmap(myBitmap, thumbSize, thumbSize, true);
                    myBitmap.recycle();
                    msg.thumbData = ShareUtils.bitmapToPngBytes(bmp);

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("shareAward_circle");
                    req.message = msg;
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                    wxApi.sendReq(req);
                } else {
                    Toast.makeText(ShareAwardActivity.this, "未安装微信客户端，请先安装", Toast.LENGTH_SHORT).show();
                }
            }
        });

        //弹框二维码
        share_qr.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // A new view and dialog are built on every click. qrDialog keeps only the latest
                // one, so that onDestroy can dismiss it.
                LayoutInflater inflater1 = LayoutInflater.from(context);
                View view = inflater1.inflate(R.layout.dialogs_award_share, null);
                qrImageView = (ImageView) view.findViewById(R.id.dialogs_award_picture);
                qrImageView.setImageBitmap(qrBitmap);
                //对话框
                AlertDialog.Builder builder = new AlertDialog.Builder(ShareAwardActivity.this, R.style.alertdialog_loading);
                qrDialog = builder.create();
                qrDialog.setCancelable(true);
                qrDialog.setCanceledOnTouchOutside(true);
                qrDialog.show();
                // Set after show(), because showing an AlertDialog installs its own layout in the
                // window, which would replace a view set earlier.
                qrDialog.getWindow().setContentView(view);
                String resultString = "pushtype=" + getString(R.string.share_qrcode) + "&result=0";
                // The event is reported as soon as the dialog opens, with result=0 in its string,
                // whatever the user then does with the QR image.
                StatisticsReporter.getInstance().reportEvent("605", "Push", resultString);
                Analytics.onEvent(context, "U_Push");
            }
        });
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_award_layout;
    }

    /**
     * Makes the container visible itself, since onCreate hid it, then shows only the success text
     * in place of the tip, button and input.
     */
    @Override
    public final void showInviteSuccess() {
        if (null != loadingHelper) {
            loadingHelper.dismiss();
        }
        jsInvite.setVisibility(View.VISIBLE);
        jsInviteTip.setVisibility(View.GONE);
        invite_success.setVisibility(View.VISIBLE);
        invite_btn.setVisibility(View.GONE);
        invite_edit.setVisibility(View.GONE);
    }

    @Override
    public final void hideKeyboardAndShowSuccess() {
        if (null != loadingHelper) {
            loadingHelper.dismiss();
        }
        // Unlike showInviteSuccess, this leaves jsInvite untouched and relies on the form already
        // being visible. The soft keyboard is toggled with HIDE_NOT_ALWAYS.
        InputMethodManager manager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.toggleSoftInput(0,
                InputMethodManager.HIDE_NOT_ALWAYS);
        jsInviteTip.setVisibility(View.GONE);
        invite_success.setVisibility(View.VISIBLE);
        invite_btn.setVisibility(View.GONE);
        invite_edit.setVisibility(View.GONE);
    }

    @Override
    public final void showInviteForm() {
        if (null != loadingHelper) {
            loadingHelper.dismiss();
        }
        jsInvite.setVisibility(View.VISIBLE);
        jsInviteTip.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showNetworkError() {
        if (null != loadingHelper) {
            loadingHelper.dismiss();
        }
        // Shows the same form as showInviteForm so a code can still be entered, then adds the
        // no-network toast.
        jsInvite.setVisibility(View.VISIBLE);
        jsInviteTip.setVisibility(View.VISIBLE);
        showToast(R.string.toast_no_network);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so that a showing QR dialog is not left attached to the
        // window of a finished activity.
        if (null != qrDialog && qrDialog.isShowing()) {
            qrDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
