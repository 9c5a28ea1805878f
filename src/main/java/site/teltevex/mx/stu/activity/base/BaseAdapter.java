/*
 * Holds the adapter plumbing that the list screens share. Subclasses create and bind rows, while
 * this class records the parent context, counts the list and routes row clicks. A subclass tags
 * each row with its position under R.id.item_position and sets onClickListener on it. A tap then
 * reads that tag and passes it to the listener set through setOnPositionClickListener.
 */
package site.teltevex.mx.stu.activity.base;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import site.teltevex.mx.stu.R;
import site.teltevex.mx.stu.callback.OnPositionClickListener;

/**
 * List adapter base: holds the data list and one shared click listener that reads the row's
 * position from the R.id.item_position tag and hands it to the OnPositionClickListener.
 */
public abstract class BaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private static final String TAG = "BaseAdapter";

    protected Context mContext;
    protected List<T> mDataList;
    private OnPositionClickListener onPositionClickListener;

    protected View.OnClickListener onClickListener = v -> {
        int position;
        try {
            // A missing tag fails when it is unboxed, and a non-Integer tag fails on the cast.
            // Both are caught and become -1, so the tap is dropped.
            position = (int) v.getTag(R.id.item_position);
        } catch (Exception e) {
            Log.w(TAG, "onClick: " + e.getMessage());
            position = -1;
        }
        if (position == -1) return;
        if (onPositionClickListener != null) {
            onPositionClickListener.onClick(v, position);
        }
    };

    public void setDataList(List<T> dataList) {
        // The list is kept by reference, so a caller that changes it later must notify the adapter
        // itself.
        this.mDataList = dataList;
    }

    public void setOnPositionClickListener(OnPositionClickListener onPositionClickListener) {
        this.onPositionClickListener = onPositionClickListener;
    }

    protected abstract VH onCreateViewHolder_item(ViewGroup parent, int viewType);

    protected abstract void onBindViewHolder_item(VH holder, int position);

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Set here so subclasses can use mContext when inflating and binding. It is null until the
        // first holder is created.
        mContext = parent.getContext();
        return onCreateViewHolder_item(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        onBindViewHolder_item(holder, position);
    }

    @Override
    public int getItemCount() {
        if (mDataList == null) return 0;
        return mDataList.size();
    }
}
