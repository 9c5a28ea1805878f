/*
 * Drives the chat features through Robolectric. The first test has a logged-in user open the chat
 * tab and tap the first contact. It then checks that the private conversation's title and route
 * match that row and that the IM connection keeps its token. The second test sends push-click
 * broadcasts and checks that only a system conversation starts the splash screen. After each UI
 * action the main looper is idled so posted work runs, and replies that arrive asynchronously are
 * polled with waitUntil.
 */
package site.teltevex.mx.stu.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.RongIMClient;
import io.rong.push.notification.PushMessageReceiver;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import site.teltevex.mx.stu.R;
import site.teltevex.mx.stu.TestSupport;
import site.teltevex.mx.stu.activity.MainActivity;
import site.teltevex.mx.stu.activity.SplashActivity;
import site.teltevex.mx.stu.activity.chat.ChatListFragment;
import site.teltevex.mx.stu.activity.chat.ChatPrivateActivity;

public class ChatTest extends TestSupport {

    @Test
    public void chatTabOpensPrivateChatAndImConnectsOnce() throws Exception {
        login(PHONE_A);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RongIMClient im = RongIMClient.getInstance();
        // Both conditions are needed: the status alone could be true before the login token is in
        // place. The token read next is the baseline for the check at the end.
        waitUntil(() -> im.getCurrentConnectionStatus() == RongIMClient.ConnectionStatus.CONNECTED
                && im.getToken().startsWith("im-u1-"));
        String imToken = im.getToken();

        ((RadioButton) main.findViewById(R.id.rb_chat)).setChecked(true);
        // Idling lets the tab switch commit its fragment transaction, so the list fragment and its
        // view exist before they are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = (RecyclerView) find(main.getSupportFragmentManager(), ChatListFragment.class).getView();
        RecyclerView contacts = list;
        // Two rows are the contacts the server returns for this user.
        waitUntil(() -> contacts.getAdapter().getItemCount() == 2);
        // Without half a second of simulated frames the list is not laid out, and
        // findViewHolderForAdapterPosition returns null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        String name = ((TextView) row.findViewById(R.id.tv_name)).getText().toString();
        row.performClick();

        ChatPrivateActivity chat = startedActivity(main, ChatPrivateActivity.class);
        assertEquals(name, ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
        ConversationFragment conversation = (ConversationFragment) chat.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        Uri uri = conversation.getArguments().getParcelable("uri");
        // The dots in the authority are escaped, and targetId may be u3 or u4, so the test holds
        // whichever contact comes first.
        assertTrue(uri.toString().matches("rong://site\\.teltevex\\.mx\\.stu/conversation/private\\?targetId=u[34]"));
        assertTrue(((TextView) conversation.getView()).getText().toString().contains(uri.getQueryParameter("targetId")));

        // Already connected: ChatPrivateActivity's check asked for no new token.
        Thread.sleep(300);
        // After the sleep and the idle, any reconnect would have replaced the token, so an equal
        // token means no second connect was made.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(imToken, im.getToken());
    }

    @Test
    public void pushClickOnSystemConversationOpensApp() {
        Application app = RuntimeEnvironment.getApplication();
        Intent click = new Intent(PushMessageReceiver.ACTION_CLICKED).setPackage(app.getPackageName());
        // A PRIVATE conversation click must start nothing.
        app.sendBroadcast(click.putExtra(PushMessageReceiver.EXTRA_CONVERSATION_TYPE, "PRIVATE"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        // putExtra on the same Intent overwrites the earlier type, so this broadcast differs only
        // in the conversation type.
        app.sendBroadcast(click.putExtra(PushMessageReceiver.EXTRA_CONVERSATION_TYPE, "SYSTEM"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        // A receiver is not an Activity context, so the launch needs FLAG_ACTIVITY_NEW_TASK; the
        // mask isolates that bit.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
