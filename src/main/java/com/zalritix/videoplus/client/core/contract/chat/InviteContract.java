package com.zalritix.videoplus.client.core.contract.chat;

import com.zalritix.videoplus.client.core.bean.person.FriendBean;

import java.util.List;

/**
 * The screen that invites friends to a room or shares with them.
 */
public interface InviteContract {

    interface InviteView {
        /** The user's friends. */
        void setFriends(List<FriendBean> friends);

        /** The friend list could not be loaded. */
        void onLoadFailed();

        /** The picked file is uploaded: its address, to share. */
        void onShareSuccess(String imgUrl);

        /** The invite or share reached the server. */
        void onInviteSuccess();

        /** The upload, invite or share failed: the reason. */
        void onInviteFailed(String message);
    }
}
