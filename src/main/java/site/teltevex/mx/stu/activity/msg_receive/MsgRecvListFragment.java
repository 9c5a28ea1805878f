/*
 * Shows the user's messages in a paged list and marks one as read when it is tapped. queryData
 * fetches a page, and only on a successful reply sets mPageNum before queryData_success replaces
 * or extends dataList. onItemClick skips messages already read and passes the rest to setRead,
 * which posts the id and, once the server accepts it, sets the item's flag and redraws its row.
 * The isQuerying and isSetting flags are separate, so a page load and a read mark can run at the
 * same time, but never two of one kind.
 */
package site.teltevex.mx.stu.activity.msg_receive;

import android.os.Bundle;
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
import site.teltevex.mx.stu.model.net.MsgResp;
import site.teltevex.mx.stu.model.net.PageResp;
import site.teltevex.mx.stu.net.RetrofitQuery;

/**
 * Announcements, newest first, page by page: refresh reloads page 1 and load-more appends the
 * next page. A tap on an unread one marks it read on the server and then in the list.
 */
public class MsgRecvListFragment extends BaseFragment {
    private static final String TAG = "MsgRecvListFragment";

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * The adapter holds this same list, so it is changed in place and never reassigned.
     */
    private List<MsgResp> dataList;

    @Override
    public int getLayoutId() {
        return R.layout.msg_recv_list;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView();
        initRefreshLayout();
        // Each time the view is made, a new list and adapter are built and loading starts again
        // from page 1.
        mPageNum = 1;
        queryData(mPageNum);
    }

    private void initRecyclerView() {
        dataList = new ArrayList<>();
        MsgRecvListAdapter adapter = new MsgRecvListAdapter();
        adapter.setDataList(dataList);
        adapter.setOnPositionClickListener((v, pos) -> onItemClick(pos));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(refreshLayout -> queryData(1));
        // Load-more requests the page after the last one that loaded successfully.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> queryData(mPageNum + 1));
    }

    private boolean isQuerying;
    /**
     * Rows per page, sent with every list query.
     */
    private final int pageSize = 10;
    private int mPageNum = 1;

    /**
     * page is the page to fetch; mPageNum moves only on success, so a failed load-more is retried
     * with the same number.
     */
    private void queryData(int page) {
        if (isQuerying) {
            return;
        }
        isQuerying = true;

        JSONObject param = new JSONObject();
        param.put("pageNo", page);
        param.put("pageSize", pageSize);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), param.toJSONString());

        Call<BaseResp<PageResp<MsgResp>>> call = RetrofitQuery.getIRetrofit().msg_getMsgList(requestBody);
        call.enqueue(new Callback<BaseResp<PageResp<MsgResp>>>() {
            @Override
            public void onResponse(Call<BaseResp<PageResp<MsgResp>>> call, Response<BaseResp<PageResp<MsgResp>>> response) {
                Log.i(TAG, "onResponse: ");
                // The flag is cleared before the view check, so a reply that arrives after the
                // view is gone does not block later queries.
                isQuerying = false;
                if (refreshLayout == null) return; // the screen was left meanwhile
                BaseResp<PageResp<MsgResp>> resp = response.body();
                if (resp == null) {
                    showToast("网络不稳定, 请重试");
                } else if (!resp.success) {
                    showToast(resp.message);
                } else {
                    mPageNum = page;
                    queryData_success(resp.getResult());
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onFailure(Call<BaseResp<PageResp<MsgResp>>> call, Throwable t) {
                Log.i(TAG, "onFailure: ");
                isQuerying = false;
                if (refreshLayout == null) return; // the screen was left meanwhile
                showToast("网络不稳定, 请重试");
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    private void queryData_success(PageResp<MsgResp> result) {
        // Load-more stays on only while pages remain.
        refreshLayout.setEnableLoadMore(mPageNum < result.getPages());
        // Page 1 replaces the list; later pages are appended to it.
        if (mPageNum == 1) {
            dataList.clear();
        }
        dataList.addAll(result.getRecords());
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    private void onItemClick(int position) {
        MsgResp msg = dataList.get(position);
        // A message already read causes no request.
        if (msg.isRead()) return;
        setRead(msg);
    }

    /**
     * Blocks a second read mark while one is pending, so a tap on another unread message in that
     * window is ignored.
     */
    private boolean isSetting;

    private void setRead(MsgResp msg) {
        if (isSetting) {
            return;
        }
        isSetting = true;
        showLoadingDialog();

        JSONObject param = new JSONObject();
        // Only the message id is sent.
        param.put("id", msg.getId());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), param.toJSONString());

        Call<BaseResp<Object>> call = RetrofitQuery.getIRetrofit().msg_setRead(requestBody);
        call.enqueue(new Callback<BaseResp<Object>>() {
            @Override
            public void onResponse(Call<BaseResp<Object>> call, Response<BaseResp<Object>> response) {
                Log.i(TAG, "onResponse: setRead");
                isSetting = false;
                hideLoadingDialog();
                BaseResp<Object> resp = response.body();
                if (resp == null) {
                    showToast("网络不稳定, 请重试");
                    return;
                }
                if (!resp.success) {
                    showToast(resp.message);
                    return;
                }
                // The list may have been refreshed meanwhile; the row is looked up again.
                msg.setRead(true);
                // indexOf compares with equals; -1 means no matching item remains in the list, so
                // no row is redrawn.
                int position = dataList.indexOf(msg);
                // recyclerView is checked because the view may be gone by the time the reply
                // arrives.
                if (position != -1 && recyclerView != null) {
                    recyclerView.getAdapter().notifyItemChanged(position);
                }
            }

            @Override
            public void onFailure(Call<BaseResp<Object>> call, Throwable t) {
                Log.i(TAG, "onFailure: setRead");
                isSetting = false;
                hideLoadingDialog();
                showToast("网络不稳定, 请重试");
            }
        });
    }
}
