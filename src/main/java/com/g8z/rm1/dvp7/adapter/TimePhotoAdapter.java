/*
 * Lists photos grouped under date header rows, where an ImageTime whose file path is the string
 * "title" is a header and any other entry is a photo. Headers show the date and, when a baby birth
 * preference is stored, the age on that date; photo rows load the image with Glide and toggle a
 * selection flag on tap. Each selection change is reported to the hosting TimePhotoActivity or
 * PhotoEditActivity through setSelectNum, and a header's select-all marks every photo sharing its
 * time. The adapter changes the ImageTime objects in mPhotoInfos in place.
 */
package com.g8z.rm1.dvp7.adapter;

import android.content.Context;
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
import com.g8z.rm1.dvp7.activity.TimePhotoActivity;
import com.g8z.rm1.dvp7.babyphoto.PhotoEditActivity;
import com.g8z.rm1.dvp7.babyphoto.util.DayCompare;
import com.g8z.rm1.dvp7.bean.ImageTime;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class TimePhotoAdapter extends RecyclerView.Adapter {

    public Context mContext;
    public ArrayList<ImageTime> mPhotoInfos;
    public long currentTime = 0;
    /**
     * Default birth date used until a birth date preference is stored. It must stay in yyyy-MM-dd
     * form to match formatIsoDate.
     */
    public String birthDate = "2020-05-20";

    public TimePhotoAdapter(Context context, ArrayList<ImageTime> photoPaths) {
        mContext = context;
        mPhotoInfos = photoPaths;

        // The year, month and day preferences are read only when babyBirth is non-empty; otherwise
        // the default above stays.
        if (!PreferenceUtil.getString("babyBirth", "").equals("")){
            birthDate =  CommonUtil.getDate(PreferenceUtil.getInt("year", 0),PreferenceUtil.getInt("month", 0),PreferenceUtil.getInt("day", 0));
        }
    }

    // Selects every photo with the given time, skipping the "title" header rows
    private void setSelect(long time){
        // Linear scan over the whole list; header rows are skipped by their "title" path, so only
        // photos are marked, and photos already selected stay selected.
        for (int i = 0;i<mPhotoInfos.size();i++){
            if (mPhotoInfos.get(i).getTime() == time && !mPhotoInfos.get(i).getFilePath().equals("title")){
                mPhotoInfos.get(i).setSelect(true);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mPhotoInfos.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder baseHolder, int position) {
        // The cast holds because onCreateViewHolder only creates this adapter's ViewHolder.
        final ViewHolder holder = (ViewHolder)baseHolder;

        if (mPhotoInfos.get(position).getFilePath().equals("title")){
            // The first header hides tv_az, and every later header shows it.
            if (position == 0){
                holder.tv_az.setVisibility(View.GONE);
            }else {
                holder.tv_az.setVisibility(View.VISIBLE);
            }

            holder.lnTimeView.setVisibility(View.VISIBLE);
            holder.cl_photo.setVisibility(View.GONE);

            holder.tvHeaderTime.setText(formatDate(mPhotoInfos.get(position).getTime()));

            // Age text needs a stored birth date and a positive getGapCount from it to the photo
            // date; otherwise the field is blanked so a recycled view keeps no old age.
            if (!PreferenceUtil.getString("babyBirth", "").equals("")){
                if (CommonUtil.getGapCount(birthDate,formatIsoDate(mPhotoInfos.get(position).getTime()))>0){
                    holder.tvHeaderAge.setText( DayCompare.dayComparePrecise(birthDate,formatIsoDate(mPhotoInfos.get(position).getTime())));
                }else {
                    holder.tvHeaderAge.setText( "");
                }
            }else {
                holder.tvHeaderAge.setText( "");
            }


        }else {
            Glide.with(mContext).load(mPhotoInfos.get(position).getFilePath()).into(holder.iv_item_photo);
            holder.cl_photo.setVisibility(View.VISIBLE);
            holder.lnTimeView.setVisibility(View.GONE);
        }

        // This also runs for headers, so a header's select icon reflects its own flag.
        if (mPhotoInfos.get(position).isSelect()){
            holder.iv_photo_select.setImageResource(R.mipmap.icon_photo_ss);
        }else {
            holder.iv_photo_select.setImageResource(R.mipmap.icon_photo_nn);
        }

        holder.tv_select_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time: the header's time selects its photos,
                // then the header's own flag is forced to false so it never counts as a selected
                // photo.
                setSelect(mPhotoInfos.get(position).getTime());
                mPhotoInfos.get(position).setSelect(false);


                if (mContext instanceof  TimePhotoActivity){
                    ((TimePhotoActivity)mContext).setSelectNum();
                }else if (mContext instanceof  PhotoEditActivity){
                    ((PhotoEditActivity)mContext).setSelectNum();
                }

                // A full refresh redraws the newly selected photo icons, which sit on other rows.
                notifyDataSetChanged();
            }
        });

        holder.cl_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the flag and updates only this row's icon directly, with no notify call.
                if (mPhotoInfos.get(position).isSelect()){
                    holder.iv_photo_select.setImageResource(R.mipmap.icon_photo_nn);
                    mPhotoInfos.get(position).setSelect(false);
                }else {
                    holder.iv_photo_select.setImageResource(R.mipmap.icon_photo_ss);
                    mPhotoInfos.get(position).setSelect(true);
                }


                if (mContext instanceof  TimePhotoActivity){
                    ((TimePhotoActivity)mContext).setSelectNum();
                }else if (mContext instanceof  PhotoEditActivity){
                    ((PhotoEditActivity)mContext).setSelectNum();
                }
            }
        });
    }


    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when items before it are inserted or removed.
        return position;
    }



    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_photo_time, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_item_photo,iv_photo_select;
        public ConstraintLayout cl_photo,lnTimeView,tv_az;
        public TextView tvHeaderTime,tvHeaderAge,tv_select_all;
        /**
         * Header and photo parts live in the same item_photo_time layout; onBindViewHolder
         * switches which part is visible.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            iv_item_photo = itemView.findViewById(R.id.iv_item_photo);
            iv_photo_select = itemView.findViewById(R.id.iv_photo_select);
            cl_photo = itemView.findViewById(R.id.cl_photo);
            lnTimeView = itemView.findViewById(R.id.lnTimeView);
            tvHeaderTime = itemView.findViewById(R.id.tvHeaderTime);
            tv_select_all = itemView.findViewById(R.id.tv_select_all);
            tv_az = itemView.findViewById(R.id.tv_az);
            tvHeaderAge = itemView.findViewById(R.id.tvHeaderAge);

        }
    }

    /**
     * Builds a new formatter on each call with the default time zone and locale, so the text for
     * the same millisecond value can differ between devices.
     */
    public String formatDate(long time) {

        Date date = new Date(time);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");

        return simpleDateFormat.format(date);
    }

    /**
     * This yyyy-MM-dd output is passed with birthDate to getGapCount and dayComparePrecise, so
     * both strings share one form.
     */
    public String formatIsoDate(long time) {

        Date date = new Date(time);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        return simpleDateFormat.format(date);
    }

}
