/*
 * Builds the rows of the student book list. Each row is inflated from book_list_student_item, and
 * binding fills in the cover image through Glide, the title, a view-count line and an update
 * badge. Each row is tagged with its position and given the adapter's shared click listener, so
 * clicks can be reported back to the activity.
 */
package site.teltevex.mx.stu.activity.book;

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
import site.teltevex.mx.stu.model.net.BookListResp;

public class BookListStudentAdapter extends BaseAdapter<BookListResp, BookListStudentAdapter.ItemHolder> {
    private static final String TAG = "BookListStudentAdapter";

    @Override
    public ItemHolder onCreateViewHolder_item(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.book_list_student_item, parent, false);
        ItemHolder holder = new ItemHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder_item(ItemHolder viewHolder, int pos) {
        // mDataList is the list passed in through setDataList, and the activity changes it in
        // place.
        BookListResp data = mDataList.get(pos);

        ImageView iv_logo = viewHolder.iv_logo;
        String coverFilePath = data.getCoverFilePath();
        // The cover path is run through NetUrlManager.ensureUrlPath before Glide loads it.
        coverFilePath = NetUrlManager.ensureUrlPath(coverFilePath);
        RequestOptions requestOptions = new RequestOptions()
                .error(R.drawable.ic_book_cover_student);// 设置加载错误时显示的图片

        // Glide.with(mContext) ties the load to that context's lifecycle. into on a recycled
        // holder cancels that view's earlier load, so an old cover cannot land on a reused row.
        Glide.with(mContext).load(coverFilePath).apply(requestOptions).into(iv_logo);

        viewHolder.tv_title.setText(data.getName());

        // The view count is joined with a suffix meaning "people have viewed it".
        viewHolder.tv_statistics.setText(data.getViewNum() + "人已看过");

        // The badge shows only when isUpdate equals exactly 1; any other value hides it with GONE,
        // which also frees its space.
        viewHolder.tv_update.setVisibility(data.getIsUpdate() == 1 ? View.VISIBLE : View.GONE);

        // The position is tagged again on every bind because a recycled holder moves between
        // positions.
        viewHolder.itemView.setTag(R.id.item_position, pos);
        viewHolder.itemView.setOnClickListener(onClickListener);
    }

    /**
     * Looks up the four row views once when the row is inflated, so binding does not repeat
     * findViewById.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {
        ImageView iv_logo;
        TextView tv_title;
        TextView tv_statistics;
        TextView tv_update;

        public ItemHolder(View itemView) {
            super(itemView);
            iv_logo = itemView.findViewById(R.id.iv_logo);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_statistics = itemView.findViewById(R.id.tv_statistics);
            tv_update = itemView.findViewById(R.id.tv_update);
        }
    }
}
