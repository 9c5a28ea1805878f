/*
 * Lists the sub-chapters of one expanded chapter inside its row. The constructor fixes the parent
 * chapter's index. Each tap on a sub-row reaches OnPosition2ClickListener as that parent index
 * plus the sub-row index read from a view tag, which lets the owner find the tapped item in its
 * nested data. Spacers and divider lines are toggled per row, so the group has padding at its ends
 * and lines only between rows.
 */
package site.teltevex.mx.stu.activity.book;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import site.teltevex.mx.stu.R;
import site.teltevex.mx.stu.callback.OnPosition2ClickListener;
import site.teltevex.mx.stu.model.net.ChapterResp;

public class BookContentChapterAdapter2 extends RecyclerView.Adapter<BookContentChapterAdapter2.Holder> {

    private static final String TAG = "BookContentChapterAdapt";
    // *********************************************************************************************
    // Params
    //
    private Context mContext;
    private List<ChapterResp> dataList;
    /**
     * Index of the parent row in the outer list; it never changes for this adapter, which holds
     * because the outer adapter builds a new one on each bind.
     */
    private int mPosition;
    private View.OnClickListener onClickListener;
    private OnPosition2ClickListener onPosition2ClickListener;

    // *********************************************************************************************
    // Public Function
    //
    public void setDataList(List<ChapterResp> dataList) {
        this.dataList = dataList;
    }
    public void setOnPosition2ClickListener(OnPosition2ClickListener onPosition2ClickListener) {
        this.onPosition2ClickListener = onPosition2ClickListener;
    }

    private void initListener() {
        this.onClickListener = view -> {
            int position = -1;
            try {
                // A missing or non-integer tag throws on the cast; logging and returning keeps a
                // bad tag from crashing the tap.
                position = (int) view.getTag(R.id.item_position);
            } catch (Exception e) {
                Log.w(TAG, "initListener: " + e.getMessage());
            }

            if (position == -1) {
                return;
            }

            if (onPosition2ClickListener != null) {
                onPosition2ClickListener.onClick(view, mPosition, position);
            }
        };
    }

    public BookContentChapterAdapter2(int position) {
        super();

        mPosition = position;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Save context
        if (mContext == null) {
            mContext = parent.getContext();
        }

        if (onClickListener == null) {
            initListener();
        }
        
        View view = LayoutInflater.from(mContext).inflate(R.layout.book_content_chapter_item2, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ChapterResp item = dataList.get(position);

        // show 2
        holder.view_space_top      .setVisibility(position == 0                  ? View.VISIBLE : View.GONE);
        holder.view_space_bottom   .setVisibility(position == dataList.size() - 1? View.VISIBLE : View.GONE);
        holder.view_line_top       .setVisibility(position != 0                  ? View.VISIBLE : View.GONE);
        holder.view_line_bottom    .setVisibility(position != dataList.size() - 1? View.VISIBLE : View.GONE);

        // Title
        holder.tv_inner_title.setText(item.getTitle());

        // Event
        holder.rl_inner_item.setTag(R.id.item_position, position);
        holder.rl_inner_item.setOnClickListener(onClickListener);
    }

    @Override
    public int getItemCount() {
        // Null data counts as an empty list, so no row is bound.
        return dataList == null ? 0 : dataList.size();
    }

    // *********************************************************************************************
    // Class Holder
    //
    static class Holder extends RecyclerView.ViewHolder {

        View           view_space_top;
        View           view_space_bottom;
        RelativeLayout rl_inner_item;
            View       view_line_top;
            View       view_line_bottom;
            TextView   tv_inner_title;

        public Holder(@NonNull View itemView) {
            super(itemView);

            view_space_top    = itemView.findViewById(R.id.view_space_top);
            view_space_bottom = itemView.findViewById(R.id.view_space_bottom);

            rl_inner_item = itemView.findViewById(R.id.rl_inner_item);
                view_line_top    = itemView.findViewById(R.id.view_line_top);
                view_line_bottom = itemView.findViewById(R.id.view_line_bottom);
                tv_inner_title   = itemView.findViewById(R.id.tv_inner_title);
        }
    }

}
