package com.zalritix.videoplus.client.core.model;

import com.zalritix.videoplus.client.core.friend.FriendManager;
import com.zalritix.videoplus.client.core.friend.ResultCallback;
import com.zalritix.videoplus.client.core.retrofit.RequestCallback;

/**
 * The social calls of the add-friend screen, under the names that screen uses: the contacts upload
 * chain (then getRecMenu) and the SMS invite record. The steps are FriendManager's.
 */
public class SocialModel extends FriendManager {

    public class ContactsUploadAction extends FriendManager.RecMenuRequestStep {
        public ContactsUploadAction() {
            super(SocialModel.this);
        }
    }

    public class ContactsUploadTransformer extends FriendManager.IoToMainTransformer {
        public ContactsUploadTransformer() {
            super(SocialModel.this);
        }
    }

    public class UpdateContactsSubscriber extends FriendManager.ContactsSyncSubscriber {
        public UpdateContactsSubscriber(RequestCallback requestCallback, ResultCallback callback) {
            super(SocialModel.this, requestCallback, callback);
        }
    }

    public class InviteFriendSubscriber extends FriendManager.InviteRecordSubscriber {
        public InviteFriendSubscriber(RequestCallback requestCallback, ResultCallback callback) {
            super(SocialModel.this, requestCallback, callback);
        }
    }
}
