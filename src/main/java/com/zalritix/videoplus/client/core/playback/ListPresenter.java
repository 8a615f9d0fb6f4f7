/*
 * Holds the recommend view and a ListLoader created here; list callbacks such as ListCallback
 * report to the user through this view field.
 */
package com.zalritix.videoplus.client.core.playback;

import com.zalritix.videoplus.client.core.play.PlayContract;
import com.zalritix.videoplus.client.core.model.ListLoader;

public final class ListPresenter {

    PlayContract.RecommendContractCallback view;
    public ListLoader loader;

    public ListPresenter(PlayContract.RecommendContractCallback view) {
        this.view=view;
        loader=new ListLoader();
    }
}
