package cn.elreza.ko.plugin.sdk.permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@TargetApi(Build.VERSION_CODES.M)
public class PermissionHelper {

    private PermissionHelper() { }


    /**
     * 检测权限, 请传入Context.
     *
     * @param object     Context.
     * @param permission 单个权限.
     * @return see {@link PackageManager#PERMISSION_GRANTED} or {@link PackageManager#PERMISSION_DENIED}.
     */
    static int checkPermission(Object object, String permission) {
        Context context = getContext(object);

        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    /**
     * 获取多个权限的检测结果, 请传入Context.
     *
     * @param object      Target.
     * @param permissions 权限组.
     * @return see {@link PackageManager#PERMISSION_GRANTED} or {@link PackageManager#PERMISSION_DENIED}.
     */
    static int[] getPermissionsResults(Object object, String... permissions) {
        int[] results = new int[permissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = checkPermission(object, permissions[i]);
        }
        return results;
    }

    /**
     * 检测多个权限.
     *
     * @param context     context.
     * @param permissions 权限组.
     * @return true, has all the permissions, otherwise is false.
     */
    public static boolean checkPermission(Context context, String... permissions) {
        return getDeniedPermissions(context, permissions).length <= 0;
    }

    /**
     * 检测单个权限.
     *
     * @param context    context.
     * @param permission 单个权限.
     * @return true, has this permission, otherwise is false.
     */
    public static boolean isPermissionGranted(Context context, String permission) {
        return checkPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Get the Helper context.
     *
     * @param object target.
     * @return {@link Context}.
     */
    static Context getContext(Object object) {
        Context context;
        if (object instanceof Context) {
            context = ((Context) object);
        } else {
            throw new IllegalArgumentException("The " + object.getClass().getName() + " is not support to get the context.");
        }
        return context;
    }

    /**
     * 所有拒绝了的权限, 请传入一个非空的Context.
     *
     * @param object      Context.
     * @param permissions 权限.
     * @return The permission has been denied, and is a dangerous authority.
     */
    static String[] getDeniedPermissions(Object object, String... permissions) {
        Set<String> result = new HashSet<>();
        for (String permission : permissions) {
            if (DangerousPermissions.isDangerousPermission(permission)
                    && checkPermission(object, permission) != PackageManager.PERMISSION_GRANTED) {
                result.add(permission);
            }
        }
        return result.toArray(new String[result.size()]);
    }

    /**
     * 快速创建请求对象.
     *
     * @param activity Activity.
     * @return {@link PermissionBuilder}.
     */
    public static Permission with(Activity activity) {
        return new PermissionBuilder(activity);
    }

    /**
     * Processes the results of permission settings without a listener.
     *
     * @param object       Target.
     * @param requestCode  requestCode.
     * @param permissions  permissions.
     * @param grantResults results.
     */
    public static void onRequestPermissionsResult(Object object, int requestCode,
                                                  String[] permissions, int[] grantResults) {
        onRequestPermissionsResult(object, requestCode, permissions, grantResults, null);
    }

    /**
     * Used to process the results of permission settings.
     *
     * @param requestCode  requestCode.
     * @param target       Target.
     * @param permissions  permissions.
     * @param grantResults results.
     * @param listener     listener.
     */
    public static void onRequestPermissionsResult(Object target, int requestCode, String[] permissions,
                                                  int[] grantResults, PermissionRequestListener listener) {
        List<String> deniedList = new ArrayList<>(1);
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                deniedList.add(permissions[i]);
            }
        }
        if (listener != null) {
            if (deniedList.size() > 0 || grantResults.length == 0) {
                listener.onFailed(requestCode, permissions.length > 0 ? permissions[0] : null);
            } else {
                listener.onSucceed(requestCode, permissions[0]);
            }
        }
    }

    /**
     * 是否有权限需要弹出提示框.
     *
     * @param activity Activity
     * @return 是否.
     */
    public static boolean isPermissionsShouldShowRationale(Activity activity, String permission) {
        String[] shouldShowRationalePermissions = getShouldShowRationalePermissions(activity, permission);
        return shouldShowRationalePermissions.length > 0;
    }

    /**
     * 需要显示提示框的权限.
     *
     * @param object      Activity.
     * @param permissions 权限.
     * @return 需要显示提示框的权限.
     */
    @TargetApi(Build.VERSION_CODES.M)
    static String[] getShouldShowRationalePermissions(Object object, String... permissions) {
        List<String> rationales = new ArrayList<>(1);
        if (object instanceof Activity) {
            Activity activity = (Activity) object;
            for (String permission : permissions) {
                if (activity.shouldShowRequestPermissionRationale(permission)) {
                    rationales.add(permission);
                }
            }
        } else {
            throw new IllegalArgumentException("The " + object.getClass().getName() + " is not support.");
        }
        return rationales.toArray(new String[rationales.size()]);
    }


    /**
     * 不需要显示提示框的权限, 例如拒绝且勾选了"不再提醒"的权限.
     *
     * @param object      Activity.
     * @param permissions 权限.
     * @return 不需要显示提示框的权限.
     */
    @TargetApi(Build.VERSION_CODES.M)
    static String[] getNeverShowRationalePermissions(Object object, String... permissions) {
        List<String> rationales = new ArrayList<>(1);
        if (object instanceof Activity) {
            Activity activity = (Activity) object;
            for (String permission : permissions) {
                if (!activity.shouldShowRequestPermissionRationale(permission)) {
                    rationales.add(permission);
                }
            }
        } else {
            throw new IllegalArgumentException("The " + object.getClass().getName() + " is not support.");
        }
        return rationales.toArray(new String[rationales.size()]);
    }


    /**
     * Find Methods.
     *
     * @param source      target.
     * @param annotation  annotation.
     * @param requestCode requestCode.
     * @param <T>         {@link Annotation}.
     * @return methods.
     */
    static <T extends Annotation> Method[] findMethodForRequestCode(Class<?> source, Class<T> annotation, int requestCode) {
        List<Method> methods = new ArrayList<>(1);
        Method[] declaredMethods = source.getDeclaredMethods();
        for (Method method : declaredMethods) {
            boolean isMethodMapped = method.isAnnotationPresent(annotation);
            if (isMethodMapped && isSameRequestCode(method, annotation, requestCode)) {
                methods.add(method);
            }
        }
        return methods.toArray(new Method[methods.size()]);
    }

    /**
     * Do the method annotations and requestCode correspond to.
     *
     * @param method      the method.
     * @param annotation  {@link Annotation} class.
     * @param requestCode requestCode.
     * @param <T>         {@link Annotation}.
     * @return true: corresponding, otherwise is false.
     */
    static <T extends Annotation> boolean isSameRequestCode(Method method, Class<T> annotation, int requestCode) {
        if (PermissionYes.class.equals(annotation)) {
            final PermissionYes permissionYes = method.getAnnotation(PermissionYes.class);
            return permissionYes.value() == requestCode;

        }
        if (PermissionNo.class.equals(annotation)) {
            final PermissionNo permissionNo = method.getAnnotation(PermissionNo.class);
            return permissionNo.value() == requestCode;
        }
        return false;
    }

    public static void send(Activity activity, int requestCode, String permission) {
        with(activity).requestCode(requestCode).permission(permission).send();
    }


}
