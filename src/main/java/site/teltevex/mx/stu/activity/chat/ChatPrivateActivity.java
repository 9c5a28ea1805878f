package site.teltevex.mx.stu.activity.chat;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.model.Conversation;

import site.teltevex.mx.stu.R;
import site.teltevex.mx.stu.activity.base.BaseActivity;
import site.teltevex.mx.stu.manager.ImChatManager;

public class ChatPrivateActivity extends BaseActivity {

    public static final String TARGETID = "targetId";
    @BindView(R.id.tv_title)
    TextView tv_title;

    private Conversation.ConversationType mConversationType;
    /**
     * Starts as "1", but init replaces it with the Uri's targetId parameter, which can be null if
     * that parameter is missing.
     */
    private String mTargetId = "1";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {

        // The connection check runs before the conversation fragment is created.
        ImChatManager.getInstance().ensureConnectStatus();

        Intent intent = getIntent();
        // The intent must carry a data Uri, because init uses it without a null check.
        Uri uri = intent.getData();
        Log.i(TAG, "init: uri= " + uri);
        mConversationType = Conversation.ConversationType.setValue(Conversation.ConversationType.PRIVATE.getValue());

        mTargetId = uri.getQueryParameter(TARGETID);
        // The last path segment is uppercased to match an enum constant. For example,
        // .../conversation/private gives PRIVATE, and valueOf throws for a name it does not know.
        mConversationType = Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase());

        String title = uri.getQueryParameter("title");
        tv_title.setText(title);

        initSessionUi();
    }

    @Override
    public int getLayoutId() {
        return R.layout.chat_private;
    }

    private void initSessionUi() {
        ConversationFragment fragment = new ConversationFragment();

        String uri = "rong://" + getApplicationInfo().packageName;
        Uri imUri = Uri.parse(uri)
                .buildUpon()
                .appendPath("conversation")
                .appendPath(mConversationType.getName().toLowerCase())
                .appendQueryParameter(TARGETID, mTargetId)
                .build();
        Log.i(TAG, "initSessionUi: uri= " + imUri);

        fragment.setUri(imUri);
        // commitAllowingStateLoss runs even after the state has been saved, but the replacement
        // can then be lost if the activity is restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commitAllowingStateLoss();
    }

    @OnClick(R.id.iv_back)
    void onClick_back() {
        finish();
    }

}
