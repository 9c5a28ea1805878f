/*
 * Turns each LessonDataResp into a row. The cover path goes through NetUrlManager.ensureUrlPath
 * and is loaded with Glide, which falls back to a fixed book-cover drawable on error. The name,
 * the teacher and the view count are set as text. Rows do not handle clicks themselves: each row's
 * root only records its position and gets the adapter's onClickListener.
 */
package site.teltevex.mx.stu.activity.study;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import site.teltevex.mx.stu.R;
import site.teltevex.mx.stu.activity.base.BaseAdapter;
import site.teltevex.mx.stu.manager.NetUrlManager;
import site.teltevex.mx.stu.model.net.LessonDataResp;

/**
 * One row per lesson: cover, name, teacher and view count. Taps go to the base adapter's
 * onClickListener through the row's position tag.
 */
public class LessonDataAdapter extends BaseAdapter<LessonDataResp, LessonDataAdapter.Holder> {

    @Override
    protected Holder onCreateViewHolder_item(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.lesson_data_item, parent, false);
        return new Holder(view);
    }

    @Override
    protected void onBindViewHolder_item(Holder holder, int position) {
        LessonDataResp data = mDataList.get(position);

        String coverUrl = NetUrlManager.ensureUrlPath(data.getCoverFilePath());
        // error() applies only when the load fails; no placeholder is set, so nothing stands in
        // for the cover while it loads.
        RequestOptions options = new RequestOptions().error(R.drawable.ic_book_cover_student);
        Glide.with(mContext).load(coverUrl).apply(options).into(holder.iv_cover);

        holder.tv_name.setText(data.getCourseName());
        holder.tv_teacher.setText(data.getTeacherName());
        // The concatenation turns the count into text: a count of 25 gives "25人已看过".
        holder.tv_views.setText(data.getViewNum() + "人已看过");

        // The tag must match the row now shown, because holders are reused for other positions.
        holder.itemView.setTag(R.id.item_position, position);
        holder.itemView.setOnClickListener(onClickListener);
    }

    /**
     * Caches the four child views once per inflated row, so binding does not search the view tree
     * each time.
     */
    static class Holder extends RecyclerView.ViewHolder {
        ImageView iv_cover;
        TextView tv_name;
        TextView tv_teacher;
        TextView tv_views;

        public Holder(View itemView) {
            super(itemView);
            iv_cover = itemView.findViewById(R.id.iv_cover);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_teacher = itemView.findViewById(R.id.tv_teacher);
            tv_views = itemView.findViewById(R.id.tv_views);
        }
    }
}
