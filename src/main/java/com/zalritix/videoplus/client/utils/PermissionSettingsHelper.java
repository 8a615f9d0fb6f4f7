/*
 * Opens this app's permission screen by trying vendor intents in turn: the MIUI permission editor,
 * the Meizu security screen, a settings TabItem activity, the Letv permission action, and finally
 * the standard app-details page. Each failed startActivity is caught, and the next intent is
 * tried. hasContacts separately checks whether the phone-number table returns at least one row.
 */
package com.zalritix.videoplus.client.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.provider.Settings;

/**
 * 权限页面进入
 */
public class PermissionSettingsHelper {

    private static String TAG = PermissionSettingsHelper.class.getName();

    private Context context;

    public PermissionSettingsHelper(Context context) {
        this.context = context;
    }

    /**
     * startActivity throws ActivityNotFoundException when no component matches, which moves
     * control to the next catch block and the next intent.
     */
    public final void openAppPermissionSettings() {

        Intent eIntent;
        eIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        ComponentName componentName = new ComponentName(
                "com.miui.securitycenter",
                "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
        eIntent.setComponent(componentName);
        eIntent.putExtra("extra_pkgname", this.context.getPackageName());

        try { // MIUI
            this.context.startActivity(eIntent);
        } catch (Exception e) {
            e.printStackTrace();
            Intent appIntent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
            appIntent.addCategory(Intent.CATEGORY_DEFAULT);
            appIntent.putExtra("packageName", this.context.getPackageName());

            try { // 魅族
                this.context.startActivity(appIntent);
            } catch (Exception ex) {
                ex.printStackTrace();
                // 各种华为，小米，三星，索爱，摩托罗拉等
                try {
                    eIntent = new Intent();
                    eIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    eIntent.setComponent(new ComponentName("com.android.settings",
                            "com.android.settings.permission.TabItem"));
                    this.context.startActivity(eIntent);
                } catch (Exception e1) {
                    e1.printStackTrace();
                    // 乐视
                    try {
                        eIntent = new Intent("com.letv.android.permissionandapps");
                        this.context.startActivity(eIntent);
                    } catch (Exception e2) {
                        // The last fallback runs outside any try, so an exception from
                        // openAppDetails reaches the caller.
                        e2.printStackTrace();
                        // 其他手机
                        openAppDetails(this.context);
                    }
                }
            }
        }
    }

    /**
     * Together the two branches cover every SDK level: 9 and up use the standard details action
     * with a package: URI, and 8 and below use the old InstalledAppDetails activity with the
     * package name passed as an extra.
     */
    private static void openAppDetails(Context context) {

        Intent appIntent = new Intent();
        appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 9) {
            appIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            appIntent
                    .setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            appIntent.setAction(Intent.ACTION_VIEW);
            appIntent.setClassName("com.android.settings",
                    "com.android.settings.InstalledAppDetails");
            appIntent.putExtra("com.android.settings.ApplicationPkgName",
                    context.getPackageName());
        }
        context.startActivity(appIntent);
    }

    /**
     * 查询通讯录中是否能读到联系人。
     *
     * @param context Context for ContentResolver
     * @return 能读到至少一条联系人时为 true
     */
    public static boolean hasContacts(Context context) {
        // A null cursor gives false. If the app lacks the contacts read permission, the query can
        // throw SecurityException, which is not caught here.
        boolean hasContacts = false;

        Cursor contactCursor = context.getContentResolver().query
                (
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null, null, null, null);
        if (contactCursor != null && contactCursor.getCount() >= 0) {
            // A new cursor sits before the first row, so moveToNext returns true only when at
            // least one row exists.
            hasContacts = contactCursor.moveToNext();
            contactCursor.close();
        }
        return hasContacts;
    }
}
