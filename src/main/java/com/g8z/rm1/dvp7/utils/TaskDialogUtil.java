/*
 * Runs a reward-ad task and then a follow-up dialog through one lazily created shared instance.
 * showStartTaskDialog records the calling activity in context. When the ad grants a reward,
 * taskOver stores a time string and two flags, and showTaskOverDialog opens a full-screen layer
 * kept in al so hideAnyLayer and destroy can dismiss it. The private helpers forward calls to one
 * of four activity types by testing context with instanceof, and do nothing for null or any other
 * type.
 */
package com.g8z.rm1.dvp7.utils;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.activity.AddDetailSuccessActivity;
import com.g8z.rm1.dvp7.activity.AlbumCollectActivity;
import com.g8z.rm1.dvp7.activity.HomeActivity;
import com.g8z.rm1.dvp7.activity.SettingActivity;
import com.g8z.rm1.dvp7.base.BaseActivity;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class TaskDialogUtil {

    /**
     * Created on the first getInstance call and cleared by destroy, so the next getInstance builds
     * a fresh object.
     */
    public static TaskDialogUtil instance;
    /**
     * Layer shown by showTaskOverDialog, assigned in its data binder; null until the first dialog
     * is built.
     */
    public AnyLayer al;
    /**
     * Set only by showStartTaskDialog; the methods that read it return early while it is null.
     */
    public Context context;

    private void closeAnyLayer() {

        if (context == null) {
            return;
        }
        if (context instanceof HomeActivity) {
            Log.e("asfas","4");
            ((HomeActivity) context).hideAnyLayer();
        }
        if (context instanceof SettingActivity) {
            ((SettingActivity) context).hideAnyLayer();
        }
        if (context instanceof AlbumCollectActivity) {
            ((AlbumCollectActivity) context).hideAnyLayer();
        }
        if (context instanceof AddDetailSuccessActivity) {
            ((AddDetailSuccessActivity) context).hideAnyLayer();
        }

    }

    public static TaskDialogUtil getInstance() {
        if (instance == null) {
            instance = new TaskDialogUtil();
            Log.e("zv13a", "11");
        }
        return instance;
    }

    private void showProDialog() {
        if (context == null) {
            return;
        }

        if (context instanceof HomeActivity) {
            ((HomeActivity) context).showProDialog(true);
        }
        if (context instanceof SettingActivity) {
            ((SettingActivity) context).showProDialog(true);
        }
        if (context instanceof AlbumCollectActivity) {
            ((AlbumCollectActivity) context).showProDialog(true);
        }
        if (context instanceof AddDetailSuccessActivity) {
            ((AddDetailSuccessActivity) context).showProDialog(true);
        }

    }

    public void destroy() {

        instance = null;

        if (al != null && al.isShow()) {
            al.dismiss();
        }

    }

    public void hideAnyLayer() {

        if (al != null && al.isShow()) {
            al.dismiss();
        }
        Log.e("asfas","3");
        closeAnyLayer();

    }

    public void showStartTaskDialog(BaseActivity mContext) {

        context = mContext;

        // Only a granted reward continues the flow; if onSuccessGetReward never fires, no
        // preferences change and no dialog appears.
        AdUtil.showRewardVideoAd(mContext, "广告后解锁...", false, new AdConfig.RewardVideoCallBack() {
            @Override
            public void onSuccessGetReward() {
                Log.e("asfas","1");
                taskOver();
                showTaskOverDialog();

            }

            @Override
            public void adShow() {

            }
        });


    }

    private void taskOver() {

        // Java's split drops trailing empty strings, so the appended dash adds no part. A value
        // with exactly three dash-separated parts fills year, month and day; anything else leaves
        // all three empty and stores just two dashes.
        String dateStr = CommonUtil.getFutureDate(-23) + "-";

        String[] split = dateStr.split("-");

        String year = "";
        String month = "";
        String day = "";

        if (split.length == 3) {

            year = split[0];
            month = split[1];
            day = split[2];
            // Strips one leading zero from a two-character part, so 07 becomes 7 while 10 and 7
            // stay unchanged.
            if (month.length() == 2 && month.substring(0, 1).equals("0")) {
                month = month.substring(1, 2);
            }
            if (day.length() == 2 && day.substring(0, 1).equals("0")) {
                day = day.substring(1, 2);
            }

        }

        PreferenceUtil.put("one_month_pro_time", year + "-" + month + "-" + day);

        PreferenceUtil.put("oneMonthPro", true);

        // Cleared again by showTaskOverDialog once a context exists, so it stays true only when
        // the follow-up dialog was not shown.
        PreferenceUtil.put("needShowTaskOverDialog", true);


    }

    public void showTaskOverDialog() {

        Log.e("asfas","2");

        if (context == null) {
            return;
        }

        PreferenceUtil.put("needShowTaskOverDialog", false);

        // Dismisses any earlier layer before the new layer's binder overwrites al, so the old one
        // is not left open and unreachable.
        hideAnyLayer();

        if (context instanceof AddDetailSuccessActivity) {
            ((AddDetailSuccessActivity) context).proPushUi();
        }

        AnyLayer builder = AnyLayer.with(context);
        builder.contentView(R.layout.dialog_task_start_4);
        // Neither an outside touch nor the back key closes the layer; only the close and get-pro
        // buttons dismiss it.
        builder.cancelableOnTouchOutside(false);
        builder.cancelableOnClickKeyBack(false);
        builder.backgroundColorInt(ContextCompat.getColor(context, R.color.blackcc));
        builder.bindData(new LayerManager.IDataBinder() {
            @Override
            public void bind(AnyLayer anyLayer) {
                TaskDialogUtil.this.al = anyLayer;
            }
        });
        builder.onClick(R.id.iv_data_error_close, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer layer, View clickView) {

                layer.dismiss();

            }
        });
        builder.onClick(R.id.btn_get_pro, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer layer, View clickView) {

                layer.dismiss();

            }
        });
        builder.onClick(R.id.cl_vip, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer layer, View clickView) {

                showProDialog();

            }
        });
        builder.show();

    }


}
