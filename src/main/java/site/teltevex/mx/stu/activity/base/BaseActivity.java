/*
 * Gives every screen the same setup and teardown. onCreate sets the subclass layout, binds views
 * to it and registers on the default EventBus, and onDestroy undoes these steps. Subclasses also
 * get a toast helper and one lazily built loading dialog.
 */
package site.teltevex.mx.stu.activity.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import site.teltevex.mx.stu.model.EventBusModel;

/**
 * Base of every screen: sets the layout of getLayoutId(), binds its views with ButterKnife, and
 * receives app events from EventBus in dispatchEvent.
 */
public abstract class BaseActivity extends FragmentActivity {
    protected String TAG = getClass().getSimpleName();
    protected Context mContext;

    private Unbinder unbinder;
    private ProgressDialog loadingDialog;

    public abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayoutId());
        // Binding needs the layout already in place, so this must follow setContentView.
        unbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistered first, so no event reaches a screen that is being torn down.
        EventBus.getDefault().unregister(this);
        hideLoadingDialog();
        unbinder.unbind();
        super.onDestroy();
    }

    /**
     * This empty default gives every subclass at least one subscriber method, which
     * EventBus.register requires. Subclasses override it, and events arrive on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dispatchEvent(EventBusModel event) {
    }

    public void showToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中...");
        }
        // The dialog is still built and kept, but it is not shown while the activity is finishing.
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
