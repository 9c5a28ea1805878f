/*
 * Binds the book_content layout: a LinearLayout root with a frame container, a back image, two
 * radio buttons and a title text view. inflate produces the tree and bind pulls out the five
 * children. Callers that already hold an inflated tree can call bind directly and skip inflation.
 */
package site.teltevex.mx.stu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import site.teltevex.mx.stu.R;

public final class BookContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RadioButton rbChapter;

  @NonNull
  public final RadioButton rbDescription;

  @NonNull
  public final TextView tvBookTitle;

  private BookContentBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flContent,
      @NonNull ImageView ivBack, @NonNull RadioButton rbChapter,
      @NonNull RadioButton rbDescription, @NonNull TextView tvBookTitle) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.ivBack = ivBack;
    this.rbChapter = rbChapter;
    this.rbDescription = rbDescription;
    this.tvBookTitle = tvBookTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, yet a given parent still supplies layout
    // parameters for the root. The optional addView that follows attaches it once.
    View root = inflater.inflate(R.layout.book_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookContentBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. Breaking from this block skips construction and carries
    // that ID to the error path below.
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rb_chapter;
      RadioButton rbChapter = rootView.findViewById(id);
      if (rbChapter == null) {
        break missingId;
      }

      id = R.id.rb_description;
      RadioButton rbDescription = rootView.findViewById(id);
      if (rbDescription == null) {
        break missingId;
      }

      id = R.id.tv_book_title;
      TextView tvBookTitle = rootView.findViewById(id);
      if (tvBookTitle == null) {
        break missingId;
      }

      // All five children were found at this point, so the only failure left is the LinearLayout
      // cast of the root.
      return new BookContentBinding((LinearLayout) rootView, flContent, ivBack, rbChapter,
          rbDescription, tvBookTitle);
    }
    // This line is reached only after a break; getResourceName turns the numeric ID into a
    // readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
