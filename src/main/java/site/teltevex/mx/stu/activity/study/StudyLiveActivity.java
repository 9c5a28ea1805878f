/*
 * Shows a seven-day, Monday-first week strip with the live lessons of the selected day for the
 * user's first class, and opens a lesson's live room when it is tapped. init builds the week
 * around a timestamp from the launch URI (or the current time), checks that day and loads its
 * lessons. The week arrows shift all seven days by seven, and tapping a day reloads the list. The
 * list request and the entrance-code request share the isQuerying flag, so only one runs at a time
 * and a request made meanwhile is dropped. A course id in the launch URI opens that course once
 * the first list arrives, if it is among the loaded lessons.
 */
package site.teltevex.mx.stu.activity.study;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import site.teltevex.mx.stu.manager.AccountManager;
import site.teltevex.mx.stu.manager.BaiJiaManager;
import site.teltevex.mx.stu.model.ClassInfo;
import site.teltevex.mx.stu.model.net.BaseResp;
import site.teltevex.mx.stu.model.net.LiveLessonResp;
import site.teltevex.mx.stu.model.net.PageResp;
import site.teltevex.mx.stu.net.RetrofitQuery;
import site.teltevex.mx.stu.util.UriUtil;

public class StudyLiveActivity extends BaseActivity {
    /**
     * Day buttons in Monday-to-Sunday order; index i shows the day at timeMillisList index i, and
     * each button's item_position tag holds i.
     */
    private List<RadioButton> radioButtonList;
    /**
     * Local midnight of each day of the shown week, Monday at index 0; it holds seven entries once
     * init has run.
     */
    private List<Long> timeMillisList;
    @BindView(R.id.tv_month)
    TextView tv_month;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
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
    @BindView(R.id.iv_prev)
    ImageView iv_prev;
    @BindView(R.id.iv_next)
    ImageView iv_next;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Shared with the adapter by reference, so the list changes by clearing or filling this list
     * and then notifying the adapter.
     */
    private List<LiveLessonResp> dataList;

    /**
     * Set while either network request is in flight; both callbacks of each request reset it,
     * before they check the body.
     */
    private boolean isQuerying;
    /**
     * Both values are fixed, so only the first page of up to 10 lessons is ever requested.
     */
    private final int pageSize = 10;
    private final int pageNum = 1;
    /**
     * parentId of the first joined class, sent with each list request.
     */
    private String mClassParentId;


    @OnClick(R.id.iv_back)
    void onClick_back() {
        Log.i(TAG, "onClick_back: ");

        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.study_live;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        init();
    }

    private static final String URI_KEY_TIMESTAMP = "timestamp";
    private static final String URI_KEY_ID = "id";

    /**
     * Timestamp from the launch URI; init treats 0 as the current time.
     */
    private long dTimeStamp;
    /**
     * Course id from the launch URI to open automatically; cleared on the first list response.
     */
    private String dId;

    /**
     * Exits with a toast when the user has no class. The order matters: the week list must exist
     * before the buttons can be labeled and checked, and the adapter and dataList must exist
     * before queryLiveList, whose response appends to dataList.
     */
    private void init() {
        List<ClassInfo> classInfoList = AccountManager.getInstance().getClassInfoList();
        if (classInfoList == null || classInfoList.isEmpty()) {
            showToast("请先加入一个班级");
            finish();
            return;
        }

        // 取第一个班级
        ClassInfo classInfo = classInfoList.get(0);
        mClassParentId = classInfo.getParentId();

        Uri uri = getIntent().getData();
        dTimeStamp = UriUtil.getUriLong(uri, URI_KEY_TIMESTAMP);
        dId = UriUtil.getUriString(uri, URI_KEY_ID);

        long timeStamp = dTimeStamp;
        if (timeStamp == 0) timeStamp = System.currentTimeMillis();

        initTimeMillisList(timeStamp);
        initRadioButtonList();
        refreshDateText();   // 刷新 7 个日期文本
        int specifiedIndex = autoCheckSpecifiedDate(timeStamp);     // 根据 timeStamp 勾选相应的日期
        refreshMonthText(specifiedIndex);   // 刷新月份文本

        initRecyclerView();
        // The checked day is queried here directly, because onCheckedChanged ignores the
        // programmatic check made in autoCheckSpecifiedDate.
        long dateTime = timeMillisList.get(specifiedIndex);
        queryLiveList(dateTime);
    }

    /**
     * Builds the seven midnights of the Monday-based week that contains specifiedTime. For
     * example, a Sunday maps back to the Monday six days earlier, and a Wednesday to the Monday
     * two days earlier.
     */
    private void initTimeMillisList(long specifiedTime) {
        Calendar specifiedCalendar = Calendar.getInstance();
        specifiedCalendar.setTimeInMillis(specifiedTime);
        // 清零时分秒毫秒
        specifiedCalendar.set(Calendar.HOUR_OF_DAY, 0);
        specifiedCalendar.set(Calendar.MINUTE, 0);
        specifiedCalendar.set(Calendar.SECOND, 0);
        specifiedCalendar.set(Calendar.MILLISECOND, 0);

        // 首日设为星期一
        specifiedCalendar.setFirstDayOfWeek(Calendar.MONDAY);
        // Because the first day was set to Monday just before, a Sunday resolves to the end of its
        // own week rather than to the start of the following one.
        specifiedCalendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        long monday = specifiedCalendar.getTimeInMillis();

        timeMillisList = new ArrayList<>();
        timeMillisList.add(monday);
        // Each day is the next calendar day's midnight, also across a daylight-saving change.
        for (int i = 1; i < 7; i++) {
            specifiedCalendar.add(Calendar.DAY_OF_MONTH, 1);
            timeMillisList.add(specifiedCalendar.getTimeInMillis());
        }
    }

    /**
     * The tag gives onCheckedChanged the button's index. The list order must match the tags,
     * because refreshDateText and autoCheckSpecifiedDate index the list by position.
     */
    private void initRadioButtonList() {
        rb_live_1.setTag(R.id.item_position, 0);
        rb_live_2.setTag(R.id.item_position, 1);
        rb_live_3.setTag(R.id.item_position, 2);
        rb_live_4.setTag(R.id.item_position, 3);
        rb_live_5.setTag(R.id.item_position, 4);
        rb_live_6.setTag(R.id.item_position, 5);
        rb_live_7.setTag(R.id.item_position, 6);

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
     * Titles the strip with the year and month of the day at pos; Calendar months are zero-based,
     * hence the +1. For a week that runs from the 29th of one month into the next, pos 0 gives the
     * earlier month and pos 6 the later one.
     */
    private void refreshMonthText(int pos) {
        long day = timeMillisList.get(pos);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(day);

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);

        String text = "课程表" + year + "年" + (month + 1) + "月";

        tv_month.setText(text);
    }

    /**
     * Labels each button with its day of month; it does nothing unless both lists hold exactly
     * seven entries.
     */
    private void refreshDateText() {
        if (timeMillisList == null || timeMillisList.size() != 7) return;
        if (radioButtonList == null || radioButtonList.size() != 7) return;

        for (int i = 0; i < 7; i++) {
            long day = timeMillisList.get(i);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(day);

            int date = calendar.get(Calendar.DAY_OF_MONTH);

            RadioButton radioButton = radioButtonList.get(i);
            radioButton.setText(String.valueOf(date));
        }
    }

    /**
     * Calendar numbers Sunday as 1 through Saturday as 7, so week - 2 gives Monday 0 up to
     * Saturday 5, and Sunday's -1 wraps to 6. Returns the index it checked.
     */
    private int autoCheckSpecifiedDate(long timeStamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeStamp);

        int week = calendar.get(Calendar.DAY_OF_WEEK);  // 星期日为首日
        int position = week - 2;                        // 将其改为星期一为首日
        if (position < 0) position += 7;

        // This check is not a press, so onCheckedChanged ignores it and no query starts from here.
        radioButtonList.get(position).setChecked(true);

        return position;
    }

    /**
     * Posts the day's midnight, the page values and the class id as JSON. It returns at once,
     * without sending anything, when another request is in flight.
     */
    private void queryLiveList(long dateTime) {
        if (isQuerying) return;
        isQuerying = true;
        showLoadingDialog();

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("dateTime", dateTime);
        jsonObject.put("pageNo", pageNum);
        jsonObject.put("pageSize", pageSize);
        jsonObject.put("parentId", mClassParentId);

        String jsonString = jsonObject.toJSONString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonString);
        Call<BaseResp<PageResp<LiveLessonResp>>> call = RetrofitQuery.getIRetrofit().live_getLiveList(body);

        call.enqueue(
                new Callback<BaseResp<PageResp<LiveLessonResp>>>() {
                    @Override
                    public void onResponse(Call<BaseResp<PageResp<LiveLessonResp>>> call, Response<BaseResp<PageResp<LiveLessonResp>>> response) {
                        Log.i(TAG, "onResponse: ");

                        isQuerying = false;
                        hideLoadingDialog();

                        // Retrofit gives a null body for a non-2xx response; that case is shown as
                        // a network error.
                        BaseResp<PageResp<LiveLessonResp>> body = response.body();
                        if (body == null) {
                            showToast("网络不稳定, 请重试");
                            return;
                        }

                        // When the success flag is false, the server's message is shown and the
                        // list is left untouched.
                        boolean success = body.success;
                        if (!success) {
                            String message = body.getMessage();
                            showToast(message);
                            return;
                        }

                        PageResp<LiveLessonResp> pageResp = body.getResult();
                        queryLiveList_success(pageResp);
                    }

                    @Override
                    public void onFailure(Call<BaseResp<PageResp<LiveLessonResp>>> call, Throwable t) {
                        Log.i(TAG, "onFailure: ");

                        isQuerying = false;
                        hideLoadingDialog();

                        showToast("网络不稳定, 请重试");
                    }
                }
        );
    }

    private void queryLiveList_success(PageResp<LiveLessonResp> pageResp) {
        if (recyclerView == null) return; // the screen was left meanwhile
        // Records are appended. Every caller clears dataList before querying, so the list shows
        // only the latest day; null or empty records leave it empty.
        List<LiveLessonResp> records = pageResp.getRecords();
        if (records != null && records.size() > 0) {
            dataList.addAll(records);
            recyclerView.getAdapter().notifyDataSetChanged();
        }

        // The deep-linked id is consumed on the first response whether or not it matches, so later
        // day changes never reopen it; only lessons already in dataList are searched.
        if (dId != null) {
            String tempId = dId;
            dId = null;

            int foundPosition = -1;
            for (int i = 0; i < dataList.size(); i++) {
                String courseId = dataList.get(i).getCourseId();
                if (tempId.equals(courseId)) {
                    foundPosition = i;
                    break;
                }
            }

            if (foundPosition != -1) {
                LiveLessonResp lessonResp = dataList.get(foundPosition);
                // onResponse reset isQuerying before calling this method, so the entrance-code
                // request is not blocked.
                onItemClick(lessonResp);
            }
        }
    }

    private void initRecyclerView() {
        dataList = new ArrayList<>();
        StudyLiveAdapter adapter = new StudyLiveAdapter();
        adapter.setDataList(dataList);
        // The listener reads dataList when the click happens, so it follows later clears and
        // refills.
        adapter.setOnPositionClickListener((view, position) -> onItemClick(dataList.get(position)));

        recyclerView.setAdapter(adapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
    }

    private void onItemClick(LiveLessonResp lessonResp) {
        String courseId = lessonResp.getCourseId();
        Log.i(TAG, "onItemClick: lessonId= " + courseId);

        queryEntranceCode(courseId);
    }


    /**
     * Requests the room entrance code for courseId under the same isQuerying guard as the list
     * query, so a tap while the list is loading is dropped.
     */
    private void queryEntranceCode(String courseId) {
        if (isQuerying) return;
        isQuerying = true;
        showLoadingDialog();

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("courseId", courseId);

        String jsonString = jsonObject.toJSONString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonString);
        Call<BaseResp<String>> call = RetrofitQuery.getIRetrofit().live_getEntranceCode(body);

        call.enqueue(new Callback<BaseResp<String>>() {
            @Override
            public void onResponse(Call<BaseResp<String>> call, Response<BaseResp<String>> response) {
                Log.i(TAG, "onResponse: ");

                isQuerying = false;
                hideLoadingDialog();

                BaseResp<String> body = response.body();
                if (body == null) {
                    showToast("网络不稳定, 请重试");
                    return;
                }

                boolean success = body.success;
                if (!success) {
                    String message = body.message;
                    showToast(message);
                    return;
                }

                String code = body.getResult();
                queryEntranceCode_success(code);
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

    /**
     * Initializes the room manager before entering the room with the code and the account's
     * nickname; errors that the room reports are shown as toasts.
     */
    private void queryEntranceCode_success(String code) {
        BaiJiaManager baiJiaManager = BaiJiaManager.getInstance();
        baiJiaManager.init();

        String nickName = AccountManager.getInstance().getUserInfo().getNickName();
        baiJiaManager.enterRoom(mContext, code, nickName, message -> {
            Log.i(TAG, "onError: msg= " + message);
            showToast(message);
        });
    }

    /**
     * Moves are counted from the initial week. Prev is disabled once currentWeek reaches -4, and
     * next once it reaches 4.
     */
    private final int MIN_WEEK = -4;
    private final int MAX_WEEK = 4;
    /**
     * Weeks moved from the initial one, negative meaning earlier. With the bounds above, the strip
     * can show the initial week plus four weeks on each side.
     */
    private int currentWeek = 0;

    /**
     * Moves the whole week back seven days and clears the selection and the list; nothing loads
     * until a day is tapped. Each day is shifted by calendar days so it stays at midnight, and the
     * month title follows the new Monday.
     */
    @OnClick(R.id.iv_prev)
    void onClick_prevWeek() {
        radioGroup.clearCheck();

        dataList.clear();
        recyclerView.getAdapter().notifyDataSetChanged();

        currentWeek--;

        for (int i = 0; i < timeMillisList.size(); i++) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timeMillisList.get(i));
            calendar.add(Calendar.DAY_OF_MONTH, -7);
            timeMillisList.set(i, calendar.getTimeInMillis());
        }

        refreshMonthText(0);
        refreshDateText();

        // Next is re-enabled because a step back always leaves room to go forward. Prev turns off
        // once the lower bound is reached, for example after four taps back from the initial week.
        iv_next.setEnabled(true);
        if (currentWeek <= MIN_WEEK) iv_prev.setEnabled(false);
    }

    /**
     * Mirror of onClick_prevWeek, shifting seven days forward; the month title again follows the
     * new Monday.
     */
    @OnClick(R.id.iv_next)
    void onClick_nextWeek() {
        radioGroup.clearCheck();

        dataList.clear();
        recyclerView.getAdapter().notifyDataSetChanged();

        currentWeek++;

        for (int i = 0; i < timeMillisList.size(); i++) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timeMillisList.get(i));
            calendar.add(Calendar.DAY_OF_MONTH, 7);
            timeMillisList.set(i, calendar.getTimeInMillis());
        }

        refreshMonthText(0);
        refreshDateText();

        iv_prev.setEnabled(true);
        if (currentWeek >= MAX_WEEK) iv_next.setEnabled(false);
    }

    @OnCheckedChanged({R.id.rb_live_1, R.id.rb_live_2, R.id.rb_live_3, R.id.rb_live_4, R.id.rb_live_5, R.id.rb_live_6, R.id.rb_live_7})
    void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) return;

        // 只有当自己被按下时才响应
        if (!buttonView.isPressed()) return;

        // The tag set in initRadioButtonList gives the day index; for example, the fourth button,
        // tag 3, loads the Thursday of the shown week.
        int position = (int) buttonView.getTag(R.id.item_position);
        dataList.clear();
        recyclerView.getAdapter().notifyDataSetChanged();

        refreshMonthText(position);

        long dateTime = timeMillisList.get(position);
        queryLiveList(dateTime);
    }

}
