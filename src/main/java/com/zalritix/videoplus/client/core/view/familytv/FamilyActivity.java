/*
 * Manages the family TVs linked to this user. The presenter loads devices and answers through
 * onDevicesLoaded or onDevicesEmpty, which fill the FamilyAdapter and switch the LoadResultView
 * state; tapping the result view retries, and an EventBus message of type 6012 reloads. The
 * adapter's row callbacks drive unbinding (confirm, then a removeRelation request whose success
 * deletes the local record and reloads) and renaming (edit the nickname in a custom dialog and
 * save it locally). The toolbar's right icon opens the QR scanner, and an "isAddSuccess" extra on
 * the first or a new intent shows a success toast.
 */
package com.zalritix.videoplus.client.core.view.familytv;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalritix.videoplus.client.BaseToolbarActivity;
import com.zalritix.videoplus.client.core.bean.familytv.FamilyDevice;
import com.zalritix.videoplus.client.core.person.FamilyDeviceContract;
import com.zalritix.videoplus.client.core.friend.BoolResultSubscriber;
import com.zalritix.videoplus.client.core.friend.ResultCallback;
import com.zalritix.videoplus.client.core.friend.SocialManager;
import com.zalritix.videoplus.client.core.profile.FamilyDevicePresenter;
import com.zalritix.videoplus.client.core.retrofit.IMCApi;
import com.zalritix.videoplus.client.core.retrofit.RetrofitClient;
import com.zalritix.videoplus.client.core.user.FamilyDeviceService;
import com.zalritix.videoplus.client.core.user.UserInfoService;
import com.zalritix.videoplus.client.device.DeviceReporter;
import com.zalritix.videoplus.client.message.MessageEvent;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.utils.FormatUtils;
import com.zalritix.videoplus.client.utils.LoadingDialog;
import com.zalritix.videoplus.client.utils.ServerUrls;
import com.zalritix.videoplus.client.widget.AlertDialogHolder;
import com.zalritix.videoplus.client.widget.LoadResultView;
import com.zalritix.videoplus.client.widget.RecycleViewDivider;
import com.zalritix.videoplus.client.widget.StatusToast;
import com.zalritix.videoplus.client.widget.VpRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FamilyActivity extends BaseToolbarActivity implements FamilyDeviceContract.FamilyDeviceContractCallback, FamilyAdapter.FamilyAdapterListener {

    private static final String TAG = FamilyActivity.class.getSimpleName();


    @BindView(R.id.rv_list)
    VpRecyclerView mRecyclerView;
    private FamilyAdapter adapter;
    @BindView(R.id.ll_list_layout)
    LinearLayout llListLayout;
    @BindView(R.id.load_result_view)
    LoadResultView loadResultView;

    /**
     * Created in onCreate with this activity as its callback; loadDevices is its only caller here.
     */
    private FamilyDeviceContract.FamilyDeviceContractBase presenter;

    /**
     * Holds the list last passed to onDevicesLoaded; renaming edits its entries by row position,
     * so it must stay in step with the adapter's rows.
     */
    private List<FamilyDevice> devices = new ArrayList<>();
    LoadingDialog loadingDialog;
    /**
     * Length limit checked by the rename dialog's text watcher.
     */
    private final int maxNameLength = 11;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        presenter = new FamilyDevicePresenter(this);

        setToolbarTitle(getString(R.string.familyTV_title));
        // The right icon's clicks reach onClick through the binding for
        // toolbar_title_layout_right_iv.
        setToolbarOptions(true,R.drawable.selector_img_qrscanning,false,0);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this));
        // Pull-to-refresh and load-more are off, so the list reloads only on a retry tap, after an
        // unbind, or on event 6012.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(false);
        adapter = new FamilyAdapter();
        adapter.listener = this;
        mRecyclerView.setAdapter(adapter);

        loadingDialog = new LoadingDialog(this);
        // The dialog cannot be dismissed while an unbind request is running; both callback paths
        // dismiss it.
        loadingDialog.cancelable = false;

        // The state is set to 0 before each load, to 4 after a non-empty list, and to 2 when the
        // list is empty or null.
        loadResultView.setState(0);

        loadDevices();

        // Called both here and from onNewIntent, so the success toast also shows when an existing
        // instance receives the intent.
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        handleIntent(intent);
    }

    private void handleIntent(Intent intent){
        if (intent != null) {
            boolean isAddSuccess = intent.getBooleanExtra("isAddSuccess", false);
            if (isAddSuccess) {
                StatusToast.Builder builder = new StatusToast.Builder(this);
                builder.success = true;
                builder.setTitle(R.string.scan_success)
                        .setSubText(R.string.scan_success_desc)
                        .show();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_family;
    }

    /**
     * Loading is started from onCreate, on a retry tap, after a successful unbind, and on event
     * 6012.
     */
    private void loadDevices() {
        presenter.loadFamilyDevices();
    }

    /**
     * One handler serves both bound views and picks the branch by the clicked view's id.
     */
    @OnClick({R.id.load_result_view, R.id.toolbar_title_layout_right_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_title_layout_right_iv:
                Intent intent = new Intent(FamilyActivity.this, MipcaCaptureActivity.class);
                intent.putExtra("fromActivity", "FamilyActivity");
                startActivity(intent);
                break;
            case R.id.load_result_view:
                loadResultView.setState(0);
                loadDevices();
                break;
        }
    }

    @Override
    public void onUnbindClick(final FamilyDevice familyDevice) {
        // The title is empty and the dialog is not cancelable, so only Cancel or OK closes it.
        AlertDialogHolder.AlertDialogBuilder builder = new AlertDialogHolder.AlertDialogBuilder(FamilyActivity.this, (byte) 0);
        builder.title = "";
        builder.cancelable = false;
        builder.setMessage(R.string.unbind_tips)
                .setNegativeButton(true, R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Stays up until the request's onSuccess or onError dismisses it.
                        loadingDialog.show(R.string.loading);
                        // 和设备断开连接的
                        DeviceReporter reporter = DeviceReporter.getInstance();
                        String tvUid = familyDevice.getTvUid();
                        ResultCallback callback = new ResultCallback() {
                            @Override
                            public void onSuccess(Object result) {
                                // true means the server removed the relation, so the local record
                                // is deleted and the list reloaded; false or onError shows the
                                // failure toast and keeps the record.
                                Boolean isRemove = (Boolean) result;
                                loadingDialog.dismiss();
                                if (isRemove) {
                                    FamilyDeviceService service = FamilyDeviceService.getInstance();
                                    if (familyDevice != null ) {
                                        service.familyDeviceDao.delete(familyDevice);
                                    }
                                    showToast(R.string.delete_success);
                                    loadDevices();
                                } else {
                                    showToast(R.string.delete_failed);
                                }
                            }

                            @Override
                            public void onError(String string) {
                                loadingDialog.dismiss();
                                showToast(R.string.delete_failed);
                            }
                        };
                        SocialManager socialManager = reporter.client;
                        // Same identity fields as the createRelation request in ConnectTVHelp,
                        // without the relation, report or type keys.
                        Map<String, String> params = new HashMap<>();
                        params.put("tvAnonymousUid", tvUid);
                        params.put("phoneUid", "" + UserInfoService.getInstance().getUid());
                        ServerUrls.getInstance();
                        params.put("area", ServerUrls.getUrl("BIMS_DOMAIN"));
                        params.put("version", "taipan6.5");
                        // The request runs on the IO scheduler and the callback on the main
                        // thread, so it can dismiss the dialog and show toasts.
                        Observable observable = RetrofitClient.getInstance().getMcApi().removeRelation(params)
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                        observable.subscribe(new BoolResultSubscriber(socialManager, IMCApi.MC.removeRelation, callback));

                    }
                }).create().show();
    }

    /**
     * Shared by the rename text watcher; textBeforeChange holds the CharSequence given to
     * beforeTextChanged.
     */
    private CharSequence textBeforeChange;
    private int selectionStart, selectionEnd;

    @Override
    public void onRenameClick(final int position, final FamilyDevice familyDevice) {
        View view = getLayoutInflater().inflate(R.layout.family_dialog_edit, null);
        final EditText nameEdit = (EditText) ButterKnife.findById(view,R.id.et_rename);
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                textBeforeChange = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // When the recorded text is maxNameLength (11) characters or longer, this shows a
            // toast, deletes from just before the cursor (selectionStart - 1) to selectionEnd,
            // sets the text again and puts the cursor back at the saved selectionStart.
            @Override
            public void afterTextChanged(Editable s) {
                selectionStart = nameEdit.getSelectionStart();
                selectionEnd = nameEdit.getSelectionEnd();
                if (textBeforeChange.length() >= maxNameLength){
                    showToast(R.string.nickname_max);
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart;
                    nameEdit.setText(s);
                    nameEdit.setSelection(tempSelection);
                }
            }
        });
        // The watcher is added before this call, so the current nickname also goes through the
        // length check.
        nameEdit.setText(familyDevice.getOwnerNickName());
        // Setting an EditText as the view before show keeps the soft keyboard allowed on the
        // dialog window; after show, the window content is replaced by the inflated rename layout.
        final AlertDialog dialog = new AlertDialog.Builder(FamilyActivity.this).create();
        EditText dummyEdit = new EditText(FamilyActivity.this);
        dialog.setView(dummyEdit);
        dialog.show();
        dialog.getWindow().setContentView(view);
        ButterKnife.findById(view, R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The name is trimmed. An empty name and a name rejected by
                // FormatUtils.isValidName each get their own toast and leave the dialog open.
                String newDeviceName = nameEdit.getText().toString().trim();
                if (TextUtils.isEmpty(newDeviceName)){
                    showToast(R.string.nickname_null);
                } else if (FormatUtils.isValidName(newDeviceName)){
                    // The nickname is set on the list entry at position, while the DAO writes the
                    // familyDevice argument, so the adapter must pass the same object that sits at
                    // that position.
                    devices.get(position).setOwnerNickName(newDeviceName);
                    FamilyDeviceService.getInstance().familyDeviceDao.insertOrReplace(familyDevice);
                    // Passes -1 where onDevicesLoaded passes the presenter's selected index.
                    adapter.updateData(devices, -1);
                    dialog.dismiss();
                } else {
                    showToast(R.string.nickname_tip_ten);
                }
            }
        });
        ButterKnife.findById(view, R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the posting thread; only type 6012 triggers a reload, and every other type is
     * ignored.
     */
    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        new StringBuilder("onMessageEvent result :").append(event.toString());
        switch (event.type) {
            // reload the device list
            case 6012:
                loadDevices();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDevicesLoaded(List<FamilyDevice> list, int selectedDeviceIndex) {
        // For a null or empty list, only the state changes, and the adapter keeps its previous
        // rows.
        if (list != null && list.size() > 0) {
            devices = list;
            adapter.updateData(devices,selectedDeviceIndex);
            loadResultView.setState(4);
        } else {
            loadResultView.setState(2);
        }
    }

    @Override
    public void onDevicesEmpty() {
        // Making the view clickable lets a tap on the empty state retry through onClick; then it
        // sets the empty-list text and image.
        loadResultView.setClickable(true);
        loadResultView.setState(2);
        loadResultView.setTvLoadResult(R.string.device_list_null);
        loadResultView.setIvResult(R.drawable.img_devices_null);
    }

}
