/*
 * Binds saved CardItem rows to card views in a RecyclerView and handles the user's gestures on
 * them. onBindViewHolder sets each card's title, icon and type-based colours, then attaches four
 * listeners. A tap opens AddDetailActivity, passing today's date through preferences and the
 * card's title and time as extras. A long press marks the card for deletion. Two overlay buttons
 * either unmark the card or delete its row from the LitePal database and from the list. The
 * per-card delete flag in mData controls whether the overlay is shown, and HomeActivity.updateCard
 * is called after each change.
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

public class CardAdapter extends RecyclerView.Adapter {
    /**
     * Must be a HomeActivity, because the long-press and delete handlers cast it to call
     * updateCard and the hint methods.
     */
    public Context mContext;
    /**
     * Backing list, where each item's getDelete flag decides whether its delete overlay is shown;
     * updateData replaces this reference instead of filling the list passed to the constructor.
     */
    public ArrayList<CardItem> mData;
    /**
     * Must be a HomeEventFragment, because the tap handler casts it to ask whether a delete
     * overlay was cancelled.
     */
    public Fragment fragment;
    // 记录上次点击时间
    public long currentTime = 0;

    public CardAdapter(Context mContext, ArrayList<CardItem> mData, Fragment fragment) {
        this.mContext = mContext;
        this.mData = mData;
        this.fragment = fragment;
    }

    /**
     * 找到第一个处于删除状态的卡片，刷新列表后保持其删除状态
     */
    public void cancelCardDelete() {

        // Only the first flagged card is handled: its flag is cleared, a refresh is requested, and
        // the flag is set back to true before the loop stops. With no flagged card nothing changes
        // and no refresh is requested.
        for (CardItem cardItem : mData) {
            if (cardItem.getDelete()) {
                cardItem.setDelete(false);
                notifyDataSetChanged();
                cardItem.setDelete(true);
                break;
            }
        }
    }

    /**
     * Caches the card's views; cl_card_select_delete is the overlay shown while the card is marked
     * and cl_card_delete is the button that removes the card.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout csl_card_bg, cl_card_select_delete;
        public TextView tv_card_title;
        public ImageView iv_card_title;
        public ConstraintLayout cl_card_delete;
        public boolean onlyClick = false;

        public ViewHolder(View itemView) {
            super(itemView);
            csl_card_bg = itemView.findViewById(R.id.csl_card_bg);
            cl_card_select_delete = itemView.findViewById(R.id.cl_card_select_delete);
            tv_card_title = itemView.findViewById(R.id.tv_card_title);
            iv_card_title = itemView.findViewById(R.id.iv_card_title);
            cl_card_delete = itemView.findViewById(R.id.cl_card_delete);
        }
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
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_card, parent, false);
        return new ViewHolder(v);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder cardViewHolder = (ViewHolder) holder;
        cardViewHolder.tv_card_title.setText(mData.get(position).getTitle());
        cardViewHolder.iv_card_title.setImageResource(mData.get(position).getSrc());

        // Type picks the card colours: 0 yellow, 1 blue, 2 green, and any other value, negative
        // ones included, falls to the pink branch.
        if (mData.get(position).getType() == 0) {
            cardViewHolder.csl_card_bg.setBackgroundResource(R.drawable.bg_setting_pro_yellow);
            cardViewHolder.tv_card_title.setTextColor(mContext.getResources().getColor(R.color.card_yellow));
        } else if (mData.get(position).getType() == 1) {
            cardViewHolder.csl_card_bg.setBackgroundResource(R.drawable.bg_card_blue);
            cardViewHolder.tv_card_title.setTextColor(Color.parseColor("#6181C7"));
        } else if (mData.get(position).getType() == 2) {
            cardViewHolder.csl_card_bg.setBackgroundResource(R.drawable.bg_card_green);
            cardViewHolder.tv_card_title.setTextColor(Color.parseColor("#80A009"));
        } else {
            cardViewHolder.csl_card_bg.setBackgroundResource(R.drawable.bg_card_pink);
            cardViewHolder.tv_card_title.setTextColor(Color.parseColor("#FF5959"));
        }

        cardViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Debounce shared by every card, since currentTime lives on the adapter: a tap
                // within 1000 ms of the last accepted tap on any card is ignored, so taps at 0 ms
                // and 800 ms open only one screen.
                if (System.currentTimeMillis() - currentTime < 1000) {
                    return;
                }
                CardAdapter.this.currentTime = System.currentTimeMillis();
                // A tap first lets the fragment dismiss an open delete overlay; the detail screen
                // opens only when that call returns false.
                if (!((HomeEventFragment) fragment).cancelCardDetele()) {
                    // 获取当前日期，并赋值
                    Calendar c = Calendar.getInstance();
                    final int mYear = c.get(Calendar.YEAR);
                    // Calendar months count from 0, so 1 is added: in March get returns 2 and 3 is
                    // stored.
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
                    // The card's title and time go as extras; the same pair identifies the
                    // database row in the delete handler.
                    bundle.putString("customTitle", mData.get(position).getTitle());
                    bundle.putString("time", mData.get(position).getTime());
                    intent.putExtras(bundle);
                    ActivityUtils.startActivity(intent);
                }
            }
        });

        // Visibility is set on every bind because holders are recycled; without the GONE branch a
        // reused view would keep the overlay of an earlier card.
        if (!mData.get(position).getDelete()) {
            cardViewHolder.cl_card_select_delete.setVisibility(View.GONE);

        } else {
            cardViewHolder.cl_card_select_delete.setVisibility(View.VISIBLE);
        }

        cardViewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Clears every flag before setting this one, so a long press leaves exactly one
                // card marked; returning true consumes the press so the tap listener does not also
                // fire.
                for (CardItem cardItem : mData) {
                    cardItem.setDelete(false);
                }
                mData.get(position).setDelete(true);
                ((HomeActivity) mContext).updateCard();
                return true;
            }
        });

        cardViewHolder.cl_card_select_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unmarks only this card and leaves the redraw to HomeActivity.updateCard.
                mData.get(position).setDelete(false);
                ((HomeActivity) mContext).updateCard();
            }
        });

        // Deletes every database row whose title and time both match this card, so duplicates with
        // the same pair also go. It then removes the item at the bound position and shows the add
        // hint if the list is now empty, hiding it otherwise.
        cardViewHolder.cl_card_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 删除数据库
                LitePal.deleteAll(CardItem.class, "title = ? and time = ?", mData.get(position).getTitle(), mData.get(position).getTime());
                // 删除数据
                mData.remove(position);
                // 删掉选中
                cardViewHolder.cl_card_select_delete.setVisibility(View.GONE);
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
     * Reads index 1, so the list needs at least two items or get throws IndexOutOfBoundsException;
     * it logs that card's flag, marks it and refreshes the whole list.
     */
    public void test() {
        Log.e("test", mData.get(1).getDelete() + "");
        mData.get(1).setDelete(true);
        notifyDataSetChanged();
    }

    /**
     * 更新最新数据
     */
    public void updateData() {
        // Reloads every CardItem row and reverses the order findAll returned; nothing is notified
        // here, so the caller must refresh the view afterward.
        mData = (ArrayList<CardItem>) LitePal.findAll(CardItem.class);
        Collections.reverse(mData);
    }

}
