/*
 * Wraps the live-room SDK behind one shared instance: init hands the application context to
 * LiveRoom, and enterRoom passes a room code and nickname to LiveRoom.enter, sending the SDK's
 * error messages to the caller's listener.
 */
package site.teltevex.mx.stu.manager;

import android.content.Context;
import android.text.TextUtils;

import com.baijiayun.live.ui.LiveRoom;

import site.teltevex.mx.stu.MyApplication;

/**
 * Entry to live rooms: hands the room code and the user's nickname to the live-room SDK.
 */
public class BaiJiaManager {
    private static final BaiJiaManager INSTANCE = new BaiJiaManager();

    public static BaiJiaManager getInstance() {
        return INSTANCE;
    }

    private BaiJiaManager() {
    }

    public interface OnEnterRoomErrorListener {
        void onError(String msg);
    }

    public void init() {
        LiveRoom.init(MyApplication.getContext());
    }

    public void enterRoom(Context context, String code, String nickName, OnEnterRoomErrorListener listener) {
        // A null or empty code is refused before the SDK is called, and the listener gets a fixed
        // message instead.
        if (TextUtils.isEmpty(code)) {
            listener.onError("直播间参加码为空");
            return;
        }
        LiveRoom.enter(context, code, nickName, listener::onError);
    }
}
