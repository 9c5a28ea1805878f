/*
 * Lets the user file a leave request and browse past ones on one screen. onCreate wires the two
 * date fields to pickDate, the commit button to onClick_commit, and the list's refresh and
 * load-more gestures to queryRecord. onClick_commit validates the form and hands it to
 * queryDayOff, whose success clears the form and reloads page 1 through queryRecord. queryRecord
 * moves mPageNum only after a successful reply, and queryRecord_success uses that number to decide
 * whether to replace or append dataList, which the adapter shares. The flags isCommitting and
 * isQuerying each keep at most one request of their kind in flight.
 */
package site.teltevex.mx.stu.activity.dayoff;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import site.teltevex.mx.stu.R;
import site.teltevex.mx.stu.activity.base.BaseActivity;
import site.teltevex.mx.stu.model.net.BaseResp;
import site.teltevex.mx.stu.model.net.DayoffItemResp;
import site.teltevex.mx.stu.model.net.PageResp;
import site.teltevex.mx.stu.net.RetrofitQuery;

/**
 * 请假: start date, end date and reason (each required) are sent with user_dayOff; below, the leave
 * records (user_dayOffRecord, newest first) by pages, refreshed after each request.
 */
public class DayOffActivity extends BaseActivity {
    private TextView tv_start_date;
    private TextView tv_end_date;
    private EditText et_reason;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;

    /**
     * Shared by reference with DayOffAdapter, so it is cleared and filled in place; assigning a
     * new list would leave the adapter showing the old one.
     */
    private final List<DayoffItemResp> dataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        tv_start_date = findViewById(R.id.tv_start_date);
        tv_end_date = findViewById(R.id.tv_end_date);
        et_reason = findViewById(R.id.et_reason);
        recyclerView = findViewById(R.id.recyclerView);
        refreshLayout = findViewById(R.id.refreshLayout);

        tv_start_date.setOnClickListener(v -> pickDate(tv_start_date));
        tv_end_date.setOnClickListener(v -> pickDate(tv_end_date));
        findViewById(R.id.tv_commit).setOnClickListener(v -> onClick_commit());

        DayOffAdapter adapter = new DayOffAdapter();
        adapter.setDataList(dataList);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Refresh always asks for page 1; load-more asks for the page after the last one that
        // loaded, so after page 2 succeeds it requests page 3.
        refreshLayout.setOnRefreshListener(layout -> queryRecord(1));
        refreshLayout.setOnLoadMoreListener(layout -> queryRecord(mPageNum + 1));

        mPageNum = 1;
        queryRecord(mPageNum);
    }

    /**
     * Shows a date picker starting at today; the chosen day is written into target as yyyy-MM-dd.
     */
    private void pickDate(TextView target) {
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH and the picker's month are zero-based, which is why one is added: month 0
        // and day 5 are written as 01 and 05, padded by the format.
        new DatePickerDialog(mContext, (view, year, month, day) ->
                target.setText(String.format(Locale.ROOT, "%04d-%02d-%02d", year, month + 1, day)),
                c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void onClick_commit() {
        // The date fields get text only from pickDate, so an empty string means no date was
        // picked; the checks run in order and only the first failing one shows a toast.
        String start = tv_start_date.getText().toString();
        String end = tv_end_date.getText().toString();
        // Trimmed so that a reason made only of spaces counts as empty.
        String reason = et_reason.getText().toString().trim();
        if (TextUtils.isEmpty(start)) {
            showToast("请选择开始日期");
            return;
        }
        if (TextUtils.isEmpty(end)) {
            showToast("请选择结束日期");
            return;
        }
        if (TextUtils.isEmpty(reason)) {
            showToast("请输入请假原因");
            return;
        }
        queryDayOff(start, end, reason);
    }

    /**
     * True from sending a leave request until its callback runs; taps on commit in that window are
     * dropped.
     */
    private boolean isCommitting;

    private void queryDayOff(String start, String end, String reason) {
        if (isCommitting) return;
        isCommitting = true;
        showLoadingDialog();

        JSONObject param = new JSONObject();
        param.put("startTime", start);
        param.put("endTime", end);
        param.put("reason", reason);
        // The dates travel in the yyyy-MM-dd form that pickDate wrote into the fields.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), param.toJSONString());

        Call<BaseResp> call = RetrofitQuery.getIRetrofit().user_dayOff(requestBody);
        call.enqueue(new Callback<BaseResp>() {
            @Override
            public void onResponse(Call<BaseResp> call, Response<BaseResp> response) {
                Log.i(TAG, "onResponse: ");
                // The flag and the loading dialog are reset before the body is checked, so every
                // outcome, a null body included, lets the user commit again.
                isCommitting = false;
                hideLoadingDialog();
                // Retrofit gives a null body when the HTTP status is not a success, and this is
                // reported like a network failure.
                BaseResp resp = response.body();
                if (resp == null) {
                    showToast("网络不稳定, 请重试");
                    return;
                }
                if (!resp.success) {
                    showToast(resp.message);
                    return;
                }
                showToast("请假申请已提交");
                // The form is cleared only on success, so a rejected request keeps the user's
                // input for another try.
                tv_start_date.setText("");
                tv_end_date.setText("");
                et_reason.setText("");
                // Reloads page 1 so the list reflects the new request; if a record query is
                // already running, the isQuerying guard drops this call.
                queryRecord(1);
            }

            @Override
            public void onFailure(Call<BaseResp> call, Throwable t) {
                Log.i(TAG, "onFailure: ");
                isCommitting = false;
                hideLoadingDialog();
                showToast("网络不稳定, 请重试");
            }
        });
    }

    private boolean isQuerying;
    /**
     * Rows per page, sent with every record query.
     */
    private final int pageSize = 10;
    private int mPageNum = 1;

    /**
     * page is the page to fetch; mPageNum stays unchanged until the server accepts the reply, so a
     * failed load-more is retried with the same number.
     */
    private void queryRecord(int page) {
        if (isQuerying) return;
        isQuerying = true;

        JSONObject param = new JSONObject();
        param.put("pageNo", page);
        param.put("pageSize", pageSize);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), param.toJSONString());

        Call<BaseResp<PageResp<DayoffItemResp>>> call = RetrofitQuery.getIRetrofit().user_dayOffRecord(requestBody);
        call.enqueue(new Callback<BaseResp<PageResp<DayoffItemResp>>>() {
            @Override
            public void onResponse(Call<BaseResp<PageResp<DayoffItemResp>>> call, Response<BaseResp<PageResp<DayoffItemResp>>> response) {
                Log.i(TAG, "onResponse: ");
                isQuerying = false;
                BaseResp<PageResp<DayoffItemResp>> resp = response.body();
                if (resp == null) {
                    showToast("网络不稳定, 请重试");
                } else if (!resp.success) {
                    showToast(resp.message);
                } else {
                    mPageNum = page;
                    queryRecord_success(resp.getResult());
                }
                // Both indicators are stopped on every outcome, because the call may have come
                // from either a pull-to-refresh or a load-more.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onFailure(Call<BaseResp<PageResp<DayoffItemResp>>> call, Throwable t) {
                Log.i(TAG, "onFailure: ");
                isQuerying = false;
                showToast("网络不稳定, 请重试");
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    private void queryRecord_success(PageResp<DayoffItemResp> result) {
        // Load-more stays enabled only while pages remain: with getPages() at 3, pages 1 and 2
        // leave it on and page 3 turns it off.
        refreshLayout.setEnableLoadMore(mPageNum < result.getPages());
        // Page 1 (the first load or a refresh) replaces the list; any later page is appended.
        if (mPageNum == 1) {
            dataList.clear();
        }
        dataList.addAll(result.getRecords());
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.day_off;
    }
}
