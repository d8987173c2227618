package com.garrenia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import app.common.DataCache;
import app.login.listeners.AppUtils;
import app.common.UserSession;

import backend.BackendServer;

import butterknife.internal.DebouncingOnClickListener;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.JobStatus;
import com.birbit.android.jobqueue.callback.JobManagerCallbackAdapter;
import com.garrenia.model.User;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * Runs the real app (MyApplication from the manifest) against the backend stand-in, which is
 * started once, in-process on a free port, and named by the "backend.url" setting before the
 * application is created.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
public abstract class AppTestBase {

    protected static final BackendServer server = startServer();

    /** The jobs that this test's process added. */
    private final List<Job> jobs = new CopyOnWriteArrayList<>();

    private static BackendServer startServer() {
        try {
            BackendServer s = BackendServer.start(0);
            System.setProperty("backend.url", s.getUrl());
            return s;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Robolectric runs this before it creates the application, so the setting is in place. */
    @BeforeClass
    public static void backendIsUp() {
        // each Robolectric sandbox (e.g. another graphics mode) has its own stand-in
        System.setProperty("backend.url", server.getUrl());
    }

    /**
     * Each test starts as a new process: forgets what the last one kept in static fields, then
     * creates MyApplication, which installs the default EventBus once.
     */
    @Before
    public void newProcess() throws Exception {
        UserSession.currentUser = null;
        DataCache.Holder.INSTANCE.doctorCache.evictAll();
        DataCache.Holder.INSTANCE.chatRoomCache.evictAll();
        DataCache.Holder.INSTANCE.groupCache.evictAll();
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // a click guard whose re-enabling post died with the last test's main looper
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
        Context app = RuntimeEnvironment.getApplication();
        MyApplication.instance.jobManager.addCallback(new JobManagerCallbackAdapter() {
            @Override public void onJobAdded(Job job) {
                jobs.add(job);
            }
        });
        // Robolectric sets the application's resources to the test's qualifiers after
        // attachBaseContext, which drops the saved language MyApplication applied there (a device
        // keeps it); the screens' resources of the same configuration are these, so apply it again
        Resources res = app.getResources();
        Configuration config = new Configuration(res.getConfiguration());
        config.setLocale(new Locale(AppUtils.getSavedLanguage(app)));
        res.updateConfiguration(config, res.getDisplayMetrics());
    }

    /**
     * Stops the job manager, so that no queued job starts, and runs the main looper (through which
     * Ion starts and completes its calls) while a job that this test started still runs, 5 s at
     * most; one still running then fails this test, as it would post into the next test's process.
     */
    @After
    public void finishJobs() throws Exception {
        MyApplication app = MyApplication.instance;
        if (app == null || app.jobManager == null) return;
        app.jobManager.stop();
        long deadline = System.currentTimeMillis() + 5_000;
        List<String> running;
        while (!(running = running(app.jobManager)).isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        if (!running.isEmpty()) throw new AssertionError("jobs still running: " + running);
    }

    /** The classes of this test's jobs that run now; the job manager answers off the main thread. */
    private List<String> running(JobManager jobManager) throws Exception {
        return CompletableFuture.supplyAsync(() -> jobs.stream()
                .filter(job -> jobManager.getJobStatus(job.getId()) == JobStatus.RUNNING)
                .map(job -> job.getClass().getSimpleName()).collect(Collectors.toList())).get();
    }

    /**
     * A verified patient account made on the backend stand-in through its own routes, and its
     * session saved as the app's LoginJob saves it.
     */
    protected static User signedInPatient(String email) throws Exception {
        JsonObject reg = new JsonObject();
        reg.addProperty("Email", email);
        reg.addProperty("Password", "secret123");
        reg.addProperty("FullName", "Test Patient");
        JsonObject created = post("/api/account/registerv2", reg).getAsJsonObject();
        JsonObject otp = new JsonObject();
        otp.addProperty("UserId", created.get("UserId").getAsLong());
        otp.addProperty("OTP", server.store.lastCode(email));
        post("/api/account/VerifyPhoneWithOTP", otp);
        reg.remove("FullName");
        String reply = post("/api/account/loginv2", reg).toString();
        Context ctx = RuntimeEnvironment.getApplication();
        User user = User.fromJson(reply);
        UserSession.saveUser(ctx, user);
        UserSession.saveToken(ctx, user.getAccessToken());
        return user;
    }

    /** A JSON POST to the backend stand-in; its reply. */
    protected static JsonElement post(String path, JsonObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.getUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream os = c.getOutputStream()) {
            os.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        if (c.getResponseCode() != 200) throw new AssertionError(path + " answered " + c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** Lets the main looper, the job queue and HTTP run until the condition holds (10 s at most). */
    protected static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (condition.getAsBoolean()) return;
            } catch (java.util.ConcurrentModificationException busy) {
                // the stand-in was changing what the condition reads; ask again
            }
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Starts the manifest's launcher activity as the launcher would, and follows the activities it
     * starts until one stays; returns that one.
     */
    protected static Activity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        intent.setClassName(app, info.activityInfo.name);
        Activity activity = start(intent);
        for (int hops = 0; hops < 5; hops++) {
            Activity current = activity;
            long settle = System.currentTimeMillis() + 3_000;
            waitFor(() -> current.isFinishing() || shadowOf(current).peekNextStartedActivity() != null
                    || System.currentTimeMillis() > settle);
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next == null) return current;
            activity = start(next);
        }
        return activity;
    }

    /** Creates, starts and resumes the activity that the intent names. */
    @SuppressWarnings("unchecked")
    protected static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(c, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** The texts a user sees on the activity's window, in layout order. */
    protected static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) out.add(t.toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }
}
