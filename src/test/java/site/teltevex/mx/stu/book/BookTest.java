/*
 * Robolectric tests of the book screens against the stub server: student and parent book lists,
 * the paged chapter list with its description page, a chapter's detail with media, files, like,
 * comments and share, the collection list, and screens destroyed before their replies arrive. The
 * helpers build on each other: studyTab logs in and opens the study tab, openBook continues to the
 * first student book, and openChapter expands a chapter and opens one of its sub-chapters. Most
 * steps wait for a real reply with waitUntil and then call settle, so posted layout and UI work
 * has run before views are read.
 */
package site.teltevex.mx.stu.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.videoplayer.ui.widget.BJYVideoView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.time.Duration;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import site.teltevex.mx.stu.R;
import site.teltevex.mx.stu.TestSupport;
import site.teltevex.mx.stu.activity.MainActivity;
import site.teltevex.mx.stu.activity.book.BookContentActivity;
import site.teltevex.mx.stu.activity.book.BookDetailActivity;
import site.teltevex.mx.stu.activity.book.BookListParentActivity;
import site.teltevex.mx.stu.activity.book.BookListStudentActivity;
import site.teltevex.mx.stu.activity.collect.CollectionActivity;
import site.teltevex.mx.stu.net.RetrofitQuery;

public class BookTest extends TestSupport {

    /**
     * Runs every main-looper task due within the next 2 s of looper time; no real time passes.
     */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Waits until the list holds n rows and lays it out. */
    private static RecyclerView rows(View list, int n) {
        RecyclerView rv = (RecyclerView) list;
        // The adapter can still be null when the screen has just started, so that is checked
        // before counting.
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == n);
        // Laying the list out creates the view holders that row depends on.
        settle();
        return rv;
    }

    private static View row(RecyclerView rv, int position) {
        // Only laid-out rows have a holder, so callers pass through rows first or this
        // dereferences null.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void click(View view) {
        // What a click does can be posted to the looper, so each click is followed by settle.
        view.performClick();
        settle();
    }

    private MainActivity studyTab(String phone) throws Exception {
        login(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.rb_study));
        return main;
    }

    /** Study tab, student books, the first book (12 chapters). */
    private BookContentActivity openBook() throws Exception {
        MainActivity main = studyTab(PHONE_A);
        // A plain performClick is enough here: startedActivity reads the recorded intent directly.
        main.findViewById(R.id.tv_record_lesson).performClick();
        BookListStudentActivity list = startedActivity(main, BookListStudentActivity.class);
        // The student book list must hold 3 books; the first one is opened.
        click(row(rows(list.findViewById(R.id.recyclerView), 3), 0));
        return startedActivity(list, BookContentActivity.class);
    }

    /** Expands the chapter and opens its sub-chapter sub. */
    private BookDetailActivity openChapter(BookContentActivity content, int chapter, int sub) {
        RecyclerView chapters = content.findViewById(R.id.recyclerView);
        // At least 10 rows, the first page of the chapter list; a later load-more brings it to 12.
        waitUntil(() -> chapters.getAdapter().getItemCount() >= 10);
        settle();
        // The chapter header is clicked only while its sub-list is hidden, since clicking an open
        // chapter would close it again.
        if (row(chapters, chapter).findViewById(R.id.rv_child).getVisibility() != View.VISIBLE) {
            click(row(chapters, chapter).findViewById(R.id.checkedTextView));
        }
        // The expanded chapter must show its 2 sub-chapters before one is opened.
        click(row(rows(row(chapters, chapter).findViewById(R.id.rv_child), 2), sub).findViewById(R.id.rl_inner_item));
        BookDetailActivity detail = startedActivity(content, BookDetailActivity.class);
        // The title is filled in by the detail request, so a non-empty title shows that reply has
        // arrived.
        waitUntil(() -> !text(detail.findViewById(R.id.tv_title)).isEmpty());
        return detail;
    }

    @Test
    public void bookListsOpenBookContent() throws Exception {
        assertEquals("语文 一年级上册", text(openBook().findViewById(R.id.tv_book_title)));

        // A second account opens a parent book; peekNextStartedActivity leaves the intent in
        // place, so startedActivity can still take it.
        MainActivity main = studyTab(PHONE_B);
        main.findViewById(R.id.tv_parent_lesson).performClick();
        BookListParentActivity list = startedActivity(main, BookListParentActivity.class);
        click(row(rows(list.findViewById(R.id.recyclerView), 2), 0));
        assertEquals(3, shadowOf(list).peekNextStartedActivity().getIntExtra("book_type", 0));
        BookContentActivity content = startedActivity(list, BookContentActivity.class);
        // The content screen refuses this account: it toasts and is already finishing once set up.
        assertEquals("请先加入一个班级", ShadowToast.getTextOfLatestToast());
        assertTrue(content.isFinishing());
    }

    @Test
    public void chaptersPageExpandAndDescription() throws Exception {
        BookContentActivity content = openBook();
        assertEquals("1.1 识字（上）", text(openChapter(content, 0, 0).findViewById(R.id.tv_title)));
        // A load-more that fails first must leave the list able to load its next page, which the
        // following load-more then does, for 12 chapters.
        failedLoadMore(content.getWindow().getDecorView());
        ((SmartRefreshLayout) content.findViewById(R.id.refreshLayout)).autoLoadMore();
        rows(content.findViewById(R.id.recyclerView), 12);

        // The description tab loads its HTML through loadDataWithBaseURL, so the test waits until
        // the shadow has recorded such a call.
        click(content.findViewById(R.id.rb_description));
        WebView web = content.findViewById(R.id.webView);
        waitUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("识字、拼音"));
    }

    private static void comment(View root, String content) {
        root.findViewById(R.id.tv_add_comment).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_comment)).setText(content);
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /**
     * Runs on a 360 by 640 dp screen, the size on which the first comment row is checked to be on
     * screen.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void chapterDetailShowsItsPartsAndTakesActions() throws Exception {
        BookContentActivity content = openBook();
        BookDetailActivity detail = openChapter(content, 0, 0);
        View root = detail.getWindow().getDecorView();
        // file.url points at the stub server, so the video and file URLs are expected to start
        // with it.
        String fileUrl = System.getProperty("file.url");
        assertEquals("王老师", text(root.findViewById(R.id.tv_user_name)));
        assertTrue(text(root.findViewById(R.id.tv_content)).startsWith("认识“天、地、人"));
        assertEquals(View.VISIBLE, root.findViewById(R.id.rl_audio).getVisibility());
        assertEquals(fileUrl + "/files/video/ch1-1.mp4", ((BJYVideoView) root.findViewById(R.id.videoView)).getVideoPath());

        // The chapter has 2 files; tapping the first starts an ACTION_VIEW intent for that file's
        // URL.
        click(row(rows(root.findViewById(R.id.rv_file_list), 2), 0).findViewById(R.id.pickFileView));
        Intent view = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(fileUrl + "/files/chapter/ch1-1-words.txt", view.getDataString());

        View like = root.findViewById(R.id.iv_like);
        // Each click toggles the like and waits for its reply, so the selected state follows the
        // server's answer.
        like.performClick();
        waitUntil(like::isSelected);
        like.performClick();
        waitUntil(() -> !like.isSelected());

        // 11 comments on two pages; an empty one is refused, a sent one refreshes the list
        View comments = root.findViewById(R.id.fl_comment);
        // The first page holds 10 of the 11 comments, and the top row must be at least partly on
        // screen.
        RecyclerView list = rows(comments.findViewById(R.id.recyclerView), 10);
        assertTrue(row(list, 0).getGlobalVisibleRect(new Rect()));
        failedLoadMore(comments);
        ((SmartRefreshLayout) comments.findViewById(R.id.refreshLayout)).autoLoadMore();
        rows(list, 11);
        // An empty comment is refused without a request, so the toast is checked at once.
        comment(root, "");
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        comment(root, "我会写了");
        // The count goes from 11 to 12 once the sent comment is in and the list has been
        // refreshed.
        waitUntil(() -> text(comments.findViewById(R.id.tv_comment_count)).equals("12"));

        root.findViewById(R.id.iv_share).performClick();
        // Sharing starts a chooser; the ACTION_SEND intent travels inside it as EXTRA_INTENT.
        Intent send = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("1.1 识字（上）", send.getStringExtra(Intent.EXTRA_TEXT));

        // Sub-chapter 1.2 has no audio, so its audio row is gone.
        Activity noAudio = openChapter(content, 0, 1);
        assertEquals(View.GONE, noAudio.findViewById(R.id.rl_audio).getVisibility());
        // 2.1 has no teacher portrait: the placeholder shows in its place
        Activity noPortrait = openChapter(content, 1, 0);
        assertEquals("2.1 拼音（上）", text(noPortrait.findViewById(R.id.tv_title)));
        waitUntil(() -> ((ImageView) noPortrait.findViewById(R.id.iv_user_portrait)).getDrawable() != null);
    }

    @Test
    public void screensLeftBeforeTheirRepliesTakeThemQuietly() throws Exception {
        BookContentActivity content = openBook();
        Intent chapter = openChapter(content, 0, 0).getIntent();
        // New controllers reuse the intents of screens already opened, so each screen is built
        // with valid arguments.
        ActivityController<BookContentActivity> contentAgain = Robolectric.buildActivity(BookContentActivity.class, content.getIntent());
        ActivityController<BookDetailActivity> detail = Robolectric.buildActivity(BookDetailActivity.class, chapter);
        ActivityController<BookListStudentActivity> students = Robolectric.buildActivity(BookListStudentActivity.class);
        ActivityController<BookListParentActivity> parents = Robolectric.buildActivity(BookListParentActivity.class);
        ActivityController<CollectionActivity> collection = Robolectric.buildActivity(CollectionActivity.class);
        Fragment chapters;
        Fragment comments;
        // While the test holds the server's lock no reply is sent, so every screen below is
        // destroyed with its requests, including the comment just posted, still pending.
        synchronized (server) {
            // The chapter list is found by its tag "chapter" and the comment list by its container
            // fl_comment.
            chapters = contentAgain.setup().get().getSupportFragmentManager().findFragmentByTag("chapter");
            comments = detail.setup().get().getSupportFragmentManager().findFragmentById(R.id.fl_comment);
            comment(detail.get().getWindow().getDecorView(), "我会写了");
            students.setup();
            parents.setup();
            collection.setup();
            leave(contentAgain, detail, students, parents, collection);
        }
        // Flags are checked on the fragments and on the activities that query themselves; the
        // comment's success toast still appears though its screen is gone.
        heldRepliesArrive("isQuerying", chapters, comments, detail.get(), students.get(), parents.get(), collection.get());
        waitUntil(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void collectionListsCollectedChaptersAndOpensOne() throws Exception {
        // Collected in the UI first, then nine more chapters, ch2-1 to ch10-1, are collected
        // through direct API calls that use the logged-in token.
        View collect = openChapter(openBook(), 0, 0).findViewById(R.id.iv_collect);
        collect.performClick();
        waitUntil(collect::isSelected);
        for (int i = 2; i <= 10; i++) {
            String chapter = "{\"chapterId\":\"ch" + i + "-1\"}";
            RetrofitQuery.getIRetrofit().book_updateCollect(RequestBody.create(MediaType.parse("application/json"), chapter)).execute();
        }

        CollectionActivity collection = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        // the seed's ch1-2 was collected before, ch1-1 comes after it, then the nine above on a second page
        RecyclerView list = rows(collection.findViewById(R.id.recyclerView), 10);
        // As with the chapters, a failed load-more must not stop the next one from bringing the
        // 11th row.
        failedLoadMore(collection.getWindow().getDecorView());
        ((SmartRefreshLayout) collection.findViewById(R.id.refreshLayout)).autoLoadMore();
        rows(list, 11);
        // Row 1 is ch1-1, and tapping it opens BookDetailActivity with that chapter id.
        assertEquals("1.1 识字（上）", text(row(list, 1).findViewById(R.id.tv_name)));
        click(row(list, 1));
        Intent intent = shadowOf(collection).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("ch1-1", intent.getStringExtra("chapter_id"));
    }
}
