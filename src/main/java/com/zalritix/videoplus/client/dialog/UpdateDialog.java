package com.zalritix.videoplus.client.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.zalritix.videoplus.client.core.bean.JsonBaseResult;
import com.zalritix.videoplus.client.core.friend.ResultCallback;
import com.zalritix.videoplus.client.core.friend.ResultSubscriber;
import com.zalritix.videoplus.client.core.retrofit.IBIMSApi;
import com.zalritix.videoplus.client.core.retrofit.RetrofitClient;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.utils.ServerUrls;
import com.zalritix.videoplus.client.utils.SpUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The update dialog of 关于: asks BIMS for the newest version of the app; a newer one is shown with
 * its notes and 立即更新, which opens its download address; otherwise "已是最新版本".
 */
public class UpdateDialog extends AlertDialog {
    private final Context context;
    private String url;

    public UpdateDialog(Context context) {
        super(context);
        this.context = context;
        setTitle(R.string.person_about_update);
        setMessage("");
        setButton(BUTTON_POSITIVE, context.getString(R.string.person_update_download), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        });
        setButton(BUTTON_NEGATIVE, context.getString(R.string.cancel), (OnClickListener) null);
    }

    @Override
    public void show() {
        super.show();
        getButton(BUTTON_POSITIVE).setVisibility(View.GONE);
        checkUpdate(context).subscribe(new ResultSubscriber<JsonBaseResult<Map<String, String>>>(IBIMSApi.BIMS.checkUpdate,
                        new ResultCallback<JsonBaseResult<Map<String, String>>>() {
                            @Override
                            public void onSuccess(JsonBaseResult<Map<String, String>> result) {
                                Map<String, String> update = result.getData();
                                if (isNewer(result)) {
                                    url = update.get("url");
                                    setTitle(context.getString(R.string.person_update_title) + " " + update.get("version"));
                                    setMessage(update.get("desc"));
                                    getButton(BUTTON_POSITIVE).setVisibility(View.VISIBLE);
                                } else {
                                    setMessage(context.getString(R.string.person_update_none));
                                }
                            }

                            @Override
                            public void onError(String error) {
                                setMessage(error);
                            }
                        }));
    }

    /**
     * Asks BIMS for the newest version of the app, sending this one's; the answer also saves the
     * setting checkUp that 关于 reads: 0 when a newer version exists, else 4.
     */
    public static Observable<JsonBaseResult<Map<String, String>>> checkUpdate(final Context context) {
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Map<String, String> params = new HashMap<>();
        params.put("code", ServerUrls.getUrl("BIMS_UPDATE_SOFT_CODE"));
        params.put("version", version);
        return RetrofitClient.getInstance().getBimsApi().checkUpdate(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<JsonBaseResult<Map<String, String>>>() {
                    @Override
                    public void call(JsonBaseResult<Map<String, String>> result) {
                        SpUtils.getInstance().saveInt(context, "checkUp", isNewer(result) ? 0 : 4);
                    }
                });
    }

    /** Whether BIMS answered a newer version, with its download address. */
    private static boolean isNewer(JsonBaseResult<Map<String, String>> result) {
        return result.getCode() == 0 && result.getData() != null && result.getData().get("url") != null;
    }
}
