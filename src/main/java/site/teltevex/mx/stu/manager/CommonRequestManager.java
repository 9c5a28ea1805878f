/*
 * Sends two requests through the Retrofit interface from RetrofitQuery: one fetches the user's
 * class list and one uploads a file. Both enqueue the call and reduce every outcome to one
 * RequestCallback.onResult(success, message, data) call. When a body arrives, its own success,
 * message and result are passed on. When the body is null or the call fails, the callback gets
 * false, a fixed retry message and null data. Callers must check success before using data.
 */
package site.teltevex.mx.stu.manager;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import site.teltevex.mx.stu.model.ClassInfo;
import site.teltevex.mx.stu.model.FileInfo;
import site.teltevex.mx.stu.model.net.BaseListResp;
import site.teltevex.mx.stu.model.net.BaseResp;
import site.teltevex.mx.stu.net.RetrofitQuery;

/**
 * Requests that several screens share. Each reports through a RequestCallback on the main thread.
 */
public class CommonRequestManager {
    private static final CommonRequestManager instance = new CommonRequestManager();

    public static CommonRequestManager getInstance() {
        return instance;
    }

    public interface RequestCallback<T> {
        void onResult(boolean success, String msg, T data);
    }

    /**
     * 获取用户班级列表
     */
    public void queryUserClassList(RequestCallback<List<ClassInfo>> callback) {
        RetrofitQuery.getIRetrofit().class_getClassList().enqueue(new Callback<BaseListResp<ClassInfo>>() {
            @Override
            public void onResponse(Call<BaseListResp<ClassInfo>> call, Response<BaseListResp<ClassInfo>> response) {
                BaseListResp<ClassInfo> body = response.body();
                // Retrofit gives a null body for a non-2xx status, so an HTTP error reaches the
                // callback like a network failure.
                if (body == null) {
                    callback.onResult(false, "网络不稳定, 请重试", null);
                } else {
                    callback.onResult(body.success, body.message, body.result);
                }
            }

            @Override
            public void onFailure(Call<BaseListResp<ClassInfo>> call, Throwable t) {
                callback.onResult(false, "网络不稳定, 请重试", null);
            }
        });
    }

    /**
     * 上传文件, sent as the multipart part "file"
     */
    public void requestUploadFile(int type, File file, RequestCallback<FileInfo> callback) {
        // OkHttp reads the file only when it writes the request, so the file must still exist
        // until the upload runs. The file's own name becomes the part's filename.
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
        RetrofitQuery.getIRetrofit().file_upload(type, part).enqueue(new Callback<BaseResp<FileInfo>>() {
            @Override
            public void onResponse(Call<BaseResp<FileInfo>> call, Response<BaseResp<FileInfo>> response) {
                BaseResp<FileInfo> body = response.body();
                if (body == null) {
                    callback.onResult(false, "网络不稳定, 请重试", null);
                } else {
                    callback.onResult(body.success, body.message, body.result);
                }
            }

            @Override
            public void onFailure(Call<BaseResp<FileInfo>> call, Throwable t) {
                callback.onResult(false, "网络不稳定, 请重试", null);
            }
        });
    }
}
