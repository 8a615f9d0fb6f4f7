package com.zalritix.videoplus.client.core.watchlist;

import java.util.List;

public final class WatchListContract {

    public interface FavoriteView {
        void showFavoriteTags(List<String> list);
        void showLoading();
        /**
         * showSaveError is the save's network error; onSaveFailed any other failed save.
         */
        void showSaveError();
        void onSaveFailed();
        void navigateToMain();

    }
}
