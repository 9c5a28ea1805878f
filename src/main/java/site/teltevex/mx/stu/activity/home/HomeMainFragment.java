/*
 * Builds the home screen: an image banner at the top, a four-column grid of menu entries, and a
 * message list hosted as a child fragment. Setup runs once per created view in a fixed order. A
 * bundled placeholder banner shows first and is replaced by the server's banner list when the
 * asynchronous query returns a non-empty result. The banner adapter and the click handler share
 * bannerList by reference, so a click position maps straight into the list being shown. Banner
 * taps open a web page or a URI intent, and menu taps switch on the item id to start a screen.
 */
package site.teltevex.mx.stu.activity.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import site.teltevex.mx.stu.R;
import site.teltevex.mx.stu.activity.base.BaseFragment;
import site.teltevex.mx.stu.activity.book.BookListParentActivity;
import site.teltevex.mx.stu.activity.book.BookListStudentActivity;
import site.teltevex.mx.stu.activity.live.LiveMeetingActivity;
import site.teltevex.mx.stu.activity.msg_receive.MsgRecvListFragment;
import site.teltevex.mx.stu.activity.school.SchoolShowActivity;
import site.teltevex.mx.stu.activity.study.StudyLiveActivity;
import site.teltevex.mx.stu.activity.web.WebActivity;
import site.teltevex.mx.stu.model.net.BannerResp;
import site.teltevex.mx.stu.model.net.BaseListResp;
import site.teltevex.mx.stu.net.RetrofitQuery;

public class HomeMainFragment extends BaseFragment{

    @BindView(R.id.banner)
    Banner<BannerResp, HomeBannerAdapter> banner;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private List<BannerResp> bannerList;
    private MsgRecvListFragment msgFragment;
    private List<HomeMenuItem> menuList;

    @Override
    public int getLayoutId() {
        return R.layout.home_main;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        init();
    }

    /**
     * bannerList must exist before the adapter wraps it, and the banner must have its adapter
     * before queryBanner can succeed, because the success path calls banner.getAdapter(). In the
     * same way, menuList is filled before the grid adapter is given it.
     */
    private void init(){
        initBannerList();
        initBannerView();
        queryBanner();
        initMenuList();
        initRecyclerView();
        initMsgFragment();
    }

    private void initBannerList(){
        bannerList = new ArrayList<>();
        // A placeholder page with a local resource, so the banner has something to show before the
        // query returns and also when the query yields nothing.
        bannerList.add(new BannerResp(R.mipmap.pic_home_banner));
    }

    private void initBannerView(){
        HomeBannerAdapter adapter = new HomeBannerAdapter(bannerList);
        adapter.setOnPositionClickListener((View v, int position)->{
            // bannerList is the same list the adapter displays, so position indexes it directly.
            BannerResp bannerResp = bannerList.get(position);
            onBannerClick(bannerResp);
        });

        banner.addBannerLifecycleObserver(this);
        banner.setAdapter(adapter);
        banner.setIndicator(new CircleIndicator(mContext));
    }

    private static final int Plate_RecordLesson = 201;
    private static final int Plate_LiveLesson = 202;
    private static final int Plate_ParentLesson = 203;
    private static final int Plate_LiveMeeting = 204;
    private static final int Plate_School = 301;
    private static final int Plate_Guide = 302;
    /**
     * The ids only need to be distinct, because onMenuClick maps each one to its screen; the order
     * of the list is the order of the grid.
     */
    private void initMenuList(){
        menuList = new ArrayList<>();

        menuList.add(new HomeMenuItem(Plate_RecordLesson, R.mipmap.home_menu_record_lesson, "同步课堂"));
        menuList.add(new HomeMenuItem(Plate_LiveLesson, R.mipmap.home_menu_live_lesson, "直播课程"));
        menuList.add(new HomeMenuItem(Plate_ParentLesson, R.mipmap.home_menu_parent_lesson, "家长学堂"));
        menuList.add(new HomeMenuItem(Plate_LiveMeeting, R.mipmap.home_menu_live_meeting, "大会直播"));

        menuList.add(new HomeMenuItem(Plate_School, R.mipmap.home_menu_school, "校园直播"));
    }

    private void initRecyclerView(){
        HomeMenuAdapter adapter = new HomeMenuAdapter();
        adapter.setDataList(menuList);
        adapter.setOnPositionClickListener((View v, int position)->{
            HomeMenuItem item = menuList.get(position);
            onMenuClick(item);
        });
        recyclerView.setAdapter(adapter);
        // With four columns, the five entries fill one row of four and a second row holding the
        // school entry.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
    }

    private void initMsgFragment() {
        // The list is this fragment's child; a view created again finds it already there.
        if (getChildFragmentManager().findFragmentById(R.id.fl_msg) != null) return;
        msgFragment = new MsgRecvListFragment();
        // commit() is asynchronous, so the child is attached on a later pass, not before this
        // method returns.
        getChildFragmentManager().beginTransaction().add(R.id.fl_msg, msgFragment).commit();
    }

    /**
     * Set while a request is in flight so that a second call returns at once; both callbacks clear
     * it.
     */
    private boolean isQuerying;
    private void queryBanner() {
        if (isQuerying) return;
        isQuerying = true;

        Call<BaseListResp<BannerResp>> call = RetrofitQuery.getIRetrofit().home_getBannerList();
        call.enqueue(new Callback<BaseListResp<BannerResp>>() {
            @Override
            public void onResponse(Call<BaseListResp<BannerResp>> call, Response<BaseListResp<BannerResp>> response) {
                Log.i(TAG, "onResponse: ");
                isQuerying = false;

                // Retrofit leaves the body null when the HTTP status is not a success, and that
                // case gets the same toast as a network failure.
                BaseListResp<BannerResp> resp = response.body();
                if (resp == null) {
                    showToast("网络不稳定, 请重试");
                    return;
                }

                // A parsed reply with success false shows the server's own message instead.
                if (!resp.success) {
                    showToast(resp.message);
                    return;
                }

                queryBanner_success(resp.getResult());
            }

            @Override
            public void onFailure(Call<BaseListResp<BannerResp>> call, Throwable t) {
                Log.i(TAG, "onFailure: ");
                isQuerying = false;

                showToast("网络不稳定, 请重试");
            }
        });
    }

    private void queryBanner_success(List<BannerResp> dataList) {
        // A null or empty result keeps the current list, so the placeholder page stays.
        if (dataList == null || dataList.isEmpty()) return;
        if (banner == null) return; // the screen was left meanwhile

        // Changing the contents in place, rather than replacing the list, keeps the adapter and
        // the click lambda pointing at the same object.
        bannerList.clear();
        bannerList.addAll(dataList);
        banner.getAdapter().notifyDataSetChanged();
    }

    private void onBannerClick(BannerResp bannerResp) {
        String url = bannerResp.getUrl();
        String title = bannerResp.getName();

        Log.i(TAG, "onBannerClick: url= " + url + ",title= " + title);
        // A banner without a url does nothing when clicked.
        if (TextUtils.isEmpty(url)) return;

        // The prefix test also matches https. Any other non-empty string is treated as a URI for
        // an implicit intent.
        if (url.startsWith("http")) {
            WebActivity.start(mContext, url, title);
            return;
        } else {
            try {
                Intent intent = new Intent();
                intent.setData(Uri.parse(url));
                startActivity(intent);
            } catch (Exception e) {
                Log.w(TAG, "onBannerClick: " + e.getMessage());
            }
        }
    }

    private void onMenuClick(HomeMenuItem item){
        // An id with no case does nothing.
        switch (item.getId()){
            case Plate_RecordLesson:{
                onMenuClick_recordLesson();
                break;
            }
            case Plate_LiveLesson:{
                onMenuClick_liveLesson();
                break;
            }
            case Plate_ParentLesson:{
                onMenuClick_parentLesson();
                break;
            }
            case Plate_LiveMeeting:{
                onMenuClick_liveMeeting();
                break;
            }
            case Plate_School:{
                onMenuClick_school();
                break;
            }
            case Plate_Guide:{
                onMenuClick_guide();
                break;
            }

        }
    }

    private void onMenuClick_recordLesson() {
        Log.i(TAG, "onMenuClick_recordLesson: ");
        startActivity(new Intent(mContext, BookListStudentActivity.class));
    }

    private void onMenuClick_liveLesson() {
        Log.i(TAG, "onMenuClick_liveLesson: ");
        startActivity(new Intent(mContext, StudyLiveActivity.class));
    }

    private void onMenuClick_parentLesson() {
        Log.i(TAG, "onMenuClick_parentLesson: ");
        startActivity(new Intent(mContext, BookListParentActivity.class));
    }

    private void onMenuClick_liveMeeting(){
        Log.i(TAG, "onMenuClick_liveMeeting: ");
        startActivity(new Intent(mContext, LiveMeetingActivity.class));
    }

    private void onMenuClick_school() {
        Log.i(TAG, "onMenuClick_school: ");
        startActivity(new Intent(mContext, SchoolShowActivity.class));
    }

    private void onMenuClick_guide(){
        Log.i(TAG, "onMenuClick_guide: ");
    }

}
