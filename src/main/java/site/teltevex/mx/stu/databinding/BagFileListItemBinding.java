/*
 * Binds the bag_file_list_item layout: a LinearLayout root holding two image views, an inner
 * LinearLayout and five text views. inflate builds the tree and hands it to bind. bind resolves
 * all eight children in a fixed order and either returns a fully populated instance or throws, so
 * no field is ever left null.
 */
package site.teltevex.mx.stu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import site.teltevex.mx.stu.R;

public final class BagFileListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDetail;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llDescription;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvUploadDate;

  @NonNull
  public final TextView tvUploadTime;

  @NonNull
  public final TextView tvUploadUser;

  /**
   * The constructor is private, so bind is the only way to get an instance, and the non-null
   * guarantee on every field rests on bind's checks.
   */
  private BagFileListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDetail,
      @NonNull ImageView ivLogo, @NonNull LinearLayout llDescription,
      @NonNull TextView tvFileName, @NonNull TextView tvFileSize, @NonNull TextView tvUploadDate,
      @NonNull TextView tvUploadTime, @NonNull TextView tvUploadUser) {
    this.rootView = rootView;
    this.ivDetail = ivDetail;
    this.ivLogo = ivLogo;
    this.llDescription = llDescription;
    this.tvFileName = tvFileName;
    this.tvFileSize = tvFileSize;
    this.tvUploadDate = tvUploadDate;
    this.tvUploadTime = tvUploadTime;
    this.tvUploadUser = tvUploadUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BagFileListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BagFileListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation rather than passed to the inflater.
    // Calling with true and a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.bag_file_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BagFileListItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order, and the first null breaks out with id still set to that
    // view's ID. Only the earliest missing view is reported, even if several are absent: a layout
    // lacking both tv_file_size and tv_upload_user reports tv_file_size.
    missingId: {
      id = R.id.iv_detail;
      ImageView ivDetail = rootView.findViewById(id);
      if (ivDetail == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ll_description;
      LinearLayout llDescription = rootView.findViewById(id);
      if (llDescription == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = rootView.findViewById(id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_file_size;
      TextView tvFileSize = rootView.findViewById(id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = R.id.tv_upload_date;
      TextView tvUploadDate = rootView.findViewById(id);
      if (tvUploadDate == null) {
        break missingId;
      }

      id = R.id.tv_upload_time;
      TextView tvUploadTime = rootView.findViewById(id);
      if (tvUploadTime == null) {
        break missingId;
      }

      id = R.id.tv_upload_user;
      TextView tvUploadUser = rootView.findViewById(id);
      if (tvUploadUser == null) {
        break missingId;
      }

      return new BagFileListItemBinding((LinearLayout) rootView, ivDetail, ivLogo, llDescription,
          tvFileName, tvFileSize, tvUploadDate, tvUploadTime, tvUploadUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the full resource name that getResourceName returns,
    // in package:type/entry form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
