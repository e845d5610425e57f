// Server stand-in (stubs/server): the endpoints of courses: the course tab (its collections first),
// course details and buying.
// A paid course is bought only by a paid order; no payment service reaches this stand-in, so an
// order made here stays unpaid and the course stays unbought.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static stubserver.StubServer.error;
import static stubserver.StubServer.message;
import static stubserver.StubServer.num;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.ok;

class CourseApi implements StubServer.Api {
    private final StubServer server;
    private int nextOrder = 1;

    CourseApi(StubServer server) {
        this.server = server;
    }

    @Override
    public JSONObject api(String path, Map<String, String> p) {
        Store store = server.store;
        switch (path) {
            case "homepage/section/members.json": {
                // HomeCourseCollectionBean: the courses of the tab, a page of them; courseID opens one course.
                List<JSONObject> courses = store.list("courseCates").stream()
                        .filter(c -> c.getString("pid").equals(p.get("cateid"))).collect(Collectors.toList());
                courses.addAll(store.list("courses").stream()
                        .filter(c -> c.getString("cateid").equals(p.get("cateid"))).collect(Collectors.toList()));
                return ok(obj("typelist", Store.page(courses, (int) num(p.get("currentPage"), 1), (int) num(p.get("pageSize"), 8)).stream().map(c -> {
                    if (!c.containsKey("courseid")) return CourseCollectionApi.collection(server, c);
                    JSONObject d = new JSONObject(true);
                    d.put("layout", "11");
                    d.put("courseID", c.getString("courseid"));
                    d.put("cateid", c.getString("cateid"));
                    d.put("catename", c.getString("coursename"));
                    d.put("catepic", server.url(c.getString("coursepic")));
                    for (String k : new String[]{"picspec", "picwidth", "picheight"}) d.put(k, c.getString(k));
                    d.put("isparent", "0");
                    d.put("coursepid", "0");
                    d.put("ccount", String.valueOf(c.getJSONArray("videos").size()));
                    d.put("ccounttext", c.getJSONArray("videos").size() + "集");
                    d.put("invokeflag", "0");
                    return d;
                }).toArray()));
            }
            case "cvideo/detail.json": {
                // CourseDetailsBean: the episode asked (videoid), else the first one.
                JSONObject c = course(p.get("courseid"));
                if (c == null) return error("课程不存在");
                List<JSONObject> videos = c.getJSONArray("videos").toJavaList(JSONObject.class);
                JSONObject v = videos.stream().filter(x -> x.getString("videoid").equals(p.get("videoid")))
                        .findFirst().orElse(videos.get(0));
                return ok(episode(c, v));
            }
            case "cvideo/list.json": {
                JSONObject c = course(p.get("courseid"));
                if (c == null) return error("课程不存在");
                return ok(obj("list", c.getJSONArray("videos").toJavaList(JSONObject.class).stream()
                        .map(v -> episode(c, v)).toArray()));
            }
            case "pay/goods/course.json": {
                // CoursePayInfoBean: paytype 2 is paid in money (1 would be minute coins).
                JSONObject c = course(p.get("courseid"));
                if (c == null) return error("课程不存在");
                if (isFree(c)) return error("该课程免费");
                if (bought(c)) return error("您已购买该课程");
                JSONObject d = obj("paytype", 2);
                d.put("goodsid", c.getString("goodsid"));
                d.put("price", c.getString("price"));
                d.put("courseid", c.getIntValue("courseid"));
                d.put("cname", c.getString("coursename"));
                d.put("cprice", "¥" + c.getString("price"));
                return ok(d);
            }
            case "pay/payment/alipaycourse.json": {
                // AliPayBean: a new unpaid order of the user for the course, at the course's price.
                JSONObject u = store.userById(p.get("userid"));
                if (u == null) return error("请先登录");
                JSONObject c = course(p.get("courseid"));
                if (c == null || isFree(c) || !c.getString("goodsid").equals(p.get("goodsid"))) return error("商品不存在");
                if (bought(c)) return error("您已购买该课程");
                String orderno = String.format("C%d%04d", System.currentTimeMillis(), nextOrder++);
                JSONObject order = obj("orderno", orderno);
                order.put("userid", u.getString("userid"));
                order.put("goodsid", c.getString("goodsid"));
                order.put("courseid", c.getString("courseid"));
                order.put("price", c.getString("price"));
                order.put("paytype", "1");
                order.put("paid", false);
                store.seed.getJSONArray("orders").add(order);
                JSONObject d = obj("orderno", orderno);
                d.put("orderString", "out_trade_no=" + orderno + "&total_amount=" + c.getString("price")
                        + "&subject=" + c.getString("coursename"));
                return message(ok(d), "下单成功");
            }
            default:
                return null;
        }
    }

    private JSONObject course(String courseid) {
        return server.store.list("courses").stream().filter(c -> c.getString("courseid").equals(courseid))
                .findFirst().orElse(null);
    }

    private static boolean isFree(JSONObject c) {
        return num(c.getString("price"), 0) <= 0;
    }

    private boolean bought(JSONObject c) {
        return bought(server.store, c);
    }

    /** Whether the user of the newest session (these requests name no user) has a paid order for c. */
    static boolean bought(Store store, JSONObject c) {
        JSONObject u = store.userByToken(store.lastToken);
        return u != null && store.list("orders").stream().anyMatch(o -> o.getBooleanValue("paid")
                && c.getString("courseid").equals(o.getString("courseid"))
                && u.getString("userid").equals(o.getString("userid")));
    }

    /** An episode v of course c as CourseDetailsBean.CourseData: a paid course not bought shows
     *  its cover and the buy button instead of playing, unless the user is VIP; vipshow 0 offers VIP.
     *  The user's watch record gives its progress, their like its likeflag (0 liked, 1 not). */
    private JSONObject episode(JSONObject c, JSONObject v) {
        JSONObject author = server.store.userById(c.getString("userid")), me = server.store.userByToken(server.store.lastToken);
        boolean vip = VipApi.isVip(me), open = isFree(c) || bought(c) || vip;
        java.util.function.Predicate<JSONObject> mine = r -> me != null && me.getString("userid").equals(r.getString("userid"))
                && v.getString("videoid").equals(r.getString("videoid"));
        JSONObject d = new JSONObject(true);
        d.put("courseid", c.getIntValue("courseid"));
        d.put("videoid", v.getIntValue("videoid"));
        d.put("videoname", v.getString("videoname"));
        d.put("videopic", server.url(v.getString("videopic")));
        d.put("time", v.getString("time"));
        d.put("videourl", server.web + "/video/" + v.getString("videoid") + ".mp4");
        d.put("audiourl", "-1");
        d.put("cintroduction", c.getString("cintroduction"));
        d.put("userid", author.getIntValue("userid"));
        d.put("usernick", author.getString("usernick"));
        d.put("userpic", server.url(author.getString("userpic")));
        d.put("userlevel", author.getString("userlevel"));
        d.put("uaflag", "0");
        d.put("buystatus", open ? 1 : 0);
        d.put("showstatus", open ? 1 : 0);
        d.put("paystatus", open ? 0 : 1);
        d.put("buytext", open ? "" : "购买课程 ¥" + c.getString("price"));
        d.put("displaytext", isFree(c) ? "免费" : open ? "已购" : "付费");
        d.put("paycolor", open ? "#4CAF50" : "#FF9800");
        d.put("displayalpha", "1");
        d.put("progress", server.store.list("watches").stream().filter(mine).map(w -> w.getString("duration")).findFirst().orElse("0.00"));
        d.put("vipshow", vip ? "1" : "0");
        d.put("viptext", "开通会员");
        d.put("vipfree", "1");
        d.put("likeflag", server.store.list("likes").stream().anyMatch(mine) ? "0" : "1");
        d.put("praisecount", String.valueOf(v.getIntValue("praisecount")));
        d.put("recordtip", "");
        d.put("flowmark", "");
        d.put("forwardshow", "1");
        d.put("followshow", "1");
        return d;
    }
}
