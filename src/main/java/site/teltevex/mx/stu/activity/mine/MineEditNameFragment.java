/*
 * Edits the user's nickname. The field starts with the cached name, and commit posts the non-empty
 * text as JSON. On a successful reply the cached UserInfo is updated, the host activity is marked
 * changed, and the page leaves through the back stack. isQuerying blocks a second request until
 * the first one ends.
 */
package site.teltevex.mx.stu.activity.mine;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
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
import site.teltevex.mx.stu.manager.AccountManager;
import site.teltevex.mx.stu.model.UserInfo;
import site.teltevex.mx.stu.model.net.BaseResp;
import site.teltevex.mx.stu.net.RetrofitQuery;

/**
 * <ul>
 *     <li>修改名称</li>
 * </ul>
 */
public class MineEditNameFragment extends BaseFragment {
    private static final String TAG = "MineEditNameFragment";

    @BindView(R.id.et_name)
    EditText et_name;

    @Override
    public int getLayoutId() {
        return R.layout.mine_edit_name;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        init();
    }

    private void init() {
        UserInfo userInfo = AccountManager.getInstance().getUserInfo();
        // Prefilled from the cached account, not from the server.
        et_name.setText(userInfo.getNickName());
    }

    @OnClick(R.id.iv_back)
    void onClick_back() {
        Log.i(TAG, "onClick_back: ");

        // Returns to MineEditListFragment, which was put on the back stack when this page opened.
        getFragmentManager().popBackStack();
    }

    @OnClick(R.id.tv_commit)
    void onClick_commit() {
        String name = et_name.getText().toString();
        // Only a zero-length name is rejected; a name of spaces passes, because nothing trims the
        // text.
        if (name.isEmpty()) {
            showToast("昵称不能为空");
            return;
        }

        query_changeName(name);
    }

    /**
     * Guards against a double commit. Both callbacks clear it before anything else.
     */
    private boolean isQuerying;
    private void query_changeName(String name) {
        if (isQuerying) {
            return;
        }
        isQuerying = true;

        showLoadingDialog();

        JsonObject object = new JsonObject();
        // The body is the JSON object {"nickName": name}.
        object.addProperty("nickName", name);
        String json = object.toString();
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json"), json
        );

        RetrofitQuery.getIRetrofit().user_changeName(requestBody).enqueue(new Callback<BaseResp<Object>>() {
            @Override
            public void onResponse(Call<BaseResp<Object>> call,
                                   Response<BaseResp<Object>> response) {
                Log.i(TAG, "onResponse: ");

                isQuerying = false;
                hideLoadingDialog();

                // Retrofit gives a null body for a non-2xx reply, and that is reported as an
                // unstable network.
                BaseResp resp = response.body();
                if (resp == null) {
                    showToast("网络不稳定, 请重试");
                    return;
                }

                if (!resp.success) {
                    showToast(resp.message);
                } else {
                    // The name captured at commit is cached, not whatever the field holds now.
                    query_changeName_success(name);
                }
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

    private void query_changeName_success(String name) {
        showToast("修改成功");

        UserInfo userInfo = AccountManager.getInstance().getUserInfo();
        // The cache is updated before the page pops, so MineEditListFragment, whose view is
        // rebuilt on return, shows the new name.
        userInfo.setNickName(name);

        ((MineEditActivity) mContext).setChanged();
        runPageChange(() -> getFragmentManager().popBackStack());
    }
}
