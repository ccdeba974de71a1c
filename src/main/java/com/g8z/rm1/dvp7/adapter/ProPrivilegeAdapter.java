/*
 * Shows a fixed list of four rows, each an image chosen by its position from four mipmap
 * resources. No data list is involved: the item count and the bind branches together define the
 * whole content.
 */
package com.g8z.rm1.dvp7.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.g8z.rm1.dvp7.R;

public class ProPrivilegeAdapter extends RecyclerView.Adapter{
    public Context mContext;
    public Activity activity;
    public ProPrivilegeAdapter(Context context,Activity activity){
        mContext = context;
        this.activity = activity;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_pro_privilege,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // A RecyclerView may hand any holder to any position, so the image has to be set on every
        // bind rather than once when the holder is created.
        ViewHolder holder = (ViewHolder) viewHolder;
        // Every position sets its image, so a recycled holder shows no stale one.
        if(position == 0){
            holder.iv_pro_privilege.setImageResource(R.mipmap.icon_pro_privilege_1);

        }else if(position == 1){
            holder.iv_pro_privilege.setImageResource(R.mipmap.icon_pro_privilege_2);

        }else if(position == 2){
            holder.iv_pro_privilege.setImageResource(R.mipmap.icon_pro_privilege_3);

        }else if(position == 3){
            holder.iv_pro_privilege.setImageResource(R.mipmap.icon_pro_privilege_4);

        }
    }

    @Override
    public long getItemId(int position) {
        // Item ids equal positions, and these stay stable because the four rows never change.
        return position;
    }

    @Override
    public int getItemCount() {
        // Fixed at four to match the four image branches in onBindViewHolder; a larger count would
        // leave the extra rows showing whatever image the layout or a recycled holder already had.
        return 4;
    }


    public class ViewHolder extends RecyclerView.ViewHolder{

        public ImageView iv_pro_privilege;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_pro_privilege = itemView.findViewById(R.id.iv_pro_privilege);
        }
    }
}
