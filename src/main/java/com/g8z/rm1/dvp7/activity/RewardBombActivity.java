/*
 * Plays a short reward effect on an overlay: the tips panel zooms in, white particles burst from
 * the icon, the panel is smashed, and the overlay is then hidden. initView starts the sequence and
 * schedules the cleanup. The steps are chained by Handler delays and an animator listener rather
 * than run in order, so their millisecond values set the timing. With the numbers used, the zoom
 * runs from 0 to 500, particles fire at 100, the smash starts near 1000 and the overlay hides at
 * 2100.
 */
package com.g8z.rm1.dvp7.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.fadai.particlesmasher.ParticleSmasher;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.plattysoft.leonids.ParticleSystem;

/*
 * 要約: リワード演出画面（ズーム、粒子効果、粉砕アニメ）
 */
public class RewardBombActivity extends BaseActivity{

    @BindView(R.id.cl_show_ad_over_tips)
    public ConstraintLayout cl_show_ad_over_tips;
    @BindView(R.id.ll_tips)
    public LinearLayout ll_tips;
    @BindView(R.id.iv_tips)
    public ImageView iv_tips;
    /**
     * ParticleSmasher
     */
    public ParticleSmasher smasher;


    @Override
    public int getLayout() {
        return R.layout.activity_reward_bomb;
    }

    @Override
    public void initView(Bundle state) {
        // Created before the dialog is shown, because both the delayed smash and the delayed
        // restore read this field.
        smasher = new ParticleSmasher(this);
        // 1.表示リワードアラートDialog
        this.showAdOverTipsDialog();
        // 2.1秒後：粉砕したViewを戻し、アラートDialogを非表示
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Restores ll_tips after the smash so the panel is not left hidden. The null
                // checks cover the case where the views were released before the 2100 ms delay
                // ran.
                if (smasher != null && ll_tips != null) {

                    smasher.reShowView(ll_tips);
                }
                if (cl_show_ad_over_tips != null) {
                    // INVISIBLE keeps the overlay's layout space while hiding it, and clearing the
                    // panel's animation drops any view animation still attached.
                    cl_show_ad_over_tips.setVisibility(View.INVISIBLE);
                    ll_tips.clearAnimation();
                }

            }
        }, 2100);

    }

    /**
     * 操作リワードアラートDialog
     */
    private void showAdOverTipsDialog() {

        // Without the overlay there is nothing to show, so neither the zoom, the particles nor the
        // smash is scheduled.
        if (this.cl_show_ad_over_tips == null){
            return;
        }
        // 1.表示リワードアラートDialog
        this.cl_show_ad_over_tips.setVisibility(View.VISIBLE);
        // 2.リワードアラートDialogアニメ：ズーム効果
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(ll_tips,"scaleX",0.3f,1f);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(ll_tips,"scaleY",0.3f,1f);
        animator1.setDuration(500);
        animator2.setDuration(500);
        AnimatorSet animatorSet = new AnimatorSet();
        // 3.animatorSet同期
        animatorSet.play(animator1).with(animator2);
        animatorSet.start();
        // 4.100ms後に粒子効果
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (cl_show_ad_over_tips == null){
                    return;
                }
                // Builds a system of at most 130 white-circle particles, each living 450 ms. It
                // emits 100 of them once from iv_tips, moving slowly with a slight pull at angle
                // 90 and fading over the last 200 ms.
                new ParticleSystem(RewardBombActivity.this, 130, R.drawable.circle_white_8, 450)
                        .setSpeedRange(0.2f, 0.35f)
                        .setScaleRange(0.8f, 1.3f)
                        .setAcceleration(0.0001f, 90)
                        .setRotationSpeedRange(90, 180)
                        .setFadeOut(200, new AccelerateInterpolator())
                        .oneShot(iv_tips, 100);
            }
        },100);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // アニメ完了後0.5秒で粉砕
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The smash runs only while the overlay is still visible. Firing 500 ms
                        // after the 500 ms zoom ends, it lands at about 1000 ms, before the 2100
                        // ms hide.
                        if (cl_show_ad_over_tips != null && cl_show_ad_over_tips.getVisibility() == View.VISIBLE&& smasher != null) {
                            smasher.with(ll_tips)
                                    .setStyle(1)
                                    .setHorizontalMultiple(1.3f)
                                    .setVerticalMultiple(6f)
                                    .start();
                        }
                    }
                }, 500);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }
}
