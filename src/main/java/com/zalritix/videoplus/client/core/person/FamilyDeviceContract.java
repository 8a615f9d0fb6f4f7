package com.zalritix.videoplus.client.core.person;

import com.zalritix.videoplus.client.core.bean.familytv.FamilyDevice;
import com.zalritix.videoplus.client.core.contract.familytv.ConnectTvContract;

import java.util.List;

public final class FamilyDeviceContract extends ConnectTvContract {

    /**
     * The presenter's side: loading the TVs for the callback below.
     */
    public interface FamilyDeviceContractBase{
        void loadFamilyDevices();
    }

    public interface FamilyDeviceContractCallback {

        void onDevicesEmpty();

        /**
         * selectedDeviceIndex is the position of the current TV in the list.
         */
        void onDevicesLoaded(List<FamilyDevice> result, int selectedDeviceIndex);

    }
}
