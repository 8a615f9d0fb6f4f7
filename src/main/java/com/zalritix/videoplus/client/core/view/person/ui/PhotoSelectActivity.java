package com.zalritix.videoplus.client.core.view.person.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalritix.videoplus.client.BaseToolbarActivity;
import com.zalritix.videoplus.client.core.person.PasswordContract;
import com.zalritix.videoplus.client.core.profile.AvatarPresenter;
import com.zalritix.videoplus.client.sjyl.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The profile's head picker: a picture picked from the gallery is uploaded and becomes the
 * user's head (AvatarPresenter: upload, save on the user centre, fetch the record back, store it).
 */
public class PhotoSelectActivity extends BaseToolbarActivity implements PasswordContract.AvatarView {
    private static final int PICK_PHOTO = 1;
    private AvatarPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_select;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new AvatarPresenter(this);
        setToolbarTitle(getString(R.string.person_head));
        findViewById(R.id.tv_photo_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_PHOTO);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_PHOTO || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // The picture is copied to a file of the app's own, which the upload reads.
        File head = new File(getCacheDir(), "head.jpg");
        try (InputStream in = getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(head)) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            showError(e.toString());
            return;
        }
        Observable.create(new AvatarPresenter.AudioUploadOnSubscribe(presenter, head.getPath()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AvatarPresenter.AvatarSubscriber(presenter));
    }

    @Override
    public void showSaved() {
        showToast(R.string.person_head_saved);
        finish();
    }

    @Override
    public void showError(String msg) {
        showToast(R.string.person_save_failed);
    }

    @Override
    public void showRefreshed() {
    }
}
