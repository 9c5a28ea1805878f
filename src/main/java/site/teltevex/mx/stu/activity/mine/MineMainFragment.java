/*
 * My page: init fills the name, the role label and a round portrait from the account cached in
 * AccountManager. It runs again when MineEditActivity returns RESULT_OK for REQUEST_EDIT. Logout
 * asks the server first. Any HTTP response then clears the local account, opens login and posts an
 * EventBus event, while a network failure keeps the user logged in.
 */
package site.teltevex.mx.stu.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import site.teltevex.mx.stu.R;
import site.teltevex.mx.stu.activity.base.BaseFragment;
import site.teltevex.mx.stu.activity.collect.CollectionActivity;
import site.teltevex.mx.stu.activity.login.LoginActivity;
import site.teltevex.mx.stu.manager.AccountManager;
import site.teltevex.mx.stu.manager.NetUrlManager;
import site.teltevex.mx.stu.model.EventBusModel;
import site.teltevex.mx.stu.model.UserInfo;
import site.teltevex.mx.stu.model.net.BaseResp;
import site.teltevex.mx.stu.net.RetrofitQuery;

/**
 * 我的: name, role and portrait of the user, entries to the profile editor and the collection,
 * and logout.
 */
public class MineMainFragment extends BaseFragment {
    private static final String TAG = "MineMainFragment";

    /**
     * Request code that links onActivityResult to the edit screen; results for other codes are
     * ignored.
     */
    private static final int REQUEST_EDIT = 201;

    @BindView(R.id.iv_portrait)
    ImageView iv_portrait;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_role)
    TextView tv_role;

    @Override
    public int getLayoutId() {
        return R.layout.mine_main;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        init();
    }

    /**
     * Labels and portrait come from the cached account, as in MineEditListFragment.
     */
    private void init() {
        UserInfo userInfo = AccountManager.getInstance().getUserInfo();
        String nickName = userInfo.getNickName();
        // A null nickname shows a fixed label; an empty nickname is shown as empty.
        tv_name.setText(nickName != null ? nickName : "姓名未设置");

        // The student portrait is the default; only the patriarch role changes both the label and
        // the fallback image.
        int placeholderSrc = R.mipmap.img_portrait_stu_30;
        if ("patriarch".equals(userInfo.getRoleCode())) {
            tv_role.setText("家长");
            placeholderSrc = R.mipmap.img_portrait_par_30;
        } else {
            tv_role.setText("学生");
        }

        // circleCrop crops the loaded picture to a circle; error shows the role's fallback image
        // when loading fails.
        RequestOptions options = new RequestOptions()
                .circleCrop()
                .error(placeholderSrc);
        // Glide.with(this) ties the load to this fragment's lifecycle, so the load stops with the
        // fragment.
        Glide.with(this)
                .load(NetUrlManager.ensureUrlPath(userInfo.getAvatarPath()))
                .apply(options)
                .into(iv_portrait);
    }

    @OnClick(R.id.ll_user)
    void onClick_edit() {
        Log.i(TAG, "onClick_edit: ");
        // Started from the fragment, not the activity, so the result comes back to this fragment's
        // onActivityResult.
        startActivityForResult(new Intent(mContext, MineEditActivity.class), REQUEST_EDIT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // MineEditActivity returns RESULT_OK only when something was saved.
        if (requestCode == REQUEST_EDIT && resultCode == Activity.RESULT_OK) {
            init();
        }
    }

    @OnClick(R.id.tv_collection)
    void onClick_collection() {
        startActivity(new Intent(mContext, CollectionActivity.class));
    }

    private boolean isQuerying;

    @OnClick(R.id.tv_logout)
    void onClick_logout() {
        Log.i(TAG, "onClick_logout: ");

        // A second tap during the logout request is dropped.
        if (isQuerying) {
            return;
        }
        isQuerying = true;

        showLoadingDialog();

        RetrofitQuery.getIRetrofit().user_logout().enqueue(new Callback<BaseResp<Object>>() {
            @Override
            public void onResponse(Call<BaseResp<Object>> call, Response<BaseResp<Object>> response) {
                isQuerying = false;
                hideLoadingDialog();

                // The local account is left even when the server no longer knows the token.
                logout_success();
            }

            @Override
            public void onFailure(Call<BaseResp<Object>> call, Throwable t) {
                isQuerying = false;
                hideLoadingDialog();

                // On failure the account is kept, so the user can try logging out again.
                showToast("网络不稳定, 请重试");
            }
        });
    }

    /**
     * Clears the account, opens login and tells MainActivity (event 10) to close.
     */
    private void logout_success() {
        AccountManager.getInstance().logout();
        startActivity(new Intent(mContext, LoginActivity.class));
        EventBus.getDefault().post(new EventBusModel(10));
    }
}
