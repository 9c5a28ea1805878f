/*
 * Gives every page fragment the same lifecycle. The view is inflated from getLayoutId and bound by
 * ButterKnife in onCreateView, then unbound in onDestroyView. The EventBus registration spans
 * onCreate to onDestroy, so dispatchEvent can still be called while the view is gone.
 * runPageChange and onResume work together to hold back one fragment transaction while the state
 * is saved and run it on return. The loading dialog is created lazily and dismissed before the
 * view is unbound.
 */
package site.teltevex.mx.stu.activity.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import site.teltevex.mx.stu.model.EventBusModel;

/**
 * Base of every tab and page fragment: inflates getLayoutId(), binds its views with ButterKnife,
 * and receives app events from EventBus in dispatchEvent.
 */
public abstract class BaseFragment extends Fragment {
    protected String TAG = getClass().getSimpleName();
    protected Context mContext;

    private Unbinder unbinder;
    private ProgressDialog loadingDialog;
    /**
     * Holds at most one deferred change; a second call while the state is saved replaces the
     * first.
     */
    private Runnable pendingPageChange;

    public abstract int getLayoutId();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingPageChange != null) {
            // Cleared before running, so a change that calls runPageChange again keeps its newly
            // stored change instead of having it wiped afterwards.
            Runnable change = pendingPageChange;
            pendingPageChange = null;
            change.run();
        }
    }

    /**
     * Runs a fragment transaction that a reply asks for: now, or once the screen is back when it
     * was stopped meanwhile (its state saved); not at all when this page was left meanwhile.
     */
    public void runPageChange(Runnable change) {
        // Checked first, because committing a transaction after the state is saved throws
        // IllegalStateException.
        if (isStateSaved()) {
            pendingPageChange = change;
        } else if (isAdded()) {
            change.run();
        }
    }

    @Override
    public void onDestroyView() {
        // Dismissed here so the dialog does not stay on screen after the fragment's view is gone.
        hideLoadingDialog();
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dispatchEvent(EventBusModel event) {
    }

    public void showToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    public void showLoadingDialog() {
        // Built once per fragment and reused, so repeated calls show the same dialog rather than
        // stacking new ones.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(mContext);
            loadingDialog.setMessage("加载中...");
        }
        loadingDialog.show();
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
