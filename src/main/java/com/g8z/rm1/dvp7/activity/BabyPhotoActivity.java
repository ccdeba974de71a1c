package com.g8z.rm1.dvp7.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.babyphoto.fragment.BabyFragment;
import com.g8z.rm1.dvp7.babyphoto.fragment.BabyGuideFragment;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

import java.util.ArrayList;

/**
 * Stand-alone host of the baby album: page 0 is the guide, page 1 the album. BabyGuideFragment
 * calls toggleFragment(1) once the first photos and the birth date are stored.
 */
public class BabyPhotoActivity extends BaseActivity {

    public ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * -1 means no page has been shown yet, so the first toggle hides nothing.
     */
    public int lastSelectedPosition = -1;

    @Override
    public int getLayout() {
        return R.layout.activity_baby_photo;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        fragments.add(new BabyGuideFragment());
        fragments.add(new BabyFragment());
        // "year" is -1 while no birth date is stored, which opens the guide; any other value opens
        // the album.
        toggleFragment(PreferenceUtil.getInt("year", -1) == -1 ? 0 : 1);
    }

    /** Hides the page shown last and shows the given one, adding it on first use. */
    public void toggleFragment(int position) {
        // A finishing activity gets no more fragment changes.
        if (isFinishing()) return;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment to = fragments.get(position);
        if (lastSelectedPosition != -1) ft.hide(fragments.get(lastSelectedPosition));
        if (to.isAdded()) {
            ft.show(to);
        } else {
            ft.add(R.id.fl_baby_photo, to);
        }
        // The commit goes through even after the state is saved instead of throwing. Such a change
        // may be lost if the activity is restored.
        ft.commitAllowingStateLoss();
        lastSelectedPosition = position;
    }
}
