// Server stand-in (stubs/server): the endpoints of a channel's owner: creating a channel (the right to
// create one, the recommending phone), adding and removing members, setting teachers, publishing
// and withdrawing themes, and the top and introduction marks of the channel's videos.
// The requests name no user: the caller is the user of the newest session.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static stubserver.ChannelApi.identity;
import static stubserver.StubServer.error;
import static stubserver.StubServer.isEmpty;
import static stubserver.StubServer.message;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.status;

class ChannelOwnerApi implements StubServer.Api {
    private final StubServer server;
    private final ChannelApi channels;

    ChannelOwnerApi(StubServer server) {
        this.server = server;
        this.channels = new ChannelApi(server);
    }

    @Override
    public JSONObject api(String path, Map<String, String> p) {
        Store store = server.store;
        JSONObject me = store.userByToken(store.lastToken);
        switch (path) {
            case "channel/power.json": {
                // A user may create one channel.
                if (me == null) return status(999, "登录超时，请重新登录");
                return owned(me) ? error("您已经创建过频道了") : message(ok(null), "可以创建频道");
            }
            case "channel/check.json": {
                // The recommending user, by phone, with a tip naming them.
                JSONObject u = store.user(p.get("phone"));
                if (u == null) return error("推荐人不存在，请核对手机号");
                JSONObject d = obj("phone", u.getString("usermobile"));
                d.put("tip", "推荐人：<font color='#FF5F8F'>" + u.getString("usernick") + "</font>");
                return ok(d);
            }
            case "channel/owner/create.json": {
                // The caller's new channel, with them as its owner; creason is kept as its introduction.
                if (me == null) return status(999, "登录超时，请重新登录");
                if (owned(me)) return error("您已经创建过频道了");
                if (isEmpty(p.get("cname"))) return error("请输入频道名称");
                if (isEmpty(p.get("ccover")) || isEmpty(p.get("cheadimg"))) return error("请上传频道封面和头像");
                if (store.user(p.get("recommendphone")) == null) return error("推荐人不存在，请核对手机号");
                JSONArray all = store.seed.getJSONArray("channels");
                int cid = 1 + all.stream().mapToInt(o -> ((JSONObject) o).getIntValue("cid")).max().orElse(300);
                JSONObject c = obj("cid", cid);
                c.put("channelid", String.valueOf(800000 + cid));
                c.put("userid", me.getIntValue("userid"));
                for (String k : new String[]{"cname", "ccover", "cheadimg", "recommendphone"}) c.put(k, p.get(k).trim());
                c.put("cintroduction", p.getOrDefault("creason", "").trim());
                c.put("cnotice", "");
                c.put("visitstatus", "0");
                c.put("validatestatus", "0");
                c.put("rewardstatus", "0");
                JSONObject owner = obj("userid", me.getString("userid"));
                owner.put("identity", "0");
                c.put("members", new JSONArray(new ArrayList<>(List.of(owner))));
                c.put("videos", new JSONArray());
                c.put("subjects", new JSONArray());
                all.add(c);
                return message(ok(null), "频道创建成功");
            }
            default:
                break;
        }
        if (!path.startsWith("channel/owner/") && !path.equals("channel/addlist.json") && !path.equals("channel/setlist.json")) {
            return null;
        }
        // The rest is the owner's.
        if (me == null) return status(999, "登录超时，请重新登录");
        JSONObject c = channels.find(p.get("cid"));
        if (c == null) return error("频道不存在");
        if (!"0".equals(identity(c, me))) return error("只有频道主可以操作");
        JSONArray members = c.getJSONArray("members");
        switch (path) {
            case "channel/addlist.json": {
                // AddChannelMemberListBean: the owner's fans and the users they follow, not yet in the channel.
                String uid = me.getString("userid");
                List<JSONObject> friends = new ArrayList<>();
                for (JSONObject f : store.list("follows")) {
                    String other = uid.equals(f.getString("from")) ? f.getString("to") : uid.equals(f.getString("to")) ? f.getString("from") : null;
                    JSONObject u = other == null ? null : store.userById(other);
                    if (u != null && identity(c, u) == null && !friends.contains(u)) friends.add(u);
                }
                return ok(obj("list", friends.stream().map(u -> {
                    JSONObject m = obj("userid", u.getString("userid"));
                    m.put("identity", "1");
                    return channels.member(m);
                }).toArray()));
            }
            case "channel/setlist.json": {
                // SetCounselorListBean: the members besides the owner, teachers with identity 2.
                return ok(obj("list", members.stream().map(m -> (JSONObject) m)
                        .filter(m -> !"0".equals(m.getString("identity"))).map(channels::member).toArray()));
            }
            case "channel/owner/operate.json": {
                // operate 0 adds the users of userids ("[id,id]") as members, 1 removes them.
                List<String> ids = ids(p.get("userids"));
                if (ids.isEmpty()) return error("请选择成员");
                if ("0".equals(p.get("operate"))) {
                    for (String id : ids) {
                        JSONObject u = store.userById(id);
                        if (u == null) return error("用户不存在");
                        if (identity(c, u) != null) continue;
                        JSONObject m = obj("userid", id);
                        m.put("identity", "1");
                        members.add(m);
                    }
                    return message(ok(null), "添加成功");
                }
                if ("1".equals(p.get("operate"))) {
                    if (ids.contains(me.getString("userid"))) return error("不能删除频道主");
                    members.removeIf(m -> ids.contains(((JSONObject) m).getString("userid")));
                    return message(ok(null), "删除成功");
                }
                return error("操作无效");
            }
            case "channel/owner/set.json": {
                // operate 2 makes the members of userids teachers, 1 makes them members again.
                if (!"1".equals(p.get("operate")) && !"2".equals(p.get("operate"))) return error("操作无效");
                List<String> ids = ids(p.get("userids"));
                List<JSONObject> chosen = members.stream().map(m -> (JSONObject) m)
                        .filter(m -> ids.contains(m.getString("userid"))).collect(Collectors.toList());
                if (chosen.isEmpty() || chosen.size() < ids.size()) return error("该用户不是频道成员");
                if (chosen.stream().anyMatch(m -> "0".equals(m.getString("identity")))) return error("不能设置频道主");
                chosen.forEach(m -> m.put("identity", p.get("operate")));
                return message(ok(null), "2".equals(p.get("operate")) ? "已设为辅导老师" : "已取消辅导老师");
            }
            case "channel/owner/soperate.json": {
                // operate 1 publishes the theme in the channel, 2 withdraws it.
                JSONObject s = channels.subject(p.get("subjectid"));
                if (s == null) return error("主题不存在");
                JSONArray published = c.getJSONArray("subjects");
                Integer id = s.getIntValue("subjectid");
                if ("1".equals(p.get("operate"))) {
                    if (published.contains(id)) return error("该主题已发布");
                    published.add(id);
                    return message(ok(null), "发布成功");
                }
                if ("2".equals(p.get("operate"))) {
                    if (!published.remove(id)) return error("该主题未发布");
                    return message(ok(null), "已撤回");
                }
                return error("操作无效");
            }
            case "channel/owner/top.json":
            case "channel/owner/vioperate.json": {
                // operate 1 sets, 0 clears the video's top mark (top) or its place in the introduction (vioperate).
                String mark = path.endsWith("top.json") ? "istop" : "isintroduction";
                JSONObject post = c.getJSONArray("videos").stream().map(v -> (JSONObject) v)
                        .filter(v -> v.getString("videoid").equals(p.get("videoid"))).findFirst().orElse(null);
                if (post == null) return error("视频不在该频道");
                if (!"0".equals(p.get("operate")) && !"1".equals(p.get("operate"))) return error("操作无效");
                post.put(mark, Integer.parseInt(p.get("operate")));
                if (mark.equals("istop")) return message(ok(null), "1".equals(p.get("operate")) ? "置顶成功" : "已取消置顶");
                return message(ok(null), "1".equals(p.get("operate")) ? "已加入频道简介" : "已移出频道简介");
            }
            default:
                return null;
        }
    }

    private boolean owned(JSONObject u) {
        return server.store.list("channels").stream().anyMatch(c -> "0".equals(identity(c, u)));
    }

    /** The ids of a list written "[1,2]". */
    private static List<String> ids(String list) {
        List<String> ids = new ArrayList<>();
        if (list == null) return ids;
        for (String id : list.replace("[", "").replace("]", "").split(",")) {
            if (!id.trim().isEmpty()) ids.add(id.trim());
        }
        return ids;
    }
}
