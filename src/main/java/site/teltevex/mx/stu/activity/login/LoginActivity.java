/*
 * Logs in through a chain of three requests: user_login stores the token, user_info stores the
 * user, and the class list request stores the classes before MainActivity opens. isQuerying and
 * the loading dialog stay on across the whole chain. They are cleared only where the chain stops,
 * on a failure or in the last callback. A failed class list still leads to MainActivity, just
 * without saving the list.
 */
package site.teltevex.mx.stu.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;

import com.google.gson.JsonObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import site.teltevex.mx.stu.R;
import site.teltevex.mx.stu.activity.MainActivity;
import site.teltevex.mx.stu.activity.base.BaseActivity;
import site.teltevex.mx.stu.manager.AccountManager;
import site.teltevex.mx.stu.manager.CommonRequestManager;
import site.teltevex.mx.stu.model.UserInfo;
import site.teltevex.mx.stu.model.net.BaseResp;
import site.teltevex.mx.stu.model.net.LoginRespModel;
import site.teltevex.mx.stu.net.RetrofitQuery;

/**
 * Logs in with phone and password, stores the token, then loads the user and the class list as
 * SplashActivity does and opens MainActivity.
 */
public class LoginActivity extends BaseActivity {
    private static final String TAG = "LoginActivity";

    private EditText et_phone;
    private EditText et_password;

    private boolean isQuerying;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        et_phone = findViewById(R.id.et_phone);
        et_password = findViewById(R.id.et_password);
        findViewById(R.id.btn_login).setOnClickListener(v -> onClick_login());
    }

    @Override
    public int getLayoutId() {
        return R.layout.login;
    }

    private void onClick_login() {
        String phone = et_phone.getText().toString();
        String password = et_password.getText().toString();
        // Only emptiness is checked, and the phone and password are sent untrimmed.
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast("请输入密码");
            return;
        }
        queryLogin(phone, password);
    }

    /**
     * 登录
     */
    private void queryLogin(String phone, String password) {
        if (isQuerying) return;
        isQuerying = true;
        showLoadingDialog();

        JsonObject object = new JsonObject();
        object.addProperty("phone", phone);
        object.addProperty("password", password);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), object.toString());

        RetrofitQuery.getIRetrofit().user_login(body).enqueue(new Callback<BaseResp<LoginRespModel>>() {
            @Override
            public void onResponse(Call<BaseResp<LoginRespModel>> call, Response<BaseResp<LoginRespModel>> response) {
                Log.i(TAG, "onResponse: ");
                BaseResp<LoginRespModel> resp = response.body();
                // A null body or a false success flag ends the chain here. The user sees the
                // server's message when there is one.
                if (resp == null || !resp.success) {
                    isQuerying = false;
                    hideLoadingDialog();
                    showToast(resp == null ? "网络不稳定, 请重试" : resp.message);
                    return;
                }
                // After the token is saved, isQuerying and the dialog are left on for the next
                // step.
                AccountManager.getInstance().setToken(resp.getResult().getToken());
                queryUserInfo();
            }

            @Override
            public void onFailure(Call<BaseResp<LoginRespModel>> call, Throwable t) {
                Log.i(TAG, "onFailure: ");
                isQuerying = false;
                hideLoadingDialog();
                showToast("网络不稳定, 请重试");
            }
        });
    }

    /**
     * 获取用户信息, then the class list, then the main screen
     */
    private void queryUserInfo() {
        // This runs only after a successful login, so isQuerying is still true here and every exit
        // below must clear it.
        RetrofitQuery.getIRetrofit().user_info().enqueue(new Callback<BaseResp<UserInfo>>() {
            @Override
            public void onResponse(Call<BaseResp<UserInfo>> call, Response<BaseResp<UserInfo>> response) {
                BaseResp<UserInfo> resp = response.body();
                if (resp == null || !resp.success) {
                    isQuerying = false;
                    hideLoadingDialog();
                    showToast(resp == null ? "网络不稳定, 请重试" : resp.message);
                    return;
                }
                AccountManager.getInstance().setUserInfo(resp.getResult());
                // The callback runs once the class list request ends either way. Success only
                // decides whether the list is saved.
                CommonRequestManager.getInstance().queryUserClassList((success, msg, data) -> {
                    isQuerying = false;
                    hideLoadingDialog();
                    if (success) {
                        AccountManager.getInstance().setClassInfoList(data);
                    }
                    startActivity(new Intent(mContext, MainActivity.class));
                    // Finishing removes the login screen, so back from MainActivity does not
                    // return to it.
                    finish();
                });
            }

            @Override
            public void onFailure(Call<BaseResp<UserInfo>> call, Throwable t) {
                isQuerying = false;
                hideLoadingDialog();
                showToast("网络不稳定, 请重试");
            }
        });
    }
}
