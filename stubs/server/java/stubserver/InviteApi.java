// Server stand-in (stubs/server): the endpoints of invitations: the caller's invite details with
// the addresses of its QR codes (user/invite/detail.json), the users who used the caller's invite
// code (user/invite/rrecord.json) and what they paid (user/invite/precord.json), grouped by day;
// and the QR code images themselves (/qr/invite/CODE.png, /qr/free/CODE.png), drawn with zxing
// from the invite link of the user whose invite code (usernumber) is CODE.
package stubserver;

import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import static stubserver.StubServer.error;
import static stubserver.StubServer.num;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.ok;

class InviteApi implements StubServer.Api {
    private final StubServer server;

    InviteApi(StubServer server) {
        this.server = server;
    }

    @Override
    public JSONObject api(String path, Map<String, String> p) {
        Store store = server.store;
        JSONObject u = store.userByToken(p.containsKey("logintoken") ? p.get("logintoken") : store.lastToken);
        switch (path) {
            case "user/invite/detail.json": {
                // UserInviteRecordInfoBean: the QR codes of the caller and the totals of its records.
                if (u == null) return error("请先登录");
                JSONObject d = new JSONObject(true);
                d.put("inviteqrcode", server.web + "/qr/invite/" + u.getString("usernumber") + ".png");
                d.put("invitefreeqrcode", server.web + "/qr/free/" + u.getString("usernumber") + ".png");
                d.put("qrcodetip", server.web + "/app/invite_tip.html");
                // "prefix<n>suffix#color": the fragments color the count.
                d.put("rtotaltext", "已邀请<" + invitees(u).size() + ">位好友#FB7299");
                d.put("ptotaltext", "好友已付费<" + paid(u).size() + ">笔#FB7299");
                return ok(d);
            }
            case "user/invite/rrecord.json":
            case "user/invite/precord.json": {
                // UserInviteRecordBean: a page of days, each with the invitees (or their paid orders) of that day.
                if (u == null) return error("请先登录");
                boolean pay = path.endsWith("precord.json");
                TreeMap<String, List<JSONObject>> days = new TreeMap<>(java.util.Collections.reverseOrder());
                for (JSONObject i : pay ? paid(u) : invitees(u)) {
                    days.computeIfAbsent(i.getString("time").substring(0, 10), k -> new ArrayList<>()).add(i);
                }
                List<Object> list = Store.page(new ArrayList<>(days.entrySet()), (int) num(p.get("currentPage"), 1),
                        (int) num(p.get("pageSize"), 8)).stream().map(e -> {
                    JSONObject day = obj("invitedate", e.getKey());
                    day.put("numstext", (pay ? "付费" : "邀请") + e.getValue().size() + (pay ? "笔" : "人"));
                    day.put("inviteDetail", e.getValue().stream().map(i -> {
                        JSONObject who = store.userById(i.getString("userid"));
                        String phone = who.getString("usermobile");
                        JSONObject d = obj("usernick", who.getString("usernick") + (pay ? " ¥" + i.getString("price") : ""));
                        d.put("usermobile", phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4));
                        return d;
                    }).toArray());
                    return day;
                }).collect(Collectors.toList());
                JSONObject d = obj("list", list);
                d.put("tip", (pay ? "还没有好友付费" : "还没有邀请记录") + "*快把邀请码分享给好友吧#999999");
                return ok(d);
            }
            default:
                return null;
        }
    }

    /** The invites of users who used u's invite code. */
    private List<JSONObject> invitees(JSONObject u) {
        return server.store.list("invites").stream().filter(i -> u.getString("userid").equals(i.getString("inviterid")))
                .collect(Collectors.toList());
    }

    /** The paid orders of u's invitees, each with the time of its invite. */
    private List<JSONObject> paid(JSONObject u) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject i : invitees(u)) {
            for (JSONObject o : server.store.list("orders")) {
                if (o.getBooleanValue("paid") && i.getString("userid").equals(o.getString("userid"))) {
                    JSONObject r = new JSONObject(true);
                    r.putAll(o);
                    r.put("time", i.getString("time"));
                    out.add(r);
                }
            }
        }
        return out;
    }

    /** The PNG of the QR code at path (/qr/invite/CODE.png or /qr/free/CODE.png), or null. */
    byte[] qr(String path) throws IOException, WriterException {
        String[] parts = path.split("/");
        if (parts.length != 4 || !parts[3].endsWith(".png")) return null;
        String code = parts[3].substring(0, parts[3].length() - 4);
        if (server.store.users().stream().noneMatch(x -> code.equals(x.getString("usernumber")))) return null;
        String link = server.web + "/app/" + ("free".equals(parts[2]) ? "experience" : "invite") + ".html?code=" + code;
        BitMatrix m = new QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < m.getWidth(); x++) for (int y = 0; y < m.getHeight(); y++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
