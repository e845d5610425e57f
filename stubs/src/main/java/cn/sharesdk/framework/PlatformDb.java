// Stand-in for ShareSDK (cn.sharesdk.framework): the signed-in account of a platform (see Platform).
package cn.sharesdk.framework;

public class PlatformDb {
    private String userId, token, userName, userIcon;

    void set(String userId, String token, String userName, String userIcon) {
        this.userId = userId;
        this.token = token;
        this.userName = userName;
        this.userIcon = userIcon;
    }

    public String getUserId() { return userId; }
    public String getToken() { return token; }
    public String getUserName() { return userName; }
    public String getUserIcon() { return userIcon; }
}
