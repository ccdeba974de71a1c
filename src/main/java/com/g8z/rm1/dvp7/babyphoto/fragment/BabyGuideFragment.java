/*
 * Runs a guide screen that scrolls itself slowly and offers a button into the photo flow. A
 * Runnable starts 50 ms after the view is created and reposts itself on handler every 30 ms,
 * moving sv_guide down 4 px each time. Scrolling is cancelled when the photo screen opens, when a
 * matching result arrives, and in onDestroy. The make button asks for storage permission and then
 * opens TimePhotoActivity with request code 158. A result of 128 for that code tells the host
 * activity to switch fragments.
 */
package com.g8z.rm1.dvp7.babyphoto.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.activity.BabyPhotoActivity;
import com.g8z.rm1.dvp7.activity.HomeActivity;
import com.g8z.rm1.dvp7.activity.TimePhotoActivity;
import com.g8z.rm1.dvp7.base.BaseFragment;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.NotifyUtil;

public class BabyGuideFragment extends BaseFragment {
    @BindView(R.id.iv_make)
    public ImageView iv_make;
    @BindView(R.id.iv_back)
    public ImageView iv_back;
    @BindView(R.id.sv_guide)
    public ScrollView sv_guide;
    public long currentTime;

    /**
     * Handler() binds to the looper of the thread that creates the fragment, so the scroll steps
     * run on that thread.
     */
    public Handler handler = new Handler();
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Stops reposting once unbind clears sv_guide. At 4 px every 30 ms the scroll moves
            // about 133 px per second.
            if (null != sv_guide){
                sv_guide.scrollBy(0, 4);   //也就是说每次到这里，ScrollView就会向下滑动一段距离(0，4)
                handler.postDelayed(this, 30);  //每次运行到这里，不停的往下滑动，这样子就形成了渐进的一种感觉
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_baby_guide;
    }

    @Override
    public void finishCreateView(Bundle savedInstanceState) {
        iv_make.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same 500 ms repeat-tap guard as in BabyFragment, using this class's own
                // currentTime.
                if (System.currentTimeMillis() - currentTime < 500) return;
                currentTime = System.currentTimeMillis();
                permission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                NotifyUtil.permissionRequest(requireContext(), "babyPhotoAlbumQuest0", 1023, CommonUtil.getTips(3), permission, new NotifyUtil.IHomePermissionCallback() {
                    @Override
                    public void onResult(boolean isOpen) {
                        if (isOpen) {
                            // Scrolling stops before the next screen opens, so the runnable does
                            // not keep firing behind it.
                            if (null != handler) handler.removeCallbacks(runnable);
                            startActivityForResult(new Intent(requireContext(), TimePhotoActivity.class), 158);
                        } else {
                            CommonUtil.showToast(requireContext(), "请到设置-应用-权限管理中开启存储权限");
                        }
                    }
                });
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the host, HomeActivity or BabyPhotoActivity.
                requireActivity().finish();
            }
        });
        //开始滚动
        startScroll();
    }

    private void startScroll(){
        handler.postDelayed(runnable, 50);
    }

    public String[] permission = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 158) {
            if (resultCode == 128) {
                // Returning when detached keeps requireContext from throwing.
                if (!isAdded()) {
                    return;
                }
                if (null != handler) handler.removeCallbacks(runnable);
                // Any host other than BabyPhotoActivity is cast to HomeActivity.
                if (requireContext() instanceof BabyPhotoActivity) {
                    ((BabyPhotoActivity) requireContext()).toggleFragment(1);
                } else {
                    ((HomeActivity) requireContext()).toggleFragment(HomeActivity.TIMEFRAGMENT);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any pending step so the handler no longer holds the runnable and, through it,
        // this fragment.
        if (null != handler) handler.removeCallbacks(runnable);
    }
}
