/*
 * Changes the account password. onClick_commit checks the three fields on the device, then
 * query_changePwd posts the old and new passwords; on success the hosting edit activity is marked
 * changed and this page is popped. ButterKnife binds the views and connects the two @OnClick
 * methods that start both actions.
 */
package site.teltevex.mx.stu.activity.mine;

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
import site.teltevex.mx.stu.activity.base.BaseFragment;
import site.teltevex.mx.stu.model.net.BaseResp;
import site.teltevex.mx.stu.net.RetrofitQuery;

/**
 * <ul>
 *     <li>修改密码: 原密码, 新密码, 重复新密码</li>
 * </ul>
 */
public class MineEditPwdFragment extends BaseFragment {
    private static final String TAG = "MineEditPwdFragment";

    @BindView(R.id.et_old_pwd)
    EditText et_old_pwd;
    @BindView(R.id.et_new_pwd)
    EditText et_new_pwd;
    @BindView(R.id.et_repeat_pwd)
    EditText et_repeat_pwd;

    @Override
    public int getLayoutId() {
        return R.layout.mine_edit_pwd;
    }

    @OnClick(R.id.iv_back)
    void onClick_back() {
        getFragmentManager().popBackStack();
    }

    @OnClick(R.id.tv_commit)
    void onClick_commit() {
        // The passwords are not trimmed, so spaces count as characters and a field holding only
        // spaces is not empty.
        String oldPwd = et_old_pwd.getText().toString();
        String newPwd = et_new_pwd.getText().toString();
        String repeatPwd = et_repeat_pwd.getText().toString();

        // Any empty field stops the commit with one toast, before the match check runs.
        if (oldPwd.isEmpty() || newPwd.isEmpty() || repeatPwd.isEmpty()) {
            showToast("密码不能为空");
            return;
        }
        // The repeat must match the new password exactly; only the old and new passwords are sent,
        // never the repeat.
        if (!newPwd.equals(repeatPwd)) {
            showToast("两次输入的新密码不一致");
            return;
        }

        query_changePwd(oldPwd, newPwd);
    }

    /**
     * Blocks further commits while a change request is pending.
     */
    private boolean isQuerying;
    private void query_changePwd(String oldPwd, String newPwd) {
        if (isQuerying) {
            return;
        }
        isQuerying = true;

        showLoadingDialog();

        JsonObject object = new JsonObject();
        object.addProperty("oldPassword", oldPwd);
        object.addProperty("newPassword", newPwd);
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json"), object.toString()
        );

        RetrofitQuery.getIRetrofit().user_changePwd(requestBody).enqueue(new Callback<BaseResp<Object>>() {
            @Override
            public void onResponse(Call<BaseResp<Object>> call,
                                   Response<BaseResp<Object>> response) {
                Log.i(TAG, "onResponse: ");

                isQuerying = false;
                hideLoadingDialog();

                BaseResp resp = response.body();
                if (resp == null) {
                    showToast("网络不稳定, 请重试");
                    return;
                }

                // A wrong old password gets the server's message.
                if (!resp.success) {
                    showToast(resp.message);
                } else {
                    showToast("修改成功");
                    ((MineEditActivity) mContext).setChanged();
                    runPageChange(() -> getFragmentManager().popBackStack());
                }
            }

            @Override
            public void onFailure(Call<BaseResp<Object>> call, Throwable t) {
                isQuerying = false;
                hideLoadingDialog();

                showToast("网络不稳定, 请重试");
            }
        });
    }
}
