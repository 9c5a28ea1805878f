/*
 * Collects a four-digit code for the phone number handed over by the previous page and submits it
 * to change the account's phone. getInstance stores the number in the arguments, and onViewCreated
 * reads it into mPhone, which both the resend request and the change request send. The countdown
 * starts when the view is made and again after each successful resend, swapping the resend link
 * for a seconds label. One isQuerying flag guards both requests, so neither a resend nor a commit
 * can start while the other is pending. On success the cached user info is updated, the activity
 * is marked changed and the code pages are popped.
 */
package site.teltevex.mx.stu.activity.mine;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;

import com.google.gson.JsonObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import site.teltevex.mx.stu.R;
import site.teltevex.mx.stu.activity.base.BaseFragment;
import site.teltevex.mx.stu.databinding.MineAccountVerifyBinding;
import site.teltevex.mx.stu.manager.AccountManager;
import site.teltevex.mx.stu.model.net.BaseResp;
import site.teltevex.mx.stu.net.RetrofitQuery;

/**
 * <ul>
 *     <li>验证码: four digits sent to the new phone; resend after a 60 s countdown; 提交 changes the
 *     phone</li>
 * </ul>
 */
public class MineAccountVerifyFragment extends BaseFragment {
    private static final String TAG = "MineAccountVerifyFragment";
    /**
     * Key under which getInstance stores the phone in the fragment arguments.
     */
    private static final String PARAM_PHONE = "phone";

    private MineAccountVerifyBinding binding;
    /**
     * The four digit boxes in order; onClick_commit joins them in this order to build the code.
     */
    private EditText[] numViews;
    private CountDownTimer countDownTimer;
    private String mPhone;

    /**
     * onViewCreated reads the phone from the arguments, so a fragment made without this factory
     * has no phone to send.
     */
    public static MineAccountVerifyFragment getInstance(String phone) {
        MineAccountVerifyFragment fragment = new MineAccountVerifyFragment();

        Bundle bundle = new Bundle();
        bundle.putString(PARAM_PHONE, phone);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_account_verify;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mPhone = getArguments().getString(PARAM_PHONE);

        binding = MineAccountVerifyBinding.bind(view);
        binding.ivBack.setOnClickListener(v -> getFragmentManager().popBackStack());
        binding.tvResendMsg.setOnClickListener(v -> query_getVerifyNum());
        binding.tvCommit.setOnClickListener(v -> onClick_commit());

        // One digit per box; a typed digit moves the focus to the next box.
        numViews = new EditText[]{binding.etNum1, binding.etNum2, binding.etNum3, binding.etNum4};
        // The loop stops one short of the end because the last box has no next box, so it gets no
        // watcher.
        for (int i = 0; i < numViews.length - 1; i++) {
            EditText next = numViews[i + 1];
            numViews[i].addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Only a non-empty box moves the focus; deleting a digit leaves the focus
                    // where it is.
                    if (s.length() > 0) {
                        next.requestFocus();
                    }
                }
            });
        }

        // The code was just sent by the new-phone page.
        startCountDown();
    }

    /**
     * Hides the resend link for 60 s and shows the seconds left.
     */
    private void startCountDown() {
        binding.tvResendMsg.setVisibility(View.GONE);
        binding.tvCountDown.setVisibility(View.VISIBLE);
        countDownTimer = new CountDownTimer(60_000, 1_000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up so the label never shows 0 while time remains: 59,400 ms left gives
                // (59,400 + 999) / 1000 = 60, and 999 ms left gives 1.
                binding.tvCountDown.setText((millisUntilFinished + 999) / 1000 + "秒后可重新发送");
            }

            @Override
            public void onFinish() {
                binding.tvCountDown.setVisibility(View.GONE);
                binding.tvResendMsg.setVisibility(View.VISIBLE);
            }
        }.start();
    }

    @Override
    public void onDestroyView() {
        // Stops the timer so its callbacks no longer touch the binding once the view is gone;
        // onViewCreated always starts a timer, so the field is set by now.
        countDownTimer.cancel();
        super.onDestroyView();
    }

    /**
     * Shared by query_getVerifyNum and query_changePhone, so at most one of the two requests is
     * pending at a time.
     */
    private boolean isQuerying;
    private void query_getVerifyNum() {
        if (isQuerying) {
            return;
        }
        isQuerying = true;

        showLoadingDialog();

        JsonObject object = new JsonObject();
        object.addProperty("phone", mPhone);
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json"), object.toString()
        );

        RetrofitQuery.getIRetrofit().user_getVerifyNum(requestBody).enqueue(new Callback<BaseResp<Object>>() {
            @Override
            public void onResponse(Call<BaseResp<Object>> call,
                                   Response<BaseResp<Object>> response) {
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
                    showToast("验证码已发送");
                    // A fresh countdown hides the resend link for another 60 s.
                    startCountDown();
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

    private void onClick_commit() {
        StringBuilder code = new StringBuilder();
        for (EditText numView : numViews) {
            // The trimmed box texts are joined, and an empty box adds nothing: with boxes 1, 2,
            // empty and 4 the code is 124, its length is 3, and the toast shows.
            code.append(numView.getText().toString().trim());
        }
        if (code.length() != 4) {
            showToast("请输入4位验证码");
            return;
        }

        query_changePhone(code.toString());
    }

    private void query_changePhone(String code) {
        if (isQuerying) {
            return;
        }
        isQuerying = true;

        showLoadingDialog();

        JsonObject object = new JsonObject();
        object.addProperty("phone", mPhone);
        object.addProperty("code", code);
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json"), object.toString()
        );

        RetrofitQuery.getIRetrofit().user_changePhone(requestBody).enqueue(new Callback<BaseResp<Object>>() {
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

                // A wrong code gets the server's message.
                if (!resp.success) {
                    showToast(resp.message);
                } else {
                    query_changePhone_success();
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

    /**
     * Caches the new phone, then pops the new-phone and code pages back to the account page.
     */
    private void query_changePhone_success() {
        showToast("修改成功");

        // The cached user info is changed in place, so later reads through AccountManager return
        // the new phone.
        AccountManager.getInstance().getUserInfo().setPhone(mPhone);

        ((MineEditActivity) mContext).setChanged();
        // POP_BACK_STACK_INCLUSIVE pops every entry above the one named BACK_STACK_CHANGE and that
        // entry as well; without the flag, the named entry would stay on top.
        runPageChange(() -> getFragmentManager().popBackStack(MineAccountInfoFragment.BACK_STACK_CHANGE,
                FragmentManager.POP_BACK_STACK_INCLUSIVE));
    }
}
