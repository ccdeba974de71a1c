/*
 * Lists the cards of one template group, number num, as rows with a title, an image and a
 * selection mark, and keeps one selected flag per row. On the first holder creation the flags are
 * seeded from the titles of all cards saved with LitePal. Every change is reported to the hosting
 * AddTemplateActivity through setSelects, followed by select or cancalSelect. The mark colour
 * depends on num, and setSelect and setNoSelect flip every row at once. The context must be an
 * AddTemplateActivity, since clicks and seeding cast it to one.
 */
package com.g8z.rm1.dvp7.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.activity.AddTemplateActivity;
import com.g8z.rm1.dvp7.bean.CardItem;

import java.util.ArrayList;

import org.litepal.LitePal;

public class AddTemplateVerticalAdapter extends RecyclerView.Adapter {
    public Context mContext;
    public ArrayList<CardItem> mData;
    public int num;
    public ArrayList<CardItem> mAllData;
    /**
     * One flag per entry of mData, same order; it is filled once in onCreateViewHolder (unless
     * AddTemplateAdapter hands over the row's flags first) and never resized afterwards.
     */
    public ArrayList<Boolean> selectItemList = new ArrayList<>();

    public AddTemplateVerticalAdapter(Context mContext, ArrayList<CardItem> mData, int num) {
        this.mContext = mContext;
        this.mData = mData;
        this.num = num;
    }

    /**
     * True when no flag is set, including when the list is empty; the click handler negates it to
     * tell the activity whether any row is still selected.
     */
    private boolean isFalse() {
        for (int i = 0; i < selectItemList.size(); i++) {
            if (selectItemList.get(i)) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when every flag is set, including when the list is empty; for example, flags [true,
     * false] give false and [true, true] give true.
     */
    private boolean isTrue() {
        for (int i = 0; i < selectItemList.size(); i++) {
            if (!selectItemList.get(i)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        viewHolder.tv_add_template_title.setText(mData.get(position).getTitle());
        viewHolder.iv_add_template_title.setImageResource(mData.get(position).getSrc());
        // selectItemList must already hold an entry for position; it is filled in
        // onCreateViewHolder, which runs before the first bind.
        if (selectItemList.get(position)) {

            // Groups 0 and 3 use red, 1 and 4 use blue, and any other num uses yellow; the click
            // handler below repeats this same choice.
            if (num==0||num==3){
                viewHolder.iv_template_item_select.setImageResource(R.mipmap.icon_select_red);

            }else if (num==1||num==4){
                viewHolder.iv_template_item_select.setImageResource(R.mipmap.icon_select_blue);

            }else {
                viewHolder.iv_template_item_select.setImageResource(R.mipmap.icon_select_yellow);

            }


        } else {
            viewHolder.iv_template_item_select.setImageResource(R.mipmap.icon_template_select);

        }

        viewHolder.csl_list_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the row's flag, then hands the whole list to the activity. After
                // deselecting it reports whether any row is still selected; after selecting it
                // reports whether all rows now are.
                if (selectItemList.get(position)) {
                    selectItemList.set(position, false);
                    ((AddTemplateActivity) (mContext)).setSelects(num, selectItemList);
                    ((AddTemplateActivity) (mContext)).cancalSelect(num, !isFalse());
                    viewHolder.iv_template_item_select.setImageResource(R.mipmap.icon_template_select);

                } else {
                    selectItemList.set(position, true);
                    ((AddTemplateActivity) (mContext)).setSelects(num, selectItemList);
                    ((AddTemplateActivity) (mContext)).select(num, isTrue());
                    if (num==0||num==3){
                        viewHolder.iv_template_item_select.setImageResource(R.mipmap.icon_select_red);

                    }else if (num==1||num==4){
                        viewHolder.iv_template_item_select.setImageResource(R.mipmap.icon_select_blue);

                    }else {
                        viewHolder.iv_template_item_select.setImageResource(R.mipmap.icon_select_yellow);

                    }
                }
            }
        });


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_add_template_vertical, parent, false);

        // All saved cards are loaded and their titles joined one a line; matching is by substring
        // within one title, so a title contained within another saved title also counts as saved.
        mAllData = (ArrayList<CardItem>) LitePal.findAll(CardItem.class);
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < mAllData.size(); i++) {
            builder.append(mAllData.get(i).getTitle()).append('\n');
        }
        String savedTitles = builder.toString();
        // Mark as selected the items whose titles are already saved
        if (selectItemList.size() == 0) {

            for (int i = 0; i < mData.size(); i++) {

                if (savedTitles.contains(mData.get(i).getTitle())) {
                    selectItemList.add(true);
                } else {
                    selectItemList.add(false);
                }
            }
            Log.e("addt1","22"+num);
            ((AddTemplateActivity) (mContext)).setSelects(num, selectItemList);
        }

        return new ViewHolder(view);
    }

    /**
     * Clears every flag and redraws all rows; it needs selectItemList to hold at least
     * mData.size() entries, and unlike a click it does not call setSelects on the activity.
     */
    public void setNoSelect() {
        for (int i = 0; i < mData.size(); i++) {
            selectItemList.set(i, false);

        }
        notifyDataSetChanged();
    }

    /**
     * Works like setNoSelect but sets every flag to true.
     */
    public void setSelect() {
        for (int i = 0; i < mData.size(); i++) {
            selectItemList.set(i, true);

        }
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout csl_list_bg;
        public TextView tv_add_template_title;
        public ImageView iv_add_template_title, iv_template_item_select;

        public ViewHolder(View itemView) {
            super(itemView);
            csl_list_bg = itemView.findViewById(R.id.csl_list_bg);
            tv_add_template_title = itemView.findViewById(R.id.tv_add_template_title);
            iv_add_template_title = itemView.findViewById(R.id.iv_add_template_title);
            iv_template_item_select = itemView.findViewById(R.id.iv_template_item_select);
        }
    }
}
