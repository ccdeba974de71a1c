/*
 * Binds a vertically scrolled list of template items, each either a draw-style video ad view or a
 * normal template showing a base image, a person layer and a foreground layer, or frame animations
 * for gif templates. onBindViewHolder reads each item's MbData, reads or creates a per-name usage
 * count in LitePal, builds and caches frame animations by template name, and sets badges, collect
 * icons and the bottom hint text. A fade on the person layer is driven by the shared needAnimal
 * index: startAnimal posts timeRunnable after 500 ms, which calls startAnimal2 to rebind
 * everything, and the bind of the matching position plays the fade and resets the index. The
 * make-same button reports the bound position through the getClickPosition callback.
 */
package com.g8z.rm1.dvp7.ImagDetail.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.g8z.rm1.dvp7.ImagDetail.bean.TestItem;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.application.App;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.bean.AnimalData;
import com.g8z.rm1.dvp7.bean.MbData;
import com.g8z.rm1.dvp7.bean.PeopleNumBean;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.DataUtil;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.litepal.LitePal;

/**
 * Adapter over TestItem rows; the view type per row comes from TestItem.isAdVideoView, so ad and
 * normal rows can be mixed in any order.
 */
public class ImageDetailAdapter extends RecyclerView.Adapter {
    public List<TestItem> mDataList; //数据资源
    public Context context; //上下文
    public int viewMaxWidth; //view的最大宽度
    /**
     * Cache of source-layer frame animations, one entry appended per first bind of a gif position
     * and looked up by template name on every later bind.
     */
    public List<AnimalData> animalList = new ArrayList<>();  //集合（源图片帧动画）
    /**
     * Same cache as animalList but for the foreground layer; both lists grow in step, since they
     * are only appended together in the same block.
     */
    public List<AnimalData> animalListFore = new ArrayList<>();  //集合（前景图片帧动画）
    /**
     * Keyed by adapter position, not template name; a missing key reads as true, meaning frames
     * for that position have not been built yet.
     */
    public SparseBooleanArray sparseBooleanArray = new SparseBooleanArray();  //记录已创建过帧动画的位置

    /**
     * Holds the person ImageView that most recently received the fade animation, assigned in
     * onBindViewHolder.
     */
    public ImageView testPeople;  //人物 ImageView(确认哪个是人物)

    public int total; //构造时传入的数量

    //需要播放人物动画的下标，-1 表示无
    public int needAnimal = -1;
    /**
     * Created with no Looper argument, so it posts to the Looper of the thread that constructs the
     * adapter.
     */
    public Handler timeHandler = new Handler();  //定时器

    // 回调接口
    public getClickPosition getClickPosition;
    /**
     * Runs 500 ms after startAnimal; it rebinds all rows through startAnimal2 so that the row
     * equal to needAnimal starts its fade. The context check skips the work when no context is
     * held.
     */
    public Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            if (context != null) {
                //进行相应的操作
                startAnimal2(needAnimal);
            }
        }
    };

    /**
     * Stores references only; the list is kept as given, so later changes to it show up after the
     * next notify call.
     */
    public ImageDetailAdapter(Context context, List<TestItem> mDataList, int maxWidth,
                              int total, getClickPosition getClickPosition) {
        this.mDataList = mDataList;
        this.context = context;
        this.viewMaxWidth = maxWidth;
        this.getClickPosition = getClickPosition;
        this.total = total;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * 返回 布局
     *
     * @param viewType 通过 ItemViewType 判断
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the value returned by getItemViewType, so ad rows get the ad container
        // layout and every other value falls to the normal template layout.
        if (viewType == ItemViewType.ITEM_VIEW_TYPE_AD) {
            return new DrawViewHolder(LayoutInflater.from(context).inflate(R.layout.draw_draw_item_view, parent, false));
        } else {
            return new NormalViewHolder(LayoutInflater.from(context).inflate(R.layout.item_iamge_detail, parent, false));
        }
    }

    //条目类型
    @Retention(RetentionPolicy.SOURCE)
    @Target(ElementType.PARAMETER)
    @IntDef({ItemViewType.ITEM_VIEW_TYPE_NORMAL, ItemViewType.ITEM_VIEW_TYPE_AD})
    public @interface ItemViewType {
        // Values returned by getItemViewType and compared in onCreateViewHolder; both methods must
        // agree on them.
        int ITEM_VIEW_TYPE_NORMAL = 0;
        int ITEM_VIEW_TYPE_AD = 1;
    }

    /**
     * 判断哪种类型 0 正常类型 1 广告类型
     */
    @Override
    public int getItemViewType(int position) {
        // Reads the item at this position; the list must be at least position + 1 long, as
        // guaranteed by getItemCount returning its size.
        TestItem testItem = mDataList.get(position);
        if (testItem.isAdVideoView()) {
            return ItemViewType.ITEM_VIEW_TYPE_AD;
        } else {
            return ItemViewType.ITEM_VIEW_TYPE_NORMAL;
        }
    }

    /**
     * 布局的实现
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Null items are skipped entirely, leaving the recycled holder with whatever it showed
        // before.
        final TestItem testItem = mDataList.get(position);
        if (testItem == null) {
            return;
        }
        if (holder instanceof NormalViewHolder) {
            final MbData mbData = testItem.getNormalVideo();  //详细数据获取
            final NormalViewHolder normalViewHolder = (NormalViewHolder) holder;

            //数据库查询
            List<PeopleNumBean> peopleNumBeans = LitePal.where("name = ?", mbData.getName()).find(PeopleNumBean.class);
            // A stored row for this template name wins, so the displayed count stays fixed across
            // binds and restarts once it has been saved.
            if (peopleNumBeans.size() > 0) {  //数量大于0，说明有这条数据
                int number = peopleNumBeans.get(0).getNumber();
                //模板的数量来自数据库
                normalViewHolder.tv_number.setText(context.getString(R.string.today_use, number));
            } else {
                //没有记录，随机生成今日使用次数
                int number = 0;
                // No stored row yet: a count is generated once, saved under the template name, and
                // read back from the database on later binds.
                Random random = new Random();
                //热门模板随机到百万以内
                if (mbData.getClasses().equals("热门")){
                     // nextFloat is in [0, 1), so this gives 0 to 999999; for example 0.4237
                     // becomes 423700.
                     number = (int) (random.nextFloat() * 1000000);//随机成百万
                }else {
                     // nextInt(89999) returns 0 to 89998, so the count falls in 10000 to 99998.
                     number = random.nextInt(89999)+10000; //随机次数 万到十万
                }
                //存入数据库
                PeopleNumBean peopleNumBean = new PeopleNumBean();
                peopleNumBean.setName(mbData.getName());
                peopleNumBean.setNumber(number);
                peopleNumBean.save();
                //赋值
                normalViewHolder.tv_number.setText(context.getString(R.string.today_use, number));
            }

            //gif模板显示连续帧动画，否则显示常规图片
            if (mbData.isGif()) {
                // Gif templates use the csl_gif container and hide the static csl_image container;
                // the non-gif branch below does the reverse.
                normalViewHolder.csl_image.setVisibility(View.GONE);
                normalViewHolder.csl_gif.setVisibility(View.VISIBLE);
                normalViewHolder.iv_image_gif.setImageBitmap(CommonUtil.readBitMap(context, mbData.getPeopleSrc())); //人物图片加载
                // get returns true only when this position was never recorded, so the frames are
                // built at most once per position; the flag is cleared before building.
                if (sparseBooleanArray.get(position, true)) { //该位置首次绑定时创建帧动画
                    sparseBooleanArray.put(position, false);

                    //源图片帧动画，添加进集合
                    AnimationDrawable sourceAnimation = new AnimationDrawable();
                    // Each source frame is decoded as a bitmap and added with the template's fps
                    // value as its per-frame duration in milliseconds; null drawables are skipped,
                    // so the animation may have fewer frames than the array.
                    for (int i = 0; i < DataUtil.getGifSrc(mbData.getName()).length; i++) {
                        // If the gif container is missing the bind stops here, before the cache
                        // entry is added; the flag for this position is already false, so the
                        // frames are not rebuilt on later binds.
                        if (normalViewHolder.csl_gif == null) {
                            return;
                        }
                        Drawable gifBitmap = CommonUtil.BitmapToDrawable(CommonUtil.readBitMap(context, DataUtil.getGifSrc(mbData.getName())[i]), context);
                        //如果图片不为空
                        if (gifBitmap != null) {
                            sourceAnimation.addFrame(gifBitmap, mbData.getFps());
                        }
                    }
                    AnimalData animalData1 = new AnimalData();
                    animalData1.setAnimationDrawable(sourceAnimation);
                    animalData1.setName(mbData.getName());
                    animalList.add(animalData1);


                    //前景图片帧动画，添加进集合
                    AnimationDrawable foregroundAnimation = new AnimationDrawable();
                    // Foreground frames are built exactly like the source frames, from the
                    // foreground resource array for the same template name.
                    for (int i = 0; i < DataUtil.getGifForegroundSrc(mbData.getName()).length; i++) {
                        if (normalViewHolder.csl_gif == null) {
                            return;
                        }
                        Drawable gifBitmap = CommonUtil.BitmapToDrawable(CommonUtil.readBitMap(context, DataUtil.getGifForegroundSrc(mbData.getName())[i]), context);
                        if (gifBitmap != null) {
                            foregroundAnimation.addFrame(gifBitmap, mbData.getFps());
                        }
                    }
                    AnimalData animalData2 = new AnimalData();
                    animalData2.setAnimationDrawable(foregroundAnimation);
                    animalData2.setName(mbData.getName());
                    animalListFore.add(animalData2);
                    Log.e("2313131", "onBindViewHolder: " + mbData.getName());


                }
                //如果源图片的集合不为空
                if (DataUtil.getGifSrc(mbData.getName()) != null) {
                    // Only arrays with more than one frame are animated; a single frame is shown
                    // as a plain bitmap from index 0.
                    if (DataUtil.getGifSrc(mbData.getName()).length > 1) {
                        AnimationDrawable animationDrawable = null;


                        // Scans the whole cache without stopping, so if several positions share a
                        // template name the last matching entry is used.
                        for (int i = 0; i < animalList.size(); i++) {
                            if (animalList.get(i).getName().equals(mbData.getName())) {
                                animationDrawable = animalList.get(i).getAnimationDrawable();
                            }
                        }


                        // No cached animation for this name, for example when building stopped
                        // early, so the first frame is shown as a still image.
                        if (animationDrawable == null) {
                            normalViewHolder.iv_image_gif_src.setImageBitmap(CommonUtil.readBitMap(context, DataUtil.getGifSrc(mbData.getName())[0])); //图片加载
                        } else {
                            normalViewHolder.iv_image_gif_src.setImageDrawable(animationDrawable); //图片加载
                            animationDrawable.start();
                        }
                        Log.e("asfasfa", "w = " + mbData.getName());
                    } else {
                        normalViewHolder.iv_image_gif_src.setImageBitmap(CommonUtil.readBitMap(context, DataUtil.getGifSrc(mbData.getName())[0])); //图片加载
                    }

                }
                //如果前景图片集合不为空
                if (DataUtil.getGifForegroundSrc(mbData.getName()) != null) {
                    // Same choice as the source layer: animate from the foreground cache when
                    // there are several frames, otherwise show frame 0.
                    if (DataUtil.getGifForegroundSrc(mbData.getName()).length > 1) {
                        AnimationDrawable animationDrawable2 = null;

                        for (int j = 0; j < animalListFore.size(); j++) {
                            if (animalListFore.get(j).getName().equals(mbData.getName())) {
                                animationDrawable2 = animalListFore.get(j).getAnimationDrawable();
                            }
                        }

                        if (animationDrawable2 == null) {
                            normalViewHolder.iv_image_gif_foreground.setImageBitmap(CommonUtil.readBitMap(context, DataUtil.getGifForegroundSrc(mbData.getName())[0])); //图片加载
                        } else {
                            normalViewHolder.iv_image_gif_foreground.setImageDrawable(animationDrawable2); //图片加载
                            animationDrawable2.start();
                        }
                    } else {
                        normalViewHolder.iv_image_gif_foreground.setImageBitmap(CommonUtil.readBitMap(context, DataUtil.getGifForegroundSrc(mbData.getName())[0])); //图片加载
                    }
                }
                // The compare button is hidden for gif templates; its touch handler below also
                // ignores gif templates.
                normalViewHolder.tv_contrast.setVisibility(View.INVISIBLE);

            } else {
                //显示常规图片 源图片 人物图片 前景图片
                normalViewHolder.tv_contrast.setVisibility(View.VISIBLE);
                normalViewHolder.csl_image.setVisibility(View.VISIBLE);
                normalViewHolder.csl_gif.setVisibility(View.GONE);
                normalViewHolder.iv_foreground.setVisibility(View.VISIBLE);
                normalViewHolder.iv_people.setVisibility(View.VISIBLE);
                Log.e("safas1f3as1", position + "n= " + mbData.getName());
                // A non-empty remote URL takes priority and is loaded with Glide; otherwise a
                // non-zero local resource id is decoded, and with neither the view keeps its
                // previous image.
                if (!mbData.getUrl().equals("")) {  //是否有连接
                    Glide.with(context).load(mbData.getUrl()).into(normalViewHolder.iv_image);
                    Log.e("asffa", "1");
                } else {
                    if (mbData.getSrc() != 0) { //原图不为0
                        normalViewHolder.iv_image.setImageBitmap(CommonUtil.readBitMap(context, mbData.getSrc()));
                    }
                }

                // The foreground layer is hidden when neither a URL nor a local resource id is
                // set, so a recycled holder does not show another template's foreground.
                if (!mbData.getForegroundUrl().equals("")) {  //是否有前景图连接
                    Glide.with(context).load(mbData.getForegroundUrl()).into(normalViewHolder.iv_foreground);
                } else {
                    if (mbData.getForegroundSrc() != 0) {
                        normalViewHolder.iv_foreground.setImageBitmap(CommonUtil.readBitMap(context, mbData.getForegroundSrc()));
                        normalViewHolder.iv_foreground.setVisibility(View.VISIBLE);
                    }else {
                        normalViewHolder.iv_foreground.setVisibility(View.GONE);
                    }
                }

                // Without a URL or resource the person layer is made INVISIBLE rather than GONE,
                // so it still takes its space in the layout.
                if (!mbData.getPeopleUrl().equals("")) {  //是否有人物图连接
                    Glide.with(context).load(mbData.getPeopleUrl()).into(normalViewHolder.iv_people);
                } else {
                    if (mbData.getPeopleSrc() != 0) {
                        normalViewHolder.iv_people.setVisibility(View.VISIBLE);
                        normalViewHolder.iv_people.setImageBitmap(CommonUtil.readBitMap(context, mbData.getPeopleSrc()));
                    } else {
                        normalViewHolder.iv_people.setVisibility(View.INVISIBLE);
                    }
                }
            }

            //如果是最后一个位置 更改字的样式 ( 滑动 或 尾线)
            if (normalViewHolder.getAdapterPosition() == (mDataList.size() - 1)) {
                // The last row shows the bottom-line text with no arrow and reveals the spacer;
                // every other row shows the scroll-up text with the arrow icon below it.
                normalViewHolder.tv_scroll_up.setText(context.getString(R.string.bottom_line));
                normalViewHolder.iv_space.setVisibility(View.VISIBLE);
                normalViewHolder.tv_scroll_up.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            } else {
                normalViewHolder.iv_space.setVisibility(View.GONE);
                normalViewHolder.tv_scroll_up.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null, null, null,
                        ResourcesCompat.getDrawable(context.getResources(),
                                R.mipmap.icon_scroll_up, context.getTheme()));
                normalViewHolder.tv_scroll_up.setText(context.getString(R.string.scroll_up));
            }

            //图片是否收藏
            if (mbData.getCollect().equals("1")) {
                normalViewHolder.iv_collage.setImageResource(R.mipmap.icon_collect);
                normalViewHolder.iv_collage_two.setImageResource(R.mipmap.icon_collect);
            } else {
                normalViewHolder.iv_collage.setImageResource(R.mipmap.icon_collect_none);
                normalViewHolder.iv_collage_two.setImageResource(R.mipmap.icon_collect_none);
            }

            Log.e("asf1af3s", "a " + position + " " + needAnimal);
            // Matches the index set by startAnimal or startAnimal2; it is reset to -1 here so the
            // fade plays only on this bind and not on later rebinds.
            if (position == needAnimal) {
                needAnimal = -1; //将当前下标设置为空
                Log.e("asf1af3s", "b " + position);
                Animation alphaAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_alpha);
                alphaAnimation.setInterpolator(new LinearInterpolator());
                normalViewHolder.iv_people.startAnimation(alphaAnimation);
                testPeople = normalViewHolder.iv_people;
            }

            // vip标志
            if (mbData.isVip()) {  //如果该图vip，vip是否开启
                // VIP templates hide all three VIP badges when CommonUtil.isImageVIP returns true
                // and show them otherwise; non-VIP templates always hide them.
                if (CommonUtil.isImageVIP(mbData)) {
                    normalViewHolder.iv_vip.setVisibility(View.GONE);
                    normalViewHolder.iv_vip_gif.setVisibility(View.GONE);
                    normalViewHolder.iv_bottom_vip.setVisibility(View.GONE);
                } else {
                    normalViewHolder.iv_vip.setVisibility(View.VISIBLE);
                    normalViewHolder.iv_vip_gif.setVisibility(View.VISIBLE);
                    normalViewHolder.iv_bottom_vip.setVisibility(View.VISIBLE);
                }
            } else {
                normalViewHolder.iv_vip.setVisibility(View.GONE);
                normalViewHolder.iv_bottom_vip.setVisibility(View.GONE);
                normalViewHolder.iv_vip_gif.setVisibility(View.GONE);
            }

            // 对比监听
            normalViewHolder.tv_contrast.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning true consumes ACTION_DOWN, which is needed for this view to
                    // receive the later ACTION_UP or ACTION_CANCEL of the same gesture.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:  //按住且为图片模板
                            // Pressing hides the person layer to show the template without it, and
                            // cancels any pending delayed fade so it cannot restart during the
                            // press.
                            if (!mbData.isGif()) {
                                normalViewHolder.iv_people.clearAnimation();
                                timeHandler.removeCallbacks(timeRunnable);
                                normalViewHolder.iv_people.setVisibility(View.INVISIBLE);
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            // Releasing shows the person layer again and schedules the fade for
                            // this row through startAnimal after the 500 ms delay.
                            if (!mbData.isGif()) {
                                normalViewHolder.iv_people.setVisibility(View.VISIBLE);
                                startAnimal(position);
                            }
                            break;
                        default:
                            break;
                    }
                    return true;
                }
            });

            // 制作同款
            normalViewHolder.tv_make_up_identical.setOnClickListener(view -> {
                // 快速点击
                if (BaseActivity.isFastClick()) {
                    return;
                }
                if (getClickPosition != null) {
                    // Reports the position captured at bind time, not the holder's current adapter
                    // position.
                    getClickPosition.returnPosition(position);
                }
            });

            // Builds a key such as "Vip3--" for position 3; if App.isGetVip contains it, two of
            // the VIP badges are hidden, overriding the VIP branch above, while iv_vip_gif keeps
            // its state.
            String curName = "Vip" + position + "--";

            //判断是否授权过
            if (App.isGetVip.contains(curName)) {
                normalViewHolder.iv_vip.setVisibility(View.GONE);
                normalViewHolder.iv_bottom_vip.setVisibility(View.GONE);
            }
        } else if (holder instanceof DrawViewHolder) {
            DrawViewHolder drawViewHolder = (DrawViewHolder) holder;
            View drawAdView = testItem.getDrawAdView();
            // An ad view can only be attached when it has no parent, since Android throws if a
            // child with a parent is added; a view already attached elsewhere is left where it is.
            if (drawAdView != null) {
                // 将DrawAdView加入到ViewGroup
                if (drawAdView.getParent() == null) {
                    // The container is cleared first so a recycled holder does not keep a previous
                    // ad view next to the new one.
                    drawViewHolder.mVideoContainer.removeAllViews();
                    drawViewHolder.mVideoContainer.addView(drawAdView);
                }
            }

            //如果是最后一个位置 更改字的样式 ( 滑动 或 尾线)
            if (drawViewHolder.getAdapterPosition() == (mDataList.size() - 1)) {
                drawViewHolder.tv_scroll_up_draw.setText(context.getString(R.string.bottom_line));
                drawViewHolder.tv_scroll_up_draw.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            } else {
                drawViewHolder.tv_scroll_up_draw.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null, null, null,
                        ResourcesCompat.getDrawable(context.getResources(),
                                R.mipmap.icon_scroll_up, context.getTheme()));
                drawViewHolder.tv_scroll_up_draw.setText(context.getString(R.string.scroll_up));
            }
        }
    }


    /**
     * Holder for ad rows: a container that receives the ad's own view and the bottom hint text.
     */
    public class DrawViewHolder extends RecyclerView.ViewHolder {
        public ViewGroup mVideoContainer;  //容器（视频广告）
        public TextView tv_scroll_up_draw; //线 或 滑动 文字

        public DrawViewHolder(View itemView) {
            super(itemView);
            tv_scroll_up_draw = itemView.findViewById(R.id.tv_scroll_up_draw);
            mVideoContainer = itemView.findViewById(R.id.video_container);
        }
    }

    /**
     * Stores the new width and rebinds every row.
     */
    public void push(int viewMaxWidth) {
        this.viewMaxWidth = viewMaxWidth;
        this.notifyDataSetChanged();
    }
    /**
     * Replaces the list without notifying, so the caller must trigger a refresh for the new items
     * to appear.
     */
    public void setmDataList(List<TestItem> mDataList) {
        this.mDataList = mDataList;
    }

    /**
     * Holder for normal template rows; the gif and static image groups share one layout and are
     * switched by visibility in onBindViewHolder.
     */
    public class NormalViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_image_gif_src;
        public ImageView iv_image_gif_foreground;
        public ConstraintLayout csl_image;
        public ConstraintLayout csl_gif;
        public ImageView iv_image;
        public ImageView iv_people;
        public ImageView iv_foreground;
        public ImageView iv_image_gif;
        public ImageView iv_space;
        public ImageView iv_collage;
        public ImageView iv_collage_two;
        public ConstraintLayout tv_make_up_identical;
        public TextView tv_contrast;
        public TextView tv_number;
        public TextView tv_scroll_up;
        public ImageView iv_vip;
        public ImageView iv_vip_gif;
        public ImageView iv_bottom_vip;

        public NormalViewHolder(View itemView) {
            super(itemView);
            iv_image_gif_src = itemView.findViewById(R.id.iv_image_gif_src);
            iv_image_gif_foreground = itemView.findViewById(R.id.iv_image_gif_foreground);
            csl_image = itemView.findViewById(R.id.csl_image);
            csl_gif = itemView.findViewById(R.id.csl_gif);
            iv_image = itemView.findViewById(R.id.iv_image);
            iv_people = itemView.findViewById(R.id.iv_people);
            iv_foreground = itemView.findViewById(R.id.iv_foreground);
            iv_image_gif = itemView.findViewById(R.id.iv_image_gif);
            iv_space = itemView.findViewById(R.id.iv_space);
            iv_collage = itemView.findViewById(R.id.iv_collage);
            iv_collage_two = itemView.findViewById(R.id.iv_collage_two);
            tv_make_up_identical = itemView.findViewById(R.id.tv_make_up_identical);
            tv_contrast = itemView.findViewById(R.id.tv_contrast);
            tv_number = itemView.findViewById(R.id.tv_number);
            tv_scroll_up = itemView.findViewById(R.id.tv_scroll_up);
            iv_vip = itemView.findViewById(R.id.iv_vip);
            iv_vip_gif = itemView.findViewById(R.id.iv_vip_gif);
            iv_bottom_vip = itemView.findViewById(R.id.iv_bottom_vip);
        }
    }

    //接口回调点击的下标
    public interface getClickPosition {
        void returnPosition(int position);
    }

    /**
     * Records the row to fade and restarts the 500 ms delay; calling again within the delay
     * cancels the earlier post, so only the last requested position runs.
     */
    public void startAnimal(int position) {
        this.needAnimal = position;
        if (timeHandler != null) {
            timeHandler.removeCallbacks(timeRunnable);   //删除消息队列
            timeHandler.postDelayed(timeRunnable, 500); //延时0.5秒，执行任务
        }
    }

    /**
     * Sets the fade target and rebinds all rows; the bind for that position plays the fade and
     * clears needAnimal.
     */
    public void startAnimal2(int position) {
        needAnimal = position;
        this.notifyDataSetChanged();
    }

    /**
     * Clears the fade target and rebinds, so no row starts the fade; a fade already running on a
     * view is not cleared here.
     */
    public void stopAnimal() {
        needAnimal = -1;
        this.notifyDataSetChanged();
    }
}
