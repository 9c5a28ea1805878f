/*
 * Shows the signed-in user's classes from AccountManager in a RecyclerView and routes taps to the
 * class detail, contact or file pages. init() loads the list and builds a fresh ClassListAdapter.
 * It runs when the view is created and again when ClassJoinActivity, started for a result, returns
 * RESULT_OK.
 */
package site.teltevex.mx.stu.activity.clazz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import site.teltevex.mx.stu.R;
import site.teltevex.mx.stu.activity.base.BaseFragment;
import site.teltevex.mx.stu.manager.AccountManager;
import site.teltevex.mx.stu.model.ClassInfo;

/**
 * 我的班级列表页面
 */
@Deprecated
public class ClassListFragment extends BaseFragment {
    private static final String TAG = "ClassListFragment";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private List<ClassInfo> dataList;

    /**
     * Request code that ties the join page's result back to onActivityResult.
     */
    private static final int REQUEST_JOIN_CLASS = 101;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        init();
    }

    private void init() {
        initData();
        initRecyclerView();
    }

    /**
     * Read from AccountManager when the view is created and after a join.
     */
    private void initData() {
        dataList = AccountManager.getInstance().getClassInfoList();
    }

    private void initRecyclerView() {
        ClassListAdapter adapter = new ClassListAdapter();
        adapter.setDataList(dataList);
        adapter.setOnPositionClickListener((view, position) -> {
            // Looks up the entry in the list this fragment holds, which is the same list the
            // adapter was given.
            ClassInfo info = dataList.get(position);
            onItemClick(view, info);
        });
        recyclerView.setAdapter(adapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    private void onItemClick(View view, ClassInfo info) {
        // Dispatches by the id of the tapped view; a tap on the message view matches no case and
        // does nothing.
        switch (view.getId()) {
            case R.id.rl_main:
                // 班级详情
                showClassDetailActivity(info);
                break;
            case R.id.tv_class_contact:
                // 班级通讯录
                showClassContactActivity(info);
                break;
            case R.id.tv_class_file:
                // 班级文件
                showClassFileActivity(info);
                break;
        }
    }

    /**
     * Only logs; no page is opened for a tap on the row itself.
     */
    private void showClassDetailActivity(ClassInfo info) {
        Log.i(TAG, "showClassDetailActivity: ");
    }

    private void showClassFileActivity(ClassInfo info) {
        Log.i(TAG, "showClassFileActivity: ");

        Intent intent = new Intent(mContext, ClassFileActivity.class);
        // The target page receives just the class id, under the key class_id.
        intent.putExtra("class_id", info.getId());
        startActivity(intent);
    }

    private void showClassContactActivity(ClassInfo info) {
        Log.i(TAG, "showClassContactActivity: ");

        ClassContactActivity.start(mContext, info);
    }

    @OnClick(R.id.tv_join_class)
    void onClick_joinClass() {
        // 打开加入班级页面
        Intent intent = new Intent(mContext, ClassJoinActivity.class);
        startActivityForResult(intent, REQUEST_JOIN_CLASS);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Re-running init builds a new adapter from whatever list AccountManager now holds.
        // ClassJoinActivity returns RESULT_OK even when its list refresh failed, and in that case
        // the previous list is shown again.
        if (requestCode == REQUEST_JOIN_CLASS && resultCode == Activity.RESULT_OK) init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.class_list;
    }

}
