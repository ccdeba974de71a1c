/*
 * Binds SplashActivity's four @BindView fields to views found by id under the given root, and
 * unbind() sets them back to null. Each lookup throws if the id is absent or the view has another
 * type. unbind() may run once; a second call throws IllegalStateException.
 */
package com.g8z.rm1.dvp7.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.view.splash.SplashDirtyView;

public class SplashActivity_ViewBinding implements Unbinder {
  public SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.ll_splash = Utils.findRequiredViewAsType(source, R.id.ll_splash, "field 'll_splash'", ImageView.class);
    target.iv_splash_bg = Utils.findRequiredViewAsType(source, R.id.iv_splash_bg, "field 'iv_splash_bg'", ImageView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'container'", ViewGroup.class);
    target.splashDirtyView = Utils.findRequiredViewAsType(source, R.id.splashDirtyView, "field 'splashDirtyView'", SplashDirtyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // A null target marks that the bindings were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_splash = null;
    target.iv_splash_bg = null;
    target.container = null;
    target.splashDirtyView = null;
  }
}
