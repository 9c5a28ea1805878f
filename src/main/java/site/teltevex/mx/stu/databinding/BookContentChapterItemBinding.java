/*
 * Binds the book_content_chapter_item layout, a LinearLayout root holding a CheckedTextView and a
 * nested RecyclerView. inflate builds the tree and hands it to bind, which requires both children
 * and throws, naming whichever is missing first.
 */
package site.teltevex.mx.stu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import site.teltevex.mx.stu.R;

public final class BookContentChapterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckedTextView checkedTextView;

  @NonNull
  public final RecyclerView rvChild;

  private BookContentChapterItemBinding(@NonNull LinearLayout rootView,
      @NonNull CheckedTextView checkedTextView, @NonNull RecyclerView rvChild) {
    this.rootView = rootView;
    this.checkedTextView = checkedTextView;
    this.rvChild = rvChild;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookContentChapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookContentChapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false, so it never attaches the root itself. The manual addView then
    // attaches only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.book_content_chapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookContentChapterItemBinding bind(@NonNull View rootView) {
    int id;
    // checkedTextView is looked up first, so if both children are missing the exception names
    // checkedTextView and rv_child is never searched.
    missingId: {
      id = R.id.checkedTextView;
      CheckedTextView checkedTextView = rootView.findViewById(id);
      if (checkedTextView == null) {
        break missingId;
      }

      id = R.id.rv_child;
      RecyclerView rvChild = rootView.findViewById(id);
      if (rvChild == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, and any other root element type fails with
      // ClassCastException.
      return new BookContentChapterItemBinding((LinearLayout) rootView, checkedTextView, rvChild);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
