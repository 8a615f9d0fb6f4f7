package com.zalritix.videoplus.client.utils;

import android.content.Context;
import android.net.NetworkInfo;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * The app's network helpers.
 */
public final class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        return cn.elreza.ko.plugin.sdk.download.NetworkUtils.isNetworkAvailable(context);
    }

    /** The phone's Wi-Fi IPv4 address as Android packs it in an int, or 0 without Wi-Fi. */
    public static int getWifiIp(Context context) {
        WifiInfo info = wifiInfo(context);
        return info == null ? 0 : info.getIpAddress();
    }

    /** An IPv4 address packed as Android does (first byte lowest) as "a.b.c.d". */
    public static String ipToString(int ip) {
        return (ip & 0xff) + "." + ((ip >> 8) & 0xff) + "." + ((ip >> 16) & 0xff) + "." + ((ip >>> 24) & 0xff);
    }

    /** The name of the Wi-Fi network the phone is on, without quotes, or "". */
    public static String getSsid(Context context) {
        WifiInfo info = wifiInfo(context);
        String ssid = info == null ? null : info.getSSID();
        return ssid == null ? "" : ssid.replace("\"", "");
    }

    /** The Wi-Fi gateway's address as "a.b.c.d", or "" without Wi-Fi. */
    public static String getGateway(Context context) {
        WifiManager wifi = wifiManager(context);
        DhcpInfo dhcp = wifi == null ? null : wifi.getDhcpInfo();
        return dhcp == null ? "" : ipToString(dhcp.gateway);
    }

    /** The hardware address of this IP in the system's ARP table, or "" when it is not there. */
    public static String getGatewayMac(String gateway) {
        if (gateway == null || gateway.isEmpty()) {
            return "";
        }
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/net/arp"))) {
            for (String line; (line = reader.readLine()) != null; ) {
                String[] fields = line.trim().split("\\s+");
                if (fields.length > 3 && fields[0].equals(gateway)) {
                    return fields[3];
                }
            }
        } catch (IOException e) {
            // No ARP table to read.
        }
        return "";
    }

    private static WifiManager wifiManager(Context context) {
        return context == null ? null
                : (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    private static WifiInfo wifiInfo(Context context) {
        WifiManager wifi = wifiManager(context);
        return wifi == null ? null : wifi.getConnectionInfo();
    }

    /** "WIFI" or "MOBILE" for the active network, "" when there is none. */
    public static String getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE";
    }

    /** Whether a request's error text (a Throwable's toString) tells of a transport failure. */
    public static boolean isNetworkError(String error) {
        return error != null && (error.contains("UnknownHostException") || error.contains("ConnectException")
                || error.contains("SocketTimeoutException") || error.contains("SocketException"));
    }
}
