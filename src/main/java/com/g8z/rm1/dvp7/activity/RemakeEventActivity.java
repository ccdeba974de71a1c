/*
 * Shows the saved UserRecordInfo records in a swipeable list, newest first. initView picks a
 * background from the stored theme, loads the records ordered by timeNum ascending and reverses
 * them, then installs a swipe menu whose delete button removes records, reloads the list and
 * closes the screen when none remain. intentGo starts AddDetailSuccessActivity with one record's
 * details under request code 111, and onActivityResult reloads the records when that screen
 * returns. onResume recounts the records into the header text.
 */
package com.g8z.rm1.dvp7.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.adapter.RemakeEventAdapter;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.bean.UserRecordInfo;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.Collections;

import org.litepal.LitePal;

public class RemakeEventActivity extends BaseActivity {

  @BindView(R.id.rc_remake_event)
  public SwipeRecyclerView rc_remake_event;
  @BindView(R.id.tv_remake_event)
  public TextView tv_remake_event;
  @BindView(R.id.csl_add_detail_main)
  public ConstraintLayout csl_add_detail_main;
  public RemakeEventAdapter remakeEventAdapter;
  /**
   * Record count taken in onResume; the back handler compares it with the current count.
   */
  public int num;

  /**
   * Converts dp to pixels for the current display density; for example, 80 dp at density 2.0 gives
   * 160 px, and the cast drops any fraction.
   */
  public static int dpToPx(Resources resources, int dp) {
    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
  }
  //已记录的事件列表
  public ArrayList<UserRecordInfo> remakeItems = new ArrayList<>();
  /**
   * Returns a full-width size with a 6.4:1 aspect; for example, a width of 1080 px gives
   * round(168.75) = 169 px of height.
   */
  private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
    Point point = new Point();
    getWindowManager().getDefaultDisplay().getSize(point);
    return new FrameLayout.LayoutParams(point.x, Math.round(point.x / 6.4f));
  }



  @Override
  public void initView(Bundle savedInstanceState) {
    // An empty stored theme leaves the layout's own background; "red" and "blue" pick the themed
    // drawables, and any other value picks the default one.
    String theme = PreferenceUtil.getString("theme","");
    if (!"".equals(theme)){

      if (theme.equals("red")){
        csl_add_detail_main.setBackgroundResource(R.drawable.bg_amend_info_pinktheme);
      }else if (theme.equals("blue")){
        csl_add_detail_main.setBackgroundResource(R.drawable.bg_amend_info_bluetheme);
      }else {
        csl_add_detail_main.setBackgroundResource(R.drawable.bg_amend_info);
      }
    }
    // LitePal returns the oldest record first by timeNum; the reverse before the adapter is built
    // turns this into newest-first order.
    remakeItems = (ArrayList<UserRecordInfo>) LitePal.order("timeNum asc").find(UserRecordInfo.class);
    /**
     * 创建侧滑菜单
     */
    SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
      @Override
      public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
        // The third argument is the row's position; position 0 is the adapter's header and gets
        // no menu.
        if (viewType == 0) {
          return;
        }
        // Each row that gets a menu receives an 80 dp delete item, then a 20 dp blank item with a
        // transparent background that only adds spacing, so the delete item is menu position 0.
        SwipeMenuItem deleteItem = new SwipeMenuItem(RemakeEventActivity.this)
            .setText("删除")
            .setImage(R.mipmap.icon_remake_event_delete)
            .setBackground(R.drawable.bg_card_red)
            .setTextColor(getResources().getColor(R.color.white))
            .setTextSize(16)
            .setWidth(dpToPx(getResources(), 80))
            .setHeight(dpToPx(getResources(), 80));
        rightMenu.addMenuItem(deleteItem);
        SwipeMenuItem deleteEmpty = new SwipeMenuItem(RemakeEventActivity.this)
            .setBackground(R.color.colorNone)
            .setText("")
            .setWidth(dpToPx(getResources(), 20))
            .setHeight(dpToPx(getResources(), 80));
        rightMenu.addMenuItem(deleteEmpty);

      }
    };

    /**
     * 侧滑菜单点击监听
     */
    OnItemMenuClickListener mItemMenuClickListener = new OnItemMenuClickListener() {
      @Override
      public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
        // Only position 0, the delete item, acts; a tap on the blank spacer at position 1 does
        // nothing.
        if (menuBridge.getPosition() == 0) {
          menuBridge.closeMenu();
          CommonUtil.showToast(RemakeEventActivity.this, "删除成功");
          // adapterPosition - 1 skips the header row. Deletes every record sharing this
          // photoAddress, not just the tapped row, and relies on remakeItems still matching the
          // adapter order.
          LitePal.deleteAll(UserRecordInfo.class,"photoAddress = ?" ,remakeItems.get(adapterPosition - 1).getPhotoAddress());

          // Reloads from the database and reverses, keeping the same newest-first order used at
          // startup, before handing the list to the adapter.
          remakeItems = (ArrayList<UserRecordInfo>) LitePal.order("timeNum asc").find(UserRecordInfo.class);
          Collections.reverse(remakeItems);
          remakeEventAdapter.changeData(remakeItems);
          // With no records left, the screen closes instead of showing an empty list; otherwise
          // the header shows the new count.
          if (remakeItems.isEmpty()){
            finish();
          }else {
            runOnUiThread(new Runnable() {
              @Override
              public void run() {
                tv_remake_event.setText("已记录" + remakeItems.size() + "个事件");

              }
            });
          }


        }
      }
    };

    rc_remake_event.setSwipeMenuCreator(mSwipeMenuCreator);
    rc_remake_event.setOnItemMenuClickListener(mItemMenuClickListener);

    final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    rc_remake_event.setLayoutManager(layoutManager);
    Collections.reverse(remakeItems);
    remakeEventAdapter = new RemakeEventAdapter(this, remakeItems,this);
    rc_remake_event.setAdapter(remakeEventAdapter);

  }

  @Override
  public int getLayout() {
    return R.layout.activity_remake_event;
  }
  @OnClick({R.id.iv_remake_event_back})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_remake_event_back:
        if (num == LitePal.findAll(UserRecordInfo.class).size()){
          finish();
        }else {
          finish();
        }

        break;
      default:
    }
  }
  /**
   * Packs a record's fields into extras under fixed keys, which the receiving screen must read by
   * the same names, and starts it for a result with code 111, so that onActivityResult reloads on
   * return.
   */
  public  void intentGo(String title, String remake, String photoAddress,String remakeAddress,String time,int photoShareType) {
    Intent intent = new Intent(this, AddDetailSuccessActivity.class);
    Bundle bundle = new Bundle();
    bundle.putString("Title",title);
    bundle.putString("Remake",remake);
    bundle.putString("PhotoAddress",photoAddress);
    bundle.putString("RemakeAddress",remakeAddress);
    bundle.putString("Time",time);
    bundle.putInt("photoShareType",photoShareType);
    intent.putExtras(bundle);
    startActivityForResult(intent,111);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 111) {
      // Reversed like the other loads, so it keeps matching the newest first list that the
      // adapter reloads through uptadeData.
      remakeItems = (ArrayList<UserRecordInfo>) LitePal.order("timeNum asc").find(UserRecordInfo.class);
      Collections.reverse(remakeItems);
      // If no records remain, finish is requested; the adapter refresh below still runs before the
      // activity closes.
      if (remakeItems.size() == 0){
        finish();
      }
      remakeEventAdapter.uptadeData();
      remakeEventAdapter.notifyDataSetChanged();

      Log.e("返回值","111");

    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Recounted on every resume so the header stays current after returning from other screens;
    // for example, 3 stored records show 已记录3个事件.
    num = LitePal.findAll(UserRecordInfo.class).size();
    tv_remake_event.setText("已记录" + num + "个事件");

  }
}
