/*
 * Shows a list of image paths as grid tiles loaded with Glide, with the tile's tip text hidden.
 * Each item's id is its position. setData swaps the list without notifying, so the caller must
 * call notifyDataSetChanged afterwards, as BabyPhotoInfoActivity does.
 */
package com.g8z.rm1.dvp7.babyphoto;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.g8z.rm1.dvp7.R;

import java.util.List;

public class BabyPhotoAdapter extends RecyclerView.Adapter {
    public Context mContext;
    /**
     * Held by reference, so changes made by the caller to this list show up after the next notify.
     */
    public List<String> mPhotoInfos;//小图列表数据源
    public long currentTime = 0;

    public BabyPhotoAdapter(@NonNull Context context, List<String> photoInfos) {
        mContext = context;
        mPhotoInfos = photoInfos;
    }

    @Override
    public int getItemCount() {
        return mPhotoInfos.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // INVISIBLE still keeps the tip's layout space, so tiles keep the same size.
        viewHolder.tv_test_tips.setVisibility(View.INVISIBLE);
        // Glide is tied to mContext's lifecycle, so loads stop when that activity ends.
        Glide.with(mContext).load(mPhotoInfos.get(position)).into(viewHolder.iv_item_photo);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_photo, parent, false);
        return new ViewHolder(itemView);
    }

    public void setData(List<String> photoInfos){
        // Only replaces the reference; the grid does not change until notifyDataSetChanged is
        // called.
        mPhotoInfos = photoInfos;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_item_photo;
        public TextView tv_test_tips;

        public ViewHolder(@NonNull View rootView) {
            super(rootView);
            iv_item_photo = rootView.findViewById(R.id.iv_item_photo);
            tv_test_tips = rootView.findViewById(R.id.tv_test_tips);
        }
    }
}
