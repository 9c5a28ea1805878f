/*
 * Binds each SchoolLiveResp in BaseAdapter's data list to a row that shows its name and its cover.
 * Glide loads the cover from the path after it passes through NetUrlManager.ensureUrlPath. Each
 * row's root carries its position as a tag and uses the adapter-wide onClickListener, so one
 * listener serves all rows.
 */
package site.teltevex.mx.stu.activity.school;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import site.teltevex.mx.stu.R;
import site.teltevex.mx.stu.activity.base.BaseAdapter;
import site.teltevex.mx.stu.manager.NetUrlManager;
import site.teltevex.mx.stu.model.net.SchoolLiveResp;

/**
 * Rows of school lives: cover and name; a tap reports the row's position.
 */
public class SchoolShowAdapter extends BaseAdapter<SchoolLiveResp, SchoolShowAdapter.Holder> {

    @Override
    protected Holder onCreateViewHolder_item(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.school_show_item, parent, false));
    }

    @Override
    protected void onBindViewHolder_item(Holder holder, int position) {
        SchoolLiveResp data = mDataList.get(position);
        // Glide's into cancels any load still pending for this view, so a recycled row does not
        // end up showing another row's cover.
        Glide.with(mContext).load(NetUrlManager.ensureUrlPath(data.getCoverFilePath())).into(holder.iv_cover);
        holder.tv_name.setText(data.getName());
        // The tag is rewritten on every bind because holders move between positions as they are
        // recycled.
        holder.itemView.setTag(R.id.item_position, position);
        holder.itemView.setOnClickListener(onClickListener);
    }

    static class Holder extends RecyclerView.ViewHolder {
        ImageView iv_cover;
        TextView tv_name;

        Holder(View itemView) {
            super(itemView);
            iv_cover = itemView.findViewById(R.id.iv_cover);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }
}
