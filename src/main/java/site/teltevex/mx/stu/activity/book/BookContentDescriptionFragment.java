/*
 * Loads one book's description as HTML and renders it in the page's WebView. getInstance stores
 * the book id in the arguments, and onViewCreated reads it back. An empty id stops with a toast;
 * otherwise one JSON request is sent. Each callback clears the busy flag and hides the dialog,
 * then shows either the server message or the HTML.
 */
package site.teltevex.mx.stu.activity.book;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import site.teltevex.mx.stu.R;
import site.teltevex.mx.stu.activity.base.BaseFragment;
import site.teltevex.mx.stu.databinding.BookContentDescriptionBinding;
import site.teltevex.mx.stu.model.net.BaseResp;
import site.teltevex.mx.stu.net.RetrofitQuery;

/**
 * The book's description page: the HTML from book_getDescription shown in a WebView.
 */
public class BookContentDescriptionFragment extends BaseFragment {

    private static final String PARAM_BOOK_ID = "book_id";

    private BookContentDescriptionBinding binding;
    private String mBookId;
    private boolean isQuerying;

    /**
     * Passing the id through arguments lets the fragment manager recreate the fragment with the
     * same id.
     */
    public static BookContentDescriptionFragment getInstance(String bookId) {
        BookContentDescriptionFragment fragment = new BookContentDescriptionFragment();
        Bundle args = new Bundle();
        args.putString(PARAM_BOOK_ID, bookId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.book_content_description;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A data binding over the view that BaseFragment has already inflated and bound with
        // ButterKnife.
        binding = BookContentDescriptionBinding.bind(view);

        if (getArguments() != null) {
            mBookId = getArguments().getString(PARAM_BOOK_ID);
        }
        if (TextUtils.isEmpty(mBookId)) {
            showToast("参数错误");
            return;
        }
        queryData();
    }

    private void queryData() {
        // Blocks a second request while one is in flight. Both callbacks clear the flag.
        if (isQuerying) {
            return;
        }
        isQuerying = true;
        showLoadingDialog();

        JSONObject param = new JSONObject();
        // The book id is sent under the key courseCategoryId.
        param.put("courseCategoryId", mBookId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), param.toJSONString());
        RetrofitQuery.getIRetrofit().book_getDescription(body).enqueue(new Callback<BaseResp<String>>() {
            @Override
            public void onResponse(Call<BaseResp<String>> call, Response<BaseResp<String>> response) {
                isQuerying = false;
                hideLoadingDialog();
                BaseResp<String> resp = response.body();
                if (resp == null) {
                    showToast("网络不稳定, 请重试");
                    return;
                }
                if (!resp.success) {
                    showToast(resp.message);
                    return;
                }
                // The response can arrive after onDestroyView has set binding to null, so the
                // WebView is touched only while the view exists.
                if (binding != null) {
                    binding.webView.loadDataWithBaseURL(null, resp.getResult(), "text/html", "utf-8", null);
                }
            }

            @Override
            public void onFailure(Call<BaseResp<String>> call, Throwable t) {
                isQuerying = false;
                hideLoadingDialog();
                showToast("网络不稳定, 请重试");
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after super, so late callbacks see null and skip the WebView.
        binding = null;
    }
}
