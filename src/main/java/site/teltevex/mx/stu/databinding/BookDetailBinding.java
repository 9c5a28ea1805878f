/*
 * Binds the book_detail layout and exposes fifteen typed child references: a frame container, six
 * image views, a RelativeLayout, a recycler view, five text views and a video view. inflate builds
 * the tree and delegates to bind, which resolves the children one by one in field order and
 * returns an instance only when all are present. Unlike the LinearLayout-rooted bindings, this one
 * holds its root as a plain View, so any root element type is accepted.
 */
package site.teltevex.mx.stu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.baijiayun.videoplayer.ui.widget.BJYVideoView;

import site.teltevex.mx.stu.R;

public final class BookDetailBinding implements ViewBinding {
  /**
   * The root is typed as View rather than a specific layout class, so getRoot returns View and
   * bind stores the passed view without a cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout flComment;

  @NonNull
  public final ImageView ivAudioOperate;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivUserPortrait;

  @NonNull
  public final RelativeLayout rlAudio;

  @NonNull
  public final RecyclerView rvFileList;

  @NonNull
  public final TextView tvAddComment;

  @NonNull
  public final TextView tvAudioName;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final BJYVideoView videoView;

  /**
   * The private constructor stores exactly the references bind found, so no instance can be built
   * with a null field.
   */
  private BookDetailBinding(@NonNull View rootView, @NonNull FrameLayout flComment,
      @NonNull ImageView ivAudioOperate, @NonNull ImageView ivBack, @NonNull ImageView ivCollect,
      @NonNull ImageView ivLike, @NonNull ImageView ivShare, @NonNull ImageView ivUserPortrait,
      @NonNull RelativeLayout rlAudio, @NonNull RecyclerView rvFileList,
      @NonNull TextView tvAddComment, @NonNull TextView tvAudioName, @NonNull TextView tvContent,
      @NonNull TextView tvTitle, @NonNull TextView tvUserName, @NonNull BJYVideoView videoView) {
    this.rootView = rootView;
    this.flComment = flComment;
    this.ivAudioOperate = ivAudioOperate;
    this.ivBack = ivBack;
    this.ivCollect = ivCollect;
    this.ivLike = ivLike;
    this.ivShare = ivShare;
    this.ivUserPortrait = ivUserPortrait;
    this.rlAudio = rlAudio;
    this.rvFileList = rvFileList;
    this.tvAddComment = tvAddComment;
    this.tvAudioName = tvAudioName;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so the parent only supplies layout parameters. Attaching,
    // if requested, happens through addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.book_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // All view lookups happen in bind; inflate only creates the tree and optionally attaches it.
    return bind(root);
  }

  @NonNull
  public static BookDetailBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each of the fifteen lookups, so on a break it names the first child that
    // came back null. For example, if fl_comment through rv_file_list resolve but tv_add_comment
    // does not, id is R.id.tv_add_comment and the five later lookups, including the video view,
    // are skipped.
    missingId: {
      id = R.id.fl_comment;
      FrameLayout flComment = rootView.findViewById(id);
      if (flComment == null) {
        break missingId;
      }

      id = R.id.iv_audio_operate;
      ImageView ivAudioOperate = rootView.findViewById(id);
      if (ivAudioOperate == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      ImageView ivCollect = rootView.findViewById(id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = rootView.findViewById(id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_user_portrait;
      ImageView ivUserPortrait = rootView.findViewById(id);
      if (ivUserPortrait == null) {
        break missingId;
      }

      id = R.id.rl_audio;
      RelativeLayout rlAudio = rootView.findViewById(id);
      if (rlAudio == null) {
        break missingId;
      }

      id = R.id.rv_file_list;
      RecyclerView rvFileList = rootView.findViewById(id);
      if (rvFileList == null) {
        break missingId;
      }

      id = R.id.tv_add_comment;
      TextView tvAddComment = rootView.findViewById(id);
      if (tvAddComment == null) {
        break missingId;
      }

      id = R.id.tv_audio_name;
      TextView tvAudioName = rootView.findViewById(id);
      if (tvAudioName == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // The video view is resolved last, so a layout missing it fails only after all fourteen
      // earlier lookups have succeeded.
      id = R.id.videoView;
      BJYVideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // rootView is passed without a cast, so this path cannot throw ClassCastException as the
      // LinearLayout-rooted bindings can.
      return new BookDetailBinding(rootView, flComment, ivAudioOperate, ivBack, ivCollect, ivLike,
          ivShare, ivUserPortrait, rlAudio, rvFileList, tvAddComment, tvAudioName, tvContent,
          tvTitle, tvUserName, videoView);
    }
    // getResourceName converts the stored ID into its full package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
