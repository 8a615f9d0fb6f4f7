package com.zalritix.videoplus.client;

import android.support.v4.app.Fragment;
import android.widget.Toast;

/**
 * Base of the tab fragments.
 */
public class BaseFragment extends Fragment {

    public void showToast(String text) {
        Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
    }
}
