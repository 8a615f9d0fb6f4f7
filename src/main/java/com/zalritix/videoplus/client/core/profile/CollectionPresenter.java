package com.zalritix.videoplus.client.core.profile;

import com.zalritix.videoplus.client.core.person.CollectionContract;
import com.zalritix.videoplus.client.core.person.CollectionContract.CollectionContractCallback;
import com.zalritix.videoplus.client.core.friend.ApiCall;

/**
 * Both network callbacks reach the view through this presenter's view field.
 */
public final class CollectionPresenter extends CollectionContract {
    CollectionContractCallback view;
    public ApiCall collectionApi;

    public CollectionPresenter(final CollectionContractCallback view) {
        this.view = view;
        this.collectionApi = new ApiCall();
    }

}
