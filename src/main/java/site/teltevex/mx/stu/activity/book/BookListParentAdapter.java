/*
 * Binds book records to list rows showing a cover image, name, summary and view count. Each row is
 * tagged with its position and given the click listener inherited from BaseAdapter.
 */
package site.teltevex.mx.stu.activity.book;

import android.text.Html;
import android.text.Spanned;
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

/*
 * 科普读物-二级列表
 * */
public class BookListParentAdapter extends BaseAdapter<BookListResp, BookListParentAdapter.ItemHolder> {
    private static final String TAG = "BookListParentAdapter";

    @Override
    public ItemHolder onCreateViewHolder_item(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.book_list_parent_item, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder_item(ItemHolder holder, int position) {
        BookListResp itemData = mDataList.get(position);

        //图标
        String picRelationPath = itemData.getCoverFilePath();        //图标相对路径
        // The cover path goes through NetUrlManager.ensureUrlPath before loading; a failed load
        // shows the rounded background drawable instead, with no crop applied.
        String url = NetUrlManager.ensureUrlPath(picRelationPath);
        RequestOptions options = new RequestOptions().error(R.drawable.bg_blue_6b_round_10);
        Glide.with(mContext)
                .load(url)
                .apply(options)
                .into(holder.iv_logo);
        //标题
        holder.tv_title.setText(itemData.getName());
        //内容
        if (itemData.getSummary() == null) {
            holder.tv_content.setText("");
        } else {
            Spanned spanned = Html.fromHtml(itemData.getSummary());
            holder.tv_content.setText(spanned);
        }
        //浏览次数
        holder.tv_statistics.setText(String.valueOf(itemData.getViewNum()));
        //注册监听器
        holder.itemView.setTag(R.id.item_position, position);
        holder.itemView.setOnClickListener(onClickListener);
    }
    //////////////////////Holder类////////////////////////

    static class ItemHolder extends RecyclerView.ViewHolder {
        ImageView iv_logo;
        TextView tv_title;
        TextView tv_content;
        TextView tv_statistics;

        public ItemHolder(View itemView) {
            super(itemView);
            iv_logo = itemView.findViewById(R.id.iv_logo);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_statistics = itemView.findViewById(R.id.tv_statistics);
        }
    }
}
