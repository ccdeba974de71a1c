/*
 * Builds and shows the app's modal layers through AnyLayer: a loading spinner, a failure notice,
 * two reward-ad unlock prompts, the agreement notice pair and a permission explanation. It also
 * checks and requests runtime permissions. Only the loading layer is kept in a static field, so
 * closeAnyLayer can dismiss it later from any caller. Outcomes go back through caller-supplied
 * callbacks, and the reward prompts report success only from the ad's reward callback. Several
 * methods cast the given context to BaseActivity, Activity or BFYBaseActivity, so the caller must
 * pass an activity of that type.
 */
package com.g8z.rm1.dvp7.utils;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.bafenyi.zh.bafenyilib.util.Enum;
import com.blankj.utilcode.util.AppUtils;
import com.bumptech.glide.Glide;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.activity.SplashActivity;
import com.g8z.rm1.dvp7.application.App;
import com.g8z.rm1.dvp7.base.BaseActivity;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * Static helpers that build and show modal layers through AnyLayer, plus the clickable agreement
 * spans and the runtime permission flow used by the dialogs.
 */
public class NotifyUtil {
    /**
     * Handle of the most recent loading layer. Each showIDProductionDialog call overwrites it, and
     * closeAnyLayer dismisses whichever layer it holds at that moment.
     */
    public static AnyLayer LoadAnyLayer;

    //显示制作中的加载对话框
    public static void showIDProductionDialog(Context context,String tips){
        // Stored in the static field before the builder chain runs, so closeAnyLayer can find this
        // layer later.
        LoadAnyLayer = AnyLayer.with(context);

        // Touch-outside and back-key cancelling are both off. This layer closes only through
        // closeAnyLayer or a dismiss on the stored handle.
        LoadAnyLayer.contentView(R.layout.dialog_id_production)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(context.getResources().getColor(R.color.black_cc))
                .gravity(Gravity.CENTER)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createBottomInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createBottomOutAnim(target);
                    }
                })
                .bindData(anyLayer -> {
                    ((TextView)anyLayer.getView(R.id.tv_id_content)).setText(tips);
                    LinearLayout ll_dialog_production=  anyLayer.getView(R.id.ll_dialog_production);
                    Animation operatingAnim = AnimationUtils.loadAnimation(context, R.anim.rotate);
                    // Overrides whatever interpolator the rotate resource sets, so the spin runs
                    // at a constant speed within each turn.
                    operatingAnim.setInterpolator(new LinearInterpolator());
                    ll_dialog_production.startAnimation(operatingAnim);
                }).show();

    }


    public static void closeAnyLayer() {
        try{
            // The field is null until the first loading dialog is shown. The isShow check skips a
            // layer that was already dismissed.
            if (LoadAnyLayer != null){
                if (LoadAnyLayer.isShow()) {
                    LoadAnyLayer.dismiss();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * 显示失败对话框
     */
    public static void showFailDialog(Context context, String message,String message2) {
        // Outside touch and the back key cannot cancel this layer, so btn_share is its only way
        // out.
        AnyLayer.with(context)
                .contentView(R.layout.dialog_cut_fail)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(context.getResources().getColor(R.color.black_cc))
                .gravity(Gravity.CENTER)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createBottomInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createBottomOutAnim(target);
                    }
                })
                .bindData(anyLayer -> {
                    // A non-empty message replaces the tip on tv_cut_tips, and a non-empty message2
                    // the label of btn_share. A null argument throws here.
                    if (!message.equals("")) {
                        ((TextView)anyLayer.getView(R.id.tv_cut_tips)).setText(message);
                    }
                    if (!message2.equals("")) {
                        ((TextView)anyLayer.getView(R.id.btn_share)).setText(message2);
                    }
                }).onClick(R.id.btn_share, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer anyLayer, View v) {
                // The button only dismisses the layer, and no callback reaches the caller,
                // whatever label message2 gave it.
                anyLayer.dismiss();
            }
        }).show();

    }
    /**
     * Shows an unlock prompt whose tv_to_see button plays a rewarded video. rewardCallBack gets
     * onRewardSuccessShow after the reward and onCancel when tv_not_see is pressed, while iv_close
     * only dismisses. A type of 887 or 205 also shows the tips row with the stored user photo.
     */
    public static void setFreeUseDialog(BaseActivity baseActivity, String tips, RewardCallBack2 rewardCallBack, int type) {
        AnyLayer.with(baseActivity)
                .contentView(R.layout.dialog_free_use)
                .cancelableOnClickKeyBack(true)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(baseActivity.getResources().getColor(R.color.black_cc))
                .gravity(Gravity.CENTER)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createZoomAlphaInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createZoomAlphaOutAnim(target);
                    }
                })
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        LottieAnimationView animationView = anyLayer.getView(R.id.lav_test);
                        // The json's image assets are looked up under this assets folder.
                        animationView.setImageAssetsFolder("try_lock/");
                        animationView.setAnimation("try_lock/lock1.json");
                        // INFINITE keeps the lock animation looping for as long as the layer is
                        // shown.
                        animationView.setRepeatCount(LottieDrawable.INFINITE);
                        animationView.playAnimation();
                        LinearLayout selectTips = anyLayer.getView(R.id.cl_select_tips);
                        // The two listed type values show the tips row and the user photo. Any
                        // other value hides the row with INVISIBLE, which still keeps its space in
                        // the layout.
                        if (type == 887 || type == 205) {
                            selectTips.setVisibility(View.VISIBLE);
                            ImageView iv_user_photo = anyLayer.getView(R.id.iv_user_photo);
                            // The photo path is read from the zPath preference key.
                            Glide.with(baseActivity).load(PreferenceUtil.getString("zPath","")).into(iv_user_photo);
                        } else {
                            selectTips.setVisibility(View.INVISIBLE);
                        }
                    }
                }).onClick(R.id.tv_to_see, (anyLayer, v) -> {
            // Taps that BaseActivity.isFastClick reports as too quick return early, so repeated
            // taps do not start extra ad loads.
            if (BaseActivity.isFastClick()) return;
            AdUtil.showRewardVideoAd(baseActivity, "广告加载中...", false, new AdConfig.RewardVideoCallBack() {
                @Override
                public void adShow() {
                }

                @Override
                public void onSuccessGetReward() {
                    // The callback runs first and then the layer is dismissed. If the ad never
                    // grants the reward, the layer stays open.
                    if (rewardCallBack != null) {
                        rewardCallBack.onRewardSuccessShow();
                    }
                    if (anyLayer != null) {
                        if (anyLayer.isShow()) {
                            anyLayer.dismiss();
                        }
                    }
                }
            });
        }).onClick(R.id.tv_not_see, (anyLayer, v) -> {
            // Unlike iv_close, this button reports the refusal through onCancel. rewardCallBack
            // must be non-null whenever this button can be pressed.
            anyLayer.dismiss();
            rewardCallBack.onCancel();
        }).onClickToDismiss(R.id.iv_close).show();
    }

    /**
     * 去水印弹窗，带lottie动画，看完激励视频广告后回调
     */
    public static void setWatermarkDialog(BaseActivity baseActivity, RewardCallBack rewardCallBack) {
        // Follows the same reward flow as setFreeUseDialog, using the water Lottie animation and a
        // one-method callback. tv_not_see and iv_close only dismiss, so the caller hears nothing
        // when the user refuses.
        AnyLayer.with(baseActivity)
                .contentView(R.layout.dialog_watermark_removal)
                .cancelableOnClickKeyBack(true)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(baseActivity.getResources().getColor(R.color.color_000000_60))
                .gravity(Gravity.CENTER)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createZoomAlphaInAnim(target);
                    }
                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createZoomAlphaOutAnim(target);
                    }
                })
                .onLayerDismissListener(new LayerManager.OnLayerDismissListener() {
                    @Override
                    public void onDismissing(AnyLayer anyLayer) {

                    }
                    @Override
                    public void onDismissed(AnyLayer anyLayer) {
                        // Cancelling here stops the infinite loop started in bind, so the
                        // animation does not keep running after the layer closes.
                        LottieAnimationView animationView = anyLayer.getView(R.id.lav_test);
                        animationView.cancelAnimation();
                    }
                })
                .bindData(new LayerManager.IDataBinder() {
                    @Override
                    public void bind(AnyLayer anyLayer) {
                        LottieAnimationView animationView = anyLayer.getView(R.id.lav_test);
                        animationView.setImageAssetsFolder("try_water/");
                        animationView.setAnimation("try_water/water1.json");
                        animationView.setRepeatCount(LottieDrawable.INFINITE);
                        animationView.playAnimation();
                    }
                }).onClick(R.id.tv_to_see, (anyLayer, v) -> {
            if (BaseActivity.isFastClick()) return;
            AdUtil.showRewardVideoAd(baseActivity, "广告加载中...", false, new AdConfig.RewardVideoCallBack() {
                @Override
                public void adShow() {
                }

                @Override
                public void onSuccessGetReward() {
                    // The null check lets a granted reward still close the dialog when no callback
                    // was given.
                    if (rewardCallBack != null) {
                        rewardCallBack.onRewardSuccessShow();
                    }
                    if (anyLayer != null) {
                        if (anyLayer.isShow()) {
                            anyLayer.dismiss();
                        }
                    }
                }
            });
        }).onClickToDismiss(R.id.iv_close, R.id.tv_not_see).show();
    }

    /**
     * 显示通知指引dialog
     */
    public static void showNoticeDialog(Context context, DialogClickInterface dialogClickInterface) {
        // Shows the first-run agreement notice. tvKnow dismisses and calls onKnow. tvRefuse
        // dismisses and opens showNoticeDialog2, whose answer goes back to the same callback.
        AnyLayer.with(context)
                .contentView(R.layout.dialog_notice)
                .backgroundColorInt(ContextCompat.getColor(context, R.color.cl_90000))
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)

                .bindData(anyLayer -> {

                })
                .onClick(R.id.tvKnow, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        anyLayer.dismiss();
                        dialogClickInterface.onKnow();
                    }
                })
                .onClick(R.id.tvRefuse, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        anyLayer.dismiss();
                        // A new callback forwards both answers, so the caller's callback receives
                        // whatever the user chooses in the second dialog.
                        NotifyUtil.showNoticeDialog2(context, new DialogClickInterface() {
                            @Override
                            public void onKnow() {
                                dialogClickInterface.onKnow();
                            }

                            @Override
                            public void onRefused() {
                                dialogClickInterface.onRefused();
                            }
                        });
                    }
                })
                .bindData(anyLayer -> {
                    // addScaleTouch is called through a cast to BaseActivity, so any other context
                    // type fails here with ClassCastException.
                    TextView knowTv = anyLayer.getView(R.id.tvKnow);
                    TextView refuseTv = anyLayer.getView(R.id.tvRefuse);
                    ((BaseActivity) context).addScaleTouch(knowTv);
                    ((BaseActivity) context).addScaleTouch(refuseTv);

                    String appName = AppUtils.getAppName();
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                    // Plain text that comes before the links. The app name is read from
                    // AppUtils.getAppName each time the layer binds.
                    spannableStringBuilder.append("感谢您使用" + appName + "!\n" + "为了更好的保护您的个人信息安全，希望您仔细阅读");
                    // Position 1 makes the span open the user agreement and 2 the privacy policy
                    // (see SpannableClickable.onClick).
                    spannableStringBuilder.append(setClickableSpan(context, "《用户协议》", 1));
                    spannableStringBuilder.append("和");
                    spannableStringBuilder.append(setClickableSpan(context, "《隐私政策》", 2));
                    spannableStringBuilder.append("。如您同意隐私政策和用户服务协议，请点击\"同意并继续\"并开始使用我们的产品及服务。" + "若点击\"不同意\"，则相关服务不可用。");

                    TextView tvContent = anyLayer.getView(R.id.tvContent);
                    // When isApplyInitPermission is false, the three permission rows are hidden
                    // with GONE, so they take no space.
                    if (!App.getInstance().isApplyInitPermission) {
                        TextView tv_notice = anyLayer.getView(R.id.tv_notice);
                        TextView tv_storage = anyLayer.getView(R.id.tv_storage);
                        TextView tv_phone = anyLayer.getView(R.id.tv_phone);
                        tv_notice.setVisibility(View.GONE);
                        tv_storage.setVisibility(View.GONE);
                        tv_phone.setVisibility(View.GONE);
                    }
                    // Without LinkMovementMethod the TextView would not pass touches to the
                    // ClickableSpans, and the two links would not react.
                    tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                    // A transparent highlight hides the coloured background a pressed link would
                    // otherwise get.
                    tvContent.setHighlightColor(Color.TRANSPARENT);
                    tvContent.setText(spannableStringBuilder);
                })
                .show();
    }

    /**
     * Wraps the text in one SpannableClickable that covers all of it. Position 1 opens the user
     * agreement and any other value opens the privacy policy.
     */
    @NonNull
    public static SpannableString setClickableSpan(Context context, String text, int position) {
        SpannableString spannableString = new SpannableString(text);
        // The span colour comes from cl_00A938. The position is stored so the click handler can
        // choose which page to open.
        SpannableClickable spannableClickable = new SpannableClickable(context, ContextCompat.getColor(context, R.color.cl_00A938), position);
        // The span covers the whole string, for example all six characters of 《用户协议》.
        // EXCLUSIVE_EXCLUSIVE keeps text appended next to it from joining the span.
        spannableString.setSpan(spannableClickable, 0, spannableString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Shows the reminder that follows a refusal. tvKnow dismisses and calls onKnow. tvRefuse calls
     * onRefused but leaves the layer shown, so each further tap calls it again, and neither
     * outside touch nor the back key closes it.
     */
    public static void showNoticeDialog2(Context context, DialogClickInterface dialogClickInterface) {
        AnyLayer.with(context)
                .contentView(R.layout.dialog_notice_two)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .backgroundColorInt(ContextCompat.getColor(context, R.color.cl_90000))
                .onClick(R.id.tvKnow, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        anyLayer.dismiss();
                        dialogClickInterface.onKnow();
                    }
                })
                .onClick(R.id.tvRefuse, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        // There is no dismiss here, unlike the tvKnow handler.
                        dialogClickInterface.onRefused();
                    }
                })
                .bindData(anyLayer -> {
                    // Uses the same BaseActivity cast as showNoticeDialog, so the same context
                    // rule applies.
                    TextView knowTv = anyLayer.getView(R.id.tvKnow);
                    TextView refuseTv = anyLayer.getView(R.id.tvRefuse);
                    ((BaseActivity) context).addScaleTouch(knowTv);
                    ((BaseActivity) context).addScaleTouch(refuseTv);

                    // Shorter text around the same two clickable spans.
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                    spannableStringBuilder.append("需同意");
                    spannableStringBuilder.append(setClickableSpan(context, "《用户协议》", 1));
                    spannableStringBuilder.append("和");
                    spannableStringBuilder.append(setClickableSpan(context, "《隐私政策》", 2));
                    spannableStringBuilder.append("后我们才能继续为您提供服务");
                    TextView tvContent = anyLayer.getView(R.id.tvContent);
                    tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                    tvContent.setHighlightColor(Color.TRANSPARENT);
                    tvContent.setText(spannableStringBuilder);
                })
                .show();
    }

    /**
     * Click target for the agreement links. It draws bold, underlined text in textColor. On click
     * it opens the user agreement for position 1 or the privacy policy otherwise, but only when
     * the context is a SplashActivity.
     */
    public static class SpannableClickable extends ClickableSpan {
        /**
         * Time of the last accepted click in milliseconds. It starts at 0, so the first click
         * always passes.
         */
        public long currentTime;
        public Context context;
        public int textColor;
        public int position;

        public SpannableClickable(Context context, int textColor, int position) {
            this.context = context;
            this.textColor = textColor;
            this.position = position;
        }

        @Override
        public void onClick(@NonNull View v) {
            // This is a 500 ms debounce. After a click accepted at 1000 ms, a click at 1300 ms
            // (gap 300) is ignored and one at 1600 ms (gap 600) opens the page. Ignored clicks do
            // not move currentTime.
            if (System.currentTimeMillis() - currentTime < 500) {
                return;
            }
            currentTime = System.currentTimeMillis();
            // Only a SplashActivity context opens a page. From any other context an accepted click
            // only updates currentTime.
            if (context instanceof SplashActivity) {
                if (position == 1) {
                    BFYMethod.openUrl((SplashActivity) context, Enum.UrlType.UrlTypeUserAgreement);
                } else {
                    BFYMethod.openUrl((SplashActivity) context, Enum.UrlType.UrlTypePrivacy);
                }
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // super applies the default link colour and underline. The lines after it override the
            // colour, add bold and remove any shadow.
            super.updateDrawState(ds);
            ds.setTypeface(Typeface.DEFAULT_BOLD);
            ds.setColor(textColor);
            ds.setUnderlineText(true);
            ds.clearShadowLayer();
        }

    }

    // 权限
    public static boolean checkPermission(Context context, String[] permission) {
        // An empty array skips the loop and returns true. Otherwise the method returns false at
        // the first permission not granted.
        for (String s : permission) {
            if (ContextCompat.checkSelfPermission(context, s) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
    /**
     * Shared by all calls. It is set true before a dialog, then overwritten with the rationale
     * answer for permissions[0] after a denied request.
     */
    public static boolean flag = false;
    /**
     * Reports through the callback whether every permission is granted. If they are already
     * granted it reports true at once. If key sp is already true it reports false without a
     * dialog. Otherwise it shows an explanation, and either button sets sp to true, so the dialog
     * appears once per key until that key is removed.
     */
    public static void permissionRequest(Context context, String sp,int permissionRequestCode, String tips, String[] permissions, IHomePermissionCallback iHomePermissionCallback) {
        if (checkPermission(context, permissions)) {
            iHomePermissionCallback.onResult(true);
            return;
        }
        flag = true;
        if (PreferenceUtil.getBoolean(sp, false)){
            iHomePermissionCallback.onResult(false);
            return;
        }
        AnyLayer layer = AnyLayer.with(context);
        layer.contentView(R.layout.dialog_permission_tip);
        layer.cancelableOnTouchOutside(false);
        layer.cancelableOnClickKeyBack(false);
        layer.backgroundColorInt(ContextCompat.getColor(context, R.color.cl_90000));
        layer.onClick(R.id.tvAllow, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer l, View v) {
                // context must be an Activity here. The result comes back later through the
                // permissionsLinsten field set next, which needs a BFYBaseActivity.
                ActivityCompat.requestPermissions((Activity) context, permissions, permissionRequestCode);
                ((BFYBaseActivity) context).permissionsLinsten = (requestCode, requestedPermissions, grantResults) -> {
                    // The listener field is shared, so results for any other request code are
                    // ignored here.
                    if (requestCode == permissionRequestCode) {
                        // Success is checked again for all permissions instead of reading
                        // grantResults, so a partial grant reports false.
                        if(checkPermission(context,permissions)){
                            iHomePermissionCallback.onResult(true);
                        }else {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                                // A false rationale answer after a denial is treated as a
                                // permanent refusal, and only permissions[0] is asked. Below API
                                // 23 this step is skipped and flag keeps the true set earlier.
                                flag = ((Activity) context).shouldShowRequestPermissionRationale(permissions[0]);
                            }
                            // Every denial reports false; a denial without rationale (treated as
                            // "don't ask again") also stores the tips key.
                            iHomePermissionCallback.onResult(false);
                            if (!flag){
                                // For example, when permissions[0] is android.permission.CAMERA,
                                // this writes needPermissionTipsandroid.permission.CAMERA = true.
                                PreferenceUtil.put("needPermissionTips" + permissions[0], true);
                            }
                        }
                    }
                };
                // Stored right after the request is sent and before any result, so a later call
                // with the same sp never shows this dialog again.
                PreferenceUtil.put(sp,true);
                l.dismiss();
            }
        }).onClick(R.id.tvDeny, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer l, View v) {
                // Denying reports false, and the same sp key suppresses this dialog on later
                // calls.
                iHomePermissionCallback.onResult(false);
                PreferenceUtil.put(sp, true);
                l.dismiss();
            }
        }).bindData(anyLayer -> {
            TextView tvContent = anyLayer.getView(R.id.tvContent);
            // tips fills tvContent as the explanation text of the layer.
            tvContent.setText(tips);
        }).show();
    }

    /**
     * Receives true only when every requested permission is granted, and false in every other
     * outcome.
     */
    public interface IHomePermissionCallback {
        void onResult(boolean has);
    }
}
