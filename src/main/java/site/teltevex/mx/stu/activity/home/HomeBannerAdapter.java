/*
 * Supplies banner pages to the banner widget, each showing either a bundled image resource or a
 * picture loaded by Glide from a server path. onCreateHolder inflates the page, keeps the parent's
 * context for Glide and builds one click listener on first use, which every page then shares.
 * onBindView fills the image and tags the page view with its position. A click reads that tag back
 * and passes the view and position to the OnPositionClickListener set from outside, if there is
 * one.
 */
package site.teltevex.mx.stu.activity.home;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import site.teltevex.mx.stu.R;
import site.teltevex.mx.stu.callback.OnPositionClickListener;
import site.teltevex.mx.stu.manager.NetUrlManager;
import site.teltevex.mx.stu.model.net.BannerResp;

public class HomeBannerAdapter extends BannerAdapter<BannerResp, HomeBannerAdapter.Holder> {
    private static final String TAG = "HomeBannerAdapter";

    /**
     * Taken from the parent in onCreateHolder and used by Glide in onBindView, so a holder must be
     * created before any bind.
     */
    private Context mContext;

    public HomeBannerAdapter(List<BannerResp> mDatas) {
        super(mDatas);
    }

    static class Holder extends androidx.recyclerview.widget.RecyclerView.ViewHolder{
        ImageView iv_banner;

        public Holder(@NonNull View itemView) {
            super(itemView);
            iv_banner = itemView.findViewById(R.id.iv_banner);
        }
    }

    private OnPositionClickListener onPositionClickListener;

    public void setOnPositionClickListener(OnPositionClickListener onPositionClickListener) {
        this.onPositionClickListener = onPositionClickListener;
    }

    private View.OnClickListener onClickListener;

    /**
     * A missing tag unboxes null and throws, and a tag that is not an Integer fails the cast; both
     * cases end as -1, and the click is dropped.
     */
    private void initListener(){
        onClickListener = (View v)-> {
            int position = -1;

            try {
                position = (int) v.getTag(R.id.item_position);
            } catch (Exception e) {
                Log.w(TAG, "initListener: " + e.getMessage());
                position = -1;
            }

            if (position == -1) return;

            if (onPositionClickListener != null) {
                onPositionClickListener.onClick(v, position);
            }
        };
    }

    @NonNull
    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (onClickListener == null) {
            initListener();
        }

        View view = LayoutInflater.from(mContext).inflate(R.layout.home_banner_item, parent, false);
        Holder holder = new Holder(view);
        return holder;
    }

    @Override
    public void onBindView(Holder holder, BannerResp bannerResp, int position, int size) {
        // A nonzero local resource id wins, as for the placeholder page the home fragment adds.
        // Only otherwise is the cover path turned into a URL and loaded.
        if (bannerResp.getLocalRes() != 0){
            holder.iv_banner.setImageResource(bannerResp.getLocalRes());
        } else {
            String url = NetUrlManager.ensureUrlPath(bannerResp.getCoverFilePath());

            Glide.with(mContext).load(url).into(holder.iv_banner);
        }

        holder.itemView.setTag(R.id.item_position, position);
        holder.itemView.setOnClickListener(onClickListener);
    }
}
