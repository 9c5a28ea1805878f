/*
 * Robolectric tests of the app's start: the splash screen routes to login or main depending on a
 * saved token and closes when storage permission is denied, the login form checks its fields and
 * shows server errors, the main screen switches tabs, survives re-creation, and exits on a second
 * back press. The last test makes replies arrive after their screens are destroyed. Each test runs
 * against the stub server from TestSupport, and waitUntil drives the main looper while real
 * network replies come in.
 */
package site.teltevex.mx.stu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import site.teltevex.mx.stu.R;
import site.teltevex.mx.stu.TestSupport;
import site.teltevex.mx.stu.activity.chat.ChatListFragment;
import site.teltevex.mx.stu.activity.home.HomeMainFragment;
import site.teltevex.mx.stu.activity.login.LoginActivity;
import site.teltevex.mx.stu.activity.msg_receive.MsgRecvListFragment;
import site.teltevex.mx.stu.activity.study.LessonFragment;
import site.teltevex.mx.stu.manager.AccountManager;

public class StartLoginMainTest extends TestSupport {

    /**
     * Grants storage permission first so the splash proceeds past its permission check, then
     * advances looper time a second so timed tasks the splash posts can run.
     */
    private SplashActivity startSplash() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        return splash;
    }

    @Test
    public void splashOpensLoginWithoutTokenAndMainWithSavedOne() throws Exception {
        // With no token stored, since startServer logs out, the splash must hand over to
        // LoginActivity.
        SplashActivity splash = startSplash();
        waitUntil(splash::isFinishing);
        startedActivity(splash, LoginActivity.class);

        // A real token is obtained and then only written into the "account" preferences after
        // logout, so the second splash starts from a stored token alone.
        login(PHONE_A);
        String token = AccountManager.getInstance().getToken();
        AccountManager.getInstance().logout();
        RuntimeEnvironment.getApplication().getSharedPreferences("account", 0).edit().putString("token", token).commit();
        splash = startSplash();
        waitUntil(splash::isFinishing);
        MainActivity main = startedActivity(splash, MainActivity.class);
        // logout cleared the user info and class list, so these values show that the start path
        // fetched them again from the server.
        assertEquals("小明", AccountManager.getInstance().getUserInfo().getNickName());
        assertEquals("1001", AccountManager.getInstance().getClassInfoList().get(0).getClassNum());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fl_content).isVisible());
    }

    @Test
    public void deniedStoragePermissionClosesSplash() {
        // No permission is granted here, so the splash has to ask for it; the denial is then
        // delivered by calling the result callback by hand.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);
        splash.onRequestPermissionsResult(10, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请授予权限", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
    }

    /**
     * A fresh LoginActivity is built for each attempt, so every case starts with empty fields and
     * no earlier state.
     */
    private LoginActivity typeLogin(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void loginReachesMainWithTokenUserAndClasses() {
        LoginActivity login = typeLogin(PHONE_A, PASSWORD);
        waitUntil(login::isFinishing);
        startedActivity(login, MainActivity.class);
        assertTrue(AccountManager.getInstance().getToken().length() > 0);
        assertEquals(PHONE_A, AccountManager.getInstance().getUserInfo().getPhone());
        assertEquals(1, AccountManager.getInstance().getClassInfoList().size());
    }

    @Test
    public void loginRefusesEmptyFieldsAndShowsServerMessage() {
        // The empty-field cases are checked right after the click, without waiting, because they
        // are rejected without a request.
        LoginActivity login = typeLogin("", PASSWORD);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        login = typeLogin(PHONE_A, "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        login = typeLogin(PHONE_A, "wrong");
        // A wrong password needs a server reply, so the toast is awaited, and no token may be
        // stored afterwards.
        waitUntil(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertNull(AccountManager.getInstance().getToken());
    }

    /** Fragments in the container, the fragments under them included; only visible ones if asked. */
    private static int count(FragmentManager fm, int container, boolean visibleOnly) {
        // Counts recursively through child managers. A fragment counts only when its id, the
        // container it was added to, equals container, so nested lists in fl_msg or fl_lesson are
        // counted apart from the tabs in fl_content.
        int n = 0;
        for (Fragment f : fm.getFragments()) {
            if (f.getId() == container && (!visibleOnly || f.isVisible())) n++;
            n += count(f.getChildFragmentManager(), container, visibleOnly);
        }
        return n;
    }

    @Test
    public void tabsSwitchFragmentsBackTwiceExitsAndReLoginOpensLogin() throws Exception {
        login(PHONE_A);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // After each tab switch exactly one fragment in fl_content may be visible; the home tab
        // comes last so every tab is both shown and hidden once.
        int[] tabs = {R.id.rb_class, R.id.rb_study, R.id.rb_chat, R.id.rb_mine, R.id.rb_home};
        for (int tab : tabs) {
            ((RadioButton) main.findViewById(tab)).setChecked(true);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, count(main.getSupportFragmentManager(), R.id.fl_content, true));
        }

        // Re-created (a rotation): the restored tabs and their lists are taken up, none added again.
        controller.recreate();
        // After re-creation, the activity instance is a new one, so it is fetched again from the
        // controller.
        main = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        ((RadioButton) main.findViewById(R.id.rb_study)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        // Five fragments in all, one per tab, with a single list in fl_msg and fl_lesson each,
        // proves the restored fragments were reused rather than added a second time.
        assertEquals(5, count(main.getSupportFragmentManager(), R.id.fl_content, false));
        assertEquals(1, count(main.getSupportFragmentManager(), R.id.fl_content, true));
        assertEquals(1, count(main.getSupportFragmentManager(), R.id.fl_msg, false));
        assertEquals(1, count(main.getSupportFragmentManager(), R.id.fl_lesson, false));

        // The first back only shows a toast; after 1.1 s of looper time that press has expired, so
        // the next press again only warns, and the third, made right after, finishes.
        main.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());

        // A new intent carrying VALUE_RE_LOGIN makes an already running main screen finish and
        // open LoginActivity.
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).setup();
        again.newIntent(new Intent().putExtra(MainActivity.PARAM_OPERATE, MainActivity.VALUE_RE_LOGIN));
        assertTrue(again.get().isFinishing());
        startedActivity(again.get(), LoginActivity.class);
    }

    @Test
    public void tabsLeftBeforeTheirRepliesTakeThemQuietly() throws Exception {
        login(PHONE_A);
        // A first main screen loads its message list until the first 10 rows are in, and its timed
        // work is allowed to run before the server is blocked.
        ActivityController<MainActivity> read = Robolectric.buildActivity(MainActivity.class).setup();
        Fragment readMessages = find(read.get().getSupportFragmentManager(), MsgRecvListFragment.class);
        RecyclerView list = readMessages.requireView().findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Built but not set up yet, so the requests made in its onCreate happen while the test
        // holds the server's lock.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        Fragment[] lists;
        // Holding the lock keeps the server from answering, so every request made inside is still
        // pending when both screens are destroyed.
        synchronized (server) {
            // Tapping a message starts the request tracked by isSetting, in the first screen's
            // message fragment.
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            MainActivity main = controller.setup().get();
            for (int tab : new int[]{R.id.rb_study, R.id.rb_chat}) {
                ((RadioButton) main.findViewById(tab)).setChecked(true);
                shadowOf(Looper.getMainLooper()).idle();
            }
            FragmentManager fm = main.getSupportFragmentManager();
            // The fragments are collected before the screens are left, because their managers are
            // destroyed afterwards.
            lists = new Fragment[]{find(fm, HomeMainFragment.class), find(fm, MsgRecvListFragment.class),
                    find(fm, LessonFragment.class), find(fm, ChatListFragment.class)};
            leave(read, controller);
        }
        // Once the lock is released the held replies run; each flag going down shows the callback
        // reached a destroyed view without throwing.
        heldRepliesArrive("isSetting", readMessages);
        heldRepliesArrive("isQuerying", (Object[]) lists);
    }
}
