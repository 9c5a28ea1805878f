/*
 * Shows live lessons as rows, each with a "start-end" time range, the course name and a state
 * label, and reports taps on that label together with the row's position. Callers supply the list
 * through setDataList and a position listener through setOnPositionClickListener.
 * onCreateViewHolder builds one click listener on first use, and every row shares it.
 * onBindViewHolder tags each label with its position so that listener can find the row. Start and
 * end times arrive as millisecond strings: getTimeLong parses them, returning -1 on failure, and
 * getTimeText formats them as HH:mm.
 */
package site.teltevex.mx.stu.activity.study;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;
import java.util.List;

import site.teltevex.mx.stu.R;
import site.teltevex.mx.stu.callback.OnPositionClickListener;
import site.teltevex.mx.stu.model.net.LiveLessonResp;

public class StudyLiveAdapter extends RecyclerView.Adapter<StudyLiveAdapter.Holder> {
    private static final String TAG = "StudyLiveAdapter";
    private Context mContext;
    private List<LiveLessonResp> dataList;
    private OnPositionClickListener onPositionClickListener;
    /**
     * One listener serves every row; it reads the row from the view's tag instead of holding a
     * position of its own.
     */
    private View.OnClickListener onClickListener;

    public StudyLiveAdapter() {
    }

    public void setDataList(List<LiveLessonResp> dataList) {
        this.dataList = dataList;
    }

    public void setOnPositionClickListener(OnPositionClickListener onPositionClickListener) {
        this.onPositionClickListener = onPositionClickListener;
    }

    private void initListener() {
        onClickListener = view -> {
            int position;
            try {
                // A missing tag makes the cast throw (null cannot unbox to int), and so does a tag
                // that is not an Integer; either way the position becomes -1 and the tap is
                // dropped.
                position = (int) view.getTag(R.id.item_position);
            } catch (Exception e) {
                Log.w(TAG, "initListener: " + e.getMessage());
                position = -1;
            }
            if (position == -1) return;

            if (onPositionClickListener != null) {
                onPositionClickListener.onClick(view, position);
            }
        };
    }


    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        // Built only when the first holder is created, after which every holder shares it.
        if (onClickListener == null) {
            initListener();
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.study_live_item, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        LiveLessonResp data = dataList.get(position);
        String startText = getTimeText(getTimeLong(data.getStartTime()));
        String endText = getTimeText(getTimeLong(data.getEndTime()));
        holder.tv_time.setText(startText + "-" + endText);
        holder.tv_subject.setText(data.getCourseName());
        holder.tv_enter.setText(data.getStateName());
        // Set again on each bind, because a recycled label still carries the position of the row
        // it showed before.
        holder.tv_enter.setTag(R.id.item_position, position);
        holder.tv_enter.setOnClickListener(onClickListener);

        holder.tv_enter.setEnabled(true);

    }

    /**
     * 解析字符串时间
     */
    private long getTimeLong(String str) {
        // -1 marks a failed parse: both null and "abc" throw NumberFormatException and leave it at
        // -1, which getTimeText shows as "00:00".
        long timeMillis = -1;
        try {
            timeMillis = Long.parseLong(str);
        } catch (Exception e) {
            Log.w(TAG, "getTimeLong: " + e.getMessage());
        }
        return timeMillis;
    }

    private String getTimeText(long timeMillis) {
        if (timeMillis == -1) {
            return "00:00";
        }
        // Uses the device's default time zone. For example, 9 hours and 5 minutes becomes "09:05"
        // through the zero padding below.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);

        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        String hourText = hour < 10 ? "0" + hour : "" + hour;

        int minute = calendar.get(Calendar.MINUTE);
        String minuteText = minute < 10 ? "0" + minute : "" + minute;

        return hourText + ":" + minuteText;

    }

    @Override
    public int getItemCount() {
        // Before setDataList is called the list is null, so the list shows no rows.
        if (dataList == null) {
            return 0;
        }
        return dataList.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView tv_time;
        TextView tv_subject;
        TextView tv_enter;

        public Holder(View itemView) {
            super(itemView);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_subject = itemView.findViewById(R.id.tv_subject);
            tv_enter = itemView.findViewById(R.id.tv_enter);
        }
    }
}
