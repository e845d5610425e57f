// Server stand-in (stubs/server): the endpoints of the watch history, the collected videos and the
// user's collections of videos (合辑), each kept per user.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static stubserver.StubServer.error;
import static stubserver.StubServer.isEmpty;
import static stubserver.StubServer.message;
import static stubserver.StubServer.num;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.ok;

class HistoryApi implements StubServer.Api {
    private final StubServer server;
    private int nextId = 1;

    HistoryApi(StubServer server) {
        this.server = server;
    }

    @Override
    public JSONObject api(String path, Map<String, String> p) {
        Store store = server.store;
        switch (path) {
            case "hvideo/history.json":
            case "video/collect/list.json": {
                // HistoryNewVideoBean: the caller's watched (or collected) videos, newest first;
                // historyid names the record for a deletion.
                JSONObject u = caller(p);
                if (u == null) return error("请先登录");
                List<JSONObject> mine = records(path.startsWith("hvideo") ? "watches" : "collects", u);
                mine.sort(Comparator.comparingLong((JSONObject r) -> r.getLongValue("time")).reversed());
                return ok(obj("list", Store.page(mine, (int) num(p.get("currentPage"), 1), (int) num(p.get("pageSize"), 10))
                        .stream().map(r -> {
                            JSONObject v = server.store.video(r.getString("videoid"));
                            JSONObject d = obj("historyid", r.getIntValue("historyid"));
                            d.put("recordid", r.getIntValue("historyid"));
                            d.put("videoid", v.getIntValue("videoid"));
                            d.put("videoname", v.getString("videoname"));
                            d.put("videopic", server.url(v.getString("videopic")));
                            d.put("userid", v.getString("userid"));
                            d.put("courseid", r.getIntValue("courseid"));
                            d.put("invokeflag", "0");
                            return d;
                        }).toArray()));
            }
            case "hvideo/delhistory.json":
            case "video/delhistory.json":
            case "video/collect/del.json": {
                // empty=true clears the caller's list, else the records named in ids (a JSON array)
                // or browinghistoryids go.
                JSONObject u = caller(p);
                if (u == null) return error("请先登录");
                String list = path.equals("video/collect/del.json") ? "collects" : "watches";
                List<String> ids = ids(p.getOrDefault("ids", p.get("browinghistoryids")));
                if (!"true".equals(p.get("empty")) && ids.isEmpty()) return error("请选择要删除的记录");
                store.seed.getJSONArray(list).removeIf(o -> {
                    JSONObject r = (JSONObject) o;
                    return u.getString("userid").equals(r.getString("userid"))
                            && ("true".equals(p.get("empty")) || ids.contains(r.getString("historyid")));
                });
                return message(ok(null), "删除成功");
            }
            case "video/collect/add.json": {
                // A video is collected once per user.
                JSONObject u = caller(p);
                if (u == null) return error("请先登录");
                JSONObject v = server.store.video(p.get("videoid"));
                if (v == null) return error("视频不存在");
                if (records("collects", u).stream().anyMatch(r -> r.getString("videoid").equals(v.getString("videoid")))) {
                    return error("已收藏");
                }
                JSONObject c = obj("historyid", nextId++);
                c.put("userid", u.getString("userid"));
                c.put("videoid", v.getString("videoid"));
                c.put("courseid", (int) num(p.get("courseid"), 0));
                c.put("time", System.currentTimeMillis());
                store.seed.getJSONArray("collects").add(c);
                return message(ok(null), "收藏成功");
            }
            case "video/various/add.json": {
                // A new collection of createuserid named variousname, holding the video videoid.
                JSONObject u = store.userById(p.get("createuserid"));
                if (u == null) return error("请先登录");
                String name = p.getOrDefault("variousname", "").trim();
                if (name.isEmpty()) return error("合辑名字不能为空");
                JSONObject various = obj("variousid", store.list("various").stream().mapToInt(o -> o.getIntValue("variousid")).max().orElse(900) + 1);
                various.put("createuserid", u.getIntValue("userid"));
                various.put("variousname", name);
                various.put("isconceal", 0);
                various.put("updatetime", System.currentTimeMillis());
                various.put("videos", new JSONArray());
                if (server.store.video(p.get("videoid")) != null) various.getJSONArray("videos").add(p.get("videoid"));
                store.seed.getJSONArray("various").add(various);
                return message(ok(obj("flag", "1")), "创建成功");
            }
            case "video/various/addto.json": {
                JSONObject various = various(p.get("variousid"));
                if (various == null) return error("合辑不存在");
                if (server.store.video(p.get("videoid")) == null) return error("视频不存在");
                JSONArray videos = various.getJSONArray("videos");
                if (videos.contains(p.get("videoid"))) return error("视频已在合辑中");
                videos.add(p.get("videoid"));
                various.put("updatetime", System.currentTimeMillis());
                return message(ok(obj("flag", "1")), "添加成功");
            }
            case "video/various/list.json": {
                // VariousBean: the collections of createuserid, newest changed first.
                List<JSONObject> mine = store.list("various").stream()
                        .filter(v -> v.getString("createuserid").equals(p.get("createuserid")))
                        .sorted(Comparator.comparingLong((JSONObject v) -> v.getLongValue("updatetime")).reversed())
                        .collect(Collectors.toList());
                return ok(obj("list", Store.page(mine, (int) num(p.get("currentPage"), 1), (int) num(p.get("pageSize"), 10)).stream().map(v -> {
                    JSONObject d = new JSONObject(true);
                    d.putAll(v);
                    d.remove("videos");
                    List<Object> videos = v.getJSONArray("videos");
                    d.put("videocount", videos.size());
                    d.put("variouspic", videos.isEmpty() ? "" : server.url(server.store.video((String) videos.get(videos.size() - 1)).getString("videopic")));
                    d.put("variousplaynum", videos.stream().mapToInt(id -> server.store.video((String) id).getIntValue("playcount")).sum());
                    return d;
                }).toArray()));
            }
            case "video/various/videolist.json": {
                // HistoryVideoBean: the videos of one collection, last added first.
                JSONObject various = various(p.get("variousid"));
                if (various == null) return error("合辑不存在");
                List<Object> ids = new ArrayList<>(various.getJSONArray("videos"));
                java.util.Collections.reverse(ids);
                return ok(obj("list", Store.page(ids, (int) num(p.get("currentPage"), 1), (int) num(p.get("pageSize"), 10)).stream().map(id -> {
                    JSONObject v = server.store.video((String) id);
                    JSONObject d = obj("videoid", v.getIntValue("videoid"));
                    d.put("videoname", v.getString("videoname"));
                    d.put("videopic", server.url(v.getString("videopic")));
                    d.put("publishdate", v.getLongValue("publishdate"));
                    d.put("createtime", various.getLongValue("updatetime"));
                    d.put("courseid", 0);
                    d.put("videotype", 0);
                    return d;
                }).toArray()));
            }
            case "video/various/delete.json": {
                // The caller's own collections named in variousids go.
                List<String> ids = ids(p.get("variousids"));
                if (ids.isEmpty()) return error("请选择要删除的合辑");
                store.seed.getJSONArray("various").removeIf(o -> ids.contains(((JSONObject) o).getString("variousid"))
                        && ((JSONObject) o).getString("createuserid").equals(p.get("userid")));
                return message(ok(null), "删除成功");
            }
            case "video/various/deletevideo.json": {
                JSONObject various = various(p.get("variousid"));
                if (various == null || !various.getString("createuserid").equals(p.get("userid"))) return error("合辑不存在");
                List<String> ids = ids(p.get("videoids"));
                if (ids.isEmpty()) return error("请选择要删除的视频");
                various.getJSONArray("videos").removeIf(ids::contains);
                return message(ok(null), "删除成功");
            }
            default:
                return null;
        }
    }

    /** The records of u in the seed list named; a record without an id gets one. */
    private List<JSONObject> records(String list, JSONObject u) {
        return server.store.list(list).stream().filter(r -> u.getString("userid").equals(r.getString("userid"))).peek(r -> {
            if (!r.containsKey("historyid")) r.put("historyid", nextId++);
        }).collect(Collectors.toList());
    }

    /** The user a request is made for: its userid, else (requests the app sends with no user) the newest session's. */
    private JSONObject caller(Map<String, String> p) {
        Store store = server.store;
        return !isEmpty(p.get("userid")) ? store.userById(p.get("userid")) : store.userByToken(store.lastToken);
    }

    private JSONObject various(String variousid) {
        return server.store.list("various").stream().filter(v -> v.getString("variousid").equals(variousid)).findFirst().orElse(null);
    }

    /** The numbers in a list of ids, whether a JSON array or separated by commas. */
    private static List<String> ids(String text) {
        List<String> ids = new ArrayList<>();
        Matcher m = Pattern.compile("\\d+").matcher(text == null ? "" : text);
        while (m.find()) ids.add(m.group());
        return ids;
    }
}
