/*
 * Shows a week of seven day buttons, Monday first, and lists what the server returns for the
 * chosen day in the account's first class. init builds the seven local-midnight timestamps from a
 * link timestamp or the current time. It labels and checks the matching day, then queries that
 * day. The prev and next handlers shift all seven timestamps by a week, at most four weeks either
 * way. Tapping a row either requests an entrance code and enters a room through BaiJiaManager, or
 * opens the row's stream in SchoolLivePlayActivity; one isQuerying flag is shared by both
 * requests, so only one is in flight at a time.
 */
package site.teltevex.mx.stu.activity.live;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import site.teltevex.mx.stu.R;
import site.teltevex.mx.stu.activity.base.BaseActivity;
import site.teltevex.mx.stu.activity.school.SchoolLivePlayActivity;
import site.teltevex.mx.stu.manager.AccountManager;
import site.teltevex.mx.stu.manager.BaiJiaManager;
import site.teltevex.mx.stu.model.ClassInfo;
import site.teltevex.mx.stu.model.net.BaseResp;
import site.teltevex.mx.stu.model.net.LiveMeetingResp;
import site.teltevex.mx.stu.model.net.PageResp;
import site.teltevex.mx.stu.net.RetrofitQuery;
import site.teltevex.mx.stu.util.UriUtil;

public class LiveMeetingActivity extends BaseActivity {

    /**
     * Keys of query parameters read from the intent's data Uri in init.
     */
    private static final String URI_KEY_TIMESTAMP = "timestamp";
    private static final String URI_KEY_ID = "id";

    @BindView(R.id.rb_live_1)
    RadioButton rb_live_1;

    @BindView(R.id.rb_live_2)
    RadioButton rb_live_2;

    @BindView(R.id.rb_live_3)
    RadioButton rb_live_3;

    @BindView(R.id.rb_live_4)
    RadioButton rb_live_4;

    @BindView(R.id.rb_live_5)
    RadioButton rb_live_5;

    @BindView(R.id.rb_live_6)
    RadioButton rb_live_6;

    @BindView(R.id.rb_live_7)
    RadioButton rb_live_7;

    @BindView(R.id.tv_month)
    TextView tv_month;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;

    @BindView(R.id.iv_prev)
    ImageView iv_prev;

    @BindView(R.id.iv_next)
    ImageView iv_next;

    /**
     * Taken from the first entry of the account's class list and sent as parentId with every list
     * query.
     */
    private String mClassParentId;

    /**
     * 跳转url中传递的参数, 可以直接显示时间戳所在周的课程
     */
    private long dTimeStamp;

    /**
     * 跳转url中传递的参数, 可以直接定位到课程列表中指定id的课程
     */
    private String dId;

    /**
     * Set before either request is enqueued and cleared in both callbacks of each. While it is
     * set, a further list or entrance-code request is dropped, not queued.
     */
    private boolean isQuerying;

    /**
     * Local-midnight timestamps of Monday to Sunday of the shown week. Index i matches
     * radioButtonList index i and the item_position tag of that button.
     */
    private List<Long> timeMillisList;
    private List<RadioButton> radioButtonList;
    private List<LiveMeetingResp> dataList;

    /**
     * Every list request asks for page 1 with size 10; no other page is requested in this class.
     */
    private final int pageSize = 10;
    private final int pageNum = 1;

    // week offset limits relative to the initial week
    private final int MIN_WEEK = -4;
    private final int MAX_WEEK = 4;
    /**
     * Weeks moved from the initial week: each prev press subtracts 1 and each next press adds 1,
     * bounded by MIN_WEEK and MAX_WEEK.
     */
    private int currentWeek = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        init();
    }

    private void init() {

        List<ClassInfo> classInfoList = AccountManager.getInstance().getClassInfoList();

        // 必须加入一个班级
        if (classInfoList == null || classInfoList.isEmpty()) {
            showToast("请先加入一个班级");
            finish();
            return;
        }

        // Only the first class is used, even when the account holds several.
        mClassParentId = classInfoList.get(0).getParentId();

        // get timeStamp
        Uri data = getIntent().getData();
        this.dTimeStamp = UriUtil.getUriLong(data, URI_KEY_TIMESTAMP);
        this.dId = UriUtil.getUriString(data, URI_KEY_ID);

        // A timestamp of zero is taken as none given, so the week of the current time is shown.
        long timeStamp = dTimeStamp == 0 ? System.currentTimeMillis() : dTimeStamp;

        // The order matters: the date labels and the auto-check need both lists, refreshMonthText
        // needs the checked index, and the adapter must exist before queryLiveList can add rows.
        initTimeMillisList(timeStamp);
        initRadioButtonList();
        refreshDateText();
        int checkedIndex = autoCheckSpecifiedDate(timeStamp);
        refreshMonthText(checkedIndex);
        initRecyclerView();

        // query the checked date
        queryLiveList(timeMillisList.get(checkedIndex));
    }

    /**
     * 给timeMillisList初始化7个item(对应周一到周日)
     *
     * @param timeStamp
     */
    private void initTimeMillisList(long timeStamp) {
        // add time millis list
        Calendar calendar = Calendar.getInstance();
        // Clearing the time of day first makes every entry a local midnight, e.g. Wednesday 15:30
        // becomes Wednesday 00:00 before the move to Monday.
        calendar.setTimeInMillis(timeStamp);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        // With Monday as the first day of the week, setting DAY_OF_WEEK to Monday moves to the
        // Monday of the same week, so a Sunday goes back six days rather than forward one.
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

        long startTimeOfWeek = calendar.getTimeInMillis();
        timeMillisList = new ArrayList<>();
        timeMillisList.add(startTimeOfWeek);
        // Each day is the next calendar day's midnight, also across a daylight-saving change.
        for (int i = 1; i < 7; i++) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            timeMillisList.add(calendar.getTimeInMillis());
        }
    }

    private void initRadioButtonList() {
        // add tags
        rb_live_1.setTag(R.id.item_position, 0);
        rb_live_2.setTag(R.id.item_position, 1);
        rb_live_3.setTag(R.id.item_position, 2);
        rb_live_4.setTag(R.id.item_position, 3);
        rb_live_5.setTag(R.id.item_position, 4);
        rb_live_6.setTag(R.id.item_position, 5);
        rb_live_7.setTag(R.id.item_position, 6);

        // add list
        radioButtonList = new ArrayList<>();
        radioButtonList.add(rb_live_1);
        radioButtonList.add(rb_live_2);
        radioButtonList.add(rb_live_3);
        radioButtonList.add(rb_live_4);
        radioButtonList.add(rb_live_5);
        radioButtonList.add(rb_live_6);
        radioButtonList.add(rb_live_7);
    }

    /**
     * 设置标题: 课程表yyyy年MM月
     *
     * @param dateIndex
     */
    private void refreshMonthText(int dateIndex) {
        // Uses the month of the given day, so a week spanning two months shows the month of the
        // chosen day. The week switches pass index 0, the Monday.
        long timeMillis = timeMillisList.get(dateIndex);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);

        // Calendar.MONTH counts from zero, hence the +1: March reads as 2 and is shown as 3.
        String format = "课程表" + calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月";
        tv_month.setText(format);
    }

    /**
     * 设置7个RadioButton上显示的日期
     */
    private void refreshDateText() {
        // timeMillisList.size() should be 7
        if (timeMillisList == null || timeMillisList.size() != 7) {
            return;
        }

        // radioButtonList.size() should be 7
        if (radioButtonList == null || radioButtonList.size() != 7) {
            return;
        }

        for (int i = 0; i < 7; i++) {
            long timeMillis = timeMillisList.get(i);

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timeMillis);

            // day = 1-31
            int day = calendar.get(Calendar.DAY_OF_MONTH);

            RadioButton radioButton = radioButtonList.get(i);
            radioButton.setText(String.valueOf(day));
        }
    }

    /**
     * 自动选中指定日期
     *
     * @param timeStamp
     * @return index of dateList
     */
    private int autoCheckSpecifiedDate(long timeStamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp);

        // 周一(DAY_OF_WEEK = 2)对应index 0, 周日(DAY_OF_WEEK = 1)对应index 6
        int checkIndex = calendar.get(Calendar.DAY_OF_WEEK) - 2;
        if (checkIndex < 0) {
            checkIndex += 7;
        }

        // This setChecked also fires onCheckedChanged, which ignores it because the button isn't
        // pressed, so init issues the query itself.
        radioButtonList.get(checkIndex).setChecked(true);

        return checkIndex;
    }

    /**
     * rb_live_1-rb_live_7是日期选项
     *
     * @param buttonView
     * @param isChecked
     */
    @OnCheckedChanged({R.id.rb_live_1, R.id.rb_live_2, R.id.rb_live_3, R.id.rb_live_4, R.id.rb_live_5, R.id.rb_live_6, R.id.rb_live_7})
    void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (!isChecked) {
            return;
        }

        // isPressed filters out checks made in code, such as the one in autoCheckSpecifiedDate,
        // which runs before dataList and the adapter exist and would otherwise fail on
        // dataList.clear().
        if (!buttonView.isPressed()) {
            return;
        }

        int checkedIndex = (int) buttonView.getTag(R.id.item_position);

        // clear old data
        dataList.clear();
        // The list must be emptied before the query because queryLiveList_success appends rather
        // than replaces.
        recyclerView.getAdapter().notifyDataSetChanged();

        refreshMonthText(checkedIndex);
        queryLiveList(timeMillisList.get(checkedIndex));
    }

    private void queryLiveList(long timeMillis) {

        // While another request is pending this returns at once, and the skipped day is not
        // queried later.
        if (isQuerying) {
            return;
        }

        isQuerying = true;
        showLoadingDialog();

        JSONObject jsonObject = new JSONObject();
        // dateTime is the local-midnight timestamp of the chosen day; type is always 1 in this
        // request.
        jsonObject.put("dateTime", timeMillis);
        jsonObject.put("pageNo", pageNum);
        jsonObject.put("pageSize", pageSize);
        jsonObject.put("parentId", mClassParentId);
        jsonObject.put("type", 1);

        String json = jsonObject.toJSONString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        Call<BaseResp<PageResp<LiveMeetingResp>>> call = RetrofitQuery.getIRetrofit().live_getLiveMeetingList(requestBody);
        call.enqueue(new Callback<BaseResp<PageResp<LiveMeetingResp>>>() {
            @Override
            public void onResponse(Call<BaseResp<PageResp<LiveMeetingResp>>> call, Response<BaseResp<PageResp<LiveMeetingResp>>> response) {
                Log.i(TAG, "onResponse: ");

                // The flag and the dialog are reset before the body checks, so every outcome, a
                // null body or success false included, lets the next request through.
                isQuerying = false;
                hideLoadingDialog();

                BaseResp<PageResp<LiveMeetingResp>> resp = response.body();
                if (resp == null) {
                    showToast("网络不稳定, 请重试");
                    return;
                }

                if (!resp.success) {
                    showToast(resp.getMessage());
                    return;
                }

                queryLiveList_success(resp.getResult());
            }

            @Override
            public void onFailure(Call<BaseResp<PageResp<LiveMeetingResp>>> call, Throwable t) {
                Log.i(TAG, "onFailure: ");

                isQuerying = false;
                hideLoadingDialog();

                showToast("网络不稳定, 请重试");
            }
        });
    }

    private void queryLiveList_success(PageResp<LiveMeetingResp> data) {
        if (recyclerView == null) return; // the screen was left meanwhile
        // Records are appended in server order; a null or empty list leaves the cleared list
        // empty.
        List<LiveMeetingResp> newList = data.getRecords();

        // add
        if (newList != null && newList.size() > 0) {
            dataList.addAll(newList);
            recyclerView.getAdapter().notifyDataSetChanged();
        }

        // 首次query请求结束后判断是否有需要定位到的Id
        if (dId == null) {
            return;
        }

        // clear
        String lastId = dId;
        this.dId = null;

        // find
        int foundPosition = -1;
        for (int i = 0; i < dataList.size(); i++) {
            // Compared against getCourseId, and the first matching row wins.
            if (lastId.equals(dataList.get(i).getCourseId())) {
                foundPosition = i;
                break;
            }
        }

        // check
        if (foundPosition == -1) {
            return;
        }

        // click
        LiveMeetingResp liveMeetingResp = dataList.get(foundPosition);
        // Opens the row exactly as a user tap would. isQuerying was already cleared in the
        // callback, so queryEntranceCode can proceed.
        onItemClick(liveMeetingResp);
    }

    private void initRecyclerView() {
        dataList = new ArrayList<>();
        LiveMeetingAdapter recyclerViewAdapter = new LiveMeetingAdapter();
        recyclerViewAdapter.setDataList(dataList);
        // The lambda reads dataList at click time, so a position refers to the current contents of
        // the list.
        recyclerViewAdapter.setOnPositionClickListener((view, position) -> onItemClick(dataList.get(position)));
        recyclerView.setAdapter(recyclerViewAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    private void onItemClick(LiveMeetingResp bean) {
        Log.i(TAG, "onItemClick: type= " + bean.getLiveType());

        // liveType 0 goes through the entrance-code request and the room; any other value opens
        // the playStream URL in SchoolLivePlayActivity.
        if (bean.getLiveType() == 0) {
            Log.i(TAG, "onItemClick: lessonId= " + bean.getCourseId());
            queryEntranceCode(bean.getCourseId());
        } else {
            Log.i(TAG, "onItemClick: url= " + bean.getPlayStream());
            String playUrl = bean.getPlayStream();
            SchoolLivePlayActivity.start(mContext, playUrl);
        }
    }

    private void queryEntranceCode(String lessonId) {
        // Shares isQuerying with queryLiveList, so a tap while the day's list is still loading is
        // ignored.
        if (isQuerying) {
            return;
        }

        isQuerying = true;
        showLoadingDialog();

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("courseId", lessonId);
        String json = jsonObject.toJSONString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        Call<BaseResp<String>> call = RetrofitQuery.getIRetrofit().live_getEntranceCode(requestBody);
        call.enqueue(new Callback<BaseResp<String>>() {
            @Override
            public void onResponse(Call<BaseResp<String>> call, Response<BaseResp<String>> response) {
                Log.i(TAG, "onResponse: ");

                isQuerying = false;
                hideLoadingDialog();

                BaseResp<String> resp = response.body();
                if (resp == null) {
                    showToast("网络不稳定, 请重试");
                    return;
                }

                if (!resp.success) {
                    showToast(resp.getMessage());
                    return;
                }

                queryEntranceCode_success(resp.getResult());
            }

            @Override
            public void onFailure(Call<BaseResp<String>> call, Throwable t) {
                Log.i(TAG, "onFailure: ");

                isQuerying = false;
                hideLoadingDialog();

                showToast("网络不稳定, 请重试");
            }
        });
    }

    private void queryEntranceCode_success(String entranceCode) {
        BaiJiaManager baiJiaManager = BaiJiaManager.getInstance();
        // BaiJiaManager.init is called before every enterRoom. Errors reported by enterRoom come
        // back through the lambda and are shown as a toast.
        baiJiaManager.init();
        // The nickname passed to enterRoom comes from the stored user info.
        String nickName = AccountManager.getInstance().getUserInfo().getNickName();
        baiJiaManager.enterRoom(mContext, entranceCode, nickName, msg -> {
            Log.i(TAG, "onError: msg= " + msg);
            showToast(msg);
        });
    }

    @OnClick(R.id.iv_prev)
    void onClick_prevWeek() {

        // 切换周时需要清除掉选中的RadioButton
        radioGroup.clearCheck();

        // clear data
        dataList.clear();
        // Switching the week sends no query; the list stays empty until a day button is tapped.
        recyclerView.getAdapter().notifyDataSetChanged();

        // update current week number
        currentWeek = currentWeek - 1;

        // update timeMillisList
        for (int i = 0; i < timeMillisList.size(); i++) {
            // Each entry moves by seven calendar days rather than a fixed number of milliseconds,
            // which keeps the midnight alignment across daylight-saving changes.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timeMillisList.get(i));
            calendar.add(Calendar.DAY_OF_MONTH, -7);
            timeMillisList.set(i, calendar.getTimeInMillis());
        }

        // The month title follows the new Monday, index 0.
        refreshMonthText(0);
        refreshDateText();

        // check prev week limit
        iv_next.setEnabled(true);
        // The button is disabled once currentWeek reaches MIN_WEEK. Pressing next enables it again.
        if (currentWeek <= MIN_WEEK) {
            // Starting at 0, the fourth press reaches -4 and disables prev; one next press then
            // returns to -3 and enables it again.
            iv_prev.setEnabled(false);
        }
    }

    @OnClick(R.id.iv_next)
    void onClick_nextWeek() {

        // 切换周时需要清除掉选中的RadioButton
        radioGroup.clearCheck();

        // clear data
        dataList.clear();
        recyclerView.getAdapter().notifyDataSetChanged();

        // update current week number
        currentWeek = currentWeek + 1;

        // update timeMillisList
        for (int i = 0; i < timeMillisList.size(); i++) {
            // The same seven-day shift as in onClick_prevWeek, forward.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timeMillisList.get(i));
            calendar.add(Calendar.DAY_OF_MONTH, 7);
            timeMillisList.set(i, calendar.getTimeInMillis());
        }

        // The month title follows the new Monday, index 0.
        refreshMonthText(0);
        refreshDateText();

        // check next week limit
        iv_prev.setEnabled(true);
        // The button is disabled once currentWeek reaches MAX_WEEK. Pressing prev enables it again.
        if (currentWeek >= MAX_WEEK) {
            // Starting at 0, the fourth press reaches 4 and disables next; one prev press then
            // returns to 3 and enables it again.
            iv_next.setEnabled(false);
        }
    }

    @OnClick(R.id.iv_back)
    void onClick_back() {
        Log.i(TAG, "onClick_back: ");
        finish();
    }

    @Override
    public int getLayoutId() {
        // Every view bound in LiveMeetingActivity_ViewBinding has to exist in this layout, or
        // binding fails.
        return R.layout.live_meeting;
    }

}
