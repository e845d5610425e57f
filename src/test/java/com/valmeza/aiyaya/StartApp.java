package com.valmeza.aiyaya;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.valmeza.aiyaya.ui.LoginAndRegisterActivity;
import com.valmeza.aiyaya.utils.CommonTools;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import stubserver.StubServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The start command's host part: starts the server stand-in and points the app at it (unless
 * -Daiyaya.host names a server already running), opens the app
 * the way a user does (its Application, then the launcher activity, or the screen named by
 * -Dscreen=class with -Dextras=key=value,..., or the one that a link -Dlink=URL opens; first logged in
 * with -Dlogin=phone:password), follows the screens it opens and prints the one
 * that shows with its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        String login = System.getProperty("login", "");
        if (login.contains(":")) logIn(login.substring(0, login.indexOf(':')), login.substring(login.indexOf(':') + 1));
        Activity shown = open(System.getProperty("screen"), System.getProperty("extras"), Integer.getInteger("seconds", 6));
        print("Shows", shown);
    }

    private static void print(String what, Activity activity) {
        System.out.println(what + ": " + activity.getClass().getName());
        for (String text : texts(activity.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }

    /** Opens the launcher (screen null) or the named screen and returns the activity on top after some seconds. */
    public static Activity open(String screen, String extras, int seconds) throws Exception {
        if (System.getProperty("aiyaya.host") == null) {
            StubServer.startForApp();
        }
        Intent intent;
        android.content.Context app = RuntimeEnvironment.getApplication();
        String link = System.getProperty("link");
        if (link != null && !link.isEmpty()) {
            // A link tapped outside the app: Android opens the activity that declares its scheme.
            intent = resolved(app, new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(link)));
        } else if (screen == null || screen.isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        } else {
            intent = new Intent(app, Class.forName(screen.startsWith(".") ? "com.valmeza.aiyaya" + screen : screen));
        }
        putExtras(intent, extras);
        grantPermissions(app);
        host(app);
        Activity top = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), parcelled(intent)).setup().get();
        print("Opened", top);
        for (int i = 0; i < seconds * 10; i++) {
            Thread.sleep(50);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (HostMedia.pick(top) != null) print("Picked in the gallery for", top);
            // Robolectric hands the newest start first; Android opens them in the order started, the last on top.
            java.util.Deque<Intent> started = new java.util.ArrayDeque<>();
            for (Intent n; (n = Shadows.shadowOf(top).getNextStartedActivity()) != null; ) started.push(n);
            for (Intent n : started) {
                Intent next = resolved(top, n);
                if (next.getComponent() == null) continue;
                ActivityController<? extends Activity> c = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), parcelled(next)).setup();
                top = c.get();
                print("Opened", top);
            }
        }
        return top;
    }

    /**
     * Puts -Dextras into intent: pairs split on commas outside braces and brackets; name=value is a
     * String, name:int=5 (long, boolean, double, float alike) a number or flag, name:some.Bean={json} a
     * bean (an enum by its name) and name:some.Bean[]=[{json},...] an ArrayList of beans, parsed with fastjson;
     * name:Bundle={pairs} a Bundle holding the pairs inside the braces, typed alike.
     */
    static void putExtras(Intent intent, String extras) throws Exception {
        if (extras == null || extras.isEmpty()) return;
        java.util.List<String> pairs = new java.util.ArrayList<>();
        int depth = 0, from = 0;
        for (int i = 0; i < extras.length(); i++) {
            char c = extras.charAt(i);
            if (c == '{' || c == '[') depth++;
            if (c == '}' || c == ']') depth--;
            if (c == ',' && depth == 0) {
                pairs.add(extras.substring(from, i));
                from = i + 1;
            }
        }
        pairs.add(extras.substring(from));
        for (String pair : pairs) {
            String[] kv = pair.split("=", 2);
            String value = kv.length > 1 ? kv[1] : "";
            String[] nt = kv[0].split(":", 2);
            String name = nt[0], type = nt.length > 1 ? nt[1] : "String";
            switch (type) {
                case "String": intent.putExtra(name, value); break;
                case "int": intent.putExtra(name, Integer.parseInt(value)); break;
                case "long": intent.putExtra(name, Long.parseLong(value)); break;
                case "boolean": intent.putExtra(name, Boolean.parseBoolean(value)); break;
                case "double": intent.putExtra(name, Double.parseDouble(value)); break;
                case "float": intent.putExtra(name, Float.parseFloat(value)); break;
                case "Bundle": {
                    Intent inner = new Intent();
                    putExtras(inner, value.substring(1, value.length() - 1));
                    intent.putExtra(name, inner.getExtras());
                    break;
                }
                default:
                    if (type.endsWith("[]")) {
                        java.util.ArrayList<Object> list = new java.util.ArrayList<>(
                                com.alibaba.fastjson.JSON.parseArray(value, Class.forName(type.substring(0, type.length() - 2))));
                        intent.putExtra(name, list);
                    } else if (Class.forName(type).isEnum()) {
                        intent.putExtra(name, (java.io.Serializable) Enum.valueOf(Class.forName(type).asSubclass(Enum.class), value));
                    } else {
                        Object bean = com.alibaba.fastjson.JSON.parseObject(value, Class.forName(type));
                        if (bean instanceof android.os.Parcelable) intent.putExtra(name, (android.os.Parcelable) bean);
                        else intent.putExtra(name, (java.io.Serializable) bean);
                    }
            }
        }
    }

    /** The intent as the opened screen gets it from Android: written to a Parcel and read back. */
    static Intent parcelled(Intent intent) {
        android.os.Parcel p = android.os.Parcel.obtain();
        try {
            intent.writeToParcel(p, 0);
            p.setDataPosition(0);
            Intent out = Intent.CREATOR.createFromParcel(p);
            out.setExtrasClassLoader(StartApp.class.getClassLoader());
            return out;
        } finally {
            p.recycle();
        }
    }

    /** Android parcels an Intent as it is started: what its starter changes afterwards (a list it clears) stays out. */
    static void parcelWhenStarted() {
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().addMonitor(new android.app.Instrumentation.ActivityMonitor() {
            @Override
            public android.app.Instrumentation.ActivityResult onStartActivity(Intent intent) {
                intent.replaceExtras(parcelled(intent).getExtras());
                return null;
            }
        });
    }

    /** The host's media player knows a file's length (or an http address's); an unknown source fails to play. */
    static void mediaLengths() {
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> {
            Integer ms = length(source);
            return ms == null ? null : new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(ms, 0);
        });
    }

    /** A source's length in ms as the host knows it: a placeholder's "N ms" (a joined one's parts added up), else a clip's (.mp4) the host clip's; none (null) for a picture or no file. */
    static Integer length(org.robolectric.shadows.util.DataSource source) {
        try {
            java.lang.reflect.Field f = org.robolectric.shadows.util.DataSource.class.getDeclaredField("dataSource");
            f.setAccessible(true);
            String name = (String) f.get(source);
            java.io.File file = new java.io.File(name);
            if (!file.isFile() && !name.startsWith("http")) return null;
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d+) ms").matcher(new String(file.isFile()
                    ? java.nio.file.Files.readAllBytes(file.toPath()) : new java.net.URL(name).openStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8));
            if (!m.find()) return name.endsWith(".mp4") ? (int) HostMedia.VIDEO_MS : null;
            int ms = Integer.parseInt(m.group(1));
            while (m.find()) ms += Integer.parseInt(m.group(1));
            return ms;
        } catch (Exception e) {
            return null;
        }
    }

    /** The host's media retriever (in robolectric.properties) knows a file's length as its media player does. */
    @org.robolectric.annotation.Implements(android.media.MediaMetadataRetriever.class)
    public static class MediaRetriever extends org.robolectric.shadows.ShadowMediaMetadataRetriever {
        private org.robolectric.shadows.util.DataSource source;

        @Override
        public void setDataSource(org.robolectric.shadows.util.DataSource source) {
            super.setDataSource(source);
            this.source = source;
        }

        @org.robolectric.annotation.Implementation
        @Override
        protected String extractMetadata(int key) {
            String known = super.extractMetadata(key);
            Integer ms = known == null && key == android.media.MediaMetadataRetriever.METADATA_KEY_DURATION ? length(source) : null;
            return ms == null ? known : String.valueOf(ms);
        }
    }

    /** An intent sent by action, with the activity that declares the action as its component (null stays null). */
    static Intent resolved(android.content.Context from, Intent intent) {
        if (intent != null && intent.getComponent() == null) {
            android.content.pm.ResolveInfo info = from.getPackageManager().resolveActivity(intent, 0);
            if (info != null) intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        }
        return intent;
    }

    /** The host's part: the user granted the permissions that the manifest asks for. */
    static void grantPermissions(android.content.Context app) throws Exception {
        String[] asked = app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions;
        if (asked != null) Shadows.shadowOf((android.app.Application) app).grantPermissions(asked);
    }

    /**
     * The host's part for media and uploads: MediaStore with a few files and a gallery that picks
     * them (HostMedia), and a network that finds the storage's bucket addresses, which are
     * subdomains of the server stand-in's OSS endpoint (BUCKET.localhost, see stubserver.OssApi):
     * the JVM sends them to the stand-in as its HTTP proxy; loopback addresses stay direct.
     */
    public static void host(android.content.Context app) throws Exception {
        HostMedia.install(app);
        parcelWhenStarted();
        mediaLengths();
        java.net.URI web = java.net.URI.create(System.getProperty("aiyaya.web"));
        System.setProperty("http.proxyHost", web.getHost());
        System.setProperty("http.proxyPort", String.valueOf(web.getPort()));
    }

    /** Runs the main looper while the HTTP answers come, until done or about five seconds. */
    public static boolean waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return true;
            Thread.sleep(25);
        }
        return false;
    }

    /** Runs the main looper frame by frame (25 ms of its clock each) until done or about eight seconds. */
    public static boolean frames(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 320; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            if (done.getAsBoolean()) return true;
            Thread.sleep(25);
        }
        return false;
    }

    public static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens screen with the extras of intent, as the app starts it. */
    public static Activity open(Class<? extends Activity> screen, Intent intent) {
        assertNotNull("no screen opened", intent);
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** A fragment that no screen of the app hosts, on a plain screen; returns its view. */
    public static View host(android.support.v4.app.Fragment fragment) {
        android.support.v7.app.AppCompatActivity host = Robolectric.buildActivity(com.valmeza.aiyaya.ui.ChannelMessageActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }

    /** The screen that screen started, waited for. */
    public static Intent started(Activity screen) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = Shadows.shadowOf(screen).getNextStartedActivity()) != null);
        assertNotNull("no screen opened", next[0]);
        return next[0];
    }

    /** The screen that from started (by action too), opened as Android hands it its Intent; it must be expected. */
    public static Activity next(Activity from, Class<? extends Activity> expected) throws Exception {
        Intent[] started = new Intent[1];
        assertTrue("no screen opened after " + from.getClass().getSimpleName(),
                frames(() -> (started[0] = Shadows.shadowOf(from).getNextStartedActivity()) != null));
        Intent intent = resolved(from, started[0]);
        assertNotNull("nothing declares " + intent.getAction(), intent.getComponent());
        org.junit.Assert.assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, parcelled(intent)).setup().get();
    }

    /** The paid course 601's details, as a course's cover opens them, with the VIP button shown. */
    public static Activity openCourse() throws InterruptedException {
        Activity details = open(com.valmeza.aiyaya.ui.VideoCourseDetailsActivity.class, new Intent().putExtra("courseId", 601));
        TextView vip = details.findViewById(R.id.tv_opening_member);
        assertTrue("no VIP button", waitFor(() -> vip.isShown() && "开通会员".contentEquals(vip.getText())));
        return details;
    }

    /** Taps the view id of screen, which must show, and lets the tap run (ButterKnife takes one click a frame). */
    public static void click(Activity screen, int id) {
        View view = screen.findViewById(id);
        assertTrue("not shown: " + screen.getResources().getResourceEntryName(id), view.isShown());
        view.performClick();
        idle();
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Logs in with phone and password on the login screen's password form, against the server stand-in; returns that screen. */
    public static Activity logIn(String phone, String password) throws Exception {
        StubServer.startForApp();
        Activity login = open(LoginAndRegisterActivity.class, new Intent().putExtra("type", 0));
        click(login, R.id.tv_change_login_password);
        type(login, R.id.login_mobile_num, phone);
        type(login, R.id.login_password_num, password);
        click(login, R.id.login_btn_into);
        assertTrue("not logged in", waitFor(() -> login.isFinishing() && CommonTools.isLogin(login)));
        return login;
    }

    /** Registers phone with password on the login screen, with the SMS code the stand-in sent; returns that screen, logged in. */
    public static Activity register(String phone, String password) throws Exception {
        StubServer.startForApp();
        Activity login = open(LoginAndRegisterActivity.class, new Intent().putExtra("type", 0));
        click(login, R.id.tv_to_register);
        type(login, R.id.login_mobile_num_register, phone);
        click(login, R.id.iv_ageement);
        click(login, R.id.login_get_code_register);
        assertTrue("no SMS code", waitFor(() -> StubServer.smsCode(phone) != null));
        type(login, R.id.login_password_num_register, password);
        type(login, R.id.login_password_num_code_register, StubServer.smsCode(phone));
        click(login, R.id.login_btn_into_register);
        assertTrue("not registered", waitFor(() -> CommonTools.isLogin(login)));
        return login;
    }

    /** What an HTTP GET of url answers. */
    public static byte[] get(String url) {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return in.readAllBytes();
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** Lays view out 1080 pixels wide and 8000 high, so that its lists show their rows; returns it. */
    public static View laidOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 8000);
        return view;
    }

    /** The activity's window, laid out. */
    public static View laidOut(Activity activity) {
        return laidOut(activity.getWindow().getDecorView());
    }

    /** The TextView under view that shows text (it and its parents visible), or null. */
    public static TextView find(View view, String text) {
        if (view == null || !view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Whether screen shows text, after a frame. */
    public static boolean shows(Activity screen, String text) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return texts(screen).contains(text);
    }

    public static java.util.List<String> texts(Activity screen) {
        return texts(screen.getWindow().getDecorView());
    }

    /** The texts of the visible TextViews under view, in layout order. */
    public static java.util.List<String> texts(View view) {
        java.util.List<String> out = new java.util.ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
