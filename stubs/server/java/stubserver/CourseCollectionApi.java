// Server stand-in (stubs/server): the endpoints of course collections: a collection's categories
// and courses (homepage/course/catelist.json), a category's courses (homepage/course.json) and a
// parent course's children (course/childlist.json). Collections are the seed's courseCates, each
// under the tab or collection named by its pid; a child course names its parent in coursepid.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static stubserver.StubServer.num;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.ok;

class CourseCollectionApi implements StubServer.Api {
    private final StubServer server;

    CourseCollectionApi(StubServer server) {
        this.server = server;
    }

    @Override
    public JSONObject api(String path, Map<String, String> p) {
        Store store = server.store;
        int page = (int) num(p.get("currentPage"), 1), size = (int) num(p.get("pageSize"), 8);
        switch (path) {
            case "homepage/course/catelist.json": {
                // HomeCourseCollectionBean: the categories under the collection asked; courseID 0 opens a category.
                List<JSONObject> cates = store.list("courseCates").stream()
                        .filter(c -> c.getString("pid").equals(p.get("cateid"))).collect(Collectors.toList());
                return ok(obj("typelist", Store.page(cates, page, size).stream().map(c -> collection(server, c)).toArray()));
            }
            case "homepage/course.json": {
                // HomeCourseBean: the courses of the category asked.
                return ok(obj("list", courses(store.list("courses").stream()
                        .filter(c -> c.getString("cateid").equals(p.get("cateid"))).collect(Collectors.toList()), page, size)));
            }
            case "course/childlist.json": {
                // HomeCourseBean: the children of the parent course asked.
                return ok(obj("list", courses(store.list("courses").stream()
                        .filter(c -> String.valueOf(p.get("courseid")).equals(c.getString("coursepid"))).collect(Collectors.toList()), page, size)));
            }
            default:
                return null;
        }
    }

    /** A category c as a HomeCourseCollectionBean item: courseID 0, in c's own layout. */
    static JSONObject collection(StubServer server, JSONObject c) {
        JSONObject d = new JSONObject(true);
        d.put("layout", c.getString("layout"));
        d.put("courseID", "0");
        d.put("cateid", c.getString("cateid"));
        d.put("catename", c.getString("catename"));
        d.put("catepic", server.url(c.getString("catepic")));
        for (String k : new String[]{"picspec", "picwidth", "picheight"}) d.put(k, c.getString(k));
        d.put("isparent", "0");
        d.put("coursepid", "0");
        d.put("ccounttext", c.getString("ccounttext"));
        d.put("invokeflag", "0");
        return d;
    }

    /** A page of courses as HomeCourseBean items: paystatus 3 bought, 1 to buy, 0 free. */
    private Object[] courses(List<JSONObject> courses, int page, int size) {
        return Store.page(courses, page, size).stream().map(c -> {
            boolean free = num(c.getString("price"), 0) <= 0, bought = !free && CourseApi.bought(server.store, c);
            JSONObject d = new JSONObject(true);
            d.put("courseid", c.getIntValue("courseid"));
            d.put("coursename", c.getString("coursename"));
            d.put("coursepic", server.url(c.getString("coursepic")));
            d.put("userid", c.getIntValue("userid"));
            d.put("playcount", String.valueOf(c.getIntValue("playcount")));
            d.put("paystatus", free ? 0 : bought ? 3 : 1);
            d.put("paytext", free ? "免费" : bought ? "已购买" : "¥" + c.getString("price"));
            d.put("payshow", "0");
            d.put("forwardshow", "1");
            return d;
        }).toArray();
    }
}
