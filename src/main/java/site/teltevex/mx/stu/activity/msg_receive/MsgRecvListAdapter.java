/*
 * Binds announcement rows for the list page: each row is inflated from msg_recv_item, and each
 * bind fills four text views from the MsgResp at that position in the inherited data list. Clicks
 * go through a single listener shared by all rows.
 */
package site.teltevex.mx.stu.activity.msg_receive;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import site.teltevex.mx.stu.R;
import site.teltevex.mx.stu.activity.base.BaseAdapter;
import site.teltevex.mx.stu.model.net.MsgResp;

/**
 * One row per announcement: title, text, time and its read state.
 */
public class MsgRecvListAdapter extends BaseAdapter<MsgResp, MsgRecvListAdapter.Holder> {

    @Override
    protected Holder onCreateViewHolder_item(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.msg_recv_item, parent, false);
        return new Holder(view);
    }

    @Override
    protected void onBindViewHolder_item(Holder holder, int position) {
        // mDataList is the list handed in by setDataList; the fragment passes its own list, so the
        // two stay the same object.
        MsgResp itemData = mDataList.get(position);
        holder.tv_title.setText(itemData.getTitle());
        holder.tv_content.setText(itemData.getContent());
        holder.tv_time.setText(itemData.getCreateTime());
        // The read state is shown only as text: 已读 when isRead is true, 未读 otherwise.
        holder.tv_read.setText(itemData.isRead() ? "已读" : "未读");

        // The position is stored on the row view because the listener is shared. It is rewritten
        // on every bind, so a recycled row reports its new position.
        holder.itemView.setTag(R.id.item_position, position);
        holder.itemView.setOnClickListener(onClickListener);
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_content;
        TextView tv_time;
        TextView tv_read;

        /**
         * Views are looked up once per holder, so binding does no findViewById calls.
         */
        public Holder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_read = itemView.findViewById(R.id.tv_read);
        }
    }
}
