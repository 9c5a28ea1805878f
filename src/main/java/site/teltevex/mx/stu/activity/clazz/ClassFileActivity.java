/*
 * Shows the files of one class, page by page. onCreate reads class_id, attaches an adapter over
 * dataList and loads page 1. Pull-to-refresh asks for page 1 and load-more asks for mPageNum + 1.
 * mPageNum changes only when a page succeeds, so a failed load-more asks for the same page again
 * next time. Page 1 replaces the list, later pages are appended, and load-more is switched off
 * once the last reported page has been loaded.
 */
package site.teltevex.mx.stu.activity.clazz;

import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import site.teltevex.mx.stu.R;
import site.teltevex.mx.stu.activity.base.BaseActivity;
import site.teltevex.mx.stu.model.net.BaseResp;
import site.teltevex.mx.stu.model.net.ClassFileResp;
import site.teltevex.mx.stu.model.net.PageResp;
import site.teltevex.mx.stu.net.RetrofitQuery;

/**
 * 班级文件: the files of the class in extra "class_id", page by page; a tap opens ClassFileOperateActivity.
 */
public class ClassFileActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;

    private String mClassId;
    private final List<ClassFileResp> dataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);

        mClassId = getIntent().getStringExtra("class_id");
        // Only a missing extra is rejected; an empty string is sent to the server as it is.
        if (mClassId == null) {
            showToast("参数错误");
            finish();
            return;
        }

        ClassFileAdapter adapter = new ClassFileAdapter();
        adapter.setDataList(dataList);
        adapter.setOnPositionClickListener((v, pos) -> ClassFileOperateActivity.start(mContext, dataList.get(pos)));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        refreshLayout.setOnRefreshListener(layout -> queryData(1));
        // mPageNum is read when the gesture fires: after page 2 has loaded, this asks for page 3.
        refreshLayout.setOnLoadMoreListener(layout -> queryData(mPageNum + 1));

        mPageNum = 1;
        queryData(mPageNum);
    }

    private boolean isQuerying;
    private final int pageSize = 10;
    /**
     * Initialised at construction, so its value of 1 is already set before onCreate runs, even
     * though the field is declared below it.
     */
    private int mPageNum = 1;

    private void queryData(int page) {
        // A refresh or load-more that starts while another request is pending is dropped.
        if (isQuerying) {
            return;
        }
        isQuerying = true;
        showLoadingDialog();

        JSONObject param = new JSONObject();
        param.put("departId", mClassId);
        // Pages are 1-based and 10 rows long, sent as pageNo and pageSize together with the class
        // id as departId.
        param.put("pageNo", page);
        param.put("pageSize", pageSize);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), param.toJSONString());

        Call<BaseResp<PageResp<ClassFileResp>>> call = RetrofitQuery.getIRetrofit().class_getFileList(requestBody);
        call.enqueue(new Callback<BaseResp<PageResp<ClassFileResp>>>() {
            @Override
            public void onResponse(Call<BaseResp<PageResp<ClassFileResp>>> call, Response<BaseResp<PageResp<ClassFileResp>>> response) {
                Log.i(TAG, "onResponse: ");
                isQuerying = false;
                hideLoadingDialog();
                BaseResp<PageResp<ClassFileResp>> resp = response.body();
                if (resp == null) {
                    showToast("网络不稳定, 请重试");
                } else if (!resp.success) {
                    showToast(resp.message);
                } else {
                    // The page number is committed only after a successful reply.
                    mPageNum = page;
                    queryData_success(resp.getResult());
                }
                // Both finish calls run whichever gesture started the request, so the active
                // indicator always stops.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onFailure(Call<BaseResp<PageResp<ClassFileResp>>> call, Throwable t) {
                Log.i(TAG, "onFailure: ");
                isQuerying = false;
                hideLoadingDialog();
                showToast("网络不稳定, 请重试");
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    private void queryData_success(PageResp<ClassFileResp> result) {
        // With 3 pages reported, load-more stays on after pages 1 and 2 and turns off after page
        // 3. With 0 pages (no files), 1 < 0 is false, so it is off from the start.
        refreshLayout.setEnableLoadMore(mPageNum < result.getPages());
        // Page 1 means a first load or a refresh, so it replaces the list; any later page is
        // appended.
        if (mPageNum == 1) {
            dataList.clear();
        }
        dataList.addAll(result.getRecords());
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.class_file;
    }
}
