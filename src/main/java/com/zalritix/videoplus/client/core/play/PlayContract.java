package com.zalritix.videoplus.client.core.play;

import com.zalritix.videoplus.client.core.bean.login.BaseBean;
import com.zalritix.videoplus.client.core.bean.person.SingleHistoryBean;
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
     * The player's view as PlayPresenter and its callbacks report to it: the pay-per-view check,
     * the play list, the programme's watch history, and the favourite calls.
     */
    public interface PlayContractCallback {
        void onAuthorized();

        void onNeedOrder(AuthenticBean result);

        void showError(String msg);

        void showPlaylist(List<PlayData> list);

        /** The user's history of the programme, or null when there is none or it could not be read. */
        void showHistory(SingleHistoryBean history);

        void onFavoriteSuccess();

        void onFavoriteError();

        void onDeleteSuccess();

        void onDeleteError();

        /** Whether the programme is among the user's favourites: code 0 yes. */
        void onBaseResult(BaseBean result);
    }

}
