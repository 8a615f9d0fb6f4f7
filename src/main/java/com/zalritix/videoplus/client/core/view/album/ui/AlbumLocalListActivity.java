package com.zalritix.videoplus.client.core.view.album.ui;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.zalritix.videoplus.client.BaseToolbarActivity;
import com.zalritix.videoplus.client.core.bean.album.AlbumFileBean;
import com.zalritix.videoplus.client.core.friend.AlbumDataSource;
import com.zalritix.videoplus.client.core.view.album.adapter.AlbumFileAdapter;
import com.zalritix.videoplus.client.sjyl.R;
import com.zalritix.videoplus.client.widget.LoadResultView;

import java.util.List;

/**
 * The phone's own pictures, newest first, or the empty view when there are none.
 */
public class AlbumLocalListActivity extends BaseToolbarActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_album_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.album_local));
        RecyclerView fileList = findViewById(R.id.rv_album_files);
        LoadResultView loadResultView = findViewById(R.id.load_result_view);
        fileList.setLayoutManager(new GridLayoutManager(this, 3));
        AlbumFileAdapter adapter = new AlbumFileAdapter(this);
        fileList.setAdapter(adapter);
        List<String> paths = new AlbumDataSource().loadLocalPictures();
        for (String path : paths) {
            adapter.dataList.add(new AlbumFileBean.FileBean("file://" + path, "file://" + path, "photo"));
        }
        if (paths.isEmpty()) {
            loadResultView.setState(2);
            loadResultView.setTvLoadResult(R.string.album_empty);
        } else {
            loadResultView.setState(4);
        }
    }
}
