package com.zalritix.videoplus.client.core.play;

import com.zalritix.videoplus.client.core.bean.login.BaseBean;
import com.zalritix.videoplus.client.core.bean.person.SingleHistoryBean;
import com.zalritix.videoplus.client.core.bean.play.AuthenticBean;
import com.zalritix.videoplus.client.core.bean.play.MediaData;
import com.zalritix.videoplus.client.core.bean.play.RecommendResult;

import java.util.List;

public final class PlayContract {

    public interface MediaContractCallback {
        void onStart();

        void onSuccess(MediaData data);
    }

    public interface RecommendContractCallback {
        void onStart();

        void onSuccess(List<RecommendResult.ResultListEntity> list);
    }

    /**
     * The three onSuccess overloads are chosen at compile time by the static type of the argument:
     * history, authentication or base bean.
     */
    public interface PlayContractCallback {
        void onStart();

        void onSuccess(SingleHistoryBean result);

        /**
         * Recommendations arrive through onRecommend, not through an onSuccess overload.
         */
        void onRecommend(List<RecommendResult.ResultListEntity> list);

        void onComplete();

        void onRetry();

        void onSuccess(AuthenticBean result);

        void onEmpty();

        void onSuccess(BaseBean result);

        void onError(String msg);

        void onFinish();
    }

}
