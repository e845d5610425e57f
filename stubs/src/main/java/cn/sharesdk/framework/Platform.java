// Stand-in for ShareSDK (cn.sharesdk.framework): a sign-in platform. showUser signs in at once as
// this device's account of the platform (an id kept for the platform on the device, a new token,
// a name) and answers onComplete with ACTION_USER_INFOR; removeAccount forgets the sign-in.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.UUID;

public abstract class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private final Context context;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    protected Platform(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public boolean isValid() {
        return db.getUserId() != null;
    }

    public void removeAccount() {
        db.set(null, null, null, null);
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void SSOSetting(boolean disabled) {
    }

    public void showUser(String account) {
        SharedPreferences prefs = context.getSharedPreferences("sharesdk_accounts", Context.MODE_PRIVATE);
        String id = prefs.getString(name, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(name, id).apply();
        }
        db.set(id, UUID.randomUUID().toString().replace("-", ""), name + "用户" + id.substring(0, 4), "");
        HashMap<String, Object> res = new HashMap<>();
        res.put("nickname", db.getUserName());
        if (listener != null) {
            listener.onComplete(this, ACTION_USER_INFOR, res);
        }
    }
}
