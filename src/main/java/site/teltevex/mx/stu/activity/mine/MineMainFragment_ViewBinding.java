/*
 * Connects MineMainFragment to its layout: the constructor looks up the portrait and the two
 * labels, and wires the user row, collection and logout clicks to the fragment's handlers. unbind
 * reverses all of this and throws if it is called a second time.
 */
package site.teltevex.mx.stu.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import site.teltevex.mx.stu.R;

/**
 * Binds MineMainFragment's labels and its edit, collection and logout clicks.
 */
public class MineMainFragment_ViewBinding implements Unbinder {
  private MineMainFragment target;

  private View viewUser;

  private View viewCollection;

  private View viewLogout;

  public MineMainFragment_ViewBinding(final MineMainFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has the wrong view type, and the
    // quoted text names the field in the error.
    target.iv_portrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'iv_portrait'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_role = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'tv_role'", TextView.class);
    viewUser = Utils.findRequiredView(source, R.id.ll_user, "method 'onClick_edit'");
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // opens the edit screen once.
    viewUser.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_edit();
      }
    });
    viewCollection = Utils.findRequiredView(source, R.id.tv_collection, "method 'onClick_collection'");
    viewCollection.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_collection();
      }
    });
    viewLogout = Utils.findRequiredView(source, R.id.tv_logout, "method 'onClick_logout'");
    // Debounced like the others, and onClick_logout also has its own isQuerying guard.
    viewLogout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_logout();
      }
    });
  }

  @Override
  public void unbind() {
    MineMainFragment target = this.target;
    // target doubles as the bound marker; it is null only after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_portrait = null;
    target.tv_name = null;
    target.tv_role = null;

    // Each listener is removed before its view reference is dropped, so the views no longer call
    // into the fragment.
    viewUser.setOnClickListener(null);
    viewUser = null;
    viewCollection.setOnClickListener(null);
    viewCollection = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
  }
}
