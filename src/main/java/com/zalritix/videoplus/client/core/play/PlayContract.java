package com.zalritix.videoplus.client.core.play;

import com.zalritix.videoplus.client.core.bean.play.AuthenticBean;
import com.zalritix.videoplus.client.core.bean.play.MediaData;
import com.zalritix.videoplus.client.core.bean.play.PlayData;

import java.util.List;

public final class PlayContract {

    public interface MediaContractCallback {
        void onMediaDataLoaded(MediaData data);

        void onDataError();
    }

    public interface RecommendContractCallback {
        void showList(List<PlayData> list);

        void showError();
    }

    /**
     * The player's view as PlayPresenter reports to it: the pay-per-view check and the play list.
     */
    public interface PlayContractCallback {
        void onAuthorized();

        void onNeedOrder(AuthenticBean result);

        void showError(String msg);

        void showPlaylist(List<PlayData> list);
    }

}
