/*
 * Lists device photos by folder in a three-column grid. The user can switch folders through a
 * popup or take a new picture. The chosen file is routed by preference flags. With "aiFace",
 * startFace shrinks the photo into AppConstant.photoByte and then either returns to the caller or
 * opens MattingActivity, passing through the reward dialog first for a locked template. With
 * "chooseBg", changeBg stores the path as the custom background and returns. The flags are read
 * from PreferenceUtil, so the starting screen must set them first, and camera results reach the
 * same two methods.
 */
package com.g8z.rm1.dvp7.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.adapter.PhotoAdapter;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.bean.PhotoInfo;
import com.g8z.rm1.dvp7.mediaUtil.FolderWindow;
import com.g8z.rm1.dvp7.mediaUtil.MediaHelper;
import com.g8z.rm1.dvp7.mediaUtil.MediaSelectorFolder;
import com.g8z.rm1.dvp7.utils.AppConstant;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.DataUtil;
import com.g8z.rm1.dvp7.utils.NotifyUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;
import com.g8z.rm1.dvp7.utils.RewardCallBack2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks a photo of the device for the template screens. Started by ImageDetailActivity (pref
 * "mainInto", request 158): the picked photo opens MattingActivity. Started by MattingActivity:
 * request 129 ("aiFace") returns 129 with AppConstant.photoByte set, request 128 ("chooseBg")
 * returns 181 with the path in pref "customBg".
 */
public class OwnPhotoActivity extends BaseActivity {
    @BindView(R.id.tv_camera)
    public TextView tv_camera;
    @BindView(R.id.iv_all_cancel)
    public ImageView iv_all_cancel;
    @BindView(R.id.cl_top)
    public ImageView cl_top;
    @BindView(R.id.rc_all_photo)
    public RecyclerView rc_all_photo;
    @BindView(R.id.tv_get_title)
    public TextView tv_get_title;
    @BindView(R.id.cl_photo_test)
    public ImageView cl_photo_test;
    @BindView(R.id.fl_banner_ad)
    public FrameLayout fl_banner_ad;
    @BindView(R.id.iv_close)
    public ImageView iv_close;
    @BindView(R.id.iv_all_cancel_two)
    public ImageView iv_all_cancel_two;
    @BindView(R.id.tv_sky_tips)
    public TextView tv_sky_tips;

    /**
     * Backing list of the grid adapter; showFolder refills it in place, so the adapter always sees
     * the same list object.
     */
    public ArrayList<PhotoInfo> photoInfos = new ArrayList<>();
    public PhotoAdapter photoAdapter;
    public MediaHelper mediaHelper = new MediaHelper(this);
    public FolderWindow mFolderWindow;
    /**
     * Stays null until the media scan delivers at least one folder; until then, the folder title
     * buttons do nothing.
     */
    public List<MediaSelectorFolder> mMediaFolderData;
    /**
     * Path of the camera output file; set just before the camera starts and read when its result
     * returns.
     */
    public String photoPath = "";

    @Override
    public int getLayout() {
        return R.layout.activity_own_photo;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusHeight(cl_top);
        // The hint follows the same "aiFace" flag that later decides where the chosen photo goes.
        tv_sky_tips.setText(PreferenceUtil.getBoolean("aiFace", false) ? "选择一张有人物的照片" : "选择一张照片作为背景");
        photoAdapter = new PhotoAdapter(this, photoInfos, 0);
        rc_all_photo.setLayoutManager(new GridLayoutManager(this, 3));
        rc_all_photo.setAdapter(photoAdapter);
        // Media loads through a callback. A null or empty folder list leaves the grid empty and
        // mMediaFolderData null. Otherwise, the first folder is shown.
        mediaHelper.loadMedia(false, false, folders -> {
            if (folders == null || folders.size() <= 0) {
                return;
            }
            mMediaFolderData = folders;
            showFolder(0);
        });
    }

    /**
     * Clears the shared list, copies each file path of the chosen folder into a new PhotoInfo, and
     * refreshes the adapter. position must be a valid index into mMediaFolderData.
     */
    private void showFolder(int position) {
        photoInfos.clear();
        tv_get_title.setText(mMediaFolderData.get(position).folderName);
        for (int i = 0; i < mMediaFolderData.get(position).fileData.size(); i++) {
            PhotoInfo photo = new PhotoInfo();
            photo.setPath(mMediaFolderData.get(position).fileData.get(i).filePath);
            photoInfos.add(photo);
        }
        photoAdapter.notifyDataSetChanged();
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.tv_camera, R.id.iv_all_cancel, R.id.tv_get_title, R.id.iv_close, R.id.iv_all_cancel_two, R.id.iv_get_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_camera:
                openCamera();
                break;
            case R.id.iv_all_cancel:
            case R.id.iv_all_cancel_two:
                finish();
                break;
            case R.id.tv_get_title:
            case R.id.iv_get_title:
                if (mMediaFolderData == null) {
                    return;
                }
                // The popup is built on the first tap and then toggled: a tap while it is showing
                // dismisses it, and any other tap shows it anchored to the tapped view.
                if (mFolderWindow == null) {
                    mFolderWindow = new FolderWindow(this, mMediaFolderData);
                    mFolderWindow.setOnPopupItemClickListener(new FolderWindow.OnPopupItemClickListener() {
                        @Override
                        public void onItemClick(@NonNull View itemView, int position) {
                            // Picking a folder refills the grid, sets the title and closes the
                            // popup.
                            showFolder(position);
                            mFolderWindow.dismissWindows();
                        }
                    });
                    mFolderWindow.showWindows(view);
                } else if (mFolderWindow.getFolderWindow().isShowing()) {
                    mFolderWindow.dismissWindows();
                } else {
                    mFolderWindow.showWindows(view);
                }
                break;
            case R.id.iv_close:
                // Closing the banner hides both the ad container and its own close button.
                fl_banner_ad.setVisibility(View.GONE);
                iv_close.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void openCamera() {
        // Uses a fixed file in the external cache folder. Any earlier capture is deleted and an
        // empty file is recreated before the camera writes into it.
        File outputImage = new File(getExternalCacheDir(), "own_photo.jpg");
        photoPath = outputImage.getPath();
        try {
            if (outputImage.exists()) {
                outputImage.delete();
            }
            outputImage.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The camera app writes through a content URI from FileProvider. Its authority must match
        // a provider declared for the package name plus ".fileprovider", and the write grant lets
        // the camera fill the file.
        Uri imageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", outputImage);
        PreferenceUtil.put("banAd", true);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // Request code 102 is the one onActivityResult matches.
        startActivityForResult(intent, 102);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful capture is used. With neither flag set, the photo is ignored and the
        // screen stays open.
        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            // Same routing as a tap in PhotoAdapter.
            if (PreferenceUtil.getBoolean("aiFace", false)) {
                startFace(photoPath, 1);
            } else if (PreferenceUtil.getBoolean("chooseBg", false)) {
                changeBg(photoPath);
            }
        }
    }

    /**
     * Cutting the person out of the photo is an outside service that is not here: this plain
     * stand-in hands the photo on uncut (scaled to at most half the screen width).
     */
    public void startFace(String path, int type) {
        // A decode failure shows a toast and keeps the screen open.
        Bitmap bitmap = decodePhoto(path);
        if (bitmap == null) {
            CommonUtil.showToast(this, "获取图片错误,请重试");
            return;
        }
        // The photo travels as PNG bytes in a static field, not in the result Intent.
        AppConstant.photoByte = CommonUtil.getBytesByPNG(bitmap);
        // Without "mainInto", result code 129 is set with no Intent, and the caller finds the
        // photo only in AppConstant.photoByte.
        if (!PreferenceUtil.getBoolean("mainInto", false)) {
            setResult(129);
            finish();
            return;
        }
        // ImageDetailActivity marks a VIP template that this user has not unlocked: as in
        // CutMbAdapter, it is used only after the reward video; the dialog shows the picked photo
        // ("zPath", types 887/205).
        if (PreferenceUtil.getBoolean("mattingIntoVip", false)) {
            PreferenceUtil.put("zPath", path);
            NotifyUtil.setFreeUseDialog(this, CommonUtil.getLocalVideoJson(), new RewardCallBack2() {
                @Override
                public void onRewardSuccessShow() {
                    PreferenceUtil.put("mattingIntoVip", false);
                    DataUtil.setDataVIP(PreferenceUtil.getString("mattingIntoName", ""), System.currentTimeMillis());
                    openMatting();
                }

                @Override
                public void onCancel() {
                }
            }, 887);
            return;
        }
        openMatting();
    }

    /**
     * Result 181 carries no data; the caller reads the path back from "customBg".
     */
    public void changeBg(String path) {
        PreferenceUtil.put("customBg", path);
        setResult(181);
        finish();
    }

    /**
     * Finishes after starting MattingActivity, so back from there does not return to this picker.
     */
    private void openMatting() {
        startActivity(new Intent(this, MattingActivity.class));
        finish();
    }

    private Bitmap decodePhoto(String path) {
        // The target size is half the screen width, for example 540 pixels on a 1080-wide screen.
        int max = getResources().getDisplayMetrics().widthPixels / 2;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample while both sides would still be at least max after halving. For
        // 4000×3000 with max 540, the halves 2000×1500 and 1000×750 pass and 500×375 fails, so
        // sample 4 decodes to 1000×750.
        while (options.outWidth / (sample * 2) >= max && options.outHeight / (sample * 2) >= max) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        // Continuing the example, 540 / 1000 = 0.54 scales the bitmap to 540×405, so the longer
        // side ends at max. Bitmaps already within max keep their decoded size.
        float scale = (float) max / Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        return bitmap;
    }
}
