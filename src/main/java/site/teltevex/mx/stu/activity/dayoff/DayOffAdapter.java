/*
 * Fills each leave-record row from the shared list: the start and end dates joined by "至", the
 * reason, and the status text as the server sends it.
 */
package site.teltevex.mx.stu.activity.dayoff;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import site.teltevex.mx.stu.R;
import site.teltevex.mx.stu.activity.base.BaseAdapter;
import site.teltevex.mx.stu.model.net.DayoffItemResp;

/**
 * One leave record: its dates, reason and status.
 */
public class DayOffAdapter extends BaseAdapter<DayoffItemResp, DayOffAdapter.Holder> {

    @Override
    protected Holder onCreateViewHolder_item(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.day_off_item, parent, false));
    }

    @Override
    protected void onBindViewHolder_item(Holder holder, int position) {
        DayoffItemResp data = mDataList.get(position);
        holder.tv_date.setText(data.getStartTime() + " 至 " + data.getEndTime());
        holder.tv_reason.setText(data.getReason());
        holder.tv_status.setText(data.getStatus());
    }

    /**
     * Looks up the three text views once per row view, so binding only sets text.
     */
    static class Holder extends RecyclerView.ViewHolder {
        TextView tv_date;
        TextView tv_reason;
        TextView tv_status;

        Holder(View itemView) {
            super(itemView);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_reason = itemView.findViewById(R.id.tv_reason);
            tv_status = itemView.findViewById(R.id.tv_status);
        }
    }
}
