/*
 * Lets the user type a class number and ask the server to join that class. onClick_join checks the
 * input, and queryJoinClass posts it as JSON while isQuerying blocks overlapping requests. On
 * success, queryJoinClass_success reloads the user's class list into AccountManager and then
 * finishes with RESULT_OK so the calling page can refresh.
 */
package site.teltevex.mx.stu.activity.clazz;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import site.teltevex.mx.stu.R;
import site.teltevex.mx.stu.activity.base.BaseActivity;
import site.teltevex.mx.stu.manager.AccountManager;
import site.teltevex.mx.stu.manager.CommonRequestManager;
import site.teltevex.mx.stu.model.net.BaseResp;
import site.teltevex.mx.stu.net.RetrofitQuery;

public class ClassJoinActivity extends BaseActivity {
    private static final String TAG = "ClassJoinActivity";

    @BindView(R.id.et_class_num)
    EditText et_class_num;

    /**
     * True from the moment a join request is sent until its response or failure arrives; further
     * taps in that window are ignored.
     */
    private boolean isQuerying;

    @OnClick(R.id.iv_back)
    void onClick_back() {
        finish();
    }

    @OnClick(R.id.tv_join)
    void onClick_join() {
        // 获取班级号
        String num = et_class_num.getText().toString();
        // Only null or zero-length text is rejected; whitespace-only input is sent as is.
        if (TextUtils.isEmpty(num)) {
            showToast("请输入班级号");
            return;
        }

        queryJoinClass(num);
    }

    /**
     * 请求加入班级
     */
    private void queryJoinClass(String num) {
        if (isQuerying) return;
        isQuerying = true;
        showLoadingDialog();

        // The body is a single-key JSON object; for example, entering 1024 sends
        // {"classNum":"1024"} with content type application/json.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("classNum", num);
        String dataJson = jsonObject.toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), dataJson);

        Call<BaseResp<Object>> call = RetrofitQuery.getIRetrofit().user_joinClass(body);
        call.enqueue(new Callback<BaseResp<Object>>() {
            @Override
            public void onResponse(Call<BaseResp<Object>> call, Response<BaseResp<Object>> response) {
                Log.i(TAG, "onResponse: ");

                // The flag and dialog are reset before any early return, so a bad reply still lets
                // the user try again.
                isQuerying = false;
                hideLoadingDialog();
                BaseResp<Object> resp = response.body();

                // A null body, which Retrofit gives for a non-2xx HTTP status, is treated the same
                // as a network failure.
                if (resp == null) {
                    showToast("网络不稳定, 请重试");
                    return;
                }
                // When the server refuses the join, its own message is shown to the user.
                if (!resp.success) {
                    showToast(resp.message);
                    return;
                }

                queryJoinClass_success();

            }

            @Override
            public void onFailure(Call<BaseResp<Object>> call, Throwable t) {
                Log.i(TAG, "onFailure: ");

                isQuerying = false;
                hideLoadingDialog();

                showToast("网络不稳定, 请重试");
            }

        });

    }

    private void queryJoinClass_success() {
        // 加入班级成功后, 重新请求用户班级列表

        showLoadingDialog();
        // The dialog is shown again for this second request. The callback finishes the page
        // whether or not the list refresh worked, and only writes the list to AccountManager on
        // success.
        CommonRequestManager.getInstance().queryUserClassList((success, message, classInfoList) -> {
            hideLoadingDialog();

            // 更新班级数据
            if (success) {
                AccountManager.getInstance().setClassInfoList(classInfoList);
            }

            // 返回上一页面，并指定成功码
            showToast("加入成功");
            setResult(Activity.RESULT_OK);
            finish();
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.class_join;
    }

}
