/*
 * Covers the home tab. The banner test checks that server banners replace the local placeholder
 * and open a WebView page. That page's JavaScript bridge returns the login token for the banner's
 * own page and null once another site's page starts. Other tests check that the five menu entries
 * start their five screens in order, and that announcements list newest first. Tapping an
 * announcement marks it read, load-more adds rows and refresh goes back to the first page. Static
 * helpers search views depth first, advance the main looper 500 ms for frames and animations, and
 * read text from a laid-out RecyclerView row.
 */
package site.teltevex.mx.stu.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import java.time.Duration;
import java.util.function.Predicate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import site.teltevex.mx.stu.R;
import site.teltevex.mx.stu.TestSupport;
import site.teltevex.mx.stu.activity.MainActivity;
import site.teltevex.mx.stu.activity.book.BookListParentActivity;
import site.teltevex.mx.stu.activity.book.BookListStudentActivity;
import site.teltevex.mx.stu.activity.home.HomeBannerAdapter;
import site.teltevex.mx.stu.activity.live.LiveMeetingActivity;
import site.teltevex.mx.stu.activity.school.SchoolShowActivity;
import site.teltevex.mx.stu.activity.study.StudyLiveActivity;
import site.teltevex.mx.stu.activity.web.WebActivity;
import site.teltevex.mx.stu.manager.AccountManager;
import site.teltevex.mx.stu.model.net.BannerResp;

public class HomeTest extends TestSupport {

    /** The first view under root (depth first) that matches. */
    static View find(View root, Predicate<View> match) {
        // Pre-order search: root is tested before its children, children go left to right, and the
        // first hit is returned all the way up.
        if (match.test(root)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), match);
                if (found != null) return found;
            }
        }
        // null means nothing in the subtree matched.
        return null;
    }

    static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    static String text(RecyclerView list, int position, int id) {
        // The holder exists only for a laid-out row, so callers run frames first.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void bannersReplacePlaceholderAndOpenWebPageWithTokenBridge() throws Exception {
        // Without a login the server refuses: the placeholder stays and the message is shown.
        Banner<BannerResp, HomeBannerAdapter> banner = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.banner);
        waitUntil(() -> "请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // A real count of 1 is the single placeholder, whose data points at a local mipmap image.
        assertEquals(1, banner.getRealCount());
        assertEquals(R.mipmap.pic_home_banner, ((BannerResp) banner.getAdapter().getData(0)).getLocalRes());

        login(PHONE_A);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Banner<BannerResp, HomeBannerAdapter> served = main.findViewById(R.id.banner);
        // Four banners come from the server.
        waitUntil(() -> served.getRealCount() == 4);
        frames();
        // The first view carrying the item_position tag is the page on screen. Its tag holds the
        // data index, which is used to fetch the banner that was tapped.
        View shown = find(served, v -> v.getTag(R.id.item_position) != null);
        BannerResp tapped = (BannerResp) served.getAdapter().getData((int) shown.getTag(R.id.item_position));
        shown.performClick();

        WebActivity web = startedActivity(main, WebActivity.class);
        assertEquals(tapped.getName(), ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        WebView webView = web.findViewById(R.id.webView);
        // Banner URLs point at the local test server.
        assertTrue(tapped.getUrl().startsWith("http://127.0.0.1:"));
        assertEquals(tapped.getUrl(), shadowOf(webView).getLastLoadedUrl());
        Object bridge = shadowOf(webView).getJavascriptInterface("app");
        // The bridge's class is not known at compile time, so getToken is found by reflection.
        // setAccessible allows the call even when that class is not public.
        java.lang.reflect.Method getToken = bridge.getClass().getMethod("getToken");
        getToken.setAccessible(true);
        // Robolectric's WebView only records loadUrl, so the page-start callback is fired by hand
        // to let the bridge see which page is showing.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, tapped.getUrl(), null);
        assertEquals(AccountManager.getInstance().getToken(), getToken.invoke(bridge));
        // A link on the page leads to another site: that page gets no token.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, "https://other.example/page.html", null);
        assertNull(getToken.invoke(bridge));

        // With history available, back must step the WebView back once and leave the activity
        // open.
        shadowOf(webView).setCanGoBack(true);
        web.findViewById(R.id.iv_back).performClick();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(web.isFinishing());
        frames();
        // The exit button closes the screen whatever the history holds.
        web.findViewById(R.id.iv_exit).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void menuOpensItsFiveScreens() throws Exception {
        login(PHONE_A);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        frames();
        RecyclerView menu = main.findViewById(R.id.recyclerView);
        // The order must match the menu's adapter positions, since row i is checked against
        // screens[i].
        Class<?>[] screens = {BookListStudentActivity.class, StudyLiveActivity.class, BookListParentActivity.class,
                LiveMeetingActivity.class, SchoolShowActivity.class};
        assertEquals(screens.length, menu.getAdapter().getItemCount());
        for (int i = 0; i < screens.length; i++) {
            menu.findViewHolderForAdapterPosition(i).itemView.performClick();
            // getNextStartedActivity removes the Intent, so each pass reads the screen its own row
            // started.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void announcementsPageNewestFirstAndTapMarksRead() throws Exception {
        login(PHONE_A);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The announcement list sits in a child fragment of the home fragment, so it is reached
        // through the child fragment manager.
        View msgView = main.getSupportFragmentManager().findFragmentById(R.id.fl_content)
                .getChildFragmentManager().findFragmentById(R.id.fl_msg).getView();
        RecyclerView list = msgView.findViewById(R.id.recyclerView);
        SmartRefreshLayout refresh = msgView.findViewById(R.id.refreshLayout);
        // The first page holds ten announcements.
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        frames();
        assertEquals("寒假放假通知", text(list, 0, R.id.tv_title));
        assertEquals("未读", text(list, 0, R.id.tv_read));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitUntil(() -> "已读".equals(text(list, 0, R.id.tv_read)));

        failedLoadMore(msgView);
        // After the failed attempt, this load-more adds two more rows, taking the list from 10 to
        // 12.
        refresh.autoLoadMore();
        waitUntil(() -> {
            // Frames run inside the poll so the refresh layout's animation and the list layout
            // advance between checks.
            frames();
            return list.getAdapter().getItemCount() == 12;
        });
        // A refresh reloads only the first page, so the count falls back from 12 to 10.
        refresh.autoRefresh();
        waitUntil(() -> {
            frames();
            return list.getAdapter().getItemCount() == 10;
        });
        frames();
        // The read state came back from the server.
        assertEquals("已读", text(list, 0, R.id.tv_read));
    }
}
