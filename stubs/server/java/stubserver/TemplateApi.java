// Server stand-in (stubs/server): templates (subjects) and the media they are made of: the template a video is
// made with (subject/download.json, the free shoot's), the template files themselves (/media/...: heads, tails,
// background music, songs, watermarks as placeholder bytes; a song's lyric as timed text lines), the labels of a
// category, the caller's used records and collections of templates and music.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static stubserver.StubServer.error;
import static stubserver.StubServer.message;
import static stubserver.StubServer.num;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.status;

class TemplateApi implements StubServer.Api {
    private final StubServer server;
    private int lastRecordId;

    TemplateApi(StubServer server) {
        this.server = server;
    }

    @Override
    public JSONObject api(String path, Map<String, String> p) {
        switch (path) {
            case "subject/download.json": {
                // ActivityDetailsBean: a template with its files, and the activity made with it.
                JSONObject s = subject(p.get("subjectid"));
                if (s == null) return error("模板不存在");
                JSONObject d = subjectItem(s);
                for (JSONObject a : server.store.list("activities")) {
                    if (a.getIntValue("subjectid") == s.getIntValue("subjectid")) {
                        d.put("activityid", a.getIntValue("activityid"));
                        d.put("activityname", a.getString("activityname"));
                    }
                }
                return ok(d);
            }
            case "material/subject/freeshoot.json": {
                // FreesHootBean: the free shoot's template.
                return ok(subjectItem(server.store.seed.getJSONObject("freeShoot")));
            }
            case "material/subject/label.json": {
                // CategoryBean: the labels of a category (3: music) and the category's id.
                JSONObject labels = server.store.seed.getJSONObject("labels").getJSONObject(p.getOrDefault("category", ""));
                return labels == null ? error("分类不存在") : ok(labels);
            }
            case "subject/usedrecord/add.json": {
                // The caller used a template or music: it goes first in the caller's used records.
                JSONObject u = caller(p);
                if (u == null) return status(999, "登录超时，请重新登录");
                if (subject(p.get("subjectid")) == null) return error("模板不存在");
                JSONArray records = server.store.seed.getJSONArray("usedRecords");
                records.removeIf(r -> ((JSONObject) r).getString("userid").equals(u.getString("userid"))
                        && ((JSONObject) r).getString("subjectid").equals(p.get("subjectid")));
                JSONObject r = obj("recordid", ++lastRecordId);
                r.put("userid", u.getString("userid"));
                r.put("subjectid", p.get("subjectid"));
                records.add(0, r);
                return ok(null);
            }
            case "subject/usedrecord/list.json": {
                // SubjectTypeListBean: the caller's used templates and music, the last used first, each with its record id.
                JSONObject u = caller(p);
                if (u == null) return status(999, "登录超时，请重新登录");
                List<JSONObject> used = new ArrayList<>();
                for (Object o : server.store.seed.getJSONArray("usedRecords")) {
                    JSONObject r = (JSONObject) o;
                    if (!r.getString("userid").equals(u.getString("userid"))) continue;
                    JSONObject d = subjectItem(subject(r.getString("subjectid")), u);
                    d.put("recordid", r.getIntValue("recordid"));
                    used.add(d);
                }
                return ok(obj("subjectList", Store.page(used, (int) num(p.get("currentPage"), 1), (int) num(p.get("pageSize"), 10))));
            }
            case "subject/usedrecord/del.json": {
                // empty true clears the caller's used records, else the records of ids ([id,...]) go.
                JSONObject u = caller(p);
                if (u == null) return status(999, "登录超时，请重新登录");
                List<Object> ids = "true".equals(p.get("empty")) ? null : com.alibaba.fastjson.JSON.parseArray(p.getOrDefault("ids", "[]"));
                boolean gone = server.store.seed.getJSONArray("usedRecords").removeIf(r -> ((JSONObject) r).getString("userid").equals(u.getString("userid"))
                        && (ids == null || ids.contains(((JSONObject) r).getIntValue("recordid"))));
                return gone ? message(ok(null), "删除成功") : error("没有可删除的记录");
            }
            case "material/collection/collect.json": {
                // operate 1 collects the template or music subjectid for the caller, 0 takes it back.
                JSONObject u = caller(p);
                if (u == null) return status(999, "登录超时，请重新登录");
                if (subject(p.get("subjectid")) == null) return error("模板不存在");
                JSONArray all = server.store.seed.getJSONArray("collections");
                all.removeIf(c -> ((JSONObject) c).getString("userid").equals(u.getString("userid"))
                        && ((JSONObject) c).getString("subjectid").equals(p.get("subjectid")));
                if ("1".equals(p.get("operate"))) {
                    JSONObject c = obj("userid", u.getString("userid"));
                    c.put("subjectid", p.get("subjectid"));
                    all.add(0, c);
                    return message(ok(null), "收藏成功");
                }
                return message(ok(null), "取消收藏");
            }
            case "material/collection/list.json": {
                // MaterialCollectionBean: the caller's collected music (typeid the music's category id) or templates, newest first.
                JSONObject u = caller(p);
                if (u == null) return status(999, "登录超时，请重新登录");
                boolean music = p.getOrDefault("typeid", "").equals(server.store.seed.getJSONObject("labels").getJSONObject("3").getString("cateid"));
                List<JSONObject> mine = new ArrayList<>();
                for (Object o : server.store.seed.getJSONArray("collections")) {
                    JSONObject c = (JSONObject) o;
                    JSONObject t = subject(c.getString("subjectid"));
                    if (c.getString("userid").equals(u.getString("userid")) && "3".equals(t.getString("category")) == music) mine.add(subjectItem(t, u));
                }
                return ok(obj("collectionList", Store.page(mine, (int) num(p.get("currentPage"), 1), (int) num(p.get("pageSize"), 10))));
            }
            case "material/subject/detail.json": {
                // SubjectBean: a template with its files, the caller's collection flag, how many videos were made with it and their plays.
                JSONObject t = subject(p.get("subjectid"));
                if (t == null) return error("模板不存在");
                JSONObject d = subjectItem(t, caller(p));
                List<JSONObject> made = videosOf(t);
                d.put("numtext", made.size() + "人参与");
                d.put("playtext", made.stream().mapToInt(v -> v.getIntValue("playcount")).sum() + "次播放");
                return ok(d);
            }
            case "material/subject/hotlist.json":
            case "material/subject/newestlist.json": {
                // CitywideBean: the videos made with a template, most played or newest first; videoid, the top of the
                // newest list's first page, keeps later pages on the list first shown.
                JSONObject t = subject(p.get("subjectid"));
                if (t == null) return error("模板不存在");
                long top = (long) num(p.get("videoid"), 0);
                List<JSONObject> made = videosOf(t).stream().filter(v -> top <= 0 || v.getLongValue("videoid") <= top).collect(Collectors.toList());
                made.sort(Comparator.comparingLong((JSONObject v) -> v.getLongValue(path.contains("hot") ? "playcount" : "publishdate")).reversed());
                return ok(obj("list", Store.page(made, (int) num(p.get("currentPage"), 1), (int) num(p.get("pageSize"), 10)).stream()
                        .map(v -> server.videoItem(v, p)).toArray()));
            }
            case "material/subject/list.json":
            case "material/subject/more.json": {
                // SubjectTypeListBean: the templates of a label (all for none), or, for more.json with an activity,
                // the activity's template first.
                String label = p.getOrDefault("label", "");
                String free = server.store.seed.getJSONObject("freeShoot").getString("subjectid");
                List<JSONObject> list = templates().stream().filter(t -> !"3".equals(t.getString("category")) && !t.getString("subjectid").equals(free)
                        && (label.isEmpty() || t.getString("cateid").equals(label))).collect(Collectors.toList());
                for (JSONObject a : server.store.list("activities")) {
                    if (a.getString("activityid").equals(p.get("activityid"))) {
                        list.sort(Comparator.comparing((JSONObject t) -> !t.getString("subjectid").equals(a.getString("subjectid"))));
                    }
                }
                JSONObject u = caller(p);
                return ok(obj("subjectList", Store.page(list, (int) num(p.get("currentPage"), 1), (int) num(p.get("pageSize"), 10)).stream()
                        .map(t -> subjectItem(t, u)).toArray()));
            }
            default:
                return null;
        }
    }

    JSONObject caller(Map<String, String> p) {
        Store store = server.store;
        return store.userByToken(p.containsKey("logintoken") ? p.get("logintoken") : store.lastToken);
    }

    /** The templates made of files: the themes that have them, the free shoot's and the music. */
    List<JSONObject> templates() {
        List<JSONObject> all = server.store.list("subjects").stream().filter(s -> s.containsKey("details")).collect(Collectors.toList());
        all.add(server.store.seed.getJSONObject("freeShoot"));
        all.addAll(server.store.list("music"));
        return all;
    }

    /** The videos made with template t: published with it, or for an activity made with it. */
    List<JSONObject> videosOf(JSONObject t) {
        List<String> acts = server.store.list("activities").stream().filter(a -> a.getString("subjectid").equals(t.getString("subjectid")))
                .map(a -> a.getString("activityid")).collect(Collectors.toList());
        return server.store.list("videos").stream().filter(v -> t.getString("subjectid").equals(v.getString("subjectid"))
                || acts.contains(v.getString("activityid"))).collect(Collectors.toList());
    }

    JSONObject subject(String subjectid) {
        for (JSONObject s : templates()) {
            if (s.getString("subjectid").equals(subjectid)) return s;
        }
        return null;
    }

    /** A seed template as SubjectListBean / ActivityDetailsBean.data: its files with full addresses, the first as example. */
    /** subjectItem with the caller's collection flag (1 collected, 0 not). */
    JSONObject subjectItem(JSONObject s, JSONObject caller) {
        JSONObject d = subjectItem(s);
        boolean collected = caller != null && server.store.seed.getJSONArray("collections").stream().anyMatch(c -> ((JSONObject) c).getString("userid")
                .equals(caller.getString("userid")) && ((JSONObject) c).getString("subjectid").equals(s.getString("subjectid")));
        d.put("collectionFlag", collected ? "1" : "0");
        return d;
    }

    JSONObject subjectItem(JSONObject s) {
        JSONObject d = new JSONObject(true);
        for (String k : new String[]{"subjectid", "title", "category", "cateid", "catename", "introduction", "bgmratio", "remark", "newflag"}) {
            if (s.containsKey(k)) d.put(k, s.get(k));
        }
        d.put("cover", server.url(s.getString("cover")));
        d.put("onsale", "1");
        JSONArray files = new JSONArray();
        for (Object o : s.getJSONArray("details")) {
            JSONObject f = new JSONObject(true);
            f.putAll((JSONObject) o);
            f.put("subjectid", s.getIntValue("subjectid"));
            for (String k : new String[]{"fileurl", "filepath", "filecover"}) {
                if (f.containsKey(k)) f.put(k, server.url(f.getString(k)));
            }
            files.add(f);
        }
        d.put("subjectDetail", files);
        d.put("example", files.get(0));
        return d;
    }

    /** The bytes of a template file (/media/NAME), or null when no template has it. */
    byte[] media(String path) {
        for (JSONObject s : templates()) {
            for (Object o : s.getJSONArray("details")) {
                JSONObject f = (JSONObject) o;
                if (path.equals(f.getString("filepath"))) {
                    return String.join("\n", s.getJSONArray("lyric").toJavaList(String.class)).concat("\n").getBytes(StandardCharsets.UTF_8);
                }
                if (path.equals(f.getString("fileurl"))) {
                    return ("placeholder " + f.getString("filename") + ": " + f.getString("filetime") + " ms\n").getBytes(StandardCharsets.UTF_8);
                }
            }
        }
        return null;
    }
}
