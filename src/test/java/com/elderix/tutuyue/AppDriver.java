package com.elderix.tutuyue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.elderix.standin.StandinServer;
import com.elderix.tutuyue.mvpactivity.login.SplashActivity;
import com.elderix.tutuyue.utils.ChatRoomSocketManger;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.SocketManger;
import com.elderix.tutuyue.utils.SpUtils;

import java.io.IOException;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * Runs the app under Robolectric against the stand-in server: launches SplashActivity from its
 * launcher intent, then lets the app go on by itself, posting the main looper as real time passes
 * (so socket and HTTP threads can answer), starting each activity and service the app starts and
 * destroying each activity that finishes, whose result goes to the screen that started it for one.
 * Prints each screen it reaches.
 */
public class AppDriver {

    static {
        // AppContants.REMOTE_IP and every *.example host take this address.
        if (System.getProperty("elderix.host") == null) {
            System.setProperty("elderix.host", "127.0.0.1");
        }
    }

    private static final long STEP_MS = 20;

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> live = new ArrayList<>();
    private final List<Class<?>> reached = new ArrayList<>();
    private final Set<ActivityController<? extends Activity>> stopped = new HashSet<>();
    /** screen started for a result -> the screen that started it */
    private final Map<ActivityController<? extends Activity>, ActivityController<? extends Activity>> callers = new HashMap<>();
    /** started intent -> its request code (-1 for a plain start) */
    private final Map<Intent, Integer> requestCodes = new IdentityHashMap<>();
    private ActivityController<? extends Activity> top;

    /** Each run starts as a fresh app would: the statics that outlive a test in this JVM are reset. */
    public AppDriver() {
        try {
            resetAppStatics();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The address the host setting points the app at; the stand-in servers listen there. */
    public static final String HOST = System.getProperty("elderix.host", "127.0.0.1");

    private static StandinServer running;

    /** Starts the stand-in servers; one a test left running (its tear-down failed) is stopped first. */
    public static StandinServer startServer() throws IOException {
        if (running != null) {
            running.stop();
        }
        running = new StandinServer(java.net.InetAddress.getByName(HOST)).start();
        return running;
    }

    /**
     * Registers an account on the stand-in the way the app does (SMS code, register) and gives it
     * a nick name, so that its login goes on to the main screen. Returns the new user id.
     */
    public static String register(StandinServer server, String phone, String password, String nick) throws Exception {
        OkHttpClient client = new OkHttpClient();
        String base = "http://" + HOST + ":" + StandinServer.HTTP_PORT + "/Api/";
        post(client, base + "NeteaseCloud/Sendcode.aspx", "mobile", phone, "deviceId", "start", "sign", "");
        String userid = post(client, base + "Register.aspx", "channelid", "1031", "mobile", phone,
                "verifycode", server.state.smsCode(phone), "password", CommonUtils.md5(password),
                "devicetoken", "start", "sign", "").getJSONObject("data").getString("userid");
        if (nick != null) {
            post(client, base + "UserInfoEdit.aspx", "userid", userid, "name_nike", nick, "sign", "");
        }
        // the user has signed in today, so the day's sign-in dialog stays out of other jobs' way
        server.state.byId(userid).signedDays.add(LocalDate.now().toString());
        return userid;
    }

    private static JSONObject post(OkHttpClient client, String url, String... kv) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            form.add(kv[i], kv[i + 1]);
        }
        try (Response response = client.newCall(new Request.Builder().url(url).post(form.build()).build()).execute()) {
            JSONObject json = new JSONObject(response.body().string());
            if (json.getInt("code") != 200) {
                throw new IllegalStateException(url + ": " + json);
            }
            return json;
        }
    }

    /** The login SplashActivity reads at start: the phone and the MD5 of the password. */
    public static void saveLogin(String phone, String password) {
        SpUtils.put("user_phone", phone);
        SpUtils.put("user_psd", CommonUtils.md5(password));
    }

    /** Starts the launcher activity as the home screen would. */
    public Activity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setClassName(app, SplashActivity.class.getName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        show(Robolectric.buildActivity(SplashActivity.class, intent));
        return current();
    }

    /** Lets the app run until the condition holds or the time is up; returns the condition. */
    public boolean runUntil(long timeoutMs, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            step();
            if (condition.getAsBoolean()) {
                return true;
            }
        }
        return condition.getAsBoolean();
    }

    public void run(long ms) {
        runUntil(ms, () -> false);
    }

    /** One step: real time passes, the looper's clock follows, started screens come up. */
    public void step() {
        try {
            Thread.sleep(STEP_MS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS));
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            startService(intent);
        }
        ShadowActivity.IntentForResult forResult;
        while (current() != null && (forResult = shadowOf(current()).getNextStartedActivityForResult()) != null) {
            requestCodes.put(forResult.intent, forResult.requestCode);
        }
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            startActivity(intent);
        }
        requestCodes.clear();
        for (ActivityController<? extends Activity> c : new ArrayList<>(live)) {
            if (c.get().isFinishing()) {
                if (!stopped.contains(c)) {
                    c.pause().stop();
                }
                c.destroy();
                live.remove(c);
                stopped.remove(c);
                boolean wasTop = c == top;
                if (wasTop) {
                    top = live.isEmpty() ? null : live.get(live.size() - 1);
                    if (top != null) {
                        top.restart();
                        stopped.remove(top);
                    }
                }
                // as on Android, the caller has the result before it resumes
                ActivityController<? extends Activity> caller = callers.remove(c);
                if (caller != null && live.contains(caller)) {
                    shadowOf(caller.get()).receiveResult(c.getIntent(), shadowOf(c.get()).getResultCode(),
                            shadowOf(c.get()).getResultIntent());
                }
                if (wasTop && top != null) {
                    top.resume();
                }
            }
        }
    }

    /**
     * Ends the run: destroys every screen still up (so none stays on EventBus) and drops both
     * sockets, whose managers outlive one test.
     */
    public void shutdown() {
        for (int i = live.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = live.get(i);
            if (!stopped.contains(c)) {
                c.pause().stop();
            }
            c.destroy();
        }
        live.clear();
        stopped.clear();
        callers.clear();
        top = null;
        SocketManger.getInstance().disconnect();
        ChatRoomSocketManger.getInstance().disconnect();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public Activity current() {
        return top == null ? null : top.get();
    }

    public boolean isAt(Class<? extends Activity> screen) {
        return current() != null && screen.isInstance(current());
    }

    public List<Class<?>> reached() {
        return reached;
    }

    /** Fragments shown in the current screen, outermost first. */
    public List<Fragment> visibleFragments() {
        List<Fragment> list = new ArrayList<>();
        if (current() instanceof FragmentActivity) {
            collect(((FragmentActivity) current()).getSupportFragmentManager().getFragments(), list);
        }
        return list;
    }

    private static void collect(List<Fragment> fragments, List<Fragment> into) {
        for (Fragment f : fragments) {
            if (f.isAdded() && !f.isHidden()) {
                into.add(f);
                collect(f.getChildFragmentManager().getFragments(), into);
            }
        }
    }

    /** A view of the current screen (dialogs in its window included) showing this text. */
    /** From the main screen: its last bottom tab, the user's own ("mine") page. */
    public void openMineTab() {
        ViewGroup bar = current().findViewById(R.id.bbl);
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        run(300);
    }

    public TextView findText(String text) {
        return current() == null ? null : findText(current().getWindow().getDecorView(), text);
    }

    public static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private void startActivity(Intent intent) {
        if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
            allowPermissions();
            return;
        }
        if (intent.getComponent() == null) {
            System.out.println("[app] not opened (no screen in this app): " + intent);
            return;
        }
        Class<? extends Activity> cls;
        try {
            cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("started activity is missing: " + intent.getComponent(), e);
        }
        ActivityController<? extends Activity> caller = top;
        show(Robolectric.buildActivity(cls, intent));
        if (caller != null && requestCodes.getOrDefault(intent, -1) >= 0) {
            callers.put(top, caller);
        }
    }

    /** The user allows what the current screen asked for. */
    private void allowPermissions() {
        Activity activity = current();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null) {
            return;
        }
        shadowOf(app).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
        System.out.println("[app] permissions allowed: " + String.join(", ", request.requestedPermissions));
    }

    private void show(ActivityController<? extends Activity> next) {
        ActivityController<? extends Activity> previous = top;
        if (previous != null) {
            previous.pause();
        }
        next.setup();
        live.add(next);
        top = next;
        if (previous != null) {
            previous.stop();
            stopped.add(previous);
        }
        reached.add(next.get().getClass());
        System.out.println("[app] screen: " + next.get().getClass().getSimpleName());
    }

    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        if (intent.getComponent() == null) {
            return;
        }
        try {
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            Robolectric.buildService(cls, intent).create().startCommand(0, 1);
            System.out.println("[app] service: " + cls.getSimpleName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("started service is missing: " + intent.getComponent(), e);
        }
    }

    /** A view of the newest dialog that is showing, with this text; null if none. */
    public TextView findDialogText(String text) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null : findText(dialog.getWindow().getDecorView(), text);
    }

    /** Whether a toast with this text was shown, also one whose text sits in its own view (ToastUtils). */
    public boolean showedToast(String text) {
        if (org.robolectric.shadows.ShadowToast.showedToast(text)) {
            return true;
        }
        for (android.widget.Toast toast : shadowOf(app).getShownToasts()) {
            if (toast.getView() != null && findText(toast.getView(), text) != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Statics that outlive a test while the application, its looper and its clock start again:
     * the click guards (CommonUtils' fast-click time, ButterKnife's debouncing switch, the seat switch guard) and
     * utilcode's application, whose activity tracking ActivityUtils and ToastUtils use. Call
     * before a test's run.
     */
    public static void resetAppStatics() throws ReflectiveOperationException {
        java.lang.reflect.Field last = CommonUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        // the seat switch guard (five seconds between two A7s) of a fresh process
        java.lang.reflect.Field upTime = com.elderix.tutuyue.utils.ChatRoomSocketApi.class.getDeclaredField("upTime");
        upTime.setAccessible(true);
        upTime.setLong(null, 0);
        // a fresh process's socket managers hold no connection (a send after the last run's
        // shut-down may have begun one, whose answer that run's looper never delivered) and have
        // not been told that the user left
        java.lang.reflect.Field client = SocketManger.class.getDeclaredField("localSocketClient");
        client.setAccessible(true);
        if (client.get(SocketManger.getInstance()) != null) {
            SocketManger.getInstance().disconnect();
        }
        client = ChatRoomSocketManger.class.getDeclaredField("localSocketClient");
        client.setAccessible(true);
        if (client.get(ChatRoomSocketManger.getInstance()) != null) {
            ChatRoomSocketManger.getInstance().disconnect();
        }
        SocketManger.getInstance().setUserExit(false);
        ChatRoomSocketManger.getInstance().setUserExit(false);
        // no popup of the last run (a level-up left open) holds back the queued ones
        com.elderix.tutuyue.utils.DialogManger.isDialogshow = false;
        // nor is it in an audio room
        com.elderix.tutuyue.utils.AppContants.roomNames.clear();
    }
}
