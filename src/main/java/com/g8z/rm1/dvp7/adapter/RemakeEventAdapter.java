/*
 * Lists user records under a header row whose state is driven by commands. Record rows show a
 * title, time and photo. Tapping one passes the record's fields to intentGo on the host activity
 * and saves its index under clickRemakeItem. The header shows a tips panel tied to the needTips
 * preference, plus a photo and a name. pushPhotobg, setName, showTips and hideTips store any
 * value, set the pending type and rebind row 0, and the header bind applies that type once.
 * uptadeData and changeData replace the record list.
 */
package com.g8z.rm1.dvp7.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.activity.HomeActivity;
import com.g8z.rm1.dvp7.activity.RemakeEventActivity;
import com.g8z.rm1.dvp7.bean.UserRecordInfo;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.Collections;

import org.litepal.LitePal;

/**
 * Position 0 is a header; record rows are positions 1..n and read mData at position-1. Example:
 * position 3 shows mData.get(2).
 */
public class RemakeEventAdapter extends RecyclerView.Adapter{

    public Context mContext;
    public ArrayList<UserRecordInfo> mData;
    /**
     * Header photo path; the header loads it only when type is 1, 2 or 3 and the path is
     * non-empty.
     */
    public String path = "";
    /**
     * One-shot command for the next header bind: 1 loads the photo, 2 hides the tips, 3 sets the
     * photo and the name, 4 shows the tips; the header resets it to 0 after acting.
     */
    public int type = 0;
    public String name = "";
    /**
     * Time of the last accepted record tap in milliseconds, shared by all rows for the 1000 ms
     * debounce.
     */
    public long currentTime = 0;
    /**
     * Receives intentGo; any host other than RemakeEventActivity is cast to HomeActivity.
     */
    public Activity activity;
    public RemakeEventAdapter(Context context, ArrayList<UserRecordInfo> data, Activity activity){
        mContext = context;
        mData = data;
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = null;
        // getItemViewType returns the position itself, so view type 0 is only ever the header and
        // every other type is a record row.
        if(viewType != 0){
            view = LayoutInflater.from(mContext).inflate(R.layout.item_remake_event,viewGroup,false);
            return new ViewHolder(view);
        }else{
            view = LayoutInflater.from(mContext).inflate(R.layout.item_remake_header,viewGroup,false);
            return new HeaderViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if(position != 0){
            ViewHolder holder = (ViewHolder)viewHolder;
            holder.tv_remake_event_title.setText(mData.get(position-1).getTitle());
            holder.tv_remake_event_time.setText(mData.get(position-1).getTime());
            Glide.with(mContext).load(mData.get(position-1).getPhotoAddress()).into(holder.iv_remake_event_photo);
            holder.cl_remake_event_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (System.currentTimeMillis() - currentTime < 1000) {
                        return;
                    }
                    currentTime = System.currentTimeMillis();
                    // onlyClick blocks this holder for one second after a navigation, on top of
                    // the shared debounce; the Handler posts the reset on the thread that created
                    // it.
                    if(!holder.onlyClick){
                        if(activity instanceof RemakeEventActivity){
                            ((RemakeEventActivity) activity).intentGo(mData.get(position-1).getTitle(),mData.get(position-1).getRemake(),mData.get(position-1).getPhotoAddress(),mData.get(position-1).getRecordAddress(),mData.get(position-1).getTime(),mData.get(position-1).getPhotoShareType());
                        }else{
                            ((HomeActivity) activity).intentGo(mData.get(position-1).getTitle(),mData.get(position-1).getRemake(),mData.get(position-1).getPhotoAddress(),mData.get(position-1).getRecordAddress(),mData.get(position-1).getTime(),mData.get(position-1).getPhotoShareType());
                        }
                        // Stores the zero-based record index, for example 2 for a tap at position
                        // 3.
                        PreferenceUtil.put("clickRemakeItem",position-1);
                        holder.onlyClick = true;
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                holder.onlyClick = false;
                            }
                        },1000);
                    }

                }
            });

        }else{
            HeaderViewHolder holder = (HeaderViewHolder) viewHolder;
            Log.e("qzz8",""+PreferenceUtil.getBoolean("needTips",false));
            // Tips visibility is first set from the stored needTips flag, so a plain rebind with
            // type 0 keeps the panel in step with the preference.
            if(PreferenceUtil.getBoolean("needTips",false)){
                holder.cl_tips.setVisibility(View.VISIBLE);
            }else{
                holder.cl_tips.setVisibility(View.GONE);
            }
            Log.e("z1xv3vz1w",type+"aaa");
            if(type == 1){
                if(!path.equals("")){
                    Glide.with(mContext).load(path).into(holder.iv_remake_photo);
                }
            }else if(type == 2){
                // Because visibility was just set from needTips, the false is written only when
                // needTips was true, and the panel then stays hidden on later rebinds.
                if(holder.cl_tips != null && holder.cl_tips.getVisibility() == View.VISIBLE){
                    holder.cl_tips.setVisibility(View.GONE);
                    PreferenceUtil.put("needTips",false);
                }
                if(!path.equals("")){
                    Glide.with(mContext).load(path).into(holder.iv_remake_photo);
                }
            }else if(type == 3){
                if(!path.equals("")){
                    Glide.with(mContext).load(path).into(holder.iv_remake_photo);
                }
                if(!name.equals("")){
                    holder.tv_remake_name.setText(name);
                }
            }else if(type == 4){
                if(PreferenceUtil.getBoolean("needTips",false)){
                    holder.cl_tips.setVisibility(View.VISIBLE);
                }
            }
            // Resetting here makes each command apply once; a later rebind, for example from
            // scrolling, only reapplies the needTips rule.
            type = 0;
            // Closing goes through hideTips, so both the view and the stored preference change.
            holder.iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hideTips();
                    Log.e("qrw1","44");
                }
            });
            holder.cl_remake_photo_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the home screen builds the album; hosted by RemakeEventActivity the
                    // tap does nothing.
                    if (mContext instanceof HomeActivity) {
                        ((HomeActivity) mContext).homeFragment.remakeFragment.click();
                    }
                }
            });

        }
    }

    /**
     * Stores the path and sets command 1, then rebinds only the header row.
     */
    public void pushPhotobg(String path){
        Log.e("qrw1","22");
        type = 1;
        this.path = path;
        notifyItemChanged(0);
    }

    public void showTips(){
        type = 4;
        notifyItemChanged(0);
    }

    public void setName(String name){
        this.name = name;
        type = 3;
        notifyItemChanged(0);
    }

    /**
     * Reloads every record from LitePal sorted by timeNum ascending, then reverses the list so the
     * largest timeNum comes first; there is no notify call here, so rows change on the next
     * notify.
     */
    public void uptadeData(){
        mData = (ArrayList<UserRecordInfo>) LitePal.order("timeNum asc").find(UserRecordInfo.class);
        Collections.reverse(mData);
    }

    /**
     * Replaces the list and redraws every row, including the header with whatever command is
     * pending.
     */
    public void changeData(ArrayList<UserRecordInfo> data){
        mData = data;
        notifyDataSetChanged();
    }

    public void hideTips(){
        Log.e("qrw1","33");
        type = 2;
        notifyItemChanged(0);
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header; with no records the list shows only the header.
        return mData.size() + 1;
    }


    public class ViewHolder extends RecyclerView.ViewHolder{
        public TextView tv_remake_event_time;
        public TextView tv_remake_event_title;
        public ImageView iv_remake_event_photo;
        public ConstraintLayout cl_remake_event_item;
        public boolean onlyClick = false;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_remake_event_time = itemView.findViewById(R.id.tv_remake_event_time);
            tv_remake_event_title = itemView.findViewById(R.id.tv_remake_event_title);
            iv_remake_event_photo = itemView.findViewById(R.id.iv_remake_event_photo);
            cl_remake_event_item = itemView.findViewById(R.id.cl_remake_event_item);
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder{
        public ConstraintLayout cl_tips,cl_remake_photo_bg;
        public ImageView iv_remake_photo;
        public TextView tv_remake_name;
        public ImageView iv_close;
        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            cl_tips = itemView.findViewById(R.id.cl_tips);
            iv_remake_photo = itemView.findViewById(R.id.iv_remake_photo);
            tv_remake_name = itemView.findViewById(R.id.tv_remake_name);
            iv_close = itemView.findViewById(R.id.iv_close);
            cl_remake_photo_bg = itemView.findViewById(R.id.cl_remake_photo_bg);
        }
    }

}
