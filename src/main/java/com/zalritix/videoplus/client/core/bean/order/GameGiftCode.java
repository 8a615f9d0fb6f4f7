package com.zalritix.videoplus.client.core.bean.order;

import java.util.List;

/**
 * The order server's answer to a game-gift or VIP-refund request; only its result code is read
 * for a refund ("ORD-000" when OK). A gift query carries the games' gift packs and the codes the
 * user took, a gift save ("0" when OK) the code taken.
 */
public class GameGiftCode {
    private String result;
    private String exchangeCode;
    private List<GameListBean> gameList;
    private List<UserGameListBean> userGameList;

    public String getResult() {
        return result;
    }

    public String getExchangeCode() {
        return exchangeCode;
    }

    public List<GameListBean> getGameList() {
        return gameList;
    }

    public List<UserGameListBean> getUserGameList() {
        return userGameList;
    }

    /** A game's gift pack; status "USED" once the user took a code of it. */
    public static class GameListBean {
        private String name;
        private String imgUrl;
        private String unuseCount;
        private String totalCount;
        private String status;

        public String getName() {
            return name;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getUnuseCount() {
            return unuseCount;
        }

        public String getTotalCount() {
            return totalCount;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    /** A code the user took: the game, the code and when. */
    public static class UserGameListBean {
        private String gameName;
        private String gameExchangeCode;
        private String exchangeDate;

        public String getGameName() {
            return gameName;
        }

        public String getGameExchangeCode() {
            return gameExchangeCode;
        }

        public String getExchangeDate() {
            return exchangeDate;
        }
    }
}
