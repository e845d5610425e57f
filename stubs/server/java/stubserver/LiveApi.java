// Server stand-in (stubs/server): the endpoints of live rooms: a room's details and the rooms on air,
// getting ready and going on air, ending a live with its figures, entering and leaving a room with its
// audience, gifts paid from the wallet, the love-value and hour rankings, a user's card, admins and kicks.
// A room's liveid is its liveroomid, and its chat room id is the same number.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static stubserver.StubServer.error;
import static stubserver.StubServer.message;
import static stubserver.StubServer.num;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.status;

class LiveApi implements StubServer.Api {
    /** A room on air (livestate of the home list: 3 on air, 1 not started, 2 paused, 0 ended). */
    static final String ON_AIR = "3";

    private final StubServer server;

    LiveApi(StubServer server) {
        this.server = server;
    }

    @Override
    public JSONObject api(String path, Map<String, String> p) {
        Store store = server.store;
        switch (path) {
            case "live/room/detail.json": {
                // LiveRoomDetailBean: the room's state and, on air, where its stream plays.
                JSONObject r = room(p.get("liveroomid"));
                if (r == null) return error("直播间不存在");
                JSONObject u = store.userById(r.getString("userid"));
                JSONObject d = new JSONObject(true);
                for (String k : new String[]{"liveroomid", "livetitle", "userid", "livestate"}) d.put(k, r.getString(k));
                d.put("liveroomno", r.getString("liveroomid"));
                d.put("livecover", server.url(r.getString("livecover")));
                d.put("usernick", u.getString("usernick"));
                d.put("userpic", server.url(u.getString("userpic")));
                d.put("liveintro", r.getString("livetitle"));
                boolean onAir = ON_AIR.equals(r.getString("livestate"));
                d.put("flvurl", onAir ? stream(r, "flv") : "");
                d.put("rtmpurl", onAir ? stream(r, "rtmp") : "");
                d.put("hlsurl", onAir ? stream(r, "m3u8") : "");
                d.put("flowmark", "");
                d.put("recordtip", "");
                d.put("screenguide", "");
                return ok(d);
            }
            case "live/liveinfo/getLiveList.json": {
                // LiveListBean: the rooms on air, most watched first; data is the list itself.
                List<JSONObject> rooms = store.list("lives").stream().filter(r -> ON_AIR.equals(r.getString("livestate")))
                        .sorted(Comparator.comparingInt((JSONObject r) -> audience(r).size() + r.getIntValue("viewers")).reversed())
                        .collect(Collectors.toList());
                return ok(Store.page(rooms, (int) num(p.get("currentPage"), 1), (int) num(p.get("pageSize"), 10)).stream().map(r -> {
                    JSONObject u = store.userById(r.getString("userid"));
                    JSONObject d = obj("liveid", r.getString("liveroomid"));
                    d.put("anchorid", r.getString("userid"));
                    d.put("title", r.getString("livetitle"));
                    d.put("livepic", server.url(r.getString("livecover")));
                    d.put("usernick", u.getString("usernick"));
                    d.put("userpic", server.url(u.getString("userpic")));
                    d.put("usercount", audience(r).size() + r.getIntValue("viewers"));
                    d.put("rtmpstreamurl", stream(r, "rtmp"));
                    d.put("shareurl", server.web + "/app/live.html?liveid=" + r.getString("liveroomid"));
                    return d;
                }).toArray());
            }
            case "live/liveroom/readyLive.json": {
                // Only a user whose real-name check passed (usertype 0) may go on air; 2 is under review.
                JSONObject u = store.userByToken(p.get("logintoken"));
                if (u == null) return status(999, "登录超时，请重新登录");
                String type = u.getString("usertype");
                if ("0".equals(type)) return message(ok(null), "可以开播");
                if ("2".equals(type)) return error("实名认证审核中，请耐心等待");
                return status(3, "开播前请先完成实名认证");
            }
            case "live/liveroom/startLive.json": {
                // A new room on air; the anchor's earlier rooms on air end.
                JSONObject u = store.userById(p.get("userid"));
                if (u == null) return status(999, "登录超时，请重新登录");
                if (!"0".equals(u.getString("usertype"))) return status(3, "开播前请先完成实名认证");
                if (StubServer.isEmpty(p.get("title"))) return error("请输入直播标题");
                JSONArray lives = store.seed.getJSONArray("lives");
                int id = 400;
                for (JSONObject r : store.list("lives")) {
                    id = Math.max(id, r.getIntValue("liveroomid"));
                    if (r.getString("userid").equals(u.getString("userid")) && ON_AIR.equals(r.getString("livestate"))) r.put("livestate", "0");
                }
                JSONObject r = obj("liveroomid", String.valueOf(id + 1));
                r.put("livetitle", p.get("title"));
                r.put("livecover", StubServer.isEmpty(p.get("livepic")) ? u.getString("userpic") : p.get("livepic"));
                r.put("userid", u.getString("userid"));
                r.put("livestate", ON_AIR);
                r.put("viewers", 0);
                r.put("started", System.currentTimeMillis());
                lives.add(r);
                JSONObject d = new JSONObject(true);
                d.put("liveid", id + 1);
                d.put("chatroomid", String.valueOf(id + 1));
                d.put("publishurl", stream(r, "rtmp"));
                d.put("userid", u.getIntValue("userid"));
                d.put("usernick", u.getString("usernick"));
                d.put("usernumber", u.getString("usernumber"));
                d.put("userpic", server.url(u.getString("userpic")));
                d.put("usercount", 0);
                d.put("zazsum", "0");
                d.put("hourrank", String.valueOf(hourRank(u.getString("userid"))));
                return message(ok(d), "开播成功");
            }
            case "live/liveroom/endLive.json": {
                // The live ends; its time on air, its audience, the love value it earned and its likes.
                JSONObject r = room(p.get("liveid"));
                if (r == null || !r.getString("userid").equals(p.get("anchorid"))) return error("直播间不存在");
                r.put("livestate", "0");
                long seconds = r.containsKey("started") ? (System.currentTimeMillis() - r.getLongValue("started")) / 1000 : 0;
                JSONObject d = obj("time", String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
                d.put("usersum", String.valueOf(r.getJSONArray("viewed") == null ? 0 : r.getJSONArray("viewed").size()));
                d.put("zazsum", String.valueOf(gifts(g -> g.getString("liveid").equals(r.getString("liveroomid"))).stream().mapToInt(g -> g.getIntValue("zaz")).sum()));
                d.put("likecount", String.valueOf((int) num(p.get("likecount"), 0)));
                return ok(d);
            }
            case "live/liveroom/enterLive.json": {
                // LiveRoomInfoBean of a room on air (livestate 0 here: the room is open); the viewer joins its audience.
                JSONObject u = store.userByToken(p.get("logintoken"));
                if (u == null) return status(999, "登录超时，请重新登录");
                JSONObject r = room(p.get("liveid"));
                if (r == null || !ON_AIR.equals(r.getString("livestate"))) return error("直播已结束");
                String uid = u.getString("userid");
                if (list(r, "kicked").contains(uid)) return error("你已被主播踢出直播间");
                JSONObject anchor = store.userById(r.getString("userid"));
                if (!uid.equals(anchor.getString("userid"))) {
                    if (!audience(r).contains(uid)) audience(r).add(uid);
                    if (!list(r, "viewed").contains(uid)) list(r, "viewed").add(uid);
                }
                JSONObject d = new JSONObject(true);
                d.put("liveid", r.getIntValue("liveroomid"));
                d.put("liveroomid", r.getIntValue("liveroomid"));
                d.put("chatroomid", r.getString("liveroomid"));
                d.put("anchorid", anchor.getIntValue("userid"));
                d.put("title", r.getString("livetitle"));
                d.put("livepic", server.url(r.getString("livecover")));
                d.put("usernick", anchor.getString("usernick"));
                d.put("userpic", server.url(anchor.getString("userpic")));
                d.put("usernumber", anchor.getString("usernumber"));
                d.put("usertype", 1);
                d.put("usercount", audience(r).size() + r.getIntValue("viewers"));
                d.put("livestate", 0);
                d.put("isadmin", list(r, "admins").contains(uid) ? "1" : "0");
                d.put("uaflag", follows(uid, anchor.getString("userid")) ? "1" : "0");
                d.put("zazsum", String.valueOf(gifts(g -> g.getString("to").equals(anchor.getString("userid"))).stream().mapToInt(g -> g.getIntValue("zaz")).sum()));
                d.put("hourrank", String.valueOf(hourRank(anchor.getString("userid"))));
                d.put("rtmpstreamurl", stream(r, "rtmp"));
                d.put("flvstreamurl", stream(r, "flv"));
                d.put("m3u8streamurl", stream(r, "m3u8"));
                d.put("streamname", "live-" + r.getString("liveroomid"));
                d.put("streamstatus", "1");
                return ok(d);
            }
            case "live/liveroom/exitLive.json": {
                JSONObject r = room(p.get("liveid"));
                if (r == null) return error("直播间不存在");
                audience(r).remove(p.get("userid"));
                return ok(null);
            }
            case "live/liveinfo/getAudienceList.json": {
                // The room's audience, the latest to come in first.
                JSONObject r = room(p.get("liveid"));
                if (r == null) return error("直播间不存在");
                List<Object> list = new ArrayList<>();
                for (int i = audience(r).size() - 1; i >= 0; i--) {
                    JSONObject u = store.userById(audience(r).getString(i));
                    JSONObject a = obj("userid", u.getIntValue("userid"));
                    a.put("userpic", server.url(u.getString("userpic")));
                    list.add(a);
                }
                return ok(obj("list", list));
            }
            case "live/gift/giftList.json": {
                JSONObject u = user(p.get("userid"));
                JSONObject d = obj("list", store.list("liveGifts").stream().map(g -> {
                    JSONObject o = new JSONObject(true);
                    o.putAll(g);
                    o.put("giftpic", server.url(g.getString("giftpic")));
                    if (!StubServer.isEmpty(g.getString("giftgif"))) o.put("giftgif", server.url(g.getString("giftgif")));
                    return o;
                }).toArray());
                d.put("fzbsum", u == null ? "0" : wallet(u).getString("fzb"));
                return ok(d);
            }
            case "live/gift/sendGift.json": {
                // The gift's price times the number leaves the sender's balance and goes to the anchor as love value.
                JSONObject u = user(p.get("userid"));
                if (u == null) return status(999, "登录超时，请重新登录");
                JSONObject r = room(p.get("liveid"));
                if (r == null || !ON_AIR.equals(r.getString("livestate"))) return error("直播已结束");
                JSONObject gift = store.list("liveGifts").stream().filter(g -> g.getString("giftid").equals(p.get("giftid"))).findFirst().orElse(null);
                if (gift == null) return error("礼物不存在");
                int number = (int) num(p.get("giftnum"), 1), cost = gift.getIntValue("giftprice") * number;
                JSONObject w = wallet(u);
                if (number < 1) return error("礼物数量有误");
                if (w.getIntValue("fzb") < cost) {
                    JSONObject no = status(2, "余额不足，请先充值");
                    no.put("data", obj("fzbsum", w.getString("fzb")));
                    return no;
                }
                w.put("fzb", String.valueOf(w.getIntValue("fzb") - cost));
                JSONObject anchorWallet = wallet(store.userById(r.getString("userid")));
                anchorWallet.put("zaz", String.valueOf(anchorWallet.getIntValue("zaz") + cost));
                JSONObject g = obj("liveid", r.getString("liveroomid"));
                g.put("from", u.getString("userid"));
                g.put("to", r.getString("userid"));
                g.put("zaz", cost);
                g.put("time", System.currentTimeMillis());
                store.seed.getJSONArray("liveGiftRecords").add(g);
                return message(ok(obj("fzbsum", w.getString("fzb"))), "赠送成功");
            }
            case "live/liveinfo/getZAZRankList.json": {
                // Who gave the anchor most love value: in this live (stype 0) or ever (1); info is the asking user's place.
                String anchor = p.get("anchorid"), live = p.get("liveid");
                boolean thisLive = !"1".equals(p.get("stype"));
                Map<String, Integer> sums = sum(gifts(g -> g.getString("to").equals(anchor) && (!thisLive || g.getString("liveid").equals(live))), "from");
                return ok(ranking(sums, p.get("userid"), (int) num(p.get("currentPage"), 1), (int) num(p.get("pageSize"), 10)));
            }
            case "live/liveinfo/getEarningsList.json": {
                // The hour ranking: anchors by the love value they got this hour; info is this room's anchor.
                long hour = System.currentTimeMillis() / 3600000 * 3600000;
                Map<String, Integer> sums = sum(gifts(g -> g.getLongValue("time") >= hour), "to");
                return ok(ranking(sums, p.get("anchorid"), (int) num(p.get("currentPage"), 1), (int) num(p.get("pageSize"), 10)));
            }
            case "live/liveinfo/getMyInfo.json": {
                // A user's card in a room (UserInfoBean): elseuserid is the viewer.
                JSONObject u = store.userById(p.get("userid"));
                if (u == null) return error("用户不存在");
                String id = u.getString("userid");
                JSONObject vo = new JSONObject(true);
                for (String k : new String[]{"usernick", "usersex", "signature", "userdescription", "usernumber", "userlevel"}) vo.put(k, u.getString(k));
                vo.put("userid", u.getIntValue("userid"));
                vo.put("userpic", server.url(u.getString("userpic")));
                vo.put("attentioncount", store.countFollows("from", id));
                vo.put("fanscount", store.countFollows("to", id));
                vo.put("isorno", follows(p.get("elseuserid"), id) ? "1" : "0");
                JSONObject r = room(p.get("liveid"));
                vo.put("isadmin", r != null && list(r, "admins").contains(id) ? 1 : 0);
                vo.put("zazsum", wallet(u).getString("zaz"));
                return ok(obj("userInfoVo", vo));
            }
            case "live/liveinfo/userAttention.json": {
                // Following from a live room: the same follow as on the user pages.
                for (StubServer.Api a : server.apis) if (a instanceof UserApi) return a.api("user/attention/add.json", p);
                return null;
            }
            case "live/liveinfo/changeAdm.json": {
                // The anchor makes a viewer an admin of the live, or takes it back.
                JSONObject r = room(p.get("liveid"));
                if (r == null || !r.getString("userid").equals(p.get("anchorid"))) return error("直播间不存在");
                if (store.userById(p.get("userid")) == null) return error("用户不存在");
                JSONArray admins = list(r, "admins");
                if (admins.remove(p.get("userid"))) return message(ok(null), "已取消场控");
                admins.add(p.get("userid"));
                return message(ok(null), "已设为场控");
            }
            case "live/liveinfo/selectAdmMessage.json": {
                JSONObject r = room(p.get("liveid"));
                if (r == null) return error("直播间不存在");
                return ok(obj("list", list(r, "admins").stream().map(id -> {
                    JSONObject u = store.userById((String) id);
                    JSONObject a = obj("userid", u.getString("userid"));
                    a.put("usernick", u.getString("usernick"));
                    a.put("userpic", server.url(u.getString("userpic")));
                    return a;
                }).toArray()));
            }
            case "live/liveinfo/isKick.json": {
                // The anchor puts a viewer out of the live: gone from the audience, and refused at the door.
                JSONObject r = room(p.get("liveid"));
                if (r == null || !r.getString("userid").equals(p.get("anchorid"))) return error("直播间不存在");
                audience(r).remove(p.get("userid"));
                if (!list(r, "kicked").contains(p.get("userid"))) list(r, "kicked").add(p.get("userid"));
                return message(ok(null), "已踢出直播间");
            }
            default:
                return null;
        }
    }

    private JSONObject room(String liveid) {
        return server.store.list("lives").stream().filter(r -> r.getString("liveroomid").equals(liveid)).findFirst().orElse(null);
    }

    /** A list the room keeps (audience, viewed, admins, kicked), made on first use. */
    private static JSONArray list(JSONObject room, String name) {
        if (room.getJSONArray(name) == null) room.put(name, new JSONArray());
        return room.getJSONArray(name);
    }

    private static JSONArray audience(JSONObject room) {
        return list(room, "audience");
    }

    /** Where the room's stream is, on this server (the player and streamer stand-ins open nothing). */
    private String stream(JSONObject room, String kind) {
        return server.web + "/live/" + room.getString("liveroomid") + "." + kind;
    }

    /** The user by id, or, with none given, the one who logged in last. */
    private JSONObject user(String userid) {
        return StubServer.isEmpty(userid) ? server.store.userByToken(server.store.lastToken) : server.store.userById(userid);
    }

    private boolean follows(String from, String to) {
        return server.store.list("follows").stream().anyMatch(f -> f.getString("from").equals(from) && f.getString("to").equals(to));
    }

    private List<JSONObject> gifts(java.util.function.Predicate<JSONObject> which) {
        return server.store.list("liveGiftRecords").stream().filter(which).collect(Collectors.toList());
    }

    /** Love value summed by the user in field, the highest first. */
    private static Map<String, Integer> sum(List<JSONObject> gifts, String field) {
        Map<String, Integer> sums = new LinkedHashMap<>();
        for (JSONObject g : gifts) sums.merge(g.getString(field), g.getIntValue("zaz"), Integer::sum);
        return sums.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed())
                .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue, (a, b) -> a, LinkedHashMap::new));
    }

    /** The anchor's place in the hour ranking, after the last when it got nothing this hour. */
    private int hourRank(String anchor) {
        long hour = System.currentTimeMillis() / 3600000 * 3600000;
        List<String> ids = new ArrayList<>(sum(gifts(g -> g.getLongValue("time") >= hour), "to").keySet());
        return ids.contains(anchor) ? ids.indexOf(anchor) + 1 : ids.size() + 1;
    }

    /** ZAZRankBean.data: a page of the ranking and, as info, the place of userid in it. */
    private JSONObject ranking(Map<String, Integer> sums, String userid, int page, int size) {
        List<String> ids = new ArrayList<>(sums.keySet());
        List<Object> rows = new ArrayList<>();
        for (String id : Store.page(ids, page, size)) {
            JSONObject u = server.store.userById(id);
            JSONObject row = obj("rownum", ids.indexOf(id) + 1);
            row.put("userid", u.getIntValue("userid"));
            row.put("usernick", u.getString("usernick"));
            row.put("userpic", server.url(u.getString("userpic")));
            row.put("zazsum", sums.get(id));
            rows.add(row);
        }
        JSONObject me = server.store.userById(userid);
        int place = ids.indexOf(userid) + 1;
        JSONObject info = obj("rownum", place);
        info.put("usernick", me == null ? "" : me.getString("usernick"));
        info.put("userpic", me == null ? "" : server.url(me.getString("userpic")));
        info.put("zazsum", sums.getOrDefault(userid, 0));
        info.put("remark", place == 0 ? "未上榜" : place == 1 ? "第一名" : "距上一名还差" + (sums.get(ids.get(place - 2)) - sums.get(userid)) + "钟爱值");
        JSONObject d = obj("info", info);
        d.put("list", rows);
        return d;
    }

    private JSONObject wallet(JSONObject u) {
        return WalletApi.wallet(server.store, u);
    }
}
