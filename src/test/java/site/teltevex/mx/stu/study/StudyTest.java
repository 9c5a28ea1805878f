/*
 * Robolectric tests for the study screens. Each test logs in with a TestSupport helper, opens an
 * activity, taps through it and checks the intent it starts, the room code LiveRoom records, the
 * latest toast, or whether the screen finishes. The helpers work as a chain: studyTab shows the
 * study tab of MainActivity, tap clicks a view and runs the main looper, row waits for a list to
 * fill and returns one laid-out row, and text and videoUrl read what a screen shows or plays. The
 * live-week test reads today's weekday and chooses its expected rows from it.
 */
package site.teltevex.mx.stu.study;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.*;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.live.ui.LiveRoom;
import com.youth.banner.Banner;

import java.time.Duration;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import site.teltevex.mx.stu.R;
import site.teltevex.mx.stu.TestSupport;
import site.teltevex.mx.stu.activity.MainActivity;
import site.teltevex.mx.stu.activity.book.*;
import site.teltevex.mx.stu.activity.live.LiveMeetingActivity;
import site.teltevex.mx.stu.activity.school.*;
import site.teltevex.mx.stu.activity.study.*;

public class StudyTest extends TestSupport {
    /**
     * The day buttons from Monday at index 0 to Sunday at index 6, which is the same indexing the
     * live-week test uses when it turns Calendar's DAY_OF_WEEK into today.
     */
    private static final int[] DAYS = {R.id.rb_live_1, R.id.rb_live_2, R.id.rb_live_3, R.id.rb_live_4,
            R.id.rb_live_5, R.id.rb_live_6, R.id.rb_live_7};
    /**
     * Set by studyTab, or directly by a test, before startedActivity or getNextStartedActivity
     * reads the intents it started.
     */
    private MainActivity main;

    /** Logs in as 小明 (class c1), opens the study tab and returns the view of its fragment `type`. */
    private View studyTab(Class<? extends Fragment> type) throws Exception {
        login(PHONE_A);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.rb_study)).setChecked(true);
        // Running the looper here commits the fragment switch that the checked radio button
        // causes, so find can see the new fragment.
        shadowOf(getMainLooper()).idle();
        Fragment shown = find(main.getSupportFragmentManager(), type);
        // Failing here gives a clear message instead of a NullPointerException on requireView.
        if (shown == null) throw new AssertionError(type + " not shown");
        return shown.requireView();
    }

    /** A pressed tap (day buttons need it), then the looper lays out and re-arms ButterKnife's debounce. */
    private static void tap(View v) {
        v.setPressed(true);
        v.performClick();
        v.setPressed(false);
        // Without this idle, work posted by the click would not run, because the Robolectric main
        // looper only runs posted work when it is idled.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Waits until the list under `root` holds `count` rows and returns row `pos`. */
    private static View row(View root, int count, int pos) {
        RecyclerView rv = root.findViewById(R.id.recyclerView);
        waitUntil(() -> rv.getAdapter().getItemCount() == count);
        // RecyclerView only creates holders for rows it has laid out, so without this idle
        // findViewHolderForAdapterPosition could return null even though the count already
        // matches.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String videoUrl(SchoolLivePlayActivity play) {
        return shadowOf((VideoView) play.findViewById(R.id.videoView)).getVideoURIString();
    }

    @Test
    public void studyTabListsLessonsToDetailAndOpensShortcuts() throws Exception {
        // Row 1 of the four lessons is expected to open the detail of chapter ch1-2.
        tap(row(studyTab(LessonFragment.class), 4, 1));
        assertEquals("ch1-2", startedActivity(main, BookDetailActivity.class).getIntent().getStringExtra("chapter_id"));

        int[] ids = {R.id.tv_record_lesson, R.id.tv_live_lesson, R.id.tv_parent_lesson, R.id.tv_live_meeting};
        Class<?>[] screens = {BookListStudentActivity.class, StudyLiveActivity.class, BookListParentActivity.class, LiveMeetingActivity.class};
        // getNextStartedActivity takes the oldest started intent not yet read, so each tap is
        // checked against the screen at the same index in screens.
        for (int i = 0; i < ids.length; i++) {
            tap(main.findViewById(ids[i]));
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void liveWeekShowsTodayOtherDaysMovesWeeksAndEntersRoom() throws Exception {
        tap(studyTab(StudyMainFragment.class).findViewById(R.id.tv_live_lesson));
        StudyLiveActivity live = startedActivity(main, StudyLiveActivity.class);
        View decor = live.getWindow().getDecorView();
        Calendar now = Calendar.getInstance();
        // Calendar counts Sunday as 1 through Saturday as 7. Adding 5 mod 7 gives Monday 0 and
        // Sunday 6: for example Monday is (2+5)%7 = 0 and Sunday is (1+5)%7 = 6.
        int today = (now.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        assertTrue(((RadioButton) live.findViewById(DAYS[today])).isChecked());
        // Today: 08:00 语文 first (a Monday also has 09:00 音乐).
        assertEquals("语文直播课", text(row(decor, today == 0 ? 5 : 4, 0), R.id.tv_subject));

        // This picks Wednesday (index 2) unless today is Wednesday, in which case it picks Friday
        // (index 4), so the tapped day is never today. Both the expected subject and the expected
        // room code follow from this choice.
        int other = today == 2 ? 4 : 2;
        tap(live.findViewById(DAYS[other]));
        View lesson = row(decor, 1, 0);
        assertEquals(other == 2 ? "美术直播课" : "体育直播课", text(lesson, R.id.tv_subject));
        tap(lesson.findViewById(R.id.tv_enter));
        waitUntil(() -> ("room-L" + (other == 2 ? 6 : 7)).equals(LiveRoom.getEnteredCode()));
        assertEquals("小明", LiveRoom.getEnteredName());

        View prev = live.findViewById(R.id.iv_prev), next = live.findViewById(R.id.iv_next);
        // Three taps back keep prev enabled and the fourth disables it, so four weeks before the
        // current one is the earliest week the screen reaches.
        for (int i = 0; i < 3; i++) tap(prev);
        assertTrue(prev.isEnabled());
        tap(prev);
        assertFalse(prev.isEnabled());
        // Moving back today days reaches this week's Monday, and 28 more days reach the Monday
        // four weeks earlier. For example, on a Thursday (today 3) the shift is 31 days back, and
        // the first day button must show that Monday's day of the month.
        now.add(Calendar.DAY_OF_MONTH, -today - 28);
        assertEquals(String.valueOf(now.get(Calendar.DAY_OF_MONTH)), text(decor, DAYS[0]));
        // Ten taps forward from four weeks back are enough to reach the last week allowed, where
        // next becomes disabled while prev is enabled again.
        for (int i = 0; i < 10; i++) tap(next);
        assertFalse(next.isEnabled());
        assertTrue(prev.isEnabled());
    }

    @Test
    public void bannerAndDeepLinksEnterTheirLessonAndNoClassCloses() throws Exception {
        login(PHONE_A);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Banner<?, ?> banner = main.findViewById(R.id.banner);
        waitUntil(() -> banner.getRealCount() == 4);
        banner.setCurrentItem(1, false); // the first banner: the looping pager puts a copy of the last one before it
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        // Adapter position 1 of the pager's inner RecyclerView is the first real banner, as the
        // setCurrentItem call above arranges.
        tap(pages.findViewHolderForAdapterPosition(1).itemView);
        Intent bannerLink = shadowOf(main).getNextStartedActivity();
        // Resolving through the package manager checks that the banner's intent is a link that
        // StudyLiveActivity's intent filter claims, not an explicit component.
        ResolveInfo resolved = main.getPackageManager().resolveActivity(bannerLink, PackageManager.MATCH_DEFAULT_ONLY);
        assertEquals(StudyLiveActivity.class.getName(), resolved.activityInfo.name);
        // Robolectric does not launch started intents on its own, so the activity is built from
        // the banner's intent to see it enter room L1.
        Robolectric.buildActivity(StudyLiveActivity.class, bannerLink).setup();
        waitUntil(() -> "room-L1".equals(LiveRoom.getEnteredCode()));

        Calendar monday = Calendar.getInstance();
        // Setting a Monday-first week keeps the DAY_OF_WEEK change inside the current
        // Monday-to-Sunday week. With a Sunday-first week, a Sunday would move forward to the next
        // Monday. The time of day stays as it is now.
        monday.setFirstDayOfWeek(Calendar.MONDAY);
        monday.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("stu://site.teltevex.mx.stu/live?timestamp=" + monday.getTimeInMillis() + "&id=L5"));
        StudyLiveActivity live = Robolectric.buildActivity(StudyLiveActivity.class, link).setup().get();
        assertTrue(((RadioButton) live.findViewById(DAYS[0])).isChecked());
        waitUntil(() -> "room-L5".equals(LiveRoom.getEnteredCode()));

        // PHONE_B is expected to belong to no class, so opening the live screen shows a toast and
        // finishes it.
        login(PHONE_B);
        live = Robolectric.buildActivity(StudyLiveActivity.class).setup().get();
        assertEquals("请先加入一个班级", ShadowToast.getTextOfLatestToast());
        assertTrue(live.isFinishing());
    }

    @Test
    public void meetingLinkEntersItsRoomAndTapPlaysStream() throws Exception {
        login(PHONE_A);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("stu://site.teltevex.mx.stu/meeting?id=M1"));
        // No activity exists yet here, so the application's package manager resolves the meeting
        // link.
        ResolveInfo resolved = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, PackageManager.MATCH_DEFAULT_ONLY);
        assertEquals(LiveMeetingActivity.class.getName(), resolved.activityInfo.name);
        LiveMeetingActivity meeting = Robolectric.buildActivity(LiveMeetingActivity.class, link).setup().get();
        View decor = meeting.getWindow().getDecorView();
        // Today: 18:00 家长会 in a room, 20:00 校园安全讲座 as a stream.
        waitUntil(() -> "room-M1".equals(LiveRoom.getEnteredCode()));
        // Row 1 of today's two meetings is the stream. Its enter button opens the player, not a
        // room.
        tap(row(decor, 2, 1).findViewById(R.id.tv_enter));
        assertTrue(videoUrl(startedActivity(meeting, SchoolLivePlayActivity.class)).endsWith("/files/live/meeting2.m3u8"));
    }

    @Test
    public void schoolLivesPlayTheTappedStreamAndEmptyUrlCloses() throws Exception {
        login(PHONE_A);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = main.getSupportFragmentManager().findFragmentById(R.id.fl_content).requireView();
        tap(row(home, 5, 4)); // 校园直播
        SchoolShowActivity school = startedActivity(main, SchoolShowActivity.class);
        tap(row(school.getWindow().getDecorView(), 3, 1));
        assertTrue(videoUrl(startedActivity(school, SchoolLivePlayActivity.class)).endsWith("/files/live/school2.m3u8"));

        // Calling start directly with an empty URL tests the player's guard: it shows a toast and
        // finishes.
        SchoolLivePlayActivity.start(school, "");
        assertTrue(startedActivity(school, SchoolLivePlayActivity.class).isFinishing());
        assertEquals("播放地址为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void screensLeftBeforeTheirRepliesTakeThemQuietly() throws Exception {
        login(PHONE_A);
        ActivityController<StudyLiveActivity> lives = Robolectric.buildActivity(StudyLiveActivity.class);
        ActivityController<LiveMeetingActivity> meetings = Robolectric.buildActivity(LiveMeetingActivity.class);
        ActivityController<SchoolShowActivity> school = Robolectric.buildActivity(SchoolShowActivity.class);
        // Setup and leave all run inside one synchronized block on server, so nothing else that
        // locks that object can run until all three screens have been left.
        synchronized (server) {
            lives.setup();
            meetings.setup();
            school.setup();
            leave(lives, meetings, school);
        }
        // The helper is given the three activities after they are gone, so replies that arrive
        // late can be checked against screens that have already closed.
        heldRepliesArrive("isQuerying", lives.get(), meetings.get(), school.get());
    }
}
