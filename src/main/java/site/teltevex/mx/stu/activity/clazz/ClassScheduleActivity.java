/*
 * Shows a class's timetable as a zoomable image. start passes the class id as an extra, and init
 * reads it, closes the screen if it is missing, hides both views and posts the id as departId in a
 * JSON body. An empty path in the reply reveals the ll_empty panel. A non-empty path goes through
 * NetUrlManager.ensureUrlPath and is loaded by Glide into the PinchImageView. Failed, empty or
 * unsuccessful replies only show a toast and leave both views hidden.
 */
package site.teltevex.mx.stu.activity.clazz;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import site.teltevex.mx.stu.R;
import site.teltevex.mx.stu.activity.base.BaseActivity;
import site.teltevex.mx.stu.manager.NetUrlManager;
import site.teltevex.mx.stu.model.net.BaseResp;
import site.teltevex.mx.stu.net.RetrofitQuery;
import site.teltevex.mx.stu.view.PinchImageView;

/**
 * 班级管理 - 课程表界面
 */
public class ClassScheduleActivity extends BaseActivity {
    /**
     * Intent extra key shared by start and init; both must use the same key for the id to arrive.
     */
    private static final String PARAM_CLASS_ID = "class_id";
    
    @BindView(R.id.pinchImageView)
    PinchImageView pinchImageView;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    
    /**
     * Id of the class whose schedule is requested; set once in init and never null once the query
     * has been sent.
     */
    private String mClassId;
    private static final int REQUEST_PICK_IMAGE = 300;
    
    public static void start(Context context, String classId){
        Intent intent = new Intent(context, ClassScheduleActivity.class);
        intent.putExtra(PARAM_CLASS_ID, classId);
        context.startActivity(intent);
    }
    
    @OnClick(R.id.iv_back)
    void onClick_back(){
        ClassScheduleActivity.this.finish();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }
    
    private void init(){
        mClassId = getIntent().getStringExtra(PARAM_CLASS_ID);
        // A missing extra, for example when the screen is opened without start, ends it before any
        // query; the return keeps querySchedule from running after finish.
        if (mClassId == null){
            showToast("参数错误");
            finish();
            return;
        }
        // Both views start hidden so that neither the empty panel nor a blank image shows while
        // the request is pending.
        ll_empty.setVisibility(View.GONE);
        pinchImageView.setVisibility(View.GONE);
        querySchedule();
    }
    
    /**
     * Blocks a second request while one is pending; both callbacks clear it first, so any outcome,
     * including an error toast, allows a new query.
     */
    private boolean isQuerying;
    
    private void querySchedule(){
        if (isQuerying){
            return;
        }
        isQuerying = true;
        showLoadingDialog();
        
        JSONObject param = new JSONObject();
        param.put("departId", mClassId);
        String json = param.toJSONString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        
        Call<BaseResp<String>> call = RetrofitQuery.getIRetrofit().class_getSchedule(requestBody);
        call.enqueue(new Callback<BaseResp<String>>() {
            @Override
            public void onResponse(Call<BaseResp<String>> call, Response<BaseResp<String>> response) {
                Log.i(TAG, "onResponse: ");
                isQuerying = false;
                hideLoadingDialog();
                // Retrofit gives a null body for a non-2xx HTTP reply, and that case is reported
                // with the same toast as a network failure.
                BaseResp<String> resp = response.body();
                if (resp == null){
                    showToast("网络不稳定, 请重试");
                    return;
                }
                // A reply with success false shows the server's message and leaves both views
                // hidden.
                if (!resp.success){
                    showToast(resp.message);
                }else {
                    querySchedule_success(resp.getResult());
                }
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
    
    private void querySchedule_success(String path){
        if (isDestroyed()) return; // the screen was left meanwhile
        if (TextUtils.isEmpty(path)){
            initLayout_noSchedule();
        }else {
            path = NetUrlManager.ensureUrlPath(path);
            initLayout_hasSchedule(path);
        }
    }
    
    // +==============+
    // | 切换layout   |
    // +==============+
    private void initLayout_noSchedule(){
        ll_empty.setVisibility(View.VISIBLE);
        pinchImageView.setVisibility(View.GONE);
    }
    
    private void initLayout_hasSchedule(String url){
        ll_empty.setVisibility(View.GONE);
        pinchImageView.setVisibility(View.VISIBLE);
        Glide.with(mContext)
                .load(url)
                .into(pinchImageView);
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.class_schedule;
    }
}
