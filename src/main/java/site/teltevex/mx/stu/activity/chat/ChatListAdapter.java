/*
 * Binds each contact to a chat_list_item row: the avatar, loaded through Glide as a circle with a
 * default portrait on error, and the nick name. Each row is tagged with its position, so
 * BaseAdapter's shared click listener can report which contact was tapped.
 */
package site.teltevex.mx.stu.activity.chat;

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
import site.teltevex.mx.stu.model.net.ContactRespModel;

/**
 * One row per contact: portrait and name.
 */
public class ChatListAdapter extends BaseAdapter<ContactRespModel, ChatListAdapter.Holder> {

    @Override
    protected Holder onCreateViewHolder_item(ViewGroup parent, int viewType) {
        // BaseAdapter.onCreateViewHolder sets mContext from the parent just before this runs.
        View view = LayoutInflater.from(mContext).inflate(R.layout.chat_list_item, parent, false);
        return new Holder(view);
    }

    @Override
    protected void onBindViewHolder_item(Holder holder, int position) {
        ContactRespModel itemData = mDataList.get(position);
        String url = NetUrlManager.ensureUrlPath(itemData.getAvatarPath());
        RequestOptions options = new RequestOptions()
                .circleCrop()
                .error(R.mipmap.img_portrait_tea_30);
        Glide.with(mContext)
                .load(url)
                .apply(options)
                .into(holder.iv_portrait);
        holder.tv_name.setText(itemData.getNickName());

        // Tag and listener are set on every bind, because a recycled view still carries the
        // position of the row it showed before.
        holder.itemView.setTag(R.id.item_position, position);
        holder.itemView.setOnClickListener(onClickListener);
    }

    static class Holder extends RecyclerView.ViewHolder {
        ImageView iv_portrait;
        TextView tv_name;

        public Holder(View itemView) {
            super(itemView);
            // Views are looked up once per holder and reused on each bind.
            iv_portrait = itemView.findViewById(R.id.iv_portrait);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }
}
