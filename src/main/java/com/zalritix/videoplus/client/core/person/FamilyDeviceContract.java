package com.zalritix.videoplus.client.core.person;

import com.zalritix.videoplus.client.core.bean.familytv.FamilyDevice;
import com.zalritix.videoplus.client.core.contract.familytv.ConnectTvContract;

import java.util.List;

public final class FamilyDeviceContract extends ConnectTvContract {

    /**
     * Holds only onStart, the first step of the full callback below.
     */
    public interface FamilyDeviceContractBase{
        void onStart();
    }

    public interface FamilyDeviceContractCallback {

        void onStart();

        /**
         * whichAction is passed beside the list, so one method can answer different actions.
         */
        void onSuccess(List<FamilyDevice> result, int whichAction);

    }
}
