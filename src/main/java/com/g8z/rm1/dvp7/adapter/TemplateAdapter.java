/*
 * Binds a list of MbData templates to RecyclerView items, loading the main, foreground and people
 * images with Glide and showing a name, a VIP badge and a daily-use count. onCreateViewHolder
 * inflates item_template_image, and the ViewHolder binds its views through ButterKnife.
 * onBindViewHolder then fills them from mbDataList, reading or saving a PeopleNumBean per template
 * name through LitePal. Taps go to the getClickPosition callback with the holder's current adapter
 * position, and setMbDataList swaps the whole list and redraws every item.
 */
package com.g8z.rm1.dvp7.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.application.App;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.bean.MbData;
import com.g8z.rm1.dvp7.bean.PeopleNumBean;
import com.g8z.rm1.dvp7.utils.AdUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.litepal.LitePal;

public class TemplateAdapter extends RecyclerView.Adapter<TemplateAdapter.ViewHolder> {

    /**
     * Backing list, assigned rather than copied by the constructor and setMbDataList, so changes
     * made to the caller's list show here only after a notify call.
     */
    public List<MbData> mbDataList = new ArrayList<>();
    public Context context;
    public getClickPosition clickBack;
    public int viewMaxWidth;
    public List<AnimationDrawable> animalList = new ArrayList<>();
    public List<AnimationDrawable> animalListFore = new ArrayList<>();
    public TemplateAdapter(List<MbData> mbDataList,Context context,getClickPosition clickBack,int maxWidth) {
        this.mbDataList =mbDataList;
        this.context = context;
        this.clickBack = clickBack;
        // Half of the width left after subtracting 56dp; for example, 1080px at a density of 3
        // gives (1080 - 168) / 2 = 456px.
        this.viewMaxWidth = (maxWidth - SizeUtils.dp2px(56)) / 2;
    }


    @Override
    public int getItemCount() {
        return mbDataList.size();
    }

    public void setMbDataList(List<MbData> mbDataList){
        this.mbDataList = mbDataList;
        // Logs the first item's people URL when there is one; an empty list just refreshes.
        if (!mbDataList.isEmpty()) {
            Log.e("fasasf",mbDataList.get(0).getPeopleUrl());
        }
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(@NonNull  ViewHolder holder, final int position) {
        // Database query keyed by template name, run on every bind; an empty result means no count
        // has been stored yet.
        List<PeopleNumBean> peopleNumbers = LitePal.where("name = ?", mbDataList.get(position).getName()).find(PeopleNumBean.class);
        Log.e("afsafsafs","pos= "+position);
        // Items get 8dp padding on both sides and 16dp at the bottom, whatever their position.
        if (position % 2 == 0){
            holder.rtl_main.setPadding(SizeUtils.dp2px(8),0,SizeUtils.dp2px(8),SizeUtils.dp2px(16));
        }else {
            holder.rtl_main.setPadding(SizeUtils.dp2px(8),0,SizeUtils.dp2px(8),SizeUtils.dp2px(16));
        }

        Glide.with(context).load(mbDataList.get(position).getUrl()).into(holder.iv_image);
        MbData mbData = mbDataList.get(position);
        // The badge shows only for VIP templates that AdUtil.isImageVIP does not report; otherwise
        // GONE removes it from the layout.
        if (mbData.isVip()&&!AdUtil.isImageVIP(mbData)){
            holder.iv_vip.setVisibility(View.VISIBLE);
        }else {
            holder.iv_vip.setVisibility(View.GONE);
        }

        // An empty URL hides the layer with INVISIBLE, which keeps its space in the layout, unlike
        // the VIP badge.
        if (!mbDataList.get(position).getForegroundUrl().equals("")){
            holder.iv_foreground.setVisibility(View.VISIBLE);
            Glide.with(context).load(mbDataList.get(position).getForegroundUrl()).into(holder.iv_foreground);
        }else {
            holder.iv_foreground.setVisibility(View.INVISIBLE);
        }
        if (!mbDataList.get(position).getPeopleUrl().equals("")){
            holder.iv_people.setVisibility(View.VISIBLE);
            Glide.with(context).load(mbDataList.get(position).getPeopleUrl()).into(holder.iv_people);
        }else {
            holder.iv_people.setVisibility(View.INVISIBLE);
        }


        // Reuse the stored usage count for this template, or create and persist a random one
        if(peopleNumbers.size()>0){
            holder.tv_people_number.setText(context.getString(R.string.today_use,peopleNumbers.get(0).getNumber()));
        }else {
            // nextInt(89999) yields 0 to 89998, so the count lies between 10000 and 99998; saving
            // it makes later binds for the same name show the same value.
            int randomNumber = new Random().nextInt(89999) + 10000;
            holder.tv_people_number.setText(context.getString(R.string.today_use,randomNumber));
            PeopleNumBean peopleNumBean = new PeopleNumBean();
            peopleNumBean.setName(mbDataList.get(position).getName());
            peopleNumBean.setNumber(randomNumber);
            peopleNumBean.save();
        }


        holder.tv_name.setText(mbDataList.get(position).getName());
        // A new listener is set on each bind; it reads the holder's adapter position at click
        // time, not the bound position, so it still matches after items move.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps in quick succession are dropped by BaseActivity.isFastClick.
                if (BaseActivity.isFastClick())return;
                // getAdapterPosition returns -1 when the holder is not tied to an item, so this
                // range check also covers taps during a list change.
                if (holder.getAdapterPosition() >= 0 && holder.getAdapterPosition() < mbDataList.size() && clickBack != null)
                    clickBack.returnPosition(holder.getAdapterPosition());
            }
        });

        // Key for this position, for example "Vip3--" for position 3; when App.isGetVip contains
        // it, the badge is hidden, overriding the choice made above.
        String url = "Vip"+position +"--";
        if (App.isGetVip.contains(url)){
            holder.iv_vip.setVisibility(View.GONE);
        }
    }


    @Override
    public @NonNull ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView adds the item view itself.
        return   new TemplateAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_template_image, parent, false));
    }


    /**
     * Callback that receives the adapter position of a tapped item.
     */
    public  interface  getClickPosition{
        void  returnPosition(int pos);
    }



    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_bg)
        public ImageView iv_bg;
        @BindView(R.id.iv_image)
        public ImageView iv_image;
        @BindView(R.id.iv_people)
        public ImageView iv_people;
        @BindView(R.id.iv_foreground)
        public ImageView iv_foreground;
        @BindView(R.id.tv_name)
        public TextView tv_name;
        @BindView(R.id.tv_people_number)
        public TextView tv_people_number;
        @BindView(R.id.csl_image)
        public ConstraintLayout csl_image;
        @BindView(R.id.rtl_main)
        public RelativeLayout rtl_main;
        @BindView(R.id.iv_vip)
        public ImageView iv_vip;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated binding; a missing required view
            // throws here.
            ButterKnife.bind(this, itemView);
        }
    }
}
