package com.google.android.material.appbar;

import android.content.Context;
import android.widget.LinearLayout;

/** Stand-in for the Material AppBarLayout: SmartRefreshLayout links against it; the app has none. */
public class AppBarLayout extends LinearLayout {
    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }

    public AppBarLayout(Context context) {
        super(context);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
    }
}
