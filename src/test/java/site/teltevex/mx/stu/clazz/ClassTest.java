/*
 * Exercises the class tab and the screens reached from its detail page: joining by number, the
 * schedule image or its empty page, day-off requests, the contact list leading to private chat,
 * and class files. Class-file tests cover download, opening through FileProvider, copying the link
 * and saving to the bag. Another test leaves screens before their server replies arrive. Helpers
 * wrap the main looper: click idles it once, settle advances it 500 ms for layout and delayed
 * work, and row waits for an adapter count before returning a laid-out row. Five of the seven
 * tests enter through open, which logs in user A and taps a row on the class detail page.
 */
package site.teltevex.mx.stu.clazz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.*;
import android.os.Looper;
import android.view.View;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import site.teltevex.mx.stu.R;
import site.teltevex.mx.stu.TestSupport;
import site.teltevex.mx.stu.activity.MainActivity;
import site.teltevex.mx.stu.activity.chat.ChatPrivateActivity;
import site.teltevex.mx.stu.activity.clazz.*;
import site.teltevex.mx.stu.activity.dayoff.DayOffActivity;
import site.teltevex.mx.stu.manager.AccountManager;

public class ClassTest extends TestSupport {

    /**
     * Half a second of simulated time is enough for RecyclerView layout and posted UI updates to
     * run.
     */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** ButterKnife's debouncing and dialog buttons go through the main looper. */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * root must be an Activity or a View; anything else fails the cast.
     */
    private static String text(Object root, int id) {
        View v = root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    private static void toast(String expected) {
        // Toasts that follow a server reply come later, so they are polled rather than asserted
        // right after the click.
        waitUntil(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for the list to hold n rows, lays it out and returns row pos. */
    private static View row(View list, int n, int pos) {
        RecyclerView rv = (RecyclerView) list;
        // The count must match before settling; otherwise the layout would run on the old data and
        // the holder for pos could be missing.
        waitUntil(() -> rv.getAdapter().getItemCount() == n);
        settle();
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /**
     * Logging in before the activity is built gives the class tab this user's data. Checking
     * rb_class switches tabs, and settle lets the fragment load.
     */
    private MainActivity classTab(String phone) throws Exception {
        login(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.rb_class)).setChecked(true);
        settle();
        return main;
    }

    /** Class tab of user A (一年级一班), then a tap on a row of the detail page. */
    private <T extends Activity> T open(int rowId, Class<T> type) throws Exception {
        MainActivity main = classTab(PHONE_A);
        main.findViewById(rowId).performClick();
        return startedActivity(main, type);
    }

    @Test
    public void joinByNumberReplacesEmptyPageWithDetail() throws Exception {
        // User B starts with no class, so the tab shows the empty page with its join link.
        MainActivity main = classTab(PHONE_B);
        click(main.findViewById(R.id.tv_join_class));
        // peek leaves the request in the queue, so startedActivity can still build the join
        // screen; the Intent is kept to hand the result back later.
        Intent request = shadowOf(main).peekNextStartedActivity();
        ClassJoinActivity join = startedActivity(main, ClassJoinActivity.class);
        EditText num = join.findViewById(R.id.et_class_num);
        click(join.findViewById(R.id.tv_join));
        // This toast comes straight from the empty-field check, so it is asserted without polling.
        // The later toasts follow server replies and are awaited.
        assertEquals("请输入班级号", ShadowToast.getTextOfLatestToast());
        num.setText("9999");
        click(join.findViewById(R.id.tv_join));
        toast("班级不存在");
        num.setText("1002");
        click(join.findViewById(R.id.tv_join));
        waitUntil(join::isFinishing);
        // Joining with number 1002 puts class c2 first in the account's class list.
        assertEquals("c2", AccountManager.getInstance().getClassInfoList().get(0).getId());

        // Robolectric does not pass results between activities on its own, so the join screen's
        // result code is delivered to the main page by hand.
        shadowOf(main).receiveResult(request, shadowOf(join).getResultCode(), null);
        settle();
        View detail = main.getSupportFragmentManager().findFragmentByTag("detail").getView();
        // The four fields are joined with spaces and compared in one string: name, number, teacher
        // count and student count.
        assertEquals("二年级一班 班级号: 1002 教师: 1人 学生: 1人", text(detail, R.id.tv_class_name) + " " + text(detail, R.id.tv_class_number)
                + " " + text(detail, R.id.tv_teacher_count) + " " + text(detail, R.id.tv_student_count));
    }

    @Test
    public void joinWhoseClassListDidNotLoadShowsDetailThatOpensNothing() throws Exception {
        MainActivity main = classTab(PHONE_B);
        click(main.findViewById(R.id.tv_join_class));
        // The join screen closes with RESULT_OK even when the class list then fails to load.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK, null);
        settle();
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
        // Each row is tapped and the looper idled. If any of them started a screen, the queue
        // would not be empty below.
        for (int row : new int[]{R.id.tv_schedule, R.id.tv_contact_list, R.id.tv_class_file}) {
            click(main.findViewById(row));
        }
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void scheduleShowsImageOrEmptyPage() throws Exception {
        ClassScheduleActivity schedule = open(R.id.tv_schedule, ClassScheduleActivity.class);
        waitUntil(() -> schedule.findViewById(R.id.pinchImageView).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, schedule.findViewById(R.id.ll_empty).getVisibility());

        // Class c2 has no schedule, so this second screen must show the empty page and hide the
        // image.
        ClassScheduleActivity.start(schedule, "c2");
        ClassScheduleActivity none = startedActivity(schedule, ClassScheduleActivity.class);
        waitUntil(() -> none.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, none.findViewById(R.id.pinchImageView).getVisibility());
    }

    private static void pickDate(Activity activity, int id, int day) {
        activity.findViewById(id).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so 11 is December, which gives the -12- in the row
        // checked at the end.
        dialog.updateDate(2026, 11, day);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void dayOffChecksFieldsSendsAndListsNewestFirst() throws Exception {
        DayOffActivity dayOff = open(R.id.tv_day_off, DayOffActivity.class);
        View list = dayOff.findViewById(R.id.recyclerView);
        // The two existing requests must be listed before anything is sent, so the new one can be
        // seen as a third row.
        row(list, 2, 0);
        View commit = dayOff.findViewById(R.id.tv_commit);
        click(commit);
        assertEquals("请选择开始日期", ShadowToast.getTextOfLatestToast());
        pickDate(dayOff, R.id.tv_start_date, 10);
        // Day 9 ends before day 10. The reason check still comes first, so the order error is only
        // shown once a reason is typed.
        pickDate(dayOff, R.id.tv_end_date, 9);
        click(commit);
        assertEquals("请输入请假原因", ShadowToast.getTextOfLatestToast());
        ((EditText) dayOff.findViewById(R.id.et_reason)).setText("看牙");
        click(commit);
        toast("结束日期不能早于开始日期");

        // Moving the end to day 11 makes the range valid, so the next commit is sent.
        pickDate(dayOff, R.id.tv_end_date, 11);
        click(commit);
        toast("请假申请已提交");
        // The new request appears at position 0, ahead of the two older ones, so the list is
        // newest first.
        View first = row(list, 3, 0);
        assertEquals("2026-12-10 至 2026-12-11 看牙 待审批",
                text(first, R.id.tv_date) + " " + text(first, R.id.tv_reason) + " " + text(first, R.id.tv_status));
    }

    @Test
    public void screensLeftBeforeTheirRepliesTakeThemQuietly() throws Exception {
        ClassFileActivity files = open(R.id.tv_class_file, ClassFileActivity.class);
        row(files.findViewById(R.id.recyclerView), 3, 0).performClick();
        ActivityController<ClassFileOperateActivity> file =
                Robolectric.buildActivity(ClassFileOperateActivity.class, shadowOf(files).getNextStartedActivity()).setup();
        ClassScheduleActivity.start(files, "c1");
        ActivityController<ClassScheduleActivity> schedule =
                Robolectric.buildActivity(ClassScheduleActivity.class, shadowOf(files).getNextStartedActivity());
        // The download, the schedule query and leaving both screens all happen while this thread
        // holds server's monitor. The replies are only checked after the block releases it.
        synchronized (server) {
            click(file.get().findViewById(R.id.btn_download_preview));
            schedule.setup();
            leave(file, schedule);
        }
        // Each call passes a name and the screen it belongs to, one for the left file screen and
        // one for the left schedule screen.
        heldRepliesArrive("isDownloading", file.get());
        heldRepliesArrive("isQuerying", schedule.get());
    }

    @Test
    public void contactsOpenPrivateChatWithMember() throws Exception {
        ClassContactActivity contacts = open(R.id.tv_contact_list, ClassContactActivity.class);
        assertEquals("一年级一班 通讯录", text(contacts, R.id.tv_title));
        row(contacts.getSupportFragmentManager().findFragmentById(R.id.fl_content).getView(), 2, 0).performClick();
        // The peeked Intent's data carries the member's id as targetId. startedActivity then
        // builds the chat screen, whose title is checked.
        assertEquals("u3", shadowOf(contacts).peekNextStartedActivity().getData().getQueryParameter("targetId"));
        assertEquals("王老师", text(startedActivity(contacts, ChatPrivateActivity.class), R.id.tv_title));

        // The class list page (kept, unused) opens the same titled contacts from its row.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ClassListFragment classList = new ClassListFragment();
        // commitNow attaches the fragment at once, so requireView works on the next line without
        // idling.
        main.getSupportFragmentManager().beginTransaction().add(R.id.fl_content, classList).commitNow();
        View classRow = row(classList.requireView().findViewById(R.id.recyclerView), 1, 0);
        click(classRow.findViewById(R.id.tv_class_contact));
        assertEquals("一年级一班 通讯录", text(startedActivity(main, ClassContactActivity.class), R.id.tv_title));
    }

    @Test
    public void classFileDownloadsPreviewsCopiesAndSavesToBag() throws Exception {
        ClassFileActivity files = open(R.id.tv_class_file, ClassFileActivity.class);
        row(files.findViewById(R.id.recyclerView), 3, 0).performClick();
        ClassFileOperateActivity file = startedActivity(files, ClassFileOperateActivity.class);
        assertEquals("家长须知.txt", text(file, R.id.tv_file_name));
        // The size is printed in bytes with a B suffix: 58 bytes reads 58B.
        assertEquals("58B", text(file, R.id.tv_file_size));
        ImageView icon = file.findViewById(R.id.iv_file_type);
        assertEquals(R.drawable.ic_file, shadowOf(icon.getDrawable()).getCreatedFromResId());

        click(file.findViewById(R.id.btn_download_preview));
        // The button text changes only once the download completes; the progress bar must then
        // read 100.
        waitUntil(() -> "打开文件".equals(text(file, R.id.btn_download_preview)));
        assertEquals(100, ((ProgressBar) file.findViewById(R.id.pb_downloading)).getProgress());
        // A second tap on the same button opens the downloaded file. It sends ACTION_VIEW with a
        // FileProvider content URI and a read grant.
        click(file.findViewById(R.id.btn_download_preview));
        Intent view = shadowOf(file).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("site.teltevex.mx.stu.FileProvider", view.getData().getAuthority());
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // Long-pressing the icon copies the file's full URL. That URL is the file.url system
        // property followed by the server path.
        icon.performLongClick();
        ClipData clip = ((ClipboardManager) file.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        assertEquals(System.getProperty("file.url") + "/files/class/notice.txt", clip.getItemAt(0).getText().toString());

        click(file.findViewById(R.id.btn_save_to_bag));
        toast("已保存到书包");
        // A second save is not stored twice; the server answers with the already-in-bag message
        // instead.
        click(file.findViewById(R.id.btn_save_to_bag));
        toast("已在书包中");
    }
}
