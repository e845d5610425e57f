// Stand-in for the Baidu location SDK (com.baidu.location): receiver of a location.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
