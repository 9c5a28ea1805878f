/*
 * Lists the user's collected lessons in a paged RecyclerView with pull-to-refresh and load-more.
 * queryData posts pageNo and pageSize, and on success stores the requested page in mPageNum before
 * calling queryData_success. That method clears the list only for page 1, appends the records and
 * enables load-more while the page is below the total page count. Refresh asks for page 1 and
 * load-more for mPageNum + 1, and both share one isQuerying flag. Tapping a row opens
 * BookDetailActivity for that lesson's course id.
 */
package site.teltevex.mx.stu.activity.collect;

import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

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
import site.teltevex.mx.stu.activity.book.BookDetailActivity;
import site.teltevex.mx.stu.activity.study.LessonDataAdapter;
import site.teltevex.mx.stu.model.net.BaseResp;
import site.teltevex.mx.stu.model.net.LessonDataResp;
import site.teltevex.mx.stu.model.net.PageResp;
import site.teltevex.mx.stu.net.RetrofitQuery;

public class CollectionActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Backing list handed to the adapter in initRecyclerView; queryData_success changes it in
     * place and then notifies the adapter rather than replacing it.
     */
    List<LessonDataResp> dataList;

    @OnClick(R.id.iv_back)
    void onClick_back() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        initRecyclerView();
        initRefreshLayout();
        // queryData_success reads mPageNum, which the reply sets to the page it carries.
        mPageNum = 1;
        queryData(mPageNum);
    }

    private void initRecyclerView() {
        dataList = new ArrayList<>();
        LessonDataAdapter adapter = new LessonDataAdapter();
        adapter.setDataList(dataList);
        // The clicked position is looked up in dataList, the same list object given to the
        // adapter.
        adapter.setOnPositionClickListener((v, pos) -> onItemClick(dataList.get(pos)));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    private void onItemClick(LessonDataResp data) {
        String courseId = data.getCourseId();
        BookDetailActivity.start(mContext, courseId);
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Page 1 makes queryData_success clear the list before adding.
            queryData(1);
        });
        // Asks for the page after the last one loaded; after pages 1 and 2, for example, it
        // requests page 3, and mPageNum only moves to 3 if that reply succeeds.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> queryData(mPageNum + 1));
    }

    private boolean isQuerying;
    /**
     * Fixed page size sent with every request, whatever the gesture.
     */
    private final int pageSize = 10;
    private int mPageNum = 1;

    private void queryData(int page) {
        // Only one page request runs at a time; a refresh or load-more gesture while one is
        // pending sends nothing.
        if (isQuerying) {
            return;
        }
        isQuerying = true;
        showLoadingDialog();

        JSONObject param = new JSONObject();
        param.put("pageNo", page);
        param.put("pageSize", pageSize);
        String json = param.toJSONString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);

        Call<BaseResp<PageResp<LessonDataResp>>> call = RetrofitQuery.getIRetrofit().course_getCollectList(requestBody);
        call.enqueue(new Callback<BaseResp<PageResp<LessonDataResp>>>() {
            @Override
            public void onResponse(Call<BaseResp<PageResp<LessonDataResp>>> call, Response<BaseResp<PageResp<LessonDataResp>>> response) {
                Log.i(TAG, "onResponse: ");
                isQuerying = false;
                if (refreshLayout == null) return; // the screen was left meanwhile
                hideLoadingDialog();
                BaseResp<PageResp<LessonDataResp>> resp = response.body();
                if (resp == null) {
                    showToast("网络不稳定, 请重试");
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    return;
                }
                if (!resp.success) {
                    showToast(resp.message);
                } else {
                    // mPageNum changes only on success, so after a failed load-more the next
                    // attempt asks for the same page again.
                    mPageNum = page;
                    queryData_success(resp.getResult());
                }
                // Both indicators are stopped whichever gesture started the request, since one
                // callback serves refresh and load-more alike.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onFailure(Call<BaseResp<PageResp<LessonDataResp>>> call, Throwable t) {
                Log.i(TAG, "onFailure: ");
                isQuerying = false;
                if (refreshLayout == null) return; // the screen was left meanwhile
                hideLoadingDialog();
                showToast("网络不稳定, 请重试");
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    private void queryData_success(PageResp<LessonDataResp> result) {
        // With 3 pages in total, for example, pages 1 and 2 keep load-more on and page 3 turns it
        // off; a reply reporting 0 pages also turns it off.
        if (mPageNum < result.getPages()) {
            refreshLayout.setEnableLoadMore(true);
        } else {
            refreshLayout.setEnableLoadMore(false);
        }
        // Page 1 replaces the list, so a refresh does not duplicate rows already shown; every
        // later page is appended.
        if (mPageNum == 1) {
            dataList.clear();
        }
        dataList.addAll(result.getRecords());
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.collection_main;
    }
}
