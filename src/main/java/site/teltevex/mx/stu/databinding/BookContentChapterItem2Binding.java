/*
 * Binds the book_content_chapter_item2 layout: a LinearLayout root containing a RelativeLayout, a
 * title text view and four plain View children. inflate builds the tree and calls bind, which
 * resolves the six children in order. bind either returns an instance with every field set or
 * throws for the first child it cannot find.
 */
package site.teltevex.mx.stu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import site.teltevex.mx.stu.R;

public final class BookContentChapterItem2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlInnerItem;

  @NonNull
  public final TextView tvInnerTitle;

  /**
   * The four View fields are typed only as View, so bind accepts any view class under these IDs,
   * and callers get no subclass methods without a cast.
   */
  @NonNull
  public final View viewLineBottom;

  @NonNull
  public final View viewLineTop;

  @NonNull
  public final View viewSpaceBottom;

  @NonNull
  public final View viewSpaceTop;

  private BookContentChapterItem2Binding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlInnerItem, @NonNull TextView tvInnerTitle,
      @NonNull View viewLineBottom, @NonNull View viewLineTop, @NonNull View viewSpaceBottom,
      @NonNull View viewSpaceTop) {
    this.rootView = rootView;
    this.rlInnerItem = rlInnerItem;
    this.tvInnerTitle = tvInnerTitle;
    this.viewLineBottom = viewLineBottom;
    this.viewLineTop = viewLineTop;
    this.viewSpaceBottom = viewSpaceBottom;
    this.viewSpaceTop = viewSpaceTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookContentChapterItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookContentChapterItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater. When attachToParent is true, addView below
    // attaches the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.book_content_chapter_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookContentChapterItem2Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup reassigns id before calling findViewById, which searches the root and all its
    // descendants. If rl_inner_item and tv_inner_title resolve but view_line_bottom does not, the
    // break leaves id at R.id.view_line_bottom and the remaining three lookups never run.
    missingId: {
      id = R.id.rl_inner_item;
      RelativeLayout rlInnerItem = rootView.findViewById(id);
      if (rlInnerItem == null) {
        break missingId;
      }

      id = R.id.tv_inner_title;
      TextView tvInnerTitle = rootView.findViewById(id);
      if (tvInnerTitle == null) {
        break missingId;
      }

      id = R.id.view_line_bottom;
      View viewLineBottom = rootView.findViewById(id);
      if (viewLineBottom == null) {
        break missingId;
      }

      id = R.id.view_line_top;
      View viewLineTop = rootView.findViewById(id);
      if (viewLineTop == null) {
        break missingId;
      }

      id = R.id.view_space_bottom;
      View viewSpaceBottom = rootView.findViewById(id);
      if (viewSpaceBottom == null) {
        break missingId;
      }

      id = R.id.view_space_top;
      View viewSpaceTop = rootView.findViewById(id);
      if (viewSpaceTop == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with a different root element fails here
      // with ClassCastException.
      return new BookContentChapterItem2Binding((LinearLayout) rootView, rlInnerItem, tvInnerTitle,
          viewLineBottom, viewLineTop, viewSpaceBottom, viewSpaceTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
