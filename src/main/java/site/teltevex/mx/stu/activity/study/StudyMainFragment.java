/*
 * Builds the study home screen. When the view is created it places a LessonFragment in the
 * fl_lesson container, unless one is already there. Four labels each open a separate screen:
 * student books, live lessons, parent books and a live meeting. The generated binding class wires
 * these labels to the click methods.
 */
package site.teltevex.mx.stu.activity.study;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import site.teltevex.mx.stu.R;
import site.teltevex.mx.stu.activity.base.BaseFragment;
import site.teltevex.mx.stu.activity.book.BookListParentActivity;
import site.teltevex.mx.stu.activity.book.BookListStudentActivity;
import site.teltevex.mx.stu.activity.live.LiveMeetingActivity;

public class StudyMainFragment extends BaseFragment {
    private static final String TAG = "StudyMainFragment";

    @BindView(R.id.tv_title)
    TextView tv_title;

    @Override
    public int getLayoutId() {
        return R.layout.study_main;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();

    }


    private void init() {
        initLessonFragment();

    }

    private void initLessonFragment() {
        // The list is this fragment's child; a view created again finds it already there.
        if (getChildFragmentManager().findFragmentById(R.id.fl_lesson) != null) return;
        LessonFragment recordFragment = new LessonFragment();
        // commit() only schedules the add, so the child fragment appears after this transaction
        // runs, not at once.
        getChildFragmentManager().beginTransaction().add(R.id.fl_lesson, recordFragment).commit();
    }

    @OnClick(R.id.tv_record_lesson)
    void onClick_studentLesson() {
        startActivity(new Intent(mContext, BookListStudentActivity.class));
    }

    @OnClick(R.id.tv_live_lesson)
    void onClick_liveLesson() {
        // Opens the live lesson screen, which lives in this package.
        Intent intent = new Intent(mContext, StudyLiveActivity.class);
        startActivity(intent);
    }


    @OnClick(R.id.tv_parent_lesson)
    void onClick_parentLesson() {
        startActivity(new Intent(mContext, BookListParentActivity.class));
    }

    @OnClick(R.id.tv_live_meeting)
    void onClick_liveMeeting() {
        Log.i(TAG, "onClick_liveMeeting: ");
        startActivity(new Intent(mContext, LiveMeetingActivity.class));
    }


}
