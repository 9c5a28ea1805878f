/*
 * Shows the study tab's course list, fetched page by page as a JSON body of pageNo and a fixed
 * pageSize of 10 through RetrofitQuery's course_getCourseList. onViewCreated wires pull-to-refresh
 * to page 1 and load-more to the page after mPageNum, then loads page 1. queryData lets one
 * request run at a time through isQuerying, and only a successful reply moves mPageNum before
 * queryData_success merges the records. The adapter holds the same dataList, so the merge is
 * followed by notifyDataSetChanged, and a tap on a row opens BookDetailActivity for that row's
 * course id.
 */
package site.teltevex.mx.stu.activity.study;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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
import site.teltevex.mx.stu.activity.base.BaseFragment;
import site.teltevex.mx.stu.activity.book.BookDetailActivity;
import site.teltevex.mx.stu.model.net.BaseResp;
import site.teltevex.mx.stu.model.net.LessonDataResp;
import site.teltevex.mx.stu.model.net.PageResp;
import site.teltevex.mx.stu.net.RetrofitQuery;

/**
 * Lessons of the study tab, loaded page by page: refresh reloads page 1, load-more appends the next
 * page. A tap opens the lesson's detail.
 */
public class LessonFragment extends BaseFragment {
    private static final String TAG = "LessonFragment";

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * The same list instance is handed to the adapter, so it is changed in place and never
     * reassigned, or the adapter would keep showing the old list.
     */
    private List<LessonDataResp> dataList;
    /**
     * Set when a request is sent and cleared first thing in both callbacks, before the view check,
     * so a reply that arrives after the view is gone still lets later queries run.
     */
    private boolean isQuerying;
    private final int pageSize = 10;
    /**
     * Last page loaded with success. A failed request leaves it alone, so if page 2 is shown and
     * page 3 fails, the next load-more asks for page 3 again.
     */
    private int mPageNum = 1;

    @Override
    public int getLayoutId() {
        return R.layout.study_lesson;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView();
        refreshLayout.setOnRefreshListener(refreshLayout -> queryData(1));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> queryData(mPageNum + 1));
        // onViewCreated can run again on the same fragment when its view is rebuilt;
        // initRecyclerView makes a fresh list, so the page count restarts with it.
        mPageNum = 1;
        queryData(mPageNum);
    }

    private void initRecyclerView() {
        dataList = new ArrayList<>();
        LessonDataAdapter adapter = new LessonDataAdapter();
        adapter.setDataList(dataList);
        // pos indexes dataList directly, which matches the rows because the adapter shows this
        // very list.
        adapter.setOnPositionClickListener((v, pos) -> BookDetailActivity.start(mContext, dataList.get(pos).getCourseId()));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    private void queryData(int pageNo) {
        // A refresh or load-more started while a request is pending is dropped; the pending reply
        // still ends both indicators, because each callback finishes refresh and load-more alike.
        if (isQuerying) return;
        isQuerying = true;

        JSONObject param = new JSONObject();
        param.put("pageNo", pageNo);
        param.put("pageSize", pageSize);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), param.toJSONString());
        RetrofitQuery.getIRetrofit().course_getCourseList(requestBody).enqueue(new Callback<BaseResp<PageResp<LessonDataResp>>>() {
            @Override
            public void onResponse(Call<BaseResp<PageResp<LessonDataResp>>> call, Response<BaseResp<PageResp<LessonDataResp>>> response) {
                Log.i(TAG, "onResponse: ");
                isQuerying = false;
                if (refreshLayout == null) return;  // view already destroyed
                BaseResp<PageResp<LessonDataResp>> resp = response.body();
                if (resp == null) {
                    showToast("网络不稳定, 请重试");
                } else if (!resp.success) {
                    showToast(resp.message);
                } else {
                    // Set before queryData_success, which reads mPageNum to decide whether to
                    // clear the list and whether more pages remain.
                    mPageNum = pageNo;
                    queryData_success(resp.getResult());
                }
                // The callback does not know which gesture started the request, so it ends both
                // indicators.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onFailure(Call<BaseResp<PageResp<LessonDataResp>>> call, Throwable t) {
                Log.i(TAG, "onFailure: ");
                isQuerying = false;
                if (refreshLayout == null) return;
                showToast("网络不稳定, 请重试");
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    private void queryData_success(PageResp<LessonDataResp> result) {
        // Example: with 3 pages, page 2 leaves load-more on and page 3 turns it off.
        refreshLayout.setEnableLoadMore(mPageNum < result.getPages());
        // Page 1 replaces the list, so a refresh does not duplicate rows; later pages append.
        if (mPageNum == 1) {
            dataList.clear();
        }
        dataList.addAll(result.getRecords());
        recyclerView.getAdapter().notifyDataSetChanged();
    }
}
