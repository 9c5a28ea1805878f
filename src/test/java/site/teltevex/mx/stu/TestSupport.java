package site.teltevex.mx.stu;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.internal.DebouncingOnClickListener;

import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.time.Duration;
import java.util.Map;

import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import site.teltevex.mx.stu.manager.AccountManager;
import site.teltevex.mx.stu.manager.CommonRequestManager;
import site.teltevex.mx.stu.net.RetrofitQuery;
import stubserver.CampusServer;

/**
 * Base of the app's tests: a fresh stub server for each test, with api.url and file.url pointing
 * at it, and helpers to log in and to wait for replies on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TestSupport {
    public static final String PHONE_A = "13800000001";
    public static final String PHONE_B = "13800000002";
    public static final String PASSWORD = "123456";

    protected CampusServer server;

    @Before
    public void startServer() {
        server = CampusServer.start(0);
        System.setProperty("api.url", "http://127.0.0.1:" + server.getPort() + "/app/");
        System.setProperty("file.url", "http://127.0.0.1:" + server.getPort());
        AccountManager.getInstance().logout();
        // Library state that outlives a test in this JVM: ButterKnife re-enables clicks by a
        // main-looper task a finished test never ran, and FileProvider keeps the last test's paths.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Logs in as the program does: token stored, then user info and class list cached. */
    protected void login(String phone) throws Exception {
        JsonObject object = new JsonObject();
        object.addProperty("phone", phone);
        object.addProperty("password", PASSWORD);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), object.toString());
        AccountManager account = AccountManager.getInstance();
        account.setToken(RetrofitQuery.getIRetrofit().user_login(body).execute().body().getResult().getToken());
        account.setUserInfo(RetrofitQuery.getIRetrofit().user_info().execute().body().getResult());
        boolean[] done = {false};
        CommonRequestManager.getInstance().queryUserClassList((success, msg, data) -> {
            account.setClassInfoList(data);
            done[0] = true;
        });
        waitUntil(() -> done[0]);
    }

    /** A load-more of the list under root that fails (the session has expired); the token is back after it. */
    public static void failedLoadMore(View root) {
        AccountManager account = AccountManager.getInstance();
        String token = account.getToken();
        account.setToken("expired");
        ShadowToast.reset();
        ((SmartRefreshLayout) root.findViewById(R.id.refreshLayout)).autoLoadMore();
        waitUntil(() -> "请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        account.setToken(token);
    }

    /** Runs the main looper until the condition holds, while replies arrive; fails after 10 s. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The fragment of the type in fm or in a child manager of one of its fragments. */
    public static Fragment find(FragmentManager fm, Class<? extends Fragment> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return f;
            Fragment child = find(f.getChildFragmentManager(), type);
            if (child != null) return child;
        }
        return null;
    }

    /** Leaves each screen: pauses, stops and destroys it. */
    public static void leave(ActivityController<?>... screens) {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
    }

    /**
     * Runs the replies that the server held (the test held its lock) while the screen was left,
     * until the flag, such as isQuerying, is down on each requester.
     */
    public static void heldRepliesArrive(String flag, Object... requesters) {
        for (Object requester : requesters) {
            waitUntil(() -> !ReflectionHelpers.<Boolean>getField(requester, flag));
        }
    }

    /** Creates and resumes the activity that `from` started last. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T startedActivity(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            fail("started " + intent.getComponent().getClassName() + ", not " + type.getName());
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
