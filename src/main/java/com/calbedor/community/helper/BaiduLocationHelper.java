/*
 * Wraps one Baidu LocationClient in a shared instance that is created on first use. init must run
 * first: it builds the client and attaches a LocationReceiver. After that, either start method
 * adds an optional callback, applies a high-accuracy or battery-saving option set and starts the
 * client. Each fix stops the client, and the receiver either packs the result into a LocationInfo
 * for onLocationSuccess or turns the location type into a message for onLocationError. Callbacks
 * stay in one list guarded by lock until they are removed, and each dispatch walks a copy of that
 * list.
 */
package com.calbedor.community.helper;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.List;

/**
 * 百度地图 定位帮助类
 */
public class BaiduLocationHelper {
    /**
     * Assigned only inside getInstance, so after the first call the same helper is returned for
     * the rest of the process.
     */
    private static BaiduLocationHelper instance;
    private Context context;

    /**
     * 同步锁
     */
    private Object lock = new Object();

    /**
     * 注册 监听器
     */
    protected final List<LocationCallback> listeners = Collections.synchronizedList(new ArrayList<LocationCallback>());

    /**
     * 定位客户端
     */
    public LocationClient client;

    /**
     * Synchronized on the class so that two threads calling at once cannot each create an
     * instance.
     */
    public static synchronized BaiduLocationHelper getInstance() {
        if (instance == null) {
            instance = new BaiduLocationHelper();
        }
        return instance;
    }

    /**
     * 注册监听器
     */
    public void addListener(LocationCallback listener) {
        // Holding lock makes the contains check and the add one step, so a callback that is equal
        // to one already registered is never added twice.
        synchronized (lock) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    /**
     * 移除监听器
     *
     * @param listener 监听器
     */
    public void removeListener(LocationCallback listener) {
        synchronized (lock) {
            // Removes only the first equal entry, by position; a callback that was never added is
            // ignored.
            int index = listeners.indexOf(listener);
            if (index != -1) {
                listeners.remove(index);
            }
        }
    }

    /**
     * 移除所有监听器
     */
    public void clearListeners() {
        synchronized (lock) {
            listeners.clear();
        }
    }

    /**
     * 初始化定位
     */
    public void init(Context context) {
        this.context = context;
        // The client gets the application context rather than the context passed in; each init
        // call builds a new client and replaces the previous one.
        client = new LocationClient(context.getApplicationContext());
        LocationReceiver receiver = new LocationReceiver();
        // Every fix from this client goes through LocationReceiver.onReceiveLocation to the shared
        // callback list.
        client.registerLocationListener(receiver);
    }

    /**
     * 高精度定位
     */
    public void startHighAccuracyLocation(LocationCallback listener) {
        // A null callback is allowed: the request still starts, and results go only to callbacks
        // already registered.
        if (listener != null) {
            this.addListener(listener);
        }

        // A fresh option object per call, so switching between the two start methods fully
        // replaces the earlier settings.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); //设置定位模式:高精度
        option.setOpenGps(true);     //打开GPS
        option.setCoorType("bd09ll"); //设置返回的定位结果百度经纬度
        // These two flags request the address fields and location description that the receiver
        // copies into LocationInfo.
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);

        client.setLocOption(option);
        // The receiver stops the client on the first fix, so each start call yields one result,
        // success or error.
        client.start();
    }

    /**
     * 设置定位模式：省电模式
     */
    public void startBatterySavingLocation(LocationCallback listener) {
        // Same request as the high-accuracy one except for the mode and GPS being off.
        if (listener != null) {
            this.addListener(listener);
        }

        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving); //设置定位模式:省电
        option.setOpenGps(false);    //关闭GPS
        option.setCoorType("bd09ll"); //设置返回的定位结果百度经纬度
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);

        client.setLocOption(option);
        client.start();
    }

    /**
     * 停止定位
     */
    public void stopLocation() {
        // Needs init first, since client is only created there.
        client.stop();
    }

    private void notifyError(String msg) {
        synchronized (lock) {
            // Iterates a copy taken under lock, so a callback that adds or removes listeners on
            // this thread does not disturb the loop.
            for (LocationCallback callback : new ArrayList<LocationCallback>(listeners)) {
                callback.onLocationError(msg);
            }
        }
    }

    /**
     * 定位获取结果数据
     */
    public class LocationInfo {
        // 纬度  latitude
        double latitude;
        // 经度
        double longitude;
        //详细地址
        String address;
        //城市县 市
        String district;
        //城市
        String city;
        //地理位置描述
        String locationDescription;
        //定位点位置集合
        List<Poi> pois;

        /**
         * @param latitude the latitude to set
         */
        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        /**
         * @return the latitude
         */
        public double getLatitude() {
            return latitude;
        }

        /**
         * @param longitude the longitude to set
         */
        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        /**
         * @return the longitude
         */
        public double getLongitude() {
            return longitude;
        }

        /**
         * @param address the address to set
         */
        public void setAddress(String address) {
            this.address = address;
        }

        /**
         * @return the address
         */
        public String getAddress() {
            return address;
        }

        /**
         * @param city the city to set
         */
        public void setCity(String city) {
            this.city = city;
        }

        /**
         * @return the city
         */
        public String getCity() {
            return city;
        }

        /**
         * @param district the district to set
         */
        public void setDistrict(String district) {
            this.district = district;
        }

        /**
         * @return the district
         */
        public String getDistrict() {
            return district;
        }

        /**
         * @param locationDescription the locationDescription to set
         */
        public void setLocationDescription(String locationDescription) {
            this.locationDescription = locationDescription;
        }

        /**
         * @return the locationDescription
         */
        public String getLocationDescription() {
            return locationDescription;
        }

        /**
         * @param list the list to set
         */
        public void setPois(List<Poi> list) {
            this.pois = list;
        }

        /**
         * @return the list
         */
        public List<Poi> getPois() {
            return pois;
        }

    }

    /**
     * 定位回调接口
     */
    public interface LocationCallback {

        /**
         * Called for each registered callback per successful fix, with the same LocationInfo
         * object passed to all of them.
         */
        void onLocationSuccess(LocationInfo locationModel);

        /**
         * Receives only a readable message; the location type code is not passed on.
         */
        void onLocationError(String error);
    }

    /**
     * 定位数据接收器
     */
    public class LocationReceiver implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Stopping first makes every request one-shot whatever the outcome; a later fix needs
            // another start call.
            stopLocation();
            // A null result is reported as a plain failure, with no type to inspect.
            if (bdLocation == null) {
                notifyError("定位失败");
                return;
            }
            // 定位成功
            if (bdLocation.getLocType() == 61
                    || bdLocation.getLocType() == 161
                    || bdLocation.getLocType() == 66) {
                // Only the three listed types build a LocationInfo; that one object is shared, so
                // a callback that changes it changes what later callbacks see.
                LocationInfo info = new LocationInfo();
                info.setLatitude(bdLocation.getLatitude());   //获取纬度信息
                info.setLongitude(bdLocation.getLongitude());  //获取经度信息
                info.setAddress(bdLocation.getAddrStr());    //获取详细地址信息
                info.setDistrict(bdLocation.getDistrict());   //获取区
                info.setCity(bdLocation.getCity());   //获取城市
                info.setLocationDescription(bdLocation.getLocationDescribe());    //地址描述
                info.setPois(bdLocation.getPoiList());   //地理位置
                try {
                    synchronized (lock) {
                        // Same copy-under-lock pattern as notifyError.
                        for (LocationCallback callback : new ArrayList<LocationCallback>(listeners)) {
                            callback.onLocationSuccess(info);
                        }
                    }
                } catch (ConcurrentModificationException e) {
                }
            } else if (bdLocation.getLocType() == 167) {// 服务器错误导致定位失败
                // The remaining branches only choose the message text for onLocationError.
                notifyError("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
            } else if (bdLocation.getLocType() == 63) { // 网络错误导致定位失败
                notifyError("网络不同导致定位失败，请检查网络是否通畅");
            } else if (bdLocation.getLocType() == 62) { // 无法获取有效定位依据导致定位失败
                notifyError("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
            } else {
                // Any type not matched above falls back to this generic message.
                notifyError("无法获取有效定位依据导致定位失败");
            }
        }
    }
}
