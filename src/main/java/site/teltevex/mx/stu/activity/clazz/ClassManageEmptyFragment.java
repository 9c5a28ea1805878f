/*
 * Shows the screen for an account with no class and lets the user join one. Tapping the join view
 * opens ClassJoinActivity for a result. When that returns RESULT_OK, this fragment swaps itself
 * out of R.id.fl_class_content for a ClassManageDetailFragment built from the first class
 * AccountManager then holds.
 */
package site.teltevex.mx.stu.activity.clazz;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;

import butterknife.OnClick;

import java.util.List;

import site.teltevex.mx.stu.R;
import site.teltevex.mx.stu.activity.base.BaseFragment;
import site.teltevex.mx.stu.manager.AccountManager;
import site.teltevex.mx.stu.model.ClassInfo;

/**
 * 班级管理 - 空
 *      (没有班级)
 */
public class ClassManageEmptyFragment extends BaseFragment {
    /**
     * Ties the result seen in onActivityResult back to the join screen launched here; results with
     * any other code, or a join that does not return RESULT_OK, leave this screen as it is.
     */
    private static final int REQUEST_JOIN_CLASS = 101;
    
    @OnClick(R.id.tv_join_class)
    void onClick_joinClass(){
        Intent intent = new Intent(mContext, ClassJoinActivity.class);
        startActivityForResult(intent, REQUEST_JOIN_CLASS);
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_JOIN_CLASS){
            if (resultCode == Activity.RESULT_OK){
                showDetailFragment();
            }
        }
    }
    
    // +==============+
    // | fragment切换 |
    // +==============+
    private void showDetailFragment(){
        // The list is read at this point rather than kept from earlier, so it holds whatever
        // AccountManager has after the join returned; if it is null or empty, classInfo stays null
        // and is passed on as null.
        List<ClassInfo> classInfoList = AccountManager.getInstance().getClassInfoList();
        ClassInfo classInfo = null;
        if (classInfoList != null && classInfoList.size() > 0){
            classInfo = classInfoList.get(0);
        }
        ClassManageDetailFragment fragment = ClassManageDetailFragment.getInstance(classInfo);
        // Replacing the content of fl_class_content under the tag "detail" takes this empty
        // fragment out of that container.
        getFragmentManager().beginTransaction()
                .replace(R.id.fl_class_content, fragment, "detail")
                .commit();
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.class_manage_empty;
    }
}
