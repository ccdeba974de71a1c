/*
 * Looks up the album player views by id, stores them in the activity's fields, and attaches
 * debounced listeners that all forward to onViewClicked. Each view that has a listener is also
 * kept here, so unbind() can remove the listener. The share button and the play layer are bound
 * for their click alone, with no field of their own on the activity. unbind() nulls the ten
 * activity fields, removes all eight listeners, and throws on a second call.
 */
package com.g8z.rm1.dvp7.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;

/**
 * Binds the album player screen and routes the back, cover, play, save and share taps to
 * onViewClicked.
 */
public class AlbumCollectActivity_ViewBinding implements Unbinder {
  /**
   * Null only after unbind(); the check at the start of unbind() relies on that.
   */
  public AlbumCollectActivity target;

  /**
   * Each of these View fields exists so unbind() can detach its listener. All eight are set by the
   * constructor before it returns.
   */
  public View ivAlbumBackView;

  public View ivAlbumFirstPhotoView;

  public View ivAlbumPlayView;

  public View clSaveProView;

  public View clSaveAdView;

  public View btAlbumCollectSavePhotoView;

  /**
   * This is the only reference to the share button, because the activity has no field for it.
   */
  public View btAlbumCollectShareView;

  /**
   * Holds the same view as target.cl_album_complete, kept separately because that view also has a
   * listener to remove.
   */
  public View playLayerView;

  /**
   * Searches the decor view, so the content view must be set before this runs, or the required
   * lookups throw.
   */
  @UiThread
  public AlbumCollectActivity_ViewBinding(AlbumCollectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source must contain every id below. If one is missing or has the wrong class, binding
   * stops with IllegalStateException, and the fields assigned before it stay set.
   */
  @UiThread
  public AlbumCollectActivity_ViewBinding(final AlbumCollectActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_album_back, "field 'iv_album_back' and method 'onViewClicked'");
    target.iv_album_back = Utils.castView(view, R.id.iv_album_back, "field 'iv_album_back'", ImageView.class);
    ivAlbumBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_album_first_photo, "field 'iv_album_first_photo' and method 'onViewClicked'");
    target.iv_album_first_photo = Utils.castView(view, R.id.iv_album_first_photo, "field 'iv_album_first_photo'", ImageView.class);
    ivAlbumFirstPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.csl_album_main = Utils.findRequiredViewAsType(source, R.id.csl_album_main, "field 'csl_album_main'", ConstraintLayout.class);
    target.cl_album_complete = Utils.findRequiredViewAsType(source, R.id.cl_album_complete, "field 'cl_album_complete'", ConstraintLayout.class);
    target.vv_album_complete = Utils.findRequiredViewAsType(source, R.id.vv_album_complete, "field 'vv_album_complete'", VideoView.class);
    view = Utils.findRequiredView(source, R.id.iv_album_play, "field 'iv_album_play' and method 'onViewClicked'");
    target.iv_album_play = Utils.castView(view, R.id.iv_album_play, "field 'iv_album_play'", ImageView.class);
    ivAlbumPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // cl_save_pro and cl_save_ad are cast to RelativeLayout, so the layout must use that class or
    // a subclass of it for those ids, or the cast throws.
    view = Utils.findRequiredView(source, R.id.cl_save_pro, "field 'cl_save_pro' and method 'onViewClicked'");
    target.cl_save_pro = Utils.castView(view, R.id.cl_save_pro, "field 'cl_save_pro'", RelativeLayout.class);
    clSaveProView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_save_ad, "field 'cl_save_ad' and method 'onViewClicked'");
    target.cl_save_ad = Utils.castView(view, R.id.cl_save_ad, "field 'cl_save_ad'", RelativeLayout.class);
    clSaveAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_save must be a ConstraintLayout in the layout, or this cast throws at bind time.
    target.ll_save = Utils.findRequiredViewAsType(source, R.id.ll_save, "field 'll_save'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_album_collect_save_photo, "field 'bt_album_collect_save_photo' and method 'onViewClicked'");
    target.bt_album_collect_save_photo = Utils.castView(view, R.id.bt_album_collect_save_photo, "field 'bt_album_collect_save_photo'", Button.class);
    btAlbumCollectSavePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the click is bound here. Because the View is stored only in btAlbumCollectShareView,
    // unbind() clears the listener through that field.
    view = Utils.findRequiredView(source, R.id.bt_album_collect_share, "method 'onViewClicked'");
    btAlbumCollectShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // cl_album_complete is the full-screen layer shown while the album plays; its taps reach
    // onViewClicked, which has no case for them.
    view = Utils.findRequiredView(source, R.id.cl_album_complete, "method 'onViewClicked'");
    // This second lookup of cl_album_complete returns the view already stored in the activity
    // field above; this time it is only used to attach the listener.
    playLayerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumCollectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before any other step makes a repeated call fail at the check above.
    this.target = null;

    target.iv_album_back = null;
    target.iv_album_first_photo = null;
    target.csl_album_main = null;
    // Clears only the activity's reference to the play layer. The listener on the same view is
    // removed separately, through playLayerView below.
    target.cl_album_complete = null;
    target.vv_album_complete = null;
    target.iv_album_play = null;
    target.cl_save_pro = null;
    target.cl_save_ad = null;
    target.ll_save = null;
    target.bt_album_collect_save_photo = null;

    // Detaching each listener drops that view's hold on the activity through the listener's
    // captured target. Clearing the field afterwards releases the View itself.
    ivAlbumBackView.setOnClickListener(null);
    ivAlbumBackView = null;
    ivAlbumFirstPhotoView.setOnClickListener(null);
    ivAlbumFirstPhotoView = null;
    ivAlbumPlayView.setOnClickListener(null);
    ivAlbumPlayView = null;
    clSaveProView.setOnClickListener(null);
    clSaveProView = null;
    clSaveAdView.setOnClickListener(null);
    clSaveAdView = null;
    btAlbumCollectSavePhotoView.setOnClickListener(null);
    btAlbumCollectSavePhotoView = null;
    btAlbumCollectShareView.setOnClickListener(null);
    btAlbumCollectShareView = null;
    playLayerView.setOnClickListener(null);
    playLayerView = null;
  }
}
