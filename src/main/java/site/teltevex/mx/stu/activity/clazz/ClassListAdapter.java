/*
 * Shows a list of ClassInfo entries, one row each with class name, teacher and class number. It
 * reports taps on a row, or on three of its action views, to a single OnPositionClickListener.
 * Each tapped view carries its adapter position as a tag under R.id.item_position, and one shared
 * listener reads that tag and passes the view and position on. The receiver tells the actions
 * apart by view id. setDataList only replaces the list reference and does not notify RecyclerView
 * of the change.
 */
package site.teltevex.mx.stu.activity.clazz;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import site.teltevex.mx.stu.R;
import site.teltevex.mx.stu.callback.OnPositionClickListener;
import site.teltevex.mx.stu.model.ClassInfo;

/**
 * 我的班级列表适配器
 */
@Deprecated
public class ClassListAdapter extends RecyclerView.Adapter<ClassListAdapter.Holder> {
    private static final String TAG = "ClassListAdapter";
    /**
     * Taken from the parent on each onCreateViewHolder call and used to inflate rows.
     */
    private Context mContext;

    private List<ClassInfo> mDataList;

    private OnPositionClickListener onPositionClickListener;
    /**
     * One instance shared by every tagged view in every row, created lazily on the first
     * onCreateViewHolder call.
     */
    private View.OnClickListener onClickListener;

    public void setDataList(List<ClassInfo> dataList) {
        mDataList = dataList;
    }

    public void setOnPositionClickListener(OnPositionClickListener onPositionClickListener) {
        this.onPositionClickListener = onPositionClickListener;
    }

    private void initListener() {
        onClickListener = view -> {
            int position;
            try {
                // A missing tag makes the unboxing cast throw; the exception is caught and mapped
                // to -1, so the tap is ignored rather than crashing.
                position = (int) view.getTag(R.id.item_position);
            } catch (Exception e) {
                Log.w(TAG, "initListener: " + e.getMessage());
                position = -1;
            }
            if (position == -1) return;

            // With no listener set, taps are silently dropped.
            if (onPositionClickListener != null) {
                onPositionClickListener.onClick(view, position);
            }
        };
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        mContext = viewGroup.getContext();
        if (onClickListener == null) {
            initListener();
        }

        View view = LayoutInflater.from(mContext).inflate(R.layout.class_list_item, viewGroup, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Called only for positions below getItemCount(), so mDataList is non-null here.
        ClassInfo info = mDataList.get(position);

        holder.tvClassName.setText(info.getDepartName());
        holder.tvTeacherName.setText("教师: " + info.getCreateName());
        holder.tvClassNum.setText("班级号: " + info.getClassNum());

        // 设置点击监听器
        holder.rl_main.setTag(R.id.item_position, position);
        holder.rl_main.setOnClickListener(onClickListener);
        holder.tvClassFile.setTag(R.id.item_position, position);
        holder.tvClassFile.setOnClickListener(onClickListener);
        holder.tvClassMsg.setTag(R.id.item_position, position);
        holder.tvClassMsg.setOnClickListener(onClickListener);
        holder.tvClassContact.setTag(R.id.item_position, position);
        holder.tvClassContact.setOnClickListener(onClickListener);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any data is set.
        return mDataList == null ? 0 : mDataList.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        RelativeLayout rl_main;
        ImageView ivLogo;
        TextView tvClassName;
        TextView tvTeacherName;
        TextView tvClassNum;

        TextView tvClassFile;
        TextView tvClassMsg;
        TextView tvClassContact;

        public Holder(View itemView) {
            super(itemView);
            rl_main = itemView.findViewById(R.id.rl_main);
            ivLogo = itemView.findViewById(R.id.iv_logo);
            tvClassName = itemView.findViewById(R.id.tv_class_name);
            tvTeacherName = itemView.findViewById(R.id.tv_teacher_name);
            tvClassNum = itemView.findViewById(R.id.tv_class_number);

            tvClassFile = itemView.findViewById(R.id.tv_class_file);
            tvClassMsg = itemView.findViewById(R.id.tv_class_msg);
            tvClassContact = itemView.findViewById(R.id.tv_class_contact);

        }
    }

}
