/*
 * Lists template thumbnails in a RecyclerView, tracks one highlighted row in select (-1 for none),
 * and turns a tap into a template choice for MattingActivity. A bind draws either a layered
 * animated or still image or a single thumbnail, then sets the highlight and the iv_suo badge. A
 * tap on an item that is VIP, fails AdUtil.isImageVIP and whose "Vip<position>--" key is not yet
 * in App.isGetVip opens a reward dialog. A reward appends the key, saves choice data through
 * PreferenceUtil and DataUtil, and notifies the activity. Other taps select the item at once and
 * push it to the activity.
 */
package com.g8z.rm1.dvp7.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.activity.MattingActivity;
import com.g8z.rm1.dvp7.application.App;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.bean.MbData;
import com.g8z.rm1.dvp7.bean.MessageEvent;
import com.g8z.rm1.dvp7.utils.AdUtil;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.DataUtil;
import com.g8z.rm1.dvp7.utils.NotifyUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;
import com.g8z.rm1.dvp7.utils.RewardCallBack2;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class CutMbAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows are read from this list by adapter position; pushData(List, int) swaps it and rebinds
     * every row.
     */
    public List<MbData> mbData;
    public Context context;

    /**
     * Adapter position of the highlighted row, or -1 when none; both the payload bind and the full
     * bind compare positions against it.
     */
    public int select = -1;
    /**
     * Time of the last accepted tap, shared by all rows, so the 500 ms debounce spans the whole
     * list; it starts at 0, so the first tap always passes.
     */
    public long currentTime;
    /**
     * Animations for the GIF source layer, read by adapter position; this class never adds to it,
     * and a position past its end or a null entry leaves the layer with no running animation.
     */
    public List<AnimationDrawable> animalList = new ArrayList<>();
    /**
     * Same as animalList, for the foreground layer.
     */
    public List<AnimationDrawable> animalListFore = new ArrayList<>();

    public CutMbAdapter(Context context, List<MbData> mbData) {
        this.context = context;
        this.mbData = mbData;
    }

    /**
     * Caches the five image views of item_cut_mb: the thumbnail, which also takes taps, the
     * selection highlight, the iv_suo badge and the two GIF layers.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {

        public ImageView iv_background_select;
        public ImageView iv_background_color;
        public ImageView iv_suo;
        public ImageView iv_gif_src;
        public ImageView iv_gif_foreground;


        public ItemHolder(View itemView) {
            super(itemView);
            iv_background_color = itemView.findViewById(R.id.iv_background_color);
            iv_background_select = itemView.findViewById(R.id.iv_background_select);
            iv_suo = itemView.findViewById(R.id.iv_suo);
            iv_gif_src = itemView.findViewById(R.id.iv_gif_src);
            iv_gif_foreground = itemView.findViewById(R.id.iv_gif_foreground);
        }
    }

    /**
     * The old row is refreshed with a payload before select is cleared; the payload rebind runs on
     * a later layout pass, when select is already -1, so only its highlight is hidden. The value
     * 102 is never inspected, and any non-empty payload does the same.
     */
    public void cancelSelect() {
        if (select != -1) {
            notifyItemChanged(select, 102);
            select = -1;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cut_mb, parent, false));
    }

    @Override
    public int getItemCount() {
        return mbData.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // A payload means only the selection changed, so the highlight is toggled without
        // reloading images; an empty list falls back to the full bind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            if (position == select) {
                ((ItemHolder) holder).iv_background_select.setVisibility(View.VISIBLE);
            } else {
                ((ItemHolder) holder).iv_background_select.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Moves the highlight only when a row is already selected; with select at -1 this does
     * nothing.
     */
    public void pushData(int position) {
        if (select != -1) {
            select = position;
            notifyDataSetChanged();
        }
    }


    /**
     * Replaces the list and the selection together; position may be -1 to select nothing.
     */
    public void pushData(List<MbData> mbData, int position) {
        this.mbData = mbData;
        select = position;
        notifyDataSetChanged();
    }

    /**
     * 设置数据
     *
     * @param holder   条目
     * @param position 当前位置
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // GIF templates put the person image from getPeopleSrc on iv_background_color, with a
        // source layer and a foreground layer stacked above it.
        if (mbData.get(position).isGif()) {
            ItemHolder itemHolder = (ItemHolder) holder;
            // Views are recycled, so the GIF layers are reset and made visible here, while the
            // non-GIF branch hides them.
            itemHolder.iv_gif_src.clearAnimation();
            itemHolder.iv_gif_src.setVisibility(View.VISIBLE);
            itemHolder.iv_gif_foreground.clearAnimation();
            itemHolder.iv_gif_foreground.setVisibility(View.VISIBLE);
            itemHolder.iv_background_color.setImageBitmap(CommonUtil.readBitMap(context, mbData.get(position).getPeopleSrc()));
            // A frame array longer than one uses the prebuilt AnimationDrawable for this position,
            // a single entry is drawn as a still bitmap, and null leaves the layer as it was.
            if (DataUtil.getGifSrc(mbData.get(position).getName()) != null) {
                if (DataUtil.getGifSrc(mbData.get(position).getName()).length > 1) {
                    if (position < animalList.size()) {
                        AnimationDrawable animationDrawable = animalList.get(position);
                        itemHolder.iv_gif_src.setImageDrawable(animationDrawable);
                        if (animationDrawable != null) {
                            animationDrawable.start();
                        }
                    }
                } else {
                    itemHolder.iv_gif_src.setImageBitmap(CommonUtil.readBitMap(context, DataUtil.getGifSrc(mbData.get(position).getName())[0]));
                }

            }

            // The same choice for the foreground layer, using animalListFore.
            if (DataUtil.getGifForegroundSrc(mbData.get(position).getName()) != null) {
                if (DataUtil.getGifForegroundSrc(mbData.get(position).getName()).length > 1) {
                    if (position < animalListFore.size()) {
                        AnimationDrawable animationDrawable = animalListFore.get(position);
                        itemHolder.iv_gif_foreground.setImageDrawable(animationDrawable);
                        if (animationDrawable != null) {
                            animationDrawable.start();
                        }
                    }
                } else {
                    itemHolder.iv_gif_foreground.setImageBitmap(CommonUtil.readBitMap(context, DataUtil.getGifForegroundSrc(mbData.get(position).getName())[0]));
                }
            }

        } else {
            ItemHolder itemHolder = (ItemHolder) holder;
            itemHolder.iv_gif_src.clearAnimation();
            // INVISIBLE rather than GONE keeps the layers' space in the row layout.
            itemHolder.iv_gif_src.setVisibility(View.INVISIBLE);
            itemHolder.iv_gif_foreground.clearAnimation();
            itemHolder.iv_gif_foreground.setVisibility(View.INVISIBLE);
            if (mbData == null) {
                Log.e("aa1fsas", "1");
            } else {
                Log.e("aa1fsas", "size =" + mbData.size());

            }
            // A null small URL only logs and keeps whatever image the recycled view held; an empty
            // one loads the local bitmap that DataUtil maps from the name; any other value is
            // fetched by Glide.
            if (mbData.get(position).getSmallUrl() == null) {
                Log.e("fasf21sf", "sw" + mbData.get(position).getName());
            } else {
                if (mbData.get(position).getSmallUrl().equals("")) {
                    itemHolder.iv_background_color.setImageBitmap(CommonUtil.readBitMap(context, DataUtil.getSmallSrc(mbData.get(position).getName())));
                } else {
                    Glide.with(context).load(mbData.get(position).getSmallUrl()).into(itemHolder.iv_background_color);
                }
            }
        }
        // Per-position unlock key matched inside the App.isGetVip string; the trailing "--" keeps
        // "Vip1--" from matching inside "Vip12--".
        String isGetVip = "Vip" + position + "--";
        if (position == select) {
            ((ItemHolder) holder).iv_background_select.setVisibility(View.VISIBLE);
        } else {
            ((ItemHolder) holder).iv_background_select.setVisibility(View.INVISIBLE);
        }
        // The badge shows for VIP items that AdUtil does not pass; the key check below hides it
        // again once this position has been unlocked by a reward.
        if (mbData.get(position).isVip() && !AdUtil.isImageVIP(mbData.get(position))) {
            ((ItemHolder) holder).iv_suo.setVisibility(View.VISIBLE);
        } else {
            ((ItemHolder) holder).iv_suo.setVisibility(View.GONE);
        }

        if (App.isGetVip.contains(isGetVip)) {
            ((ItemHolder) holder).iv_suo.setVisibility(View.GONE);
        }

        ((ItemHolder) holder).iv_background_color.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-tapping the selected row is ignored unless its key is in App.isGetVip.
                if (position == select && !App.isGetVip.contains(isGetVip)) {
                    return;
                }
                // Example: an accepted tap at 1000 ms stores currentTime; a tap at 1300 ms gives
                // 300 < 500 and is dropped, while one at 1600 ms passes.
                if (System.currentTimeMillis() - currentTime < 500) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                // Taps do nothing unless the adapter was built with a MattingActivity context,
                // which is also cast to BaseActivity for the dialog.
                if (context instanceof MattingActivity) {
                    if (mbData.get(position).isVip() && !AdUtil.isImageVIP(mbData.get(position))) {  //如果当前模板是vip并且Vip模板已过期
                        String isGetVip = "Vip" + position + "--";
                        if (!App.isGetVip.contains(isGetVip)) {   //如果当前的卡片不在isVipList里面去获取视频广告
                            String localVideoJson = CommonUtil.getLocalVideoJson();
                            // The dialog result comes back through RewardCallBack2; onCancel
                            // leaves the selection and the stored data unchanged.
                            NotifyUtil.setFreeUseDialog((BaseActivity) context, localVideoJson, new RewardCallBack2() {
                                @Override
                                public void onRewardSuccessShow() {
                                    // The key is appended before notifyDataSetChanged, so that
                                    // rebind already hides this row's badge.
                                    App.isGetVip += ("Vip" + position + "--");
                                    select = position;
                                    notifyDataSetChanged();
                                    //设置本地时间
                                    DataUtil.setDataVIP(mbData.get(position).getName(), System.currentTimeMillis());
                                    // The stored category is taken from the first row, not from
                                    // the tapped one.
                                    PreferenceUtil.put("myClasses", mbData.get(0).getClasses());
                                    ((MattingActivity) context).postEventBus(MessageEvent.PushItem);
                                    ((MattingActivity) context).pushMb(mbData.get(position));
                                    //记录下广告视频被观看过的位置
                                    PreferenceUtil.put("select_position_ad", position);
                                    PreferenceUtil.put("ab_name", mbData.get(position).getName());
                                    String myClasses = mbData.get(0).getClasses();
                                    // For the "热门" category, the stored category is replaced by
                                    // the item's other category when exactly one other row with
                                    // the unlocked item's name exists; otherwise it stays "热门".
                                    if (myClasses.equals("热门")) {
                                        List<MbData> dataList = LitePal.where("name = ? and classes!= ?"
                                                , mbData.get(position).getName(), "热门").find(MbData.class);
                                        if (dataList.size() == 1) {
                                            myClasses = dataList.get(0).getClasses();
                                        }
                                    }
                                    PreferenceUtil.put("myClasses2", myClasses);
                                    ((MattingActivity) context).postEventBus(MessageEvent.UpdateVIP);
                                }

                                @Override
                                public void onCancel() {

                                }
                            }, 5);

                        } else {
                            // The key is already present, so the item is selected without showing
                            // the dialog again.
                            select = position;
                            notifyDataSetChanged();
                            PreferenceUtil.put("myClasses", mbData.get(0).getClasses());
                            ((MattingActivity) context).postEventBus(MessageEvent.PushItem);
                            ((MattingActivity) context).pushMb(mbData.get(position));
                        }

                    } else {
                        // Free or still-valid items are selected and pushed at once; myClasses is
                        // written before PushItem is posted.
                        select = position;
                        notifyDataSetChanged();
                        PreferenceUtil.put("myClasses", mbData.get(0).getClasses());
                        ((MattingActivity) context).postEventBus(MessageEvent.PushItem);
                        ((MattingActivity) context).pushMb(mbData.get(position));
                    }
                }
            }
        });


    }

}
