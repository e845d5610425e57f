// Server stand-in (stubs/server): the endpoints of activities (themes): an activity's videos, most
// watched or newest first, the users who take part (those who made a video for it) and the votes for
// them (one a device and activity, seed "activityVotes"), the theme list and its search, starting a
// theme, and a theme's details.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import static stubserver.StubServer.error;
import static stubserver.StubServer.message;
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
                // CitywideBean: the activity's videos, most watched (hotlist) or newest first, each with its place (rowNum).
                if (activity(p.get("activityid")) == null) return error("活动不存在");
                Comparator<JSONObject> order = path.startsWith("activity/hot")
                        ? Comparator.comparingInt((JSONObject v) -> v.getIntValue("playcount"))
                        : Comparator.comparingLong((JSONObject v) -> v.getLongValue("publishdate"));
                List<JSONObject> videos = videos(p.get("activityid")).stream().sorted(order.reversed()).collect(Collectors.toList());
                List<JSONObject> rows = Store.page(videos, page, size).stream().map(v -> server.videoItem(v, p)).collect(Collectors.toList());
                for (int i = 0; i < rows.size(); i++) rows.get(i).put("rowNum", String.valueOf((page - 1) * size + i + 1)); // the hot list's rank
                return ok(obj("list", rows.toArray()));
            }
            case "common/activity/getActivityUserList.json": {
                // AllNewUserAttentionBean: the users who made a video for the activity, each once.
                if (activity(p.get("activityid")) == null) return error("活动不存在");
                List<JSONObject> users = videos(p.get("activityid")).stream().map(v -> v.getString("userid")).distinct()
                        .map(store::userById).filter(Objects::nonNull).collect(Collectors.toList());
                UserApi userApi = new UserApi(server);
                return ok(obj("list", Store.page(users, page, size).stream().map(userApi::listed).toArray()));
            }
            case "common/ulike/activityLike.json": {
                // VoteBean: a device's vote (mobilenum) in the activity for a user who takes part (sent as
                // videoid); flag 1 counted, 0 when the device has voted in this activity already.
                String act = p.get("activityid"), device = p.getOrDefault("mobilenum", "");
                if (activity(act) == null) return error("活动不存在");
                if (videos(act).stream().noneMatch(v -> v.getString("userid").equals(p.get("videoid")))) return error("该用户未参加活动");
                com.alibaba.fastjson.JSONArray votes = store.seed.getJSONArray("activityVotes");
                if (votes.stream().anyMatch(o -> act.equals(((JSONObject) o).getString("activityid")) && device.equals(((JSONObject) o).getString("mobilenum")))) {
                    return ok(obj("flag", 0));
                }
                JSONObject vote = obj("activityid", act);
                vote.put("userid", p.get("videoid"));
                vote.put("mobilenum", device);
                votes.add(vote);
                return ok(obj("flag", 1));
            }
            case "activity/list.json":
            case "activity/vsearch.json":
            case "activity/search.json": {
                // ActivityListBean: the themes (activities) of activitytype, newest first; activityid, the
                // top of the first page, keeps later pages on the list first shown. A search lists those
                // whose name holds keyword (vsearch: the activity search screen's), and search.json, when
                // none is named exactly so, the keyword as a theme to start (flag 0).
                String key = p.getOrDefault("keyword", "").trim();
                if (path.equals("activity/search.json") && key.isEmpty()) return error("请输入主题");
                long top = (long) num(p.get("activityid"), 0);
                List<JSONObject> themes = store.list("activities").stream()
                        .filter(a -> a.getString("activitytype").equals(p.getOrDefault("activitytype", "1")))
                        .filter(a -> path.equals("activity/list.json") ? top <= 0 || a.getLongValue("activityid") <= top : a.getString("activityname").contains(key))
                        .sorted(Comparator.comparingLong((JSONObject a) -> a.getLongValue("activityid")).reversed())
                        .map(this::theme).collect(Collectors.toList());
                if (path.equals("activity/search.json") && page == 1 && themes.stream().noneMatch(a -> key.equals(a.getString("activityname")))) {
                    JSONObject start = obj("activityname", key);
                    start.put("activitydescribe", "");
                    start.put("activitytype", p.getOrDefault("activitytype", "1"));
                    start.put("flag", "0");
                    themes.add(0, start);
                }
                return ok(obj("list", Store.page(themes, page, size).toArray()));
            }
            case "activity/add.json": {
                // A theme the user starts, with its description (AddActivityBean); its name is taken once.
                JSONObject u = store.userById(p.get("userid"));
                if (u == null) return error("请先登录");
                String name = p.getOrDefault("activityname", "").trim();
                if (name.isEmpty()) return error("请输入主题");
                if (store.list("activities").stream().anyMatch(a -> name.equals(a.getString("activityname")))) return error("该主题已存在");
                com.alibaba.fastjson.JSONArray all = store.seed.getJSONArray("activities");
                JSONObject a = obj("activityid", 1 + all.stream().mapToInt(o -> ((JSONObject) o).getIntValue("activityid")).max().orElse(200));
                a.put("activityname", name);
                a.put("activitydescribe", p.getOrDefault("activitydescribe", "").trim());
                a.put("activitycover", "/img/act_" + a.getIntValue("activityid") + ".png");
                a.put("activitylabel", "");
                a.put("subjectid", 0); // no template of its own
                a.put("activitytype", p.getOrDefault("activitytype", "1"));
                a.put("flag", "1");
                a.put("userid", u.getString("userid"));
                all.add(a);
                JSONObject d = obj("activityid", a.getString("activityid"));
                d.put("activityname", name);
                return message(ok(d), "主题发起成功");
            }
            case "activity/detail.json": {
                // ActivityDetailsBean: the theme with the user who started it and how often its videos were played.
                JSONObject a = activity(p.get("activityid"));
                if (a == null) return error("主题不存在");
                JSONObject by = store.userById(a.getString("userid"));
                JSONObject d = new JSONObject(true);
                for (String k : new String[]{"activityid", "activityname", "activitydescribe", "subjectid"}) d.put(k, a.get(k));
                d.put("title", a.getString("activityname"));
                d.put("usernick", by == null ? "" : by.getString("usernick"));
                d.put("userpic", by == null ? "" : server.url(by.getString("userpic")));
                d.put("playtext", videos(a.getString("activityid")).stream().mapToInt(v -> v.getIntValue("playcount")).sum() + "次播放");
                d.put("videopic", server.url(a.getString("activitycover")));
                return ok(d);
            }
            default:
                return null;
        }
    }

    /** A theme as an ActivityListBean item, with the number of its videos. */
    private JSONObject theme(JSONObject a) {
        JSONObject d = new JSONObject(true);
        d.putAll(a);
        d.put("activitycover", server.url(a.getString("activitycover")));
        d.put("activitynum", String.valueOf(videos(a.getString("activityid")).size()));
        return d;
    }

    private JSONObject activity(String activityid) {
        return server.store.list("activities").stream().filter(a -> a.getString("activityid").equals(activityid)).findFirst().orElse(null);
    }

    private List<JSONObject> videos(String activityid) {
        return server.store.list("videos").stream().filter(v -> activityid.equals(v.getString("activityid"))).collect(Collectors.toList());
    }
}
