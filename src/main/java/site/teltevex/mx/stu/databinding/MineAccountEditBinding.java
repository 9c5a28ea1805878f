/*
 * Binds the mine_account_edit layout, a LinearLayout holding an account EditText, a back ImageView
 * and a next TextView. inflate creates the view tree and delegates to bind, which checks the three
 * children by id before building the instance.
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

public final class MineAccountEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvNext;

  private MineAccountEditBinding(@NonNull LinearLayout rootView, @NonNull EditText etAccount,
      @NonNull ImageView ivBack, @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.etAccount = etAccount;
    this.ivBack = ivBack;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineAccountEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineAccountEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root. When attachToParent is
    // true the parent must be supplied, because addView is called on it.
    View root = inflater.inflate(R.layout.mine_account_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineAccountEditBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the lookup in progress, so after a break it names the missing view, for
    // example et_account if that field is absent.
    missingId: {
      id = R.id.et_account;
      EditText etAccount = rootView.findViewById(id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      // The cast requires the root of the passed tree to be a LinearLayout; any other type fails
      // with ClassCastException.
      return new MineAccountEditBinding((LinearLayout) rootView, etAccount, ivBack, tvNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
