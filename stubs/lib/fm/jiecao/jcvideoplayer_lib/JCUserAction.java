package fm.jiecao.jcvideoplayer_lib;

/**
 * Stand-in for fm.jiecao.jcvideoplayer_lib.JCUserAction of the JieCao video player 5.x, in the
 * modified form the app was built with: a user action on a player, with the player's title as
 * objects[0].
 */
public interface JCUserAction {
    int ON_CLICK_START_ICON = 0;
    int ON_CLICK_START_AUTO_COMPLETE = 2;

    void onEvent(int type, Object... objects);
}
