/*
 * Shows the user's saved records as a swipe-deletable, newest-first list and builds a memory-album
 * video from them on demand. click() checks storage permission, then either opens an existing
 * album or shows a loading layer. In the second case it copies any missing music, opening and
 * closing clips from raw resources through the read, read2, read3 and readInputStream chain, and
 * then calls getBitmapArray. That method fills one of four activity-owned cards per record on
 * worker threads and captures them into bitmaps and queue; after the last record,
 * makeVideoForJcodec hands the frames on and starts a poller that waits for test4.mp4. startVideo
 * then merges the clips and adds music, and every step continues only while waitLayer is shown.
 */
package com.g8z.rm1.dvp7.fragment;

import VideoHandle.EpEditor;
import VideoHandle.EpVideo;
import VideoHandle.OnEditorListener;

import android.Manifest;
import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.activity.AlbumCollectActivity;
import com.g8z.rm1.dvp7.activity.HomeActivity;
import com.g8z.rm1.dvp7.activity.RemakeEventActivity;
import com.g8z.rm1.dvp7.adapter.RemakeEventAdapter;
import com.g8z.rm1.dvp7.base.BaseFragment;
import com.g8z.rm1.dvp7.bean.UserRecordInfo;
import com.g8z.rm1.dvp7.phototovedio.BitmapProvider;
import com.g8z.rm1.dvp7.phototovedio.LoadingDialog;
import com.g8z.rm1.dvp7.phototovedio.MergyHandler;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.NotifyUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

import org.litepal.LitePal;

import app.download.task.FileDownloadTask;

public class RemakeFragment extends BaseFragment {
    /**
     * The four card layouts and the image and text views below are looked up from the host
     * activity's view tree in finishCreateView, not bound from this fragment's layout. Card n
     * serves every record whose index modulo 4 is n.
     */
    public ConstraintLayout cl_album_collect_view;
    public ConstraintLayout cl_album_collect_view1;
    public ConstraintLayout cl_album_collect_view2;
    public ConstraintLayout cl_album_collect_view3;
    public ImageView iv_album_collect;
    public ImageView iv_album_collect1;
    public ImageView iv_album_collect2;
    public ImageView iv_album_collect3;
    public TextView tv_album_remake;
    public TextView tv_album_remake1;
    public TextView tv_album_remake2;
    public TextView tv_album_remake3;
    public TextView tv_album_time;
    public TextView tv_album_time1;
    /**
     * Cards 1 and 2 carry a second time view and a second title view, which setAlbumView fills
     * with the same values as the first ones; card 3 has only the extra title.
     */
    public TextView tv_album_time1_1;
    public TextView tv_album_time2;
    public TextView tv_album_time2_2;
    public TextView tv_album_time3;
    public TextView tv_album_title;
    public TextView tv_album_title1;
    public TextView tv_album_title1_1;
    public TextView tv_album_title2;
    public TextView tv_album_title2_2;
    public TextView tv_album_title3;
    public TextView tv_album_title3_3;
    @BindView(R.id.cl_has_remake)
    public ConstraintLayout cl_has_remake;
    @BindView(R.id.cl_no_remake)
    public ConstraintLayout cl_no_remake;
    @BindView(R.id.cl_remake_bg)
    public ConstraintLayout cl_remake_bg;
    public boolean advideoComplete;
    public String aacPath;
    /**
     * Together with isPro, this gates the music step: a successful clip merge continues only when
     * one of the two is true, and this flag is reset to false afterwards.
     */
    public boolean adCompleteClose;
    /**
     * Timestamp of the last accepted tap, shared by the 800 ms delete debounce and the 1000 ms
     * click debounce, so a click within 1000 ms of an accepted delete is also ignored.
     */
    public long currentTime;
    /**
     * Set true by click before a build, which lets a successful clip merge continue into the music
     * step.
     */
    public boolean isPro;
    public LoadingDialog mLoadingDialog;
    /**
     * Set true when the clip merge succeeds, and cleared again only when the music step goes
     * ahead.
     */
    public boolean loadingNext;
    /**
     * The loading layer, captured in showLoadingDialog's bind callback; it stays null until that
     * layer binds its content.
     */
    public AnyLayer waitLayer;
    public String[] permission;
    @BindView(R.id.rc_remake_event)
    public SwipeRecyclerView rc_remake_event;
    public RemakeEventAdapter remakeEventAdapter;
    /**
     * Becomes true as soon as startVideo is entered, which makes the poller stop rescheduling
     * itself; makeVideoForJcodec resets it to false before it starts the poller.
     */
    public boolean start;
    /**
     * Outcome of the music step, stored as musicSuccess; caninto uses it to choose between
     * test1.mp4 and test8.mp4.
     */
    public boolean success;
    /**
     * Reloaded from LitePal in ascending timeNum order, and reversed to newest-first where the
     * delete handler needs it.
     */
    public ArrayList<UserRecordInfo> remakeItems = new ArrayList<>();
    /**
     * Cover captures of card 0, added only while record 0 is processed; index 0 is later saved by
     * saveBitmapFile.
     */
    public List<Bitmap> bitmaps = new ArrayList<>();
    /**
     * Encoded frames in record order, pitureTime per record. Together with bitmaps they are
     * wrapped in a BitmapProvider for the video step.
     */
    public Queue<byte[]> queue = new LinkedList<>();
    /**
     * With 2, five records put ten frames into queue, and record 0 adds two cover entries to
     * bitmaps.
     */
    public int pitureTime = 2; //每张图片重复添加的次数
    /**
     * Overwritten with the full record count in every round of getBitmapArray.
     */
    public int pitureNumber = 0; //获取当前图片的数目;
    /*生成视频轮训器*/
    public Handler handler = new Handler();
    /**
     * Polls every 2 s for the encoded album clip and starts the merge once it appears. Example:
     * the first tick finds no file and reschedules. A later tick finds the file while start is
     * false and calls startVideo, which sets start. That tick still reschedules, and the
     * removeCallbacks below cancels the new post, so the loop ends.
     */
    public Runnable runnable = new Runnable() {
        public void run() {
            try {
                // requireContext throws when the fragment is detached; returning here without
                // reposting stops the polling.
                requireContext();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

            File mFile = new File(requireContext().getExternalCacheDir() + "/test4.mp4");
            boolean exists = mFile.exists();
            Log.e("bug", exists + "");
            if (exists == true && !start) {
                startVideo();
            }
            // The repost comes before the start check so that removeCallbacks can cancel it in the
            // same tick.
            handler.postDelayed(this, 2000);
            if (handler != null && start) {
                handler.removeCallbacks(runnable);
            }

        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_remake_event;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void finishCreateView(Bundle savedInstanceState) {
        // Clears the flag that onResume uses to trigger a refresh, since pushUI runs at the end of
        // this method anyway.
        PreferenceUtil.put("pushRemake", false);
        mLoadingDialog = new LoadingDialog();
        // Only adapter positions above 0 get a menu: a red 80 dp delete item and a blank 20 dp
        // spacer. The row at position 0 therefore cannot be swiped to delete.
        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int adapterPosition) {
//                delete
                if (adapterPosition > 0) {
                    SwipeMenuItem deleteItem = new SwipeMenuItem(requireContext());
                    deleteItem.setText("删除")
                            .setImage(R.mipmap.icon_remake_event_delete)
                            .setBackground(R.drawable.bg_card_red)
                            .setTextColor(getResources().getColor(R.color.white))
                            .setTextSize(16)
                            .setWidth(RemakeEventActivity.dpToPx(getResources(), 80))
                            .setHeight(RemakeEventActivity.dpToPx(getResources(), 80));

                    swipeRightMenu.addMenuItem(deleteItem);
                    swipeRightMenu.addMenuItem(new SwipeMenuItem(requireContext()).setBackground(R.color.colorNone).setText("").setWidth(RemakeEventActivity.dpToPx(getResources(), 20)).setHeight(RemakeEventActivity.dpToPx(getResources(), 80)));
                }


            }
        };

        // Menu index 0 is the delete item; tapping the spacer at index 1 does nothing.
        OnItemMenuClickListener mItemMenuClickListener = new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
//                根据点击到哪个功能位置判断
//                右侧
                if (menuBridge.getPosition() == 0) {
//                    delete
                    if (System.currentTimeMillis() - currentTime < 800) {
                        return;
                    }
                    currentTime = System.currentTimeMillis();
                    //关闭菜单
                    menuBridge.closeMenu();
                    CommonUtil.showToast(requireContext(), "删除成功");
                    // Marks the saved album stale, so the next click rebuilds it instead of
                    // opening the old video.
                    PreferenceUtil.put("newBuildVideo", true);
//                    正向调任
                    remakeItems = (ArrayList<UserRecordInfo>) LitePal.order("timeNum asc").find(UserRecordInfo.class);
//                    调整为倒序
                    Collections.reverse(remakeItems);
                    // Adapter position p maps to index p-1 of the newest-first list. Example:
                    // records with timeNum 1, 2, 3 reverse to 3, 2, 1, and swiping row 2 deletes
                    // the record with timeNum 2. Every stored row that shares that photo address
                    // is removed.
                    LitePal.deleteAll(UserRecordInfo.class, "photoAddress = ?", remakeItems.get(adapterPosition - 1).getPhotoAddress());
                    // Read from the list loaded before the delete, so it holds the old newest
                    // record for the comparison below.
                    String photoAddress = remakeItems.get(0).getPhotoAddress();
                    remakeItems = (ArrayList<UserRecordInfo>) LitePal.order("timeNum asc").find(UserRecordInfo.class);
//                    调整为倒序
                    Collections.reverse(remakeItems);
                    remakeEventAdapter.changeData(remakeItems);
                    // An empty result switches to the no-record layout through pushUI.
                    if (remakeItems.isEmpty()) {//没有记录了 刷新为无记录界面
                        pushUI();
                    } else {
                        Log.e("sf14s", "zc1");
//                        第一条记录变化时 顶部背景换成新的第一条数据
                        if (!remakeItems.get(0).getPhotoAddress().equals(photoAddress)) {
                            remakeEventAdapter.pushPhotobg(remakeItems.get(0).getPhotoAddress());
                        }
                    }
                }

            }
        };

//        设置菜单
        rc_remake_event.setSwipeMenuCreator(swipeMenuCreator);
//        item条目的点击事件
        rc_remake_event.setOnItemMenuClickListener(mItemMenuClickListener);
//        设置布局为线性竖向
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rc_remake_event.setLayoutManager(layoutManager);
        // The initial list is reversed so the adapter starts newest-first, matching the order the
        // delete handler rebuilds.
        Collections.reverse(remakeItems);
        remakeEventAdapter = new RemakeEventAdapter(requireContext(), remakeItems, requireActivity());
        rc_remake_event.setAdapter(remakeEventAdapter);
        // These views live in the host activity's layout and are the cards that getBitmapArray
        // fills and captures, so the host must contain them or the lookups return null.
        cl_album_collect_view = requireActivity().findViewById(R.id.cl_album_collect_view);
        iv_album_collect = requireActivity().findViewById(R.id.iv_album_collect);
        tv_album_time = requireActivity().findViewById(R.id.tv_album_time);
        tv_album_remake = requireActivity().findViewById(R.id.tv_album_remake);
        tv_album_title = requireActivity().findViewById(R.id.tv_album_title);
        cl_album_collect_view1 = requireActivity().findViewById(R.id.cl_album_collect_view1);
        iv_album_collect1 = requireActivity().findViewById(R.id.iv_album_collect1);
        tv_album_time1 = requireActivity().findViewById(R.id.tv_album_time1);
        tv_album_remake1 = requireActivity().findViewById(R.id.tv_album_remake1);
        tv_album_title1 = requireActivity().findViewById(R.id.tv_album_title1);
        cl_album_collect_view2 = requireActivity().findViewById(R.id.cl_album_collect_view2);
        iv_album_collect2 = requireActivity().findViewById(R.id.iv_album_collect2);
        tv_album_time2 = requireActivity().findViewById(R.id.tv_album_time2);
        tv_album_remake2 = requireActivity().findViewById(R.id.tv_album_remake2);
        tv_album_title2 = requireActivity().findViewById(R.id.tv_album_title2);
        cl_album_collect_view3 = requireActivity().findViewById(R.id.cl_album_collect_view3);
        iv_album_collect3 = requireActivity().findViewById(R.id.iv_album_collect3);
        tv_album_time3 = requireActivity().findViewById(R.id.tv_album_time3);
        tv_album_remake3 = requireActivity().findViewById(R.id.tv_album_remake3);
        tv_album_title3 = requireActivity().findViewById(R.id.tv_album_title3);
        tv_album_title1_1 = requireActivity().findViewById(R.id.tv_album_title1_1);
        tv_album_time1_1 = requireActivity().findViewById(R.id.tv_album_time1_1);
        tv_album_time2_2 = requireActivity().findViewById(R.id.tv_album_time2_2);
        tv_album_title2_2 = requireActivity().findViewById(R.id.tv_album_title2_2);
        tv_album_title3_3 = requireActivity().findViewById(R.id.tv_album_title3_3);

        rc_remake_event.setNestedScrollingEnabled(false);
        srcollTop();
        pushUI();
    }

    /*添加bitMap专用*/
    private void addBitmaps(int number) {
//        第一张是封面图
        if (number == 0) {
            // Runs on the handler's thread inside the capture task. For record 0, a bitmap of card
            // 0 is also kept as the cover once per call, so the pitureTime loop adds it twice.
            bitmaps.add(CommonUtil.viewConversionBitmap(cl_album_collect_view));
        }
        // The card is chosen by number modulo 4, which matches the card setAlbumView filled for
        // the same record. For example, record 6 gives 2 and captures cl_album_collect_view2.
        switch (number % 4) {
            case 0:
                queue.add(CommonUtil.viewConversionBitmap2(cl_album_collect_view));
                break;
            case 1:
                queue.add(CommonUtil.viewConversionBitmap2(cl_album_collect_view1));
                break;
            case 2:
                queue.add(CommonUtil.viewConversionBitmap2(cl_album_collect_view2));
                break;
            case 3:
                queue.add(CommonUtil.viewConversionBitmap2(cl_album_collect_view3));
                break;
            default:
                break;
        }
    }

    /*判断能否进入到回忆相册 */
    private boolean caninto() {
        // The stored music outcome picks the file: a successful music step leaves test1.mp4 and a
        // failed one leaves test8.mp4. The album counts as present only if that file still exists
        // in the app path.
        String name = PreferenceUtil.getBoolean("musicSuccess", false) ? "test1.mp4" : "test8.mp4";
        File albumVideo = new File(CommonUtil.getAppPath(requireContext()), name);
        return albumVideo.exists();
    }

    /*合成相册的请求*/
    private void getBitmapArray(final int number) {
        // number is the index of the record handled in this round, counted in ascending timeNum
        // order. Each round reloads the whole list and hands the next index to a fresh thread
        // until the last record.
        final List<UserRecordInfo> list = LitePal.order("timeNum asc").find(UserRecordInfo.class);
        // The first round clears the cover list and the frames left by an earlier, closed build.
        if (number == 0) {
//                开始运行 清空当前图片数组
            bitmaps.clear();
            queue.clear();
        }
        pitureNumber = list.size();
        Thread thread = new Thread(new Runnable() {
            public void run() {
                try {
                    // Stops the round quietly if the fragment has been detached.
                    requireContext();
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                // Only posts the card fill to the UI thread; the sleep below follows it.
                setAlbumView(list, number);
                try {
                    // Gives the filled card time to be laid out before the capture below.
                    Thread.sleep(400);//等待配置界面的数据
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // The capture is queued on the UI thread behind the posted fill, however long the
                // fill takes, and this thread waits for it.
                FutureTask<Void> capture = new FutureTask<>(new Runnable() {
                    public void run() {
                        for (int i = 0; i < pitureTime; i++) {
                            addBitmaps(number);
                        }
                    }
                }, null);
                handler.post(capture);
                try {
                    // Blocks this worker until the capture task has run, so queue holds this
                    // record's frames before the next round starts.
                    capture.get();
                } catch (InterruptedException | ExecutionException e) {
                    throw new RuntimeException(e);
                }
                // More records remain. For example, with 3 records rounds 0 and 1 continue, and
                // round 2 takes the else branch.
                if (list.size() > number + 1) {//小于总数 循环
                    // A closed or never-bound dialog cancels the build here: the cards are hidden
                    // and no further round starts.
                    if (waitLayer == null || !waitLayer.isShow()) {
                        try {
                            requireContext();
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        ((HomeActivity) requireContext()).runOnUiThread(new Runnable() {
                            public void run() {
                                if (cl_album_collect_view != null) {
                                    cl_album_collect_view.setVisibility(View.INVISIBLE);
                                    cl_album_collect_view1.setVisibility(View.INVISIBLE);
                                    cl_album_collect_view2.setVisibility(View.INVISIBLE);
                                    cl_album_collect_view3.setVisibility(View.INVISIBLE);
                                }
                            }
                        });
                        return;
                    }
                    // The recursive call starts a new thread for the next index, and this thread
                    // ends after logging.
                    getBitmapArray(number + 1);
                    Log.e("Bitmps.size()= ", bitmaps.size() + "");
                } else {
                    try {
                        requireContext();
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    ((HomeActivity) requireContext()).runOnUiThread(new Runnable() {
                        public void run() {
                            if (cl_album_collect_view != null) {
                                cl_album_collect_view.setVisibility(View.INVISIBLE);
                                cl_album_collect_view1.setVisibility(View.INVISIBLE);
                                cl_album_collect_view2.setVisibility(View.INVISIBLE);
                                cl_album_collect_view3.setVisibility(View.INVISIBLE);
                            }
                            // Checked again on the UI thread, because the dialog may have closed
                            // while the cards were being hidden.
                            if (waitLayer == null || !waitLayer.isShow()) {
                                return;
                            }
                            makeVideoForJcodec(requireContext());
                        }
                    });
                }
            }
        });
        thread.start();
    }

    /*制作相册专用  输出路径 外部缓存目录/test4.mp4*/
    private void makeVideoForJcodec(Context mContext) {
        // Returns at once if the dialog was closed, which is how cancelling stops the build at
        // this step.
        if (waitLayer == null || !waitLayer.isShow()) {
            return;
        }
        //        创建视频文件
        File file = new File(requireContext().getExternalCacheDir() + "/test4.mp4");
        // Removes any clip left from an earlier build, so the poller cannot find an old file and
        // merge it.
        CommonUtil.deleteDir(file);
        Log.e("test4a", "" + file.exists() + "   " + mContext.getFileStreamPath("test4.mp4").getPath());

        // path points into the app's internal files directory, and outPath into the external
        // cache, which is where the poller looks.
        String path = mContext.getFileStreamPath("test4.mp4").getPath();
        String outPath = mContext.getExternalCacheDir() + "/test4.mp4";
        MergyHandler mergyHandler = new MergyHandler(mLoadingDialog, path, outPath);
        if (bitmaps == null) {
            if (waitLayer != null && waitLayer.isShow()) {
                waitLayer.dismiss();
                CommonUtil.showToast(requireContext(), "生成失败请重试");
            }
            return;
        }
        /*传入图片生成视频*/
        FileDownloadTask.startDownload(new BitmapProvider(bitmaps, queue), 1, mergyHandler, path);
        // The poller starts only while the dialog is shown, and start is cleared first so that its
        // first tick that finds the file can call startVideo.
        if (waitLayer != null && waitLayer.isShow()) {
            start = false;
            this.handler.post(runnable);
        }
    }

    /* 制作音频和进行处理(后台线程) */
    private void startVideo() {
        // start is set before the dialog check, so the poller stops even when this call returns
        // early.
        start = true;
        if (waitLayer == null || !waitLayer.isShow()) {
            return;
        }
        /*  目录app/test8.mp4   */
        String outPathTest8 = CommonUtil.getAppPath(requireContext()) + "/test8.mp4";
        File file = new File(outPathTest8);
        // Removes an earlier merge result, so the merge writes a new file.
        if (file.exists()) {//避免反复加载删除老版本
            file.delete();
        }
// 视频合成 头+相册+尾部
        List<EpVideo> videos = new ArrayList<>();
        // The clips are merged in this order: opening clip, album clip, closing clip. The first
        // and last come from the read chain.
        videos.add(new EpVideo(Environment.getExternalStorageDirectory() + "/BabyMP4/start.mp4"));
        videos.add(new EpVideo(requireContext().getExternalCacheDir() + "/test4.mp4"));
        videos.add(new EpVideo(Environment.getExternalStorageDirectory() + "/BabyMP42/end.mp4"));

        // merge output option setting.
        EpEditor.OutputOption outputOption = new EpEditor.OutputOption(outPathTest8);
        // The output is 720x1280 at 30 frames per second; bitRate is passed to EpEditor as given.
        outputOption.setWidth(720); // the output video width.
        outputOption.setHeight(1280); // the output video height.
        outputOption.frameRate = 30; // the output video frame rate.
        outputOption.bitRate = 10; // the output video bit rate.

        /* 合成 */
        EpEditor.merge(videos, outputOption, new OnEditorListener() {
            @Override
            public void onSuccess() {
                // The music step runs only if isPro or adCompleteClose is set. Otherwise
                // loadingNext stays true and the build stops here, with test8.mp4 on disk.
                loadingNext = true;
                if ((!isPro) && (!adCompleteClose)) {
                    return;
                }
                // Both flags are reset, so a later merge passes the gate again only if one is set
                // anew.
                adCompleteClose = false;
                loadingNext = false;
                if (waitLayer == null || !waitLayer.isShow()) {
                    return;
                }
//                    加入背景音乐
                File fileAlbum = new File(CommonUtil.getAppPath(requireContext()) + "/test1.mp4");
                // Removes the previous album so the music merge writes a new one.
                if (fileAlbum.exists()) {//避免反复加载删除老版本
                    fileAlbum.delete();
                }
                String outPath = CommonUtil.getAppPath(requireContext()) + "/test1.mp4";
                aacPath = Environment.getExternalStorageDirectory() + "/MusicAac2/test1.mp3";
                // Lays MusicAac2/test1.mp3 over test8.mp4 and writes test1.mp4; both volume
                // factors are 1.
                EpEditor.music(outPathTest8, aacPath, outPath, 1f, 1f, new OnEditorListener() {
                    @Override
                    public void onSuccess() {
                        if (waitLayer == null || !waitLayer.isShow()) {
                            return;
                        }
                        // success marks test1.mp4 as the finished album, which is the file caninto
                        // will look for. test8.mp4 is then deleted as an intermediate file.
                        success = true;
                        File file = new File(CommonUtil.getAppPath(requireContext()), "test8.mp4");
                        if (file.exists()) {//避免反复加载删除老版本
                            file.delete();
                        }
                        requireActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                CommonUtil.showToast(requireContext(), "视频生成成功");
                                // The dialog closes 1.5 s after the toast, and only if it is still
                                // shown.
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        if (waitLayer == null || !waitLayer.isShow()) {
                                            return;
                                        }
                                        waitLayer.dismiss();
                                    }
                                }, 1500);
                            }
                        });
                        if (!PreferenceUtil.getBoolean("isAlbumSet", false)) {
//                             第一次生成相册 跳转
                            PreferenceUtil.put("isAlbumSet", true);
                        }
                        Intent intent = new Intent(requireContext(), AlbumCollectActivity.class);
                        // Clears the stale flag, so the next click opens this album instead of
                        // rebuilding it.
                        PreferenceUtil.put("newBuildVideo", false);
                        PreferenceUtil.put("musicSuccess", success);
//                                        存储回合的首张图
                        if (bitmaps.size() > 0) {
                            // Saves the cover image. saveBitmapFile recycles the bitmap, so
                            // bitmaps.get(0) cannot be drawn after this.
                            saveBitmapFile(bitmaps.get(0));
                        }
                        Log.e(success + "", "12");
                        Bundle bundle = new Bundle();
                        PreferenceUtil.put("firstinto", true);
                        bundle.putBoolean("firstinto", true);
                        intent.putExtras(bundle);
                        // firstinto true marks the album as freshly built; the result comes back
                        // under request code 169.
                        startActivityForResult(intent, 169);
                    }

                    @Override
                    public void onFailure() {
                        // On music failure test8.mp4 is kept, and musicSuccess false makes caninto
                        // look for that file.
                        success = false;
                        requireActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                CommonUtil.showToast(requireContext(), "视频生成成功");
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        if (waitLayer == null || !waitLayer.isShow()) {
                                            return;
                                        }
                                        waitLayer.dismiss();
                                    }
                                }, 1500);
                            }
                        });
                        if (!PreferenceUtil.getBoolean("isAlbumSet", false)) {
//                             第一次生成相册 跳转
                            PreferenceUtil.put("isAlbumSet", true);
                        }
                        Intent intent = new Intent(requireContext(), AlbumCollectActivity.class);
                        PreferenceUtil.put("newBuildVideo", false);
                        PreferenceUtil.put("musicSuccess", success);

//                                        存储回合的首张图
                        if (bitmaps.size() > 0) {
                            saveBitmapFile(bitmaps.get(0));
                        }
                        Log.e(success + "", "12");
                        // Unlike the success path, no firstinto extra is attached to this intent.
                        startActivityForResult(intent, 169);
                    }

                    @Override
                    public void onProgress(float progress) {
                    }
                });
            }

            @Override
            public void onFailure() {
                // A failed clip merge closes the dialog with a retry toast, and nothing further
                // runs.
                Log.e("视频合成失败", "");
                requireActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        if (waitLayer != null && waitLayer.isShow()) {
                            waitLayer.dismiss();
                            CommonUtil.showToast(requireContext(), "生成失败请重试");
                        }
                    }
                });
            }

            @Override
            public void onProgress(float progress) {
                Log.e("视频合成进度=", progress + "");
            }
        });
    }

    /**
     * click  优化体验
     */
    public void click() {
        // Taps within 1000 ms of the last accepted one are ignored.
        if (System.currentTimeMillis() - currentTime < 1000) {
            return;
        }
        currentTime = System.currentTimeMillis();

//        如果没权限 那就申请
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Without write permission, the request goes through NotifyUtil. A grant re-enters
            // click, which then gets past this check.
            permission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
            NotifyUtil.permissionRequest(requireContext(), "savePhotoAlbumQuest2", 1133, CommonUtil.getTips(7), permission, new NotifyUtil.IHomePermissionCallback() {
                public void onResult(boolean granted) {
                    if (granted) {
                        click();
                    } else {
                        CommonUtil.showToast(requireContext(), "请到设置-应用-权限管理中开启存储权限");
                    }
                }
            });
            return;
        }
        /*
         * 跳入回忆相册 1 如果当前无新的相册生成 并且当前相册能存在 那么跳转到之前生成好的相册
         * 初次生成导出相册 判断
         */

        //判断当前相册能否存在
        if (caninto() && !PreferenceUtil.getBoolean("newBuildVideo", false)) {
//                            跳转不生成
            Intent intent = new Intent(requireContext(), AlbumCollectActivity.class);
            // An album file exists and no record has changed since it was built, so the saved
            // video opens directly with firstinto false.
            Bundle bundle = new Bundle();
//                               不是第一次进相册 设置为false
            PreferenceUtil.put("firstinto", false);
            bundle.putBoolean("firstinto", false);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            // Lets the later clip merge continue into the music step.
            isPro = true;
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // If either storage permission is missing, only the system request is made, and
                // the user must tap again after granting it.
                ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
            } else {
//                在打开时直接显示加载 dialog
                showLoadingDialog();
                // The 1 s delay lets the loading dialog show and bind waitLayer before the build
                // checks it.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
//                            检查音乐和片头片尾文件
                        File fileMusctaac = new File(Environment.getExternalStorageDirectory() + "/MusicAac2/test1.mp3");
                        File fileStart = new File(Environment.getExternalStorageDirectory() + "/BabyMP4/start.mp4");
                        File fileEnd = new File(Environment.getExternalStorageDirectory() + "/BabyMP42/end.mp4");
//                          都存在 直接开始
                        if (fileMusctaac.exists() && fileStart.exists() && fileEnd.exists()) {
                            getBitmapArray(0);
                        } else {
                            // The entry point of the copy chain depends on which assets already
                            // exist. Music plus opening clip start at read3, music alone at read2,
                            // and otherwise read copies everything. Each link skips a file that is
                            // already present.
                            if (fileMusctaac.exists() && fileStart.exists()) {
                                read3(null);
                            } else {
                                if (fileMusctaac.exists()) {
                                    read2(null);
                                } else {
                                    read(null);
                                }
                            }
                            Log.e("bitmaps ", "读写中");
                        }
                    }
                }, 1000);


            }
            // The swipe hint is hidden once a build has been requested.
            if (remakeEventAdapter != null) {
                remakeEventAdapter.hideTips();
            }
            Log.e("qrw1", "55");
        }
    }

    /*隐藏滑动提示*/
    public void hideTips() {
        if (remakeEventAdapter != null) {
            remakeEventAdapter.hideTips();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the poller and closes the dialog. A closed dialog makes any remaining worker round
        // and merge callback return at its waitLayer check.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        if (waitLayer != null && waitLayer.isShow()) {
            waitLayer.dismiss();
        }
    }


    /**
     * 同步拍摄 界面状态
     */
    @Override
    public void onResume() {
        super.onResume();
//        判断是不是进行了拍摄 1 更换背景 2 更换 资源 3 更换数量
        if (PreferenceUtil.getBoolean("pushRemake", false)) {
            // A set pushRemake flag triggers one refresh, and the flag is then cleared.
            pushUI();
            PreferenceUtil.put("pushRemake", false);
        }
        if (rc_remake_event.getVisibility() == View.VISIBLE) {
            String name = PreferenceUtil.getString("name", "");
            // An empty stored name falls back to a default child name in the list title.
            if (name.equals("")) {
                name = "小宝宝";
            }
            remakeEventAdapter.setName("| " + name + "的回忆相册");
        }


    }

    /*更改头部和背景图个性化主题*/
    public void pushBg() {
        cl_remake_bg.setVisibility(View.VISIBLE);
        // An empty theme leaves the background as it is. red and blue pick their drawables, and
        // any other value picks the default one.
        String theme = PreferenceUtil.getString("theme", "");
        if ("".equals(theme)) {

        } else {
            if (theme.equals("red")) {
                cl_remake_bg.setBackgroundResource(R.drawable.bg_amend_info_pinktheme);
            } else if (theme.equals("blue")) {
                cl_remake_bg.setBackgroundResource(R.drawable.bg_amend_info_bluetheme);
            } else {
                cl_remake_bg.setBackgroundResource(R.drawable.bg_amend_info);
            }
        }

    }


    /**
     * 修改首页的位置的数据
     */
    public void pushPhotobg(String address) {
        if (remakeEventAdapter == null) {
            return;
        }
        remakeEventAdapter.pushPhotobg(address);
    }

    /**
     * 同步修改内容数据
     */
    public void pushUI() {
        // Does nothing until finishCreateView has created the adapter.
        if (remakeEventAdapter == null) {
            return;
        }
        // Loaded in ascending timeNum order, so the last item is the newest and supplies the
        // header photo.
        remakeItems = (ArrayList<UserRecordInfo>) LitePal.order("timeNum asc").find(UserRecordInfo.class);
        if (remakeItems.size() == 0) {//如果无记录
            cl_no_remake.setVisibility(View.VISIBLE);
            cl_has_remake.setVisibility(View.INVISIBLE);
        } else {//如果有记录
//            顶部的背景
            pushBg();
            remakeEventAdapter.pushPhotobg(remakeItems.get(remakeItems.size() - 1).getPhotoAddress());
            cl_no_remake.setVisibility(View.INVISIBLE);
            cl_has_remake.setVisibility(View.VISIBLE);
            String name = PreferenceUtil.getString("name", "");
            if (name.equals("")) {
                name = "小宝宝";
            }
            remakeEventAdapter.setName("| " + name + "的回忆相册");

            if (remakeEventAdapter != null) {
                remakeEventAdapter.uptadeData();
                remakeEventAdapter.notifyDataSetChanged();
            }
        }
        // The needTips preference shows the swipe hint on each refresh while it is set.
        if (PreferenceUtil.getBoolean("needTips", false)) {
            remakeEventAdapter.showTips();
            Log.e("qzz", 2 + "");
        }

    }

    public void read(AnyLayer loadingLayer) {
        // Copies the raw music resource to MusicAac2/test1.mp3, creating the folder if it is
        // missing, then continues at read2 through step 0.
        File appFileList = new File(Environment.getExternalStorageDirectory() + "/MusicAac2");
//文件名称
        String name = "test1.mp3";
//打开输入流
        InputStream is = requireActivity().getResources().openRawResource(R.raw.test1);
//如果文件夹不存在则创建文件夹
        File file = new File(appFileList + "");
        if (file.exists()) {// 文件夹已存在则不再创建
//            不删除了
        } else {
//            创建文件夹
            file.mkdirs();
        }

        readInputStream(appFileList + "/" + name, is, loadingLayer, 0);

    }

    public void read2(AnyLayer loadingLayer) {
        // Skips to read3 when the opening clip exists; otherwise it copies the clip and continues
        // through step 1.
        File startClip = new File(Environment.getExternalStorageDirectory() + "/BabyMP4/start.mp4");
        if (startClip.exists()) {
            read3(loadingLayer);
        } else {
            File appFileList = new File(Environment.getExternalStorageDirectory() + "/BabyMP4");
//文件名称
            String name = "start.mp4";
//打开输入流
            InputStream is = requireActivity().getResources().openRawResource(R.raw.start);
//如果文件夹不存在则创建文件夹
            File file = new File(appFileList + "");
            if (file.exists()) {// 文件夹已存在则不再创建
//            不删除了
            } else {
//            创建文件夹
                file.mkdirs();
            }
            readInputStream(appFileList + "/" + name, is, loadingLayer, 1);
        }
    }

    public void read3(AnyLayer loadingLayer) {
        // Starts frame building when the closing clip exists; otherwise it copies the clip, and
        // step 2 starts frame building after the copy.
        File endClip = new File(Environment.getExternalStorageDirectory() + "/BabyMP42/end.mp4");
        if (endClip.exists()) {
            getBitmapArray(0);
        } else {
            File appFileList = new File(Environment.getExternalStorageDirectory() + "/BabyMP42");
//文件名称
            String name = "end.mp4";
//打开输入流
            InputStream is = requireActivity().getResources().openRawResource(R.raw.end);
//如果文件夹不存在则创建文件夹
            File file = new File(appFileList + "");
            if (file.exists()) {// 文件夹已存在则不再创建
//            不删除了
            } else {
//            创建文件夹
                file.mkdirs();
            }

            readInputStream(appFileList + "/" + name, is, loadingLayer, 2);
        }
    }


    /**
     * 输入流——输出流
     */
    public void readInputStream(String fileName, InputStream inStream, AnyLayer loadingLayer, int step) {
//如果文件不存在创建文件
        File file = new File(fileName);
        FileOutputStream fos = null;
        try {
            // Only a missing target is written. When the target already exists, the try body does
            // nothing, and control reaches the block after the catches, which closes the streams
            // and ends the build.
            if (!file.exists()) {
                // 1.建立通道对象
                fos = new FileOutputStream(file);
//            创建输入流字节存储容量器
// Read the entire resource into a local byte buffer.
                byte[] buffer = new byte[inStream.available()];

//            按实际读取长度写入文件
                while (true) {
                    // Reads into a buffer sized by available() and writes each chunk at its real
                    // length until read returns -1.
                    int len = inStream.read(buffer);
                    if (len == -1) {
                        break;
                    }
                    fos.write(buffer, 0, len);
                }
                fos.flush();
                fos.close();
                inStream.close();
                // step names the calling link: 0 continues to read2, 1 to read3, and 2 starts
                // frame building; any other value just returns.
                if (step == 0) {
                    read2(loadingLayer);
                } else if (step == 1) {
                    read3(loadingLayer);
                } else if (step == 2) {
                    getBitmapArray(0);//进行合成图片
                }
                // Returning here skips the cleanup below, which runs only when the copy did not
                // complete.
                return;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The copy failed: its streams are closed and the build ends with the loading dialog
        // closed.
        try {
            if (fos != null) {
                fos.close();
            }
            inStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (waitLayer != null && waitLayer.isShow()) {
            waitLayer.dismiss();
            CommonUtil.showToast(requireContext(), "生成失败请重试");
        }
    }


    /*生成第一张图片缓存区*/
    public void saveBitmapFile(Bitmap bitmap) {
        // The counter names the file. For example, a stored 3 writes first3.JPEG and stores 4.
        int firstPhotoId = PreferenceUtil.getInt("firstphotoid", 0);
//        拿去写保存文件名字
        PreferenceUtil.put("firstphotoid", firstPhotoId + 1);

        File file = new File(requireActivity().getExternalCacheDir() + "/FirstPhoto");
        Log.e("11www", "zzz");
        // The folder is emptied each time, so only the newest cover file remains in it.
        if (file.exists()) {//文件夹已存在
//            删除 并重新覆盖
            CommonUtil.deleteDir(file);
            file.mkdirs();//创建文件夹
        } else {
            file.mkdirs();//创建文件夹
        }
//        文件不存在创建新的
        File firstPhoto = new File(requireActivity().getExternalCacheDir() + "/FirstPhoto/first" + firstPhotoId + ".JPEG");
        if (firstPhoto.exists()) {//避免反复加载删除老版本 防止同文件名
            firstPhoto.delete();
        }
//创建输出流
        FileOutputStream outputStream = null;
        BufferedOutputStream bos = null;
        try {
            // Writes the bitmap as JPEG at quality 100 and then recycles it, so the caller must
            // not draw it afterwards.
            outputStream = new FileOutputStream(firstPhoto);
//初始化写入 缓存流
            bos = new BufferedOutputStream(outputStream);
//写入
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
//回收
            bitmap.recycle();
//释放
            bos.flush();
            bos.close();

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /*生成合成相册的缓存区*/
    public void setAlbumView(List<UserRecordInfo> list, final int number) {
        // The card is number modulo 4, with card 0 as the default branch. The fill is posted to
        // the UI thread and this method returns at once. Each card gets the record's time, remake
        // and title text and an image decoded from its photo address.
        final int select = number % 4;
        ((HomeActivity) requireContext()).runOnUiThread(new Runnable() {
            public void run() {
                switch (select) {
                    case 1:
                        cl_album_collect_view1.setVisibility(View.VISIBLE);
                        tv_album_time1.setText(list.get(number).getTime());
                        tv_album_remake1.setText(list.get(number).getRemake());
                        tv_album_title1.setText(list.get(number).getTitle());
                        tv_album_time1_1.setText(list.get(number).getTime());
                        tv_album_title1_1.setText(list.get(number).getTitle());
                        Bitmap bitmap = BitmapFactory.decodeFile(list.get(number).getPhotoAddress());
                        iv_album_collect1.setImageBitmap(bitmap);
                        return;
                    case 2:
                        cl_album_collect_view2.setVisibility(View.VISIBLE);
                        tv_album_time2.setText(list.get(number).getTime());
                        tv_album_remake2.setText(list.get(number).getRemake());
                        tv_album_title2.setText(list.get(number).getTitle());
                        tv_album_time2_2.setText(list.get(number).getTime());
                        tv_album_title2_2.setText(list.get(number).getTitle());
                        Bitmap bitmap2 = BitmapFactory.decodeFile(list.get(number).getPhotoAddress());
                        iv_album_collect2.setImageBitmap(bitmap2);
                        return;
                    case 3:
                        cl_album_collect_view3.setVisibility(View.VISIBLE);
                        tv_album_time3.setText(list.get(number).getTime());
                        tv_album_remake3.setText(list.get(number).getRemake());
                        tv_album_title3.setText(list.get(number).getTitle());
                        tv_album_title3_3.setText(list.get(number).getTitle());
                        Bitmap bitmap3 = BitmapFactory.decodeFile(list.get(number).getPhotoAddress());
                        iv_album_collect3.setImageBitmap(bitmap3);
                        return;
                    default:
                        // Card 0 has no second title or time view, unlike the other cards.
                        cl_album_collect_view.setVisibility(View.VISIBLE);
                        tv_album_time.setText(list.get(number).getTime());
                        tv_album_remake.setText(list.get(number).getRemake());
                        tv_album_title.setText(list.get(number).getTitle());
                        Bitmap bitmap4 = BitmapFactory.decodeFile(list.get(number).getPhotoAddress());
                        iv_album_collect.setImageBitmap(bitmap4);
                        return;
                }
            }
        });
    }

    /*加载自定义layerDialog*/
    public void showLoadingDialog() {
        // Sets up the bottom loading layer; its bind callback stores it in waitLayer, which every
        // later build step checks so that closing the dialog stops the build.
        AnyLayer layer = AnyLayer.with(requireContext());
        layer.contentView(R.layout.dialog_wait_photo);
        layer.backgroundColorInt(ContextCompat.getColor(requireContext(), R.color.black99));
        // Touching outside the layer does not close it.
        layer.cancelableOnTouchOutside(false);
        layer.gravity(Gravity.BOTTOM);
        layer.contentAnim(new LayerManager.IAnim() {
            //动画设置
            @Override
            public Animator inAnim(View target) {
                return AnimHelper.createBottomInAnim(target);
            }

            @Override
            public Animator outAnim(View target) {
                return AnimHelper.createBottomOutAnim(target);
            }
        });
        layer.onLayerDismissListener(new LayerManager.OnLayerDismissListener() {
            @Override
            public void onDismissing(AnyLayer layer) {

            }

            @Override
            public void onDismissed(AnyLayer layer) {

            }
        });
        layer.bindData(new LayerManager.IDataBinder() {
            @Override
            public void bind(AnyLayer layer) {
                // Assigned when the layer binds its content, not when show() is called.
                waitLayer = layer;
//                                获取自定义内容  getView 获取布局文件中的控件 getContentView 获取绑定的视图
                ImageView iv_loading = layer.getContentView().findViewById(R.id.iv_loading);
                // Turns the loading icon about its center from 0 to 179 degrees every 1500 ms,
                // repeating without end.
                RotateAnimation rotateAnimation = new RotateAnimation(
                        0, 179,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setFillAfter(true);
                rotateAnimation.setDuration(1500);
                rotateAnimation.setRepeatCount(Animation.INFINITE);
                iv_loading.startAnimation(rotateAnimation);
                TextView tv_wait = layer.getView(R.id.tv_wait);
                tv_wait.setText("生成视频需要较长时间请耐心等待！");
            }
        });
        layer.show();

    }


    /**
     * 归零
     */
    public void srcollTop() {
        // Scrolls only while the list is visible; otherwise it does nothing.
        if (rc_remake_event != null && rc_remake_event.getVisibility() == View.VISIBLE) {
            rc_remake_event.scrollToPosition(0);
        }
    }
}
