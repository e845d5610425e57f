// Stand-in for ShareSDK (cn.sharesdk.framework): the signed-in account of a platform; there is none here.
package cn.sharesdk.framework;

public class PlatformDb {
    public String getUserId() { return null; }
    public String getToken() { return null; }
    public String getUserName() { return null; }
    public String getUserIcon() { return null; }
}
