/*
 * Shows a saved image and lets the user share it or remove its watermark by watching a reward
 * video. initView reads the image bytes from AppConstant and flags from PreferenceUtil, then
 * chooses which image view and which button to show. onViewClicked dispatches the six bound
 * clicks. Sharing builds a file path from fileName and saveItem. Removing the watermark decodes
 * foreground2, saves it on a worker thread through SavePhoto and updates fileName when the save is
 * done. The "banAd" preference is set true by each share action and reset to false in onDestroy.
 */
package com.g8z.rm1.dvp7.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ParseException;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ImageUtils;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.bean.MessageEvent;
import com.g8z.rm1.dvp7.utils.AdConfig;
import com.g8z.rm1.dvp7.utils.AdUtil;
import com.g8z.rm1.dvp7.utils.AppConstant;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.DialogCloseCallbackInterface;
import com.g8z.rm1.dvp7.utils.NotifyUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;
import com.g8z.rm1.dvp7.view.MyScrollView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/*
 *  要約: 保存結果画面（共有、透かし除去）
 */
public class SaveActivity extends BaseActivity{

    /**
     * Bytes of the image without a watermark. It is read only when "hasWater" is true, and
     * saveToPhoto does nothing while it is null.
     */
    public byte[] foreground2;
    @BindView(R.id.sv_save)
    public MyScrollView sv_save;
    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.iv_photo)
    public ImageView iv_photo;
    @BindView(R.id.iv_photo_qr_code)
    public ImageView iv_photo_qr_code;
    @BindView(R.id.tv_save)
    public TextView tv_save;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_water_content)
    public TextView tv_water_content;
    /**
     * Bytes of the image first shown; when null, neither image view is filled.
     */
    public byte[] foreground;
    /**
     * Save target kind read from preferences. The value 3 means fileName already holds a full
     * path, and any other value means fileName is a name under the SD card's "/shard/" folder.
     */
    public int saveItem;
    public boolean isCut;
    /**
     * Name or path of the saved image. It is read in initView and rewritten by SavePhoto, and
     * every share action does nothing while it is empty.
     */
    public String fileName ="";
    @BindView(R.id.cl_cancel_water)
    public ConstraintLayout cl_cancel_water;
    /**
     * Bitmap currently displayed; saveToPhoto replaces it with the watermark-free one.
     */
    public Bitmap mBitmap;


    @Override
    public int getLayout() {
        return R.layout.activity_save;
    }

    @Override
    public void initView(Bundle state) {

        //全画面ジェスチャーオフ
        this.getSwipeBackLayout().setEnableGesture(false);

        // VIP users see the watermark label without its drawable icons.
        if (CommonUtil.isVip()){
            tv_water_content.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        }
        //適応systembar高さ
        this.setStatusHeight(iv_screen);
        /**1.1 保存先の種別を取得*/
        saveItem = PreferenceUtil.getInt("saveItem", 0);
        isCut = true;

        /**2. バイトデータ取得*/
        foreground = AppConstant.photoByte;
        // If the flag is true but no watermark-free bytes exist, neither button's visibility is
        // changed here, so the layout's defaults stay.
        boolean hasWater = PreferenceUtil.getBoolean("hasWater", false);
        if (hasWater) {
            //透かしなし画像のbyte[]
             foreground2 = AppConstant.foreground2;
            if (foreground2 != null) {
                tv_save.setVisibility(View.INVISIBLE);
                cl_cancel_water.setVisibility(View.VISIBLE);
            }
        }else {
            /**.. 表示保存ボタン、非表示去水印ボタン*/
            tv_save.setVisibility(View.VISIBLE);
            cl_cancel_water.setVisibility(View.INVISIBLE);
        }

        /**.1 画像と文言を表示*/
        if (foreground != null) {
            mBitmap = BitmapFactory.decodeByteArray(foreground, 0, foreground.length);
            fileName = PreferenceUtil.getString("mattingSaveFileName", "");
            // A watermarked result goes into iv_photo_qr_code with the remove-watermark offer. A
            // clean result goes into iv_photo with the save button visible.
            if (PreferenceUtil.getBoolean("hasWater", false)){
                iv_photo_qr_code.setImageBitmap(mBitmap);
                tv_title.setText("已保存至手机");
                tv_save.setVisibility(View.INVISIBLE);
                tv_water_content.setText("无水印超清版");
            }else {
                tv_title.setText("无水印超清版已保存");
                tv_save.setVisibility(View.VISIBLE);
                iv_photo.setImageBitmap(mBitmap);
            }
        }
    }


    public void hidebar() {
        // Combines flags for immersive fullscreen, hiding the status and navigation bars while the
        // layout stays stable as they appear and disappear.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE;
        getWindow().getDecorView().setSystemUiVisibility(flags);
    }


    @OnClick({R.id.cl_cancel_water,R.id.iv_back,R.id.iv_save,R.id.tv_more_share,R.id.tv_weixin_friend_share,R.id.tv_weixin_share})
    public void onViewClicked(View view) {
        // Each share case first sets "banAd" to true, and onDestroy clears it.
        switch (view.getId()) {
            /**
             * シンプルバック
             */
            case R.id.iv_back:
                returnBack();
                break;
            /**
             * ホームへ戻る
             */
            case R.id.iv_save:
                goHome();
                break;
            /**
             * WeChat共有
             */
            case R.id.tv_weixin_share:

                    PreferenceUtil.put("banAd", true);
                    if (!fileName.equals("")) {
                        List<String> list = new ArrayList<String>();
                        // For example, with saveItem 2 and fileName "a.png" the list holds the SD
                        // card path followed by "/shard/a.png", and with saveItem 3 it holds
                        // fileName itself.
                        if(3 == saveItem){
                            list.add(fileName);
                        }else{
                            list.add(CommonUtil.getSDCardPath() + "/shard/" + fileName);

                        }
                        //wechat画像Share
                        CommonUtil.sharePicToWechatNoSDK(this, list);
                    }
                break;
            /**
             * 友達にシェア
             */
            case R.id.tv_weixin_friend_share:
                    PreferenceUtil.put("banAd", true);
                    if (!fileName.equals("")) {
                        if (3 == saveItem) {
                            // Uses the same path rule as the share above, but passes a single path
                            // instead of a list.
                            CommonUtil.sharePicsToWXFriendCircle(this, fileName);
                        } else {
                            CommonUtil.sharePicsToWXFriendCircle(this, CommonUtil.getSDCardPath() + "/shard/" + fileName);
                        }
                    }
                break;
            /**
             * さらにシェア
             */
            case R.id.tv_more_share:
                    PreferenceUtil.put("banAd", true);
                    Log.e("afsasf","asff =" + fileName);
                    if (!fileName.equals("")) {

                        final File imageFile;
                        if (3 == saveItem) {
                            imageFile = new File(fileName);
                        } else {
                            imageFile = new File(CommonUtil.getSDCardPath() + "/shard/" + fileName);
                        }

                                // The chooser opens only if the file exists; otherwise the tap has
                                // no effect. The content URI comes from the provider whose
                                // authority is the package name plus ".fileprovider", so the
                                // receiving app can read the image through that URI.
                                if (imageFile.exists()) {
                                    Uri uri = FileProvider.getUriForFile(this, this.getPackageName() + ".fileprovider", imageFile);

                                    Intent shareIntent = new Intent();
                                    shareIntent.setAction(Intent.ACTION_SEND);
                                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                                    shareIntent.setType("image/*");
                                    startActivity(Intent.createChooser(shareIntent, "分享到"));
                                }
                    }

                break;

            /**
             * リワード広告を見て透かしを取り除く
             */
            case R.id.cl_cancel_water:
                // Only a granted reward triggers the save. Scrolling is locked first and is
                // unlocked by whichever save outcome follows, and a null sv_save skips the save
                // once the views are released.
                AdUtil.showRewardVideoAd(this, "广告加载中...", false, new AdConfig.RewardVideoCallBack() {
                    @Override
                    public void onSuccessGetReward() {
                        if (sv_save!=null){
                            sv_save.setScroll(false);
                            saveToPhoto();
                        }
                    }

                    @Override
                    public void adShow() {

                    }
                });
                break;

        }
    }

    /**
     * ホームへ戻る
     */
    private void goHome() {
        // Posts SaveSuccess, then hands result code 1181 with an empty intent back to the caller
        // before closing.
        postEventBus(MessageEvent.SaveSuccess);
        Intent outDataIntent = new Intent();
        setResult(1181, outDataIntent);
        finish();
    }

    /**
     * 画像を保存
     */
    private void saveToPhoto() {
        // Nothing is saved when there are no watermark-free bytes or when they fail to decode.
        if (foreground2 == null){
            return;
        }
        mBitmap = ImageUtils.getBitmap(foreground2, 0);

        if (mBitmap == null) {
            return;
        }
        iv_photo_qr_code.setVisibility(View.INVISIBLE);
        // initView sets isCut to true, so on that path the title changes here.
        if (isCut){
            iv_photo_qr_code.setVisibility(View.INVISIBLE);
            tv_title.setText("无水印超清版已保存");
        }
        tv_save.setVisibility(View.VISIBLE);

        /*---- 布局显示 ----*/
        iv_photo.setImageBitmap(mBitmap);
        // Hides the remove-watermark offer so it cannot be started again for this image.
        cl_cancel_water.setVisibility(View.INVISIBLE);



        //ロード中、相册に保存する
        NotifyUtil.showIDProductionDialog(SaveActivity.this, "正在存入相册");
        // This catch sees only failures raised before the worker thread starts; write errors are
        // handled inside SavePhoto.
        try {
            new SavePhoto(SaveActivity.this).saveBitmapFromView(mBitmap, new DialogCloseCallbackInterface() {
                @Override
                public void dialogCloseCallback() {
                    // The callback arrives on the worker thread, so the UI work is moved to the
                    // main thread. A null sv_save means the views were released, and nothing is
                    // shown.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            if (sv_save == null){
                                return;
                            }
                            // 2.ロード中表示を閉じる
                            NotifyUtil.closeAnyLayer();
                            // 2.1 保存プロンプト
                            CommonUtil.showToast(SaveActivity.this, "去水印图片已保存到相册");
                            sv_save.setScroll(true);
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 2.ロード中表示を閉じる
                    NotifyUtil.closeAnyLayer();
                    // 2.1 保存プロンプト
                    CommonUtil.showToast(SaveActivity.this,"存入相册失败");
                    if (sv_save!=null){
                        sv_save.setScroll(true);
                    }
                }
            });
        }
    }

    /**
     * 画像をファイルに保存するヘルパー
     */
    public class SavePhoto {

        public Context context;

        public SavePhoto(Context context) {
            this.context = context;
        }

        /**
         * Names the file as the bitmap's toString plus ".png" and stores that name under
         * "mattingSaveFileName" at once, before the file is written. The write runs on a new
         * thread, and only after it succeeds are the activity's fileName and the callback updated
         * from that thread. On IOException the loading layer is closed, a failure toast is shown
         * and scrolling is unlocked, all on the UI thread.
         */
        public void saveBitmapFromView(Bitmap bmp, DialogCloseCallbackInterface dialogCloseCallbackInterface) throws ParseException {
            final String fileName = bmp.toString()+".png";
            PreferenceUtil.put("mattingSaveFileName", fileName);
            //別スレッドで保存
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        CommonUtil.saveFile2(bmp, fileName,SaveActivity.this);
                        SaveActivity.this.fileName = fileName;
                        dialogCloseCallbackInterface.dialogCloseCallback();
                    } catch (IOException e) {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                NotifyUtil.closeAnyLayer();
                                CommonUtil.showToast(SaveActivity.this,"存入相册失败");
                                if (sv_save!=null){
                                    sv_save.setScroll(true);
                                }
                            }
                        });
                    }
                }
            }).start();
        }
    }

    //戻るキーで画面を閉じる
    @Override
    public void onBackPressed() {
      // The back key closes the screen like the back icon, without posting SaveSuccess or setting
      // a result.
      returnBack();
    }
    private void returnBack() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the flag that the share actions set, once the screen is gone.
        PreferenceUtil.put("banAd", false);
    }
}
