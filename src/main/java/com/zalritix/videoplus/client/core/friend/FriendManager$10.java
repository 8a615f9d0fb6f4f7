package com.zalritix.videoplus.client.core.friend;

import com.tencent.bugly.crashreport.BuglyLog;
import com.zalritix.videoplus.client.core.bean.login.BaseBean;
import com.zalritix.videoplus.client.core.retrofit.RetrofitClient;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Func1;

/**
 * Chain step that logs the previous response's message and then returns the current user's
 * getRecMenu request, so that request only starts after the previous one emits.
 */
public class FriendManager$10 implements Func1 {
    final FriendManager friendManager;

    public FriendManager$10(FriendManager friendManager) {
        this.friendManager = friendManager;
    }

    @Override
    public final Object call(Object obj) {
        BuglyLog.d("SHIJIA_LOGCAT", "updataUserContacts response = " + ((BaseBean) obj).getMessage());
        Map<String, String> params = new HashMap<>();
        params.put("uid", FriendManager.getUid());
        return RetrofitClient.getInstance().getSocialApi().getRecMenu(params);
    }
}
