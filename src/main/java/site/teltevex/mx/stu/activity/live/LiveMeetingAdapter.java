/*
 * Builds rows for live meetings: start and end times formatted from epoch milliseconds, the course
 * name, and an enter label taken from the state name. Only the enter label is clickable. It
 * carries the row position as a tag for the adapter's shared onClickListener.
 */
package site.teltevex.mx.stu.activity.live;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import site.teltevex.mx.stu.R;
import site.teltevex.mx.stu.activity.base.BaseAdapter;
import site.teltevex.mx.stu.model.net.LiveMeetingResp;

/**
 * Rows of one day's live meetings: time span, name and the enter button, which reports the row's
 * position. Same row layout as StudyLiveAdapter.
 */
public class LiveMeetingAdapter extends BaseAdapter<LiveMeetingResp, LiveMeetingAdapter.Holder> {

    @Override
    protected Holder onCreateViewHolder_item(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.study_live_item, parent, false);
        return new Holder(view);
    }

    @Override
    protected void onBindViewHolder_item(Holder holder, int position) {
        LiveMeetingResp data = mDataList.get(position);
        holder.tv_time.setText(getTimeText(data.getStartTime()) + "-" + getTimeText(data.getEndTime()));
        holder.tv_subject.setText(data.getCourseName());
        holder.tv_enter.setText(data.getStateName());
        // The shared listener reads this tag to find which meeting was chosen.
        holder.tv_enter.setTag(R.id.item_position, position);
        holder.tv_enter.setOnClickListener(onClickListener);
    }

    /**
     * Epoch milliseconds as digits to HH:mm; anything unreadable shows 00:00.
     */
    private String getTimeText(String str) {
        try {
            // A new formatter is made on each call, using the device's locale and time zone;
            // "3600000" shows 09:00 in a UTC+8 zone. A null or non-numeric string throws and lands
            // in the catch.
            return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(Long.parseLong(str)));
        } catch (Exception e) {
            return "00:00";
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView tv_time;
        TextView tv_subject;
        TextView tv_enter;

        Holder(View itemView) {
            super(itemView);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_subject = itemView.findViewById(R.id.tv_subject);
            tv_enter = itemView.findViewById(R.id.tv_enter);
        }
    }
}
