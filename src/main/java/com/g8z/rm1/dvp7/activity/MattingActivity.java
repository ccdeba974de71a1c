/*
 * Builds a photo composition over a template background. The template is picked by class and name
 * from preferences and loaded through LitePal as an MbData row. It is shown either as a still
 * image or as a frame animation on iv_bg and iv_bg_foreground, which a self-reposting Runnable
 * drives. User pictures become ImageViews in cl_picture that can be dragged, pinch-scaled and
 * rotated, or scaled and rotated with the ivBRight handle, while the cl_edit frame follows the
 * selected one. The pictures share state through parallel lists indexed by picture number, and
 * useSelectPicture holds the selected index, with 10000 meaning none is selected. Saving captures
 * flRoot, puts PNG bytes in AppConstant and opens SaveActivity, and the results of the picker and
 * save screens come back through onActivityResult.
 */
package com.g8z.rm1.dvp7.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.ParseException;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.adapter.TabMbAdapter;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.bean.MbData;
import com.g8z.rm1.dvp7.bean.MessageEvent;
import com.g8z.rm1.dvp7.bean.UsePicture;
import com.g8z.rm1.dvp7.fragment.CutMbItemFragment;
import com.g8z.rm1.dvp7.utils.AppConstant;
import com.g8z.rm1.dvp7.utils.CenterLayoutManager;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.DataUtil;
import com.g8z.rm1.dvp7.utils.DialogCloseCallbackInterface;
import com.g8z.rm1.dvp7.utils.NotifyUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;
import com.nineoldandroids.view.ViewHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class MattingActivity extends BaseActivity {
    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.iv_bg)
    public ImageView iv_bg;
    @BindView(R.id.iv_bg_foreground)
    public ImageView iv_bg_foreground;
    @BindView(R.id.ivRight)
    public ImageView ivRight;
    @BindView(R.id.ivLeft)
    public ImageView ivLeft;
    @BindView(R.id.cl_edit)
    public ConstraintLayout cl_edit;
    @BindView(R.id.cl_picture)
    public ConstraintLayout cl_picture;
    @BindView(R.id.ivBLeft)
    public ImageView ivBLeft;
    @BindView(R.id.ivBRight)
    public ImageView ivBRight;
    @BindView(R.id.recyclerview_tab)
    public RecyclerView recyclerview_tab;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.tv_add_user_picture)
    public ConstraintLayout tv_add_user_picture;
    @BindView(R.id.tv_water)
    public TextView tv_water;
    @BindView(R.id.iv_cancel_water)
    public ImageView iv_cancel_water;
    @BindView(R.id.cl_water_2)
    public ImageView cl_water_2;
    @BindView(R.id.tv_custom_bg)
    public TextView tv_custom_bg;
    @BindView(R.id.ivUserTest)
    public ImageView ivUserTest;
    @BindView(R.id.cl_black_left)
    public ConstraintLayout cl_black_left;
    @BindView(R.id.flRoot)
    public ConstraintLayout flRoot;
    @BindView(R.id.cl_cancel)
    public ConstraintLayout cl_cancel;
    /**
     * Template class and name read from preferences in initView; onActivityResult reads them again
     * after a save returns with 1183.
     */
    public String classes = "", name = "";
    /**
     * Every template row whose classes is not "收藏"; in the shown code it is only read for a log
     * line.
     */
    public List<MbData> mbDataList;
    public TabMbAdapter tabAdapter;
    public int screenWidth;
    public CenterLayoutManager centerLayoutManager;
    /**
     * Template applied at start. It stays this default empty instance when no row matches the
     * stored class and name.
     */
    public MbData mbData = new MbData();
    /**
     * Number of rows in the class query that come before the row named name, so it equals the row
     * count when no row matches; passed as "pos" to the fragment of the initial tab.
     */
    public int initMbPos = 0;
    /**
     * Delay in milliseconds between animation frames, default 40; pushMb and the first layout of
     * an animated template replace it with the template's fps.
     */
    public int fps = 40;
    public List<String> tabList = new ArrayList<>();
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Template most recently applied, used by the save flow to record what was saved.
     */
    public String currentName, currentClasses;
    /**
     * Index of the tab whose tag equals classes; the pager opens on it.
     */
    public int initClasses;
    /**
     * True from initView until the first picture is laid out, so an animated template starts only
     * once the picture layer has a size.
     */
    public boolean firstInto;
    /**
     * Whether the background animates; setGif keeps it in step with the Runnable.
     */
    public boolean isGif = false;
    /**
     * Reset to false on each onResume.
     */
    public boolean isLoadInsert = false;
    /**
     * Time of the last accepted click, for the 800 ms debounce in onViewClicked.
     */
    public long currentTime;


    //gif
    public Handler handler = new Handler();
    /**
     * Frame counter advanced on each tick; setGif resets it to 0.
     */
    public int addNum = 0;
    /**
     * Each tick shows frame addNum modulo each array's length, so arrays of different lengths wrap
     * on their own; with 12 background and 8 foreground frames, addNum 10 shows background frame
     * 10 and foreground frame 2. The task then reposts itself after fps ms, and the chain stops
     * once iv_bg is null or removeCallbacks runs.
     */
    public Runnable runnable = new Runnable() {//定时任务
        @Override
        public void run() {
            if (iv_bg != null) {
                addNum = addNum + 1;
                iv_bg.setImageResource(GifSrc[addNum % GifSrc.length]);
                iv_bg_foreground.setImageResource(GifForegroundSrc[addNum % GifForegroundSrc.length]);
                handler.postDelayed(runnable, fps);
            }
        }
    };
    /**
     * Encoded image bytes of the cut-out photo taken from AppConstant.photoByte, decoded with
     * BitmapFactory before use.
     */
    public byte[] foreground;
    /**
     * Drawable resource ids of the background and foreground frames of the current animated
     * template; the Runnable reads these fields on every tick.
     */
    public int[] GifSrc, GifForegroundSrc;


    //pic
    public List<ImageView> usePictureList = new ArrayList<>();
    public List<Bitmap> usePictureBitmap = new ArrayList<>();
    public List<Float> centerXList = new ArrayList<>();
    public List<Float> centerYList = new ArrayList<>();
    public int useSelectPicture;
    /**
     * Stays -1 until the first picture is laid out; while it is -1 a new picture is centered, and
     * after that each new one is offset from this picture.
     */
    public int oldSelectPicture = -1;//关闭选择蒙版后 下次新建默认跟随上次的
    /**
     * While 0, the next picture reuses the layout's ivUserTest instead of creating a new
     * ImageView.
     */
    public int addNumW = 0;

    //手势
    public float mPointDistinct = 1;
    /**
     * One gesture state shared by the listeners of all pictures, so only one picture can be in a
     * drag or pinch at a time.
     */
    public Mode mode = Mode.NONE;
    /**
     * A pinch starts only when the two fingers are more than 10 px apart.
     */
    public static final float MIN_POINT_DISTINCT = 10f;
    /**
     * rotate is the finger angle at the current event and mDegree the one at the previous event,
     * both in degrees.
     */
    public float rotate = 0;
    public float mDegree;
    /**
     * Translation of the dragged picture at ACTION_DOWN; ACTION_UP compares against it to tell a
     * tap from a drag.
     */
    public float moveX;
    public float moveY;
    public String nameW = "";
    /**
     * Full capture of flRoot made at save time and read by the save worker thread.
     */
    public Bitmap bmp;
    /**
     * On-screen center of a new picture measured before its first translation is applied.
     */
    public int centerX0;
    public int centerY0;
    public int[] location;
    /**
     * Bitmap decoded from the cut-out bytes.
     */
    public Bitmap initBitmap;
    /**
     * True when the picture being added is a duplicate (src -1), which then copies the rotation
     * and scale of the picture it came from.
     */
    public boolean isAdd;
    /**
     * Stagger counter used by setCenterPoint; each re-laid-out picture is shifted another 40 px
     * right and down.
     */
    public int changeNum;

    /**
     * Adds a picture, sizes it and the frame, and defers positioning and the start of any
     * animation until layout. It then attaches the touch listener that drags, pinches and selects
     * the picture.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void addUsePicture(UsePicture usePicture) {
        // Stops when the bound views are gone.
        if (iv_screen == null) {
            return;
        }
        if (usePicture != null) {
            // The first picture reuses ivUserTest from the layout, and later ones get a new
            // wrap-content ImageView added to cl_picture.
            if (addNumW == 0) {
                usePictureList.add(ivUserTest);
                addNumW += 1;
            } else {
                ImageView imageView = new ImageView(this);
                ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                imageView.setLayoutParams(layoutParams);
                cl_picture.addView(imageView);
                usePictureList.add(imageView);
            }
            // Center slots are added now so the layout callback can set() them at the same index
            // as the view.
            centerXList.add(0f);
            centerYList.add(0f);
            // The new picture becomes the selected one, its index being the last slot.
            useSelectPicture = usePictureList.size() - 1;
            final ImageView imageView = usePictureList.get(useSelectPicture);
            isAdd = false;
            if (useSelectPicture == 10000) {
                return;
            }
            // A bitmap wins over a resource id; src -1 marks a duplicate made by the ivRight
            // button.
            if (usePicture.getPicture() != null) {
                usePictureList.get(useSelectPicture).setImageBitmap(usePicture.getPicture());//加图片
                if (usePicture.getSrc() == -1) {
                    isAdd = true;
                }
            } else {
                usePictureList.get(useSelectPicture).setImageResource(usePicture.getSrc());
            }
            // The tag carries the index that the touch listener compares with useSelectPicture.
            usePictureList.get(useSelectPicture).setTag(useSelectPicture);
            ViewGroup.MarginLayoutParams marginLayoutParams = (ConstraintLayout.LayoutParams) usePictureList.get(useSelectPicture).getLayoutParams();
            marginLayoutParams.width = usePicture.getWidth();
            marginLayoutParams.height = usePicture.getHeight();
            usePictureList.get(useSelectPicture).setLayoutParams(marginLayoutParams);//改尺寸
            // The frame is 26 dp larger than the picture, leaving 13 dp on each side, and its
            // translation is offset by 13 dp to match; at density 3 a 400 px picture gives a 478
            // px frame placed 39 px up and left.
            ViewGroup.MarginLayoutParams editLayoutParams = (ConstraintLayout.LayoutParams) cl_edit.getLayoutParams();
            editLayoutParams.width = usePicture.getWidth() + CommonUtil.dpToPx(getResources(), 26);
            editLayoutParams.height = usePicture.getHeight() + CommonUtil.dpToPx(getResources(), 26);
            if (cl_edit != null) {
                cl_edit.setLayoutParams(editLayoutParams);
            }
            // The view's size and screen position are only known after layout, so positioning
            // waits for a global layout pass.
            ViewTreeObserver vto = imageView.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (iv_screen == null) {
                        return;
                    }
                    // Removing the listener first makes the callback run once.
                    imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    location = new int[2];
                    imageView.getLocationOnScreen(location);
                    centerX0 = location[0] + imageView.getWidth() / 2;
                    centerY0 = location[1] + imageView.getHeight() / 2;

                    // Snapshot of the picture as drawn, which the ivRight duplicate uses later.
                    usePictureBitmap.add(ImageUtils.view2Bitmap(usePictureList.get(useSelectPicture)));//保存这个图片？
                    // The first picture is centered horizontally on the screen, less the width of
                    // cl_black_left, and vertically in flRoot; with a 1080 px screen, a 540 px
                    // picture and a zero-width cl_black_left, the x translation is 270.
                    if (oldSelectPicture == -1) {
                        ViewHelper.setTranslationX(imageView, (screenWidth - usePicture.getWidth()) / 2f - cl_black_left.getWidth());
                        ViewHelper.setTranslationY(imageView, flRoot.getHeight() / 2f - usePicture.getHeight() / 2f);
                    } else {
                        // Later pictures sit 40 px right and 40 px down from the previously
                        // selected one.
                        ViewHelper.setTranslationX(imageView, ViewHelper.getTranslationX(usePictureList.get(oldSelectPicture)) + 40);
                        ViewHelper.setTranslationY(imageView, ViewHelper.getTranslationY(usePictureList.get(oldSelectPicture)) + 40);
                    }

                    // Stored center equals the pre-translation center plus the translation; the
                    // ivBRight handle measures rotation angles around this point.
                    centerXList.set(useSelectPicture, centerX0 + imageView.getTranslationX());
                    centerYList.set(useSelectPicture, centerY0 + imageView.getTranslationY());
                    Log.e("adasff", "1:1 x8 = " + centerXList.get(useSelectPicture));
                    Log.e("adasff", "1:1 y8 = " + centerYList.get(useSelectPicture));
                    ViewHelper.setTranslationX(cl_edit, ViewHelper.getTranslationX(imageView) - CommonUtil.dpToPx(getResources(), 13));
                    ViewHelper.setTranslationY(cl_edit, ViewHelper.getTranslationY(imageView) - CommonUtil.dpToPx(getResources(), 13));
                    cl_edit.setVisibility(View.VISIBLE);
                    // A fresh picture's frame takes the view's own scale and rotation, while a
                    // duplicate view takes the rotation and scale of the picture it was copied
                    // from.
                    if (!isAdd) {
                        cl_edit.setScaleX(imageView.getScaleX());
                        cl_edit.setScaleY(imageView.getScaleY());
                        cl_edit.setRotation(imageView.getRotation());
                    }
                    if (isAdd) {
                        float rotation = usePictureList.get(oldSelectPicture).getRotation();
                        float scale = usePictureList.get(oldSelectPicture).getScaleX();
                        imageView.setRotation(rotation);
                        imageView.setScaleX(scale);
                        imageView.setScaleY(scale);
                    }
                    // This picture becomes the reference for placing the next one.
                    oldSelectPicture = useSelectPicture;
                    int frameCount = 0;
                    // On the first layout with an animated template, the frame arrays are loaded,
                    // maxSum is set to the longer array's length, the first frames are shown, and
                    // setGif(true) starts the animation and re-lays out the pictures.
                    if (firstInto && isGif) {
                        firstInto = false;
                        String cutName = mbData.getName();
                        GifSrc = DataUtil.getGifSrc(cutName);
                        GifForegroundSrc = DataUtil.getGifForegroundSrc(cutName);
                        frameCount = GifSrc.length;
                        if (GifForegroundSrc.length > frameCount) {
                            frameCount = GifForegroundSrc.length;
                        }
                        maxSum = frameCount;
                        fps = mbData.getFps();
                        iv_bg.setImageResource(GifSrc[0]);
                        iv_bg_foreground.setVisibility(View.VISIBLE);
                        iv_bg_foreground.setImageResource(GifForegroundSrc[0]);
                        setGif(true);
                    }
                }
            });
            //****************************
            imageView.setOnTouchListener(new View.OnTouchListener() {
                // downX and downY hold the raw position at the previous event; isCanEdit records
                // whether the gesture began on the selected picture.
                private int downX, downY;
                private boolean isMove;
                private boolean isCanEdit;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {

                        case MotionEvent.ACTION_DOWN:
                            // A new touch is refused while another gesture is in progress;
                            // returning false on ACTION_DOWN keeps the rest of that touch from
                            // reaching this view.
                            if (mode != Mode.NONE) {
                                return false;
                            }
                            // Only the selected picture can be dragged or pinched; touching
                            // another picture selects it on ACTION_UP instead.
                            isCanEdit = (useSelectPicture == (int) v.getTag());
                            if (isCanEdit) {
                                downX = (int) event.getRawX();
                                downY = (int) event.getRawY();
                                isMove = false;
                                mode = Mode.DOWN;
                                moveX = ViewHelper.getTranslationX(imageView);
                                moveY = ViewHelper.getTranslationY(imageView);
                            }
                            break;
                        case MotionEvent.ACTION_MOVE:
                            if (isCanEdit) {
                                isMove = true; // 把拖动的标志设置为true
                                // Each move adds the raw finger delta since the previous event to
                                // the translation, and the frame follows; a move from x 500 to 520
                                // shifts the picture 20 px.
                                if (mode == Mode.DOWN) {
                                    int moveX = (int) event.getRawX();
                                    int moveY = (int) event.getRawY();

                                    // 计算偏移量
                                    int offsetX = moveX - downX;
                                    int offsetY = moveY - downY;
                                    // 设置控件对应的偏移位置
                                    int l = offsetX + (int) ViewHelper.getTranslationX(imageView);
                                    int t = offsetY + (int) ViewHelper.getTranslationY(imageView);
                                    ViewHelper.setTranslationX(imageView, l);
                                    ViewHelper.setTranslationY(imageView, t);
                                    ViewHelper.setTranslationX(cl_edit, ViewHelper.getTranslationX(imageView) - CommonUtil.dpToPx(getResources(), 13));
                                    ViewHelper.setTranslationY(cl_edit, ViewHelper.getTranslationY(imageView) - CommonUtil.dpToPx(getResources(), 13));
                                    downX = moveX;
                                    downY = moveY;
                                } else {
                                    if (mode == Mode.MOVE) {
                                        // Two-finger gesture. The rotation change is the current
                                        // finger angle minus mDegree, and scale is multiplied by the
                                        // current spacing over mPointDistinct. Both are set at
                                        // POINTER_DOWN and reset here, so each MOVE applies only the
                                        // change since the last event.
                                        if (event.getPointerCount() == 2) {
                                            rotate = calRotation(event);
                                            float r = rotate - mDegree;
                                            float rDeg = imageView.getRotation() + r;
                                            imageView.setRotation(rDeg % 360);
                                            cl_edit.setRotation(imageView.getRotation());
                                            float tScale = calSpacing(event) / mPointDistinct;
                                            mDegree = rotate;
                                            mPointDistinct = calSpacing(event);
                                            float s = imageView.getScaleX() * tScale;
                                            // Scale is clamped to 0.1 through 100.
                                            if (s < .1f) {
                                                s = 0.1f;
                                            } else if (s > 100f) {
                                                s = 100f;
                                            }
                                            imageView.setScaleX(s);
                                            imageView.setScaleY(s);
                                            // Thresholds are 150 px and 250 px over the picture's
                                            // layout width, and since the scale was just set to s,
                                            // the checks below become s·s > min and s·s > max. For
                                            // a 500 px wide picture, min is 0.3, so the frame
                                            // follows once s passes about 0.548, and max is 0.5,
                                            // so the handles are counter-scaled past about 0.707.
                                            float min = 150f / usePictureList.get((int) v.getTag()).getWidth();
                                            float max = 250f / usePictureList.get((int) v.getTag()).getWidth();
                                            if (s > min / imageView.getScaleX()) {//是1上下
                                                cl_edit.setScaleX(s);
                                                cl_edit.setScaleY(s);
                                                if (s > max / imageView.getScaleX()) {//是1上下
                                                    correct4ButtonSize(1 / s);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            // Lifting a finger on a picture that was not selected selects it. The
                            // frame is resized to that picture, takes its scale and rotation, and
                            // the handles are counter-scaled by 1/scale.
                            if (!isCanEdit && cl_edit != null) {
                                useSelectPicture = (int) v.getTag();
                                cl_edit.setVisibility(View.VISIBLE);
                                oldSelectPicture = useSelectPicture;

                                ViewGroup.MarginLayoutParams editLayoutParams = (ConstraintLayout.LayoutParams) cl_edit.getLayoutParams();
                                editLayoutParams.width = imageView.getWidth() + CommonUtil.dpToPx(getResources(), 26);
                                editLayoutParams.height = imageView.getHeight() + CommonUtil.dpToPx(getResources(), 26);
                                if (cl_edit != null) {
                                    cl_edit.setLayoutParams(editLayoutParams);
                                }
                                ViewHelper.setTranslationX(cl_edit, ViewHelper.getTranslationX(imageView) - CommonUtil.dpToPx(getResources(), 13));
                                ViewHelper.setTranslationY(cl_edit, ViewHelper.getTranslationY(imageView) - CommonUtil.dpToPx(getResources(), 13));
                                cl_edit.setScaleX(imageView.getScaleX());
                                cl_edit.setScaleY(imageView.getScaleY());
                                correct4ButtonSize(1 / imageView.getScaleX());
                                cl_edit.setRotation(imageView.getRotation());
                                float min = 150f / usePictureList.get((int) v.getTag()).getWidth();
                                float max = 250f / usePictureList.get((int) v.getTag()).getWidth();
                                Log.e("haichang", "click= " + min / imageView.getScaleX());
                                // For a 500 px wide picture, min + 0.2 is 0.5, so the frame is
                                // never shown smaller than scale 0.5; when the frame scale is then
                                // below max + 0.2 (0.7), the handles are set to 0.7.
                                if (cl_edit.getScaleX() < (min + .2f)) {//是1
                                    cl_edit.setScaleX(min + .2f);
                                    cl_edit.setScaleY(min + .2f);
                                }
                                if (cl_edit.getScaleX() < (max + .2f)) {//是1上下
                                    correct4ButtonSize(max + .2f);
                                }
                                // The tap that selects a picture ends here, so it does not also go
                                // through the drag branch below.
                                return true;
                            }
                            // At the end of a drag the stored center is moved by the distance
                            // dragged since ACTION_DOWN. If the translation did not change, the
                            // touch was a plain tap on the selected picture, which clears the
                            // selection and hides the frame.
                            if (mode == Mode.DOWN) {
                                // The update is skipped when nothing is selected.
                                if (useSelectPicture != 10000) {
                                    centerXList.set(useSelectPicture, centerXList.get(useSelectPicture) + imageView.getTranslationX() - moveX);
                                    centerYList.set(useSelectPicture, centerYList.get(useSelectPicture) + imageView.getTranslationY() - moveY);
                                }
                                if (moveX == ViewHelper.getTranslationX(imageView) && moveY == ViewHelper.getTranslationY(imageView)) {
                                    useSelectPicture = 10000;
                                    cl_edit.setVisibility(View.INVISIBLE);
                                }
                            } else {
                                if (mode == Mode.MOVE) {
                                    if (event.getPointerCount() == 2) {
                                    }
                                }
                            }
                            // Any ACTION_UP ends the gesture, so the next ACTION_DOWN is accepted.
                            mode = Mode.NONE;
                            break;
                        // A cancel or a lifted second finger ends the gesture; the remaining
                        // finger does not resume a drag, because ACTION_MOVE acts only in DOWN or
                        // MOVE mode.
                        case MotionEvent.ACTION_CANCEL:
                        case MotionEvent.ACTION_POINTER_UP:
                            mode = Mode.NONE;
                            break;
                        // A second finger on the selected picture records the spacing and angle as
                        // baselines; pinch mode starts only above 10 px of spacing, though the
                        // angle is recorded either way.
                        case MotionEvent.ACTION_POINTER_DOWN:
                            if (isCanEdit) {
                                mPointDistinct = calSpacing(event);
                                if (mPointDistinct > MIN_POINT_DISTINCT) {
                                    mode = Mode.MOVE;
                                }
                                mDegree = calRotation(event);
                            }
                            break;
                    }
                    // Every event is consumed, except a refused ACTION_DOWN.
                    return true;
                }
            });
        }
    }

    /**
     * Angle in degrees, from -180 to 180, of the line from pointer 1 to pointer 0; pointer 0 at
     * (100,0) and pointer 1 at (0,0) give 0, and pointer 0 at (0,100) gives 90.
     */
    private float calRotation(MotionEvent event) {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    /**
     * Straight-line distance between the first two pointers; offsets of 30 and 40 give 50.
     */
    private float calSpacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Builds one tab and one CutMbItemFragment for each AI_BACKGROUND_TAG entry and links them
     * both ways, so a tab click moves the pager and a page change highlights and centers the tab.
     * The tab matching classes gets "pos" set to initMbPos, and the others get -1.
     */
    private void initViewPaperFragment() {
        tabList = new ArrayList<>();
        for (int i = 0; i < DataUtil.AI_BACKGROUND_TAG.length; i++) {
            tabList.add(DataUtil.AI_BACKGROUND_TAG[i]);
            Fragment fragment = new CutMbItemFragment();
            Bundle bundle = new Bundle();
            bundle.putString("name", DataUtil.AI_BACKGROUND_TAG[i]);
            // When several tags equal classes, the last one decides initClasses.
            if (DataUtil.AI_BACKGROUND_TAG[i].equals(classes)) {
                initClasses = i;
                bundle.putInt("pos", initMbPos);
            } else {
                bundle.putInt("pos", -1);
            }
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        centerLayoutManager = new CenterLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerview_tab.setLayoutManager(centerLayoutManager);
        // A tab click switches the page, centers the tab, and refreshes that item with the 0x66
        // payload.
        tabAdapter = new TabMbAdapter(this, tabList, position -> {
            viewPager.setCurrentItem(position);
            centerLayoutManager.smoothScrollToPosition(recyclerview_tab, new RecyclerView.State(), position);
            tabAdapter.notifyItemChanged(position, 0x66);
        });
        recyclerview_tab.setAdapter(tabAdapter);
        // The offscreen limit equals the tab count, so every fragment stays alive while the user
        // swipes.
        viewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
        viewPager.setCurrentItem(initClasses);
        viewPager.setOffscreenPageLimit(DataUtil.AI_BACKGROUND_TAG.length);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (recyclerview_tab == null) {
                    return;
                }
                tabAdapter.selectItem(position);
                centerLayoutManager.smoothScrollToPosition(recyclerview_tab, new RecyclerView.State(), position);
                tabAdapter.notifyItemChanged(position, 0x66);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        tabAdapter.selectItem(initClasses);
        // k is the index of the first tag equal to classes, or the tab count when no tag matches.
        int k = 0;
        for (int i = 0; i < DataUtil.AI_BACKGROUND_TAG.length; i++) {
            if (classes.equals(DataUtil.AI_BACKGROUND_TAG[i])) {
                break;
            }
            k++;
        }
        centerLayoutManager.smoothScrollToPosition(recyclerview_tab, new RecyclerView.State(), k);
    }

    /**
     * Sets the four corner handles to scale f; callers pass 1/s so the handles keep their
     * on-screen size while the frame scales by s, and a frame scale of 2 gives handle scale 0.5.
     */
    private void correct4ButtonSize(float f) {
        ivLeft.setScaleX(f);
        ivLeft.setScaleY(f);
        ivRight.setScaleX(f);
        ivRight.setScaleY(f);
        ivBLeft.setScaleX(f);
        ivBLeft.setScaleY(f);
        ivBRight.setScaleX(f);
        ivBRight.setScaleY(f);
    }

    /**
     * Makes the ivBRight handle scale the selected picture by how far the finger is from the
     * picture, and rotate it by how far the finger turns around the stored center.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setEditClick() {
        ivBRight.setOnTouchListener(new View.OnTouchListener() {
            float mDownX, mDownY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN: {
                        Log.e("asfasf2", "11");
                        // Raw position at touch start, the baseline for the first rotation delta.
                        mDownX = event.getRawX();
                        mDownY = event.getRawY();
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        // Nothing happens while no picture is selected.
                        if (useSelectPicture == 10000) {
                            return true;
                        }
                        final float x = event.getRawX();
                        final float y = event.getRawY();

                        final ImageView m = usePictureList.get(useSelectPicture);
                        // Scale is an absolute value from the finger's position, not a change, so
                        // it matches the finger as it moves.
                        float s = getBili(m, x, y);
                        if (s < .1f) {
                            s = 0.1f;
                        } else if (s > 100f) {
                            s = 100f;
                        }
                        m.setScaleX(s);
                        m.setScaleY(s);
                        // Same 150 px and 250 px thresholds as the pinch, with the same s·s
                        // comparisons.
                        float min = 150f / usePictureList.get(useSelectPicture).getWidth();
                        float max = 250f / usePictureList.get(useSelectPicture).getWidth();
                        if (s > min / m.getScaleX()) {//是1上下
                            cl_edit.setScaleX(s);
                            cl_edit.setScaleY(s);
                            if (s > max / m.getScaleX()) {//是1上下
                                correct4ButtonSize(1 / s);
                            }
                        }
                        // Adds the change in finger angle around the picture's stored center; with
                        // the center at (500,500), moving from (600,500) to (500,600) goes from 0
                        // to 90 degrees and adds 90. The remainder by 360 keeps the value between
                        // -360 and 360.
                        final float rotation = (m.getRotation() + (getDegress(x, y) - getDegress(mDownX, mDownY))) % 360;
                        m.setRotation(rotation);
                        cl_edit.setRotation(rotation);
                        // The baseline moves to the current point, so each move applies only its
                        // own increment.
                        mDownX = x;
                        mDownY = y;
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                        break;
                }
                return true;
            }

            // Angle of a raw point around the selected picture's stored center, or 0 when nothing
            // is selected.
            private float getDegress(float x, float y) {
                if (useSelectPicture == 10000) {
                    return 0;
                }
                // the center points are stored in a List
                double delta_x = (x - centerXList.get(useSelectPicture));
                double delta_y = y - (centerYList.get(useSelectPicture));
                double radians = Math.atan2(delta_y, delta_x);
                return (float) Math.toDegrees(radians);
            }

            // distance from the view's top-left on screen, relative to its diagonal
            private float getBili(ImageView imageView, float x, float y) {
                int[] location = new int[2];
                imageView.getLocationOnScreen(location);
                // The diagonal uses the unscaled layout size; a 300×400 view has a 500 px
                // diagonal, so a finger 750 px from its top-left corner gives scale 1.5.
                float diagonal = (float) Math.sqrt(imageView.getWidth() * imageView.getWidth() + imageView.getHeight() * imageView.getHeight());
                float fx = x - location[0] + 0;
                float fy = y - location[1] + 0;
                return (float) Math.sqrt(fx * fx + fy * fy) / diagonal;
            }
        });
    }

    /**
     * Serves the fragments built in initViewPaperFragment, returning the same instances each time.
     */
    public class MyAdapter extends FragmentPagerAdapter {
        public MyAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }


    @Override
    public int getLayout() {
        return R.layout.activity_matting;
    }


    /**
     * Resets the shared save results and preferences, loads the template and builds the tabs. It
     * then shows the static background or leaves an animated one for later, adds the first
     * picture, and wires the ivBRight handle.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        // Clears byte arrays left over from an earlier save.
        AppConstant.foreground3 = null;
        PreferenceUtil.put("savePos", -1);
        PreferenceUtil.put("hasUseEdit", true);
        setStatusHeight(iv_screen);
        getSwipeBackLayout().setEnableGesture(false);
        addScaleTouch(tv_add_user_picture);
        addScaleTouch(tv_custom_bg);
        PreferenceUtil.put("hasWater", true);
        AppConstant.foreground2 = null;
        AppConstant.initMbByte = null;
        // Lets the first picture's layout start an animated template.
        firstInto = true;
        isGif = false;

        // Screen width in pixels, used for centering and for the placeholder sizes.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        mbDataList = LitePal.where("classes!= ?", "收藏").find(MbData.class);
        classes = PreferenceUtil.getString("classes", "");
        name = PreferenceUtil.getString("mbName", "");
        currentName = name;
        currentClasses = classes;
        PreferenceUtil.put("myClasses", currentClasses);
        // The template row is taken only when at least one row matches; otherwise mbData keeps its
        // default instance.
        if (LitePal.where("classes = ? and name = ?", classes, name).find(MbData.class).size() >= 1) {
            mbData = LitePal.where("classes = ? and name = ?", classes, name).find(MbData.class).get(0);
            isGif = mbData.isGif();
        }
        // Counts the rows before the named one; for rows A, B, C and name C, initMbPos becomes 2.
        for (MbData mbData1 : LitePal.where("classes= ?", classes).find(MbData.class)) {
            if (mbData1 != null && mbData1.getName() != null && mbData1.getName().equals(name)) {
                break;
            }
            initMbPos = initMbPos + 1;
        }
        Log.e("初始化定位", "定位到类别：" + classes + " pos = " + initMbPos);
        Log.e("asf1as3", "x " + mbDataList.size() + " " + name + " " + (mbData == null));

        // Tabs are built after classes and initMbPos are known, since the fragments receive them
        // as arguments.
        initViewPaperFragment();

        foreground = AppConstant.photoByte;
        // For a static template the foreground comes from its URL, else from a local resource,
        // else it is hidden; a null foreground URL leaves it visible as is. A null background URL
        // ends the screen with a toast, and an empty one uses the local resource.
        if (!isGif) {
            if (mbData != null) {
                iv_bg_foreground.setVisibility(View.VISIBLE);
                if (mbData.getForegroundUrl() != null) {//前动态
                    if (!mbData.getForegroundUrl().equals("")) {
                        Glide.with(this)
                                .load(mbData.getForegroundUrl())
                                .into(iv_bg_foreground);
                    } else if (mbData.getForegroundSrc() != 0) {
                        //本地合成图
                        iv_bg_foreground.setImageBitmap(CommonUtil.readBitMap(this, mbData.getForegroundSrc()));
                    } else {
                        iv_bg_foreground.setVisibility(View.INVISIBLE);
                    }
                }
                if (mbData.getUrl() == null) {
                    CommonUtil.showToast(this, "发生未知错误，请重启应用");
                    finish();
                    return;
                }
                if (mbData.getUrl().equals("")) {
                    iv_bg.setImageBitmap(CommonUtil.readBitMap(this, mbData.getSrc()));//本地背景图
                } else {
                    Glide.with(this).load(mbData.getUrl()).into(iv_bg);
                }
            }
        }
        // The frame stays hidden until the first picture is laid out.
        cl_edit.setVisibility(View.INVISIBLE);
        //加完背景添加图片
        UsePicture usePicture = new UsePicture();
        // If a cut-out photo is waiting, it is placed at its own pixel size. Otherwise a
        // placeholder size is picked from selectYP, based on 75% of the screen width. For example,
        // with a 1080px screen, baseWidth is 810 and option 1 gives 405 by 433.
        if (foreground != null) {
            //图片代码
            initBitmap = BitmapFactory.decodeByteArray(foreground, 0, foreground.length);
            if (initBitmap != null) {
                usePicture.setPicture(initBitmap);
                usePicture.setHeight(initBitmap.getHeight());
                usePicture.setWidth(initBitmap.getWidth());
                usePicture.setSrc(0);
                addUsePicture(usePicture);
            }
        } else {
            int baseWidth = (int) (screenWidth * .75);
            // With selectYP 0, or any value other than 1 to 3, no placeholder picture is added.
            if (PreferenceUtil.getInt("selectYP", 0) == 1) {
                usePicture.setPicture(null);
                usePicture.setWidth(baseWidth / 2);
                usePicture.setHeight((int) (baseWidth / 2 * 1.07));
                addUsePicture(usePicture);
            } else if (PreferenceUtil.getInt("selectYP", 0) == 2) {
                usePicture.setPicture(null);
                // Integer division truncates; with baseWidth 810 the width is 331 and the height
                // is 863.
                usePicture.setWidth(baseWidth * 442 / 1080);
                usePicture.setHeight((int) (baseWidth * 442 / 1080 * 2.61));
                addUsePicture(usePicture);
            } else if (PreferenceUtil.getInt("selectYP", 0) == 3) {
                usePicture.setPicture(null);
                // With baseWidth 810 the width is 429 and the height is 501.
                usePicture.setWidth(baseWidth * 572 / 1080);
                usePicture.setHeight((int) (baseWidth * 572 / 1080 * 1.17));
                addUsePicture(usePicture);
            }
        }
        setEditClick();
    }

    /**
     * Frame count of the longer of the two frame arrays.
     */
    public int maxSum;

    /**
     * Dispatches on the request code: 1048 comes back from SaveActivity, 129 from the picture
     * picker, and 128 from the custom background picker.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Stops when the bound views are gone.
        if (iv_bg_foreground == null) {
            return;
        }
        switch (requestCode) {
            case 1048:
                // Result 1183 turns the watermark back on, reads the template selection from
                // preferences again, stores its position and class, posts UpdateVIP, and switches
                // the pager to that class.
                if (resultCode == 1183) {
                    tv_water.setVisibility(View.VISIBLE);
                    iv_cancel_water.setVisibility(View.VISIBLE);
                    PreferenceUtil.put("hasWater", true);
                    cl_water_2.setVisibility(View.INVISIBLE);
                    classes = PreferenceUtil.getString("classes", "");
                    name = PreferenceUtil.getString("mbName", "");
                    // j counts the rows in the class that come before the named template.
                    int j = 0;
                    for (MbData mbData1 : LitePal.where("classes= ?", classes).find(MbData.class)) {
                        if (mbData1 != null && mbData1.getName() != null && mbData1.getName().equals(name)) {
                            break;
                        }
                        j += 1;
                    }
                    PreferenceUtil.put("select_position_ad", j);
                    PreferenceUtil.put("myClasses", classes);
                    PreferenceUtil.put("myClasses2", classes);
                    postEventBus(MessageEvent.UpdateVIP);
                    PreferenceUtil.put("savePos", j);
                    int k = 0;
                    // k ends at the last tab equal to classes, or 0 when none matches.
                    for (int i = 0; i < DataUtil.AI_BACKGROUND_TAG.length; i++) {
                        if (DataUtil.AI_BACKGROUND_TAG[i].equals(classes)) {
                            k = i;
                        }
                    }
                    viewPager.setCurrentItem(k);
                    List<MbData> matches = LitePal.where("classes= ? and name= ?", classes, name).find(MbData.class);
                    // The template is applied again only when exactly one row matches.
                    if (matches.size() == 1) {
                        pushMb(matches.get(0));
                        return;
                    }
                    return;
                } else if (resultCode == 1181) {
                    finish();
                }
                break;
            case 129:
                // A cut-out in photoByte wins; without one, a placeholder is sized by selectYP in
                // the same way as in initView.
                if (resultCode == 129) {
                    int baseWidth = (int) (screenWidth * .75);
                    UsePicture usePicture = new UsePicture();
                    foreground = AppConstant.photoByte;
                    //图片代码
                    if (foreground != null) {
                        initBitmap = BitmapFactory.decodeByteArray(foreground, 0, foreground.length);
                        if (initBitmap != null) {
                            usePicture.setPicture(initBitmap);
                            usePicture.setHeight(initBitmap.getHeight());
                            usePicture.setWidth(initBitmap.getWidth());
                            usePicture.setSrc(0);
                            addUsePicture(usePicture);
                        }
                    } else if (PreferenceUtil.getInt("selectYP", 0) == 1) {
                        usePicture.setPicture(null);
                        usePicture.setWidth(baseWidth / 2);
                        usePicture.setHeight((int) (baseWidth / 2 * 1.07));
                        addUsePicture(usePicture);
                    } else if (PreferenceUtil.getInt("selectYP", 0) == 2) {
                        usePicture.setPicture(null);
                        usePicture.setWidth(baseWidth * 442 / 1080);
                        usePicture.setHeight((int) (baseWidth * 442 / 1080 * 2.61));
                        addUsePicture(usePicture);
                    } else if (PreferenceUtil.getInt("selectYP", 0) == 3) {
                        usePicture.setPicture(null);
                        usePicture.setWidth(baseWidth * 572 / 1080);
                        usePicture.setHeight((int) (baseWidth * 572 / 1080 * 1.17));
                        addUsePicture(usePicture);
                    }
                }
                break;
            case 128:
                // Result 181 hides the foreground and loads the stored customBg path with both
                // caches skipped, so a new image at the same path is read again; an animated
                // template is stopped.
                if (resultCode == 181) {
                    //自定义图
                    iv_bg_foreground.setVisibility(View.INVISIBLE);
                    String imageUrl = PreferenceUtil.getString("customBg", "");
                    if (!imageUrl.equals("")) {
                        postEventBus(MessageEvent.PushCancelItem);
                        Glide.with(this).load(imageUrl).skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(iv_bg);
                        if (isGif) {
                            //从动态跳到静态了
                            setGif(false);
                        }
                    }
                    break;
                }
                break;
        }
    }

    /**
     * A single 800 ms debounce covers all these buttons; a second tap 500 ms after the first is
     * ignored.
     */
    @OnClick({R.id.iv_close, R.id.tv_add_user_picture, R.id.iv_save, R.id.iv_cancel_water, R.id.tv_custom_bg, R.id.ivRight, R.id.cl_cancel, R.id.ivLeft, R.id.ivBLeft})
    public void onViewClicked(View view) {
        if (System.currentTimeMillis() - currentTime < 800) {
            return;
        }
        currentTime = System.currentTimeMillis();
        switch (view.getId()) {
            case R.id.ivBLeft: {//左右翻转
                if (useSelectPicture == 10000) {
                    return;
                }
                // The view draws into a bitmap at its layout size without its own scale or
                // rotation, and the result of CommonUtil.flip replaces its image while the view
                // keeps its transform. The color 0xffffff has zero alpha, so drawColor leaves the
                // canvas transparent.
                ImageView picture = usePictureList.get(useSelectPicture);
                Bitmap bitmap = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(),
                        Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                canvas.drawColor(0xffffff);
                picture.draw(canvas);
                picture.setImageBitmap(CommonUtil.flip(bitmap, false));
                break;
            }
            case R.id.ivLeft:
                if (useSelectPicture == 10000) {
                    return;
                }
                // The view leaves the layout, but its list entries remain, so the other pictures
                // keep their indices.
                cl_picture.removeView(usePictureList.get(useSelectPicture));
                useSelectPicture = 10000;
                cl_edit.setVisibility(View.INVISIBLE);
                break;
            case R.id.ivRight:
                if (useSelectPicture == 10000) {
                    return;
                }
                // The duplicate uses the snapshot taken when the selected picture was first laid
                // out; src -1 makes the copy take the selected picture's rotation and scale, 40 px
                // away.
                UsePicture usePicture1 = new UsePicture();
                Bitmap snapshot = usePictureBitmap.get(useSelectPicture);
                usePicture1.setPicture(snapshot);
                usePicture1.setWidth(snapshot.getWidth());
                usePicture1.setHeight(snapshot.getHeight());
                usePicture1.setSrc(-1);
                addUsePicture(usePicture1);
                break;
            case R.id.cl_cancel:
                if (useSelectPicture != 10000) {
                    useSelectPicture = 10000;
                    cl_edit.setVisibility(View.INVISIBLE);
                }
                break;

            // Preference flags tell OwnPhotoActivity what to pick, and the result returns with
            // request code 129.
            case R.id.tv_add_user_picture://选择照片
                PreferenceUtil.put("aiFace", true);
                PreferenceUtil.put("chooseBg", false);
                PreferenceUtil.put("mainInto", false);
                PreferenceUtil.put("isTemplate", false);
                startActivityForResult(new Intent(MattingActivity.this, OwnPhotoActivity.class), 129);
                break;
            case R.id.tv_custom_bg:
                //选择照片
                PreferenceUtil.put("aiFace", false);
                PreferenceUtil.put("chooseBg", true);
                PreferenceUtil.put("mainInto", false);
                PreferenceUtil.put("isTemplate", false);
                startActivityForResult(new Intent(MattingActivity.this, OwnPhotoActivity.class), 128);
                break;

            // hasWater set to false makes savePhoto skip the watermark-free capture.
            case R.id.iv_cancel_water:
                //去水印
                if (CommonUtil.isVip()) {
                    //vip用户去水印
                    tv_water.setVisibility(View.GONE);
                    iv_cancel_water.setVisibility(View.GONE);
                    PreferenceUtil.put("hasWater", false);
                    CommonUtil.showToast(this, "去水印成功");
                } else {
                    NotifyUtil.setWatermarkDialog(this, () -> {
                        if (tv_water == null) {
                            return;
                        }
                        tv_water.setVisibility(View.GONE);
                        iv_cancel_water.setVisibility(View.GONE);
                        PreferenceUtil.put("hasWater", false);
                        CommonUtil.showToast(this, "去水印成功");
                    });
                }
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_save:
                // The selection is cleared first, so the frame is hidden before the view is
                // captured.
                useSelectPicture = 10000;
                cl_edit.setVisibility(View.INVISIBLE);
                savePhoto();
                break;
        }
    }

    /**
     * Applies a template. An animated one loads its frames and starts the Runnable only if it is
     * not already running; a running chain picks up the new arrays and fps on its next tick. A
     * static one needs a non-null URL, prefers local resources over URLs, and stops any animation,
     * which also resets the pictures through setGif.
     */
    public void pushMb(MbData mbData) {
        if (mbData == null) {
            return;
        }
        currentClasses = mbData.getClasses();
        currentName = mbData.getName();
        if (mbData.isGif()) {
            //动态
            fps = mbData.getFps();
            String cutName = mbData.getName();
            // cutName and cutFps store the animated template in preferences.
            PreferenceUtil.put("cutName", cutName);
            PreferenceUtil.put("cutFps", mbData.getFps());
            GifSrc = DataUtil.getGifSrc(cutName);
            GifForegroundSrc = DataUtil.getGifForegroundSrc(cutName);
            maxSum = GifSrc.length;
            if (GifForegroundSrc.length > maxSum) {
                maxSum = GifForegroundSrc.length;
            }
            Log.e("sfafsaf", maxSum + "  w");
            iv_bg.setImageResource(GifSrc[0]);
            iv_bg_foreground.setVisibility(View.VISIBLE);
            iv_bg_foreground.setImageResource(GifForegroundSrc[0]);
            if (!isGif) {
                setGif(true);
            }

        } else {
            if (iv_bg != null && mbData.getUrl() != null) {
                //图片
                if (mbData.getSrc() != 0) {
                    iv_bg.setImageBitmap(CommonUtil.readBitMap(this, mbData.getSrc()));//本地背景图
                } else {
                    if (!mbData.getUrl().equals("")) {
                        Glide.with(this).load(mbData.getUrl()).into(iv_bg);
                    }
                }
                iv_bg_foreground.setVisibility(View.VISIBLE);
                if (mbData.getForegroundSrc() != 0) {
                    iv_bg_foreground.setImageBitmap(CommonUtil.readBitMap(this, mbData.getForegroundSrc()));//本地前图
                } else {
                    if (mbData.getForegroundUrl() == null || mbData.getForegroundUrl().equals("")) {
                        iv_bg_foreground.setVisibility(View.INVISIBLE);
                    } else {
                        Glide.with(this).load(mbData.getForegroundUrl()).into(iv_bg_foreground);
                    }
                }
                if (isGif) {
                    setGif(false);
                }
            }
        }
    }

    //gif start
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissions.length != 0) {
            if (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("asf1as3f", "a= " + grantResults.length);
                    if (!(grantResults.length == 2 && grantResults[1] != PackageManager.PERMISSION_GRANTED)) {
                        return;
                    }
                } else {
                    CommonUtil.showToast(this, "请开启存储权限");
                    return;
                }
            }
        }
    }

    /**
     * Shows a progress dialog and hands flRoot to SavePhoto. When the watermark is on, it first
     * captures flRoot with tv_water hidden as a watermark-free copy. Success continues on the UI
     * thread and opens SaveActivity for result 1048; an exception thrown before the worker thread
     * starts falls through to the failure toast.
     */
    private void savePhoto() {
        NotifyUtil.showIDProductionDialog(this, "正在存入相册");
        try {
            SavePhoto photo = new SavePhoto(this);
            Bitmap bitmap = null;
            if (PreferenceUtil.getBoolean("hasWater", false)) {
                // capture without the watermark text
                tv_water.setVisibility(View.INVISIBLE);
                bitmap = ImageUtils.view2Bitmap(flRoot);
                tv_water.setVisibility(View.VISIBLE);
            }
            // The callback is invoked from the worker thread, which is why its body goes through
            // runOnUiThread.
            photo.saveBitmapFromView(flRoot, bitmap, new DialogCloseCallbackInterface() {
                @Override
                public void dialogCloseCallback() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (iv_bg == null) {
                                return;
                            }
                            PreferenceUtil.put("isGif", false);
                            PreferenceUtil.put("saveItem", 0);
                            NotifyUtil.closeAnyLayer();
                            // A template saved under "热门" is recorded under another class with the
                            // same name, and the last such row found wins.
                            if (currentClasses.equals("热门")) {
                                for (MbData mb : LitePal.where("name = ? ", currentName).find(MbData.class)) {
                                    if (mb.getClasses() != null && !mb.getClasses().equals("热门")) {
                                        currentClasses = mb.getClasses();
                                    }
                                }
                            }
                            // The name is appended to the stored text, not written over it, so "a"
                            // followed by "b" gives "ab".
                            PreferenceUtil.put("saveName", PreferenceUtil.getString("saveName", "") + currentName);
                            PreferenceUtil.put("saveClasses", currentClasses);
                            CommonUtil.showToast(MattingActivity.this, "成功保存至相册");
                            Intent intent = new Intent(MattingActivity.this, SaveActivity.class);
                            startActivityForResult(intent, 1048);
                            //跳转保存页面
                        }
                    });
                }
            });
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NotifyUtil.closeAnyLayer();
                CommonUtil.showToast(MattingActivity.this, "存入相册失败");
            }
        });

    }


    /**
     * Holds the context it is given; saving goes through saveBitmapFromView.
     */
    public class SavePhoto {
        public Context context;

        public SavePhoto(Context context) {
            this.context = context;
        }


        /**
         * Captures the full view and the pictures layer on the UI thread, then on a new thread
         * stores PNG bytes of the full view, the watermark-free capture and the pictures layer
         * without background in AppConstant, and writes the file. The callback fires only if the
         * write does not throw; a failed write closes the dialog and says so.
         */
        public void saveBitmapFromView(View view, Bitmap bitmapVip, DialogCloseCallbackInterface dialogCloseCallbackInterface) throws ParseException {
            // cl_water_2 is made visible before the capture, so it appears in bmp.
            if (cl_water_2 != null) {
                cl_water_2.setVisibility(View.VISIBLE);
            }
            // Both captures happen on the UI thread before the worker starts, which then only
            // encodes and writes.
            bmp = ImageUtils.view2Bitmap(view);
            Bitmap picture = ImageUtils.view2Bitmap(cl_picture);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (cl_water_2 == null) {
                        return;
                    }
                    if (bmp == null) {
                        return;
                    }
                    // initMbByte is filled only while the watermark is on.
                    if (PreferenceUtil.getBoolean("hasWater", false)) {
                        AppConstant.initMbByte = CommonUtil.getBytesByPNG(bmp);
                    }
                    // The file name is the bitmap's toString text plus ".png", also stored in
                    // preferences.
                    String wName = bmp.toString() + ".png";
                    PreferenceUtil.put("mattingSaveFileName", wName);
                    if (bitmapVip != null) {
                        AppConstant.foreground2 = CommonUtil.getBytesByPNG(bitmapVip);
                    }
                    //无背景的捕获图
                    AppConstant.foreground3 = CommonUtil.getBytesByPNG(picture);
                    // photoByte now holds the full capture, and request 129 in onActivityResult
                    // reads the same field.
                    AppConstant.photoByte = CommonUtil.getBytesByPNG(bmp);
                    try {
                        CommonUtil.saveFile2(bmp, wName, MattingActivity.this);
                        dialogCloseCallbackInterface.dialogCloseCallback();
                    } catch (IOException e) {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                NotifyUtil.closeAnyLayer();
                                CommonUtil.showToast(MattingActivity.this, "存入相册失败");
                            }
                        });
                    }
                }
            }).start();
        }
    }

    /**
     * Hides the status and navigation bars; with the immersive flag they stay hidden until the
     * user swipes from an edge.
     */
    public void hidebar() {
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION//隐藏虚拟按键
                | View.SYSTEM_UI_FLAG_FULLSCREEN;
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }

    /**
     * Switches between animated and static mode. It restarts the frame counter, clears the
     * selection, sets flRoot to 1:1 when animated or 9:16 when static, and after the new layout
     * resets every picture through setCenterPoint.
     */
    private void setGif(boolean isMb) {
        isGif = isMb;
        addNum = 0;
        // Removing pending posts before posting keeps a single self-reposting chain, so frames
        // never advance twice per tick.
        handler.removeCallbacks(runnable);
        if (isMb) {
            handler.postDelayed(runnable, fps);
        }
        changeNum = 0;
        cl_edit.setVisibility(View.INVISIBLE);
        useSelectPicture = 10000;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) flRoot.getLayoutParams();
        if (isMb) {
            layoutParams.dimensionRatio = "1:1";
        } else {
            layoutParams.dimensionRatio = "9:16";
        }
        flRoot.setLayoutParams(layoutParams);
        ViewTreeObserver vto = flRoot.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs once, after flRoot has its new size and position.
                flRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                location = new int[2];
                flRoot.getLocationOnScreen(location);
                // Also covers views removed by ivLeft, since their list entries remain.
                for (int i = 0; i < usePictureList.size(); i++) {
                    setCenterPoint(i, location[0], location[1]);
                }
            }
        });
    }

    /**
     * Resets rotation and scale, centers the picture in the same way as addUsePicture, shifts it
     * by changeNum × 40 px, and stores its center as flRoot's screen position plus half its size
     * plus its translation. With flRoot at (0,200), a 400×400 view and a translation of (300,100),
     * the center is (500,500).
     */
    private void setCenterPoint(int pos, float x, float y) {
        ImageView imageView = usePictureList.get(pos);
        imageView.setRotation(0f);
        imageView.setScaleX(1);
        imageView.setScaleY(1);
        float centeredX = (screenWidth - imageView.getWidth()) / 2f - cl_black_left.getWidth();
        ViewHelper.setTranslationX(imageView, centeredX + changeNum * 40);
        ViewHelper.setTranslationY(imageView, flRoot.getHeight() / 2f - imageView.getHeight() / 2f + changeNum * 40);
        changeNum = changeNum + 1;
        centerXList.set(pos, x + imageView.getWidth() / 2 + ViewHelper.getTranslationX(imageView));
        centerYList.set(pos, y + imageView.getHeight() / 2 + ViewHelper.getTranslationY(imageView));
    }
    //gif end ****************************************************************

    @Override
    public void onResume() {
        super.onResume();
        // Cleared each time the activity comes to the front.
        isLoadInsert = false;
    }

    /**
     * NONE means idle, DOWN a one-finger drag, and MOVE a two-finger pinch and rotate.
     */
    public enum Mode {
        NONE,
        DOWN,
        MOVE
    }
}
