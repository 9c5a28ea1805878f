package site.teltevex.mx.stu.activity.mine;

import android.os.Bundle;
import android.view.View;

import site.teltevex.mx.stu.R;
import site.teltevex.mx.stu.activity.base.BaseFragment;
import site.teltevex.mx.stu.databinding.MineAccountInfoBinding;
import site.teltevex.mx.stu.manager.AccountManager;

/**
 * <ul>
 *     <li>手机号: shows the masked phone; 更换 opens the new-phone page</li>
 * </ul>
 */
public class MineAccountInfoFragment extends BaseFragment {

    /**
     * Back stack name of the new-phone page; popping it inclusively returns here.
     */
    static final String BACK_STACK_CHANGE = "change_phone";

    @Override
    public int getLayoutId() {
        return R.layout.mine_account_info;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        MineAccountInfoBinding binding = MineAccountInfoBinding.bind(view);

        // Masked as in the list page: 12345678901 shows as 123****8901.
        String phone = AccountManager.getInstance().getUserInfo().getPhone();
        if (phone != null && phone.length() == 11) {
            binding.tvAccount.setText(phone.substring(0, 3) + "****" + phone.substring(7));
        } else {
            binding.tvAccount.setText("");
        }

        binding.ivBack.setOnClickListener(v -> getFragmentManager().popBackStack());
        binding.tvChange.setOnClickListener(v -> getFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_content, new MineAccountEditFragment())
                .addToBackStack(BACK_STACK_CHANGE)
                .commit());
    }
}
