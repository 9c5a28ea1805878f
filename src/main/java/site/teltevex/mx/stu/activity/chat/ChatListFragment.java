package site.teltevex.mx.stu.activity.chat;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import site.teltevex.mx.stu.R;
import site.teltevex.mx.stu.activity.base.BaseFragment;
import site.teltevex.mx.stu.model.net.BaseListResp;
import site.teltevex.mx.stu.model.net.ContactRespModel;
import site.teltevex.mx.stu.net.RetrofitQuery;

/**
 * The address book: the other members of the user's classes. A tap opens the private chat with
 * that contact.
 */
public class ChatListFragment extends BaseFragment {
    /**
     * Hides the inherited TAG field, so log calls in this class use this fixed string.
     */
    private static final String TAG = "ChatListFragment";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Created in initRecyclerView and handed to the adapter there; queryData clears and refills
     * this same list object.
     */
    private List<ContactRespModel> dataList;

    @Override
    public int getLayoutId() {
        return R.layout.chat_list;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView();
        queryData();
    }

    private void initRecyclerView() {
        dataList = new ArrayList<>();
        ChatListAdapter adapter = new ChatListAdapter();
        adapter.setDataList(dataList);
        // The contact is looked up by position at tap time, so it reflects the latest refill.
        adapter.setOnPositionClickListener((v, pos) -> onItemClick(dataList.get(pos)));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    private void onItemClick(ContactRespModel contact) {
        Uri uri = Uri.parse("rong://" + mContext.getApplicationInfo().packageName)
                .buildUpon()
                .appendPath("conversation")
                .appendPath("private")
                .appendQueryParameter(ChatPrivateActivity.TARGETID, contact.getId())
                .appendQueryParameter("title", contact.getNickName())
                .build();
        Intent intent = new Intent(mContext, ChatPrivateActivity.class);
        intent.setData(uri);
        startActivity(intent);
    }

    private boolean isQuerying;

    private void queryData() {
        // Only one request runs at a time; a call made while one is pending is dropped.
        if (isQuerying) {
            return;
        }
        isQuerying = true;
        showLoadingDialog();

        Call<BaseListResp<ContactRespModel>> call = RetrofitQuery.getIRetrofit().class_getContactList();
        call.enqueue(new Callback<BaseListResp<ContactRespModel>>() {
            @Override
            public void onResponse(Call<BaseListResp<ContactRespModel>> call, Response<BaseListResp<ContactRespModel>> response) {
                Log.i(TAG, "onResponse: ");
                isQuerying = false;
                hideLoadingDialog();
                BaseListResp<ContactRespModel> resp = response.body();
                if (resp == null) {
                    showToast("网络不稳定, 请重试");
                    return;
                }
                if (!resp.success) {
                    showToast(resp.message);
                    return;
                }
                if (recyclerView == null) return; // the screen was left meanwhile
                dataList.clear();
                // A null result leaves the list empty instead of throwing.
                if (resp.getResult() != null) {
                    dataList.addAll(resp.getResult());
                }
                recyclerView.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<BaseListResp<ContactRespModel>> call, Throwable t) {
                Log.i(TAG, "onFailure: ");
                isQuerying = false;
                hideLoadingDialog();
                showToast("网络不稳定, 请重试");
            }
        });
    }
}
