/*
 * Main screen with five bottom tabs, each backed by one fragment in the same container. A shared
 * checked-change listener routes a tab selection to its show method. Each show method lazily
 * creates its fragment, hides every existing tab and shows the chosen one in a single transaction.
 * Back needs two presses within a second to exit. A logout event or a re-login intent closes this
 * screen.
 */
package site.teltevex.mx.stu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import site.teltevex.mx.stu.R;
import site.teltevex.mx.stu.activity.base.BaseActivity;
import site.teltevex.mx.stu.activity.chat.ChatListFragment;
import site.teltevex.mx.stu.activity.clazz.ClassManageFragment;
import site.teltevex.mx.stu.activity.home.HomeMainFragment;
import site.teltevex.mx.stu.activity.login.LoginActivity;
import site.teltevex.mx.stu.activity.mine.MineMainFragment;
import site.teltevex.mx.stu.activity.study.StudyMainFragment;
import site.teltevex.mx.stu.manager.ImChatManager;
import site.teltevex.mx.stu.model.EventBusModel;

public class MainActivity extends BaseActivity {

    private static final String TAG = "MainActivity";

    /**
     * Armed by the first back press and cleared 1000 ms later; while true, back exits.
     */
    private boolean isReadyToExit;

    /**
     * Extra key and value read in onNewIntent.
     */
    public static final String PARAM_OPERATE = "operate";
    public static final String VALUE_RE_LOGIN = "re_login";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImChatManager.getInstance().ensureConnectStatus();
        initView();
        initFragment();
    }

    private RadioButton rb_home;
    private RadioButton rb_class;
    private RadioButton rb_study;
    private RadioButton rb_chat;
    private RadioButton rb_mine;

    private void initView() {
        rb_home = findViewById(R.id.rb_home);
        rb_class = findViewById(R.id.rb_class);
        rb_study = findViewById(R.id.rb_study);
        rb_chat = findViewById(R.id.rb_chat);
        rb_mine = findViewById(R.id.rb_mine);

        // The callback also fires for a button that becomes unchecked; returning early means only
        // the newly checked tab starts a transaction.
        CompoundButton.OnCheckedChangeListener listener = (compoundButton, checked) -> {
            if (!checked) {
                return;
            }
            // Ids not listed here do nothing.
            switch (compoundButton.getId()) {
                case R.id.rb_chat:
                    showChatFragment();
                    break;
                case R.id.rb_mine:
                    showMineFragment();
                    break;
                case R.id.rb_class:
                    showClassFragment();
                    break;
                case R.id.rb_home:
                    showHomeFragment();
                    break;
                case R.id.rb_study:
                    showStudyFragment();
                    break;
            }
        };
        rb_home.setOnCheckedChangeListener(listener);
        rb_class.setOnCheckedChangeListener(listener);
        rb_study.setOnCheckedChangeListener(listener);
        rb_chat.setOnCheckedChangeListener(listener);
        rb_mine.setOnCheckedChangeListener(listener);

    }

    /**
     * Home is the first tab shown. The checked state of rb_home is not set here. After a
     * re-creation the fragment manager has restored the tabs, so they are taken up again.
     */
    private void initFragment() {
        // Without picking up restored instances, the null checks in the show methods would add a
        // second copy of a tab on top of the old one.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeMainFragment) homeFragment = (HomeMainFragment) fragment;
            if (fragment instanceof ClassManageFragment) classFragment = (ClassManageFragment) fragment;
            if (fragment instanceof StudyMainFragment) studyFragment = (StudyMainFragment) fragment;
            if (fragment instanceof ChatListFragment) chatFragment = (ChatListFragment) fragment;
            if (fragment instanceof MineMainFragment) mineFragment = (MineMainFragment) fragment;
        }
        showHomeFragment();
    }

    /**
     * Each stays null until its tab is first shown or restored, and is then reused for the life of
     * the activity.
     */
    private HomeMainFragment homeFragment;
    private ClassManageFragment classFragment;
    private StudyMainFragment studyFragment;
    private ChatListFragment chatFragment;
    private MineMainFragment mineFragment;

    /**
     * First call: add the new fragment, hide all non-null tabs including this one, then show it,
     * all in one commit. Example: home open, chat tapped first time: chat added, home and chat
     * hidden, chat shown.
     */
    private void showHomeFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (homeFragment == null) {
            homeFragment = new HomeMainFragment();
            fragmentTransaction.add(R.id.fl_content, homeFragment);
        }
        // Operations run in order within the transaction, so hide must precede show; reversed, the
        // target would end hidden.
        hideAllFragments(fragmentTransaction);
        fragmentTransaction.show(homeFragment);
        // commit only schedules the transaction; the change is applied later on the main thread.
        fragmentTransaction.commit();
    }

    private void showClassFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (classFragment == null) {
            classFragment = new ClassManageFragment();
            fragmentTransaction.add(R.id.fl_content, classFragment);
        }
        hideAllFragments(fragmentTransaction);
        fragmentTransaction.show(classFragment);
        fragmentTransaction.commit();
    }

    private void showStudyFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (studyFragment == null) {
            studyFragment = new StudyMainFragment();
            fragmentTransaction.add(R.id.fl_content, studyFragment);
        }
        hideAllFragments(fragmentTransaction);
        fragmentTransaction.show(studyFragment);
        fragmentTransaction.commit();
    }

    private void showChatFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (chatFragment == null) {
            chatFragment = new ChatListFragment();
            fragmentTransaction.add(R.id.fl_content, chatFragment);
        }
        hideAllFragments(fragmentTransaction);
        fragmentTransaction.show(chatFragment);
        fragmentTransaction.commit();
    }

    private void showMineFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (mineFragment == null) {
            mineFragment = new MineMainFragment();
            fragmentTransaction.add(R.id.fl_content, mineFragment);
        }
        hideAllFragments(fragmentTransaction);
        fragmentTransaction.show(mineFragment);
        fragmentTransaction.commit();
    }

    /**
     * Hides only tabs already created; a new tab needs its field checked here too, or it stays
     * visible under the next one.
     */
    private void hideAllFragments(FragmentTransaction fragmentTransaction) {
        if (homeFragment != null) {
            fragmentTransaction.hide(homeFragment);
        }
        if (classFragment != null) {
            fragmentTransaction.hide(classFragment);
        }
        if (studyFragment != null) {
            fragmentTransaction.hide(studyFragment);
        }
        if (chatFragment != null) {
            fragmentTransaction.hide(chatFragment);
        }
        if (mineFragment != null) {
            fragmentTransaction.hide(mineFragment);
        }
    }


    @Override
    public void onBackPressed() {
        // Example: press at 0 s arms the flag and shows a toast, a second press at 0.6 s exits, a
        // press at 1.2 s only arms again.
        if (isReadyToExit) {
            super.onBackPressed();
        } else {
            isReadyToExit = true;
            Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
            // Resets the flag after 1000 ms, so a press after that starts over.
            new Handler().postDelayed(() -> isReadyToExit = false, 1000);
        }
    }


    @Override
    public void dispatchEvent(EventBusModel event) {
        // Only one event type is handled; every other type is ignored.
        int eventType = event.getEventType();
        switch (eventType) {
            // user logout
            case 10:
                onEvent_userLogout();
                break;
        }
    }

    private void onEvent_userLogout() {
        Log.i(TAG, "onEvent_userLogout: ");
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_main;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Null when the extra is absent; calling equals on the constant keeps that from throwing.
        String operate = intent.getStringExtra(PARAM_OPERATE);
        if (VALUE_RE_LOGIN.equals(operate)) {
            //重新登录
            startActivity(new Intent(mContext, LoginActivity.class));
            // Finishing after starting login keeps back from returning to this screen.
            finish();
        }
    }


}
