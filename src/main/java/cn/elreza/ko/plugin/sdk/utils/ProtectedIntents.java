package cn.elreza.ko.plugin.sdk.utils;

import android.content.Intent;

import com.vsp.framework.client.env.SpecialComponentList;

/**
 * 保护性的广播：包装原Intent并替换为受保护的action
 */
public class ProtectedIntents {

    public static Intent wrapProtectedIntent(Intent intent) {
        Intent pi = intent.cloneFilter();
        pi.setPackage(null);
        pi.putExtra("_VA_|_intent_", new Intent(intent));
        String protectAction = SpecialComponentList.protectAction(intent.getAction());
        if(protectAction != null) {
            pi.setAction( protectAction );
        }
        return pi;
    }
}
