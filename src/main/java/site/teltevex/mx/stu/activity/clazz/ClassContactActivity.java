/*
 * Titles the screen from the ClassInfo extra and shows ChatListFragment in fl_content. Without the
 * extra, the title falls back to the fixed text. With it, the title is the department name
 * followed by the address-book word.
 */
package site.teltevex.mx.stu.activity.clazz;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import site.teltevex.mx.stu.R;
import site.teltevex.mx.stu.activity.base.BaseActivity;
import site.teltevex.mx.stu.activity.chat.ChatListFragment;
import site.teltevex.mx.stu.model.ClassInfo;

/**
 * 班级通讯录: titled with the class name, it hosts the address book (ChatListFragment), whose tap opens
 * a private chat with that member.
 */
public class ClassContactActivity extends BaseActivity {
    private static final String PARAM_CLASS_INFO = "class_info";

    /**
     * The ClassInfo travels as a Parcelable extra; only its depart name is read here.
     */
    public static void start(Context context, ClassInfo classInfo) {
        Intent intent = new Intent(context, ClassContactActivity.class);
        intent.putExtra(PARAM_CLASS_INFO, classInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ClassInfo classInfo = getIntent().getParcelableExtra(PARAM_CLASS_INFO);
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText(classInfo == null ? "班级通讯录" : classInfo.getDepartName() + " 通讯录");

        // After recreation, the fragment manager restores the fragment itself. The fragment is
        // therefore added only on a fresh start, so a second list is not stacked on the first.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_content, new ChatListFragment())
                    .commit();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.class_contact;
    }
}
