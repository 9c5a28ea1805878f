/*
 * Shows a paged list of books fetched from the server and opens a book when its row is tapped.
 * init wires the RecyclerView to the shared dataList, sets up pull-to-refresh and load-more, then
 * requests page 1. Each request posts a JSON body through Retrofit, and the callback wraps the
 * returned list in a PageResp and hands it to queryData_success. That method replaces the rows on
 * page 1, appends them on later pages, and then redraws the adapter. The isQuerying flag drops any
 * new request while one is still running.
 */
package site.teltevex.mx.stu.activity.book;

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
import site.teltevex.mx.stu.model.net.BaseListResp;
import site.teltevex.mx.stu.model.net.BookListResp;
import site.teltevex.mx.stu.model.net.PageResp;
import site.teltevex.mx.stu.net.RetrofitQuery;

public class BookListStudentActivity extends BaseActivity {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * This is the same list object given to the adapter, so it is changed in place with clear and
     * addAll and never reassigned; a new list would leave the adapter showing the old rows.
     */
    private List<BookListResp> dataList;
    private final int pageSize = 10;
    /**
     * Page numbers start at 1. Refresh resets the number to 1, and load-more increments it before
     * querying.
     */
    private int mPageNum = 1;
    /**
     * True while a request is in flight. Both Retrofit callbacks clear it, so a request that fails
     * does not block later ones.
     */
    private boolean isQuerying;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        initRecyclerView();
        initRefreshLayout();

        // Starting at page 1 makes queryData_success clear the list before adding the first
        // results.
        mPageNum = 1;
        queryData(mPageNum);
    }

    private void initRecyclerView() {
        dataList = new ArrayList<>();

        BookListStudentAdapter recyclerAdapter = new BookListStudentAdapter();
        recyclerAdapter.setDataList(dataList);
        // The adapter reports a position that indexes straight into dataList; this works because
        // the adapter holds the same list.
        recyclerAdapter.setOnPositionClickListener((v, pos) -> {
            BookListResp bookListBean = dataList.get(pos);
            onItemClick(bookListBean);
        });
        recyclerView.setAdapter(recyclerAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    private void onItemClick(BookListResp data) {
        String bookId = data.getId();
        String bookName = data.getName();
        Log.i(TAG, "onItemClick: bookId= " + bookId + ",bookName= " + bookName);
        BookContentActivity.start(mContext, bookId, 0, bookName);
    }

    private void initRefreshLayout() {
        // 刷新监听
        refreshLayout.setOnRefreshListener((refreshLayout) -> {
            mPageNum = 1;
            queryData(mPageNum);
        });

        //加载更多
        refreshLayout.setOnLoadMoreListener((refreshLayout) -> {
            // For example, after page 1 is shown, load-more requests page 2 and its records are
            // appended below the existing rows.
            mPageNum++;
            queryData(mPageNum);
        });
    }

    private void queryData(int pageNo) {
        // A refresh or load-more that starts while a request is still running is ignored here.
        if (isQuerying) {
            return;
        }
        isQuerying = true;

        JSONObject requestBody = new JSONObject();
        requestBody.put("pageNo", pageNo);
        requestBody.put("pageSize", pageSize);
        requestBody.put("type", 0);
        String jsonStr = requestBody.toJSONString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonStr);
        RetrofitQuery.getIRetrofit().book_getBookList2(body).enqueue(new Callback<BaseListResp<BookListResp>>() {
            @Override
            public void onResponse(Call<BaseListResp<BookListResp>> call, Response<BaseListResp<BookListResp>> response) {
                // The flag is cleared before the null check, so a response that arrives after the
                // screen has closed still releases it.
                isQuerying = false;
                if (refreshLayout == null) return; // the screen was left meanwhile
                BaseListResp<BookListResp> resp = response.body();
                // Retrofit gives a null body for non-2xx responses. Both spinners are stopped so
                // the layout does not stay in its loading state.
                if (resp == null) {
                    showToast("网络不稳定, 请重试");
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    return;
                }
                // A failure reported by the server shows the server's own message, and the
                // spinners are still stopped below.
                if (!resp.success) {
                    showToast(resp.message);
                } else {
                    List<BookListResp> records = resp.getResult();
                    // The server returns a plain list, so it is wrapped in a PageResp with only
                    // its records set before going to the shared success handler.
                    PageResp<BookListResp> pageResp = new PageResp<>();
                    pageResp.setRecords(records);
                    queryData_success(pageResp);
                }
                // Both finish calls run because one callback serves both refresh and load-more,
                // and either one may have started the request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onFailure(Call<BaseListResp<BookListResp>> call, Throwable t) {
                isQuerying = false;
                if (refreshLayout == null) return; // the screen was left meanwhile
                showToast("网络不稳定, 请重试");
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();

            }
        });
    }

    private void queryData_success(PageResp<BookListResp> result) {
        // Load-more stays on only while the current page is below the page count in the result.
        // For example, page 2 of 5 keeps it on, and page 5 of 5 turns it off.
        if (mPageNum < result.getPages()) {
            refreshLayout.setEnableLoadMore(true);
        } else {
            refreshLayout.setEnableLoadMore(false);
        }

        // Page 1 means a fresh load or a refresh, so the old rows are dropped before the new ones
        // are added.
        if (mPageNum == 1) {
            dataList.clear();
        }
        dataList.addAll(result.getRecords());

        // The views are null after unbinding, so the adapter is notified only while the
        // RecyclerView and its adapter still exist.
        if (recyclerView != null) {
            if (recyclerView.getAdapter() != null) {
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.book_list_student;
    }

    @OnClick(R.id.iv_back)
    void onClick_back() {
        Log.i(TAG, "onClick_back: ");
        finish();
    }
}
