// Server stand-in (stubs/server): the endpoints of short videos: details, comments, likes; a
// comment's details with its replies, and the comments of a text topic (gambitid).
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static stubserver.StubServer.error;
import static stubserver.StubServer.isEmpty;
import static stubserver.StubServer.message;
import static stubserver.StubServer.num;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.ok;

/**
 * Answers the video and comment request paths from the shared Store, and returns null for paths it
 * does not handle. file() builds a text placeholder for /video/ID.mp4, taking the milliseconds
 * from the m:ss time, so 2:05 gives 125000 ms. All comments sit in one list, keyed by videoid or,
 * through thread(), by gambitid when videoid is empty or 0. Top-level comments have commenttype 0,
 * and each reply's pid names its top comment, which is how list, sublist and delete group a
 * thread. New comment ids are one above the highest (501 when there are none). same() matches
 * likes and watches on userid and videoid, so each pair keeps one record, and liking or unliking
 * changes praisecount by one.
 */
class VideoApi implements StubServer.Api {
    private final StubServer server;

    VideoApi(StubServer server) {
        this.server = server;
    }

    /** The file at a video's address (/video/ID.mp4): a placeholder that gives its length ("time", m:ss) in ms. */
    byte[] file(String path) {
        JSONObject v = server.store.video(path.replaceAll("^/video/|\\.mp4$", ""));
        if (v == null || !String.valueOf(v.get("time")).matches("\\d+:\\d+")) return null;
        String[] time = v.getString("time").split(":");
        return ("placeholder " + v.getString("videoname") + ": " + (Integer.parseInt(time[0]) * 60 + Integer.parseInt(time[1])) * 1000 + " ms\n")
                .getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    @Override
    public JSONObject api(String path, Map<String, String> p) {
        Store store = server.store;
        switch (path) {
            case "hvideo/details.json": {
                JSONObject v = server.store.video(p.get("videoid"));
                if (v == null) return error("视频不存在");
                JSONObject d = server.videoItem(v, p);
                d.put("flowmark", "");
                d.put("recordtip", "");
                d.putIfAbsent("videourl", server.web + "/video/" + v.getString("videoid") + ".mp4");
                return ok(d);
            }
            case "hvideo/relatedlist.json":
            case "hactivity/relatedlist.json": {
                // The author's videos (or, with no author, the category's / activity's), newest first.
                String owner = p.get("userid"), act = p.get("activityid");
                List<JSONObject> list = store.list("videos").stream().filter(v -> path.startsWith("hactivity")
                        ? v.getString("activityid") != null && v.getString("activityid").equals(act)
                        : !isEmpty(owner) ? owner.equals(v.getString("userid")) : String.valueOf(p.get("cateid")).equals(v.getString("cateid")))
                        .sorted(Comparator.comparingLong((JSONObject v) -> v.getLongValue("publishdate")).reversed())
                        .collect(Collectors.toList());
                return ok(obj("list", list.stream().map(v -> server.videoItem(v, p)).toArray()));
            }
            case "hvideo/click.json": {
                JSONObject v = server.store.video(p.get("videoid"));
                if (v == null) return error("视频不存在");
                v.put("playcount", v.getIntValue("playcount") + 1);
                return ok(null);
            }
            case "video/playtime.json": {
                // The watch record of a user: the last progress (percent) per video (or course episode).
                JSONObject v = server.store.video(p.get("videoid"));
                if (v == null) return error("视频不存在");
                if (store.userById(p.get("userid")) == null) return error("未登录");
                JSONArray watches = store.seed.getJSONArray("watches");
                watches.removeIf(w -> same((JSONObject) w, p, "userid", "videoid"));
                JSONObject w = obj("userid", p.get("userid"));
                w.put("videoid", v.getString("videoid"));
                w.put("courseid", v.getIntValue("courseid")); // a course's episode: its history row opens the course
                w.put("duration", p.get("duration"));
                w.put("source", p.get("source"));
                w.put("time", System.currentTimeMillis());
                watches.add(w);
                return ok(null);
            }
            case "video/like.json": {
                // likeflag 0 likes the video, 1 takes the like back; each user likes a video once.
                JSONObject v = server.store.video(p.get("videoid"));
                if (v == null) return error("视频不存在");
                if (store.userById(p.get("userid")) == null) return error("请先登录");
                JSONArray likes = store.seed.getJSONArray("likes");
                boolean liked = likes.stream().anyMatch(l -> same((JSONObject) l, p, "userid", "videoid"));
                if ("0".equals(p.get("likeflag")) && !liked) {
                    JSONObject l = obj("userid", p.get("userid"));
                    l.put("videoid", v.getString("videoid"));
                    likes.add(l);
                    v.put("praisecount", v.getIntValue("praisecount") + 1);
                } else if ("1".equals(p.get("likeflag")) && liked) {
                    likes.removeIf(l -> same((JSONObject) l, p, "userid", "videoid"));
                    v.put("praisecount", v.getIntValue("praisecount") - 1);
                }
                return ok(obj("praisecount", v.getIntValue("praisecount")));
            }
            case "video/evaluate/list.json": {
                // Comments of a video (or, with videoid 0, of the topic gambitid), newest first, each
                // with its replies (oldest first) in sonlist.
                String[] on = thread(p);
                List<JSONObject> all = store.list("comments").stream()
                        .filter(c -> on[1].equals(c.getString(on[0]))).collect(Collectors.toList());
                List<JSONObject> top = all.stream().filter(c -> "0".equals(c.getString("commenttype")))
                        .sorted(Comparator.comparingLong((JSONObject c) -> c.getLongValue("evaluateTime")).reversed())
                        .collect(Collectors.toList());
                JSONObject d = obj("list", Store.page(top, (int) num(p.get("currentPage"), 1), (int) num(p.get("pageSize"), 10))
                        .stream().map(c -> {
                            JSONObject item = comment(c);
                            item.put("sonlist", all.stream().filter(r -> c.getString("videoevaluateid").equals(r.getString("pid")))
                                    .sorted(Comparator.comparingLong((JSONObject r) -> r.getLongValue("evaluateTime")))
                                    .map(this::comment).toArray());
                            return item;
                        }).toArray());
                d.put("evaluateCount", String.valueOf(all.size()));
                return ok(d);
            }
            case "video/evaluate/sublist.json": {
                // A comment (evaluateVo) and a page of its replies, oldest first.
                JSONObject top = byId(p.get("evaluateid"));
                if (top == null) return error("评论不存在");
                List<JSONObject> replies = store.list("comments").stream().filter(r -> top.getString("videoevaluateid").equals(r.getString("pid")))
                        .sorted(Comparator.comparingLong((JSONObject r) -> r.getLongValue("evaluateTime"))).collect(Collectors.toList());
                JSONObject d = obj("evaluateVo", comment(top));
                d.put("list", Store.page(replies, (int) num(p.get("currentPage"), 1), (int) num(p.get("pageSize"), 10))
                        .stream().map(this::comment).toArray());
                return ok(d);
            }
            case "video/evaluate/insert.json": {
                // commenttype 0 comments on the video (or topic); 1 and 2 reply in the thread of comment
                // pid to replayuserid; a pid with no commenttype replies to that comment (1).
                JSONObject u = store.userById(p.get("userid"));
                if (u == null) return error("请先登录");
                String[] on = thread(p);
                if (on[0].equals("videoid") ? server.store.video(on[1]) == null : store.list("gambits").stream()
                        .noneMatch(g -> g.getString("gambitid").equals(on[1]))) return error(on[0].equals("videoid") ? "视频不存在" : "话题不存在");
                String content = p.getOrDefault("evaluateConten", "").trim();
                if (content.isEmpty()) return error("评论不能为空！");
                String type = "1".equals(p.get("commenttype")) || "2".equals(p.get("commenttype")) ? p.get("commenttype")
                        : isEmpty(p.get("pid")) || "0".equals(p.get("pid")) ? "0" : "1";
                JSONObject c = obj("videoevaluateid", String.valueOf(store.list("comments").stream()
                        .mapToInt(o -> o.getIntValue("videoevaluateid")).max().orElse(500) + 1));
                c.put(on[0], on[1]);
                c.put("userid", u.getString("userid"));
                c.put("commenttype", type);
                if (!"0".equals(type)) {
                    JSONObject parent = byId(p.get("pid"));
                    if (parent == null || !on[1].equals(parent.getString(on[0]))) return error("评论不存在");
                    c.put("pid", "0".equals(parent.getString("commenttype")) ? parent.getString("videoevaluateid") : parent.getString("pid"));
                    c.put("replayuserid", isEmpty(p.get("replayuserid")) ? parent.getString("userid") : p.get("replayuserid"));
                }
                c.put("evaluateContent", content);
                c.put("evaluateTime", System.currentTimeMillis());
                store.seed.getJSONArray("comments").add(c);
                return message(ok(obj("videoevaluateid", c.getString("videoevaluateid"))), "评论成功");
            }
            case "video/evaluate/delete.json": {
                // The author of a comment or of its video deletes it, with its replies.
                JSONObject c = byId(p.get("evaluates"));
                if (c == null) return error("评论不存在");
                String uid = p.get("userid");
                JSONObject v = server.store.video(c.getString("videoid"));
                if (uid == null || !(uid.equals(c.getString("userid")) || v != null && uid.equals(v.getString("userid")))) {
                    return error("无权删除");
                }
                String id = c.getString("videoevaluateid");
                store.seed.getJSONArray("comments").removeIf(o -> id.equals(((JSONObject) o).getString("videoevaluateid"))
                        || id.equals(((JSONObject) o).getString("pid")));
                return message(ok(null), "删除成功");
            }
            default:
                return null;
        }
    }

    /** The thread a comment request is on: {"videoid", id}, or {"gambitid", id} for a topic's (videoid 0). */
    private static String[] thread(Map<String, String> p) {
        String videoid = p.get("videoid");
        return (isEmpty(videoid) || "0".equals(videoid)) && !isEmpty(p.get("gambitid"))
                ? new String[]{"gambitid", p.get("gambitid")} : new String[]{"videoid", String.valueOf(videoid)};
    }

    private JSONObject byId(String evaluateid) {
        return server.store.list("comments").stream()
                .filter(c -> c.getString("videoevaluateid").equals(evaluateid)).findFirst().orElse(null);
    }

    private static boolean same(JSONObject o, Map<String, String> p, String... keys) {
        for (String k : keys) if (!String.valueOf(o.getString(k)).equals(p.get(k))) return false;
        return true;
    }

    /** A stored comment as EvaluateBean's ListBean / SonBean: with its writer, and the name replied to. */
    private JSONObject comment(JSONObject c) {
        JSONObject u = server.store.userById(c.getString("userid"));
        JSONObject d = obj("videoevaluateid", c.getString("videoevaluateid"));
        d.put("userid", c.getString("userid"));
        d.put("usernick", u == null ? "" : u.getString("usernick"));
        d.put("userPic", u == null ? "" : server.url(u.getString("userpic")));
        d.put("evaluateContent", c.getString("evaluateContent"));
        d.put("evaluateTime", c.getLongValue("evaluateTime"));
        d.put("commenttype", c.getIntValue("commenttype"));
        JSONObject to = c.containsKey("replayuserid") ? server.store.userById(c.getString("replayuserid")) : null;
        if (to != null) d.put("replayname", to.getString("usernick"));
        return d;
    }
}
