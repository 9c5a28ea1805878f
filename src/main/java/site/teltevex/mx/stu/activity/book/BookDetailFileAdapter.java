/*
 * Shows a list of remote files, one PickFileView per row: onCreateViewHolder_item inflates the row
 * layout and the holder finds the view once, then each bind passes that position's FileInfo to
 * setRemoteFile. No click handling or other per-row state is set here, so whatever a row shows or
 * does comes from PickFileView itself.
 */
package site.teltevex.mx.stu.activity.book;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import site.teltevex.mx.stu.R;
import site.teltevex.mx.stu.activity.base.BaseAdapter;
import site.teltevex.mx.stu.model.FileInfo;
import site.teltevex.mx.stu.view.PickFileView;

public class BookDetailFileAdapter extends BaseAdapter<FileInfo, BookDetailFileAdapter.Holder> {

    @Override
    protected Holder onCreateViewHolder_item(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.book_detail_file_item, parent, false);
        return new Holder(view);
    }

    @Override
    protected void onBindViewHolder_item(Holder holder, int position) {
        FileInfo itemData = mDataList.get(position);
        holder.pickFileView.setRemoteFile(itemData);
    }

    //////////////////////Holder////////////////////////
    static class Holder extends RecyclerView.ViewHolder {
        PickFileView pickFileView;

        public Holder(View itemView) {
            super(itemView);
            pickFileView = itemView.findViewById(R.id.pickFileView);
        }
    }
}
