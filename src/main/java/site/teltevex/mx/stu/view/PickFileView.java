/*
 * Builds a horizontal row in code, with no layout file: a name text that takes the spare width,
 * and a size text at its right. setRemoteFile stores a FileInfo and fills both texts. A tap turns
 * the stored path into a full URL with NetUrlManager.ensureUrlPath and starts ACTION_VIEW for it.
 */
package site.teltevex.mx.stu.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import site.teltevex.mx.stu.manager.NetUrlManager;
import site.teltevex.mx.stu.model.FileInfo;

/**
 * One file row: the file's name and size. A tap opens the file's URL with ACTION_VIEW.
 */
public class PickFileView extends LinearLayout {

    private final TextView tv_name;
    private final TextView tv_size;
    private FileInfo mFileInfo;

    public PickFileView(Context context) {
        this(context, null);
    }

    public PickFileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // 10 dp in pixels. The cast truncates, so a density of 2.625 gives 26.25, which becomes
        // 26.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);

        tv_name = new TextView(context);
        tv_name.setTextColor(0xFF333333);
        // Width 0 with weight 1 makes the name fill whatever width the size text leaves.
        addView(tv_name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        tv_size = new TextView(context);
        tv_size.setTextColor(0xFF999999);
        addView(tv_size, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        setOnClickListener(v -> openFile());
    }

    public void setRemoteFile(FileInfo fileInfo) {
        mFileInfo = fileInfo;
        tv_name.setText(fileInfo.getName());
        tv_size.setText(Formatter.formatShortFileSize(getContext(), fileInfo.getSize()));
    }

    private void openFile() {
        // A tap before setRemoteFile has run does nothing.
        if (mFileInfo == null) {
            return;
        }
        String url = NetUrlManager.ensureUrlPath(mFileInfo.getPath());
        // A null path comes back from ensureUrlPath as null and is stopped here.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        getContext().startActivity(intent);
    }
}
