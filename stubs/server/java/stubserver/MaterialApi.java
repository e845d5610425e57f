// Server stand-in (stubs/server): the endpoints of materials, the clips and photos a user hands in
// for a video to be made of them: the user's column and the length limits, whether the user may
// hand in (periods left), creating a material, its files uploaded to the stand-in's storage, the
// list, details, edits and deletion, and the rating of a made video and reading it back.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static stubserver.StubServer.error;
import static stubserver.StubServer.isEmpty;
import static stubserver.StubServer.message;
import static stubserver.StubServer.num;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.ok;

class MaterialApi implements StubServer.Api {
    private final StubServer server;

    MaterialApi(StubServer server) {
        this.server = server;
    }

    @Override
    public JSONObject api(String path, Map<String, String> p) {
        Store store = server.store;
        if (!path.startsWith("material/info/") && !path.startsWith("material/evaluate/")) return null;
        JSONObject u = store.userById(p.get("userid"));
        if (u == null) return error("请先登录");
        String uid = u.getString("userid");
        JSONObject limits = store.seed.getJSONObject("materialLimits");
        switch (path) {
            case "material/info/getMaterialTitle.json": {
                // The user's column: the title of their first material, empty before they have one.
                JSONObject d = obj("title", mine(uid).stream().min(Comparator.comparingInt(m -> m.getIntValue("materialid")))
                        .map(m -> m.getString("title")).orElse(""));
                d.put("min", limits.getString("min"));
                d.put("max", limits.getString("max"));
                return ok(d);
            }
            case "material/info/ready.json": {
                if (u.getIntValue("editsum") <= 0) return error("您的制作期数已用完，请先充值");
                return message(ok(null), "可以上传");
            }
            case "material/info/create.json": {
                // A new material (no materialid) takes one of the user's periods; with one, its title
                // and requirement change.
                JSONObject m = material(p.get("materialid"), uid);
                if (m == null) {
                    if (!isEmpty(p.get("materialid"))) return error("素材不存在");
                    if (isEmpty(p.get("title"))) return error("请输入栏目名称");
                    if (u.getIntValue("editsum") <= 0) return error("您的制作期数已用完，请先充值");
                    u.put("editsum", u.getIntValue("editsum") - 1);
                    m = new JSONObject(true);
                    m.put("materialid", store.list("materials").stream().mapToInt(x -> x.getIntValue("materialid")).max().orElse(0) + 1);
                    m.put("userid", uid);
                    m.put("status", "1");
                    m.put("createtime", now());
                    m.put("files", new JSONArray());
                    m.put("products", new JSONArray());
                    store.seed.getJSONArray("materials").add(m);
                }
                if (!isEmpty(p.get("title"))) m.put("title", p.get("title"));
                if (p.containsKey("requirement")) m.put("requirement", p.get("requirement"));
                m.put("updatetime", now());
                String added = addFiles(m, p.get("fileJson"));
                if (added != null) return error(added);
                return message(ok(obj("materialid", m.getString("materialid"))), "创建成功");
            }
            case "material/info/upload.json":
            case "material/info/edit.json": {
                JSONObject m = material(p.get("materialid"), uid);
                if (m == null) return error("素材不存在");
                if (!"1".equals(m.getString("status")) && !"3".equals(m.getString("status"))) return error("素材制作中，不可以修改");
                if (!isEmpty(p.get("title"))) m.put("title", p.get("title"));
                if (path.endsWith("edit.json")) {
                    if (p.containsKey("requirement")) m.put("requirement", p.get("requirement"));
                    for (Object o : JSON.parseArray(isEmpty(p.get("editJson")) ? "[]" : p.get("editJson"))) {
                        JSONObject e = (JSONObject) o;
                        for (Object f : m.getJSONArray("files")) {
                            if (((JSONObject) f).getString("materialfileid").equals(e.getString("materialfileid"))) {
                                ((JSONObject) f).put("filename", e.getString("filename"));
                            }
                        }
                    }
                }
                String added = addFiles(m, p.get("fileJson"));
                if (added != null) return error(added);
                m.put("status", "1");
                m.put("updatetime", now());
                return message(ok(null), path.endsWith("edit.json") ? "修改成功" : "上传成功");
            }
            case "material/info/list.json": {
                List<JSONObject> list = mine(uid);
                list.sort(Comparator.comparingInt((JSONObject m) -> m.getIntValue("materialid")).reversed());
                JSONObject d = obj("editsum", u.getString("editsum"));
                d.put("rechargeFlag", u.getString("rechargeFlag"));
                d.put("list", Store.page(list, (int) num(p.get("currentPage"), 1), (int) num(p.get("pageSize"), 8)).stream().map(m -> {
                    JSONObject item = obj("materialid", m.getIntValue("materialid"));
                    item.put("title", m.getString("title"));
                    item.put("coverurl", cover(m));
                    item.put("createtime", m.getString("createtime"));
                    item.put("materialCount", m.getJSONArray("files").size());
                    item.put("status1", m.getString("status"));
                    return item;
                }).toArray());
                return ok(d);
            }
            case "material/info/details.json": {
                JSONObject m = material(p.get("materialid"), uid);
                if (m == null) return error("素材不存在");
                JSONObject d = new JSONObject(true);
                for (String k : new String[]{"title", "requirement", "status", "remark", "updatetime"}) d.put(k, m.getString(k));
                d.put("evaluateStatus", m.containsKey("evaluate") ? "1" : "0");
                d.put("materialList", withUrls(m.getJSONArray("files")));
                d.put("productList", withUrls(m.getJSONArray("products")));
                return ok(d);
            }
            case "material/info/delete.json": {
                // type 1 deletes the material; otherwise materialfileids (comma separated) its files.
                JSONObject m = material(p.get("materialid"), uid);
                if (m == null) return error("素材不存在");
                if (!"1".equals(m.getString("status")) && !"3".equals(m.getString("status"))) return error("素材制作中，不可以删除");
                if ("1".equals(p.get("type"))) {
                    store.seed.getJSONArray("materials").remove(m);
                } else {
                    List<String> ids = List.of(String.valueOf(p.get("materialfileids")).split(","));
                    m.getJSONArray("files").removeIf(f -> ids.contains(((JSONObject) f).getString("materialfileid")));
                }
                return message(ok(null), "删除成功");
            }
            case "material/evaluate/add.json": {
                // A made video (status 5 waiting for its rating, or 6 released) is rated once.
                JSONObject m = material(p.get("materialid"), uid);
                if (m == null) return error("素材不存在");
                if (!"5".equals(m.getString("status")) && !"6".equals(m.getString("status"))) return error("视频还没有制作完成");
                if (m.containsKey("evaluate")) return error("您已经评价过了");
                if (isEmpty(p.get("content"))) return error("请输入评价内容");
                JSONObject e = obj("quality", (float) num(p.get("quality"), 0));
                e.put("content", p.get("content"));
                e.put("type", p.get("type"));
                e.put("time", now());
                m.put("evaluate", e);
                return message(ok(null), "评价成功");
            }
            case "material/evaluate/read.json": {
                JSONObject m = material(p.get("materialid"), uid);
                if (m == null) return error("素材不存在");
                if (!m.containsKey("evaluate")) return error("还没有评价");
                return ok(m.getJSONObject("evaluate"));
            }
            default:
                return null;
        }
    }

    private List<JSONObject> mine(String uid) {
        return server.store.list("materials").stream().filter(m -> uid.equals(m.getString("userid"))).collect(Collectors.toList());
    }

    /** The user's material of that id, or null. */
    private JSONObject material(String id, String uid) {
        return mine(uid).stream().filter(m -> m.getString("materialid").equals(id)).findFirst().orElse(null);
    }

    /** The list's cover: the material's first photo, else its first file's cover. */
    private String cover(JSONObject m) {
        for (Object f : m.getJSONArray("files")) {
            if ("1".equals(((JSONObject) f).getString("filetype"))) return server.url(((JSONObject) f).getString("fileurl"));
        }
        return m.getJSONArray("files").isEmpty() ? "" : server.url(m.getJSONArray("files").getJSONObject(0).getString("coverurl"));
    }

    /** Adds the files of fileJson ([{filename, fileurl, filesize, time}], a time for a clip) to m;
     *  a message when one is not in the storage, else null. */
    private String addFiles(JSONObject m, String fileJson) {
        if (isEmpty(fileJson)) return null;
        JSONArray files = JSON.parseArray(fileJson);
        for (Object o : files) {
            if (!server.oss.has(((JSONObject) o).getString("fileurl"))) return "文件上传未完成，请重新上传";
        }
        int next = server.store.list("materials").stream().flatMap(x -> x.getJSONArray("files").stream())
                .mapToInt(f -> ((JSONObject) f).getIntValue("materialfileid")).max().orElse(0) + 1;
        for (Object o : files) {
            JSONObject in = (JSONObject) o;
            JSONObject f = obj("materialfileid", next++);
            f.put("filename", in.getString("filename"));
            f.put("fileurl", in.getString("fileurl"));
            f.put("filesize", in.getString("filesize"));
            boolean clip = !isEmpty(in.getString("time"));
            f.put("filetype", clip ? "2" : "1");
            f.put("time", clip ? in.getString("time") : "");
            f.put("coverurl", clip ? "/img/material_clip.png" : in.getString("fileurl"));
            f.put("updatetime", now());
            m.getJSONArray("files").add(f);
        }
        return null;
    }

    /** The time now as the records keep it (yyyy-MM-dd HH:mm). */
    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    /** Files as the details list them: each one's cover and file at the server's absolute addresses. */
    private Object[] withUrls(JSONArray files) {
        return files.stream().map(f -> {
            JSONObject x = new JSONObject(true);
            x.putAll((JSONObject) f);
            x.put("coverurl", server.url(x.getString("coverurl")));
            x.put("fileurl", server.url(x.getString("fileurl")));
            return x;
        }).toArray();
    }
}
