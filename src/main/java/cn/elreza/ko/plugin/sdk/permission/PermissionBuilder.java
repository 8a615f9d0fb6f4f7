package cn.elreza.ko.plugin.sdk.permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;

import java.lang.reflect.Method;

/**
 * Asks the system for the request's dangerous permissions that are not granted yet; when none is
 * missing, the activity's @PermissionYes method of the request code is called at once.
 */
@TargetApi(Build.VERSION_CODES.M)
public class PermissionBuilder implements Permission {
    private final Activity activity;
    private int requestCode;
    private String[] permissions = new String[0];

    public PermissionBuilder(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Permission requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    @Override
    public Permission permission(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    @Override
    public void send() {
        String[] denied = PermissionHelper.getDeniedPermissions(activity, permissions);
        if (denied.length > 0) {
            activity.requestPermissions(denied, requestCode);
            return;
        }
        for (Method method : PermissionHelper.findMethodForRequestCode(activity.getClass(), PermissionYes.class, requestCode)) {
            try {
                method.setAccessible(true);
                method.invoke(activity);
            } catch (ReflectiveOperationException e) {
                e.printStackTrace();
            }
        }
    }
}
