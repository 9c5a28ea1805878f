/*
 * Lists books fetched from the server, with pull-to-refresh and load-more, and opens a book's
 * content screen when a row is tapped. init wires the adapter and the refresh listeners, then
 * loads page 1. queryData posts page number, page size 10 and a type of 3. A successful reply
 * arrives as a plain list; it is wrapped in a PageResp and passed to queryData_success to update
 * the list. The isQuerying flag keeps only one request in flight.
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

/*家长-科普读物列表*/
public class BookListParentActivity extends BaseActivity {

    /**
     * Bound to iv_back by the view binding; a tap finishes this activity.
     */
    @OnClick(R.id.iv_back)
    void onClick_back() {
        Log.i(TAG, "onClick_back: ");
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
        mPageNum = 1;
        queryData(mPageNum);
    }

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private List<BookListResp> dataList;

    private void initRecyclerView() {
        dataList = new ArrayList<>();
        BookListParentAdapter adapter = new BookListParentAdapter();
        adapter.setDataList(dataList);
        // The click hands back a row position, which indexes dataList, the same list the adapter
        // renders.
        adapter.setOnPositionClickListener((view, position) -> onItemClick(dataList.get(position)));

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    private void onItemClick(BookListResp item) {
        String bookId = item.getId();
        String bookName = item.getName();
        Log.i(TAG, "onItemClick: bookId= "+bookId+",bookName= "+bookName);
        // Opens the book with its id and name, passing the same type value 3 that the list query
        // sends.
        BookContentActivity.start(mContext, bookId,3, bookName);
    }

    private final int pageSize = 10;    //每页数据数量
    private int mPageNum = 1;    //第几页数据

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Refresh resets to page 1, and queryData_success clears the list for that page.
            mPageNum = 1;
            queryData(mPageNum);
        });

        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page counter advances before the request is made; for example, after page 1 a
            // load-more asks for page 2.
            mPageNum++;
            queryData(mPageNum);
        });
    }

    //加载条目
    private boolean isQuerying;

    private void queryData(int pageNo) {
        // A second request while one is running is ignored, not queued; both callbacks clear the
        // flag.
        if (isQuerying) {
            return;
        }
        isQuerying = true;
        //参数准备
        JSONObject object = new JSONObject();
        object.put("pageNo", pageNo);
        object.put("pageSize", pageSize);
        object.put("type", 3);
        String strParam = object.toJSONString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), strParam);
        //网络请求
        Call<BaseListResp<BookListResp>> call = RetrofitQuery.getIRetrofit().book_getBookList2(requestBody);
        call.enqueue(new Callback<BaseListResp<BookListResp>>() {
            @Override
            public void onResponse(Call<BaseListResp<BookListResp>> call, Response<BaseListResp<BookListResp>> response) {
                isQuerying = false;
                if (refreshLayout == null) return; // the screen was left meanwhile
                BaseListResp<BookListResp> baseResp = response.body();
                // A null body comes from a non-2xx HTTP status; both finish calls run because the
                // callback doesn't track which gesture started the request.
                if (baseResp == null) {
                    showToast("网络不稳定, 请重试");
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    return;
                }
                if (!baseResp.success) {
                    showToast(baseResp.message);
                } else {    //请求成功
                    List<BookListResp> result = baseResp.getResult();
                    // The list reply carries no paging data, so it is wrapped with only the
                    // records filled in, to match queryData_success's parameter type.
                    PageResp<BookListResp> pageResp = new PageResp<>();
                    pageResp.setRecords(result);
                    queryData_success(pageResp);
                }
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

    private void queryData_success(PageResp<BookListResp> pageResp) {
        //1.判断下一页是否可加载
        if (mPageNum < pageResp.getPages()) {
            refreshLayout.setEnableLoadMore(true);
        } else {
            refreshLayout.setEnableLoadMore(false);
        }
        //2.读物列表
        if (mPageNum == 1) {    //第一页
            dataList.clear();
        }
        dataList.addAll(pageResp.getRecords());
        //更新数据展示
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.book_list_parent;
    }
}
