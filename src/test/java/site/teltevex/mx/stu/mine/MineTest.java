/*
 * Tests the mine tab and the profile edit screen against the test server. They cover the user
 * header, a role change handed back to the tab, the collection link, and logout that invalidates
 * the token. They also cover nickname and password checks and a nickname saved while its page is
 * left or stopped. Other cases are a phone change with the SMS code read from stdout, and a
 * portrait taken by camera or picked from the album, then cropped and uploaded. Helpers click and
 * idle the main looper once, type into TextViews and wait for toasts. serverUser reads the user
 * back from the server to prove each edit was saved there.
 */
package site.teltevex.mx.stu.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import site.teltevex.mx.stu.R;
import site.teltevex.mx.stu.TestSupport;
import site.teltevex.mx.stu.activity.MainActivity;
import site.teltevex.mx.stu.activity.collect.CollectionActivity;
import site.teltevex.mx.stu.activity.login.LoginActivity;
import site.teltevex.mx.stu.activity.mine.MineEditActivity;
import site.teltevex.mx.stu.activity.mine.MineMainFragment;
import site.teltevex.mx.stu.activity.picture.PicSelectActivity;
import site.teltevex.mx.stu.manager.AccountManager;
import site.teltevex.mx.stu.model.UserInfo;
import site.teltevex.mx.stu.net.RetrofitQuery;

public class MineTest extends TestSupport {

    static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Idling runs click handlers posted to the main looper before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity a, int id) {
        // The decor view holds the whole window, so the View overload serves activities too.
        click(a.getWindow().getDecorView(), id);
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the view and waits for this toast. */
    static void tapForToast(Activity a, int id, String toast) {
        // Clearing the toast record first means an identical toast from an earlier step cannot
        // satisfy the wait.
        ShadowToast.reset();
        click(a, id);
        waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The row tapped opens that section of the edit screen, such as name or account.
     */
    static MineEditActivity editScreen(int row) {
        MineEditActivity edit = Robolectric.buildActivity(MineEditActivity.class).setup().get();
        click(edit, row);
        return edit;
    }

    /** Opens the portrait menu and taps its row with this text. */
    static void portraitMenu(MineEditActivity a, String text) {
        click(a, R.id.ll_portrait);
        // The menu is a DialogFragment tagged "dialog". Its rows are TextViews under ll_menu, and
        // every row whose text equals the given text is clicked.
        ViewGroup items = ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("dialog")).requireView().findViewById(R.id.ll_menu);
        for (int i = 0; i < items.getChildCount(); i++) {
            if (text.equals(((TextView) items.getChildAt(i)).getText().toString())) items.getChildAt(i).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static UserInfo serverUser() throws Exception {
        // execute() makes the Retrofit call on this thread, so the result reflects the server's
        // current state.
        return RetrofitQuery.getIRetrofit().user_info().execute().body().getResult();
    }

    @Test
    public void mineTabShowsUserReturnsEditedRoleOpensCollectionAndLogsOut() throws Exception {
        login(PHONE_A);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.rb_mine);
        View mine = null;
        // mine stays null if no MineMainFragment is attached, and the next line then throws.
        for (Object f : main.getSupportFragmentManager().getFragments()) if (f instanceof MineMainFragment) mine = ((MineMainFragment) f).getView();
        TextView name = mine.findViewById(R.id.tv_name), role = mine.findViewById(R.id.tv_role);
        assertEquals("小明 学生", name.getText() + " " + role.getText());

        click(mine, R.id.tv_collection);
        assertEquals(CollectionActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        click(mine, R.id.ll_user);
        // The Intent is peeked, not taken, so it can be used below to deliver the edit screen's
        // result.
        Intent editIntent = shadowOf(main).peekNextStartedActivity();
        MineEditActivity edit = startedActivity(main, MineEditActivity.class);
        click(edit, R.id.ll_role);
        click(edit, R.id.rb_patriarch);
        tapForToast(edit, R.id.tv_commit, "修改成功");
        assertEquals("家长", text(edit, R.id.tv_role));
        click(edit, R.id.iv_back);
        assertTrue(edit.isFinishing());
        // Delivering the result lets the tab refresh its role text from the edit screen's answer.
        shadowOf(main).receiveResult(editIntent, shadowOf(edit).getResultCode(), null);
        assertEquals("家长", role.getText().toString());
        assertEquals("patriarch", serverUser().getRoleCode());

        // The token is kept so that, after logout clears it, it can be put back to show the server
        // now rejects it.
        String token = AccountManager.getInstance().getToken();
        click(mine, R.id.tv_logout);
        waitUntil(main::isFinishing);
        assertNull(AccountManager.getInstance().getToken());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        AccountManager.getInstance().setToken(token);
        assertFalse(RetrofitQuery.getIRetrofit().user_info().execute().body().isSuccess());
    }

    @Test
    public void nameAndPasswordAreCheckedThenSaved() throws Exception {
        login(PHONE_A);
        MineEditActivity edit = editScreen(R.id.ll_name);
        type(edit, R.id.et_name, "");
        tapForToast(edit, R.id.tv_commit, "昵称不能为空");
        type(edit, R.id.et_name, "大明");
        tapForToast(edit, R.id.tv_commit, "修改成功");
        assertEquals("大明", text(edit, R.id.tv_name));
        assertEquals("大明", serverUser().getNickName());

        click(edit, R.id.ll_change_pwd);
        // The checks run in order: empty fields, a mismatched repeat, then a wrong old password.
        // Each step below fixes exactly one of them.
        tapForToast(edit, R.id.tv_commit, "密码不能为空");
        type(edit, R.id.et_old_pwd, "000000");
        type(edit, R.id.et_new_pwd, "654321");
        type(edit, R.id.et_repeat_pwd, "654320");
        tapForToast(edit, R.id.tv_commit, "两次输入的新密码不一致");
        type(edit, R.id.et_repeat_pwd, "654321");
        tapForToast(edit, R.id.tv_commit, "原密码错误");
        type(edit, R.id.et_old_pwd, PASSWORD);
        tapForToast(edit, R.id.tv_commit, "修改成功");
        // After a successful change the password page closes back to the list, so its row is
        // visible again.
        assertTrue(edit.findViewById(R.id.ll_change_pwd).isShown());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
    }

    /** Opens the name page and sends this name, leaving the reply for later. */
    static void sendName(MineEditActivity edit, String name) {
        click(edit, R.id.ll_name);
        type(edit, R.id.et_name, name);
        ShadowToast.reset();
        // performClick without idling leaves the reply pending, so the caller decides what happens
        // to the page first.
        edit.findViewById(R.id.tv_commit).performClick();
    }

    @Test
    public void nameSavedWhileItsPageIsLeftOrStopped() throws Exception {
        login(PHONE_A);
        ActivityController<MineEditActivity> controller = Robolectric.buildActivity(MineEditActivity.class).setup();
        MineEditActivity edit = controller.get();
        // Back: the page is gone when the reply comes.
        sendName(edit, "明明");
        // Back leaves the name page before the reply arrives; the toast and the server value show
        // the save still went through.
        edit.onBackPressed();
        waitUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("明明", serverUser().getNickName());
        // Home: the screen is stopped when the reply comes; the page closes once it is back.
        sendName(edit, "亮亮");
        // Pause, stop and saveInstanceState mimic pressing Home; the reply then arrives while the
        // screen is stopped.
        controller.pause().stop().saveInstanceState(new Bundle());
        waitUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        controller.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // Once resumed, the name page has closed and the list shows the new name.
        assertEquals("亮亮", text(edit, R.id.tv_name));
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
    }

    @Test
    public void phoneChangesWithTheSmsCodeOnly() throws Exception {
        login(PHONE_A);
        MineEditActivity edit = editScreen(R.id.ll_account);
        // The phone number is masked to its first three and last four digits.
        assertEquals("138****0001", text(edit, R.id.tv_account));
        click(edit, R.id.tv_change);
        // A seven-digit number fails the format check before anything is sent.
        type(edit, R.id.et_account, "1390000");
        tapForToast(edit, R.id.tv_next, "请输入正确的手机号");

        PrintStream out = System.out;
        ByteArrayOutputStream console = new ByteArrayOutputStream();
        // The test server prints the SMS code to stdout, so output is captured here. The finally
        // block restores System.out even if the wait fails.
        System.setOut(new PrintStream(console, true));
        try {
            type(edit, R.id.et_account, "13900000009");
            click(edit, R.id.tv_next);
            waitUntil(() -> edit.findViewById(R.id.et_num_1) != null);
        } finally {
            System.setOut(out);
        }
        // The code is the four digits printed after the phone number and a colon.
        Matcher m = Pattern.compile("13900000009: (\\d{4})").matcher(console.toString());
        assertTrue(m.find());

        assertEquals(View.GONE, edit.findViewById(R.id.tv_resend_msg).getVisibility());
        // The resend link stays hidden until 60 seconds of simulated time pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(View.VISIBLE, edit.findViewById(R.id.tv_resend_msg).getVisibility());

        int[] boxes = {R.id.et_num_1, R.id.et_num_2, R.id.et_num_3, R.id.et_num_4};
        // The wrong code is chosen to differ from the real one: if the sent code is 0000, 1111 is
        // typed; otherwise 0000.
        String wrong = m.group(1).equals("0000") ? "1111" : "0000";
        // The code is split one digit per input box.
        for (int i = 0; i < 4; i++) type(edit, boxes[i], wrong.substring(i, i + 1));
        tapForToast(edit, R.id.tv_commit, "验证码错误");
        for (int i = 0; i < 4; i++) type(edit, boxes[i], m.group(1).substring(i, i + 1));
        tapForToast(edit, R.id.tv_commit, "修改成功");
        assertEquals("139****0009", text(edit, R.id.tv_account));
        assertEquals("13900000009", serverUser().getPhone());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
    }

    @Test
    public void portraitFromCameraOrAlbumIsCroppedAndUploaded() throws Exception {
        login(PHONE_A);
        ActivityController<MineEditActivity> controller = Robolectric.buildActivity(MineEditActivity.class).setup();
        MineEditActivity edit = controller.get();

        // Camera: the permission is asked first; the photo goes into a FileProvider file, then to crop.
        portraitMenu(edit, "拍摄");
        assertEquals(Manifest.permission.CAMERA, shadowOf(edit).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(edit.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Robolectric does not call the permission callback, so it is invoked with grant result 0,
        // PERMISSION_GRANTED.
        edit.onRequestPermissionsResult(shadowOf(edit).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CAMERA}, new int[]{0});
        Intent shoot = shadowOf(edit).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shoot.getAction());
        Uri photo = shoot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("site.teltevex.mx.stu.FileProvider", photo.getAuthority());
        // The camera returns no data; the photo is expected at the URI passed in EXTRA_OUTPUT,
        // which the crop Intent must reuse.
        shadowOf(edit).receiveResult(shoot, Activity.RESULT_OK, null);
        Intent crop = shadowOf(edit).getNextStartedActivity();
        assertEquals(photo, crop.getData());
        // Cancelling the crop ends the camera path without an upload.
        shadowOf(edit).receiveResult(crop, Activity.RESULT_CANCELED, null);

        // Album: the picker lists the media store's images and returns the tapped one's path.
        ContentValues image = new ContentValues();
        image.put(MediaStore.Images.Media.DISPLAY_NAME, "album.jpg");
        // One inserted image gives the picker a single row to tap.
        edit.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
        portraitMenu(edit, "相册选取");
        Intent pick = shadowOf(edit).peekNextStartedActivity();
        PicSelectActivity picker = startedActivity(edit, PicSelectActivity.class);
        // The picker's query and the list layout need simulated time before getChildAt(0) exists.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ((RecyclerView) picker.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        assertTrue(picker.isFinishing());
        Intent picked = shadowOf(picker).getResultIntent();
        shadowOf(edit).receiveResult(pick, shadowOf(picker).getResultCode(), picked);

        crop = shadowOf(edit).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop input is the picked file itself, matched by file name.
        assertEquals(new File(picked.getStringExtra("file_path")).getName(), crop.getData().getLastPathSegment());
        Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The crop step is simulated by writing a three-byte file under the output name in the
        // external cache dir, giving the upload a file to send.
        Files.write(new File(edit.getExternalCacheDir(), cropped.getLastPathSegment()).toPath(), new byte[]{1, 2, 3});
        ShadowToast.reset();
        shadowOf(edit).receiveResult(crop, Activity.RESULT_OK, null);
        // Back closes the screen while the upload runs; the reply still saves the portrait.
        edit.onBackPressed();
        controller.pause().stop().destroy();
        waitUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));

        String path = serverUser().getAvatarPath();
        // The server stores a relative /upload/ path, and the local account keeps that path with
        // file.url in front.
        assertTrue(path.startsWith("/upload/"));
        assertEquals(System.getProperty("file.url") + path, AccountManager.getInstance().getUserInfo().getAvatarPath());
    }
}
