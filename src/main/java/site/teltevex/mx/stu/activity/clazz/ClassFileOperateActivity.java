/*
 * Shows one class file, passed as Gson JSON in the intent, and lets the user download or open it,
 * copy its link, or save it to the bag. What the main button does depends on whether mLocalFile
 * exists. The cache name joins the file id with the last segment of the file name, so a file
 * downloaded earlier opens straight away. download streams the body on OkHttp's thread into a
 * .part file, posts progress and the result to the UI thread, and renames the file only after the
 * whole body is written. preview hands the file to another app through FileProvider with read
 * permission. isDownloading and isQuerying each limit their action to one request at a time.
 */
package site.teltevex.mx.stu.activity.clazz;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import site.teltevex.mx.stu.R;
import site.teltevex.mx.stu.activity.base.BaseActivity;
import site.teltevex.mx.stu.manager.NetUrlManager;
import site.teltevex.mx.stu.model.net.BaseResp;
import site.teltevex.mx.stu.model.net.ClassFileResp;
import site.teltevex.mx.stu.net.RetrofitQuery;
import site.teltevex.mx.stu.util.FileUtil;

/**
 * One class file: download it into the cache (progress in pb_downloading), then preview it through the
 * FileProvider; a long press on the icon copies its URL; it can be saved to the bag.
 */
public class ClassFileOperateActivity extends BaseActivity {
    /**
     * Intent extra key holding the file as JSON, written by start and read in onCreate.
     */
    private static final String PARAM_FILE = "file";

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_file_type)
    ImageView iv_file_type;
    @BindView(R.id.tv_file_name)
    TextView tv_file_name;
    @BindView(R.id.tv_file_size)
    TextView tv_file_size;
    @BindView(R.id.btn_download_preview)
    Button btn_download_preview;
    @BindView(R.id.pb_downloading)
    ProgressBar pb_downloading;

    private ClassFileResp mFile;
    private String mUrl;
    /**
     * Where the download is kept; once it exists the button previews it.
     */
    private File mLocalFile;
    private boolean isDownloading;

    public static void start(Context context, ClassFileResp file) {
        Intent intent = new Intent(context, ClassFileOperateActivity.class);
        // The file object goes through the intent as a JSON string; onCreate parses it back with
        // Gson.
        intent.putExtra(PARAM_FILE, new Gson().toJson(file));
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gson returns null for a null string, so a missing extra reaches the null check below.
        mFile = new Gson().fromJson(getIntent().getStringExtra(PARAM_FILE), ClassFileResp.class);
        if (mFile == null) {
            showToast("参数错误");
            finish();
            return;
        }
        mUrl = NetUrlManager.ensureUrlPath(mFile.getFilePath());
        // For example, id 42 and file name "docs/report.pdf" give the cache name "42_report.pdf".
        // getName keeps only the last path segment.
        mLocalFile = FileUtil.getSdcardCacheFile(mFile.getId() + "_" + new File(mFile.getFileName()).getName());

        tv_title.setText(mFile.getFileName());
        tv_file_name.setText(mFile.getFileName());
        tv_file_size.setText(ClassFileAdapter.formatSize(mFile.getFileSize()));
        iv_file_type.setImageResource(ClassFileAdapter.typeIcon(mFile.getFileName()));
        pb_downloading.setVisibility(View.GONE);
        // The label reflects whether a copy is already cached.
        btn_download_preview.setText(mLocalFile.exists() ? "打开文件" : "下载文件");
    }

    @OnClick(R.id.iv_back)
    void onClick_back() {
        finish();
    }

    @OnClick(R.id.btn_download_preview)
    void onClick_downloadPreview() {
        // Existence is checked again on every tap, so a cached copy that was deleted is downloaded
        // again.
        if (mLocalFile.exists()) {
            preview();
        } else {
            download();
        }
    }

    @OnLongClick(R.id.iv_file_type)
    void onLongClick() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the full URL as produced by ensureUrlPath.
        clipboard.setPrimaryClip(ClipData.newPlainText("url", mUrl));
        showToast("文件链接已复制");
    }

    private void download() {
        // The button is also disabled below; this flag blocks any second call while a download
        // runs.
        if (isDownloading) return;
        isDownloading = true;
        pb_downloading.setProgress(0);
        pb_downloading.setVisibility(View.VISIBLE);
        btn_download_preview.setEnabled(false);

        // OkHttp calls these methods on a background thread, so every view update is posted with
        // runOnUiThread. A new client is built for each download.
        new OkHttpClient().newCall(new Request.Builder().url(mUrl).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) {
                // The bytes go to a part file first, so an interrupted download is never previewed.
                File partFile = new File(mLocalFile.getPath() + ".part");
                try (ResponseBody body = response.body()) {
                    // A non-2xx reply or a missing body is thrown into the catch below, which
                    // deletes the part file and reports failure.
                    if (!response.isSuccessful() || body == null) throw new IOException("HTTP " + response.code());
                    // contentLength is -1 when the length is unknown; then no progress is posted
                    // and the bar stays at 0.
                    long total = body.contentLength();
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(partFile)) {
                        byte[] buf = new byte[8192];
                        long done = 0;
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                            done += n;
                            if (total > 0) {
                                // Computed in long before the cast, so large files cannot
                                // overflow: 3,000 of 12,000 bytes gives 300,000 / 12,000 = 25.
                                int percent = (int) (done * 100 / total);
                                runOnUiThread(() -> {
                                    if (pb_downloading != null) pb_downloading.setProgress(percent); // unless closed meanwhile
                                });
                            }
                        }
                    }
                    // Runs after try-with-resources has closed both streams, so the renamed file
                    // is complete. A failed rename also goes to the catch.
                    if (!partFile.renameTo(mLocalFile)) throw new IOException("rename failed");
                    runOnUiThread(() -> download_finish(true));
                } catch (IOException e) {
                    Log.w(TAG, "download: " + e.getMessage());
                    // Removes whatever part was written, so no partial file is left behind.
                    partFile.delete();
                    runOnUiThread(() -> download_finish(false));
                }
            }

            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                Log.w(TAG, "download: " + e.getMessage());
                // The request itself failed, so no part file was created.
                runOnUiThread(() -> download_finish(false));
            }
        });
    }

    private void download_finish(boolean success) {
        // Cleared before the null check, so the flag resets even after the screen has closed.
        isDownloading = false;
        if (btn_download_preview == null) return; // closed meanwhile
        btn_download_preview.setEnabled(true);
        pb_downloading.setVisibility(View.GONE);
        if (success) {
            btn_download_preview.setText("打开文件");
            showToast("下载完成");
        } else {
            showToast("下载失败, 请重试");
        }
    }

    private void preview() {
        // The authority must match a FileProvider declared for the app whose paths include this
        // cache file; otherwise getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(mContext, "site.teltevex.mx.stu.FileProvider", mLocalFile);
        String name = mLocalFile.getName();
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type == null ? "*/*" : type);
        // Lets the receiving app read the content URI without any storage permission.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showToast("没有可以打开此文件的应用");
        }
    }

    private boolean isQuerying;

    @OnClick(R.id.btn_save_to_bag)
    void onClick_saveToBag() {
        // A tap made while a save request is pending is ignored.
        if (isQuerying) return;
        isQuerying = true;
        showLoadingDialog();

        JSONObject param = new JSONObject();
        // The body is {"fileId": id}, the same id used in the cache name.
        param.put("fileId", mFile.getId());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), param.toJSONString());

        Call<BaseResp<Object>> call = RetrofitQuery.getIRetrofit().bag_saveFile(requestBody);
        call.enqueue(new Callback<BaseResp<Object>>() {
            @Override
            public void onResponse(Call<BaseResp<Object>> call, Response<BaseResp<Object>> response) {
                Log.i(TAG, "onResponse: ");
                isQuerying = false;
                hideLoadingDialog();
                BaseResp<Object> resp = response.body();
                if (resp == null) {
                    showToast("网络不稳定, 请重试");
                } else if (!resp.success) {
                    showToast(resp.message);
                } else {
                    showToast("已保存到书包");
                }
            }

            @Override
            public void onFailure(Call<BaseResp<Object>> call, Throwable t) {
                Log.i(TAG, "onFailure: ");
                isQuerying = false;
                hideLoadingDialog();
                showToast("网络不稳定, 请重试");
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.class_file_operate;
    }
}
