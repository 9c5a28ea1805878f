/*
 * Fills a grid of thumbnails from the path list held by BaseAdapter. Each cell loads its file
 * through Glide, center-cropped. Each cell tags its root view with its position and uses the
 * adapter-wide onClickListener, so one listener serves every cell.
 */
package site.teltevex.mx.stu.activity.picture;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;

import site.teltevex.mx.stu.R;
import site.teltevex.mx.stu.activity.base.BaseAdapter;

/**
 * One cell per image file path.
 */
public class PicSelectAdapter extends BaseAdapter<String, PicSelectAdapter.Holder> {

    @Override
    protected Holder onCreateViewHolder_item(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pic_select_item, parent, false);
        return new Holder(view);
    }

    @Override
    protected void onBindViewHolder_item(Holder holder, int position) {
        // The path is wrapped in a File so Glide reads it from local storage; centerCrop fills the
        // cell and crops whatever overflows.
        Glide.with(mContext).load(new File(mDataList.get(position))).centerCrop().into(holder.iv_pic);

        // The tag is rewritten on every bind because holders are recycled; a stale tag would
        // report the position the holder showed before.
        holder.itemView.setTag(R.id.item_position, position);
        holder.itemView.setOnClickListener(onClickListener);
    }

    static class Holder extends RecyclerView.ViewHolder {
        ImageView iv_pic;

        public Holder(View itemView) {
            super(itemView);
            iv_pic = itemView.findViewById(R.id.iv_pic);
        }
    }
}
