/*
 * Fills SplashAdActivity's four bound fields from views found by id and clears them in unbind().
 * The default root is the window's decor view, so the content view must be set first. Unlike the
 * SplashActivity binding, container is cast to FrameLayout, so splash_container must be a
 * FrameLayout or binding throws.
 */
package com.g8z.rm1.dvp7.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.view.splash.SplashDirtyView;

public class SplashAdActivity_ViewBinding implements Unbinder {
  public SplashAdActivity target;

  @UiThread
  public SplashAdActivity_ViewBinding(SplashAdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashAdActivity_ViewBinding(SplashAdActivity target, View source) {
    this.target = target;

    target.ll_splash = Utils.findRequiredViewAsType(source, R.id.ll_splash, "field 'll_splash'", ImageView.class);
    target.iv_splash_bg = Utils.findRequiredViewAsType(source, R.id.iv_splash_bg, "field 'iv_splash_bg'", ImageView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'container'", FrameLayout.class);
    target.splashDirtyView = Utils.findRequiredViewAsType(source, R.id.splashDirtyView, "field 'splashDirtyView'", SplashDirtyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashAdActivity target = this.target;
    // A null target means unbind() already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_splash = null;
    target.iv_splash_bg = null;
    target.container = null;
    target.splashDirtyView = null;
  }
}
