/*
 * Shows the image paths from the MediaStore in a three-column grid, hands the tapped one back to
 * the caller as the activity result, and closes. onCreate reads all paths once, and the adapter
 * and the click handler share the same dataList, so a tapped position indexes the list that was
 * queried. Back closes without calling setResult, leaving the activity's default canceled result.
 */
package site.teltevex.mx.stu.activity.picture;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import site.teltevex.mx.stu.R;
import site.teltevex.mx.stu.activity.base.BaseActivity;

/**
 * Picks one image of the device's MediaStore; returns RESULT_OK with its path in extra
 * "file_path".
 */
public class PicSelectActivity extends BaseActivity {
    private static final String TAG = "PicSelectActivity";

    public static final String RESULT_FILE_PATH = "file_path";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private List<String> dataList;

    @Override
    public int getLayoutId() {
        return R.layout.pic_select;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The query runs synchronously in onCreate, so the grid is complete when first shown; an
        // unavailable store gives an empty grid.
        dataList = queryImagePaths();

        PicSelectAdapter adapter = new PicSelectAdapter();
        adapter.setDataList(dataList);
        // pos is the tapped cell's position and indexes the same dataList the adapter shows.
        adapter.setOnPositionClickListener((v, pos) -> onItemClick(dataList.get(pos)));
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.setAdapter(adapter);
    }

    /**
     * File paths of the images, newest first.
     */
    private List<String> queryImagePaths() {
        List<String> pathList = new ArrayList<>();
        // The projection holds only DATA, which is why column index 0 is read below.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // ContentResolver.query can return null, for example when the provider is unavailable; an
        // empty list is returned then.
        if (cursor == null) {
            Log.w(TAG, "queryImagePaths: no media store");
            return pathList;
        }
        while (cursor.moveToNext()) {
            pathList.add(cursor.getString(0));
        }
        cursor.close();
        return pathList;
    }

    private void onItemClick(String path) {
        Intent data = new Intent();
        data.putExtra(RESULT_FILE_PATH, path);
        // RESULT_OK together with the path under RESULT_FILE_PATH is what the calling screen
        // receives in onActivityResult.
        setResult(RESULT_OK, data);
        finish();
    }

    @OnClick(R.id.iv_back)
    void onClick_back() {
        finish();
    }
}
