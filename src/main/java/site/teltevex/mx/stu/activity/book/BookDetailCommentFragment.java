/*
 * Shows the comment list for one chapter id, with pull-to-refresh and paged load-more. getInstance
 * stores the id in the arguments, and onViewCreated reads it back. If the id is present, it wires
 * the list and the refresh layout and requests page 1. queryData posts a JSON body of page number,
 * page size 10 and chapter id; on success it records the page and passes the result to
 * queryData_success, which updates the count, the list and whether more pages can load. A single
 * isQuerying flag allows only one request in flight.
 */
package site.teltevex.mx.stu.activity.book;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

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
import site.teltevex.mx.stu.model.net.BaseResp;
import site.teltevex.mx.stu.model.net.CommentResp;
import site.teltevex.mx.stu.model.net.PageResp;
import site.teltevex.mx.stu.net.RetrofitQuery;

public class BookDetailCommentFragment extends BaseFragment {
    private static final String TAG = "BookDetailCommentFragme";
    private static final String PARAM_CHAPTER_ID = "chapter_id";    //章节id

    private String mChapterId; //章节id


    /**
     * The chapter id travels in the arguments Bundle, so it is still there when the framework
     * recreates the fragment.
     */
    public static BookDetailCommentFragment getInstance(String chapterId) {
        BookDetailCommentFragment fragment = new BookDetailCommentFragment();
        //实例化参数保存
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_CHAPTER_ID, chapterId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();

    }

    private void init() {
        //参数检查
        Bundle arguments = getArguments();
        if (arguments != null) {
            mChapterId = arguments.getString(PARAM_CHAPTER_ID);
        }
        // Without an id no views or listeners are set up and nothing is requested, so the screen
        // stays empty after the toast.
        if (mChapterId == null) {
            showToast("参数错误");
            return;
        }
        initView();
    }

    /////////////////////////view/////////
    @BindView(R.id.tv_comment_count)
    TextView tv_comment_count;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private void initView() {
        initRecyclerView();
        initRefreshLayout();
        mPageNum = 1;
        queryData(mPageNum);
    }

    /**
     * The list handed to the adapter; it is cleared and refilled in place, then the adapter is
     * notified.
     */
    private List<CommentResp> dataList;

    private void initRecyclerView() {
        dataList = new ArrayList<>();
        BookDetailCommentAdapter adapter = new BookDetailCommentAdapter();
        adapter.setDataList(dataList);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

    }

    private final int pageSize = 10;    //每页数据数量
    private int mPageNum = 1;    //第几页数据

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            queryData(1);
        });

        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // mPageNum is read again in queryData_success; the reply sets it to the page it
            // carries, so a failed or dropped request leaves it on the last page shown.
            queryData(mPageNum + 1);
        });
    }

    //加载条目
    private boolean isQuerying;

    private void queryData(int pageNo) {
        // While a request is running, any new call, such as a refresh during load-more, is dropped
        // rather than queued; both callbacks reset the flag.
        if (isQuerying) {
            return;
        }
        isQuerying = true;
        //参数准备
        JSONObject object = new JSONObject();
        object.put("pageNo", pageNo);
        object.put("pageSize", pageSize);
        object.put("chapterId", mChapterId);
        String strParam = object.toJSONString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), strParam);
        //网络请求
        Call<BaseResp<PageResp<CommentResp>>> call = RetrofitQuery.getIRetrofit().book_getCommentList(requestBody);
        call.enqueue(new Callback<BaseResp<PageResp<CommentResp>>>() {
            @Override
            public void onResponse(Call<BaseResp<PageResp<CommentResp>>> call, Response<BaseResp<PageResp<CommentResp>>> response) {
                isQuerying = false;
                if (refreshLayout == null) return; // the screen was left meanwhile
                BaseResp<PageResp<CommentResp>> baseResp = response.body();
                // Retrofit gives a null body for a non-2xx HTTP status; both finish calls run
                // because the callback can't tell whether a pull-down or a load-more started the
                // request.
                if (baseResp == null) {
                    showToast("网络不稳定, 请重试");
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    return;
                }
                if (!baseResp.success) {
                    showToast(baseResp.message);
                } else {    //请求成功
                    PageResp<CommentResp> pageResp = baseResp.getResult();
                    // The page number is stored only once the server answers successfully, so
                    // queryData_success judges clearing and load-more against the page just
                    // received.
                    mPageNum = pageNo;
                    queryData_success(pageResp);
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onFailure(Call<BaseResp<PageResp<CommentResp>>> call, Throwable t) {
                isQuerying = false;
                if (refreshLayout == null) return; // the screen was left meanwhile
                showToast("网络不稳定, 请重试");
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    private void queryData_success(PageResp<CommentResp> pageResp) {
        //1.判断下一页是否可加载
        if (mPageNum < pageResp.getPages()) {
            refreshLayout.setEnableLoadMore(true);
        } else {
            refreshLayout.setEnableLoadMore(false);
        }
        //2.评论数量
        tv_comment_count.setText(String.valueOf(pageResp.getTotal()));
        //3.评论列表
        if (mPageNum == 1) {    //第一页
            dataList.clear();
        }
        dataList.addAll(pageResp.getRecords());
        //更新数据展示
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /////////////////////////////公共功能//////////////////////////////


    public void refresh() {
        // autoRefresh fires the refresh listener, which reloads page 1; refreshLayout must already
        // be bound, so call this only after the view is created.
        refreshLayout.autoRefresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.book_detail_comment;
    }
}
