/*
 * Binds comment records to rows of a RecyclerView: each row shows the commenter's portrait loaded
 * as a circle, the user name, the comment time and the text, plus a bottom view shown only under
 * the last row. The rows come from mDataList and the views are inflated with mContext, both
 * inherited from BaseAdapter; the host supplies the list through setDataList.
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import site.teltevex.mx.stu.R;
import site.teltevex.mx.stu.activity.base.BaseAdapter;
import site.teltevex.mx.stu.manager.NetUrlManager;
import site.teltevex.mx.stu.model.net.CommentResp;

public class BookDetailCommentAdapter extends BaseAdapter<CommentResp, BookDetailCommentAdapter.Holder> {

    @Override
    protected Holder onCreateViewHolder_item(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.book_detail_comment_item, parent, false);
        return new Holder(view);
    }

    @Override
    protected void onBindViewHolder_item(Holder holder, int position) {
        CommentResp itemData = mDataList.get(position);
        // With 3 comments only position 2 (size - 1) shows view_bottom; the GONE branch hides it
        // again on a row recycled from the last position.
        holder.view_bottom.setVisibility(position == mDataList.size() - 1 ? View.VISIBLE : View.GONE);
        //头像
        String url = NetUrlManager.ensureUrlPath(itemData.getUser().getUserPortrait());
        // circleCrop crops the portrait to a circle; if the load fails, the local portrait image
        // is shown instead.
        RequestOptions options = new RequestOptions()
                .circleCrop()
                .error(R.mipmap.img_portrait_tea_30);
        Glide.with(mContext)
                .load(url)
                .apply(options)
                .into(holder.iv_user_portrait);

        //用户姓名
        holder.tv_user_name.setText(itemData.getUser().getUserName());
        //评论时间
        String createTime = itemData.getCreateTime();
        // Only all-digit text is read as epoch milliseconds and reformatted in the device time
        // zone; text with any other character, or an empty string, is shown unchanged, and a digit
        // string beyond Long's range makes parseLong throw.
        if (createTime.matches("[0-9]+")) {
            long timeMillis = Long.parseLong(createTime);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM/dd", Locale.CHINA);
            createTime = simpleDateFormat.format(new Date(timeMillis));
        }
        holder.tv_comment_date.setText(createTime);
        //评论内容
        holder.tv_comment_content.setText(itemData.getContent());
    }

    //////////////////////Holder////////////////////////
    static class Holder extends RecyclerView.ViewHolder {
        ImageView iv_user_portrait;
        TextView tv_user_name;
        TextView tv_comment_date;
        TextView tv_comment_content;
        View view_bottom;

        public Holder(View itemView) {
            super(itemView);
            iv_user_portrait = itemView.findViewById(R.id.iv_user_portrait);
            tv_user_name = itemView.findViewById(R.id.tv_user_name);
            tv_comment_date = itemView.findViewById(R.id.tv_comment_date);
            tv_comment_content = itemView.findViewById(R.id.tv_comment_content);
            view_bottom = itemView.findViewById(R.id.view_bottom);
        }
    }
}
