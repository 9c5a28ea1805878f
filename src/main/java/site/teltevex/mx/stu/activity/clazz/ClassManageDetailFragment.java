/*
 * Displays one class's name, number and teacher and student counts, and opens the schedule,
 * day-off, contact list and class file pages. getInstance packs the ClassInfo into the fragment
 * arguments, and init() reads it back once the view exists and fills the labels. The fragment must
 * be created through getInstance for the labels and the class-bound actions to work.
 */
package site.teltevex.mx.stu.activity.clazz;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import site.teltevex.mx.stu.R;
import site.teltevex.mx.stu.activity.base.BaseFragment;
import site.teltevex.mx.stu.activity.dayoff.DayOffActivity;
import site.teltevex.mx.stu.model.ClassInfo;

/**
 * 班级管理
 */
public class ClassManageDetailFragment extends BaseFragment {
    private static final String TAG = "ClassDetailActivity";

    private static final String PARAM_CLASS_INFO = "class_info";

    @BindView(R.id.tv_class_name)
    TextView tv_class_name;
    @BindView(R.id.tv_class_number)
    TextView tv_class_number;
    @BindView(R.id.tv_teacher_count)
    TextView tv_teacher_count;
    @BindView(R.id.tv_student_count)
    TextView tv_student_count;

    private ClassInfo mClassInfo;

    /**
     * Passes ClassInfo as a Parcelable argument, so it comes back with the arguments when the
     * fragment is recreated.
     */
    public static ClassManageDetailFragment getInstance(ClassInfo classInfo) {
        ClassManageDetailFragment fragment = new ClassManageDetailFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable(PARAM_CLASS_INFO, classInfo);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        init();
    }

    private void init() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mClassInfo = bundle.getParcelable(PARAM_CLASS_INFO);
        }
        // Missing arguments and a missing entry both end here; the labels keep their layout text
        // and mClassInfo stays null.
        if (mClassInfo == null) {
            showToast("参数错误");
            return;
        }

        init_layout();
    }

    private void init_layout() {
        tv_class_name.setText(mClassInfo.getDepartName());
        tv_class_number.setText("班级号: " + mClassInfo.getClassNum());
        // Each count sits between a prefix and a unit suffix; for example, a teacher count of 3
        // gives the teacher prefix, then 3, then the person unit.
        tv_teacher_count.setText("教师: " + mClassInfo.getTeacherCount() + "人");
        tv_student_count.setText("学生: " + mClassInfo.getStudentCount() + "人");
    }

    /**
     * This and the handlers below read mClassInfo, which init() sets; without it they do nothing.
     */
    @OnClick(R.id.tv_schedule)
    void onClick_schedule() {
        // 班级课表
        if (mClassInfo == null) return;
        ClassScheduleActivity.start(mContext, mClassInfo.getId());
    }

    @OnClick(R.id.tv_day_off)
    void onClick_dayOff() {
        // 打开放假安排页面
        Intent intent = new Intent(mContext, DayOffActivity.class);
        // Needs no class data, so this page opens even when init() found no ClassInfo.
        startActivity(intent);

    }

    @OnClick(R.id.tv_contact_list)
    void onClick_contactList() {
        // 打开班级通讯录
        if (mClassInfo == null) return;
        ClassContactActivity.start(mContext, mClassInfo);

    }

    @OnClick(R.id.tv_class_file)
    void onClick_classFile() {
        // 班级文件
        Log.i(TAG, "showClassFileActivity: ");
        if (mClassInfo == null) return;

        Intent intent = new Intent(mContext, ClassFileActivity.class);
        // Uses the same class_id extra that ClassListFragment uses to open this page.
        intent.putExtra("class_id", mClassInfo.getId());
        startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.class_manage_detail;
    }
}
