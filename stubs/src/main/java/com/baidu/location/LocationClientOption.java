// Stand-in for the Baidu location SDK (com.baidu.location): location request settings; holds them.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy }

    private LocationMode locationMode;
    private String coorType;
    private int scanSpan;
    private boolean needAddress;
    private boolean needDeviceDirect;

    public void setLocationMode(LocationMode locationMode) { this.locationMode = locationMode; }
    public void setCoorType(String coorType) { this.coorType = coorType; }
    public void setScanSpan(int scanSpan) { this.scanSpan = scanSpan; }
    public void setIsNeedAddress(boolean needAddress) { this.needAddress = needAddress; }
    public void setNeedDeviceDirect(boolean needDeviceDirect) { this.needDeviceDirect = needDeviceDirect; }
}
