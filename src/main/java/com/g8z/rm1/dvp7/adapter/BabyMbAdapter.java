/*
 * Shows a fixed row of 12 template thumbnails, framing the one at select and covering those not
 * yet usable with the cl_ad view. Usability starts from canSelect: position 0 is open, 1 to 5 are
 * closed, and 6 to 11 follow stored share flags. Any bound position becomes open when
 * CommonUtil.isVip() or the oneMonthPro flag is true. A tap on another template is passed to
 * AddDetailSuccessActivity with its usability, while pushData moves the selection and opens that
 * template.
 */
package com.g8z.rm1.dvp7.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.activity.AddDetailSuccessActivity;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class BabyMbAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

     public Context context;
     public int select=0;//index of the selected template

    public BabyMbAdapter(Context context) {
        this.context = context;
    }
     // Whether each of the 12 templates may be used
     public List<Boolean> canSelect =new ArrayList<Boolean>(){
        {
            add(true);//0
            add(false);//1
            add(false);//2
            add(false);//3

            add(false);//4
            add(false);//5
            // The share flags are read once, when the adapter is built; a later change in
            // preferences is not seen until pushData or the check in onBindViewHolder opens the
            // slot.
            add(PreferenceUtil.getBoolean("oneShareCard",false));//6
            add(PreferenceUtil.getBoolean("twoShareCard",false));//7
            add(PreferenceUtil.getBoolean("threeShareCard",false));//8
            add(PreferenceUtil.getBoolean("fourShareCard",false));//9
            add(PreferenceUtil.getBoolean("fiveShareCard",false));//10
            add(PreferenceUtil.getBoolean("sixShareCard",false));//11
        }
    };

    @Override
    public int getItemCount() {
        return 12;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_baby_mb,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int i) {
        // Opening the slot is written into canSelect, so it stays open for later binds and for the
        // value passed on click.
        if (CommonUtil.isVip()||  PreferenceUtil.getBoolean("oneMonthPro", false)){
            canSelect.set(i,true);
        }
        if (i==select){
            ((ItemHolder) holder).cl_select.setBackgroundResource(R.mipmap.icon_add_detail_success_select_red);
        }
        else {
            ((ItemHolder) holder).cl_select.setBackgroundResource(R.color.white);

        }
        // Position 0 shows image 1, positions 6 to 11 show images 2 to 7, and positions 1 to 5
        // show images 8 to 12.
        if (i==0){
            ((ItemHolder) holder).iv_people.setImageResource( R.mipmap.icon_add_detail_success_select_1);
        } else if (i==6){
            ((ItemHolder) holder).iv_people.setImageResource( R.mipmap.icon_add_detail_success_select_2);
        }
        else if (i==7){
            ((ItemHolder) holder).iv_people.setImageResource( R.mipmap.icon_add_detail_success_select_3);
        }
        else if (i==8){
            ((ItemHolder) holder).iv_people.setImageResource( R.mipmap.icon_add_detail_success_select_4);
        }
        else if (i==9){
            ((ItemHolder) holder).iv_people.setImageResource( R.mipmap.icon_add_detail_success_select_5);
        }
        else if (i==10){
            ((ItemHolder) holder).iv_people.setImageResource( R.mipmap.icon_add_detail_success_select_6);
        }
        else if (i==11){
            ((ItemHolder) holder).iv_people.setImageResource( R.mipmap.icon_add_detail_success_select_7);
        }
        else if (i==1){
            ((ItemHolder) holder).iv_people.setImageResource( R.mipmap.icon_add_detail_success_select_8);
        }
        else if (i==2){
            ((ItemHolder) holder).iv_people.setImageResource( R.mipmap.icon_add_detail_success_select_9);
        }
        else if (i==3){
            ((ItemHolder) holder).iv_people.setImageResource( R.mipmap.icon_add_detail_success_select_10);
        }
        else if (i==4){
            ((ItemHolder) holder).iv_people.setImageResource( R.mipmap.icon_add_detail_success_select_11);
        }
        else if (i==5){
            ((ItemHolder) holder).iv_people.setImageResource( R.mipmap.icon_add_detail_success_select_12);
        }
        if (canSelect.get(i)){
            ((ItemHolder) holder).cl_ad.setVisibility(View.INVISIBLE);
        }else{
            ((ItemHolder) holder).cl_ad.setVisibility(View.VISIBLE);
        }
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)   ((ItemHolder) holder).cl_select.getLayoutParams();

        layoutParams.setMarginStart(SizeUtils.dp2px(13));

        // With the count fixed at 12, only position 11 gets the 13dp end margin, which closes the
        // row with the same gap as each item's start margin; every other item gets 0, which also
        // resets recycled holders.
        if (getItemCount()>3&&i==getItemCount()-1){
            Log.e("313",""+i);

            layoutParams.setMarginEnd(SizeUtils.dp2px(13));
        }else{
            layoutParams.setMarginEnd(SizeUtils.dp2px(0));
        }
        ((ItemHolder) holder).cl_select.setLayoutParams(layoutParams);

        ((ItemHolder) holder).cl_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tapping the selected template does nothing; select itself is not changed here,
                // only through pushData.
                if (context instanceof AddDetailSuccessActivity) {
                    if (select!=i){
                        ((AddDetailSuccessActivity)context).clickBottomMb(i,canSelect.get(i));
                    }
                }
            }
        });

    }
    public class ItemHolder extends RecyclerView.ViewHolder{
         public ImageView iv_people;
         public ImageView cl_ad;
         public ConstraintLayout cl_select;
        public ItemHolder(View view) {
            super(view);
            cl_ad=view.findViewById(R.id.cl_ad);
            iv_people = view.findViewById(R.id.iv_people);
            cl_select = view.findViewById(R.id.cl_select);
        }
    }
    // Maps the given template number to its position in the list
    public void pushData(int index){
        // Numbers 1 to 6 go to positions 6 to 11, and numbers above 6 drop by 6. So pushData(3)
        // selects position 8, pushData(9) selects position 3, and 0 stays at 0.
        if (index>0&&index<=6)
            index=index+5;
        else if (index>6){
            index=index-6;
        }
        select=index;
        // Whatever is pushed becomes selectable, and the full redraw moves the frame and removes
        // that item's cover.
        canSelect.set(index,true);
        notifyDataSetChanged();
    }

}
