/*
 * Loads the chapter tree of one book page by page and shows it in a refreshable list. getInstance
 * packs the book id, type and parent class id into arguments. onViewCreated reads them and, if
 * both ids are present, sets up the list and requests page 1. Pull-to-refresh asks for page 1 and
 * load-more for the page after the last one loaded, while a flag lets only one request run at a
 * time. Tapping a chapter toggles its sub-list; tapping a sub-chapter opens BookDetailActivity.
 */
package site.teltevex.mx.stu.activity.book;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import site.teltevex.mx.stu.model.net.ChapterResp;
import site.teltevex.mx.stu.model.net.PageResp;
import site.teltevex.mx.stu.net.RetrofitQuery;

public class BookContentChapterFragment extends BaseFragment {

    private static final String TAG = "BookContentChapterFragm";
    private static final String PARAM_BOOK_ID = "book_id";
    private static final String PARAM_BOOK_TYPE = "book_type";
    private static final String PARAM_PARENT_CLASS_ID = "parent_class_id";

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private String mBookId;
    private int mBookType;
    private String mParentClassId;

    private final int pageSize = 10;
    /**
     * Last page that loaded successfully, not the page being requested; only a successful response
     * changes it.
     */
    private int mPageNum = 1;
    /**
     * True while a request is in flight; both callbacks reset it, so a failure does not block
     * later requests.
     */
    private boolean isQuerying;

    private List<ChapterResp> dataList;

    // *********************************************************************************************
    // Public getInstance
    //
    public static BookContentChapterFragment getInstance(String bookId, int bookType, String parentClassId) {
        BookContentChapterFragment fragment = new BookContentChapterFragment();

        Bundle args = new Bundle();
        args.putString(PARAM_BOOK_ID, bookId);
        args.putInt(PARAM_BOOK_TYPE, bookType);
        args.putString(PARAM_PARENT_CLASS_ID, parentClassId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.book_content_chapter;
    }

    // *********************************************************************************************
    // Init page
    //
    private void init() {
        Bundle args = getArguments();
        if (args != null) {
            mBookId = args.getString(PARAM_BOOK_ID);
            mBookType = args.getInt(PARAM_BOOK_TYPE);
            mParentClassId = args.getString(PARAM_PARENT_CLASS_ID);
        }
        // Both ids go into the request body; without them neither the list nor the refresh
        // handlers are set up, so the page stays empty.
        if (TextUtils.isEmpty(mBookId) || TextUtils.isEmpty(mParentClassId)) {
            showToast("参数错误");
            return;
        }

        initView();
    }

    // *********************************************************************************************
    // Init view
    //
    private void initView() {
        initRecyclerView();

        initRefreshLayout();

        // Query first data
        mPageNum = 1;
        queryData(mPageNum);
    }

    private void initRecyclerView() {
        // The adapter shares this list, so the clear and addAll calls in queryData_success are
        // what it shows.
        dataList = new ArrayList<>();

        BookContentChapterAdapter adapter = new BookContentChapterAdapter();
        adapter.setDataList(dataList);
        adapter.setOnPositionClickListener((view, position) -> {
            ChapterResp item = dataList.get(position);

            onItemClick(item, position);
        });
        adapter.setOnPosition2ClickListener((view, position, position2) -> {
            // The adapter passes the parent and child indices, e.g. (1, 3) picks the fourth
            // sub-chapter of the second chapter.
            ChapterResp item = dataList.get(position).getChapterList().get(position2);

            onItemClick2(item);
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    private void onItemClick(ChapterResp item, int position) {
        // Flipping the flag and rebinding the row makes the adapter show or hide its sub-list and
        // swap the arrow.
        boolean changedExpand = !item.isExpand();
        item.setExpand(changedExpand);

        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        adapter.notifyItemChanged(position);
    }

    private void onItemClick2(ChapterResp item) {
        String chapterId = item.getId();

        Log.i(TAG, "onItemClick2: chapterId= " + chapterId);

        BookDetailActivity.start(mContext, chapterId);
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // A refresh requests page 1; mPageNum is not reset until that page comes back.
            queryData(1);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page number is advanced only when the next page arrives.
            queryData(mPageNum + 1);
        });
    }

    // *********************************************************************************************
    // Request data
    //
    private void queryData(int pageNo) {
        // A call made while another is in flight is dropped, not queued, e.g. pulling to refresh
        // during a pending load-more sends no request.
        if (isQuerying) {
            return;
        }
        isQuerying = true;

        // Create BODY
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pageNo", pageNo);
        jsonObject.put("pageSize", pageSize);
        jsonObject.put("courseCategoryId", mBookId);
        jsonObject.put("type", mBookType);
        jsonObject.put("parentId", mParentClassId);

        String jsonString = jsonObject.toJSONString();
        // The filters travel as a JSON body built from the values read in init; pageSize is fixed
        // at 10.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonString);

        RetrofitQuery.getIRetrofit()
                .book_getChapterList(body)
                .enqueue(new Callback<BaseResp<PageResp<ChapterResp>>>() {
                    @Override
                    public void onResponse(Call<BaseResp<PageResp<ChapterResp>>> call, Response<BaseResp<PageResp<ChapterResp>>> response) {
                        // The flag is cleared before the view check, so a request that finishes
                        // after the view is gone does not block the next one.
                        isQuerying = false;
                        if (refreshLayout == null) return; // the screen was left meanwhile

                        BaseResp<PageResp<ChapterResp>> resp = response.body();
                        if (resp == null) {
                            showToast("网络不稳定, 请重试");

                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            return;
                        }

                        if (!resp.success) {
                            showToast(resp.message);
                        } else {
                            // mPageNum is set before queryData_success because that method reads
                            // it to decide whether to clear the list and whether more pages
                            // remain. A failed response leaves it unchanged, so the next load-more
                            // retries the same page.
                            mPageNum = pageNo;
                            queryData_success(resp.getResult());
                        }

                        // Both indicators are finished, whichever action started the request.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onFailure(Call<BaseResp<PageResp<ChapterResp>>> call, Throwable t) {
                        isQuerying = false;
                        if (refreshLayout == null) return; // the screen was left meanwhile

                        showToast("网络不稳定, 请重试");

                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });

    }
    private void queryData_success(PageResp<ChapterResp> data) {
        // Load-more stays on while pages remain, e.g. with 3 pages it is on after pages 1 and 2
        // and off after page 3.
        if (mPageNum < data.getPages()) {
            refreshLayout.setEnableLoadMore(true);
        } else {
            refreshLayout.setEnableLoadMore(false);
        }

        // Page 1 replaces the list, so a refresh drops old rows; later pages are appended.
        if (mPageNum == 1) {
            dataList.clear();
        }
        List<ChapterResp> list = data.getRecords();
        dataList.addAll(list);
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

}
