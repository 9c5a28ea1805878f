/*
 * STAND-IN for the vendor's video SDK (BaiJiaYun BJYVideoView). Not the vendor's code: a plain
 * view written from this app's callers (BookDetailBinding, BookDetailActivity). It keeps the video
 * URL it is handed and shows it as text instead of playing it.
 */
package com.baijiayun.videoplayer.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class BJYVideoView extends TextView {

    private String mVideoPath;

    public BJYVideoView(Context context) {
        this(context, null);
    }

    public BJYVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Keeps the URL and shows it. */
    public void setVideoPath(String videoPath) {
        mVideoPath = videoPath;
        setText("视频: " + videoPath);
    }

    public String getVideoPath() {
        return mVideoPath;
    }
}
