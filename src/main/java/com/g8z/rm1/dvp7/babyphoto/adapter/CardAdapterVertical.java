/*
 * A RecyclerView adapter that draws one rounded card per BabyListData entry. Each card shows the
 * date, the baby's age on that date, the photo count, and one to three Glide thumbnails picked by
 * the entry's type. Tapping a card passes its position to the getClickPosition callback. The birth
 * date is rebuilt from the stored year, month and day preferences only when "babyBirth" is
 * non-empty. It is read at construction and again in pushBirthDate.
 */
package com.g8z.rm1.dvp7.babyphoto.adapter;

import android.content.Context;
import android.graphics.Outline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.babyphoto.bean.BabyListData;
import com.g8z.rm1.dvp7.babyphoto.util.DayCompare;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;
import com.g8z.rm1.dvp7.utils.getClickPosition;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CardAdapterVertical extends RecyclerView.Adapter {


    public ArrayList<BabyListData> mData;
    public getClickPosition getClickPosition;
    public Context mContext;
    /**
     * Fallback kept when "babyBirth" is empty. Ages are shown only when that preference is set,
     * and a value set later is not read until pushBirthDate runs.
     */
    public String birthDate = "2020-05-20";
    public CardAdapterVertical(Context context, ArrayList<BabyListData> data, getClickPosition clickPosition) {
        this.mContext = context;
        this.mData = data;
        this.getClickPosition = clickPosition;
        if(!PreferenceUtil.getString("babyBirth", "").equals("")) {
            birthDate = CommonUtil.getDate(PreferenceUtil.getInt("year", 0), PreferenceUtil.getInt("month", 0),
                    PreferenceUtil.getInt("day", 0));
        }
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
        // v_1 is visible only on the first card and v_2 on every other card.
        viewHolder.v_1.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
        viewHolder.v_2.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) viewHolder.cl_photo.getLayoutParams();
        // Only the last card gets a 10 dp bottom margin. The else branch resets it because
        // recycled holders keep the earlier params.
        if (position == mData.size() - 1) {
            params.setMargins(0, 0, 0, SizeUtils.dp2px(10));
        } else {
            params.setMargins(0, 0, 0, 0);
        }
        viewHolder.cl_photo.setLayoutParams(params);
        viewHolder.tv_date.setText(formatDate(mData.get(position).getTime()));
        if(!PreferenceUtil.getString("babyBirth", "").equals("")) {
            // Both dates are "yyyy-MM-dd" strings. When getGapCount returns zero or less, the age
            // is left blank; otherwise DayCompare formats it.
            if (CommonUtil.getGapCount(birthDate, formatIsoDate(mData.get(position).getTime())) <= 0) {
                viewHolder.tv_age.setText("");
            } else {
                viewHolder.tv_age.setText(DayCompare.dayComparePrecise(birthDate, formatIsoDate(mData.get(position).getTime())));
            }
        } else {
            viewHolder.tv_age.setText("");
        }
        viewHolder.tv_num.setText("" + mData.get(position).getPathList().size());
        // Clips the card to a 16 dp rounded rectangle that matches the view's current size.
        viewHolder.cl_photo.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(),
                        view.getHeight(), SizeUtils.dp2px(16));
            }
        });
        viewHolder.cl_photo.setClipToOutline(true);
        // Every entry needs at least one path, or get(0) throws.
        Glide.with(mContext).load(mData.get(position).getPathList().get(0)).into(viewHolder.iv_1);
        // Type 0 shows one thumbnail, 1 shows two and 2 shows three, so pathList must hold at
        // least 1, 2 or 3 entries. Other types change neither iv_2 nor iv_3.
        if (mData.get(position).getType() == 0) {
            viewHolder.iv_2.setVisibility(View.GONE);
            viewHolder.iv_3.setVisibility(View.GONE);
        } else if (mData.get(position).getType() == 1) {
            viewHolder.iv_2.setVisibility(View.VISIBLE);
            viewHolder.iv_3.setVisibility(View.GONE);
            Glide.with(mContext).load(mData.get(position).getPathList().get(1)).into(viewHolder.iv_2);
        } else if (mData.get(position).getType() == 2) {
            viewHolder.iv_2.setVisibility(View.VISIBLE);
            viewHolder.iv_3.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(mData.get(position).getPathList().get(1)).into(viewHolder.iv_2);
            Glide.with(mContext).load(mData.get(position).getPathList().get(2)).into(viewHolder.iv_3);
        }
        // Reports the position captured at bind time. Rapid repeat taps rejected by isFastClick
        // and a null callback both do nothing.
        viewHolder.cl_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseActivity.isFastClick()) {
                    return;
                }
                if (getClickPosition != null) {
                    getClickPosition.returnPosition(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_card_vertical1, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * Keeps the previous value when "babyBirth" is empty. It does not rebind any cards, so shown
     * ages change only on the next bind.
     */
    public void pushBirthDate() {
        if(!PreferenceUtil.getString("babyBirth", "").equals("")) {
            birthDate = CommonUtil.getDate(PreferenceUtil.getInt("year", 0), PreferenceUtil.getInt("month", 0),
                    PreferenceUtil.getInt("day", 0));
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public View v_1;
        public View v_2;
        public TextView tv_age;
        public TextView tv_date;
        public TextView tv_num;
        public ConstraintLayout cl_photo;
        public ImageView iv_1;
        public ImageView iv_2;
        public ImageView iv_3;

        public ViewHolder(View itemView) {
            super(itemView);
            this.v_1 = itemView.findViewById(R.id.v_1);
            this.v_2 = itemView.findViewById(R.id.v_2);
            this.tv_age = itemView.findViewById(R.id.tv_age);
            this.tv_date = itemView.findViewById(R.id.tv_date);
            this.tv_num = itemView.findViewById(R.id.tv_num);
            this.cl_photo = itemView.findViewById(R.id.cl_photo);
            this.iv_1 = itemView.findViewById(R.id.iv_1);
            this.iv_2 = itemView.findViewById(R.id.iv_2);
            this.iv_3 = itemView.findViewById(R.id.iv_3);
        }
    }

    /**
     * A new formatter is made on each call, using the device's default time zone and locale. This
     * text is shown to the user.
     */
    public String formatDate(long time) {
        Date date = new Date(time);
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        return format.format(date);
    }

    /**
     * Produces the "yyyy-MM-dd" form that is passed to the gap and age calculations alongside
     * birthDate.
     */
    public String formatIsoDate(long time) {
        Date date = new Date(time);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

}
