package com.zalritix.videoplus.client;

import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

/**
 * Base of the app's plain screens.
 */
public class BaseActivity extends AppCompatActivity {

    public void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }
}
