package com.zalritix.videoplus.client.core.view.album.ui;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalritix.videoplus.client.BaseToolbarActivity;
import com.zalritix.videoplus.client.core.bean.album.AlbumFileBean;
import com.zalritix.videoplus.client.core.bean.screencast.CastResultBean;
import com.zalritix.videoplus.client.core.friend.ResultCallback;
import com.zalritix.videoplus.client.core.friend.ResultSubscriber;
import com.zalritix.videoplus.client.core.retrofit.IAlbumApi;
import com.zalritix.videoplus.client.core.retrofit.RetrofitClient;
import com.zalritix.videoplus.client.core.view.album.adapter.AlbumFileAdapter;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.utils.CastScreenMessenger;
import com.zalritix.videoplus.client.utils.ToastUtils;
import com.zalritix.videoplus.client.widget.LoadResultView;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The pictures and videos of one cloud album (extras "code", "albumid", "name"). A tap casts the
 * file to the current TV; a cast picture can then be rotated left or right on the TV.
 */
public class AlbumYunListActivity extends BaseToolbarActivity {
    RecyclerView fileList;
    LoadResultView loadResultView;
    View rotateBar;
    AlbumFileAdapter adapter;
    /** The picture last cast, which the rotate buttons turn. */
    String castUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_album_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(getIntent().getStringExtra("name"));
        fileList = findViewById(R.id.rv_album_files);
        loadResultView = findViewById(R.id.load_result_view);
        rotateBar = findViewById(R.id.ll_album_rotate);
        fileList.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new AlbumFileAdapter(this);
        fileList.setAdapter(adapter);
        adapter.itemClickListener = new AlbumFileAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                AlbumFileBean.FileBean file = adapter.dataList.get(position);
                boolean video = "video".equals(file.getType());
                castUrl = video ? null : file.getUrl();
                rotateBar.setVisibility(video ? View.GONE : View.VISIBLE);
                cast(video ? "video" : "photo", "play", file.getUrl());
            }
        };
        findViewById(R.id.btn_album_rotate_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cast("photo", "rotateL", castUrl);
            }
        });
        findViewById(R.id.btn_album_rotate_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cast("photo", "rotateR", castUrl);
            }
        });
        loadResultView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFiles();
            }
        });
        loadFiles();
    }

    final void loadFiles() {
        loadResultView.setState(0);
        Map<String, String> params = new HashMap<>();
        params.put("code", String.valueOf(getIntent().getStringExtra("code")));
        params.put("albumid", String.valueOf(getIntent().getStringExtra("albumid")));
        RetrofitClient.getInstance().getAlbumApi().getAlbumFiles(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultSubscriber<AlbumFileBean>(IAlbumApi.CAS.getAlbumFiles, new ResultCallback<AlbumFileBean>() {
                    @Override
                    public void onSuccess(AlbumFileBean result) {
                        if (result == null || !"000".equals(result.getResultCode())) {
                            loadResultView.setState(3);
                        } else if (result.getFileList() == null || result.getFileList().isEmpty()) {
                            loadResultView.setState(2);
                            loadResultView.setTvLoadResult(R.string.album_empty);
                        } else {
                            loadResultView.setState(4);
                            adapter.dataList.clear();
                            adapter.dataList.addAll(result.getFileList());
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        loadResultView.setState(3);
                    }
                }));
    }

    /** Sends the file to the current TV and tells the user whether it went. */
    final void cast(String playerType, String action, String url) {
        CastScreenMessenger.sendAlbumCast(playerType, action, url, new ResultCallback<CastResultBean>() {
            @Override
            public void onSuccess(CastResultBean result) {
                if (result.getCode() == 0) {
                    ToastUtils.showToast(AlbumYunListActivity.this, getString(R.string.album_cast_sent));
                } else {
                    rotateBar.setVisibility(View.GONE);
                    ToastUtils.showToast(AlbumYunListActivity.this, result.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                ToastUtils.showToast(AlbumYunListActivity.this, error);
            }
        });
    }
}
