/*
 * Static helpers that read device identity values, convert dp to pixels, hide the soft keyboard
 * and check phone numbers, plus one routine that turns the address book into recommended-friend
 * records. That routine reads contacts through the content resolver and cuts each number to its
 * last 11 digits. It drops the user's own number and any invalid number, then takes an MD5 of the
 * records joined together and compares it with the hash kept in preferences. The stored friend
 * table is cleared and rewritten only when the hash differs. dp2px keeps the screen density in a
 * static field after its first call.
 */
package com.zalritix.videoplus.client.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.tencent.bugly.crashreport.BuglyLog;
import com.zalritix.videoplus.client.core.bean.person.RecFriendBean;
import com.zalritix.videoplus.client.core.user.RecFriendService;
import com.zalritix.videoplus.client.core.user.UserInfoService;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class DeviceUtils {
    // 联系人查询时获取的字段
    private static final String[] CONTACT_PROJECTION = {
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, // 联系人姓名
            ContactsContract.CommonDataKinds.Phone.NUMBER, // 联系人号码
            ContactsContract.CommonDataKinds.Phone.PHOTO_ID,  //联系人头像ID
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID, // 本地联系人在本机上的唯一id，没有这个不能获取到联系人头像
    };

    /**
     * Reads the display density on the first call only and keeps it in the static field, so later
     * calls never use their context. The result is cut toward zero, e.g. 10 dp at density 2.75
     * gives 27.5, returned as 27 px.
     */
    public static int dp2px(Context context, int numDps) {
        if (density == 0.0f) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            density = dm.density;
        }
        return (int) (numDps * density);
    }

    /**
     * Zero means the density has not been read yet; dp2px fills it on its first call.
     */
    private static float density = 0;

    /**
     * 获取设备的IMEI
     */
    public static String getDeviceId(Context context) {
        String deviceId = "";
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            deviceId = telephonyManager.getDeviceId();
        }
        // A null or empty ID falls back to a random UUID with its dashes removed, which is 32 hex
        // characters. A new one is generated on each call, so this fallback differs from one call
        // to the next.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString().trim().replace("-", "");
        }
        return deviceId;
    }

    /**
     * 获取设备的IMSI
     */
    public static String getImsi(Context context) {
        String deviceId = "";
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            deviceId = telephonyManager.getSubscriberId();
        }
        // Without a subscriber ID the result comes from getDeviceId, so it may be the IMEI or a
        // fresh random UUID string.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = getDeviceId(context);
        }
        return deviceId;
    }

    /**
     * 获取设备的MAC地址
     */
    public static String getMacAddress(Context context) {
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wi = wm == null ? null : wm.getConnectionInfo();
        // Returned when the Wi-Fi service or its connection info is missing, or when the address
        // is empty: twelve zero characters with no separators.
        String address = "000000000000";
        if (wi != null && !TextUtils.isEmpty(wi.getMacAddress())) {
            address = wi.getMacAddress();
        }

        return address;
    }

    /**
     * 获取客户端版本号
     */
    public static String getAppVersion() {
        return "SJYL_6.5.180921_1052";
    }

    /**
     * 隐藏键盘
     */
    public static void hideKeyboard(Activity activity) {
        // With no focused view there is no window token to pass, so the keyboard is left as it is.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    // 读取本机联系人并更新推荐好友缓存
    public static List<RecFriendBean> getRecFriendContacts(Context context) {
        // Collects toStringContent of every kept record so the whole list can be hashed once the
        // loop ends.
        StringBuilder str = new StringBuilder();
        ContentResolver resolver = context.getContentResolver();
        Cursor phoneCursor = resolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                CONTACT_PROJECTION, null, null, null);
        List<RecFriendBean> list = new ArrayList<>();
        // The signed-in user's own number, used to leave the user out; it must not be null because
        // equals is called on it below.
        String phone = UserInfoService.getInstance().getUserInfo().getPhoneNo();
        // A null cursor skips both the loop and the cache update, and an empty list is returned.
        if (phoneCursor != null) {
            try {
            while (phoneCursor.moveToNext()) {
                RecFriendBean recFriBean = new RecFriendBean();
                recFriBean.setDataSource(1);
                // Column indexes follow CONTACT_PROJECTION: 0 is the name, 1 the number, 2 the
                // photo ID and 3 the contact ID.
                String phoneNumber = phoneCursor.getString(1);
                if (!TextUtils.isEmpty(phoneNumber)) {
                    phoneNumber = phoneNumber.replaceAll(" ", "");
                    if (phoneNumber.contains("-")) {
                        phoneNumber = phoneNumber.replaceAll("-", "");
                    }
                    // Keeps the last 11 characters, which drops a leading country code, e.g. "+86
                    // 138-1234-5678" becomes "+8613812345678" and then "13812345678". Anything
                    // shorter becomes an empty string, and the regex check rejects it.
                    String ss = phoneNumber.length() >= 11 ? phoneNumber.substring(phoneNumber.length() - 11, phoneNumber.length()) : "";
                    // Rows are skipped for the user's own number and for any number that fails
                    // isValidPhoneNumber.
                    if (!phone.equals(ss) && DeviceUtils.isValidPhoneNumber(ss) && ss.length() == 11) {
                        recFriBean.setPhoneNo(ss);
                        recFriBean.setName(phoneCursor.getString(0));
                        // pinyinfirst is the first character of the pinyin; it is left unset when
                        // the pinyin is null or empty.
                        recFriBean.setPinyin(PinyinUtils
                                .toPinyin(recFriBean.getName()));
                        recFriBean
                                .setCustomizetype(2);
                        if (recFriBean.getPinyin() != null
                                && recFriBean.getPinyin().length() > 0) {
                            recFriBean.setPinyinfirst(recFriBean
                                    .getPinyin().substring(0, 1));
                        }

                        //得到联系人ID
                        recFriBean.setContactId(phoneCursor.getLong(3));

                        //得到联系人头像ID
                        Long photoId = phoneCursor.getLong(2);
                        //得到联系人头像Uri
                        if (photoId > 0) {
                            Uri uri = ContentUris.withAppendedId(
                                    ContactsContract.Contacts.CONTENT_URI,
                                    recFriBean.getContactId());
                            recFriBean.setFaceImg(uri.toString());
                        }
                    } else {
                        // 本人号码或无效号码不加入列表
                        continue;
                    }
                } else {
                    // an empty number is no contact to list either
                    continue;
                }
                // Only rows that pass every check get here; every skipped row has already moved on
                // with continue.
                str.append(recFriBean.toStringContent());
                list.add(recFriBean);
            }
            } finally {
                // Closing in finally releases the cursor even when reading a row throws.
                phoneCursor.close();
            }

            String md5 = FormatUtils.md5(str.toString());
            // When the hash matches, the database is left untouched and rFriCache is set to 1.
            // Otherwise the new hash is saved, the table is emptied and refilled in one
            // transaction, and rFriCache is set to 2.
            if (SpUtils.getInstance().getString2(context,
                    "rec_cache_md5", "").equals(md5)) {
                SpUtils.getInstance().saveInt(context,
                        "rFriCache", 1);
            } else {
                SpUtils.getInstance().saveString(context,
                        "rec_cache_md5", md5);
                RecFriendService recFriendService = RecFriendService.getInstance();
                BuglyLog.d("RecFriListService", "recFriendList insertOrReplaceInTx()");
                // The table is cleared even when the new list is empty, so it then holds no
                // contacts.
                recFriendService.recFriendBeanDao.deleteAll();
                if (!list.isEmpty()) {
                    recFriendService.recFriendBeanDao.insertOrReplaceInTx(list);
                }
                SpUtils.getInstance().saveInt(context,
                        "rFriCache", 2);
            }
        }
        // The list is returned whether or not the cache was rewritten.
        return list;
    }

    /**
     * 判断电话号码是否有效
     */
    public static boolean isValidPhoneNumber(String phone) {
        // Eleven digits: a 1, then one of 3, 4, 5, 7 or 8, then nine more digits. matches needs
        // the whole string to fit, so "13812345678" passes and "12812345678" fails. A null phone
        // throws.
        String phoneRegex = "[1][34578]\\d{9}";
        return phone.matches(phoneRegex);
    }

    /**
     * 当前设备是否支持轮播等功能，始终返回true
     */
    public static boolean isSupported() {
        return true;
    }
}
