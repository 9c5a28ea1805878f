/*
 * Gives typed access to the back icon, two RelativeLayout rows and role label of the
 * login_register_by_msg layout. Both inflate overloads inflate the layout and pass its root to
 * bind. bind finds each child by id and throws if any is absent, so every public field is non-null
 * once an instance exists.
 */
package site.teltevex.mx.stu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import site.teltevex.mx.stu.R;

public final class LoginRegisterByMsgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlPar;

  @NonNull
  public final RelativeLayout rlStu;

  @NonNull
  public final TextView tvRole;

  private LoginRegisterByMsgBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull RelativeLayout rlPar, @NonNull RelativeLayout rlStu, @NonNull TextView tvRole) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rlPar = rlPar;
    this.rlStu = rlStu;
    this.tvRole = tvRole;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginRegisterByMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginRegisterByMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater derive layout params from it
    // while still returning the inflated root, which is what bind needs. Attaching happens by hand
    // below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.login_register_by_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginRegisterByMsgBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id before searching, so a break leaves id at the first view not found.
    // For example, if rl_stu is absent, the message names rl_stu and tv_role is never looked up.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rl_par;
      RelativeLayout rlPar = rootView.findViewById(id);
      if (rlPar == null) {
        break missingId;
      }

      id = R.id.rl_stu;
      RelativeLayout rlStu = rootView.findViewById(id);
      if (rlStu == null) {
        break missingId;
      }

      id = R.id.tv_role;
      TextView tvRole = rootView.findViewById(id);
      if (tvRole == null) {
        break missingId;
      }

      return new LoginRegisterByMsgBinding((RelativeLayout) rootView, ivBack, rlPar, rlStu, tvRole);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
