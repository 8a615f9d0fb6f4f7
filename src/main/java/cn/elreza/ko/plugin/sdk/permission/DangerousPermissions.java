/*
 * Maps each Android runtime-dangerous permission string to the group label shown to the user, and
 * answers lookups by exact permission string.
 */
package cn.elreza.ko.plugin.sdk.permission;

import android.Manifest;
import android.annotation.TargetApi;
import android.os.Build;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@TargetApi(Build.VERSION_CODES.M)
public class DangerousPermissions {

    /**
     * Keys are permission strings and values are group labels; several permissions share one
     * label, so labels are not unique.
     */
    public static final HashMap<String, String> DANGEROUS_PERMISSIONS = new HashMap<>();

    static {

        // 日历
        DANGEROUS_PERMISSIONS.put(Manifest.permission.READ_CALENDAR, "日历");
        DANGEROUS_PERMISSIONS.put(Manifest.permission.WRITE_CALENDAR, "日历");

        // 相机
        DANGEROUS_PERMISSIONS.put(Manifest.permission.CAMERA, "相机");

        // 通讯录
        DANGEROUS_PERMISSIONS.put(Manifest.permission.READ_CONTACTS, "通讯录");
        DANGEROUS_PERMISSIONS.put(Manifest.permission.WRITE_CONTACTS, "通讯录");
        DANGEROUS_PERMISSIONS.put(Manifest.permission.GET_ACCOUNTS, "通讯录");

        // 位置信息
        DANGEROUS_PERMISSIONS.put(Manifest.permission.ACCESS_FINE_LOCATION, "位置信息");
        DANGEROUS_PERMISSIONS.put(Manifest.permission.ACCESS_COARSE_LOCATION, "位置信息");

        // 麦克风
        DANGEROUS_PERMISSIONS.put(Manifest.permission.RECORD_AUDIO, "麦克风");

        // 电话
        DANGEROUS_PERMISSIONS.put(Manifest.permission.READ_PHONE_STATE, "电话");
        DANGEROUS_PERMISSIONS.put(Manifest.permission.CALL_PHONE, "电话");
        DANGEROUS_PERMISSIONS.put(Manifest.permission.READ_CALL_LOG, "电话");
        DANGEROUS_PERMISSIONS.put(Manifest.permission.WRITE_CALL_LOG, "电话");
        // Given as a literal string rather than a Manifest constant.
        DANGEROUS_PERMISSIONS.put("com.android.voicemail.permission.ADD_VOICEMAIL", "电话");
        DANGEROUS_PERMISSIONS.put(Manifest.permission.USE_SIP, "电话");
        DANGEROUS_PERMISSIONS.put(Manifest.permission.PROCESS_OUTGOING_CALLS, "电话");

        // 身体传感器
        DANGEROUS_PERMISSIONS.put(Manifest.permission.BODY_SENSORS, "身体传感器");

        // 短信
        DANGEROUS_PERMISSIONS.put(Manifest.permission.SEND_SMS, "短信");
        DANGEROUS_PERMISSIONS.put(Manifest.permission.RECEIVE_SMS, "短信");
        DANGEROUS_PERMISSIONS.put(Manifest.permission.READ_SMS, "短信");
        DANGEROUS_PERMISSIONS.put(Manifest.permission.RECEIVE_WAP_PUSH, "短信");
        DANGEROUS_PERMISSIONS.put(Manifest.permission.RECEIVE_MMS, "短信");

        // 存储空间
        DANGEROUS_PERMISSIONS.put(Manifest.permission.READ_EXTERNAL_STORAGE, "存储空间");
        DANGEROUS_PERMISSIONS.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储空间");
    }

    public static boolean isDangerousPermission(String permission) {
        // Only permissions listed above count as dangerous; any other string, null included, gives
        // false.
        return DANGEROUS_PERMISSIONS.containsKey(permission);
    }

    public static String getPermissionGroupName(String permission) {
        // Returns null for permissions that are not in the table.
        return isDangerousPermission(permission) ? DANGEROUS_PERMISSIONS.get(permission) : null;
    }

    /**
     * Collapses permissions into their distinct group labels, e.g. {READ_CONTACTS, GET_ACCOUNTS,
     * CAMERA, INTERNET} gives two labels, in no fixed order.
     */
    public static String[] getPermissionGroupNames(String[] permissions) {
        // A null input returns null instead of throwing.
        if (permissions == null) {
            return null;
        }
        final Set<String> permissionGroups = new HashSet<>();
        for (int i = 0; i < permissions.length; ++i) {
            final String permission = permissions[i];
            final String permissionGroup = getPermissionGroupName(permission);
            if (permissionGroup != null && !permissionGroups.contains(permissionGroup)) {
                permissionGroups.add(permissionGroup);
            }
        }
        // Returns null rather than an empty array when the input is empty or none of its
        // permissions are listed.
        return permissionGroups.size() > 0
                ? permissionGroups.toArray(new String[permissionGroups.size()]) : null;
    }

}
