/*
 * Shows a row of text tabs from a list of names, one of which can be marked as selected.
 * selectItem records the selected position in a SparseBooleanArray and redraws, and each bind
 * styles a tab bold and colored when it is selected and plain otherwise. A tap on a tab that is
 * still in the list reports its position through the getClickPosition callback. The ViewHolder
 * constructor binds the views with ButterKnife.
 */
package com.g8z.rm1.dvp7.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.utils.getClickPosition;

import java.util.ArrayList;
import java.util.List;

public class TabMbAdapter extends RecyclerView.Adapter<TabMbAdapter.ViewHolder> {

    public Context context;
    public List<String> names = new ArrayList<>();
    /**
     * Holds the selected position; keys that are missing read as false, so a new empty array means
     * no tab is selected.
     */
    public SparseBooleanArray sparseBooleanArray = new SparseBooleanArray();
    public getClickPosition clickBack;

    public TabMbAdapter(Context context, List<String> names, getClickPosition clickBack){
        this.context = context;
        this.names = names;
        this.clickBack = clickBack;
    }

    /**
     * A new array on each call keeps exactly one position selected; for example, selectItem(2)
     * after selectItem(0) leaves only position 2 true.
     */
    public void selectItem(int position){
        sparseBooleanArray = new SparseBooleanArray();
        sparseBooleanArray.put(position,true);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_tab,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Updates without a payload, such as the notifyDataSetChanged in selectItem, go to the
        // full bind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder,position);
        } else {
            if (payloads.get(0) instanceof Integer) {
                int type = (Integer) payloads.get(0);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String tabName = names.get(position);
        holder.tv_tab.setText(tabName);
        // Only position 0 gets the left padding; other positions reset it, so a holder recycled
        // from position 0 does not keep it.
        if(position == 0){
            holder.rtl_main.setPadding(SizeUtils.dp2px(8f),0,0,0);
        }else{
            holder.rtl_main.setPadding(0,0,0,0);
        }
        // Only the tab whose name equals this literal shows the hot icon; all others hide it, so a
        // recycled holder does not keep it.
        if(tabName.equals("热门")){
            holder.iv_hot.setImageResource(R.mipmap.icon_hot_pink);
            holder.iv_hot.setVisibility(View.VISIBLE);
        }else{
            holder.iv_hot.setVisibility(View.GONE);
        }
        // The selected tab gets the bold face and an opaque ARGB literal color; the others get the
        // regular face and a color resource. Both are set on every bind, so a recycled holder
        // never keeps the old style.
        if(sparseBooleanArray.get(position)){
            holder.tv_tab.setTypeface(Typeface.DEFAULT_BOLD);
            holder.tv_tab.setTextColor(0xFF98A2FF);
        }else{
            holder.tv_tab.setTypeface(Typeface.DEFAULT);
            holder.tv_tab.setTextColor(ResourcesCompat.getColor(context.getResources(),R.color.color_b2b2b2_100,context.getTheme()));
        }
        holder.itemView.setOnClickListener(view -> {
            // getAdapterPosition returns a negative value while the item is being removed or is
            // waiting for layout; such taps are dropped.
            if (holder.getAdapterPosition() < 0 || holder.getAdapterPosition() >= names.size()) {
                return;
            }
            if (clickBack != null) {
                // The callback gets the position captured at bind time; the tap itself changes no
                // selection, which changes only through selectItem.
                clickBack.returnPosition(position);

            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_tab)
        public TextView tv_tab;
        @BindView(R.id.iv_hot)
        public ImageView iv_hot;
        @BindView(R.id.rtl_main)
        public RelativeLayout rtl_main;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
