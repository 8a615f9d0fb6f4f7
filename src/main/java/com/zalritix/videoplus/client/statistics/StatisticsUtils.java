/*
 * Gathers settings and formats values for the statistics module. buildInitParams collects device,
 * user, network and upload settings into one JSON string, and it relies on orBlank and orEmpty to
 * keep each field present. The remaining helpers are stateless: they normalise strings, clean null
 * query values, find a local IPv4 address and format timestamps.
 */
package com.zalritix.videoplus.client.statistics;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.zalritix.videoplus.client.App;
import com.zalritix.videoplus.client.core.user.UserInfoService;
import com.zalritix.videoplus.client.core.bean.login.UserInfoBean;
import com.zalritix.videoplus.client.utils.DeviceUtils;
import com.zalritix.videoplus.client.utils.ServerUrls;
import com.zalritix.videoplus.client.utils.NetworkUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;

import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsUtils {
    private static String TAG = StatisticsUtils.class.getSimpleName();

    /**
     * Builds the JSON configuration string. A JSONException on any put is printed, and the JSON
     * built up to that point is still returned.
     */
    public static String buildInitParams(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService("phone");
        new StringBuilder("manager.getDeviceId()=").append(manager.getDeviceId());
        JSONObject json = new JSONObject();
        ServerUrls.getInstance();
        String uploadAddr = ServerUrls.getUrl("BIMS_BIGDATA_LOGGER");
        UserInfoBean user = UserInfoService.getInstance().getUserInfo();
        // With no user, userId stays a single space and the phone number stays empty. orBlank
        // later turns the empty phone into a space, so mobileUserId always has three fields; a
        // user with uid 42 and no phone gives 42| | followed by the network type.
        String userId = " ";
        String userPhoneNumber = "";
        if (user != null) {
            userId = "" + user.getUid();
            userPhoneNumber = user.getPhoneNo();
        }
        try {
            // host, port and webRoot together describe a local server at localhost:8090, rooted in
            // the app's internal files directory.
            json.put("webRoot", App.getInstance().getFilesDir().getPath());
            json.put("host", "localhost");
            json.put("port", "8090");
            json.put("mobileType", Build.MODEL);
            StringBuilder sb = new StringBuilder();
            sb.append(orBlank("" + userId));
            sb.append("|");
            sb.append(orBlank(userPhoneNumber));
            sb.append("|");
            sb.append(orEmpty(NetworkUtils.getNetworkType(context)));
            json.put("mobileUserId", sb.toString());
            json.put("app_version", DeviceUtils.getAppVersion());
            json.put("sys_version", Build.VERSION.RELEASE);
            json.put("imsi", manager.getDeviceId());
            json.put("network", NetworkUtils.getNetworkType(context));
            // The batch size and upload interval are stored as the strings 50 and 60, not as JSON
            // numbers.
            json.put("packageCount", "50");
            json.put("uploadInterval", "60");
            json.put("uploadAddr", uploadAddr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StringBuilder sb2 = new StringBuilder("初始化数据为:");
        sb2.append(json.toString());
        return json.toString();
    }

    /**
     * Maps null or empty input to a single space rather than an empty string, so fields joined
     * with | never collapse into adjacent separators.
     */
    public static String orBlank(String param) {
        return TextUtils.isEmpty(param) ? " " : param;
    }

    public static void start() {
    }

    public static void stop() {
    }

    public static void flush() {
    }

    /**
     * Maps null to an empty string. Any non-empty input is returned unchanged.
     */
    public static String orEmpty(String param) {
        return TextUtils.isEmpty(param) ? "" : param;
    }

    /**
     * Empties every =null value. For a=null&b=1&c=null, replaceAll first gives a=&b=1&c=null, and
     * the plain replace then clears the last one. Null or empty input returns an empty string.
     */
    public static String stripNullParams(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String temp = url.replaceAll("=null&", "=&");
        // a trailing "=null" has no following '&'
        if (temp.contains("=null")) {
            temp = temp.replace("=null", "=");
        }
        return temp;
    }

    /**
     * Returns the first non-loopback IPv4 address, walking interfaces in the order the system
     * lists them. Returns null when there is none or the interface list cannot be read.
     */
    public static String getLocalIpAddress() {
        try {
            Enumeration en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface intf = (NetworkInterface) en.nextElement();
                Enumeration enumIpAddr = intf.getInetAddresses();
                while (enumIpAddr.hasMoreElements()) {
                    InetAddress inetAddress = (InetAddress) enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && (inetAddress instanceof Inet4Address)) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
            return null;
        } catch (SocketException ex) {
            return null;
        }
    }

    /**
     * Uses the device's default time zone and locale, with 24-hour HH hours, so 3 pm formats as
     * 15.
     */
    public static String formatTime(long millis) {
        Date date = new Date(millis);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }

    public static String mapPlayType(String type) {
        if (TextUtils.isEmpty(type)) {
            return "";
        }
        switch (type) {
            case "kandian_dianbo":
                return "";
            case "vod":
                return "";
            case "live":
                return "";
            case "channel_zuixin":
                return "";
            case "replay":
                return "";
            case "lookback":
                return "";
            case "channel_lookback":
                return "";
            case "watchtv":
                return "";
            default:
                return "";
        }
    }

    public static String mapShareChannel(String type) {
        if (TextUtils.isEmpty(type)) {
            return "";
        }
        switch (type) {
            case "weixin":
                return "";
            case "circle":
                return "";
            case "weibo":
                return "";
            case "contact":
                return "";
            default:
                return "";
        }
    }
}
