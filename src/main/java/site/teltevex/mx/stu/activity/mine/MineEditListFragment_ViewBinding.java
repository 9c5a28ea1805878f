package site.teltevex.mx.stu.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import site.teltevex.mx.stu.R;

/**
 * Connects MineEditListFragment's fields and click handlers to the views in source, and unbind
 * undoes the connection.
 */
public class MineEditListFragment_ViewBinding implements Unbinder {
  private MineEditListFragment target;

  /**
   * Each click view is kept so unbind can remove its listener.
   */
  private View view7f0902c2;

  private View view7f090317;

  private View view7f090314;

  private View view7f090307;

  private View view7f09031d;

  private View view7f09030c;

  @UiThread
  public MineEditListFragment_ViewBinding(final MineEditListFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the layout lacks the id or the view has another type. Ids and
    // field types must match the layout.
    target.iv_portrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'iv_portrait'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
    target.tv_role = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tv_role'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick_back'");
    view7f0902c2 = view;
    // Debouncing listeners drop a click that arrives right after another, so a double tap does not
    // run a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_portrait, "method 'onClick_changePortrait'");
    view7f090317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_changePortrait();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_name, "method 'onClick_changeName'");
    view7f090314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_changeName();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account, "method 'onClick_changeAccount'");
    view7f090307 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_changeAccount();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_role, "method 'onClick_changeRole'");
    view7f09031d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_changeRole();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change_pwd, "method 'onClick_changePwd'");
    view7f09030c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_changePwd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineEditListFragment target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and listeners removes every reference from the views back to the
    // fragment.
    target.iv_portrait = null;
    target.tv_name = null;
    target.tv_account = null;
    target.tv_role = null;

    view7f0902c2.setOnClickListener(null);
    view7f0902c2 = null;
    view7f090317.setOnClickListener(null);
    view7f090317 = null;
    view7f090314.setOnClickListener(null);
    view7f090314 = null;
    view7f090307.setOnClickListener(null);
    view7f090307 = null;
    view7f09031d.setOnClickListener(null);
    view7f09031d = null;
    view7f09030c.setOnClickListener(null);
    view7f09030c = null;
  }
}
