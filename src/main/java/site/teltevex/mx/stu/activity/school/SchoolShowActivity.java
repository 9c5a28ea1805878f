/*
 * Lists school live streams page by page and opens the player for a tapped one. onCreate connects
 * the adapter to dataList and the refresh gestures to queryData, then loads page 1. queryData
 * shows a loading dialog, and only on a successful reply updates mPageNum and calls
 * queryData_success to replace or extend the list.
 */
package site.teltevex.mx.stu.activity.school;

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
import site.teltevex.mx.stu.model.net.BaseResp;
import site.teltevex.mx.stu.model.net.PageResp;
import site.teltevex.mx.stu.model.net.SchoolLiveResp;
import site.teltevex.mx.stu.net.RetrofitQuery;

/**
 * School lives, loaded page by page: refresh reloads page 1, load-more appends the next page. A tap
 * plays the live's stream.
 */
public class SchoolShowActivity extends BaseActivity {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Shared by reference with the adapter, so it is changed in place and never reassigned.
     */
    private List<SchoolLiveResp> dataList;
    /**
     * True while a page request is pending; refresh or load-more gestures in that window are
     * dropped.
     */
    private boolean isQuerying;
    /**
     * Rows per page, sent with every query.
     */
    private final int pageSize = 10;
    private int mPageNum = 1;

    @OnClick(R.id.iv_back)
    void onClick_back() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.school_show;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        dataList = new ArrayList<>();
        SchoolShowAdapter adapter = new SchoolShowAdapter();
        adapter.setDataList(dataList);
        // The item is looked up in dataList by position at tap time, so the stream belongs to the
        // row now shown.
        adapter.setOnPositionClickListener((v, pos) -> SchoolLivePlayActivity.start(mContext, dataList.get(pos).getPlayStream()));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // Refresh always reloads page 1; load-more asks for the page after the last one that
        // loaded.
        refreshLayout.setOnRefreshListener(refreshLayout -> queryData(1));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> queryData(mPageNum + 1));
        mPageNum = 1;
        queryData(mPageNum);
    }

    private void queryData(int pageNo) {
        if (isQuerying) return;
        isQuerying = true;
        // Shown for every page load, including pull-to-refresh and load-more.
        showLoadingDialog();

        JSONObject param = new JSONObject();
        param.put("pageNo", pageNo);
        param.put("pageSize", pageSize);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), param.toJSONString());
        RetrofitQuery.getIRetrofit().school_liveList(requestBody).enqueue(new Callback<BaseResp<PageResp<SchoolLiveResp>>>() {
            @Override
            public void onResponse(Call<BaseResp<PageResp<SchoolLiveResp>>> call, Response<BaseResp<PageResp<SchoolLiveResp>>> response) {
                Log.i(TAG, "onResponse: ");
                isQuerying = false;
                if (refreshLayout == null) return; // the screen was left meanwhile
                hideLoadingDialog();
                BaseResp<PageResp<SchoolLiveResp>> resp = response.body();
                if (resp == null) {
                    showToast("网络不稳定, 请重试");
                } else if (!resp.success) {
                    showToast(resp.message);
                } else {
                    // Recorded only after success, so queryData_success sees the page that was
                    // just loaded and a failed load-more keeps the old number.
                    mPageNum = pageNo;
                    queryData_success(resp.getResult());
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onFailure(Call<BaseResp<PageResp<SchoolLiveResp>>> call, Throwable t) {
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

    private void queryData_success(PageResp<SchoolLiveResp> result) {
        // Load-more stays on only while pages remain: with getPages() at 1, the first page already
        // turns it off.
        refreshLayout.setEnableLoadMore(mPageNum < result.getPages());
        // Page 1 replaces the list; later pages are appended to it.
        if (mPageNum == 1) {
            dataList.clear();
        }
        dataList.addAll(result.getRecords());
        recyclerView.getAdapter().notifyDataSetChanged();
    }
}
