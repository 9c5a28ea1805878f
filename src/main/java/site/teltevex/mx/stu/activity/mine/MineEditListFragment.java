/*
 * Shows the signed-in user's avatar, masked phone number, name and role from the cached account,
 * and lets the user open sub-pages or replace the avatar. An avatar change runs through chained
 * activity results. The camera or the picture picker yields an image, cropImage sends it to a
 * square crop activity that writes to tempCropOutFile, and the crop result starts an upload
 * followed by a request that points the profile at the uploaded file id. tempCameraOutFile and
 * tempCropOutFile carry file locations across these round trips, so each must be set before its
 * activity starts. On success the cached UserInfo is updated, the host MineEditActivity is marked
 * changed, and the avatar is reloaded.
 */
package site.teltevex.mx.stu.activity.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonObject;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import site.teltevex.mx.stu.R;
import site.teltevex.mx.stu.activity.base.BaseFragment;
import site.teltevex.mx.stu.activity.picture.PicSelectActivity;
import site.teltevex.mx.stu.dialog.BottomMenuDialog;
import site.teltevex.mx.stu.manager.AccountManager;
import site.teltevex.mx.stu.manager.CommonRequestManager;
import site.teltevex.mx.stu.manager.NetUrlManager;
import site.teltevex.mx.stu.manager.PermissionManager;
import site.teltevex.mx.stu.model.UserInfo;
import site.teltevex.mx.stu.model.net.BaseResp;
import site.teltevex.mx.stu.net.RetrofitQuery;
import site.teltevex.mx.stu.util.FileUtil;

/**
 * <ul>
 *     <li>修改头像</li>
 *     <li>修改姓名</li>
 *     <li>修改手机</li>
 *     <li>修改角色</li>
 * </ul>
 */
public class MineEditListFragment extends BaseFragment {
    private static final String TAG = "MineEditListFragment";

    /**
     * Request codes that onActivityResult uses to route results; each one tags one step of the
     * avatar flow (camera shot, picker choice, crop) so its result reaches the matching handler.
     */
    private static final int REQUEST_IMAGE_SHOOT = 101;
    private static final int REQUEST_IMAGE_PICK = 102;
    private static final int REQUEST_IMAGE_CROP = 103;

    /**
     * Filled by MineEditListFragment_ViewBinding when the view is bound and set back to null by
     * unbind, so touch them only while the view exists.
     */
    @BindView(R.id.iv_portrait)
    ImageView iv_portrait;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_account)
    TextView tv_account;
    @BindView(R.id.tv_role)
    TextView tv_role;

    @Override
    public int getLayoutId() {
        return R.layout.mine_edit_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs each time the view is created, so after a sub-page is popped off the back stack the
        // rows are rebuilt from the cache and show what that page saved.
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        Log.i(TAG, "init: ");

        // Reads only the cached UserInfo; no network request is made here.
        UserInfo userInfo = AccountManager.getInstance().getUserInfo();
        String phoneStr = userInfo.getPhone();
        String nickNameStr = userInfo.getNickName();
        String role = userInfo.getRoleCode();

        // Only an 11-character phone is masked: the first three and last four characters are kept,
        // so 12345678901 becomes 123****8901. Any other length shows an empty field.
        if (phoneStr.length() == 11) {
            String hide1 = phoneStr.substring(0, 3);
            String hide2 = phoneStr.substring(7);

            phoneStr = hide1 + "****" + hide2;

            tv_account.setText(phoneStr);
        } else {
            tv_account.setText("");
        }

        // A missing nickname shows a placeholder prompt in a different ARGB colour from the one
        // used for a set name.
        if (nickNameStr != null) {
            tv_name.setText(nickNameStr);
            tv_name.setTextColor(0xff868b90);
        } else {
            tv_name.setText("姓名未设置");
            tv_name.setTextColor(0xfffd4528);
        }

        // Any role code other than patriarch, including null, is shown as student.
        if ("patriarch".equals(role)) {
            tv_role.setText("家长");
        } else {
            tv_role.setText("学生");
        }

        // 初始化头像
        init_portrait();
    }

    /**
     * Loads the cached avatar path, normalised by NetUrlManager.ensureUrlPath, into a circular
     * image. The drawable shown when the load fails depends on role: the parent image for
     * patriarch and the student image otherwise.
     */
    private void init_portrait() {
        UserInfo userInfo = AccountManager.getInstance().getUserInfo();

        String roleStr = userInfo.getRoleCode();
        String iconUrl = userInfo.getAvatarPath();
        iconUrl = NetUrlManager.ensureUrlPath(iconUrl);

        int placeholderSrc = R.mipmap.img_portrait_stu_30;
        // Sets the role text again here. An unknown role keeps the student fallback image and only
        // logs an error.
        if ("patriarch".equals(roleStr)) {
            tv_role.setText("家长");

            placeholderSrc = R.mipmap.img_portrait_par_30;
        } else if ("student".equals(roleStr)) {
            tv_role.setText("学生");
        } else {
            Log.e(TAG, "init: invalid role");
        }

        // circleCrop shapes the loaded image into a circle, and error() supplies the image shown
        // if loading fails. No placeholder is set for the time while the load runs.
        RequestOptions options = new RequestOptions()
                .circleCrop()
                .error(placeholderSrc);
        Glide.with(this)
                .load(iconUrl)
                .apply(options)
                .into(iv_portrait);
    }

    @OnClick(R.id.iv_back)
    void onClick_back() {
        Log.i(TAG, "onClick_back: ");

        // Closes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    /**
     * 修改头像
     */
    @OnClick(R.id.ll_portrait)
    void onClick_changePortrait() {
        Log.i(TAG, "onClick_changePortrait: ");

        // A two-option bottom menu; each entry starts one path to a new avatar image.
        BottomMenuDialog dialog = new BottomMenuDialog(mContext);
        dialog.addMenu("拍摄", view -> changePortrait_shootNew_control());
        dialog.addMenu("相册选取", view -> changePortrait_pickExists());
        dialog.show(getFragmentManager(), "dialog");
    }

    private void changePortrait_shootNew_control() {
        // The camera intent starts only when CAMERA is already granted. Otherwise the outcome of
        // the permission request arrives in onRequestPermissionsResult, which continues the shot.
        boolean hasPermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        if (hasPermission) {
            changePortrait_shootNew();
        } else {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 100);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Any permission result whose first grant is PERMISSION_GRANTED starts the camera,
        // whatever the request code. An empty grant array counts as denied.
        if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            changePortrait_shootNew();
        } else {
            showToast("请授予权限");
        }
    }

    private void changePortrait_shootNew() {
        Log.i(TAG, "changePortrait_shootNew: ");

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // A new cache file named by the current millisecond time. The field keeps it for
        // onActivityResult_imageShoot, which rebuilds a content Uri for the same file after the
        // camera returns.
        tempCameraOutFile = FileUtil.getSdcardCacheFile(System.currentTimeMillis() + ".jpg");

        // The camera app writes through a FileProvider content Uri. The authority must match a
        // provider declared for the app whose paths cover this file, or getUriForFile throws
        // IllegalArgumentException.
        Uri outUri = FileProvider.getUriForFile(mContext,
                "site.teltevex.mx.stu.FileProvider", tempCameraOutFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);

        startActivityForResult(intent, REQUEST_IMAGE_SHOOT);
    }

    private void changePortrait_pickExists() {
        Log.i(TAG, "changePortrait_pickExists: ");
        // PicSelectActivity returns the chosen image's path in the file_path extra, which
        // onActivityResult_imageSelect reads.
        startActivityForResult(
                new Intent(mContext, PicSelectActivity.class),
                REQUEST_IMAGE_PICK);
    }

    /**
     * Each holds a file location between starting an activity and handling its result, and lives
     * only in this fragment instance.
     */
    private File tempCameraOutFile;
    private File tempCropOutFile;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK end the flow with no message. Request codes not listed here
        // are ignored.
        switch (requestCode) {
            case REQUEST_IMAGE_SHOOT:
                if(resultCode == Activity.RESULT_OK) {
                    onActivityResult_imageShoot(data);
                }
                break;

            case REQUEST_IMAGE_PICK:
                if(resultCode == Activity.RESULT_OK) {
                    onActivityResult_imageSelect(data);
                }
                break;

            case REQUEST_IMAGE_CROP:
                if(resultCode == Activity.RESULT_OK) {
                    onActivityResult_imageCrop(data);
                }
                break;
        }
    }

    private void onActivityResult_imageShoot(Intent data) {
        Log.i(TAG, "onActivityResult_imageShoot: ");

        // data is not read: EXTRA_OUTPUT made the camera save into tempCameraOutFile, and the crop
        // gets a content Uri for that file.
        Uri outUri = FileProvider.getUriForFile(mContext,
                "site.teltevex.mx.stu.FileProvider", tempCameraOutFile);
        cropImage(outUri);
    }

    private void onActivityResult_imageSelect(Intent data) {
        Log.i(TAG, "onActivityResult_imageSelect: ");

        // The picked path must lie under a FileProvider path, or getUriForFile throws.
        String curPath = data.getStringExtra("file_path");
        File file = new File(curPath);
        Uri uri = FileProvider.getUriForFile(mContext, "site.teltevex.mx.stu.FileProvider", file);
        cropImage(uri);
    }

    private void onActivityResult_imageCrop(Intent data) {
        Log.i(TAG, "onActivityResult_imageCrop: ");

        // The crop wrote to tempCropOutFile through EXTRA_OUTPUT, so data is not used.
        queryChangePortrait(tempCropOutFile);
    }

    /**
     * 根据Uri裁剪图片
     */
    private void cropImage(Uri imageFileUri) {
        Log.i(TAG, "cropImage: imageFileUri= " + imageFileUri);

        // Each crop gets a fresh output file. Its field is read when REQUEST_IMAGE_CROP returns
        // and again by the upload.
        tempCropOutFile = FileUtil.getSdcardCacheFile(System.currentTimeMillis() + ".jpg");
        Uri outUri = FileProvider.getUriForFile(mContext,
                "site.teltevex.mx.stu.FileProvider", tempCropOutFile);
        Intent intent = new Intent("com.android.camera.action.CROP");
        // The read and write grants let the crop app open the source Uri and write to outUri.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(imageFileUri, "image/*");
        // Together the extras below ask for a square 210 by 210 JPEG, which init_portrait later
        // shows as a circle.
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);// 裁剪框比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 210);// 输出图片大小
        intent.putExtra("outputY", 210);
        intent.putExtra("return-data", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        // 授予临时权限
        PermissionManager.grantUriPermissionByAction(mContext, outUri, intent);
        // The result comes back to onActivityResult under REQUEST_IMAGE_CROP.
        startActivityForResult(intent, REQUEST_IMAGE_CROP);
    }

    /**
     * Set while the upload or the profile request is in flight. Every exit path of both callbacks
     * clears it, so a later crop can upload again.
     */
    boolean isQuerying;
    private void queryChangePortrait(File portraitFile) {
        Log.i(TAG, "queryChangePortrait: portraitFile= " + portraitFile);

        // A crop result that arrives while a request runs is dropped, not queued.
        if (isQuerying) {
            return;
        }
        isQuerying = true;

        showLoadingDialog();

        // 上传文件
        CommonRequestManager.getInstance().requestUploadFile(
                1, tempCropOutFile,
                (success, errMsg, fileInfo) -> {
                    // A failed upload only clears the flag and loading dialog; errMsg is not
                    // shown.
                    if (!success) {
                        isQuerying = false;
                        hideLoadingDialog();

                        return;
                    }

                    // The profile stores the uploaded file's id. The URL kept locally is the file
                    // base URL plus the returned path.
                    String portraitFileId = fileInfo.getId();
                    String portraitUrl = NetUrlManager.getFileUrl() + fileInfo.getPath();

                    JsonObject object = new JsonObject();
                    object.addProperty("headImgFileId", portraitFileId);
                    String json = object.toString();
                    // The body is the JSON object {"headImgFileId": id}.
                    RequestBody requestBody = RequestBody.create(
                            MediaType.parse("application/json"), json
                    );

                    // 修改头像
                    RetrofitQuery.getIRetrofit().user_changePortrait(requestBody).enqueue(new Callback<BaseResp<Object>>() {
                        @Override
                        public void onResponse(Call<BaseResp<Object>> call,
                                               Response<BaseResp<Object>> response) {
                            Log.i(TAG, "onResponse: ");

                            isQuerying = false;
                            hideLoadingDialog();

                            // Retrofit gives a null body for a non-2xx reply, and that is reported
                            // as an unstable network.
                            BaseResp resp = response.body();
                            if (resp == null) {
                                showToast("网络不稳定, 请重试");
                                return;
                            }

                            // A reply that arrives but has success set to false shows the server's
                            // message.
                            if (!resp.success) {
                                showToast(resp.message);
                            } else {
                                queryChangePortrait_success(portraitUrl);
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseResp<Object>> call, Throwable t) {
                            Log.i(TAG, "onFailure: ");

                            isQuerying = false;
                            hideLoadingDialog();

                            showToast("网络不稳定, 请重试");
                        }
                    });
                });
    }

    /**
     * Called from the Retrofit callback on the main thread. It updates the cached UserInfo first,
     * so any view built later reads the new avatar.
     */
    final void queryChangePortrait_success(String portraitUrl) {
        showToast("修改成功");

        UserInfo userInfo = AccountManager.getInstance().getUserInfo();
        userInfo.setAvatarPath(portraitUrl);

        ((MineEditActivity) mContext).setChanged();
        // Without a view (the page was left while the upload ran) the next view reads the cache.
        if (getView() != null) init_portrait();
    }

    /**
     * 修改姓名
     */
    @OnClick(R.id.ll_name)
    void onClick_changeName() {
        Log.i(TAG, "onClick_changeName: ");

        // Each sub-page replaces this fragment in fl_content and goes on the back stack. Back
        // returns here, and onViewCreated then refreshes the rows from the cache.
        MineEditNameFragment fragment = new MineEditNameFragment();
        getFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_content, fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * 修改手机号
     */
    @OnClick(R.id.ll_account)
    void onClick_changeAccount() {
        Log.i(TAG, "onClick_changeAccount: ");

        MineAccountInfoFragment fragment = new MineAccountInfoFragment();
        getFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_content, fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * 修改角色
     */
    @OnClick(R.id.ll_role)
    void onClick_changeRole() {
        Log.i(TAG, "onClick_changeRole: ");

        MineEditRoleFragment fragment = new MineEditRoleFragment();
        getFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_content, fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * 修改密码
     */
    @OnClick(R.id.ll_change_pwd)
    void onClick_changePwd() {
        Log.i(TAG, "onClick_changePwd: ");

        // Uses the same replace-and-back-stack pattern as the other sub-pages.
        MineEditPwdFragment fragment = new MineEditPwdFragment();
        getFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_content, fragment)
                .addToBackStack(null)
                .commit();
    }
}
