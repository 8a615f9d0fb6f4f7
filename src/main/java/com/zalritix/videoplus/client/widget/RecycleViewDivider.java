package com.zalritix.videoplus.client.widget;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;

/**
 * A thin line between the rows of a vertical list.
 */
public class RecycleViewDivider extends DividerItemDecoration {

    public RecycleViewDivider(Context context) {
        super(context, VERTICAL);
    }
}
