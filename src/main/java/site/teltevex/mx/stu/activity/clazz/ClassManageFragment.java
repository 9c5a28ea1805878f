/*
 * Acts as the entry fragment of class management and picks which child screen fills
 * R.id.fl_class_content once its view exists. With no classes on the account it shows
 * ClassManageEmptyFragment; otherwise it shows a ClassManageDetailFragment for the first class in
 * the list. The choice is made each time onViewCreated runs, from AccountManager's list at that
 * moment. The empty fragment later replaces itself with the detail one after a successful join.
 */
package site.teltevex.mx.stu.activity.clazz;

import android.os.Bundle;
import android.view.View;

import java.util.List;

import site.teltevex.mx.stu.R;
import site.teltevex.mx.stu.activity.base.BaseFragment;
import site.teltevex.mx.stu.manager.AccountManager;
import site.teltevex.mx.stu.model.ClassInfo;

/**
 * 班级管理
 *      (入口)
 */
public class ClassManageFragment extends BaseFragment {
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }
    
    private void init(){
        List<ClassInfo> classInfoList = AccountManager.getInstance().getClassInfoList();
        // A null list and an empty one are treated alike, so an account with zero classes always
        // gets the empty screen.
        if (classInfoList == null || classInfoList.isEmpty()){
            // 显示没有班级的空界面
            showEmptyFragment();
        }else {
            // 显示有班级的详情界面
            showDetailFragment();
        }
    }
    
    // +==============+
    // | fragment切换 |
    // +==============+
    private void showEmptyFragment(){
        ClassManageEmptyFragment fragment = new ClassManageEmptyFragment();
        getFragmentManager().beginTransaction()
                .replace(R.id.fl_class_content, fragment, "empty")
                .commit();
    }
    
    private void showDetailFragment(){
        List<ClassInfo> classInfoList = AccountManager.getInstance().getClassInfoList();
        ClassInfo classInfo = null;
        // Only init calls this, after finding the list non-empty, so classInfo becomes element 0;
        // with two classes, for example, only the first is shown here.
        if (classInfoList != null && classInfoList.size() > 0){
            classInfo = classInfoList.get(0);
        }
        ClassManageDetailFragment fragment = ClassManageDetailFragment.getInstance(classInfo);
        getFragmentManager().beginTransaction()
                .replace(R.id.fl_class_content, fragment, "detail")
                .commit();
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.class_manage;
    }
}
