/*
 * Fetches one location fix through the location client and stores the coordinates and address in
 * user preferences and the shared BaiduInfoBean. startGetBaiduInfo starts the client only when
 * location permissions are held and a provider is enabled. The listener saves the first non-null
 * fix and stops the client, and destory unregisters and stops it when the owning screen asks.
 */
package com.valmeza.aiyaya.utils;

import android.Manifest;
import android.content.Context;
import android.location.LocationManager;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.valmeza.aiyaya.application.FZApplication;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.beans.BaiduInfoBean;

import pub.devrel.easypermissions.EasyPermissions;

public class BaiduMapUtils implements BaseActivity.UnRegisterBaidu {

    private Context context = null;
    private LocationClient mLocationClient;
    private BDLocationListener mBDLocationListener;

    public BaiduMapUtils(Context context) {
        this.context = context;
        mLocationClient = new LocationClient(context);
    }

    /**
     * The listener is always created, but it is registered and the client started only when
     * gPSIsOPen passes. Otherwise no callback ever arrives.
     */
    public void startGetBaiduInfo(){
        mBDLocationListener = new MyBDLocationListener();
        if(gPSIsOPen(context)){
            mLocationClient.registerLocationListener(mBDLocationListener);
            getLocation();
        }
    }

    public void getLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll"); // 设置坐标类型
        // The client is set to repeat every 5000 ms, but the listener stops it after the first
        // non-null result, so one fix is normally taken.
        option.setScanSpan(5000);
        option.setIsNeedAddress(true);
        option.setNeedDeviceDirect(true);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    @Override
    public void destory(boolean isRegister) {
        if (isRegister && mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(mBDLocationListener);
            if (mLocationClient.isStarted()) {
                mLocationClient.stop();
            }
        }
    }

    private class MyBDLocationListener implements BDLocationListener{

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                // The coordinates and address are saved only when a context is held, but the
                // client is stopped either way.
                if (context != null) {
                    UserInfoUtils.setLat(context, String.valueOf(location.getLatitude()));
                    UserInfoUtils.setLng(context, String.valueOf(location.getLongitude()));
                    BaiduInfoBean.getInstance().setLat(location.getLatitude());
                    BaiduInfoBean.getInstance().setLng(location.getLongitude());
                    BaiduInfoBean.getInstance().setCity(location.getCity());
                    BaiduInfoBean.getInstance().setAddress(location.getAddrStr());
                    BaiduInfoBean.getInstance().setProvince(location.getProvince());
                    BaiduInfoBean.getInstance().setCountry(location.getCountry());
                }
                BaiduInfoBean.getInstance().getAddress();
                if (mLocationClient.isStarted()) {
                    mLocationClient.stop();
                }
            }
        }
    }

    /**
     * Returns true only when both coarse and fine location permissions are held and the GPS or
     * network provider is enabled. Permissions are checked on the application context and
     * providers on the given context, and any exception yields false.
     */
    public static final boolean gPSIsOPen(Context context) {
        try {
            String[] perms = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
            if (!EasyPermissions.hasPermissions(FZApplication.getContext(), perms)) {
                return false;
            }
            boolean result = false;
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            if (gps || network) {
                result = true;
            }
            return result;
        } catch (Exception e) {
        }
        return false;
    }

}
