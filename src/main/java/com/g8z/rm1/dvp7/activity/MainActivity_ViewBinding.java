/*
 * Connects MainActivity to its layout. The constructor looks up the video view and the
 * start-record view under the given root, stores the video view in the activity, and sends
 * debounced clicks on the start-record view to the activity's onViewClicked. unbind reverses both
 * steps. The one-argument constructor uses the activity window's decor view as the root.
 */
package com.g8z.rm1.dvp7.activity;

import android.view.View;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  /**
   * Kept only here, since the activity has no field for this view, so that unbind can still detach
   * its click listener.
   */
  public View viewTvStartRecord;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.videoview, "field 'mVideoView'", VideoView.class);
    view = Utils.findRequiredView(source, R.id.tv_start_record, "method 'onViewClicked'");
    viewTvStartRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;

    viewTvStartRecord.setOnClickListener(null);
    viewTvStartRecord = null;
  }
}
