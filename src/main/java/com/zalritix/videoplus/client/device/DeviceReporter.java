package com.zalritix.videoplus.client.device;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalritix.videoplus.client.App;
import com.zalritix.videoplus.client.core.bean.JidBean;
import com.zalritix.videoplus.client.core.bean.familytv.Devices;
import com.zalritix.videoplus.client.core.bean.familytv.FamilyDevice;
import com.zalritix.videoplus.client.core.bean.login.BaseBean;
import com.zalritix.videoplus.client.core.bean.login.UserInfoBean;
import com.zalritix.videoplus.client.core.friend.GetJidSubscriber;
import com.zalritix.videoplus.client.core.friend.GetTvListSubscriber;
import com.zalritix.videoplus.client.core.friend.ReportDeviceInfoSubscriber;
import com.zalritix.videoplus.client.core.friend.ResultCallback;
import com.zalritix.videoplus.client.core.friend.SendMessageSubscriber;
import com.zalritix.videoplus.client.core.friend.SocialManager;
import com.zalritix.videoplus.client.core.friend.UpdateUserInfoSubscriber;
import com.zalritix.videoplus.client.core.retrofit.IMCApi;
import com.zalritix.videoplus.client.core.retrofit.RetrofitClient;
import com.zalritix.videoplus.client.core.user.FamilyDeviceService;
import com.zalritix.videoplus.client.core.user.UserInfoService;
import com.zalritix.videoplus.client.greendao.FamilyDeviceDao;
import com.zalritix.videoplus.client.message.MessageEvent;
import com.zalritix.videoplus.client.statistics.jni.HttpStatisticsNative;
import com.zalritix.videoplus.client.utils.LocationUtils;
import com.zalritix.videoplus.client.utils.NetworkUtils;
import com.zalritix.videoplus.client.utils.ServerUrls;
import com.zalritix.videoplus.client.utils.SpUtils;
import com.zalritix.videoplus.client.utils.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Reports this phone's device and location state to the server and keeps the family TV list.
 * stopReporting resets the state it builds up.
 */
public class DeviceReporter {

    final String tag = DeviceReporter.class.getSimpleName();

    private static final Object instanceLock = new Object();
    private static volatile DeviceReporter instance = null;

    /**
     * Lazily creates the shared instance; the lock stops two threads from both constructing one.
     * The constructor is public, so separate instances can exist and do not share instance fields.
     */
    public static DeviceReporter getInstance() {
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new DeviceReporter();
                }
            }
        }
        return instance;
    }

    public SocialManager client = null;

    public DeviceReporter() {
        if (client == null) {
            client = new SocialManager();
        }
    }

    /**
     * Undoes what reporting sets up: monitoring, the location listener, both timing maps, the
     * cached family devices and the current device. It can run before any report, since a null
     * locationManager skips listener removal.
     */
    public void stopReporting() {
        HttpStatisticsNative.getInstance().endMonitoring();
        locationRequested = false;
        reported = false;
        distrustTimes.clear();
        reportTimes.clear();
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
        EventBus.getDefault().post(new MessageEvent(6011));
        FamilyDeviceService.getInstance().familyDeviceDao.deleteAll();
        App.getInstance().currentDevice = new FamilyDevice();
    }

    /**
     * Reused across calls. Each report overwrites the same keys, so values from an earlier report
     * are replaced, not accumulated.
     */
    private JSONObject statesJson = new JSONObject();

    private Location lastLocation;
    public String deviceId;
    public static boolean reported = false;

    /**
     * Sends this phone's states for a TV. params must contain reportType, which onSuccess compares
     * with equals, and it gets a states entry added. callback may be null. Only an initial
     * non-GPRS report registers the location listener.
     */
    public void reportDeviceInfo2(final String anonymousUid, final Map<String, String> params,
                                  final ResultCallback<Boolean> callback) {
        final SocialManager manager = client;
        // UserInfoService must return a user here, since its fields are read directly below.
        UserInfoBean user = UserInfoService.getInstance().getUserInfo();
        /** 获取当前位置信息 */
        Location location = LocationUtils.getLastKnownLocation(App.context);
        // These stay empty strings when there is no last-known location. Concatenation turns the
        // doubles into text, e.g. 116.39 becomes "116.39".
        String longitude = "";
        String latitude = "";
        if (location != null) {
            longitude += location.getLongitude();
            latitude += location.getLatitude();
        }
        String intranetIp = NetworkUtils.ipToString(NetworkUtils.getWifiIp(App.context));
        String ssid = NetworkUtils.getSsid(App.context);
        String gateway = NetworkUtils.getGateway(App.context);
        try {
            statesJson.put("longitude", longitude);
            statesJson.put("latitude", latitude);
            statesJson.put("intranetIp", intranetIp);
            statesJson.put("ssid", ssid);
            statesJson.put("gateWay", gateway);
            statesJson.put("type", "APP");
            statesJson.put("typeId", user.getUid());
            statesJson.put("result", "");
            statesJson.put("tvAnonymousUid", anonymousUid);
            // In org.json, put with a null value removes the key, so templateId, serviceAddr,
            // jIdAddr and tvName never appear in the sent states.
            statesJson.put("templateId", null);
            statesJson.put("jId", user.getJid());
            statesJson.put("nickName", user.getNickName());
            statesJson.put("serviceAddr", null);
            statesJson.put("jIdAddr", null);
            statesJson.put("tvName", null);
            statesJson.put("faceImg", user.getFaceImg());
            statesJson.put("gateWayMac", NetworkUtils.getGatewayMac(gateway));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("states", statesJson.toString());
        ResultCallback<BaseBean> resultCallback = new ResultCallback<BaseBean>() {

            @Override
            public void onSuccess(BaseBean data) {
                if (data.getCode() == 0) {
                    if (callback != null) {
                        callback.onSuccess(true);
                    }
                    // GPRS reports come from the location listener. Skipping this block for them
                    // stops each location update from registering the listener again and from
                    // posting 6010.
                    if (!params.get("reportType").equals("GPRS")) {
                        String init = params.get("init");
                        boolean isInit = Boolean.valueOf(init);
                        // Only the first report asks for location updates. Boolean.valueOf treats
                        // a missing or non-"true" init as false.
                        if (isInit) {//如果是首次上报
                            locationRequested = true;
                            Context context = App.context;
                            locationManager =
                                    (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                            // Baseline for the listener: an update whose last-known position
                            // equals this one is not reported.
                            lastLocation = LocationUtils.getLastKnownLocation(context);
                                boolean hasProvider = false;
                                // The network provider is preferred, and GPS is registered only
                                // when the network provider is absent or disabled. Updates come at
                                // most every 30000 ms (30 s) and only after at least minDistance
                                // (100 m) of movement.
                                if (locationManager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER)) {
                                    if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                                        hasProvider = true;
                                        locationManager.requestLocationUpdates(
                                                LocationManager.NETWORK_PROVIDER, 30000, minDistance,
                                                locationListener);
                                    }
                                }
                                if (!hasProvider && locationManager.getAllProviders()
                                        .contains(LocationManager.GPS_PROVIDER)) {
                                    if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                                        hasProvider = true;
                                        locationManager.requestLocationUpdates(
                                                LocationManager.GPS_PROVIDER, 30000, minDistance,
                                                locationListener);
                                    }
                                }
                        }
                        // Set only after a successful non-GPRS report, so location reports never
                        // mark the phone as reported.
                        reported = true;
                        EventBus.getDefault().post(new MessageEvent(6010));
                        // Records the report time keyed by TV uid; an empty uid is not recorded.
                        if (!TextUtils.isEmpty(anonymousUid)) {
                            reportTimes.put(anonymousUid, System.currentTimeMillis());
                        }
                    }
                } else {
                    // A non-zero code reaches the caller as an error with the server's message.
                    if (callback != null) {
                        callback.onError(data.getMessage());
                    }
                    String tag = DeviceReporter.this.tag;
                    StringBuilder sb =
                            new StringBuilder("reportDeviceInfo error : ").append(data.getMessage());
                }
            }

            @Override
            public void onError(String errorMsg) {
                if (callback != null) {
                    callback.onError(errorMsg);
                }
                String tag = DeviceReporter.this.tag;
            }
        };
        // Only these keys are sent, and any other entries in params are dropped. A key missing
        // from params maps to null here.
        Map<String, String> paramss = new HashMap<>();
        paramss.put("states", params.get("states"));
        paramss.put("init", params.get("init"));
        paramss.put("reportType", params.get("reportType"));
        paramss.put("operType", params.get("operType"));
        paramss.put("area", ServerUrls.getInstance().getUrl("BIMS_DOMAIN"));
        paramss.put("version", "taipan6.5");
        Observable<BaseBean> observable = RetrofitClient.getInstance().getMcApi()
                .reportDeviceInfo(paramss)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        Subscriber subscriber = new ReportDeviceInfoSubscriber(manager, IMCApi.MC.reportDeviceInfo, resultCallback);
        observable.subscribe(subscriber);
    }

    /**
     * Type 2 answers only from the local cache, calling onError with an empty message when the
     * cache is empty. Any other type asks the server, with tvuid as the type parameter, and
     * replaces the cache. callback is used only for type 2.
     */
    public void fetchFamilyDevices(int type, final ResultCallback<List<FamilyDevice>> callback, String tvuid) {
        final SocialManager manager = client;
        if (type == 2) {
            List<FamilyDevice> familyDevices =
                    FamilyDeviceService.getInstance().loadAll();
            if (familyDevices.size() > 0) {
                callback.onSuccess(familyDevices);
            } else {
                callback.onError("");
            }
        } else {
            ResultCallback<Devices> resultCallback = new ResultCallback<Devices>() {

                @Override
                public void onSuccess(Devices data) {
                    // A code other than "0" leaves the cache and the current device untouched.
                    if ("0".equals(data.getCode())) {
                        List<FamilyDevice> devices = new ArrayList<>();
                        int selectedIndex = -1;
                        int defaultIndex = 0;
                        String deviceId = SpUtils.getInstance().getString2(App.getInstance().getApplicationContext(), "deviceid", "");
                        String key = App.getInstance().currentDevice.getTvUid();
                        if (!TextUtils.isEmpty(deviceId)) {
                            key = deviceId;
                        }
                        // Flattens every owner's TVs into one list in server order. selectedIndex
                        // and defaultIndex are positions in that list.
                        for (Devices.OwnerListBean fd : data.getOwnerList()) {
                            int num = 0;
                            for (Devices.OwnerListBean.TvListBean td : fd.getTvList()) {
                                num++;
                                FamilyDevice d = new FamilyDevice();
                                FamilyDeviceService service = FamilyDeviceService.getInstance();
                                String tvUid = td.getTvUid();
                                // 从本地库中取已保存设备的昵称
                                QueryBuilder<FamilyDevice> builder = service.familyDeviceDao.queryBuilder();
                                builder.where(FamilyDeviceDao.Properties.TvUid.eq(tvUid));
                                // This lookup has to happen before the deleteAll below, or locally
                                // saved nicknames would be lost.
                                List<FamilyDevice> saved = builder.list();
                                String name;
                                if (saved != null && saved.size() > 0) {
                                    name = saved.get(0).getOwnerNickName();
                                } else {
                                    name = "";
                                }
                                // Falls back to the server nickname when none is saved or the
                                // saved one is empty. rawNickName always keeps the server value.
                                if (TextUtils.isEmpty(name)) {
                                    name = fd.getOwnerNickName();
                                }
                                d.setOwnerNickName(name);
                                d.setOwnerUid(fd.getOwnerUid());
                                d.setState(td.getState());
                                d.setTvUid(td.getTvUid());
                                d.setRelationType(fd.getRelationType());
                                d.setJid(td.getTvJid());
                                d.setRawNickName(fd.getOwnerNickName());
                                // Numbers the TVs 1..n within an owner that has several, e.g.
                                // three TVs get 1, 2 and 3. A single TV gets 0.
                                if (fd.getTvList().size() > 1) {
                                    d.setNum(num);
                                } else {
                                    d.setNum(0);
                                }
                                // key is the stored deviceid, or else the TV chosen before.
                                if (TextUtils.equals(td.getTvUid(), key)) {
                                    selectedIndex = devices.size();
                                }
                                // Until a match is found, the last DEFAULTUSER entry becomes the
                                // fallback.
                                if (selectedIndex == -1) {
                                    if (TextUtils.equals("DEFAULTUSER", fd.getRelationType())) {
                                        defaultIndex = devices.size();
                                    }
                                }
                                devices.add(d);
                            }
                        }
                        // Replaces the whole cache with the fresh list, even when the server
                        // returned no TVs.
                        FamilyDeviceService.getInstance().familyDeviceDao.deleteAll();
                        FamilyDeviceService.getInstance().saveFamilyDevices(devices);
                        if (selectedIndex != -1) {
                            defaultIndex = selectedIndex;
                        }
                        // With no devices, currentDevice keeps its previous value and 6012 is not
                        // posted.
                        if (devices.size() > 0) {
                            App.getInstance().currentDevice = devices.get(defaultIndex);
                            EventBus.getDefault().post(new MessageEvent(6012));
                        }
                    }
                }

                @Override
                public void onError(String errorMsg) {
                    // A failed fetch empties the cache and clears the current device.
                    FamilyDeviceService.getInstance().familyDeviceDao.deleteAll();
                    App.getInstance().currentDevice = new FamilyDevice();
                    String tag = DeviceReporter.this.tag;
                }
            };
            Map<String, String> params = new HashMap<>();
            params.put("phoneId", UserInfoService.getInstance().getUid() + "");
            params.put("type", tvuid);
            params.put("area", ServerUrls.getInstance().getUrl("BIMS_DOMAIN"));
            params.put("version", "taipan6.5");

            Observable<Devices> observable = RetrofitClient.getInstance().getMcApi()
                    .getTvList(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            Subscriber subscriber =
                    new GetTvListSubscriber(manager, IMCApi.MC.getTvList, resultCallback);
            observable.subscribe(subscriber);
        }
    }

    /**
     * 更新用户信息
     */
    public void updateUserInfo2(ResultCallback<Boolean> callback) {
        // A null or empty face image or nickname is sent as an empty string. callback goes
        // straight to the subscriber.
        final SocialManager manager = client;
        UserInfoBean user = UserInfoService.getInstance().getUserInfo();
        String faceImg = "";
        if (!TextUtils.isEmpty(user.getFaceImg())) {
            faceImg = user.getFaceImg();
        }
        String nickName = "";
        if (!TextUtils.isEmpty(user.getNickName())) {
            nickName = user.getNickName();
        }
        Map<String, String> params = new HashMap<>();
        params.put("uid", UserInfoService.getInstance().getUid() + "");
        params.put("faceImg", faceImg);
        params.put("nickName", nickName);
        params.put("userType", "APP");
        params.put("area", ServerUrls.getInstance().getUrl("BIMS_DOMAIN"));
        params.put("version", "taipan6.5");
        Observable<BaseBean> observable = RetrofitClient.getInstance().getMcApi()
                .updateUserInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        Subscriber subscriber =
                new UpdateUserInfoSubscriber(manager, IMCApi.MC.updateUserInfo, callback);
        observable.subscribe(subscriber);
    }

    /**
     * 获取Jid
     */
    public void fetchJid(ResultCallback<BaseBean> callback) {
        final SocialManager manager = client;
        UserInfoBean user = UserInfoService.getInstance().getUserInfo();
        long uid = user.getUid();
        // Anonymous users are sent as userType 2, and all others as 1.
        String userType = user.getIsAnony() ? "2" : "1";
        Map<String, String> params = new HashMap<>();
        params.put("uid", String.valueOf(uid));
        params.put("userType", userType);
        params.put("area", ServerUrls.getInstance().getUrl("BIMS_DOMAIN"));
        Observable<JidBean> observable = RetrofitClient.getInstance().getMcApi()
                .getJid(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        Subscriber subscriber =
                new GetJidSubscriber(manager, IMCApi.MC.getJid, uid, user, callback);
        observable.subscribe(subscriber);
    }

    /**
     * 发送消息
     */
    public void sendMessage2(String params, ResultCallback callback) {
        // params is already a JSON document. It is sent as the raw request body with a UTF-8 JSON
        // content type.
        final SocialManager manager = client;
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params);
        Observable<BaseBean> observable = RetrofitClient.getInstance().getMcApi()
                .sendMessage(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        Subscriber subscriber =
                new SendMessageSubscriber(manager, IMCApi.MC.sendMessage, callback);
        observable.subscribe(subscriber);
    }

    String sendAppAction = "com.multiscreen.framework.send.app";
    String receiveBoxAction = "com.multiscreen.framework.receiver.isbox";
    /**
     * Last successful report time per TV uid, in epoch milliseconds.
     */
    public Map<String, Long> reportTimes = new ConcurrentHashMap<>();
    /**
     * First time each TV was listed as distrusted. This is a plain HashMap, so DistrustTvsCallback
     * locks on it.
     */
    public HashMap<String, Long> distrustTimes = new HashMap<>();

    private boolean locationRequested = false;
    private LocationManager locationManager;

    /**
     * Metres. It is passed to requestLocationUpdates as the minimum movement between updates.
     */
    private int minDistance = 100;//上报的最小位移
    //位置变化监听
    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            StringBuilder changedSb = new StringBuilder("Provider onLocationChanged == > latitude :")
                    .append(location.getLatitude())
                    .append(" ;longitude : ").append(location.getLongitude()).append(" ;time : ")
                    .append(TimeUtils.formatTime(location.getTime(), "yyyy-MM-dd HH:mm:ss"));

            // The provider's last-known position, not the delivered one, is compared with
            // lastLocation. Coordinates must be exactly equal for the update to be skipped.
            Location l = LocationUtils.getLastKnownLocation(App.context);

            if (l != null) {
                StringBuilder lastSb = new StringBuilder("Provider getLocation() == > latitude :")
                        .append(l.getLatitude())
                        .append(" ;longitude : ").append(l.getLongitude()).append(" ;time : ")
                        .append(TimeUtils.formatTime(location.getTime(), "yyyy-MM-dd HH:mm:ss"));
            }

            if (lastLocation != null
                    && l != null
                    && lastLocation.getLatitude() == l.getLatitude()
                    && lastLocation.getLongitude() == l.getLongitude()) {
                String tag = DeviceReporter.this.tag;
            } else {
                // The delivered location becomes the new baseline. The report goes out as GPRS
                // with init false, so it cannot register the listener again.
                lastLocation = location;
                Map<String, String> params = new HashMap<>();
                params.put("init", "false");
                params.put("reportType", "GPRS");
                params.put("operType", "Ukonwn");
                //send location
                reportDeviceInfo2("", params, null);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            String tag = DeviceReporter.this.tag;
        }

        @Override
        public void onProviderEnabled(String provider) {
            String tag = DeviceReporter.this.tag;
        }

        @Override
        public void onProviderDisabled(String provider) {
            String tag = DeviceReporter.this.tag;
        }
    };

    /**
     * UDP port that DistrustTvsCallback sends to.
     */
    static int udpPort = 5002;
    private static int tcpPort = 5003;
}
