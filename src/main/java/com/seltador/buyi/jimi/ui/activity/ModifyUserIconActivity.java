/*
 * A button press starts the system album or camera, and onActivityResult turns the answer into a
 * Bitmap. uploadIcon crops the Bitmap, shows it at once, and posts it through the presenter with
 * the token read in initData. The server's reply comes back in showUpdateMemberInfo, which writes
 * two prefs, posts two sticky events and closes the screen. A failure comes back in showErrorView
 * instead. Both paths dismiss the wait dialog that uploadIcon opened.
 */
package com.seltador.buyi.jimi.ui.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.app.BaseApplication;
import com.seltador.buyi.jimi.base.activity.BaseRootActivity;
import com.seltador.buyi.jimi.contract.ModifyUserIconContract;
import com.seltador.buyi.jimi.core.bean.MemberChangeBean;
import com.seltador.buyi.jimi.core.event.UpDatePhotoBean;
import com.seltador.buyi.jimi.core.event.UpDatePhotoBeanMine;
import com.seltador.buyi.jimi.di.component.DaggerModifyUserIconComponent;
import com.seltador.buyi.jimi.di.module.AppModule;
import com.seltador.buyi.jimi.di.module.HttpModule;
import com.seltador.buyi.jimi.presenter.ModifyUserIconPresenter;
import com.seltador.buyi.jimi.utils.CommonUtils;
import com.seltador.buyi.jimi.utils.GlideUtils;
import com.kongzue.dialogx.dialogs.TipDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 修改头像: shows the current avatar and replaces it with a picture from the album (system picker)
 * or the camera. The picture is cut to a square of at most AVATAR_SIZE pixels and sent as a JPEG
 * data URL in the avatar field of api/memberClient/memberInfo; on success the new avatar is stored
 * (pref upLoadIconFIleUrl) and the Mine tab and the profile screen are told to reload it.
 */
public class ModifyUserIconActivity extends BaseRootActivity<ModifyUserIconPresenter> implements ModifyUserIconContract.View, View.OnClickListener {

    /**
     * The two request codes tell onActivityResult and startForImage which source a result or
     * failure belongs to.
     */
    private static final int REQUEST_ALBUM = 1;
    private static final int REQUEST_CAMERA = 2;
    /**
     * Largest edge in pixels of the square avatar, and the target that decodeUri's sampling aims
     * for.
     */
    private static final int AVATAR_SIZE = 300;

    @BindView(R.id.mNormalView)
    public LinearLayout mNormalView;
    @BindView(R.id.statusLayout)
    View statusLayout;
    @BindView(R.id.mAlbumBt)
    Button mAlbumBt;
    @BindView(R.id.mPhotoBt)
    Button mPhotoBt;
    @BindView(R.id.mUserIconIv)
    ImageView mUserIconIv;
    @BindView(R.id.mBackIv)
    public ImageView mBackIv;
    @BindView(R.id.mTitleTv)
    public TextView mTitleTv;
    @BindView(R.id.mBaseTitleBar)
    View mBaseTitleBar;

    /**
     * Built once in initData and sent with the update.
     */
    private String token;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_user_icon_layout;
    }

    /**
     * Builds the Dagger component with fresh AppModule and HttpModule instances and injects this
     * screen, which supplies mPresenter for uploadIcon.
     */
    @Override
    protected void initComponent() {
        DaggerModifyUserIconComponent.builder()
                .appModule(new AppModule(BaseApplication.getInstance()))
                .httpModule(new HttpModule())
                .build()
                .inject(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setListener() {
        mAlbumBt.setOnClickListener(this);
        mPhotoBt.setOnClickListener(this);
        mBackIv.setOnClickListener(v -> finish(true));
    }

    @Override
    protected void initData() {
        showNormalView();
        //状态栏
        ViewGroup.LayoutParams params = statusLayout.getLayoutParams();
        // Sizes the spacer view to the status bar's height so the title bar sits below it.
        params.height = BarUtils.getStatusBarHeight();
        statusLayout.setLayoutParams(params);
        mBaseTitleBar.setBackgroundColor(Color.WHITE);
        mTitleTv.setText("修改头像");
        token = "Bearer " + BaseApplication.mSp.getString("TOKEN_KEY", "");
        String iconUrl = BaseApplication.mSp.getString("upLoadIconFIleUrl", "");
        // With no stored avatar URL, the bundled default icon is shown instead of loading through
        // Glide.
        if (TextUtils.isEmpty(iconUrl)) {
            mUserIconIv.setImageResource(R.drawable.default_user_icon);
        } else {
            GlideUtils.loadImage(iconUrl, mUserIconIv);
        }
    }

    @Override
    public void onClick(View view) {
        // A click that CommonUtils.debounc rejects is ignored, so one press cannot start two
        // pickers.
        if (!CommonUtils.debounc(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.mAlbumBt:
                Intent albumIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                albumIntent.setType("image/*");
                startForImage(albumIntent, REQUEST_ALBUM);
                break;
            case R.id.mPhotoBt:
                // Camera permission is requested on every press; on refusal the camera never
                // starts and a toast is shown.
                rxPermissions.requestEach(Manifest.permission.CAMERA)
                        .subscribe(permission -> {
                            if (permission.granted) {
                                // Without EXTRA_OUTPUT the camera hands back a small picture in
                                // the "data" extra, enough for an avatar.
                                startForImage(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
                            } else {
                                ToastUtils.showShort("请开启相机权限");
                            }
                        });
                break;
            default:
                break;
        }
    }

    private void startForImage(Intent intent, int requestCode) {
        // Starting the picker fails with ActivityNotFoundException when no app handles the intent;
        // the toast text is then chosen by the request code.
        try {
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort(requestCode == REQUEST_CAMERA ? "未找到相机" : "未找到相册");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or an empty result changes nothing, and the current avatar stays.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        Bitmap bitmap = null;
        if (requestCode == REQUEST_ALBUM && data.getData() != null) {
            bitmap = decodeUri(data.getData());
        } else if (requestCode == REQUEST_CAMERA && data.getExtras() != null) {
            // The extra is checked with instanceof, so a missing or differently typed "data" value
            // leads to the read-failure toast rather than a cast error.
            Object picture = data.getExtras().get("data");
            if (picture instanceof Bitmap) {
                bitmap = (Bitmap) picture;
            }
        }
        if (bitmap == null) {
            ToastUtils.showShort("图片读取失败");
            return;
        }
        uploadIcon(bitmap);
    }

    /**
     * Reads a picked picture, sampled down close to AVATAR_SIZE so a large photo is never loaded
     * whole.
     */
    private Bitmap decodeUri(Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size. When it cannot be read, BitmapFactory reports -1,
        // the loop below does not run, and the sample stays 1.
        options.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | SecurityException e) {
            return null;
        }
        int sample = 1;
        // The sample doubles while both halved edges are still at least AVATAR_SIZE. For a
        // 4000x3000 photo: 2 gives 2000x1500, 4 gives 1000x750, and 8 gives 500x375. At 16 the
        // width would be 250, so the loop stops and the picture decodes at 500x375.
        while (options.outWidth / (sample * 2) >= AVATAR_SIZE && options.outHeight / (sample * 2) >= AVATAR_SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        // The stream is opened a second time because the first pass consumed it.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    private void uploadIcon(Bitmap bitmap) {
        // Offline, the request is not made and no dialog is opened.
        if (!CommonUtils.isNetworkAvailable(this)) {
            ToastUtils.showShort("网络连接异常,请检查网络");
            return;
        }
        // The edge is the smaller of 300 and the picture's shorter side, so a small picture is
        // never enlarged. 500x375 gives 300, and a 160x120 camera thumbnail gives 120.
        // extractThumbnail then crops the centre to that square.
        int size = Math.min(AVATAR_SIZE, Math.min(bitmap.getWidth(), bitmap.getHeight()));
        Bitmap avatar = ThumbnailUtils.extractThumbnail(bitmap, size, size);
        // The preview changes before the server answers; on failure it keeps showing the picked
        // picture.
        mUserIconIv.setImageBitmap(avatar);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        avatar.compress(Bitmap.CompressFormat.JPEG, 85, out);
        // NO_WRAP keeps the Base64 text on one line. JSONObject.quote below adds the quotes and
        // escapes the string so the JSON body stays valid.
        String dataUrl = "data:image/jpeg;base64," + Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        WaitDialog.show("上传中...");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                "{\"avatar\": " + JSONObject.quote(dataUrl) + "}");
        mPresenter.updateMemberInfo(token, body);
    }

    @Override
    public void showUpdateMemberInfo(MemberChangeBean bean) {
        WaitDialog.dismiss();
        // Success needs code 200 and a data object; any other reply shows the server's message and
        // keeps the screen open.
        if (bean.getCode() == 200 && bean.getData() != null) {
            String avatar = bean.getData().getAvatar();
            String url = "";
            if (!TextUtils.isEmpty(avatar)) {
                // A full URL is kept as it is; anything else is a file id on the file endpoint.
                url = avatar.contains("http") || avatar.startsWith("data:") ? avatar
                        : HttpModule.getBaseUrl() + "api/file/getFile/" + avatar + "?&imgResize=true&width=200";
            }
            // Two prefs are written: upLoadIconFIleUrl gets the displayable URL, and
            // MEMBER_ICON_KEY gets the avatar exactly as returned.
            BaseApplication.mSp.edit().putString("upLoadIconFIleUrl", url).apply();
            BaseApplication.mSp.edit().putString("MEMBER_ICON_KEY", avatar).apply();
            // The events are sticky, so a screen that registers with EventBus after this screen
            // closes still receives the new URL.
            EventBus.getDefault().postSticky(new UpDatePhotoBeanMine(true, url));
            EventBus.getDefault().postSticky(new UpDatePhotoBean(true, url));
            ToastUtils.showShort("头像修改成功");
            finish();
        } else {
            ToastUtils.showShort(bean.getMessage());
        }
    }

    @Override
    public void showErrorView(String msg) {
        // The base class's handling runs first; the main view is then made visible, and the wait
        // dialog is replaced by an error tip shown for 2500 ms.
        super.showErrorView(msg);
        mNormalView.setVisibility(View.VISIBLE);
        WaitDialog.dismiss();
        TipDialog.show("服务器异常", WaitDialog.TYPE.ERROR, 2500);
    }

    @Override
    public void showReLoadView() {

    }

    @Override
    public void onNetChanged(int status) {

    }
}
