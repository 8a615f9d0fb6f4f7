package com.zalritix.videoplus.client.core.view.play.ui;

import android.os.Bundle;

/**
 * What the play detail screen's fragments tell the screen: an episode picked in the details, the
 * source the player is on, whether the square chat tab shows, and a request to load other content.
 */
public interface PlayDetailCallback {

    /** An episode was picked in the details; the player switches to it. */
    void onPlayPositionChanged(int position);

    /** The player is on this source; the details select it. */
    void onSourceIndexChanged(int index);

    void setGroundVisible(boolean groundVisible);

    /** The player picked this source; the chat tabs and danmaku buttons follow its media type. */
    void onSourceSelected(int index);

    /** Load the content of this play bundle in place of the current one. */
    void onExitRequested(Bundle bundle);
}
