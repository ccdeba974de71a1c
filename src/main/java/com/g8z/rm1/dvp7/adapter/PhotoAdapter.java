/*
 * Shows a list of photos whose selection lives in each PhotoInfo's isSelect flag, and taps leave
 * at most one flag set. A tap is ignored if it comes within 1000 ms of the last accepted one.
 * Otherwise it clears every flag, marks the tapped photo, redraws the list and hands the photo's
 * path to the host activity: tailorPhoto on AllPhotoActivity, or startFace or changeBg on
 * OwnPhotoActivity, depending on stored preferences. Position 9 hides the photo layout and shows a
 * banner container holding the view given to setAdView. getSelectPath and setAllNormal2 let the
 * host read or clear the selection from outside.
 */
package com.g8z.rm1.dvp7.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.activity.AllPhotoActivity;
import com.g8z.rm1.dvp7.activity.OwnPhotoActivity;
import com.g8z.rm1.dvp7.bean.PhotoInfo;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

import java.util.ArrayList;

public class PhotoAdapter extends RecyclerView.Adapter{
    public Context mContext;
    /**
     * Shared with the caller; each PhotoInfo's isSelect flag is the selection state, 1 for
     * selected and 0 otherwise, and getSelectPath reads it back.
     */
    public ArrayList<PhotoInfo> mPhotoInfos;
    /**
     * Banner view placed in the position-9 cell; until setAdView is called it is null and that
     * cell shows an empty container.
     */
    public View adView;
    /**
     * Time of the last accepted tap in milliseconds, shared by all rows, so a tap on any row
     * within 1000 ms of it is ignored.
     */
    public long currentTime = 0;
    public int type = 0;

    public PhotoAdapter(Context context, ArrayList<PhotoInfo> photoInfos, int type){
        mContext = context;
        mPhotoInfos = photoInfos;
        this.type = type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_photo,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        Glide.with(mContext).load(mPhotoInfos.get(position).getPath()).into(holder.iv_item_photo);
        // Position 9 swaps the photo layout for the banner container; every other position
        // switches a recycled holder back to the photo layout.
        if(position == 9){
            holder.cl_photo.setVisibility(View.GONE);
            holder.fl_banner_ad.setVisibility(View.VISIBLE);
            // A View can have only one parent, and addView throws if it already has one; the
            // parent check stops a rebind of position 9 from adding the banner a second time.
            if (adView != null && adView.getParent() == null) {
                holder.fl_banner_ad.addView(adView);
            }
        }else{
            holder.cl_photo.setVisibility(View.VISIBLE);
            holder.fl_banner_ad.setVisibility(View.GONE);
        }
        // The icon is set from the flag on every bind, so a recycled holder never keeps the
        // previous item's icon.
        if(mPhotoInfos.get(position).getIsSelect() == 0){
            holder.iv_photo_select.setImageResource(R.mipmap.icon_photo_n);
        }else{
            holder.iv_photo_select.setImageResource(R.mipmap.icon_photo_s);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (System.currentTimeMillis() - currentTime < 1000) {
                    return;
                }
                currentTime = System.currentTimeMillis();
                // Clearing every flag before setting this one leaves at most one photo selected,
                // and the single notifyDataSetChanged then redraws both the old and the new icons.
                setAllNormal();
                mPhotoInfos.get(position).setIsSelect(1);
                notifyDataSetChanged();
                // For OwnPhotoActivity the aiFace preference takes priority over chooseBg; with
                // neither set, only the selection changes.
                if(mContext instanceof AllPhotoActivity){
                    ((AllPhotoActivity) mContext).tailorPhoto(mPhotoInfos.get(position).getPath());
                }else if(mContext instanceof OwnPhotoActivity){
                    if(PreferenceUtil.getBoolean("aiFace",false)){
                        ((OwnPhotoActivity) mContext).startFace(mPhotoInfos.get(position).getPath(),0);
                    }else if(PreferenceUtil.getBoolean("chooseBg",false)){
                        ((OwnPhotoActivity) mContext).changeBg(mPhotoInfos.get(position).getPath());
                    }
                }
            }
        });
    }

    /**
     * Clears the flags without notifying, because the click handler sets the new selection and
     * redraws afterwards.
     */
    private void setAllNormal(){
        for(int i = 0;i<mPhotoInfos.size();i++){
            mPhotoInfos.get(i).setIsSelect(0);
        }
    }

    /**
     * Does the same clearing as setAllNormal but redraws at once, for callers outside the click
     * handler.
     */
    public void setAllNormal2(){
        for(int i = 0;i<mPhotoInfos.size();i++){
            mPhotoInfos.get(i).setIsSelect(0);
        }
        notifyDataSetChanged();
    }

    /**
     * Scans the whole list and keeps the last path whose flag is 1, so the initial empty path
     * comes back when nothing is selected.
     */
    public String getSelectPath(){
        String path = "";
        for(int i = 0;i<mPhotoInfos.size();i++){
            if(mPhotoInfos.get(i).getIsSelect() == 1){
                path = mPhotoInfos.get(i).getPath();
            }
        }
        return path;
    }

    @Override
    public int getItemCount() {
        return mPhotoInfos.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        public ImageView iv_item_photo;
        public ImageView iv_photo_select;
        public TextView tv_test_tips;
        public ConstraintLayout cl_photo;
        public FrameLayout fl_banner_ad;
        public boolean onlyClick = false;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_item_photo = itemView.findViewById(R.id.iv_item_photo);
            iv_photo_select = itemView.findViewById(R.id.iv_photo_select);
            tv_test_tips = itemView.findViewById(R.id.tv_test_tips);
            cl_photo = itemView.findViewById(R.id.cl_photo);
            fl_banner_ad = itemView.findViewById(R.id.fl_banner_ad);
        }
    }

    /**
     * A full redraw lets position 9 rebind and attach the new banner view.
     */
    public void setAdView(View adView) {
        this.adView = adView;
        notifyDataSetChanged();
    }
}
