/*
 * Loads the user's family devices through DeviceReporter and works out which entry is the
 * currently bound TV. The view gets the list together with that entry's index, or onDevicesEmpty
 * on any error.
 */
package com.zalritix.videoplus.client.core.profile;

import android.text.TextUtils;

import com.zalritix.videoplus.client.App;
import com.zalritix.videoplus.client.core.bean.familytv.FamilyDevice;
import com.zalritix.videoplus.client.core.person.FamilyDeviceContract.FamilyDeviceContractBase;
import com.zalritix.videoplus.client.core.person.FamilyDeviceContract.FamilyDeviceContractCallback;
import com.zalritix.videoplus.client.core.friend.ResultCallback;
import com.zalritix.videoplus.client.device.DeviceReporter;

import java.util.Iterator;
import java.util.List;

public final class FamilyDevicePresenter implements FamilyDeviceContractBase {
    FamilyDeviceContractCallback view;

    public FamilyDevicePresenter(final FamilyDeviceContractCallback view) {
        this.view = view;
    }

    @Override
    public final void loadFamilyDevices() {
        // The arguments 2 and "default" are passed unchanged to fetchFamilyDevices.
        DeviceReporter.getInstance().fetchFamilyDevices(2, new ResultCallback() {
            @Override
            public final void onSuccess(final Object o) {
                final List<FamilyDevice> list = (List<FamilyDevice>) o;
                // App.getInstance().currentDevice must be non-null here, or this throws. A null
                // tvUid can only match entries whose tvUid is also null.
                final String tvUid = App.getInstance().currentDevice.getTvUid();
                final Iterator<FamilyDevice> iterator = list.iterator();
                // position of the currently bound TV, 0 when it is not in the list
                int checkPosition = 0;
                // For example, with the bound TV third in the list, two misses raise the counter
                // to 2 and the match breaks out with 2. If there is no match the iterator runs out
                // and the counter is reset to 0.
                while (true) {
                    if (!iterator.hasNext()) {
                        checkPosition = 0;
                        break;
                    }
                    if (TextUtils.equals(iterator.next().getTvUid(), tvUid)) {
                        break;
                    }
                    checkPosition++;
                }
                FamilyDevicePresenter.this.view.onDevicesLoaded(list, checkPosition);
            }

            @Override
            public final void onError(final String s) {
                // Every error, whatever its message, is reported as an empty device list.
                FamilyDevicePresenter.this.view.onDevicesEmpty();
            }
        }, "default");
    }
}
