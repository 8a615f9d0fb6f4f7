// Stand-in for the DataEye account SDK core (not served): the members AccountManager and
// FileWriteTask call, doing their work on the device's files and settings; events are kept here,
// never sent.
package com.dataeye.bdplugin.core;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public final class PhoneInfo {
    private PhoneInfo() {
    }

    /** The device's IMEIs that can be read (none without the permission). */
    public static List<String> getImeiList(Context context) {
        List<String> list = new ArrayList<>();
        String imei = SystemUtil.getImei(context);
        if (!TextUtils.isEmpty(imei)) {
            list.add(imei);
        }
        return list;
    }
}
