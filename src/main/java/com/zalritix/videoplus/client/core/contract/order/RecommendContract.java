package com.zalritix.videoplus.client.core.contract.order;

import com.zalritix.videoplus.client.core.bean.play.RecommendResult;

import java.util.List;

/**
 * The purchase-finished screen: the programmes recommended after a purchase, and the VIP check
 * after a member purchase.
 */
public interface RecommendContract {

    interface RecommendView {
        void showRecommendList(List<RecommendResult.ResultListEntity> list);

        void onFailure2(String error);

        void onBuyFinished();

        void onVipAuthenticFailure2(String error);
    }
}
