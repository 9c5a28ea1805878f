/*
 * The screen is opened through start with a stream URL in an intent extra. onCreate reads that
 * URL, hands it to a VideoView and starts playback at once, and playback is stopped when the
 * activity is destroyed.
 */
package site.teltevex.mx.stu.activity.school;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.VideoView;

import site.teltevex.mx.stu.R;
import site.teltevex.mx.stu.activity.base.BaseActivity;

/**
 * Plays a live stream URL full screen. Without a URL it shows a toast and closes.
 */
public class SchoolLivePlayActivity extends BaseActivity {
    private static final String EXTRA_PLAY_URL = "play_url";

    private VideoView videoView;

    /**
     * Callers use this instead of building the intent themselves, so the extra key stays private
     * to this class.
     */
    public static void start(Context context, String playUrl) {
        Intent intent = new Intent(context, SchoolLivePlayActivity.class);
        intent.putExtra(EXTRA_PLAY_URL, playUrl);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.school_live_play;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String playUrl = getIntent().getStringExtra(EXTRA_PLAY_URL);
        Log.i(TAG, "onCreate: playUrl= " + playUrl);
        // TextUtils.isEmpty covers both a missing extra (null) and an empty string. videoView
        // stays null on this path, which onDestroy checks for.
        if (TextUtils.isEmpty(playUrl)) {
            showToast("播放地址为空");
            finish();
            return;
        }

        videoView = findViewById(R.id.videoView);
        // Returning true marks the error as handled, so VideoView shows no error dialog of its
        // own; the activity stays open after the toast.
        videoView.setOnErrorListener((mp, what, extra) -> {
            showToast("播放失败");
            return true;
        });
        videoView.setVideoURI(Uri.parse(playUrl));
        videoView.start();
    }

    @Override
    protected void onDestroy() {
        // stopPlayback releases the player. The null check covers the early-finish path, where the
        // view was never looked up.
        if (videoView != null) videoView.stopPlayback();
        super.onDestroy();
    }
}
