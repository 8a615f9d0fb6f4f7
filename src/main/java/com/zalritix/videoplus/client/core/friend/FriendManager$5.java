package com.zalritix.videoplus.client.core.friend;

import android.text.TextUtils;

import com.tencent.bugly.crashreport.BuglyLog;
import com.zalritix.videoplus.client.BaseSubscriber;
import com.zalritix.videoplus.client.core.bean.person.FriendJsonBase;
import com.zalritix.videoplus.client.core.bean.person.RecFriendBean;
import com.zalritix.videoplus.client.core.retrofit.RequestCallback;
import com.zalritix.videoplus.client.core.user.RecFriendService;

import java.util.List;

/**
 * Merges server contacts into the stored recommended friends, matched by phone number, and returns
 * the stored list.
 */
public final class FriendManager$5 extends BaseSubscriber {
    final FriendManager friendManager;
    final ResultCallback resultCallback;

    public FriendManager$5(FriendManager friendManager, RequestCallback callback, ResultCallback resultCallback) {
        super(callback);
        this.friendManager = friendManager;
        this.resultCallback = resultCallback;
    }

    @Override
    public final void onNext(Object finJsonBase) {
        FriendJsonBase finJsonBase2 = (FriendJsonBase) finJsonBase;
        super.onNext(finJsonBase2);
        BuglyLog.d("SHIJIA_LOGCAT", "getUserContacts response = " + finJsonBase2.getMessage());
        // The code is compared as the string "0" here, not as an int.
        if ("0".equals(finJsonBase2.getCode())) {
            List<RecFriendBean> list2 = RecFriendService.getInstance().getRecFriends();
            // A null or empty result skips the merge and returns the list read above.
            if (!(finJsonBase2.getResult() == null || ((List) finJsonBase2.getResult()).size() <= 0)) {
                for (RecFriendBean rec : (List<RecFriendBean>) finJsonBase2.getResult()) {
                    // Any type other than 1 is stored as customize type 2.
                    int type = rec.getType() == 1 ? 1 : 2;
                    for (RecFriendBean local : list2) {
                        if (TextUtils.equals(local.getPhoneNo(), rec.getPhoneNo())) {
                            // The row is rewritten only when the customize type differs; otherwise
                            // the new user id is set only on the in-memory entry.
                            if (local.getCustomizetype() != type) {
                                RecFriendService recFriendService = RecFriendService.getInstance();
                                String phoneNo = rec.getPhoneNo();
                                String userId = String.valueOf(rec.getUserId());
                                recFriendService.recFriendBeanDao.getDatabase().execSQL("update REC_FRIEND_BEAN set Customizetype=? ,USER_ID=? where PHONE_NO=?", new Object[]{type, userId, phoneNo});
                            }
                            local.setType(rec.getType());
                            local.setCustomizetype(type);
                            local.setUserId(rec.getUserId());
                            // Only the first stored entry with this phone number is updated.
                            break;
                        }
                    }
                }
                // Reread so callers get the rows as stored after the updates.
                list2 = RecFriendService.getInstance().getRecFriends();
            }
            this.resultCallback.onSuccess(list2);
            return;
        }
        this.resultCallback.onError(finJsonBase2.getMessage());
    }
}
