package com.zalritix.videoplus.client.core.bean.game;

/**
 * One game of the 游戏列表 tab: its name and its picture's address.
 */
public class GameData {
    private String gameName;
    private String gameImg;

    public String getGameName() {
        return gameName;
    }

    public String getGameImg() {
        return gameImg;
    }
}
