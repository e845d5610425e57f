// Server stand-in (stubs/server): the endpoints of an activity's page: its videos, most watched or
// newest first, and the users who take part (those who made a video for it).
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import static stubserver.StubServer.error;
import static stubserver.StubServer.num;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.ok;

class ActivityApi implements StubServer.Api {
    private final StubServer server;

    ActivityApi(StubServer server) {
        this.server = server;
    }

    @Override
    public JSONObject api(String path, Map<String, String> p) {
        Store store = server.store;
        int page = (int) num(p.get("currentPage"), 1), size = (int) num(p.get("pageSize"), 10);
        switch (path) {
            case "activity/hotlist.json":
            case "activity/newestlist.json": {
                // CitywideBean: the activity's videos, most watched (hotlist) or newest first.
                if (activity(p.get("activityid")) == null) return error("活动不存在");
                Comparator<JSONObject> order = path.startsWith("activity/hot")
                        ? Comparator.comparingInt((JSONObject v) -> v.getIntValue("playcount"))
                        : Comparator.comparingLong((JSONObject v) -> v.getLongValue("publishdate"));
                List<JSONObject> videos = videos(p.get("activityid")).stream().sorted(order.reversed()).collect(Collectors.toList());
                return ok(obj("list", Store.page(videos, page, size).stream().map(v -> server.videoItem(v, p)).toArray()));
            }
            case "common/activity/getActivityUserList.json": {
                // AllNewUserAttentionBean: the users who made a video for the activity, each once.
                if (activity(p.get("activityid")) == null) return error("活动不存在");
                List<JSONObject> users = videos(p.get("activityid")).stream().map(v -> v.getString("userid")).distinct()
                        .map(store::userById).filter(Objects::nonNull).collect(Collectors.toList());
                UserApi userApi = new UserApi(server);
                return ok(obj("list", Store.page(users, page, size).stream().map(userApi::listed).toArray()));
            }
            default:
                return null;
        }
    }

    private JSONObject activity(String activityid) {
        return server.store.list("activities").stream().filter(a -> a.getString("activityid").equals(activityid)).findFirst().orElse(null);
    }

    private List<JSONObject> videos(String activityid) {
        return server.store.list("videos").stream().filter(v -> activityid.equals(v.getString("activityid"))).collect(Collectors.toList());
    }
}
