/*
 * Shows the top-level chapters as rows with a title and an up or down arrow; an expanded row holds
 * a nested list of its sub-chapters drawn by BookContentChapterAdapter2. Taps on a title go
 * through one shared listener, which reads the row position from a view tag and reports it to
 * OnPositionClickListener. Sub-chapter taps are passed to the nested adapters and reported with
 * both indices through OnPosition2ClickListener. The list is held by reference, so the owner
 * changes it and then calls notify itself.
 */
package site.teltevex.mx.stu.activity.book;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import site.teltevex.mx.stu.R;
import site.teltevex.mx.stu.callback.OnPosition2ClickListener;
import site.teltevex.mx.stu.callback.OnPositionClickListener;
import site.teltevex.mx.stu.model.net.ChapterResp;

public class BookContentChapterAdapter extends RecyclerView.Adapter<BookContentChapterAdapter.Holder> {

    private static final String TAG = "BookContentChapterAdapt";
    // *********************************************************************************************
    // Params
    //
    private Context mContext;
    /**
     * Same list object as the caller's; setDataList does not notify, so the caller must refresh
     * after setting or changing it.
     */
    private List<ChapterResp> dataList;
    private View.OnClickListener onClickListener;
    private OnPositionClickListener onPositionClickListener;
    private OnPosition2ClickListener onPosition2ClickListener;

    // *********************************************************************************************
    // Public Function
    //
    public void setDataList(List<ChapterResp> dataList) {
        this.dataList = dataList;
    }
    public void setOnPositionClickListener(OnPositionClickListener onPositionClickListener) {
        this.onPositionClickListener = onPositionClickListener;
    }
    public void setOnPosition2ClickListener(OnPosition2ClickListener onPosition2ClickListener) {
        this.onPosition2ClickListener = onPosition2ClickListener;
    }

    private void initListener() {
        // One listener serves every row. A missing or non-integer tag makes the cast throw; the
        // error is logged, position stays -1 and the tap is ignored.
        this.onClickListener = view -> {
            int position = -1;
            try {
                position = (int) view.getTag(R.id.item_position);
            } catch (Exception e) {
                Log.w(TAG, "initListener: " + e.getMessage());
            }

            if (position == -1) {
                return;
            }

            if (onPositionClickListener != null) {
                onPositionClickListener.onClick(view, position);
            }
        };
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Save context
        if (mContext == null) {
            mContext = parent.getContext();
        }

        // The listener is built lazily with the first holder, so it exists before any bind
        // attaches it.
        if (onClickListener == null) {
            initListener();
        }

        View view = LayoutInflater.from(mContext).inflate(R.layout.book_content_chapter_item, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ChapterResp item = dataList.get(position);

        // Text
        holder.checkedTextView.setText(item.getTitle());

        // Arrow (checked TextView)
        int arrowResId = item.isExpand() ? R.mipmap.arrow_up : R.mipmap.arrow_down;
        holder.checkedTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, arrowResId, 0);

        // RecyclerView child list
        if (item.isExpand()) {
            holder.rv_child.setVisibility(View.VISIBLE);

            // Each bind of an expanded row makes a new nested adapter that holds this row's index,
            // e.g. the children of row 2 report (2, childIndex). The second-level listener is
            // passed as it is at bind time, so it must be set before rows are bound.
            BookContentChapterAdapter2 adapter = new BookContentChapterAdapter2(position);
            adapter.setDataList(item.getChapterList());
            adapter.setOnPosition2ClickListener(onPosition2ClickListener);
            holder.rv_child.setAdapter(adapter);
            holder.rv_child.setLayoutManager(new LinearLayoutManager(mContext));
        } else {
            // A collapsed row keeps whatever nested adapter it had, only hidden.
            holder.rv_child.setVisibility(View.GONE);
        }

        // Click listener
        holder.checkedTextView.setTag(R.id.item_position, position);
        holder.checkedTextView.setOnClickListener(onClickListener);
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    // *********************************************************************************************
    // Class Holder
    //
    static class Holder extends RecyclerView.ViewHolder {

        CheckedTextView checkedTextView;
        RecyclerView    rv_child;

        public Holder(@NonNull View itemView) {
            super(itemView);

            checkedTextView = itemView.findViewById(R.id.checkedTextView);
            rv_child = itemView.findViewById(R.id.rv_child);
        }
    }

}
