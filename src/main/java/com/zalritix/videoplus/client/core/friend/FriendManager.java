/*
 * Fetches, deletes and adds friends through the social API and turns each answer into a call on a
 * ResultCallback, keeping the local friend and recommended-friend stores in line with the server.
 * Each request is subscribed on the io scheduler and observed on the Android main thread, either
 * inline in the three instance methods or through the nested subscribers and transformer. The
 * nested subscribers differ mainly in how they treat the response code: some hand any answer to
 * onSuccess, others send a non-zero code to onError with the server message. RecMenuRequestStep
 * turns a previous answer into a recommendation-menu request, and RecFriendMergeSubscriber merges
 * such a result into the stored recommended friends.
 */
package com.zalritix.videoplus.client.core.friend;

import android.text.TextUtils;

import com.tencent.bugly.crashreport.BuglyLog;
import com.zalritix.videoplus.client.BaseSubscriber;
import com.zalritix.videoplus.client.core.user.FriendService;
import com.zalritix.videoplus.client.core.user.RecFriendService;
import com.zalritix.videoplus.client.core.user.UserInfoService;
import com.zalritix.videoplus.client.core.bean.login.BaseBean;
import com.zalritix.videoplus.client.core.bean.person.FriendBean;
import com.zalritix.videoplus.client.core.bean.person.FriendJsonBase;
import com.zalritix.videoplus.client.core.bean.person.FriendsBean;
import com.zalritix.videoplus.client.core.bean.person.RecFriendBean;
import com.zalritix.videoplus.client.core.retrofit.ISocialApi;
import com.zalritix.videoplus.client.core.retrofit.RequestCallback;
import com.zalritix.videoplus.client.core.retrofit.RetrofitClient;
import com.zalritix.videoplus.client.statistics.StatisticsReporter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class FriendManager {
    private static final String TAG = FriendManager.class.getSimpleName();

    /**
     * Every request sends the current user id as the uid parameter, turned into a string by
     * String.valueOf whatever type getUid returns.
     */
    public static String getUid() {
        return String.valueOf(UserInfoService.getInstance().getUid());
    }

    /**
     * Replaces the local friend table with the server list. On code 0 with a non-empty list the
     * table is cleared and refilled, and the callback gets the friends read back from
     * FriendService rather than the raw response list. On code 0 with an empty list the table is
     * still cleared and the callback gets the error text NoData. Any other code or a transport
     * error goes to onError.
     */
    public final void loadFriends(ResultCallback resultCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", getUid());
        RetrofitClient.getInstance().getSocialApi().getFriendList(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber(ISocialApi.US.getFriendList) {
            @Override
            public final void onNext(Object obj) {
                FriendsBean jsonBase = (FriendsBean) obj;
                // BaseSubscriber's handling runs before any ResultCallback call in every
                // subscriber here.
                super.onNext(jsonBase);
                if (jsonBase.getCode() == 0) {
                    List<FriendBean> friends = jsonBase.getUsers();
                    if (!friends.isEmpty()) {
                        // Clearing before saving leaves the table holding exactly the server list,
                        // so friends removed on the server do not linger locally.
                        FriendService.getInstance().friendBeanDao.deleteAll();
                        FriendService.getInstance().saveFriends(friends);
                        resultCallback.onSuccess(FriendService.getInstance().getFriends());
                        return;
                    }
                    FriendService.getInstance().friendBeanDao.deleteAll();
                    resultCallback.onError("NoData");
                    return;
                }
                resultCallback.onError("获取好友失败");
            }

            @Override
            public final void onError(Throwable th) {
                super.onError(th);
                resultCallback.onError(th.toString());
            }
        });
    }

    /**
     * Removes the friend with uid str for the current user; the answer goes to onSuccess whatever
     * its code, so callers have to check the BaseBean code themselves.
     */
    public final void deleteFriend(ResultCallback resultCallback, String str) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", getUid());
        params.put("friendUid", str);
        RetrofitClient.getInstance().getSocialApi().deleteFrind(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber(ISocialApi.US.deleteFrind) {
            @Override
            public final void onNext(Object t) {
                BaseBean baseBean = (BaseBean) t;
                super.onNext(baseBean);
                resultCallback.onSuccess(baseBean);
            }
        });
    }

    /**
     * Adds a recommended friend by user id, sending nickName only when the name is non-null and
     * non-empty. On code 0 a statistics event is reported before onSuccess; otherwise the server
     * message goes to onError.
     */
    public final void addFriend2(final ResultCallback resultCallback, final RecFriendBean recFriendBean) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", getUid());
        params.put("friendUid", String.valueOf(recFriendBean.getUserId()));
        if (!(recFriendBean.getName() == null || recFriendBean.getName().isEmpty())) {
            params.put("nickName", recFriendBean.getName());
        }
        RetrofitClient.getInstance().getSocialApi().addFriend(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber(ISocialApi.US.addFriend) {
            @Override
            public final void onNext(Object t) {
                BaseBean baseBean = (BaseBean) t;
                super.onNext(baseBean);
                if (baseBean.getCode() == 0) {
                    // The phone number is used when present, with the user id as fallback, both
                    // under the friendphone key: a bean with no phone and user id 7 reports
                    // friendphone=7.
                    String reportPair = (recFriendBean.getPhoneNo() == null || recFriendBean.getPhoneNo().isEmpty()) ? "friendphone=" + recFriendBean.getUserId() : "friendphone=" + recFriendBean.getPhoneNo();
                    StatisticsReporter.getInstance().reportEvent("605", "AddFriend", reportPair);
                    resultCallback.onSuccess(baseBean);
                    return;
                }
                resultCallback.onError(baseBean.getMessage());
            }
        });
    }

    /** The answer of setFriRemark; every answer goes to onSuccess, transport errors to onError. */
    public static class FriendRemarkRequest extends FriendSettingSubscriber {
        public FriendRemarkRequest(FriendManager friendManager, RequestCallback callback, ResultCallback resultCallback) {
            super(friendManager, callback, resultCallback);
        }
    }

    /** The answer of setAuthorType; every answer goes to onSuccess, transport errors to onError. */
    public static class AuthorTypeSubscriber extends FriendSettingSubscriber {
        public AuthorTypeSubscriber(FriendManager friendManager, RequestCallback callback, ResultCallback resultCallback) {
            super(friendManager, callback, resultCallback);
        }
    }

    /**
     * Hands every parsed answer to onSuccess regardless of its code and does not override onError.
     */
    static final class AnyCodeSubscriber extends BaseSubscriber {
        final FriendManager friendManager;
        final ResultCallback resultCallback;

        AnyCodeSubscriber(FriendManager friendManager, RequestCallback callback, ResultCallback resultCallback) {
            super(callback);
            this.friendManager = friendManager;
            this.resultCallback = resultCallback;
        }

        @Override
        public final void onNext(Object baseBean) {
            BaseBean bean = (BaseBean) baseBean;
            super.onNext(bean);
            this.resultCallback.onSuccess(bean);
        }
    }

    /**
     * Splits on the integer response code: 0 passes the whole bean to onSuccess, anything else
     * passes the server message to onError.
     */
    public static class CodeCheckedSubscriber extends BaseSubscriber {
        final FriendManager friendManager;
        final ResultCallback resultCallback;

        public CodeCheckedSubscriber(FriendManager friendManager, RequestCallback callback, ResultCallback resultCallback) {
            super(callback);
            this.friendManager = friendManager;
            this.resultCallback = resultCallback;
        }

        @Override
        public final void onNext(Object baseBean) {
            BaseBean bean = (BaseBean) baseBean;
            super.onNext(bean);
            if (bean.getCode() == 0) {
                this.resultCallback.onSuccess(bean);
            } else {
                this.resultCallback.onError(bean.getMessage());
            }
        }
    }

    /**
     * Merges the recommendation-menu result into the stored recommended friends, matching entries
     * by phone number, and hands the callback the stored list rather than the response list.
     */
    public static final class RecFriendMergeSubscriber extends BaseSubscriber {
        final FriendManager friendManager;
        final ResultCallback resultCallback;

        public RecFriendMergeSubscriber(FriendManager friendManager, RequestCallback callback, ResultCallback resultCallback) {
            super(callback);
            this.friendManager = friendManager;
            this.resultCallback = resultCallback;
        }

        @Override
        public final void onNext(Object response) {
            FriendJsonBase recMenuResult = (FriendJsonBase) response;
            super.onNext(recMenuResult);
            BuglyLog.d("SHIJIA_LOGCAT", "getUserContacts response = " + recMenuResult.getMessage());
            // This response type carries its code as a string, so success is the string "0",
            // unlike BaseBean whose code is compared as the integer 0.
            if ("0".equals(recMenuResult.getCode())) {
                List<RecFriendBean> storedRecFriends = RecFriendService.getInstance().getRecFriends();
                if (!(recMenuResult.getResult() == null || ((List) recMenuResult.getResult()).size() <= 0)) {
                    for (RecFriendBean rec : (List<RecFriendBean>) recMenuResult.getResult()) {
                        // Any type other than 1 is stored as customize type 2, so types 0, 2 and 3
                        // all become 2.
                        int type = rec.getType() == 1 ? 1 : 2;
                        // Only the first stored entry with the same phone number is updated;
                        // TextUtils.equals also counts two null numbers as equal.
                        for (RecFriendBean local : storedRecFriends) {
                            if (TextUtils.equals(local.getPhoneNo(), rec.getPhoneNo())) {
                                // The row is written only when the stored customize type differs;
                                // that update also writes the new user id, keyed by phone number.
                                if (local.getCustomizetype() != type) {
                                    RecFriendService recFriendService = RecFriendService.getInstance();
                                    String phoneNo = rec.getPhoneNo();
                                    String userId = String.valueOf(rec.getUserId());
                                    recFriendService.recFriendBeanDao.getDatabase().execSQL("update REC_FRIEND_BEAN set Customizetype=? ,USER_ID=? where PHONE_NO=?", new Object[]{type, userId, phoneNo});
                                }
                                // The in-memory entry is updated on every match so later response
                                // entries compare against current values within this pass.
                                local.setType(rec.getType());
                                local.setCustomizetype(type);
                                local.setUserId(rec.getUserId());
                                break;
                            }
                        }
                    }
                    // Re-reading gives the callback the list as stored after the updates, not the
                    // objects edited above.
                    storedRecFriends = RecFriendService.getInstance().getRecFriends();
                }
                // With a null or empty result the list read at the start is passed on unchanged.
                this.resultCallback.onSuccess(storedRecFriends);
                return;
            }
            this.resultCallback.onError(recMenuResult.getMessage());
        }
    }

    /**
     * Treats the integer code like CodeCheckedSubscriber: 0 to onSuccess with the bean, otherwise
     * the server message to onError.
     */
    public static class InviteRecordSubscriber extends BaseSubscriber {
        final FriendManager friendManager;
        final ResultCallback resultCallback;

        public InviteRecordSubscriber(FriendManager friendManager, RequestCallback callback, ResultCallback resultCallback) {
            super(callback);
            this.friendManager = friendManager;
            this.resultCallback = resultCallback;
        }

        @Override
        public final void onNext(Object baseBean) {
            BaseBean base = (BaseBean) baseBean;
            super.onNext(base);
            if (base.getCode() == 0) {
                this.resultCallback.onSuccess(base);
            } else {
                this.resultCallback.onError(base.getMessage());
            }
        }
    }

    /**
     * On string code "0" the callback gets the recommended friends currently stored in
     * RecFriendService, not data from the response; otherwise it gets the server message.
     */
    public static class ContactsSyncSubscriber extends BaseSubscriber {
        final FriendManager friendManager;
        final ResultCallback resultCallback;

        public ContactsSyncSubscriber(FriendManager friendManager, RequestCallback callback, ResultCallback resultCallback) {
            super(callback);
            this.friendManager = friendManager;
            this.resultCallback = resultCallback;
        }

        @Override
        public final void onNext(Object friendjsonBase) {
            FriendJsonBase base = (FriendJsonBase) friendjsonBase;
            super.onNext(base);
            BuglyLog.d("SHIJIA_LOGCAT", "getUserContacts response = " + base.getMessage());
            if ("0".equals(base.getCode())) {
                this.resultCallback.onSuccess(RecFriendService.getInstance().getRecFriends());
            } else {
                this.resultCallback.onError(base.getMessage());
            }
        }
    }

    /**
     * Meant for Observable.compose: moves subscription to the io scheduler and delivery to the
     * main thread, the same pair the instance methods apply inline.
     */
    public static class IoToMainTransformer implements Observable.Transformer {
        final FriendManager friendManager;

        public IoToMainTransformer(FriendManager friendManager) {
            this.friendManager = friendManager;
        }

        @Override
        public final Object call(Object observable) {
            return ((Observable) observable).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
    }

    /**
     * Used as a mapping step in a chain: it logs the previous answer's message and returns a new
     * getRecMenu Observable for the current uid, so the chain continues with the menu request.
     */
    public static class RecMenuRequestStep implements Func1 {
        final FriendManager friendManager;

        public RecMenuRequestStep(FriendManager friendManager) {
            this.friendManager = friendManager;
        }

        @Override
        public final Object call(Object uploadResponse) {
            // The incoming value is cast to BaseBean, so the upstream answer must be a BaseBean or
            // this step throws ClassCastException.
            BuglyLog.d("SHIJIA_LOGCAT", "updataUserContacts response = " + ((BaseBean) uploadResponse).getMessage());
            Map<String, String> params = new HashMap<>();
            params.put("uid", FriendManager.getUid());
            return RetrofitClient.getInstance().getSocialApi().getRecMenu(params);
        }
    }

    /**
     * Shared base of FriendRemarkRequest and AuthorTypeSubscriber, which add nothing beyond their
     * constructors; the response code is not checked.
     */
    public static class FriendSettingSubscriber extends BaseSubscriber {
        final FriendManager friendManager;
        final ResultCallback resultCallback;

        public FriendSettingSubscriber(FriendManager friendManager, RequestCallback callback, ResultCallback resultCallback) {
            super(callback);
            this.friendManager = friendManager;
            this.resultCallback = resultCallback;
        }

        @Override
        public final void onNext(Object baseBean) {
            BaseBean bean = (BaseBean) baseBean;
            super.onNext(bean);
            this.resultCallback.onSuccess(bean);
        }

        /**
         * The callback's error text is the throwable's toString, its class name followed by its
         * message if any.
         */
        @Override
        public final void onError(Throwable th) {
            super.onError(th);
            this.resultCallback.onError(th.toString());
        }
    }
}
