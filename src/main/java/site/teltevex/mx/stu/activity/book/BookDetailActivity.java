/*
 * Shows one chapter, loaded by the id in the intent, and lets the user act on it. onCreate checks
 * the id, wires the clicks, adds the comment fragment and starts queryDetail. The reply fills the
 * views and stores mDetail; like, collect, share and audio do nothing until it is set. isQuerying
 * is set both by the detail query and by like/collect, so like and collect taps are ignored while
 * either kind of request is in flight. The MediaPlayer is created on the first audio tap and
 * released on error and in onDestroy.
 */
package site.teltevex.mx.stu.activity.book;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import site.teltevex.mx.stu.R;
import site.teltevex.mx.stu.activity.base.BaseActivity;
import site.teltevex.mx.stu.databinding.BookDetailBinding;
import site.teltevex.mx.stu.manager.NetUrlManager;
import site.teltevex.mx.stu.model.net.BaseResp;
import site.teltevex.mx.stu.model.net.ChapterDetailResp;
import site.teltevex.mx.stu.net.RetrofitQuery;

/**
 * One chapter (or lesson): title, text, teacher, video, audio, files, like/collect, comments and
 * share.
 */
public class BookDetailActivity extends BaseActivity {

    /**
     * Intent extra key written by start and read in onCreate.
     */
    private static final String PARAM_CHAPTER_ID = "chapter_id";

    private BookDetailBinding binding;
    private String mChapterId;
    private ChapterDetailResp mDetail;
    private BookDetailCommentFragment commentFragment;
    private MediaPlayer mediaPlayer;
    /**
     * Becomes true only in the prepared callback; taps before that are ignored, so start and pause
     * are never called on a player that is still preparing.
     */
    private boolean audioPrepared;
    private boolean isQuerying;

    public static void start(Context context, String chapterId) {
        Intent intent = new Intent(context, BookDetailActivity.class);
        intent.putExtra(PARAM_CHAPTER_ID, chapterId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.book_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds to the first child of the content frame, the layout already set as content, rather
        // than inflating a second copy.
        binding = BookDetailBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));

        mChapterId = getIntent().getStringExtra(PARAM_CHAPTER_ID);
        // A null or empty id closes the screen before any listener is attached or any request is
        // sent.
        if (TextUtils.isEmpty(mChapterId)) {
            showToast("参数错误");
            finish();
            return;
        }

        binding.ivBack.setOnClickListener(v -> finish());
        binding.ivLike.setOnClickListener(v -> updateState(true));
        binding.ivCollect.setOnClickListener(v -> updateState(false));
        binding.ivShare.setOnClickListener(v -> onClick_share());
        binding.tvAddComment.setOnClickListener(v -> onClick_addComment());
        binding.ivAudioOperate.setOnClickListener(v -> onClick_audio());
        binding.rvFileList.setLayoutManager(new LinearLayoutManager(mContext));

        commentFragment = BookDetailCommentFragment.getInstance(mChapterId);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_comment, commentFragment).commit();

        queryDetail();
    }

    /** A body with the chapter id and, when given, the comment text. */
    private RequestBody chapterBody(String content) {
        // With null content the body is {"chapterId": id}; chapterBody("nice") adds "content":
        // "nice". The detail, like, collect and comment calls all use this body.
        JSONObject param = new JSONObject();
        param.put("chapterId", mChapterId);
        if (content != null) {
            param.put("content", content);
        }
        return RequestBody.create(MediaType.parse("application/json"), param.toJSONString());
    }

    private void queryDetail() {
        isQuerying = true;
        showLoadingDialog();
        // Retrofit on Android delivers these callbacks on the main thread, so they can touch views
        // directly.
        RetrofitQuery.getIRetrofit().book_getDetail(chapterBody(null)).enqueue(new Callback<BaseResp<ChapterDetailResp>>() {
            @Override
            public void onResponse(Call<BaseResp<ChapterDetailResp>> call, Response<BaseResp<ChapterDetailResp>> response) {
                isQuerying = false;
                hideLoadingDialog();
                // Retrofit leaves body() null for a non-2xx reply, so that case gets the same
                // toast as a network failure.
                BaseResp<ChapterDetailResp> resp = response.body();
                if (resp == null) {
                    showToast("网络不稳定, 请重试");
                } else if (!resp.success) {
                    showToast(resp.message);
                } else {
                    showDetail(resp.getResult());
                }
            }

            @Override
            public void onFailure(Call<BaseResp<ChapterDetailResp>> call, Throwable t) {
                isQuerying = false;
                hideLoadingDialog();
                showToast("网络不稳定, 请重试");
            }
        });
    }

    private void showDetail(ChapterDetailResp detail) {
        if (isDestroyed()) return; // the screen was left meanwhile
        mDetail = detail;
        binding.tvTitle.setText(detail.getTitle());
        binding.tvContent.setText(detail.getContent());
        binding.tvUserName.setText(detail.getTeacherName());
        // The portrait placeholder appears when the teacher image fails to load or its URL is
        // empty.
        Glide.with(this).load(NetUrlManager.ensureUrlPath(detail.getTeacherPortrait()))
                .apply(new RequestOptions().error(R.mipmap.img_portrait_tea_30))
                .into(binding.ivUserPortrait);

        // The video goes to the player view; with no video the player is hidden.
        if (TextUtils.isEmpty(detail.getVideoUrl())) {
            binding.videoView.setVisibility(View.GONE);
        } else {
            binding.videoView.setVisibility(View.VISIBLE);
            binding.videoView.setVideoPath(NetUrlManager.ensureUrlPath(detail.getVideoUrl()));
        }

        // The audio row shows only when there is audio.
        boolean hasAudio = !TextUtils.isEmpty(detail.getAudioUrl());
        binding.rlAudio.setVisibility(hasAudio ? View.VISIBLE : View.GONE);
        binding.tvAudioName.setText(detail.getAudioName());
        // The icon starts at play; after this it changes only through onClick_audio and the player
        // callbacks.
        binding.ivAudioOperate.setImageResource(android.R.drawable.ic_media_play);

        // A fresh adapter for each detail reply, holding that reply's file list.
        BookDetailFileAdapter fileAdapter = new BookDetailFileAdapter();
        fileAdapter.setDataList(detail.getFileList());
        binding.rvFileList.setAdapter(fileAdapter);

        // The like and collect icons are selectors that follow the selected state.
        binding.ivLike.setSelected(detail.isLike());
        binding.ivCollect.setSelected(detail.isCollect());
    }

    // *********************************************************************************************
    // Like / collect: the server toggles and answers the new state, which the icon follows.
    //
    private void updateState(boolean like) {
        // A null mDetail means the chapter has not loaded yet. isQuerying also drops repeated taps
        // while a toggle is still pending.
        if (isQuerying || mDetail == null) {
            return;
        }
        isQuerying = true;
        RequestBody body = chapterBody(null);
        // The flag picks the endpoint; both endpoints take the same body, and the same flag later
        // picks which icon to update.
        Call<BaseResp<Object>> call = like
                ? RetrofitQuery.getIRetrofit().book_updateLike(body)
                : RetrofitQuery.getIRetrofit().book_updateCollect(body);
        call.enqueue(new Callback<BaseResp<Object>>() {
            @Override
            public void onResponse(Call<BaseResp<Object>> call, Response<BaseResp<Object>> response) {
                isQuerying = false;
                BaseResp<Object> resp = response.body();
                if (resp == null) {
                    showToast("网络不稳定, 请重试");
                    return;
                }
                // On success the icon is selected only when the result is exactly Boolean TRUE; a
                // null result, or a string such as "true", deselects it.
                if (!resp.success) {
                    showToast(resp.message);
                    return;
                }
                (like ? binding.ivLike : binding.ivCollect).setSelected(Boolean.TRUE.equals(resp.getResult()));
            }

            @Override
            public void onFailure(Call<BaseResp<Object>> call, Throwable t) {
                isQuerying = false;
                showToast("网络不稳定, 请重试");
            }
        });
    }

    // *********************************************************************************************
    // Comment: ask for the text, send it, then refresh the comment list.
    //
    private void onClick_addComment() {
        EditText editText = new EditText(mContext);
        editText.setId(R.id.et_comment);
        editText.setHint("请输入评论内容");
        new AlertDialog.Builder(mContext)
                .setTitle("添加评论")
                .setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("发送", (dialog, which) -> {
                    // Trimmed, so whitespace-only text counts as empty: "   " becomes "", a toast
                    // is shown and no request is sent. The positive button closes the dialog
                    // either way.
                    String content = editText.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        showToast("评论内容不能为空");
                        return;
                    }
                    sendComment(content);
                })
                .show();
    }

    private void sendComment(String content) {
        // Uses the loading dialog but not isQuerying, so a pending comment does not block like or
        // collect.
        showLoadingDialog();
        RetrofitQuery.getIRetrofit().book_addComment(chapterBody(content)).enqueue(new Callback<BaseResp<Object>>() {
            @Override
            public void onResponse(Call<BaseResp<Object>> call, Response<BaseResp<Object>> response) {
                hideLoadingDialog();
                BaseResp<Object> resp = response.body();
                if (resp == null) {
                    showToast("网络不稳定, 请重试");
                    return;
                }
                if (!resp.success) {
                    showToast(resp.message);
                    return;
                }
                showToast("评论成功");
                if (isDestroyed()) return; // the screen was left meanwhile
                // The new comment appears only once the comment fragment reloads its list.
                commentFragment.refresh();
            }

            @Override
            public void onFailure(Call<BaseResp<Object>> call, Throwable t) {
                hideLoadingDialog();
                showToast("网络不稳定, 请重试");
            }
        });
    }

    private void onClick_share() {
        if (mDetail == null) {
            return;
        }
        // Shares only the chapter title as plain text. The chooser asks for the target app every
        // time.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, mDetail.getTitle());
        startActivity(Intent.createChooser(intent, "分享"));
    }

    // *********************************************************************************************
    // Audio: the first tap prepares and plays, later taps pause and resume.
    //
    private void onClick_audio() {
        // Does nothing before the detail arrives or when the chapter has no audio, matching the
        // hidden audio row.
        if (mDetail == null || TextUtils.isEmpty(mDetail.getAudioUrl())) {
            return;
        }
        // First tap: build the player, start preparing, and let the prepared callback start
        // playback.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(NetUrlManager.ensureUrlPath(mDetail.getAudioUrl()));
            } catch (IOException | RuntimeException e) {
                showToast("音频无法播放");
                releaseAudio();
                return;
            }
            // prepareAsync returns before the player is ready, so playback starts here rather than
            // after that call.
            mediaPlayer.setOnPreparedListener(mp -> {
                audioPrepared = true;
                mp.start();
            });
            // Completion only resets the icon. The player stays prepared, so the next tap calls
            // start(), which plays again from the beginning.
            mediaPlayer.setOnCompletionListener(mp -> binding.ivAudioOperate.setImageResource(android.R.drawable.ic_media_play));
            // Returning true marks the error as handled, so MediaPlayer does not go on to call the
            // completion listener.
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                showToast("音频无法播放");
                releaseAudio();
                return true;
            });
            mediaPlayer.prepareAsync();
            // Shows pause at once, while the player is still preparing, since playback starts by
            // itself when it is ready.
            binding.ivAudioOperate.setImageResource(android.R.drawable.ic_media_pause);
            return;
        }
        // Taps made while the player is preparing are ignored.
        if (!audioPrepared) {
            return;
        }
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            binding.ivAudioOperate.setImageResource(android.R.drawable.ic_media_play);
        } else {
            mediaPlayer.start();
            binding.ivAudioOperate.setImageResource(android.R.drawable.ic_media_pause);
        }
    }

    /**
     * Returns to the state before the first tap, so the next tap builds a new player; repeated
     * calls are harmless because of the null check.
     */
    private void releaseAudio() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        audioPrepared = false;
        if (binding != null) {
            binding.ivAudioOperate.setImageResource(android.R.drawable.ic_media_play);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the player when the screen closes, which stops playback and frees the decoder.
        releaseAudio();
        super.onDestroy();
    }
}
