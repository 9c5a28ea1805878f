/*
 * Takes a new phone number, asks the server to send a verification code to it, and on success
 * moves to MineAccountVerifyFragment, passing the number along. onClick_next checks the length and
 * calls query_getVerifyNum, which posts the phone as a JSON body. The next page is pushed onto the
 * fragment back stack, so going back returns here.
 */
package site.teltevex.mx.stu.activity.mine;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.google.gson.JsonObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import site.teltevex.mx.stu.R;
import site.teltevex.mx.stu.activity.base.BaseFragment;
import site.teltevex.mx.stu.databinding.MineAccountEditBinding;
import site.teltevex.mx.stu.model.net.BaseResp;
import site.teltevex.mx.stu.net.RetrofitQuery;

/**
 * <ul>
 *     <li>新手机号: 下一步 sends the SMS code and opens the code page</li>
 * </ul>
 */
public class MineAccountEditFragment extends BaseFragment {
    private static final String TAG = "MineAccountEditFragment";

    private MineAccountEditBinding binding;

    @Override
    public int getLayoutId() {
        return R.layout.mine_account_edit;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding = MineAccountEditBinding.bind(view);
        // Back pops this page from the fragment back stack instead of finishing the activity.
        binding.ivBack.setOnClickListener(v -> getFragmentManager().popBackStack());
        binding.tvNext.setOnClickListener(v -> onClick_next());
    }

    private void onClick_next() {
        String phone = binding.etAccount.getText().toString().trim();
        // Only the length is checked: the trimmed text must be exactly 11 characters, so 10 or 12
        // are refused with a toast, and what the characters are is left to the server.
        if (phone.length() != 11) {
            showToast("请输入正确的手机号");
            return;
        }

        query_getVerifyNum(phone);
    }

    /**
     * Set while a code request is in flight, so repeated taps on next send at most one request.
     */
    private boolean isQuerying;
    private void query_getVerifyNum(String phone) {
        if (isQuerying) {
            return;
        }
        isQuerying = true;

        showLoadingDialog();

        JsonObject object = new JsonObject();
        object.addProperty("phone", phone);
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json"), object.toString()
        );

        RetrofitQuery.getIRetrofit().user_getVerifyNum(requestBody).enqueue(new Callback<BaseResp<Object>>() {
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
                    // The transaction is handed to runPageChange instead of being committed here;
                    // the verify page replaces fl_content and goes on the back stack, so back from
                    // it returns to this page.
                    runPageChange(() -> getFragmentManager()
                            .beginTransaction()
                            .replace(R.id.fl_content, MineAccountVerifyFragment.getInstance(phone))
                            .addToBackStack(null)
                            .commit());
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
