/*
 * Lets the user switch the account role between student and patriarch. onViewCreated checks the
 * button matching the role cached in AccountManager, and commit sends the code of the checked
 * role. On success the cached UserInfo is updated, the edit activity is marked changed and the
 * page is popped. The ternary in onClick_commit means only the codes student and patriarch are
 * ever sent.
 */
package site.teltevex.mx.stu.activity.mine;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;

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
import site.teltevex.mx.stu.manager.AccountManager;
import site.teltevex.mx.stu.model.UserInfo;
import site.teltevex.mx.stu.model.net.BaseResp;
import site.teltevex.mx.stu.net.RetrofitQuery;

/**
 * <ul>
 *     <li>修改角色: 学生 / 家长</li>
 * </ul>
 */
public class MineEditRoleFragment extends BaseFragment {
    private static final String TAG = "MineEditRoleFragment";

    @BindView(R.id.rb_student)
    RadioButton rb_student;
    @BindView(R.id.rb_patriarch)
    RadioButton rb_patriarch;

    @Override
    public int getLayoutId() {
        return R.layout.mine_edit_role;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Any role other than patriarch is shown as student, as in the list page.
        String role = AccountManager.getInstance().getUserInfo().getRoleCode();
        // Comparing with the literal first keeps a null role from throwing; a null role falls
        // through to student.
        if ("patriarch".equals(role)) {
            rb_patriarch.setChecked(true);
        } else {
            rb_student.setChecked(true);
        }
    }

    @OnClick(R.id.iv_back)
    void onClick_back() {
        getFragmentManager().popBackStack();
    }

    @OnClick(R.id.tv_commit)
    void onClick_commit() {
        // Only the patriarch button decides: unless it is checked, student is sent.
        query_changeRole(rb_patriarch.isChecked() ? "patriarch" : "student");
    }

    /**
     * Blocks further commits while a role change is pending.
     */
    private boolean isQuerying;
    private void query_changeRole(String roleCode) {
        if (isQuerying) {
            return;
        }
        isQuerying = true;

        showLoadingDialog();

        JsonObject object = new JsonObject();
        object.addProperty("roleCode", roleCode);
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json"), object.toString()
        );

        RetrofitQuery.getIRetrofit().user_changeRole(requestBody).enqueue(new Callback<BaseResp<Object>>() {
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

                if (!resp.success) {
                    showToast(resp.message);
                } else {
                    // roleCode is the value captured from the enclosing call, so the cache gets
                    // exactly the code the server accepted.
                    query_changeRole_success(roleCode);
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

    private void query_changeRole_success(String roleCode) {
        showToast("修改成功");

        // The cached UserInfo is changed in place, so the next time this page is built it checks
        // the new role.
        UserInfo userInfo = AccountManager.getInstance().getUserInfo();
        userInfo.setRoleCode(roleCode);

        ((MineEditActivity) mContext).setChanged();
        runPageChange(() -> getFragmentManager().popBackStack());
    }
}
