/*
 * A Butter Knife binding for MineEditListFragment. The constructor finds the four display views
 * and six clickable views in the inflated layout, stores the display views in the fragment's
 * fields, and attaches listeners that forward to its @OnClick methods. unbind reverses this by
 * clearing the fields and listeners, and it works only once.
 */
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

public class MineEditListFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null target marks the binding as already released.
   */
  private MineEditListFragment target;

  private View ivBackView;

  private View llPortraitView;

  private View llNameView;

  private View llAccountView;

  private View llRoleView;

  private View llChangePwdView;

  @UiThread
  public MineEditListFragment_ViewBinding(final MineEditListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type. The quoted text names the member in that error.
    target.iv_portrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'iv_portrait'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
    target.tv_role = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tv_role'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick_back'");
    ivBackView = view;
    // DebouncingOnClickListener drops a click that closely follows another, so a quick double tap
    // runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_portrait, "method 'onClick_changePortrait'");
    llPortraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_changePortrait();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_name, "method 'onClick_changeName'");
    llNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_changeName();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account, "method 'onClick_changeAccount'");
    llAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_changeAccount();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_role, "method 'onClick_changeRole'");
    llRoleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_changeRole();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change_pwd, "method 'onClick_changePwd'");
    llChangePwdView = view;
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
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_portrait = null;
    target.tv_name = null;
    target.tv_account = null;
    target.tv_role = null;

    // Each listener is removed before its view reference is dropped, so the views no longer call
    // into the fragment.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llPortraitView.setOnClickListener(null);
    llPortraitView = null;
    llNameView.setOnClickListener(null);
    llNameView = null;
    llAccountView.setOnClickListener(null);
    llAccountView = null;
    llRoleView.setOnClickListener(null);
    llRoleView = null;
    llChangePwdView.setOnClickListener(null);
    llChangePwdView = null;
  }
}
