/*
 * Gives typed access to the two input fields and three labels of the login_register_by_thirdparty
 * layout, whose root is a RelativeLayout. The inflate overloads inflate the layout and hand its
 * root to bind. bind resolves each child by id in a fixed order and constructs an instance only
 * when all five are found.
 */
package site.teltevex.mx.stu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import site.teltevex.mx.stu.R;

public final class LoginRegisterByThirdpartyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etVerifyNum;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVerifyNum;

  /**
   * The constructor is private, so instances come only from bind, which has already checked each
   * argument against null.
   */
  private LoginRegisterByThirdpartyBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etAccount, @NonNull EditText etVerifyNum, @NonNull TextView tvRegister,
      @NonNull TextView tvTitle, @NonNull TextView tvVerifyNum) {
    this.rootView = rootView;
    this.etAccount = etAccount;
    this.etVerifyNum = etVerifyNum;
    this.tvRegister = tvRegister;
    this.tvTitle = tvTitle;
    this.tvVerifyNum = tvVerifyNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginRegisterByThirdpartyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginRegisterByThirdpartyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated view instead of the parent; the
    // optional attach is done afterwards with addView.
    View root = inflater.inflate(R.layout.login_register_by_thirdparty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginRegisterByThirdpartyBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block exits on the first null lookup with id still set to that lookup. For
    // example, a missing et_verify_num stops the search before tv_register is looked up.
    missingId: {
      id = R.id.et_account;
      EditText etAccount = rootView.findViewById(id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_verify_num;
      EditText etVerifyNum = rootView.findViewById(id);
      if (etVerifyNum == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = rootView.findViewById(id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_verify_num;
      TextView tvVerifyNum = rootView.findViewById(id);
      if (tvVerifyNum == null) {
        break missingId;
      }

      return new LoginRegisterByThirdpartyBinding((RelativeLayout) rootView, etAccount, etVerifyNum,
          tvRegister, tvTitle, tvVerifyNum);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, which
    // is thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
