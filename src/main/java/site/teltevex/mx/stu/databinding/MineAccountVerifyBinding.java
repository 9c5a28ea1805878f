/*
 * Binds the mine_account_verify layout, a LinearLayout holding four EditTexts et_num_1 to
 * et_num_4, a back ImageView and three TextViews for commit, countdown and resend. inflate
 * produces the tree and calls bind, which resolves the eight children in declaration order. A
 * caller gets an instance only when every one of them exists, so code using the fields never has
 * to check them for null.
 */
package site.teltevex.mx.stu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import site.teltevex.mx.stu.R;

public final class MineAccountVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four EditTexts are independent views matched by the ids et_num_1 to et_num_4; this class
   * keeps no relation between them beyond their order.
   */
  @NonNull
  public final EditText etNum1;

  @NonNull
  public final EditText etNum2;

  @NonNull
  public final EditText etNum3;

  @NonNull
  public final EditText etNum4;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvResendMsg;

  private MineAccountVerifyBinding(@NonNull LinearLayout rootView, @NonNull EditText etNum1,
      @NonNull EditText etNum2, @NonNull EditText etNum3, @NonNull EditText etNum4,
      @NonNull ImageView ivBack, @NonNull TextView tvCommit, @NonNull TextView tvCountDown,
      @NonNull TextView tvResendMsg) {
    this.rootView = rootView;
    this.etNum1 = etNum1;
    this.etNum2 = etNum2;
    this.etNum3 = etNum3;
    this.etNum4 = etNum4;
    this.ivBack = ivBack;
    this.tvCommit = tvCommit;
    this.tvCountDown = tvCountDown;
    this.tvResendMsg = tvResendMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineAccountVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineAccountVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated LinearLayout itself. If it were true, the inflater
    // would return the parent and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.mine_account_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineAccountVerifyBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order, and id is overwritten before each one, so a break reports the
    // earliest absent view. For example, with et_num_3 missing, the exception names et_num_3, and
    // et_num_4, iv_back and the text views are not searched.
    missingId: {
      id = R.id.et_num_1;
      EditText etNum1 = rootView.findViewById(id);
      if (etNum1 == null) {
        break missingId;
      }

      id = R.id.et_num_2;
      EditText etNum2 = rootView.findViewById(id);
      if (etNum2 == null) {
        break missingId;
      }

      id = R.id.et_num_3;
      EditText etNum3 = rootView.findViewById(id);
      if (etNum3 == null) {
        break missingId;
      }

      id = R.id.et_num_4;
      EditText etNum4 = rootView.findViewById(id);
      if (etNum4 == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      TextView tvCommit = rootView.findViewById(id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView tvCountDown = rootView.findViewById(id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_resend_msg;
      TextView tvResendMsg = rootView.findViewById(id);
      if (tvResendMsg == null) {
        break missingId;
      }

      return new MineAccountVerifyBinding((LinearLayout) rootView, etNum1, etNum2, etNum3, etNum4,
          ivBack, tvCommit, tvCountDown, tvResendMsg);
    }
    // This is reached only through a break; the resource name of the failing id goes into a
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
