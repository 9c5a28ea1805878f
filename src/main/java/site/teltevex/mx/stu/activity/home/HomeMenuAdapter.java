/*
 * Feeds the home menu list to a RecyclerView, drawing each item as a text label with its icon
 * above it. onCreateViewHolder builds one shared click listener on first use. onBindViewHolder
 * tags each row with its adapter position, and a click reads that tag and hands the view and
 * position to the OnPositionClickListener, if one is set.
 */
package site.teltevex.mx.stu.activity.home;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import site.teltevex.mx.stu.R;
import site.teltevex.mx.stu.callback.OnPositionClickListener;

public class HomeMenuAdapter extends RecyclerView.Adapter<HomeMenuAdapter.Holder> {
    private static final String TAG = "HomeMainAdapter";

    static class Holder extends RecyclerView.ViewHolder{
        TextView tv_item;

        public Holder(@NonNull View itemView) {
            super(itemView);
            tv_item = itemView.findViewById(R.id.tv_item);
        }
    }

    private List<HomeMenuItem> dataList;

    /**
     * Stores the reference without notifying, so the list must be set before the adapter is
     * attached, or be followed by a notify call.
     */
    public void setDataList(List<HomeMenuItem> dataList) {
        this.dataList = dataList;
    }

    private OnPositionClickListener onPositionClickListener;

    public void setOnPositionClickListener(OnPositionClickListener onPositionClickListener) {
        this.onPositionClickListener = onPositionClickListener;
    }

    private View.OnClickListener onClickListener;

    /**
     * A tag that is missing or not an Integer makes the unboxing or the cast throw; the click then
     * ends as -1 and is ignored.
     */
    private void initListener(){
        onClickListener = (View v)-> {
            int position = -1;

            try {
                position = (int) v.getTag(R.id.item_position);
            } catch (Exception e) {
                Log.w(TAG, "initListener: " + e.getMessage());
                position = -1;
            }

            if (position == -1) return;

            if (onPositionClickListener != null) {
                onPositionClickListener.onClick(v, position);
            }
        };
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        if (onClickListener == null) {
            initListener();
        }

        View view = LayoutInflater.from(context).inflate(R.layout.home_main_item, parent, false);
        Holder holder = new Holder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        HomeMenuItem item = dataList.get(position);

        // The icon goes in the top slot of the relative compound drawables, above the text.
        holder.tv_item.setCompoundDrawablesRelativeWithIntrinsicBounds(0, item.getImageRes(),0, 0);
        holder.tv_item.setText(item.getText());

        holder.itemView.setTag(R.id.item_position, position);
        holder.itemView.setOnClickListener(onClickListener);
    }

    @Override
    public int getItemCount() {
        // With no list set, the grid shows no rows instead of failing.
        if (dataList == null) return 0;
        return dataList.size();
    }
}
