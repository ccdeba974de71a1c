/*
 * A DialogFragment that shows a loading layout without a title bar and with a single line of
 * status text. Text given through setLoadingInfo is kept in loadingInfo. If the view already
 * exists, the text goes straight onto it. Otherwise onCreateView applies it when the view is
 * built. show registers the fragment under the fixed TAG.
 */
package com.g8z.rm1.dvp7.phototovedio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.g8z.rm1.dvp7.R;

public class LoadingDialog extends DialogFragment {
    public static final String TAG = "LoadingDialog";
    public TextView mTvLoading;
    public String loadingInfo;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature must be removed before the content view is inflated and attached.
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = inflater.inflate(R.layout.dialog_loading, container);
        mTvLoading = rootView.findViewById(R.id.tv_loading);
        if (loadingInfo != null) {
            mTvLoading.setText(loadingInfo);
        }
        return rootView;
    }

    /**
     * Returns this so the text can be set before showing, e.g. new
     * LoadingDialog().setLoadingInfo("0").show(fm).
     */
    public LoadingDialog setLoadingInfo(String loadingInfo) {
        this.loadingInfo = loadingInfo;
        if (mTvLoading != null) {
            mTvLoading.setText(loadingInfo);
        }
        return this;
    }


    public void show(FragmentManager fragmentManager) {
        super.show(fragmentManager, TAG);
    }
}
