/*
 * Hosts the plugin detail screen: a flipper of background pages with position dots, a progress bar
 * paired with a running mascot, a loading dialog and a button that starts the local plugin.
 * onCreate builds a PluginPresenter. From then on the presenter drives the screen through the
 * View2 methods here, while the activity forwards touches, back presses and lifecycle events to
 * it. The static start methods either open this activity directly or pass launch parameters to
 * PluginPresenter.launch.
 */
package cn.elreza.ko.plugin.sdk.mvp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.elreza.ko.plugin.sdk.R;
import cn.elreza.ko.plugin.sdk.customview.BackgroundPageView;
import cn.elreza.ko.plugin.sdk.customview.LoadingDialog;
import cn.elreza.ko.plugin.sdk.customview.LoopViewFlipper;
import cn.elreza.ko.plugin.sdk.customview.OnlyHeadProgressBar;
import cn.elreza.ko.plugin.sdk.utils.AppContext;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;

public class KoPluginDetailActivity extends Activity implements DetailContract.View2 {

    private DetailContract.Presenter mPresenter;

    private static final String TAG = KoPluginDetailActivity.class.getSimpleName();
    /**
     * 插件已安装的ACTION
     */
    public final static String PLUGIN_ADDED = "cn.elreza.ko.plugin.PLUGIN_ADDED";
    /**
     * 插件安装失败的ACTION
     */
    public final static String PLUGIN_ADDED_FAILED = "cn.elreza.ko.plugin.PLUGIN_ADDED_FAILED";
    /**
     * 下载地址
     */
    public final static String DOWNLOAD_URL_KEY          = "download_url";
    /***
     * 保存下载路径的key
     */
    public final static String SAVE_PATH_KEY             = "save_path";
    /**
     * 入口所属渠道type
     */
    public static final String ENTRANCE_ID_KEY           = "entrance_id";
    /**
     * 默认入口类型
     */
    public static final int    ENTRANCE_ID_DEFALT        = 1;
    /**
     * 完成后的入口类型
     */
    public static final int    ENTRANCE_ID_FINISH        = 2;
    /**
     * 入口类型
     */
    public static final int    ENTRANCE_TYPE_ONE         = 101;
    public static final int    ENTRANCE_TYPE_TWO         = 102;

    private RelativeLayout mRootLyt;
    private LoopViewFlipper mViewFlipper;
    private ProgressBar mProBar;
    private Button mLocalStartButton;
    private ConcurrentHashMap<Integer,ImageView> mImageMap = new ConcurrentHashMap();
    private OnlyHeadProgressBar mMiguMascoPgb;
    /**
     * Time of the last back press in epoch ms. It is 0 until the first press, so the first press
     * never exits.
     */
    protected long oldPressTime = 0l;

    private LoadingDialog mloadingDialog;


    private void initData() {
        mPresenter.loadPluginInfo();
        mPresenter.loadBackgrounds();
    }

    private void initEvent() {
        // Needs initView to have run first, because mViewFlipper is null before that. The flipper
        // becomes the presenter's tick listener, and its touches go to the presenter, whose return
        // value decides whether each touch is consumed.
        mPresenter.bindFlipper(mViewFlipper);
        mViewFlipper.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mPresenter.onTouchEvent(event);
            }
        });

    }

    private void initParameter() {

    }

    private void initPresenter() {
        mPresenter = new PluginPresenter();
        mPresenter.attachView(this);
        mPresenter.handleIntent(getIntent());
    }

    private void initUtils(){
        // Stores the application context for code that reads AppContext, such as the shared Volley
        // queue in PluginNetworkLoader, so it must run before the presenter exists.
        AppContext.setAppContext(getApplicationContext());
    }

    private void initView() {
        mRootLyt = (RelativeLayout)findViewById(R.id.activity_detail_lyt_root);
        mViewFlipper = (LoopViewFlipper) findViewById(R.id.activity_detail_vf_detail);
        mProBar = (ProgressBar) findViewById(R.id.probar);
        mLocalStartButton = (Button)findViewById(R.id.localStartButton);

        mMiguMascoPgb = (OnlyHeadProgressBar)findViewById(R.id.migu_mascot_pro);
    }

    public static void startKoPluginDetailActivity(Context paramContext) {

        Intent intent = new Intent(paramContext, KoPluginDetailActivity.class);
        paramContext.startActivity(intent);

    }

    @Deprecated
    public static void startPluginWithEntranceType(Context context, Bundle bundle) {
        // Kept for callers that have no package name. It ends in PluginPresenter.launch with an
        // empty package and download URL, plugin type 1 and ENTRANCE_ID_DEFALT.
        startPluginWithEntranceType(context, "", bundle);
    }

    private static void startPluginWithEntranceType(Context context, String pluginPackageName, Bundle bundle) {
        startPluginWithEntranceType(context, pluginPackageName, "", 1, ENTRANCE_ID_DEFALT, bundle);
    }

    private static void startPluginWithEntranceType(Context context, String pluginPackageName, String downloadUrl,
                                                        int pluginType, int entranceId, Bundle extras) {
        PluginPresenter.launch(context, pluginPackageName, downloadUrl, pluginType, entranceId, extras);
    }

    @Override
    public void CreateBGView(JSONArray bglist) {
        // Adds one full-size page per background in list order, so flipper child i matches
        // background i. setCurrentNum comes before setPointCount so that each page lights its own
        // dot; with 3 backgrounds, the third page shows 50, 50 and 25.
        for(int i=0; i < bglist.length(); ++i){
            BackgroundPageView imageView = new BackgroundPageView(this);
            imageView.setCurrentNum(i);
            imageView.setPointCount(bglist.length());
            imageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            mViewFlipper.addView(imageView);
        }
    }

    @Override
    public void hideLoadingDialog() {
        // Hides, cancels and drops the dialog, so any later call, including the one from
        // onDestroy, does nothing.
        if (mloadingDialog != null) {
            mloadingDialog.hide();
            mloadingDialog.cancel();
            mloadingDialog = null;
        }
    }

    @Override
    public void onBackPressed() {
        long currentPressTime = System.currentTimeMillis();
        new StringBuilder("onBackPressed: currentPressTime: ").append(currentPressTime).append(" oldPressTime: ")
                .append(oldPressTime);
        // Two presses within 2000 ms exit. Example: presses at 10000 and 11500 ms are 1500 apart,
        // so the second exits; presses 3000 ms apart each only show the toast. The time is stored
        // on every press.
        if(currentPressTime - oldPressTime < 2000l){
        super.onBackPressed();
         }else{
             Toast.makeText(this,R.string.press_once_exit,Toast.LENGTH_SHORT).show();
        }
        oldPressTime = currentPressTime;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ko_plugin_detail);
        // Order matters: AppContext is set before the presenter is created, and the views are
        // found before initEvent binds them and initData asks the presenter to load.
        initUtils();
        initPresenter();
        initView();
        initEvent();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.release();
        hideLoadingDialog();

    }

    @Override
    protected void onPause() {
        super.onPause();
        mPresenter.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }



    @Override
    public void setDefultBG() {
        mRootLyt.setBackgroundResource(R.drawable.default_loading);
    }

    @Override
    public void setLocalModleUI() {
        mLocalStartButton.setVisibility(View.VISIBLE);

    }

    @Override
    public void setViewFilpperBGWithPositon(int index,Bitmap bitmap){
        // index must be a child already added by CreateBGView; otherwise getChildAt returns null
        // and the cast call throws.
        BackgroundPageView layout = (BackgroundPageView)mViewFlipper.getChildAt(index);
        layout.setBackGround(new BitmapDrawable(bitmap));
    }

    @Override
    public void showDialog() {
        // Any previous dialog is cancelled first, so at most one loading dialog is held.
        if (mloadingDialog != null) {
            mloadingDialog.cancel();
            mloadingDialog = null;
        }

        mloadingDialog = LoadingDialog.create(this);
        mloadingDialog.show();
    }

    @Override
    public void showNext() {
        mViewFlipper.showNext();
    }

    @Override
    public void showPrevious() {
        mViewFlipper.showPrevious();
    }

    @Override
    public void showToast(int strId){
        Toast.makeText(this,strId,Toast.LENGTH_LONG).show();
    }

    /**
     * 启动本地模块
     *
     */
    public void startLocalPlugin(View v) {
        // Forwards to the presenter; the button is made visible through setLocalModleUI.
        mPresenter.startLocalPlugin();
    }

    @Override
    public void updateProgress(int progress) {
        // Both bars get the same value, and the mascot bar reads it as a percentage.
        mMiguMascoPgb.setProgress(progress);
        mProBar.setProgress(progress);
    }
}
