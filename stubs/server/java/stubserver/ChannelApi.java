// Server stand-in (stubs/server): the endpoints of channels: the channel list, a channel's details, members and messages,
// search, joining and leaving, a member's posts, the teacher-say and theme lists (seed "subjects";
// a channel's "subjects" are the ids of the themes published in it).
// A channel (seed "channels") keeps its owner, its settings, its members with their identity
// ("0" owner, "2" teacher, "1" member) and the videos posted in it; channel messages (seed
// "channelMessages") are requests to join, which the owner agrees to (2) or refuses (3).
// The requests name no user: the caller is the user of the newest session.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import static stubserver.StubServer.error;
import static stubserver.StubServer.isEmpty;
import static stubserver.StubServer.message;
import static stubserver.StubServer.num;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.status;

class ChannelApi implements StubServer.Api {
    private final StubServer server;

    ChannelApi(StubServer server) {
        this.server = server;
    }

    @Override
    public JSONObject api(String path, Map<String, String> p) {
        Store store = server.store;
        JSONObject me = store.userByToken(store.lastToken);
        int page = (int) num(p.get("currentPage"), 1), size = (int) num(p.get("pageSize"), 10);
        switch (path) {
            case "homepage/channel.json": {
                // ChannelListBean: the channels the caller is in; without a login, those open to visitors.
                List<JSONObject> mine = store.list("channels").stream()
                        .filter(c -> me == null ? "0".equals(c.getString("visitstatus")) : identity(c, me) != null)
                        .collect(Collectors.toList());
                return ok(obj("channellist", Store.page(mine, page, size).stream().map(c -> channel(c, me)).toArray()));
            }
            case "channel/detail.json": {
                // ChannelDetailListBean: the videos posted in the channel, the top ones first.
                JSONObject c = find(p.get("cid"));
                if (c == null) return error("频道不存在");
                if (identity(c, me) == null && !"0".equals(c.getString("visitstatus"))) return error("该频道不对游客开放");
                List<JSONObject> posts = c.getJSONArray("videos").toJavaList(JSONObject.class);
                posts.sort((a, b) -> b.getIntValue("istop") - a.getIntValue("istop"));
                return ok(obj("videolist", Store.page(posts, page, size).stream().map(this::post).filter(Objects::nonNull).toArray()));
            }
            case "channel/info.json": {
                // ChannelInfoBean: the channel with the caller's identity, its members and themes.
                JSONObject c = find(p.get("cid"));
                if (c == null) return error("频道不存在");
                JSONObject d = channel(c, me);
                d.put("cnotice", c.getString("cnotice"));
                d.put("memberNum", c.getJSONArray("members").size());
                d.put("memberlist", c.getJSONArray("members").stream().map(m -> member((JSONObject) m)).toArray());
                JSONArray subjects = c.getJSONArray("subjects");
                d.put("subjectNum", subjects.size());
                d.put("subjectlist", subjects.stream().map(id -> {
                    JSONObject s = obj("subjectid", id);
                    s.put("cover", server.url(subject(String.valueOf(id)).getString("cover")));
                    return s;
                }).toArray());
                return ok(obj("channel", d));
            }
            case "channel/mlist.json": {
                // AllMemberBean: the owner and teachers, then the members.
                JSONObject c = find(p.get("cid"));
                if (c == null) return error("频道不存在");
                List<JSONObject> all = c.getJSONArray("members").toJavaList(JSONObject.class);
                JSONObject d = obj("managerlist", all.stream().filter(m -> !"1".equals(m.getString("identity"))).map(this::member).toArray());
                d.put("memberlist", all.stream().filter(m -> "1".equals(m.getString("identity"))).map(this::member).toArray());
                return ok(d);
            }
            case "channel/owner/edit.json": {
                // Only the owner edits; an empty field is left as it is.
                if (me == null) return status(999, "登录超时，请重新登录");
                JSONObject c = find(p.get("cid"));
                if (c == null) return error("频道不存在");
                if (!"0".equals(identity(c, me))) return error("只有频道主可以修改频道");
                for (String k : new String[]{"cname", "cheadimg", "ccover", "cintroduction", "cnotice",
                        "visitstatus", "validatestatus", "rewardstatus"}) {
                    if (!isEmpty(p.get(k))) c.put(k, p.get(k).trim());
                }
                return message(ok(null), "修改成功");
            }
            case "channel/message/rmessage.json": {
                // ChannelMessageListBean: the requests still open (mstatus 1) to the caller's channels.
                if (me == null) return status(999, "登录超时，请重新登录");
                List<JSONObject> open = store.list("channelMessages").stream().filter(m -> "1".equals(m.getString("mstatus"))
                        && "0".equals(identity(find(m.getString("cid")), me))).collect(Collectors.toList());
                return ok(obj("list", Store.page(open, page, size).stream().map(m -> {
                    JSONObject from = store.userById(m.getString("sender"));
                    JSONObject d = new JSONObject(true);
                    d.putAll(m);
                    d.put("sendernick", from.getString("usernick"));
                    d.put("senderpic", server.url(from.getString("userpic")));
                    return d;
                }).toArray()));
            }
            case "channel/message/handle.json": {
                // operate 2 agrees (the sender joins as a member), 3 refuses.
                if (me == null) return status(999, "登录超时，请重新登录");
                JSONObject m = store.list("channelMessages").stream()
                        .filter(x -> x.getString("id").equals(p.get("msgid"))).findFirst().orElse(null);
                if (m == null || !m.getString("cid").equals(p.get("cid"))) return error("消息不存在");
                JSONObject c = find(m.getString("cid"));
                if (!"0".equals(identity(c, me))) return error("只有频道主可以处理");
                if (!"1".equals(m.getString("mstatus"))) return error("该申请已处理");
                if (!"2".equals(p.get("operate")) && !"3".equals(p.get("operate"))) return error("操作无效");
                m.put("mstatus", p.get("operate"));
                if ("3".equals(p.get("operate"))) return message(ok(null), "已拒绝");
                if (identity(c, store.userById(m.getString("sender"))) == null) {
                    JSONObject member = obj("userid", m.getString("sender"));
                    member.put("identity", "1");
                    c.getJSONArray("members").add(member);
                }
                return message(ok(null), "已同意");
            }
            case "channel/search.json": {
                // SearchChannelBean: the channels whose name or channel ID holds the keyword.
                String key = p.getOrDefault("keyword", "").trim();
                if (key.isEmpty()) return error("请输入搜索内容");
                List<JSONObject> found = store.list("channels").stream()
                        .filter(c -> c.getString("cname").contains(key) || c.getString("channelid").contains(key))
                        .collect(Collectors.toList());
                return ok(obj("searchlist", Store.page(found, page, size).stream().map(c -> channel(c, me)).toArray()));
            }
            case "channel/member/join.json": {
                // A request to join waits in the owner's join requests (mstatus 1) until handled.
                if (me == null) return status(999, "登录超时，请重新登录");
                JSONObject c = find(p.get("cid"));
                if (c == null) return error("频道不存在");
                if (identity(c, me) != null) return error("您已是该频道成员");
                String cid = c.getString("cid"), uid = me.getString("userid");
                if (store.list("channelMessages").stream().anyMatch(m -> cid.equals(m.getString("cid"))
                        && uid.equals(m.getString("sender")) && "1".equals(m.getString("mstatus")))) {
                    return error("已申请加入，请等待频道主审核");
                }
                JSONArray all = store.seed.getJSONArray("channelMessages");
                JSONObject m = obj("id", 1 + all.stream().mapToInt(o -> ((JSONObject) o).getIntValue("id")).max().orElse(400));
                m.put("cid", c.getIntValue("cid"));
                m.put("sender", me.getIntValue("userid"));
                m.put("mstatus", "1");
                m.put("remark", "申请加入频道：" + c.getString("cname"));
                all.add(m);
                return message(ok(null), "申请已发送，请等待频道主审核");
            }
            case "channel/exit.json": {
                // A member or teacher leaves the channel; its owner can't.
                if (me == null) return status(999, "登录超时，请重新登录");
                JSONObject c = find(p.get("cid"));
                if (c == null) return error("频道不存在");
                String identity = identity(c, me);
                if (identity == null) return error("您不是该频道成员");
                if ("0".equals(identity)) return error("频道主不能退出频道");
                c.getJSONArray("members").removeIf(m -> me.getString("userid").equals(((JSONObject) m).getString("userid")));
                return message(ok(null), "已退出频道");
            }
            case "channel/member/videolist.json": {
                // ChannelDetailListBean: the posts of member userid in the channel, the top ones first.
                JSONObject c = find(p.get("cid"));
                if (c == null) return error("频道不存在");
                List<JSONObject> posts = c.getJSONArray("videos").toJavaList(JSONObject.class).stream().map(this::post)
                        .filter(d -> d != null && d.getString("userid").equals(p.get("userid")))
                        .sorted((a, b) -> b.getIntValue("istop") - a.getIntValue("istop")).collect(Collectors.toList());
                return ok(obj("videolist", Store.page(posts, page, size).toArray()));
            }
            case "channel/tlist.json": {
                // TeacherSayBean: the themes that teachers record for the channel (teachersay 1).
                if (find(p.get("cid")) == null) return error("频道不存在");
                List<JSONObject> themes = store.list("subjects").stream().filter(s -> "1".equals(s.getString("teachersay")))
                        .collect(Collectors.toList());
                return ok(obj("list", Store.page(themes, page, size).stream().map(s -> theme(s, "2")).toArray()));
            }
            case "channel/slist.json": {
                // TeacherSayBean: onsale 1 lists the themes published in the channel; onsale 2 all the
                // other themes, each onsale 1 when published there, else 2.
                JSONObject c = find(p.get("cid"));
                if (c == null) return error("频道不存在");
                JSONArray published = c.getJSONArray("subjects");
                List<JSONObject> themes = store.list("subjects").stream()
                        .filter(s -> "2".equals(p.get("onsale")) ? !"1".equals(s.getString("teachersay")) : published.contains(s.getIntValue("subjectid")))
                        .collect(Collectors.toList());
                return ok(obj("list", Store.page(themes, page, size).stream()
                        .map(s -> theme(s, published.contains(s.getIntValue("subjectid")) ? "1" : "2")).toArray()));
            }
            default:
                return null;
        }
    }

    JSONObject subject(String subjectid) {
        return server.store.list("subjects").stream().filter(s -> s.getString("subjectid").equals(subjectid)).findFirst().orElse(null);
    }

    /** A theme as a SubjectListBean, onsale as given. */
    private JSONObject theme(JSONObject s, String onsale) {
        JSONObject d = new JSONObject(true);
        for (String k : new String[]{"subjectid", "title", "introduction"}) d.put(k, s.get(k));
        d.put("cover", server.url(s.getString("cover")));
        d.put("onsale", onsale);
        d.put("subjectDetail", new JSONArray());
        return d;
    }

    JSONObject find(String cid) {
        return server.store.list("channels").stream().filter(c -> c.getString("cid").equals(cid)).findFirst().orElse(null);
    }

    /** The identity of u in channel c, or null when u is not in it. */
    static String identity(JSONObject c, JSONObject u) {
        if (c == null || u == null) return null;
        for (Object o : c.getJSONArray("members")) {
            JSONObject m = (JSONObject) o;
            if (m.getString("userid").equals(u.getString("userid"))) return m.getString("identity");
        }
        return null;
    }

    /** c as a ChannelBean for u: joinstatus 0 when u is in it, else 1. */
    private JSONObject channel(JSONObject c, JSONObject u) {
        JSONObject d = new JSONObject(true);
        for (String k : new String[]{"cid", "channelid", "userid", "cname", "cintroduction", "visitstatus",
                "validatestatus", "rewardstatus"}) {
            d.put(k, c.get(k));
        }
        d.put("ccover", server.url(c.getString("ccover")));
        d.put("cheadimg", server.url(c.getString("cheadimg")));
        d.put("cnum", String.valueOf(c.getJSONArray("members").size()));
        String identity = identity(c, u);
        d.put("joinstatus", identity == null ? "1" : "0");
        d.put("identity", identity);
        return d;
    }

    /** A channel member as a MemberListBean. */
    JSONObject member(JSONObject m) {
        JSONObject u = server.store.userById(m.getString("userid"));
        JSONObject d = obj("userid", u.getIntValue("userid"));
        d.put("usernick", u.getString("usernick"));
        d.put("userpic", server.url(u.getString("userpic")));
        d.put("signature", u.getString("signature"));
        d.put("identity", m.getString("identity"));
        return d;
    }

    /** A post of the channel (videoid, istop) as a ChannelDetailBean: the video, its author, likes and comments. */
    private JSONObject post(JSONObject post) {
        Store store = server.store;
        String id = post.getString("videoid");
        JSONObject v = store.video(id);
        if (v == null) return null;
        JSONObject u = store.userById(v.getString("userid"));
        JSONObject d = new JSONObject(true);
        for (String k : new String[]{"videoid", "videoname", "playcount", "userid", "time"}) d.put(k, v.get(k));
        d.put("istop", post.getIntValue("istop"));
        d.put("isintroduction", post.getIntValue("isintroduction"));
        d.put("videopic", server.url(v.getString("videopic")));
        d.put("usernick", u.getString("usernick"));
        d.put("userpic", server.url(u.getString("userpic")));
        d.put("likelist", store.list("likes").stream().filter(l -> id.equals(l.getString("videoid"))).map(l -> {
            JSONObject by = store.userById(l.getString("userid"));
            JSONObject x = obj("userid", by.getLongValue("userid"));
            x.put("usernick", by.getString("usernick"));
            x.put("userpic", server.url(by.getString("userpic")));
            return x;
        }).toArray());
        d.put("rewardlist", new JSONArray());
        d.put("evaluatelist", store.list("comments").stream().filter(c -> id.equals(c.getString("videoid"))).map(c -> {
            JSONObject by = store.userById(c.getString("userid"));
            JSONObject x = obj("userid", by.getLongValue("userid"));
            x.put("usernick", by.getString("usernick"));
            x.put("userpic", server.url(by.getString("userpic")));
            x.put("content", c.getString("evaluateContent"));
            return x;
        }).toArray());
        return d;
    }
}
