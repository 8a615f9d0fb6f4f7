/*
 * Phone-number login screen: it requests an SMS code, then submits the phone number and code, or
 * starts a trial login. Button clicks build request parameters and send them through
 * RetrofitClient's user-center API. The work runs on an IO thread, and results are delivered on
 * the main thread to callbacks that wrap the presenter's apiCall. The LoginView methods below undo
 * the in-flight UI state. The field countdown is shared by a background ticker thread and the
 * main-thread countdownHandler, which drives the resend label on the code button.
 */
package com.zalritix.videoplus.client.core.view.load;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalritix.videoplus.client.App;
import com.zalritix.videoplus.client.BaseActivity;
import com.zalritix.videoplus.client.MainActivity;
import com.zalritix.videoplus.client.core.contract.login.LoginContract;
import com.zalritix.videoplus.client.core.user.UserInfoService;
import com.zalritix.videoplus.client.core.bean.login.UserInfoBean;
import com.zalritix.videoplus.client.core.friend.ApiCall;
import com.zalritix.videoplus.client.core.friend.ValidateCodeCallback;
import com.zalritix.videoplus.client.core.friend.GetValidateCodeCallback;
import com.zalritix.videoplus.client.core.friend.JsLoginCallback;
import com.zalritix.videoplus.client.core.friend.SuperLoginCallback;
import com.zalritix.videoplus.client.core.presenter.login.LoginPresenter;
import com.zalritix.videoplus.client.core.presenter.login.LoginCallbackSubmit;
import com.zalritix.videoplus.client.core.presenter.login.LoginCallbackIdentify;
import com.zalritix.videoplus.client.core.presenter.login.LoginCallbackTrial;
import com.zalritix.videoplus.client.core.retrofit.IUserCenterApi;
import com.zalritix.videoplus.client.core.retrofit.RetrofitClient;
import com.zalritix.videoplus.client.message.MessageEvent;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.utils.DeviceUtils;
import com.zalritix.videoplus.client.utils.ToastUtils;
import com.zalritix.videoplus.client.utils.ServerUrls;
import com.zalritix.videoplus.client.utils.SpUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginActivity extends BaseActivity implements LoginContract.LoginView {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_identify)
    EditText etIdentify;
    @BindView(R.id.progressbar_identify)
    ProgressBar progressbarIdentify;
    @BindView(R.id.progressbar_submit)
    ProgressBar progressbarSubmit;
    @BindView(R.id.bt_identify)
    Button btIdentify;
    @BindView(R.id.bt_submit)
    Button btSubmit;
    @BindView(R.id.bt_trial)
    Button btTrial;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.tv_login_tip)
    TextView tvLoginTip;
    @BindView(R.id.iv_china_mobile)
    ImageView ivChinaMobile;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.iv_family)
    ImageView ivFamily;
    @BindView(R.id.shishiBtn)
    RelativeLayout shishiBtn;

    /**
     * Created in onCreate; its apiCall and the presenter itself are passed into every request
     * callback, so clicks depend on onCreate having run first.
     */
    private LoginPresenter presenter;
    private String phoneNumber;
    private String identifyCode;
    /**
     * Written by the main-thread handler and read by the ticker thread, hence volatile. 60 means
     * no countdown has run since the last code request. Below 0 means the countdown finished or
     * the screen was destroyed.
     */
    private volatile int countdown = 60;
    /**
     * Comes from the "type" extra and defaults to 0. It decides whether the trial button starts a
     * trial login or just closes the screen, and where a successful login leads.
     */
    private int loginType;
    /**
     * Comes from the "types" extra and defaults to 1; only the TPJS/TPBJ branch of onLoginSuccess
     * reads it.
     */
    private int types;
    /**
     * Time of the last back press, used for the press-twice-to-exit check in onBackPressed.
     */
    private long lastBackPressTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // The app type of this build is fixed to "TPSJYL"
        if ("TPSJYL".equals("TPJS")) {
            ivChinaMobile.setVisibility(View.VISIBLE);
            tvLoginTip.setVisibility(View.GONE);
            ivFamily.setVisibility(View.VISIBLE);
        } else {
            tvLoginTip.setVisibility(View.GONE);
        }
        // With the fixed app type this condition is false, so the saved phone number is not
        // prefilled here.
        if ("TPSJYL".equals("TPBJ") || "TPSJYL".equals("TPJS")) {
            String phoneNumber = loadPhoneNumber(false, "");
            if (!TextUtils.isEmpty(phoneNumber)) {
                etPhone.setText(phoneNumber);
            }
        }

        presenter = new LoginPresenter(this);
        // A missing extra gives 0, which selects the trial-login behaviour below.
        loginType = getIntent().getIntExtra("type", 0);
        types = getIntent().getIntExtra("types", 1);
        if ("TPSJYL".equals("TPJS") || "TPSJYL".equals("TPBJ")) {
            btTrial.setVisibility(View.GONE);
        } else {
            btTrial.setVisibility(View.VISIBLE);
        }
        if (loginType == 0) {
            btTrial.setText(R.string.login_try);
        } else {
            btTrial.setText(R.string.cancel);
        }
    }

    /**
     * One method both writes and reads the "phoneNumber" entry in the "loginphone" preferences.
     * With isSave true it stores the given number and returns an empty string. Otherwise it
     * ignores the argument and returns the stored number, or an empty string if none was saved.
     */
    private String loadPhoneNumber(boolean isSave, String phoneNumber) {
        if (isSave) {
            @SuppressLint("WrongConstant") SharedPreferences loadPhoneNumber = getSharedPreferences("loginphone",
                MODE_MULTI_PROCESS);
            SharedPreferences.Editor editor = loadPhoneNumber.edit();
            editor.putString("phoneNumber", phoneNumber);
            // commit writes synchronously, so the value is stored before onLoginSuccess finishes
            // the activity.
            editor.commit();
            return "";
        } else {
            @SuppressLint("WrongConstant") SharedPreferences phoneNum = getSharedPreferences("loginphone",
                MODE_MULTI_PROCESS);
            return phoneNum.getString("phoneNumber", "");
        }
    }

    @OnClick({R.id.bt_identify, R.id.bt_submit, R.id.bt_trial})
    public void onClick(View v) {
        // Both inputs are re-read and trimmed on every click, so validation always sees the
        // current text.
        phoneNumber = etPhone.getText().toString().trim();
        identifyCode = etIdentify.getText().toString().trim();
        switch (v.getId()) {
            case R.id.bt_identify:
                // Resetting to 60 marks "no countdown running yet"; onLoginFailed relies on this
                // to keep the code button usable.
                countdown = 60;
                // The number must be exactly 11 digits after trimming: "12345678901" passes, while
                // "1234567890" or "+1234567890" shows the error toast.
                if (!TextUtils.isEmpty(phoneNumber) && Pattern.matches("^\\d{11}$", phoneNumber)) {
                    btIdentify.setVisibility(View.GONE);
                    progressbarIdentify.setVisibility(View.VISIBLE);
                    ApiCall apiCall = presenter.apiCall;
                    LoginCallbackIdentify observer = new LoginCallbackIdentify(presenter);
                    Map<String, String> params = new HashMap<>();
                    params.put("phoneNo", phoneNumber);
                    // With the fixed app type this branch always runs, sending phoneNo with type
                    // "4" to getValidateCode.
                    if (!"TPSJYL".equals("TPJS") && !"TPSJYL".equals("TPBJ")) {
                        params.put("type", "4");
                        // The network call runs on the IO scheduler and the callback on the main
                        // thread, because the resulting view updates must happen on the UI thread.
                        RetrofitClient.getInstance().getUserCenterApi().getValidateCode(params)
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new GetValidateCodeCallback(apiCall, IUserCenterApi.UC.getValidateCode, observer));
                    } else {
                        if ("TPSJYL".equals("TPBJ")) {
                            params.put("msgType", "bjydLogin");
                        } else {
                            params.put("msgType", "superLogin");
                        }
                        RetrofitClient.getInstance().getUserCenterApi().getJsValidateCode(params)
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ValidateCodeCallback(apiCall, IUserCenterApi.UC.getValidateCode, observer));
                    }
                } else {
                    showToast(R.string.phone_incorrect);
                }
                break;
            case R.id.bt_submit:
                DeviceUtils.hideKeyboard(this);
                // Submit needs a non-empty code and the same 11-digit phone rule as the code
                // request.
                if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(identifyCode) ||
                    !Pattern.matches("^\\d{11}$", phoneNumber)) {
                    showToast(R.string.phoneorcode_incorrect);
                } else {
                    // Both buttons stay disabled while the request is in flight to block duplicate
                    // submits; onLoginSuccess or onLoginFailed turns them back on.
                    btSubmit.setVisibility(View.INVISIBLE);
                    btSubmit.setClickable(false);
                    btIdentify.setClickable(false);
                    progressbarSubmit.setVisibility(View.VISIBLE);
                    ApiCall apiCall = presenter.apiCall;
                    LoginCallbackSubmit observer = new LoginCallbackSubmit(presenter);
                    Map<String, String> params = new HashMap<>();
                    UserInfoBean userInfo = UserInfoService.getInstance().getUserInfo();
                    // The anonymous uid is sent only when UserInfoService already holds a user.
                    if (userInfo != null) {
                        params.put("uid", "" + userInfo.getAnonyUid());
                    }
                    params.put("validateCode", identifyCode);
                    params.put("userSource", "1");
                    params.put("version", DeviceUtils.getAppVersion());
                    ServerUrls.getInstance();
                    params.put("domain", ServerUrls.getUrl("BIMS_DOMAIN"));
                    // With the fixed app type the phone number is sent as userName to
                    // userSuperLogin.
                    if (!"TPSJYL".equals("TPJS") && !"TPSJYL".equals("TPBJ")) {
                        params.put("userName", phoneNumber);
                        RetrofitClient.getInstance().getUserCenterApi().userSuperLogin(params)
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SuperLoginCallback(apiCall, IUserCenterApi.UC.userSuperLogin, observer));
                    } else {
                        params.put("phoneNo", phoneNumber);
                        params.put("deviceType", "MOBILE");
                        RetrofitClient.getInstance().getUserCenterApi().doJsLogin(params)
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new JsLoginCallback(apiCall, IUserCenterApi.UC.userSuperLogin, observer));
                    }
                }
                break;
            case R.id.bt_trial:
                // The same button was labelled "try" or "cancel" in onCreate according to
                // loginType, so this branch matches its label.
                if (loginType == 0) {
                    presenter.apiCall.trialLogin(new LoginCallbackTrial(presenter));
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void goToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onLoginSuccess() {
        btSubmit.setVisibility(View.VISIBLE);
        btSubmit.setClickable(true);
        btIdentify.setClickable(true);
        progressbarSubmit.setVisibility(View.GONE);

        // When the screen was opened without a type, login also marks the guide as seen and opens
        // the main screen. Otherwise, with the fixed app type, it only posts event 1003 and
        // returns to whatever screen lies below.
        if (loginType == 0) {
            SpUtils.getInstance().saveBoolean(this, "IS_GUIDED", true);
            EventBus.getDefault().post(new MessageEvent(1003));
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        } else {
            if ("TPSJYL".equals("TPJS") || "TPSJYL".equals("TPBJ")) {
                if (types == 0) {
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                } else {
                    EventBus.getDefault().post(new MessageEvent(1003));
                }
            } else {
                EventBus.getDefault().post(new MessageEvent(1003));
            }
        }
        // Saves the number from the logged-in user info, not the typed text, so this expects
        // UserInfoService to hold a user once login succeeds.
        loadPhoneNumber(true, UserInfoService.getInstance().getUserInfo().getPhoneNo());
        finish();
    }

    @Override
    public void onValidateCodeSent() {
        showToast(R.string.get_identify_code_success);
        btIdentify.setVisibility(View.VISIBLE);
        progressbarIdentify.setVisibility(View.GONE);
        btIdentify.setClickable(false);
        // The ticker thread only posts a message once per second; all label and countdown changes
        // happen in countdownHandler on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The loop stops once the handler has pushed countdown below 0 or onDestroy has
                // set it to -1. For example, starting at 60 it posts about 61 ticks, showing 60
                // down to 1 and then restoring the label.
                while (countdownHandler != null && countdown >= 0) {
                    countdownHandler.sendMessage(new Message());
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    @Override
    public void onValidateCodeFailed() {
        showToast(R.string.get_identify_code_failed);
        btIdentify.setVisibility(View.VISIBLE);
        progressbarIdentify.setVisibility(View.GONE);
    }

    @Override
    public void onLoginFailed(String errorMessage) {
        // Restores the controls that submit disabled.
        btSubmit.setVisibility(View.VISIBLE);
        btSubmit.setClickable(true);
        // The code button stays disabled while a resend countdown is still running.
        btIdentify.setClickable(countdown < 0 || countdown == 60);
        progressbarSubmit.setVisibility(View.GONE);
        // Empty messages and any message containing "Exception" or "exception" are not shown to
        // the user.
        if (!TextUtils.isEmpty(errorMessage)) {
            if (!errorMessage.contains("Exception") && !errorMessage.contains("exception")) {
                ToastUtils.showToast(this, errorMessage);
            }
        }
    }

    /**
     * Each tick shows the value before decrementing. count 60 shows "60" plus the time tip and
     * leaves countdown at 59; count 0 or lower resets the label to "get code", re-enables the
     * button and leaves countdown below 0.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            int count = countdown--;
            if (count > 0) {
                String s = count + getResources().getString(R.string.time_tip);
                btIdentify.setText(s);

            } else {
                btIdentify.setText(R.string.get_code);
                btIdentify.setClickable(true);
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Ends the ticker loop and drops pending ticks so nothing runs after the screen is gone.
        countdown = -1;
        // Removes queued ticks so the handler does not touch views after the activity is gone.
        countdownHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // With the fixed app type this is false, so back behaves normally. Otherwise a second
        // press within 1000 ms exits the app and the first one only shows a hint.
        if ("TPSJYL".equals("TPJS") || "TPSJYL".equals("TPBJ")) {
            if (System.currentTimeMillis() - lastBackPressTime > 1000) {
                lastBackPressTime = System.currentTimeMillis();
                showToast(R.string.toast_exit_app_press_more);
            } else {
                App.getInstance().exitApp();
            }
        } else {
            super.onBackPressed();
        }
    }
}
