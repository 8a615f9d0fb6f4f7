/*
 * Exposes native methods for a local HTTP server, DLNA discovery and casting, and UDP sends to
 * TVs, through a lazily created singleton. Static callback methods forward DLNA events to the
 * single registered DlnaCallback. callbackFromNative parses UDP payloads and updates
 * DeviceReporter's shared reportTimes and distrustTimes maps under locks on those maps. Depending
 * on the message, it may also trigger a device report or a confirmTvNet request.
 */
package com.zalritix.videoplus.client.statistics.jni;

import android.content.Context;
import android.text.TextUtils;

import com.zalritix.videoplus.client.App;
import com.zalritix.videoplus.client.device.DeviceReporter;
import com.zalritix.videoplus.client.device.ReportCallback;
import com.zalritix.videoplus.client.core.user.UserInfoService;
import com.zalritix.videoplus.client.core.friend.SocialManager;
import com.zalritix.videoplus.client.core.friend.TvNetCallback;
import com.zalritix.videoplus.client.core.retrofit.IMCApi;
import com.zalritix.videoplus.client.core.retrofit.RetrofitClient;
import com.zalritix.videoplus.client.device.packet.UdpMessageParser;
import com.zalritix.videoplus.client.device.packet.buffer.PacketWriter;
import com.zalritix.videoplus.client.utils.SpUtils;

import java.net.DatagramPacket;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HttpStatisticsNative {
    protected static final String TAG = "HttpStatisticsNative";
    /**
     * This is a static field, so the callback most recently set through any instance receives
     * every DLNA event. While it is null, events are dropped.
     */
    private static DlnaCallback mDlnaCallback;
    private static HttpStatisticsNative singleInstance = null;

    public interface DlnaCallback {
        void onDlnaResult(int i, String str);

        void onDlnaDevice(String str, String str2, int i);

        void onDlnaAction(String str);
    }

    /**
     * Each action carries an explicit int code, and the codes skip 4. PositionCheck has ordinal 4
     * but value 5, so use value wherever a code is expected.
     */
    public enum ActionType {
        Pause(0),
        Resume(1),
        Stop(2),
        Seek(3),
        PositionCheck(5),
        SetVolume(6);
        
        public int value;

        private ActionType(int value) {
            this.value = value;
        }
    }

    public native void broadcast2Tv(String str, String str2, String str3);

    public native void doAction(String str, int i, String str2);

    public native void endMonitoring();

    /**
     * StatisticsReporter builds its localhost base URL from this port.
     */
    public native int getHttpSrvPort();

    public native int sendUdp(String str, byte[] bArr, int i);

    public native void startDlnaService(Context context);

    public native void startHttpd(String str);

    public native void startMonitoring(Context context);

    public native void stopDlnaService();

    public native void stopHttpd();

    /**
     * StatisticsReporter calls this with index 0 for the user id and index 1 for the phone number.
     */
    public native void updateSrvInfo(String str, int i);

    static {
        try {
            System.loadLibrary("");
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Created on the first call and reused after that.
     */
    public static HttpStatisticsNative getInstance() {
        if (singleInstance == null) {
            singleInstance = new HttpStatisticsNative();
        }
        return singleInstance;
    }

    public void setDlnaCastScreenCallback(DlnaCallback dlnaCallback) {
        mDlnaCallback = dlnaCallback;
    }

    /**
     * Passes status and reason unchanged to the registered callback, and does nothing when no
     * callback is set.
     */
    public static void dlnaResultCallbackFromNative(int status, String reason) {
        StringBuilder sb = new StringBuilder("dlnaResultCallbackFromNative() [status = ");
        sb.append(status);
        sb.append(",reason = ");
        sb.append(reason);
        sb.append("]");
        if (mDlnaCallback != null) {
            mDlnaCallback.onDlnaResult(status, reason);
        }
    }

    public static void dlnaDevicesCallbackFromNative(String uuid, String deviceName, int isOffline) {
        StringBuilder sb = new StringBuilder("dlnaDevicesCallbackFromNative() [uuid = ");
        sb.append(uuid);
        sb.append(",deviceName = ");
        sb.append(deviceName);
        sb.append(",isOffline = ");
        sb.append(isOffline);
        sb.append("]");
        if (mDlnaCallback != null) {
            mDlnaCallback.onDlnaDevice(uuid, deviceName, isOffline);
        }
    }

    public static void dlnaResultActionCallbackFromNative(int type, String result) {
        StringBuilder sb = new StringBuilder("dlnaResultActionCallbackFromNative() [status =  ");
        sb.append(type);
        sb.append(",reason = ");
        sb.append(result);
        sb.append("]");
        if (mDlnaCallback != null) {
            mDlnaCallback.onDlnaAction(result);
        }
    }

    /**
     * Parses a UDP payload and updates DeviceReporter's per-TV maps according to the message type.
     * getData on a DatagramPacket built this way returns the same array, so parsing starts at
     * offset 0 of bs.
     */
    public static void callbackFromNative(byte[] bs) {
        DeviceReporter reporter = DeviceReporter.getInstance();
        byte[] data = new DatagramPacket(bs, bs.length).getData();
        UdpMessageParser parser = new UdpMessageParser();
        // only packets with the expected header are handled
        if (parser.header.parse(data) && parser.header.magic == -1412567041L && parser.header.version == 1L
                && parser.header.flags == 0L && parser.header.tailMagic == -74566L) {
            // Reached only when parsing succeeded and all four header fields matched. The body
            // then supplies a type code and a TV uid.
            PacketWriter message = new PacketWriter(parser.header.body);
            int type = message.getType();
            String tvUid = message.getTvUid();
            new StringBuilder("callbackFromNative() data : type = ").append(type).append("; tvUid = ").append(tvUid);
            switch (type) {
                case 1:
                    // Type 1 removes the TV from reportTimes, so a later type 2 from the same TV
                    // is handled as an unknown one.
                    synchronized (reporter.reportTimes) {
                        reporter.reportTimes.remove(tvUid);
                    }
                    break;
                case 2:
                    // Type 2 with a non-empty uid refreshes the last-seen time of a known TV. An
                    // unknown TV is instead reported as NOSCANCODE with init false; this block
                    // does not add it to reportTimes, and the report call runs while the
                    // reportTimes lock is held.
                    if (!TextUtils.isEmpty(tvUid)) {
                        synchronized (reporter.reportTimes) {
                            if (reporter.reportTimes.containsKey(tvUid)) {
                                reporter.reportTimes.put(tvUid, System.currentTimeMillis());
                            } else {
                                Map<String, String> reportParams = new HashMap<>();
                                reportParams.put("init", "false");
                                reportParams.put("reportType", "NOSCANCODE");
                                reportParams.put("operType", "");
                                reporter.reportDeviceInfo2(tvUid, reportParams, null);
                            }
                        }
                    }
                    break;
                case 3:
                    // Type 3 acts only for a TV present in distrustTimes. It joins every uid in
                    // reportTimes into a comma list, so keys a and b give a,b, then asks the
                    // server to confirm that the phone and those TVs share a network.
                    synchronized (reporter.distrustTimes) {
                        if (reporter.distrustTimes.containsKey(tvUid)) {
                            StringBuilder builder = new StringBuilder();
                            for (String uid : reporter.reportTimes.keySet()) {
                                builder.append(uid);
                                builder.append(",");
                            }
                            // Drops the trailing comma. With an empty reportTimes the list stays
                            // empty and is still sent.
                            if (builder.length() > 0) {
                                builder.deleteCharAt(builder.length() - 1);
                            }
                            new StringBuilder("mTogetherTvUids =").append(builder.toString());
                            String tvUids = builder.toString();
                            SocialManager socialManager = reporter.client;
                            ReportCallback callback = new ReportCallback(reporter);
                            Map params = new HashMap<>();
                            params.put("phoneUid", "" + UserInfoService.getInstance().getUid());
                            params.put("tvUids", tvUids);
                            params.put("identityNet", "sameNet");
                            params.put("reportUids", SpUtils.getInstance().getString2(App.context, "reportUids", ""));
                            Observable observable = RetrofitClient.getInstance().getMcApi().confirmTvNet(params)
                                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                            observable.subscribe(new TvNetCallback(socialManager, IMCApi.MC.confirmTvNet, callback, tvUids));
                            // Removed right after subscribing, before any response, so repeated
                            // type 3 messages for this TV send nothing more until it is added to
                            // distrustTimes again.
                            reporter.distrustTimes.remove(tvUid);
                            new StringBuilder("tvList remove tvUid=").append(tvUid).append(",tvList size=")
                                    .append(reporter.distrustTimes.size());
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
