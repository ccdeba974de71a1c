/*
 * Builds each banner page from a background drawable id and overlays the photo of one saved
 * UserRecordInfo on it. createView hides all seven person views, reads the records newest-first,
 * picks one by banner position and hands its path to setImage. setImage shows the view that
 * matches the background, shifts its container by a vertical bias and loads the photo with Glide.
 * The view fields are reassigned on every createView, so setImage acts only on the page just
 * inflated and must run before the next createView.
 */
package com.g8z.rm1.dvp7.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.bean.UserRecordInfo;
import com.ms.banner.holder.BannerViewHolder;

import java.util.ArrayList;
import java.util.Collections;

import org.litepal.LitePal;

public class MoreAppHolder implements BannerViewHolder<Integer> {

    /**
     * Seven person views; each background case in setImage makes exactly one of them visible.
     */
    public ImageView iv_image_people, iv_image_people_bottom_1, iv_image_people_bottom_3, iv_image_people_bottom_4, iv_image_people_bottom_7, iv_image_people_bottom_9, iv_image_people_bottom_11;
    public ConstraintLayout v_1, v_1_bottom;
    /**
     * Layout params of the two containers; setImage edits verticalBias on these objects and
     * reapplies them.
     */
    public ConstraintLayout.LayoutParams layoutParams, layoutParams_bottom;
    public ArrayList<UserRecordInfo> remakeItems = new ArrayList<>();

    @Override
    public View createView(Context context, int position, Integer res) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_more_app, null);
        ImageView imageView = view.findViewById(R.id.banner_image);
        iv_image_people = view.findViewById(R.id.iv_image_people);
        iv_image_people_bottom_7 = view.findViewById(R.id.iv_image_people_bottom_7);
        iv_image_people_bottom_4 = view.findViewById(R.id.iv_image_people_bottom_4);
        iv_image_people_bottom_3 = view.findViewById(R.id.iv_image_people_bottom_3);
        iv_image_people_bottom_1 = view.findViewById(R.id.iv_image_people_bottom_1);
        iv_image_people_bottom_9 = view.findViewById(R.id.iv_image_people_bottom_9);
        iv_image_people_bottom_11 = view.findViewById(R.id.iv_image_people_bottom_11);
        // All start INVISIBLE, so a page with no records, or with an unlisted background id, shows
        // no person photo.
        iv_image_people.setVisibility(View.INVISIBLE);
        iv_image_people_bottom_11.setVisibility(View.INVISIBLE);
        iv_image_people_bottom_9.setVisibility(View.INVISIBLE);
        iv_image_people_bottom_7.setVisibility(View.INVISIBLE);
        iv_image_people_bottom_4.setVisibility(View.INVISIBLE);
        iv_image_people_bottom_3.setVisibility(View.INVISIBLE);
        iv_image_people_bottom_1.setVisibility(View.INVISIBLE);
        v_1 = view.findViewById(R.id.v_1);
        v_1_bottom = view.findViewById(R.id.v_1_bottom);
        layoutParams = (ConstraintLayout.LayoutParams) v_1.getLayoutParams();
        layoutParams_bottom = (ConstraintLayout.LayoutParams) v_1_bottom.getLayoutParams();
        // Sorted ascending by timeNum and then reversed, so index 0 holds the highest timeNum.
        remakeItems = (ArrayList<UserRecordInfo>) LitePal.order("timeNum asc").find(UserRecordInfo.class);
        Collections.reverse(remakeItems);
        Log.e("safsa", "pos=" + position);
        // Positions 0 and above 3 use index 0, positions 1 and 2 use their own index when that
        // many rows exist, and position 3 uses index 3 if there are more than three rows, index 1
        // if there are exactly two, else index 0. Example: three rows at position 3 give index 0,
        // and two rows at position 2 give index 0.
        if (remakeItems.size() > 0) {
            String path = remakeItems.get(0).getPhotoAddress();
            if (position == 1 && remakeItems.size() > 1) {
                path = remakeItems.get(1).getPhotoAddress();
            }
            if (position == 2 && remakeItems.size() > 2) {
                path = remakeItems.get(2).getPhotoAddress();
            }
            if (position == 3) {
                if (remakeItems.size() == 2) {
                    path = remakeItems.get(1).getPhotoAddress();
                } else if (remakeItems.size() > 3) {
                    path = remakeItems.get(3).getPhotoAddress();
                }
            }
            setImage(context, res, path);
        }
        // The background is loaded whether or not a record exists.
        Glide.with(context).load(res).into(imageView);
        return view;
    }

    /**
     * Only the eleven icon_one_month_bg ids show anything; any other value reaches default and
     * leaves every person view hidden.
     */
    private void setImage(Context context, int res, String path) {
        switch (res) {
            case R.mipmap.icon_one_month_bg1:
                iv_image_people_bottom_1.setVisibility(View.VISIBLE);
                layoutParams_bottom.verticalBias = 0.118f;
                // setLayoutParams reapplies the edited params so a layout pass uses the new bias;
                // ConstraintLayout places the view at that fraction between its constraints, 0 at
                // the start and 1 at the end.
                v_1_bottom.setLayoutParams(layoutParams_bottom);
                Glide.with(context).load(path).into(iv_image_people_bottom_1);
                break;
            case R.mipmap.icon_one_month_bg2:
                iv_image_people_bottom_3.setVisibility(View.VISIBLE);
                layoutParams_bottom.verticalBias = 0.144f;
                v_1_bottom.setLayoutParams(layoutParams_bottom);
                Glide.with(context).load(path).into(iv_image_people_bottom_3);
                break;
            // bg2 and bg3 share iv_image_people_bottom_3 and differ only in bias, 0.144 against
            // 0.152.
            case R.mipmap.icon_one_month_bg3:
                iv_image_people_bottom_3.setVisibility(View.VISIBLE);
                layoutParams_bottom.verticalBias = 0.152f;
                v_1_bottom.setLayoutParams(layoutParams_bottom);
                Glide.with(context).load(path).into(iv_image_people_bottom_3);
                break;
            case R.mipmap.icon_one_month_bg4:
                iv_image_people_bottom_4.setVisibility(View.VISIBLE);
                layoutParams_bottom.verticalBias = 0.19f;
                v_1_bottom.setLayoutParams(layoutParams_bottom);
                Glide.with(context).load(path).into(iv_image_people_bottom_4);
                break;
            // Cases that move v_1 use biases near the end, from 0.76 to 0.932, while cases that
            // move v_1_bottom stay near the start, from 0.118 to 0.35.
            case R.mipmap.icon_one_month_bg5:
                iv_image_people.setVisibility(View.VISIBLE);
                layoutParams.verticalBias = 0.925f;
                v_1.setLayoutParams(layoutParams);
                Glide.with(context).load(path).into(iv_image_people);
                break;
            case R.mipmap.icon_one_month_bg6:
                iv_image_people.setVisibility(View.VISIBLE);
                layoutParams.verticalBias = 0.926f;
                v_1.setLayoutParams(layoutParams);
                Glide.with(context).load(path).into(iv_image_people);
                break;
            case R.mipmap.icon_one_month_bg7:
                iv_image_people_bottom_7.setVisibility(View.VISIBLE);
                layoutParams_bottom.verticalBias = 0.188f;
                v_1_bottom.setLayoutParams(layoutParams_bottom);
                Glide.with(context).load(path).into(iv_image_people_bottom_7);
                break;
            case R.mipmap.icon_one_month_bg8:
                iv_image_people.setVisibility(View.VISIBLE);
                layoutParams.verticalBias = 0.932f;
                v_1.setLayoutParams(layoutParams);
                Glide.with(context).load(path).into(iv_image_people);
                break;
            // bg9 shows iv_image_people_bottom_9 but moves v_1 rather than v_1_bottom, as bg5,
            // bg6, bg8 and bg10 do.
            case R.mipmap.icon_one_month_bg9:
                iv_image_people_bottom_9.setVisibility(View.VISIBLE);
                layoutParams.verticalBias = 0.76f;
                v_1.setLayoutParams(layoutParams);
                Glide.with(context).load(path).into(iv_image_people_bottom_9);
                break;
            case R.mipmap.icon_one_month_bg10:
                iv_image_people.setVisibility(View.VISIBLE);
                layoutParams.verticalBias = 0.84f;
                v_1.setLayoutParams(layoutParams);
                Glide.with(context).load(path).into(iv_image_people);
                break;
            case R.mipmap.icon_one_month_bg11:
                iv_image_people_bottom_11.setVisibility(View.VISIBLE);
                layoutParams_bottom.verticalBias = 0.35f;
                v_1_bottom.setLayoutParams(layoutParams_bottom);
                Glide.with(context).load(path).into(iv_image_people_bottom_11);
                break;
            default:
                break;
        }
    }
}
