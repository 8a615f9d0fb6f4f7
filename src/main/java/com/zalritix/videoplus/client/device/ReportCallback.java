package com.zalritix.videoplus.client.device;

import com.zalritix.videoplus.client.core.friend.ResultCallback;

/**
 * Ignores results: success does nothing, and errors only read the reporter's tag.
 */
public final class ReportCallback implements ResultCallback {
    final DeviceReporter reporter;

    public ReportCallback(DeviceReporter deviceReporter) {
        reporter=deviceReporter;
    }

    @Override
    public void onSuccess(Object object) {

    }

    @Override
    public void onError(String errorMsg) {
        String tag = reporter.tag;
    }
}
