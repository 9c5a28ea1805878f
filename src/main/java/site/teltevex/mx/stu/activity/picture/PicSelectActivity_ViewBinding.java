/*
 * Finds PicSelectActivity's grid in a root view and stores it in the activity's field, and wires
 * the back view so that a click calls onClick_back. unbind clears the field and the listener, and
 * it throws if called a second time.
 */
package site.teltevex.mx.stu.activity.picture;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import site.teltevex.mx.stu.R;

/**
 * Binds PicSelectActivity's grid and its back click.
 */
public class PicSelectActivity_ViewBinding implements Unbinder {
  private PicSelectActivity target;

  private View viewBack;

  public PicSelectActivity_ViewBinding(PicSelectActivity target) {
    // With no explicit root, the ids are looked up in the activity window's decor view, so they
    // must be somewhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public PicSelectActivity_ViewBinding(final PicSelectActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    viewBack = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick_back'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap on back does not
    // call finish twice.
    viewBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_back();
      }
    });
  }

  @Override
  public void unbind() {
    PicSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // The anonymous listener captures target, so removing it drops the view's reference to the
    // activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
