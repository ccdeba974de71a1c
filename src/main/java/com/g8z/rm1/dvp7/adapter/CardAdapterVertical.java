/*
 * Binds saved CardItem rows into the item_card_vertical layout, colours each card by its type, and
 * handles taps, long presses and a delete overlay. A tap is debounced by one adapter-wide
 * timestamp. Unless the fragment first dismisses an open overlay, the tap opens AddDetailActivity
 * with today's date stored in preferences and the card's title and time as extras. A long press
 * marks a single card for deletion, and the overlay's buttons either unmark it or remove its row
 * from LitePal and from mData, after which HomeActivity.updateCard runs. cancelCardDelete reports
 * whether it closed an overlay.
 */
package com.g8z.rm1.dvp7.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.activity.AddDetailActivity;
import com.g8z.rm1.dvp7.activity.HomeActivity;
import com.g8z.rm1.dvp7.bean.CardItem;
import com.g8z.rm1.dvp7.fragment.HomeEventFragment;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

import org.litepal.LitePal;

public class CardAdapterVertical extends RecyclerView.Adapter {
    /**
     * Must be a HomeActivity, because the long-press and delete handlers cast it to call
     * updateCard and the hint methods.
     */
    public Context mContext;
    public ArrayList<CardItem> mData;
    // 父级Fragment对象
    public Fragment fragment;
    /**
     * Time in ms of the last accepted tap, shared by all cards; the starting 0 lets the first tap
     * through.
     */
    public long currentTime = 0;

    public CardAdapterVertical(Context context, ArrayList<CardItem> data, Fragment fragment) {
        this.mContext = context;
        this.mData = data;
        this.fragment = fragment;
    }

    /**
     * 隐藏已经选中了的删除按钮
     *
     * @return 不存在返回false，存在删除按钮然后执行消失返回true
     */
    public boolean cancelCardDelete() {
        // Stops at the first flagged card, clears it, requests a full refresh and returns true;
        // with no flagged card, as on an empty list, it returns false without refreshing.
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getDelete()) {
                mData.get(i).setDelete(false);
                notifyDataSetChanged();
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an item's id changes whenever an item before it is removed.
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_card_vertical, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final CardAdapterVertical.ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tv_card_title.setText(mData.get(position).getTitle());
        viewHolder.iv_card_title.setImageResource(mData.get(position).getSrc());
        // Type picks the colours: 0 yellow, 1 blue, 2 green, and any other value falls to the pink
        // branch.
        if (mData.get(position).getType() == 0) {
            viewHolder.csl_list_bg.setBackgroundResource(R.drawable.bg_setting_pro_yellow);
            viewHolder.tv_card_title.setTextColor(Color.parseColor("#B96300"));
        } else if (mData.get(position).getType() == 1) {
            viewHolder.csl_list_bg.setBackgroundResource(R.drawable.bg_card_blue);
            viewHolder.tv_card_title.setTextColor(Color.parseColor("#6181C7"));
        } else if (mData.get(position).getType() == 2) {
            viewHolder.csl_list_bg.setBackgroundResource(R.drawable.bg_card_green);
            viewHolder.tv_card_title.setTextColor(Color.parseColor("#80A009"));
        } else {
            viewHolder.csl_list_bg.setBackgroundResource(R.drawable.bg_card_pink);
            viewHolder.tv_card_title.setTextColor(Color.parseColor("#FF5959"));
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 防止快速点击
                if (System.currentTimeMillis() - currentTime < 1000) {
                    return;
                }
                // Only accepted taps move the timestamp, so ignored taps do not extend the 1000 ms
                // window: taps at 0, 700 and 1100 ms open the screen at 0 and 1100.
                CardAdapterVertical.this.currentTime = System.currentTimeMillis();
                // The fragment gets the first chance to close an open delete overlay; the detail
                // screen opens only when that call returns false.
                if (!((HomeEventFragment) fragment).cancelCardDetele()) {
                    // 获取当前日期，并赋值
                    Calendar c = Calendar.getInstance();
                    final int mYear = c.get(Calendar.YEAR);
                    // Calendar months count from 0, so 1 is added: in December get returns 11 and
                    // 12 is stored.
                    final int mMonth = c.get(Calendar.MONTH) + 1;
                    final int mDay = c.get(Calendar.DAY_OF_MONTH);

                    Intent intent = new Intent(mContext, AddDetailActivity.class);
                    PreferenceUtil.put("isChangeDate", true);
                    PreferenceUtil.put("mYear", mYear);
                    PreferenceUtil.put("mMonth", mMonth);
                    PreferenceUtil.put("mDay", mDay);
                    // Zeroes any longitude and latitude left in preferences before the detail
                    // screen starts.
                    PreferenceUtil.put("longitude", 0f);
                    PreferenceUtil.put("latitude", 0f);
                    Bundle bundle = new Bundle();
                    // Title and time travel as extras; the delete handler uses the same pair to
                    // find the database row.
                    bundle.putString("customTitle", mData.get(position).getTitle());
                    bundle.putString("time", mData.get(position).getTime());
                    intent.putExtras(bundle);
                    ActivityUtils.startActivity(intent);
                }
            }
        });

        // Set on every bind because holders are recycled, so a reused view cannot keep another
        // card's overlay.
        if (!mData.get(position).getDelete()) {
            viewHolder.cl_card_select_delete.setVisibility(View.GONE);

        } else {
            viewHolder.cl_card_select_delete.setVisibility(View.VISIBLE);
        }

        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Clearing all flags first leaves exactly one card marked; returning true consumes
                // the long press so the tap listener does not also run.
                for (CardItem cardItem : mData) {
                    cardItem.setDelete(false);
                }
                mData.get(position).setDelete(true);
                ((HomeActivity) mContext).updateCard();
                return true;
            }
        });

        viewHolder.cl_card_select_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unmarks only this card and leaves the redraw to HomeActivity.updateCard.
                mData.get(position).setDelete(false);
                ((HomeActivity) mContext).updateCard();
            }
        });

        // First asks the fragment to clear any marked card. It then deletes every row whose title
        // and time both match, so same-pair duplicates go too, removes the item at the bound
        // position, and shows or hides the add hint depending on whether the list is now empty.
        viewHolder.cl_card_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 先隐藏已选中的删除按钮
                ((HomeEventFragment) fragment).cancelCardDetele();
                // 删除数据库
                LitePal.deleteAll(CardItem.class, "title = ? and time = ?", mData.get(position).getTitle(), mData.get(position).getTime());
                // 删除数据
                mData.remove(position);
                // 如果数据为0开
                if (mData.size() == 0) {
                    ((HomeActivity) mContext).showAddHint();
                } else {
                    ((HomeActivity) mContext).closeAddHint();
                }

                ((HomeActivity) mContext).updateCard();
                CommonUtil.showToast(mContext, "删除成功");
            }
        });

    }

    /**
     * Caches the card's views; cl_card_select_delete is the overlay shown while the card is marked
     * and cl_card_delete is the button that removes the card.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout csl_list_bg, cl_card_select_delete;
        public TextView tv_card_title;
        public ImageView iv_card_title;
        public ConstraintLayout cl_card_delete;
        public boolean onlyClick = false;

        public ViewHolder(View itemView) {
            super(itemView);
            csl_list_bg = itemView.findViewById(R.id.csl_list_bg);
            tv_card_title = itemView.findViewById(R.id.tv_card_title);
            iv_card_title = itemView.findViewById(R.id.iv_card_title);
            cl_card_select_delete = itemView.findViewById(R.id.cl_card_select_delete);
            cl_card_delete = itemView.findViewById(R.id.cl_card_delete);
        }
    }

    /**
     * 小测试
     */
    public void test() {
        // Needs at least two items, or get throws IndexOutOfBoundsException; if card 1 is marked
        // its flag is cleared, and the list is refreshed either way.
        Log.e("test", mData.get(1).getDelete() + "");
        if (mData.get(1).getDelete()) {
            mData.get(1).setDelete(false);
        }
        notifyDataSetChanged();
    }

    public void updateData() {
        // Reloads every CardItem row and reverses the order findAll returned; nothing is notified
        // here, so the caller must refresh the view afterward.
        mData = (ArrayList<CardItem>) LitePal.findAll(CardItem.class);
        Collections.reverse(mData);
    }
}
