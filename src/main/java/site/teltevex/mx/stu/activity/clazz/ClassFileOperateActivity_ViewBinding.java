/*
 * Connects a ClassFileOperateActivity to its layout. The constructor looks up each required view
 * under the source view and stores six of them into the activity's fields. It attaches listeners
 * that forward a long press on the file-type image, and taps on the download, back and save views,
 * to the activity's handler methods. The four listener-bearing views are also kept here so
 * unbind() can detach them later. Construction needs the activity's content view already set, and
 * a second unbind() call throws.
 */
package site.teltevex.mx.stu.activity.clazz;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import site.teltevex.mx.stu.R;

public class ClassFileOperateActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); a null value here is how a repeated unbind is
   * detected.
   */
  private ClassFileOperateActivity target;

  private View ivFileTypeView;

  private View btnDownloadPreviewView;

  private View ivBackView;

  private View btnSaveToBagView;

  /**
   * Uses the window's decor view as the search root, so every id must be present somewhere in the
   * activity's view tree.
   */
  public ClassFileOperateActivity_ViewBinding(ClassFileOperateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClassFileOperateActivity_ViewBinding(final ClassFileOperateActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has a different type, and the quoted text
    // names the field or method in that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_file_type, "field 'iv_file_type' and method 'onLongClick'");
    target.iv_file_type = Utils.castView(view, R.id.iv_file_type, "field 'iv_file_type'", ImageView.class);
    ivFileTypeView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        target.onLongClick();
        // Returning true consumes the long press, so the view does not also report it as an
        // ordinary click.
        return true;
      }
    });
    target.tv_file_name = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'tv_file_name'", TextView.class);
    target.tv_file_size = Utils.findRequiredViewAsType(source, R.id.tv_file_size, "field 'tv_file_size'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_download_preview, "field 'btn_download_preview' and method 'onClick_downloadPreview'");
    target.btn_download_preview = Utils.castView(view, R.id.btn_download_preview, "field 'btn_download_preview'", Button.class);
    btnDownloadPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_downloadPreview();
      }
    });
    target.pb_downloading = Utils.findRequiredViewAsType(source, R.id.pb_downloading, "field 'pb_downloading'", ProgressBar.class);
    // The back and save views only feed a handler, so the activity gets no field for them and only
    // this object keeps a reference.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick_back'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save_to_bag, "method 'onClick_saveToBag'");
    btnSaveToBagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_saveToBag();
      }
    });
  }

  @Override
  public void unbind() {
    ClassFileOperateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled and then each listener is removed, so neither the activity nor the views
    // hold references through this binding afterwards.
    target.tv_title = null;
    target.iv_file_type = null;
    target.tv_file_name = null;
    target.tv_file_size = null;
    target.btn_download_preview = null;
    target.pb_downloading = null;

    ivFileTypeView.setOnLongClickListener(null);
    ivFileTypeView = null;
    btnDownloadPreviewView.setOnClickListener(null);
    btnDownloadPreviewView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnSaveToBagView.setOnClickListener(null);
    btnSaveToBagView = null;
  }
}
