/*
 * Launch screen that loads the saved token, waits one second, then checks the storage write
 * permission. Once granted, it fetches the user's info, and then the user's class list, before
 * opening the main screen. An empty token, a failed or unsuccessful user request, or a denied
 * permission leads to login or closes the app. Each exit path finishes this activity.
 */
package site.teltevex.mx.stu.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import site.teltevex.mx.stu.R;
import site.teltevex.mx.stu.activity.base.BaseActivity;
import site.teltevex.mx.stu.activity.login.LoginActivity;
import site.teltevex.mx.stu.manager.AccountManager;
import site.teltevex.mx.stu.manager.CommonRequestManager;
import site.teltevex.mx.stu.model.UserInfo;
import site.teltevex.mx.stu.model.net.BaseResp;
import site.teltevex.mx.stu.net.RetrofitQuery;

public class SplashActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_splash;
    }

    private void init() {
        // Must run before queryUserInfo, which reads the token loaded here.
        AccountManager.getInstance().loadToken();
        // Posted on the main looper, so checkPermission runs on the UI thread after 1000 ms.
        new Handler(Looper.getMainLooper()).postDelayed(this::checkPermission, 1000);
    }

    private void checkPermission() {
        if (isFinishing() || isDestroyed()) return; // left within the second
        if (ContextCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            queryUserInfo();
        } else {
            // Request code 10; the result arrives in onRequestPermissionsResult, which does not
            // compare the code.
            ActivityCompat.requestPermissions(SplashActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array counts as a denial: toast, then finish.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            queryUserInfo();
        } else {
            showToast("请授予权限");
            finish();
        }
    }

    /**
     * 先获取用户信息
     */
    private void queryUserInfo() {
        // Null or empty token goes to login without a network call.
        if (TextUtils.isEmpty(AccountManager.getInstance().getToken())) {
            showLoginActivity();
            return;
        }
        // Asynchronous; a null body, success false, or any transport failure all lead to login.
        RetrofitQuery.getIRetrofit().user_info().enqueue(new Callback<BaseResp<UserInfo>>() {
            @Override
            public void onResponse(Call<BaseResp<UserInfo>> call, Response<BaseResp<UserInfo>> response) {
                BaseResp<UserInfo> body = response.body();
                if (body != null && body.success) {
                    queryUserInfo_success(body.getResult());
                } else {
                    showLoginActivity();
                }
            }

            @Override
            public void onFailure(Call<BaseResp<UserInfo>> call, Throwable t) {
                showLoginActivity();
            }
        });
    }

    private void queryUserInfo_success(UserInfo userInfo) {
        AccountManager.getInstance().setUserInfo(userInfo);
        // The class list does not gate entry: on failure the stored list is left unchanged and the
        // main screen still opens.
        CommonRequestManager.getInstance().queryUserClassList(((success, msg, data) -> {
            if (success) {
                AccountManager.getInstance().setClassInfoList(data);
            }
            showMainActivity();
        }));
    }

    /**
     * Both navigation helpers finish this activity, so back never returns to the splash screen.
     */
    private void showLoginActivity() {
        startActivity(new Intent(SplashActivity.this, LoginActivity.class));
        finish();
    }

    private void showMainActivity() {
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        finish();
    }
}
