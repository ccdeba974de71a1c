/*
 * Shows a finished album video and lets the user save it to shared storage or send it to another
 * app. One of two mp4 files in the app path is chosen by a stored music flag; the same choice is
 * used for playing, saving and sharing. VIP users save or share directly. Other users get bottom
 * dialogs offering either a rewarded ad or a purchase, and `isShare` decides which action runs
 * once the reward or purchase succeeds. All buttons share one debounce timestamp, `currentTime`.
 * Permission request codes 6 and 1 return through `onRequestPermissionsResult` to finish video
 * setup or the save.
 */
package com.g8z.rm1.dvp7.activity;

import android.Manifest;
import android.animation.Animator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.Enum.UrlType;
import com.bafenyi.zh.bafenyipaylib.PayListener;
import com.bafenyi.zh.bafenyipaylib.PayUtil;
import com.bfy.adlibrary.BFYAdMethod;
import com.bumptech.glide.Glide;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.adapter.ProAdapter;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.bean.ProBean;
import com.g8z.rm1.dvp7.utils.AdConfig;
import com.g8z.rm1.dvp7.utils.AdUtil;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;
import com.g8z.rm1.dvp7.view.LoopViewPager;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Formatter;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class AlbumCollectActivity extends BaseActivity {
    @BindView(R.id.iv_album_back)
    public ImageView iv_album_back;
    @BindView(R.id.iv_album_first_photo)
    public ImageView iv_album_first_photo;
    @BindView(R.id.csl_album_main)
    public ConstraintLayout csl_album_main;
    @BindView(R.id.cl_album_complete)
    public ConstraintLayout cl_album_complete;
    /**
     * Set to true only after `saveMp4ToAlubm` finishes its copy. Every save entry point checks it
     * and stops with a toast, so only the first successful save in this activity instance does any
     * work.
     */
    public boolean saveVideo = false;
    public boolean adLoaded;
    public RewardVideoAD mRewardVideoAD;
    public boolean advideoComplete;
    @BindView(R.id.vv_album_complete)
    public VideoView vv_album_complete;
    @BindView(R.id.iv_album_play)
    public ImageView iv_album_play;
    /**
     * Written false when playback starts and true whenever it stops; the code shown here only
     * writes it.
     */
    public boolean isFirst = true;
    /**
     * Chooses between `share()` and `saveAlubm()` when a rewarded ad or an upgrade completes. The
     * button that opened the dialog sets it.
     */
    public boolean isShare;
    public AnyLayer anyLayerAlubm;
    public AnyLayer anyLayerpro;
    public AnyLayer anyLayer7;

    public boolean twoStratView = false;
    /**
     * One click timestamp shared by all main buttons and dialog buttons. The windows differ (400,
     * 500 and 1000 ms), and an accepted click on any button restarts the window for the others.
     * Ignored clicks leave it unchanged.
     */
    public long currentTime = 0;
    public StringBuilder mFormatBuilder;
    public Formatter mFormatter;
    /**
     * Playback position captured in `onPause`. `onResume` restores the themed, non-fullscreen look
     * only when this is nonzero.
     */
    public int nowtime = 0;
    @BindView(R.id.cl_save_pro)
    public RelativeLayout cl_save_pro;
    @BindView(R.id.cl_save_ad)
    public RelativeLayout cl_save_ad;
    @BindView(R.id.ll_save)
    public ConstraintLayout ll_save;
    @BindView(R.id.bt_album_collect_save_photo)
    public Button bt_album_collect_save_photo;
    /**
     * Read once in `initView` from `CommonUtil.isVip()`. It decides whether save and share skip
     * the ad-or-buy dialog.
     */
    public boolean isPro;
    public boolean isBuy = false;
    public int m = 100;
    public int cacheLimit = 100;
    public AnyLayer loadingDialog;
    /**
     * When true, `test1.mp4` is used, otherwise `test8.mp4`. `initVideoPlayer`, `saveAlubm` and
     * `share` all apply the same rule, so the played, saved and shared file match.
     */
    public boolean musiciSuccess;
    public boolean closeAPP;
    public boolean showad = false;

    @Override
    public int getLayout() {
        return R.layout.activity_album_collect;
    }

    /**
     * Only points the `VideoView` at the chosen file and does not start playback. It runs from
     * `initView` when write permission is already held, otherwise from the permission result with
     * code 6.
     */
    private void initVideoPlayer() {
        Log.e("getAppPath", CommonUtil.getAppPath(this));
        File inputFile1 = new File(CommonUtil.getAppPath(this), "test1.mp4");
        File inputFile2 = new File(CommonUtil.getAppPath(this), "test8.mp4");
        String outFilePath = "";
        if (musiciSuccess)
            outFilePath = inputFile1.getPath();
        else
            outFilePath = inputFile2.getPath();
        // No existence check is made here; the `VideoView` reports a missing file when it tries to
        // open it.
        vv_album_complete.setVideoPath(outFilePath);

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        addScaleTouch(bt_album_collect_save_photo);
        addScaleTouch(iv_album_back);
        addScaleTouch(cl_save_pro);
        addScaleTouch(cl_save_ad);
        // An unset preference yields "yellow", which falls to the plain `bg_amend_info`
        // background. A stored empty string skips every branch and keeps the layout's own
        // background.
        String strtheme = PreferenceUtil.getString("theme", "yellow");
        if (!"".equals(strtheme)) {
            if (strtheme.equals("red")) {
                csl_album_main.setBackgroundResource(R.drawable.bg_amend_info_pinktheme);
            } else if (strtheme.equals("blue")) {
                csl_album_main.setBackgroundResource(R.drawable.bg_amend_info_bluetheme);
            } else
                csl_album_main.setBackgroundResource(R.drawable.bg_amend_info);
        }
        // VIP users see the single save button; others see the `ll_save` row with its pro and ad
        // options. `INVISIBLE` rather than `GONE` keeps the layout positions stable.
        isPro = CommonUtil.isVip();
        musiciSuccess = PreferenceUtil.getBoolean("musicSuccess", false);
        if (isPro) {
            bt_album_collect_save_photo.setVisibility(View.VISIBLE);
            ll_save.setVisibility(View.INVISIBLE);
        } else {
            bt_album_collect_save_photo.setVisibility(View.INVISIBLE);
            ll_save.setVisibility(View.VISIBLE);
        }
        // Request code 6 tells `onRequestPermissionsResult` to call `initVideoPlayer` once the
        // grant arrives.
        if (ContextCompat.checkSelfPermission(AlbumCollectActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(AlbumCollectActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 6);
        } else {
            initVideoPlayer();
        }
        int firstPhotoId = PreferenceUtil.getInt("firstphotoid", 0);
        // The thumbnail name uses the stored id minus one, e.g. id 3 gives `first2.JPEG`, and the
        // default 0 gives `first-1.JPEG`. The exists check decides whether Glide loads it at all.
        String savePhoto = getExternalCacheDir() + "/FirstPhoto/first" + (firstPhotoId - 1) + ".JPEG";
        boolean exists = new File(savePhoto).exists();
        if (exists) {
            Glide.with(this).load(getExternalCacheDir() + "/FirstPhoto/first" + (firstPhotoId - 1) + ".JPEG").into(iv_album_first_photo);
        }
        // An intent extra takes priority over the preference. If extras exist but lack the key,
        // `Bundle.getBoolean` yields false and the preference is not consulted.
        Bundle extras = getIntent().getExtras();
        boolean firstInto;
        if (extras != null) {
            firstInto = extras.getBoolean("firstinto");
        } else {
            firstInto = PreferenceUtil.getBoolean("firstinto", false);
        }
        // On a first entry the video starts at once in full screen, using the same steps as
        // tapping the play icon in `onViewClicked`.
        if (firstInto) {
            if (!vv_album_complete.isPlaying()) {
                iv_album_play.setVisibility(View.INVISIBLE);
                isFirst = false;
                iv_album_first_photo.setVisibility(View.INVISIBLE);
                csl_album_main.setBackgroundResource(R.color.black);
                Log.e("af13af", "111");
                vv_album_complete.start();
                cl_album_complete.setVisibility(View.VISIBLE);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
        // Any touch while playing stops playback and restores the themed, non-fullscreen screen.
        // Returning false leaves the event to the `VideoView`'s own handling.
        vv_album_complete.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (vv_album_complete.isPlaying()) {
                    iv_album_play.setVisibility(View.VISIBLE);
                    isFirst = true;
                    iv_album_first_photo.setVisibility(View.VISIBLE);
                    // Here the theme default is the empty string. With no stored theme, no
                    // background call happens and the black set at playback start stays.
                    String strtheme = PreferenceUtil.getString("theme", "");
                    Log.e("af13af", "33" + strtheme);
                    if (!"".equals(strtheme)) {
                        if (strtheme.equals("red")) {
                            csl_album_main.setBackgroundResource(R.drawable.bg_amend_info_pinktheme);
                        } else if (strtheme.equals("blue")) {
                            csl_album_main.setBackgroundResource(R.drawable.bg_amend_info_bluetheme);
                        } else
                            csl_album_main.setBackgroundResource(R.drawable.bg_amend_info);
                    }
                    cl_album_complete.setVisibility(View.INVISIBLE);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    // Exceptions from the resume/pause pair are only logged, so a player error
                    // here does not end the touch handling.
                    try {
                        vv_album_complete.resume();
                        vv_album_complete.pause();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return false;
            }
        });
        // Natural end of playback restores the same UI as a touch stop; no pause call is needed
        // because the player has already stopped.
        vv_album_complete.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                iv_album_play.setVisibility(View.VISIBLE);
                isFirst = true;
                iv_album_first_photo.setVisibility(View.VISIBLE);
                String strtheme = PreferenceUtil.getString("theme", "");
                if (!"".equals(strtheme)) {
                    if (strtheme.equals("red")) {
                        csl_album_main.setBackgroundResource(R.drawable.bg_amend_info_pinktheme);
                    } else if (strtheme.equals("blue")) {
                        csl_album_main.setBackgroundResource(R.drawable.bg_amend_info_bluetheme);
                    } else
                        csl_album_main.setBackgroundResource(R.drawable.bg_amend_info);
                }
                cl_album_complete.setVisibility(View.INVISIBLE);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        });
    }

    @OnClick({R.id.iv_album_back, R.id.iv_album_first_photo, R.id.iv_album_play, R.id.cl_save_pro,
            R.id.cl_save_ad, R.id.bt_album_collect_share, R.id.bt_album_collect_save_photo, R.id.cl_album_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_album_back:
                // Back returns `RESULT_OK` with an empty intent, so the caller only learns that
                // this screen closed normally.
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.bt_album_collect_save_photo:
                // Debounce example: accepted click at t=1000, next at 1300 gives 300 < 400 and is
                // ignored; one at 1450 gives 450 and is accepted, since the ignored click did not
                // move `currentTime`.
                if (System.currentTimeMillis() - currentTime < 400) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                if (saveVideo) {
                    CommonUtil.showToast(this, "视频已保存");
                    return;
                }
                // VIP users save directly; others get the album dialog in save mode (`isShare`
                // false).
                if (isPro) {
                    saveAlubm();
                } else {
                    isShare = false;
                    showAlbumDialog();
                }
                break;
            // Opens the purchase dialog with `taskPro` false, so a successful buy here records no
            // task analytics event.
            case R.id.cl_save_pro:
                if (System.currentTimeMillis() - currentTime < 400) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                if (saveVideo) {
                    CommonUtil.showToast(this, "视频已保存");
                    return;
                }
                isShare = false;
                showProDialog(false);
                break;
            case R.id.cl_save_ad:
                if (System.currentTimeMillis() - currentTime < 400) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                if (saveVideo) {
                    CommonUtil.showToast(this, "视频已保存");
                    return;
                }
                // The network check runs before the ad request, so an offline tap only shows a
                // toast.
                if (!CommonUtil.isNetworkAvailable(this)) {
                    Toast.makeText(this, "当前网络不可用，请连接网络", Toast.LENGTH_SHORT).show();
                    return;
                }
                isShare = false;
                // The reward callback reads `isShare` when the reward arrives, and it was set to
                // false just above, so the usual result is a save.
                AdUtil.showRewardVideoAd(this, "广告加载中...", false, new AdConfig.RewardVideoCallBack() {
                    @Override
                    public void adShow() {
                        CommonUtil.showToast(AlbumCollectActivity.this, "激励视频展示");
                    }

                    @Override
                    public void onSuccessGetReward() {
                        if (isShare) {
                            share();
                        } else {
                            saveAlubm();
                        }
                    }
                });
                break;
            // Share uses the same VIP split as save, but with `isShare` true, so the dialog texts
            // and the post-reward action switch to sharing.
            case R.id.bt_album_collect_share:
                if (System.currentTimeMillis() - currentTime < 400) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                if (isPro) {
                    share();
                } else {
                    isShare = true;
                    showAlbumDialog();
                }
                break;
            // The thumbnail and the play icon both start playback, and only when it is not already
            // playing. The controls are hidden, the background goes black and the window goes full
            // screen.
            case R.id.iv_album_first_photo:
            case R.id.iv_album_play:
                if (!vv_album_complete.isPlaying()) {
                    iv_album_play.setVisibility(View.INVISIBLE);
                    isFirst = false;
                    iv_album_first_photo.setVisibility(View.INVISIBLE);
                    csl_album_main.setBackgroundResource(R.color.black);
                    Log.e("af13af", "222");
                    vv_album_complete.start();
                    cl_album_complete.setVisibility(View.VISIBLE);
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The real permission state is checked instead of `grantResults`, so a denial ends here
        // for both request codes.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // 6 is asked for in initView before the video is set up, 1 by saveAlubm before the copy.
        if (requestCode == 6) {
            initVideoPlayer();
        } else if (requestCode == 1) {
            saveAlubm();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (vv_album_complete != null)
            vv_album_complete.suspend();
        // The ad library is told about the destroy after the player is released.
        BFYAdMethod.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (vv_album_complete != null)
            nowtime = vv_album_complete.getCurrentPosition();
        if (vv_album_complete != null && vv_album_complete.isPlaying()) {
            // Playing video is stopped on pause and the controls are reset as in the touch
            // handler, except that the theme background and fullscreen flag are left to
            // `onResume`.
            vv_album_complete.resume();
            vv_album_complete.pause();
            cl_album_complete.setVisibility(View.INVISIBLE);
            iv_album_play.setVisibility(View.VISIBLE);
            isFirst = true;
            iv_album_first_photo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // With position 0 (never played) nothing happens. Otherwise the theme background is
        // restored and fullscreen cleared, because `onPause` left them as set during playback.
        if (vv_album_complete != null && nowtime != 0) {
            Log.e("33", "5");
            String strtheme = PreferenceUtil.getString("theme", "");
            if (!"".equals(strtheme)) {
                if (strtheme.equals("red")) {
                    csl_album_main.setBackgroundResource(R.drawable.bg_amend_info_pinktheme);
                } else if (strtheme.equals("blue")) {
                    csl_album_main.setBackgroundResource(R.drawable.bg_amend_info_bluetheme);
                } else
                    csl_album_main.setBackgroundResource(R.drawable.bg_amend_info);
            }
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Shown after a purchase or restore succeeds. It cannot be cancelled by back or outside touch,
     * so only `btn_update` closes it; that click then runs the pending share or save and switches
     * to the VIP button layout.
     */
    private void showGoPro() {
        AnyLayer anyLayer = AnyLayer.with(this);
        anyLayer.contentView(R.layout.dialog_vip_pro);
        anyLayer.backgroundColorInt(ContextCompat.getColor(this, R.color.black99));
        anyLayer.gravity(Gravity.BOTTOM);
        anyLayer.cancelableOnTouchOutside(false);
        anyLayer.cancelableOnClickKeyBack(false);
        anyLayer.onClick(R.id.btn_update, (dialog, target) -> {
            dialog.dismiss();
            // `anyLayerpro` is set only by the restore button, so after a restore the purchase
            // dialog that started it is closed too.
            if (anyLayerpro != null && anyLayerpro.isShow()) {
                anyLayerpro.dismiss();
            }
            if (isShare)
                share();
            else
                saveAlubm();
            bt_album_collect_save_photo.setVisibility(View.VISIBLE);
            ll_save.setVisibility(View.INVISIBLE);
        });
        anyLayer.show();
        // The VIP flag is written again here, in addition to the write in the pay callbacks.
        PreferenceUtil.put("isPro", true);
        isBuy = false;
    }

    /**
     * Bottom sheet offering a free path through a rewarded ad or a premium path through purchase.
     * In share mode the bind step swaps its texts.
     */
    public void showAlbumDialog() {
        AnyLayer anyLayer = AnyLayer.with(this);
        anyLayer.contentView(R.layout.dialog_albume_video);
        anyLayer.backgroundColorInt(ContextCompat.getColor(this, R.color.black99));
        anyLayer.cancelableOnTouchOutside(false);
        anyLayer.gravity(Gravity.BOTTOM);
        anyLayer.contentAnim(new LayerManager.IAnim() {
            @Override
            public Animator inAnim(View target) {
                return AnimHelper.createBottomInAnim(target);
            }

            @Override
            public Animator outAnim(View target) {
                return AnimHelper.createBottomOutAnim(target);
            }
        });
        anyLayer.bindData(new LayerManager.IDataBinder() {
            @Override
            public void bind(AnyLayer anyLayer) {
                // Keeps a reference to the shown album dialog for other code in this class.
                anyLayerAlubm = anyLayer;
                TextView tv_album = anyLayer.getView(R.id.tv_album);
                Button btn_album_create1 = anyLayer.getView(R.id.btn_album_create1);
                Button btn_album_create = anyLayer.getView(R.id.btn_album_create);
                if (isShare) {
                    tv_album.setText("分享给好友");
                    btn_album_create1.setText("高级版 快速分享");
                    btn_album_create.setText("免费分享");
                }
            }
        });
        anyLayer.onClick(R.id.btn_album_create,
                new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(final AnyLayer anyLayer, View target) {
                        // The 500 ms window shares `currentTime` with the main buttons. If the
                        // dialog opened from a click at t=0, a tap at t=300 is ignored.
                        if (System.currentTimeMillis() - currentTime < 500) {
                            return;
                        }
                        currentTime = System.currentTimeMillis();
                        // The dialog stays open while the ad plays; the reward runs share or save
                        // according to `isShare`.
                        AdUtil.showRewardVideoAd(AlbumCollectActivity.this, "广告加载中...", false, new AdConfig.RewardVideoCallBack() {
                            @Override
                            public void adShow() {
                                CommonUtil.showToast(AlbumCollectActivity.this, "激励视频展示");
                            }

                            @Override
                            public void onSuccessGetReward() {
                                if (isShare) {
                                    share();
                                } else {
                                    saveAlubm();
                                }
                            }
                        });
                    }
                })
                .onClick(R.id.iv_album_cancel, new LayerManager.OnLayerClickListener() {
                            @Override
                            public void onClick(AnyLayer anyLayer, View target) {
                                anyLayer.dismiss();
                            }
                        }
                )
                .onClick(R.id.btn_album_create1,
                        new LayerManager.OnLayerClickListener() {
                            @Override
                            public void onClick(final AnyLayer anyLayer, View target) {
                                if (System.currentTimeMillis() - currentTime < 500) {
                                    return;
                                }
                                currentTime = System.currentTimeMillis();
                                // The stored preference is read here, not the `isPro` field. When
                                // it is already true the tap does nothing.
                                boolean isPro = PreferenceUtil.getBoolean("isPro", false);
                                if (!isPro) {
                                    showProDialog(false);
                                    // The album dialog is closed one second after the purchase
                                    // dialog is opened rather than at once, by a handler on the
                                    // main looper.
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // 实现延时一秒后需要做的代码
                                            anyLayer.dismiss();
                                        }
                                    }, 1000);
                                }
                            }
                        }
                )
                .show();
    }

    /**
     * The purchase dialog most recently built by `showProDialog`. `hideAnyLayer`, `buy` and
     * `restore` dismiss it when it is showing.
     */
    public AnyLayer al = null;
    /**
     * Remembered from `showProDialog` so that `buy()` success knows whether to send the task
     * analytics event.
     */
    public boolean taskPro;

    public void hideAnyLayer() {
        if (al != null && al.isShow()) al.dismiss();
    }

    /**
     * Builds the bottom purchase dialog with a looping four-page feature pager, dot indicators,
     * prices and buttons for restore, terms, privacy and buy.
     */
    public void showProDialog(boolean taskPro) {
        this.taskPro = taskPro;
        // A new list is made per call and filled in the bind step, so each dialog gets exactly
        // four pages.
        ArrayList<ProBean> proBeans = new ArrayList<>();
        final AnyLayer anyLayer = AnyLayer.with(this);
        anyLayer.contentView(R.layout.dialog_pro_centre);
        anyLayer.backgroundColorInt(ContextCompat.getColor(this, R.color.black99));
        anyLayer.cancelableOnTouchOutside(false);
        anyLayer.gravity(Gravity.BOTTOM);
        anyLayer.onClickToDismiss(R.id.iv_pro_centre_back);
        anyLayer.contentAnim(new LayerManager.IAnim() {
            @Override
            public Animator inAnim(View target) {
                return AnimHelper.createBottomInAnim(target);
            }

            @Override
            public Animator outAnim(View target) {
                return AnimHelper.createBottomOutAnim(target);
            }
        });
        anyLayer.bindData(new LayerManager.IDataBinder() {
            @Override
            public void bind(AnyLayer anyLayer) {
                TextView tv_price = anyLayer.getContentView().findViewById(R.id.tv_pro_centre_38);
                TextView tv_18 = anyLayer.getContentView().findViewById(R.id.tv_18);
                // The current price comes from `CommonUtil.getPrice()`, the same value `buy()`
                // passes to the payment call.
                tv_18.setText(CommonUtil.getPrice());
                final ImageView iv_pro_centre_1 = anyLayer.getView(R.id.iv_pro_centre_1);
                final ImageView iv_pro_centre_2 = anyLayer.getView(R.id.iv_pro_centre_2);
                final ImageView iv_pro_centre_3 = anyLayer.getView(R.id.iv_pro_centre_3);
                final ImageView iv_pro_centre_4 = anyLayer.getView(R.id.iv_pro_centre_4);
                LoopViewPager vp = anyLayer.getView(R.id.vp_pro);
                ProBean proBean = new ProBean();
                proBean.setSrc(R.mipmap.icon_pro_privilege_1);
                proBeans.add(proBean);
                ProBean proBean1 = new ProBean();
                proBean1.setSrc(R.mipmap.icon_pro_privilege_4);
                proBeans.add(proBean1);
                ProBean proBean2 = new ProBean();
                proBean2.setSrc(R.mipmap.icon_pro_privilege_3);
                proBeans.add(proBean2);
                ProBean proBean3 = new ProBean();
                proBean3.setSrc(R.mipmap.icon_pro_privilege_2);
                proBeans.add(proBean3);
                vp.setAdapter(new ProAdapter(proBeans, AlbumCollectActivity.this));
                vp.setLooperPic(true);
                vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        iv_pro_centre_1.setBackgroundResource(R.drawable.circle_white);
                        iv_pro_centre_2.setBackgroundResource(R.drawable.circle_white);
                        iv_pro_centre_3.setBackgroundResource(R.drawable.circle_white);
                        iv_pro_centre_4.setBackgroundResource(R.drawable.circle_white);
                        if (position == 0) {
                            iv_pro_centre_1.setBackgroundResource(R.drawable.circle_black);//设置第一个小圆点
                        } else if (position == 1) {
                            iv_pro_centre_2.setBackgroundResource(R.drawable.circle_black);
                        } else if (position == 2) {
                            iv_pro_centre_3.setBackgroundResource(R.drawable.circle_black);
                        } else if (position == 3) {
                            iv_pro_centre_4.setBackgroundResource(R.drawable.circle_black);
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                // Strike-through is combined with anti-aliasing, replacing the paint's existing
                // flags with these two.
                tv_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                // A remote config value with a "40" fallback; without a configured value the label
                // reads "40" followed by the currency suffix.
                String original_price = BFYConfig.getOtherParamsForKey("original_price", "40");
                tv_price.setText(original_price + "元");// 原价 40
                ConstraintLayout cl_one_month_pro = anyLayer.getView(R.id.cl_one_month_pro);
                // The one-month option is hidden but keeps its layout space.
                cl_one_month_pro.setVisibility(View.INVISIBLE);
            }
        });
        anyLayer.onClick(R.id.cl_theme_cancel, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer anyLayer, View target) {
                anyLayer.dismiss();
            }
        });
        anyLayer.onClick(R.id.tv_restore,
                new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View target) {
                        if (System.currentTimeMillis() - currentTime < 1000) {
                            return;
                        }
                        currentTime = System.currentTimeMillis();
                        // Stored before `restore()` so that `showGoPro` can close this dialog once
                        // the restore succeeds.
                        anyLayerpro = anyLayer;
                        restore();
                    }
                });
        anyLayer.onClick(R.id.tv_pro_use,
                new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View target) {
                        if (System.currentTimeMillis() - currentTime < 1000) {
                            return;
                        }
                        currentTime = System.currentTimeMillis();
                        BFYMethod.openUrl(AlbumCollectActivity.this, UrlType.UrlTypeUserAgreement);
                    }
                });
        anyLayer.onClick(R.id.tv_pro_policy,
                new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View target) {
                        if (System.currentTimeMillis() - currentTime < 1000) {
                            return;
                        }
                        currentTime = System.currentTimeMillis();
                        BFYMethod.openUrl(AlbumCollectActivity.this, UrlType.UrlTypePrivacy);
                    }
                });
        anyLayer.onClick(R.id.bt_pro_buy,
                new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View target) {
                        // The dismiss runs before the debounce check, so a debounced tap still
                        // closes the dialog without starting payment.
                        anyLayer.dismiss();
                        if (System.currentTimeMillis() - currentTime < 1000) {
                            return;
                        }
                        currentTime = System.currentTimeMillis();
                        buy();
                    }
                });
        // Stored before `show()` so the pay callbacks can find and close this dialog.
        al = anyLayer;
        anyLayer.show();
    }

    public void buy() {
        // Only the success callback is handled here. It closes the purchase dialog, stores the VIP
        // flag and opens `showGoPro`, which runs the pending action.
        PayUtil.pay(this, CommonUtil.getPrice(), new PayListener.GetPayResult() {
            @Override
            public void onSuccess() {
                if (al != null && al.isShow()) {
                    al.dismiss();
                }
                PreferenceUtil.put("isPro", true);
                showGoPro();
                if (taskPro) {
                    // The analytics event is sent only when the dialog was opened with `taskPro`
                    // true.
                    CommonUtil.tencentAnalytics(AlbumCollectActivity.this, "one_14");
                }
            }
        });
    }

    //还原订阅商品
    public void restore() {
        // Same success path as `buy()`, without the analytics event.
        PayUtil.restorePay(this, new PayListener.GetPayResult() {
            @Override
            public void onSuccess() {
                if (al != null && al.isShow()) {
                    al.dismiss();
                }
                PreferenceUtil.put("isPro", true);
                showGoPro();
            }
        });
    }

    /**
     * Picks the same file as playback, then saves it. Without write permission it requests read
     * and write under code 1 and returns; the permission result calls this method again.
     */
    public void saveAlubm() {
        File inputFile1 = new File(CommonUtil.getAppPath(this), "test1.mp4");
        File inputFile2 = new File(CommonUtil.getAppPath(this), "test8.mp4");
        File file = null;
        if (musiciSuccess)
            file = inputFile1;
        else
            file = inputFile2;
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (ContextCompat.checkSelfPermission(AlbumCollectActivity.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(AlbumCollectActivity.this, perms, 1);
            return;
        }
        try {
            saveMp4ToAlubm(file);
        } catch (IOException e) {
            e.printStackTrace();
            // A copy failure only shows a failure toast; `saveVideo` stays false, so saving can be
            // retried.
            CommonUtil.showToast(this, "存入相册失败");
        }
    }

    /**
     * Copies the video to the fixed path `<sdcard>/shard/mytest.mp4`, deleting any existing file
     * first, so each save replaces the last. It then marks the save done and asks the media
     * scanner to index the file.
     */
    public void saveMp4ToAlubm(File videoFile) throws IOException {
        String sdcardPath;
        String filepath = CommonUtil.getSDCardPath() + "/shard/" + "mytest" + ".mp4";
        sdcardPath = CommonUtil.getSDCardPath() + "/shard";
        File outputFile = new File(sdcardPath, "mytest" + ".mp4");
        if (outputFile.exists()) {
            outputFile.delete();
        }
        // Try-with-resources closes both streams even when the copy throws; the `IOException` then
        // reaches `saveAlubm`.
        try (InputStream inputStream = new FileInputStream(videoFile);
             FileOutputStream fileOutputStream = new FileOutputStream(filepath)) {
            byte[] buffer = new byte[1024];
            int leng;
            // Copies 1024-byte chunks until `read` returns -1 at end of file.
            while ((leng = inputStream.read(buffer)) >= 0) {
                fileOutputStream.write(buffer, 0, leng);
            }
        }
        // These steps run only after a complete copy, so a failed copy never sets `saveVideo`.
        saveVideo = true;
        CommonUtil.showToast(this, "存入相册成功");
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + filepath));
        sendBroadcast(intent);
    }

    /**
     * Sends the same video chosen for playback to another app through a content URI instead of a
     * raw file path.
     */
    public void share() {
        File inputFile1 = new File(CommonUtil.getAppPath(this), "test1.mp4");
        File inputFile2 = new File(CommonUtil.getAppPath(this), "test8.mp4");
        File videoFile = null;
        if (musiciSuccess)
            videoFile = inputFile1;
        else
            videoFile = inputFile2;
        // The FileProvider authority is the package name plus `.fileprovider`, e.g.
        // `a.b.fileprovider` for package `a.b`. The file must lie under a path that provider
        // exposes.
        Uri mainVideoUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", videoFile);
        Intent share = new Intent();
        // Grants the receiving app temporary read and write access to the content URI.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        share.setAction(Intent.ACTION_SEND);
        share.setType("video/*");
        share.putExtra(Intent.EXTRA_STREAM, mainVideoUri);
        startActivity(share);
    }
}
