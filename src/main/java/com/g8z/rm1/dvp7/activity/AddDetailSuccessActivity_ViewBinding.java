/*
 * Looks up each view of the share-card layout by id and stores it in the matching public field of
 * the activity. For the seven tappable views it also keeps the View in a field of its own and
 * installs a debounced listener that forwards the tap to onViewClick. Every lookup is required, so
 * the layout must hold every id used here, with the expected widget type. unbind() undoes the
 * work: it nulls each field it set on the activity, then detaches the listeners, and it may run
 * only once per binding.
 */
package com.g8z.rm1.dvp7.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g8z.rm1.dvp7.R;

/**
 * Binds the share-card screen: the card views of all 12 templates, the template strip and the
 * seven views whose taps go to onViewClick.
 */
public class AddDetailSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); unbind() treats a null value as a second call
   * and throws.
   */
  public AddDetailSuccessActivity target;

  /**
   * Kept only so unbind() can detach the click listener later; the activity gets its own typed
   * reference to the same view in tv_detail_success_save_share.
   */
  public View tvDetailSuccessSaveShareView;

  /**
   * Like the field above, each of these View fields exists only for unbind(); all seven are set by
   * the constructor, so they are non-null while target is.
   */
  public View tvDetailSuccessBackHomeView;

  public View btDetailSuccessSavePhotoView;

  public View ivAddDetailSuccessBackView;

  public View tvDetailSuccessDeleteView;

  /**
   * clGuideView and clShowAdOverTipsView hold whole ConstraintLayouts, so taps anywhere on those
   * areas reach onViewClick, not only taps on buttons.
   */
  public View clGuideView;

  public View clShowAdOverTipsView;

  /**
   * Searches the window's decor view, so the whole window tree is the source. Call it only after
   * the content view is set, or the first required lookup throws.
   */
  @UiThread
  public AddDetailSuccessActivity_ViewBinding(AddDetailSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source may be any root view that contains every id below. If a lookup or cast throws
   * partway through, the activity fields assigned before it stay set and the later ones stay null.
   * No binding object is returned then, so unbind() cannot clear them.
   */
  @UiThread
  public AddDetailSuccessActivity_ViewBinding(final AddDetailSuccessActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a typed activity field and a listener, because the
    // listener is set on the plain View before or after the cast without difference.
    View view;
    // findRequiredView throws IllegalStateException, quoting this description, when the id is
    // missing from the source. A layout without this view therefore fails when the screen binds,
    // not on the first tap.
    view = Utils.findRequiredView(source, R.id.tv_detail_success_save_share, "field 'tv_detail_success_save_share' and method 'onViewClick'");
    // castView checks the class and throws IllegalStateException if the view is not a TextView.
    // The activity field and tvDetailSuccessSaveShareView end up holding the same object.
    target.tv_detail_success_save_share = Utils.castView(view, R.id.tv_detail_success_save_share, "field 'tv_detail_success_save_share'", TextView.class);
    tvDetailSuccessSaveShareView = view;
    // The anonymous listener captures the final target, so this view keeps the activity reachable
    // until unbind() removes the listener. DebouncingOnClickListener ignores a tap that arrives
    // before its posted reset runs, so a quick double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same method with the tapped view, so onViewClick must tell
        // them apart from the view it receives.
        target.onViewClick(p0);
      }
    });
    // Display-only views use findRequiredViewAsType, which finds and casts in one call. No View is
    // kept for them, because there is no listener to remove.
    target.tv_add_success = Utils.findRequiredViewAsType(source, R.id.tv_add_success, "field 'tv_add_success'", TextView.class);
    target.tv_detail_success_title = Utils.findRequiredViewAsType(source, R.id.tv_detail_success_title, "field 'tv_detail_success_title'", TextView.class);
    // Here the field name and the id differ: the field is tv_detail_success_remake_content, but
    // the id looked up is tv_detail_success_remake. The id is what the layout must contain. The
    // next line has the same split for the address view.
    target.tv_detail_success_remake_content = Utils.findRequiredViewAsType(source, R.id.tv_detail_success_remake, "field 'tv_detail_success_remake_content'", TextView.class);
    target.tv_detail_success_remake_address = Utils.findRequiredViewAsType(source, R.id.tv_detail_success_address, "field 'tv_detail_success_remake_address'", TextView.class);
    target.tv_detail_success_remake_time = Utils.findRequiredViewAsType(source, R.id.tv_detail_success_remake_time, "field 'tv_detail_success_remake_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_detail_success_back_home, "field 'tv_detail_success_back_home' and method 'onViewClick'");
    target.tv_detail_success_back_home = Utils.castView(view, R.id.tv_detail_success_back_home, "field 'tv_detail_success_back_home'", TextView.class);
    tvDetailSuccessBackHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // This is the only tappable view typed as Button. If the layout changes this widget to another
    // class, the cast fails at bind time.
    view = Utils.findRequiredView(source, R.id.bt_detail_success_save_photo, "field 'bt_detail_success_save_photo' and method 'onViewClick'");
    target.bt_detail_success_save_photo = Utils.castView(view, R.id.bt_detail_success_save_photo, "field 'bt_detail_success_save_photo'", Button.class);
    btDetailSuccessSavePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Only the RecyclerView reference is bound here; no layout manager or adapter is set in this
    // class.
    target.rc_bottom_mb = Utils.findRequiredViewAsType(source, R.id.rc_bottom_mb, "field 'rc_bottom_mb'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_detail_success_back, "field 'iv_add_detail_success_back' and method 'onViewClick'");
    target.iv_add_detail_success_back = Utils.castView(view, R.id.iv_add_detail_success_back, "field 'iv_add_detail_success_back'", ImageView.class);
    ivAddDetailSuccessBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail_success_delete, "field 'tv_detail_success_delete' and method 'onViewClick'");
    target.tv_detail_success_delete = Utils.castView(view, R.id.tv_detail_success_delete, "field 'tv_detail_success_delete'", TextView.class);
    tvDetailSuccessDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // These ConstraintLayouts include cl_share_view and cl_share_view_pro_1 to _11. Each is bound
    // by its own id, so all twelve must exist in the layout at the same time, whichever one is
    // shown.
    target.cl_add_detail_save_or_share = Utils.findRequiredViewAsType(source, R.id.cl_add_detail_save_or_share, "field 'cl_add_detail_save_or_share'", ConstraintLayout.class);
    target.cl_add_detail_success_bottom = Utils.findRequiredViewAsType(source, R.id.cl_add_detail_success_bottom, "field 'cl_add_detail_success_bottom'", ConstraintLayout.class);
    target.cl_middle = Utils.findRequiredViewAsType(source, R.id.cl_middle, "field 'cl_middle'", ConstraintLayout.class);
    target.cl_detail_success_sign_pro = Utils.findRequiredViewAsType(source, R.id.cl_detail_success_sign_pro, "field 'cl_detail_success_sign_pro'", ConstraintLayout.class);
    target.cl_detail_success_sign = Utils.findRequiredViewAsType(source, R.id.cl_detail_success_sign, "field 'cl_detail_success_sign'", ConstraintLayout.class);
    target.cl_share_view = Utils.findRequiredViewAsType(source, R.id.cl_share_view, "field 'cl_share_view'", ConstraintLayout.class);
    // The numbered suffixes run from 1 to 11 with no gap. Adding a twelfth numbered layout means
    // adding a line here, a matching null in unbind(), and the field on the activity.
    target.cl_share_view_pro_1 = Utils.findRequiredViewAsType(source, R.id.cl_share_view_pro_1, "field 'cl_share_view_pro_1'", ConstraintLayout.class);
    target.cl_share_view_pro_2 = Utils.findRequiredViewAsType(source, R.id.cl_share_view_pro_2, "field 'cl_share_view_pro_2'", ConstraintLayout.class);
    target.cl_share_view_pro_3 = Utils.findRequiredViewAsType(source, R.id.cl_share_view_pro_3, "field 'cl_share_view_pro_3'", ConstraintLayout.class);
    target.cl_share_view_pro_4 = Utils.findRequiredViewAsType(source, R.id.cl_share_view_pro_4, "field 'cl_share_view_pro_4'", ConstraintLayout.class);
    target.cl_share_view_pro_5 = Utils.findRequiredViewAsType(source, R.id.cl_share_view_pro_5, "field 'cl_share_view_pro_5'", ConstraintLayout.class);
    target.cl_share_view_pro_6 = Utils.findRequiredViewAsType(source, R.id.cl_share_view_pro_6, "field 'cl_share_view_pro_6'", ConstraintLayout.class);
    target.cl_share_view_pro_7 = Utils.findRequiredViewAsType(source, R.id.cl_share_view_pro_7, "field 'cl_share_view_pro_7'", ConstraintLayout.class);
    target.cl_share_view_pro_8 = Utils.findRequiredViewAsType(source, R.id.cl_share_view_pro_8, "field 'cl_share_view_pro_8'", ConstraintLayout.class);
    target.cl_share_view_pro_9 = Utils.findRequiredViewAsType(source, R.id.cl_share_view_pro_9, "field 'cl_share_view_pro_9'", ConstraintLayout.class);
    target.cl_share_view_pro_10 = Utils.findRequiredViewAsType(source, R.id.cl_share_view_pro_10, "field 'cl_share_view_pro_10'", ConstraintLayout.class);
    target.cl_share_view_pro_11 = Utils.findRequiredViewAsType(source, R.id.cl_share_view_pro_11, "field 'cl_share_view_pro_11'", ConstraintLayout.class);
    // A whole layout that is bound both as a typed field and as a click target, the same way as
    // the buttons above.
    view = Utils.findRequiredView(source, R.id.cl_guide, "field 'cl_guide' and method 'onViewClick'");
    target.cl_guide = Utils.castView(view, R.id.cl_guide, "field 'cl_guide'", ConstraintLayout.class);
    clGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.iv_guide_animal = Utils.findRequiredViewAsType(source, R.id.iv_guide_animal, "field 'iv_guide_animal'", ImageView.class);
    // The picture views use the same numbering: one unsuffixed view plus _1 to _11, each looked up
    // separately.
    target.iv_detail_success_picture = Utils.findRequiredViewAsType(source, R.id.iv_detail_success_picture, "field 'iv_detail_success_picture'", ImageView.class);
    target.iv_detail_success_picture_1 = Utils.findRequiredViewAsType(source, R.id.iv_detail_success_picture_1, "field 'iv_detail_success_picture_1'", ImageView.class);
    target.iv_detail_success_picture_2 = Utils.findRequiredViewAsType(source, R.id.iv_detail_success_picture_2, "field 'iv_detail_success_picture_2'", ImageView.class);
    target.iv_detail_success_picture_3 = Utils.findRequiredViewAsType(source, R.id.iv_detail_success_picture_3, "field 'iv_detail_success_picture_3'", ImageView.class);
    target.iv_detail_success_picture_4 = Utils.findRequiredViewAsType(source, R.id.iv_detail_success_picture_4, "field 'iv_detail_success_picture_4'", ImageView.class);
    target.iv_detail_success_picture_5 = Utils.findRequiredViewAsType(source, R.id.iv_detail_success_picture_5, "field 'iv_detail_success_picture_5'", ImageView.class);
    target.iv_detail_success_picture_6 = Utils.findRequiredViewAsType(source, R.id.iv_detail_success_picture_6, "field 'iv_detail_success_picture_6'", ImageView.class);
    target.iv_detail_success_picture_7 = Utils.findRequiredViewAsType(source, R.id.iv_detail_success_picture_7, "field 'iv_detail_success_picture_7'", ImageView.class);
    target.iv_detail_success_picture_8 = Utils.findRequiredViewAsType(source, R.id.iv_detail_success_picture_8, "field 'iv_detail_success_picture_8'", ImageView.class);
    target.iv_detail_success_picture_9 = Utils.findRequiredViewAsType(source, R.id.iv_detail_success_picture_9, "field 'iv_detail_success_picture_9'", ImageView.class);
    target.iv_detail_success_picture_10 = Utils.findRequiredViewAsType(source, R.id.iv_detail_success_picture_10, "field 'iv_detail_success_picture_10'", ImageView.class);
    target.iv_detail_success_picture_11 = Utils.findRequiredViewAsType(source, R.id.iv_detail_success_picture_11, "field 'iv_detail_success_picture_11'", ImageView.class);
    // The text views differ per numbered template. Templates 1 and 4 have a title, a second title
    // (_N_N) and one time view. Templates 2 and 3 also have a second time view. Templates 5 to 11
    // have only a title and a time view. Code that fills a template must touch only the views
    // bound for it.
    target.tv_detail_success_title_1 = Utils.findRequiredViewAsType(source, R.id.tv_detail_success_title_1, "field 'tv_detail_success_title_1'", TextView.class);
    target.tv_detail_success_title_1_1 = Utils.findRequiredViewAsType(source, R.id.tv_detail_success_title_1_1, "field 'tv_detail_success_title_1_1'", TextView.class);
    target.tv_detail_success_remake_time_1 = Utils.findRequiredViewAsType(source, R.id.tv_detail_success_remake_time_1, "field 'tv_detail_success_remake_time_1'", TextView.class);
    target.tv_detail_success_title_2 = Utils.findRequiredViewAsType(source, R.id.tv_detail_success_title_2, "field 'tv_detail_success_title_2'", TextView.class);
    target.tv_detail_success_title_2_2 = Utils.findRequiredViewAsType(source, R.id.tv_detail_success_title_2_2, "field 'tv_detail_success_title_2_2'", TextView.class);
    target.tv_detail_success_remake_time_2 = Utils.findRequiredViewAsType(source, R.id.tv_detail_success_remake_time_2, "field 'tv_detail_success_remake_time_2'", TextView.class);
    target.tv_detail_success_remake_time_2_2 = Utils.findRequiredViewAsType(source, R.id.tv_detail_success_remake_time_2_2, "field 'tv_detail_success_remake_time_2_2'", TextView.class);
    target.tv_detail_success_title_3 = Utils.findRequiredViewAsType(source, R.id.tv_detail_success_title_3, "field 'tv_detail_success_title_3'", TextView.class);
    target.tv_detail_success_title_3_3 = Utils.findRequiredViewAsType(source, R.id.tv_detail_success_title_3_3, "field 'tv_detail_success_title_3_3'", TextView.class);
    target.tv_detail_success_remake_time_3 = Utils.findRequiredViewAsType(source, R.id.tv_detail_success_remake_time_3, "field 'tv_detail_success_remake_time_3'", TextView.class);
    target.tv_detail_success_remake_time_3_3 = Utils.findRequiredViewAsType(source, R.id.tv_detail_success_remake_time_3_3, "field 'tv_detail_success_remake_time_3_3'", TextView.class);
    target.tv_detail_success_title_4 = Utils.findRequiredViewAsType(source, R.id.tv_detail_success_title_4, "field 'tv_detail_success_title_4'", TextView.class);
    target.tv_detail_success_title_4_4 = Utils.findRequiredViewAsType(source, R.id.tv_detail_success_title_4_4, "field 'tv_detail_success_title_4_4'", TextView.class);
    target.tv_detail_success_remake_time_4 = Utils.findRequiredViewAsType(source, R.id.tv_detail_success_remake_time_4, "field 'tv_detail_success_remake_time_4'", TextView.class);
    target.tv_detail_success_title_5 = Utils.findRequiredViewAsType(source, R.id.tv_detail_success_title_5, "field 'tv_detail_success_title_5'", TextView.class);
    target.tv_detail_success_remake_time_5 = Utils.findRequiredViewAsType(source, R.id.tv_detail_success_remake_time_5, "field 'tv_detail_success_remake_time_5'", TextView.class);
    target.tv_detail_success_title_6 = Utils.findRequiredViewAsType(source, R.id.tv_detail_success_title_6, "field 'tv_detail_success_title_6'", TextView.class);
    target.tv_detail_success_remake_time_6 = Utils.findRequiredViewAsType(source, R.id.tv_detail_success_remake_time_6, "field 'tv_detail_success_remake_time_6'", TextView.class);
    target.tv_detail_success_title_7 = Utils.findRequiredViewAsType(source, R.id.tv_detail_success_title_7, "field 'tv_detail_success_title_7'", TextView.class);
    target.tv_detail_success_remake_time_7 = Utils.findRequiredViewAsType(source, R.id.tv_detail_success_remake_time_7, "field 'tv_detail_success_remake_time_7'", TextView.class);
    target.tv_detail_success_title_8 = Utils.findRequiredViewAsType(source, R.id.tv_detail_success_title_8, "field 'tv_detail_success_title_8'", TextView.class);
    target.tv_detail_success_remake_time_8 = Utils.findRequiredViewAsType(source, R.id.tv_detail_success_remake_time_8, "field 'tv_detail_success_remake_time_8'", TextView.class);
    target.tv_detail_success_title_9 = Utils.findRequiredViewAsType(source, R.id.tv_detail_success_title_9, "field 'tv_detail_success_title_9'", TextView.class);
    target.tv_detail_success_remake_time_9 = Utils.findRequiredViewAsType(source, R.id.tv_detail_success_remake_time_9, "field 'tv_detail_success_remake_time_9'", TextView.class);
    target.tv_detail_success_title_10 = Utils.findRequiredViewAsType(source, R.id.tv_detail_success_title_10, "field 'tv_detail_success_title_10'", TextView.class);
    target.tv_detail_success_remake_time_10 = Utils.findRequiredViewAsType(source, R.id.tv_detail_success_remake_time_10, "field 'tv_detail_success_remake_time_10'", TextView.class);
    target.tv_detail_success_title_11 = Utils.findRequiredViewAsType(source, R.id.tv_detail_success_title_11, "field 'tv_detail_success_title_11'", TextView.class);
    target.tv_detail_success_remake_time_11 = Utils.findRequiredViewAsType(source, R.id.tv_detail_success_remake_time_11, "field 'tv_detail_success_remake_time_11'", TextView.class);
    // Bound as a plain field with no listener, like the other display-only layouts.
    target.csl_add_detail_main = Utils.findRequiredViewAsType(source, R.id.csl_add_detail_main, "field 'csl_add_detail_main'", ConstraintLayout.class);
    // This is the last tappable view. Its View goes into clShowAdOverTipsView so that unbind() can
    // reach the listener.
    view = Utils.findRequiredView(source, R.id.cl_show_ad_over_tips, "field 'cl_show_ad_over_tips' and method 'onViewClick'");
    target.cl_show_ad_over_tips = Utils.castView(view, R.id.cl_show_ad_over_tips, "field 'cl_show_ad_over_tips'", ConstraintLayout.class);
    clShowAdOverTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The final lookups. A failure here would leave every earlier activity field already set.
    target.ll_tips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'll_tips'", LinearLayout.class);
    target.iv_tips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'iv_tips'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before this.target is cleared, so the activity's fields can still be
    // nulled through it.
    AddDetailSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before touching any field makes a repeated call fail at the check above,
    // instead of running the clean-up twice.
    this.target = null;

    // Nulls every activity field the constructor assigned, one line each, so the activity holds no
    // views after unbind(). A field added to the constructor needs its matching line here too.
    target.tv_detail_success_save_share = null;
    target.tv_add_success = null;
    target.tv_detail_success_title = null;
    target.tv_detail_success_remake_content = null;
    target.tv_detail_success_remake_address = null;
    target.tv_detail_success_remake_time = null;
    target.tv_detail_success_back_home = null;
    target.bt_detail_success_save_photo = null;
    target.rc_bottom_mb = null;
    target.iv_add_detail_success_back = null;
    target.tv_detail_success_delete = null;
    target.cl_add_detail_save_or_share = null;
    target.cl_add_detail_success_bottom = null;
    target.cl_middle = null;
    target.cl_detail_success_sign_pro = null;
    target.cl_detail_success_sign = null;
    target.cl_share_view = null;
    target.cl_share_view_pro_1 = null;
    target.cl_share_view_pro_2 = null;
    target.cl_share_view_pro_3 = null;
    target.cl_share_view_pro_4 = null;
    target.cl_share_view_pro_5 = null;
    target.cl_share_view_pro_6 = null;
    target.cl_share_view_pro_7 = null;
    target.cl_share_view_pro_8 = null;
    target.cl_share_view_pro_9 = null;
    target.cl_share_view_pro_10 = null;
    target.cl_share_view_pro_11 = null;
    target.cl_guide = null;
    target.iv_guide_animal = null;
    target.iv_detail_success_picture = null;
    target.iv_detail_success_picture_1 = null;
    target.iv_detail_success_picture_2 = null;
    target.iv_detail_success_picture_3 = null;
    target.iv_detail_success_picture_4 = null;
    target.iv_detail_success_picture_5 = null;
    target.iv_detail_success_picture_6 = null;
    target.iv_detail_success_picture_7 = null;
    target.iv_detail_success_picture_8 = null;
    target.iv_detail_success_picture_9 = null;
    target.iv_detail_success_picture_10 = null;
    target.iv_detail_success_picture_11 = null;
    target.tv_detail_success_title_1 = null;
    target.tv_detail_success_title_1_1 = null;
    target.tv_detail_success_remake_time_1 = null;
    target.tv_detail_success_title_2 = null;
    target.tv_detail_success_title_2_2 = null;
    target.tv_detail_success_remake_time_2 = null;
    target.tv_detail_success_remake_time_2_2 = null;
    target.tv_detail_success_title_3 = null;
    target.tv_detail_success_title_3_3 = null;
    target.tv_detail_success_remake_time_3 = null;
    target.tv_detail_success_remake_time_3_3 = null;
    target.tv_detail_success_title_4 = null;
    target.tv_detail_success_title_4_4 = null;
    target.tv_detail_success_remake_time_4 = null;
    target.tv_detail_success_title_5 = null;
    target.tv_detail_success_remake_time_5 = null;
    target.tv_detail_success_title_6 = null;
    target.tv_detail_success_remake_time_6 = null;
    target.tv_detail_success_title_7 = null;
    target.tv_detail_success_remake_time_7 = null;
    target.tv_detail_success_title_8 = null;
    target.tv_detail_success_remake_time_8 = null;
    target.tv_detail_success_title_9 = null;
    target.tv_detail_success_remake_time_9 = null;
    target.tv_detail_success_title_10 = null;
    target.tv_detail_success_remake_time_10 = null;
    target.tv_detail_success_title_11 = null;
    target.tv_detail_success_remake_time_11 = null;
    target.csl_add_detail_main = null;
    target.cl_show_ad_over_tips = null;
    target.ll_tips = null;
    target.iv_tips = null;

    // Removing each listener drops the view's path back to the activity through the listener's
    // captured target. The stored View is then cleared as well. The same pair of steps repeats for
    // all seven tappable views.
    tvDetailSuccessSaveShareView.setOnClickListener(null);
    tvDetailSuccessSaveShareView = null;
    tvDetailSuccessBackHomeView.setOnClickListener(null);
    tvDetailSuccessBackHomeView = null;
    btDetailSuccessSavePhotoView.setOnClickListener(null);
    btDetailSuccessSavePhotoView = null;
    ivAddDetailSuccessBackView.setOnClickListener(null);
    ivAddDetailSuccessBackView = null;
    tvDetailSuccessDeleteView.setOnClickListener(null);
    tvDetailSuccessDeleteView = null;
    clGuideView.setOnClickListener(null);
    clGuideView = null;
    clShowAdOverTipsView.setOnClickListener(null);
    clShowAdOverTipsView = null;
  }
}
