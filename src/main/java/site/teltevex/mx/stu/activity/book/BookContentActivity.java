/*
 * Opens a book screen from a book id, type and name passed as intent extras, and hosts two
 * fragments in one container that the bottom radio buttons switch between. start builds the
 * intent, and onCreate runs init. init checks the id, takes the parent id of the account's first
 * class from AccountManager and shows the chapter fragment. Each fragment is created on first use
 * and added once; after that it is only hidden or shown, so its state survives switching. A failed
 * check or the back button finishes the activity.
 */
package site.teltevex.mx.stu.activity.book;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import java.util.List;

import site.teltevex.mx.stu.R;
import site.teltevex.mx.stu.activity.base.BaseActivity;
import site.teltevex.mx.stu.manager.AccountManager;
import site.teltevex.mx.stu.model.ClassInfo;

public class BookContentActivity extends BaseActivity {

    private static final String TAG = "BookContentActivity";
    private static final String PARAM_BOOK_ID = "book_id";
    private static final String PARAM_BOOK_TYPE = "book_type";
    private static final String PARAM_BOOK_NAME = "book_name";

    private String mBookId;
    private int    mBookType;
    private String mBookName;
    /**
     * Parent id of the first class in the account's class list; only the chapter fragment receives
     * it, and that fragment will not load without it.
     */
    private String mParentClassId;

    @BindView(R.id.tv_book_title)
    TextView tv_book_title;

    // *********************************************************************************************
    // Public Step 1
    //
    public static void start(Context context, String bookId, int bookType, String bookName) {
        Intent intent = new Intent(context, BookContentActivity.class);
        intent.putExtra(PARAM_BOOK_ID, bookId);
        intent.putExtra(PARAM_BOOK_TYPE, bookType);
        intent.putExtra(PARAM_BOOK_NAME, bookName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // init writes to tv_book_title, so it runs after super.onCreate, by which point the bound
        // views must be in place.
        super.onCreate(savedInstanceState);

        init();
    }

    // *********************************************************************************************
    // Action Row click back button
    //
    @OnClick(R.id.iv_back)
    void onClick_back() {
        Log.i(TAG, "onClick_back: ");

        // Back
        finish();
    }

    // *********************************************************************************************
    // Init page
    //
    private void init() {
        mBookId = getIntent().getStringExtra(PARAM_BOOK_ID);
        mBookType = getIntent().getIntExtra(PARAM_BOOK_TYPE, 0);
        mBookName = getIntent().getStringExtra(PARAM_BOOK_NAME);

        tv_book_title.setText(mBookName);

        // The title is already set at this point, but an empty or missing book id ends the screen;
        // the return keeps the class check and fragment setup off a finishing activity.
        if (TextUtils.isEmpty(mBookId)) {
            showToast("参数错误");

            // Finish
            finish();
            return;
        }

        // Check no class
        List<ClassInfo> classInfoList = AccountManager.getInstance().getClassInfoList();
        // Only the first class counts: with classes [A, B] the parent id comes from A. A null or
        // empty class list sends the user back. The first page is shown directly here, not through
        // the radio listener.
        if (classInfoList != null && !classInfoList.isEmpty()) {
            mParentClassId = classInfoList.get(0).getParentId();
            // Normal
            showChapterPage();
        } else {
            showToast("请先加入一个班级");

            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.book_content;
    }

    // *********************************************************************************************
    // Action click bottom radio group
    //
    @OnCheckedChanged({R.id.rb_chapter, R.id.rb_description})
    void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // When checking one radio unchecks the other, both buttons report here; ignoring the
        // unchecked event keeps each switch to one show call.
        if (!isChecked) {
            return;
        }

        int viewId = buttonView.getId();
        switch (viewId) {
            case R.id.rb_chapter:
                showChapterPage();
                break;
            case R.id.rb_description:
                showDescriptionPage();
                break;
            default:
                break;
        }
    }

    // *********************************************************************************************
    // Switch fragment
    //
    //  Chapter fragment 目录Fragment
    //
    BookContentChapterFragment chapterFragment;
    /**
     * Adds the chapter fragment under the tag "chapter" only on first use. It then hides every
     * added fragment and shows this one in a later transaction. The order matters because
     * hideAllFragments also hides the chapter fragment, so showing it first would be undone.
     */
    private void showChapterPage() {
        if (chapterFragment == null) {
            chapterFragment = BookContentChapterFragment.getInstance(mBookId, mBookType, mParentClassId);

            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fl_content, chapterFragment, "chapter").commit();
        }

        hideAllFragments();
        getSupportFragmentManager()
                .beginTransaction()
                .show(chapterFragment)
                .commit();
    }
    //  Description fragment 描述Fragment
    //
    BookContentDescriptionFragment descriptionFragment;
    private void showDescriptionPage() {
        if (descriptionFragment == null) {
            descriptionFragment = BookContentDescriptionFragment.getInstance(mBookId);

            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fl_content, descriptionFragment, "description").commit();
        }

        hideAllFragments();
        getSupportFragmentManager()
                .beginTransaction()
                .show(descriptionFragment)
                .commit();
    }
    //  Hide all fragments 各个页面的隐藏
    //
    private void hideAllFragments() {
        // Both hides go in one transaction; the null checks cover a fragment not yet created, e.g.
        // on first entry only the chapter fragment exists.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        if (chapterFragment != null) {
            transaction.hide(chapterFragment);
        }
        if (descriptionFragment != null) {
            transaction.hide(descriptionFragment);
        }

        transaction.commit();
    }

}
