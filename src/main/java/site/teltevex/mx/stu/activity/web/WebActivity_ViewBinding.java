/*
 * Connects WebActivity to its views. The title and browser views are stored in the activity's
 * fields, and the back and exit icons get debounced listeners that call onClick_back and
 * onClick_exit. unbind clears both fields and both listeners, and calling it twice throws.
 */
package site.teltevex.mx.stu.activity.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import site.teltevex.mx.stu.R;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  private View ivBackView;

  private View ivExitView;

  public WebActivity_ViewBinding(WebActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The browser view must be present in the layout; if it is missing, binding throws instead of
    // leaving the field null.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick_back'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_exit, "method 'onClick_exit'");
    ivExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_exit();
      }
    });
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    // The first call to unbind clears target, so a second call fails here instead of running on
    // null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.webView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivExitView.setOnClickListener(null);
    ivExitView = null;
  }
}
