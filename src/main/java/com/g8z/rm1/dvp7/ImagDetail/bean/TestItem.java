/*
 * Holds one feed entry that carries MbData content, an ad view, or both. isAdVideoView treats the
 * entry as an ad only when drawAdView is non-null.
 */
package com.g8z.rm1.dvp7.ImagDetail.bean;

import android.view.View;

import com.g8z.rm1.dvp7.bean.MbData;

public class TestItem {
    public MbData normalVideo;
    public View drawAdView;

    public TestItem(MbData normalVideo, View drawAdView) {
        this.normalVideo = normalVideo;
        this.drawAdView = drawAdView;
    }

    public View getDrawAdView() {
        return drawAdView;
    }

    public MbData getNormalVideo() {
        return normalVideo;
    }

    /**
     * This only checks whether an ad view is present, so an entry holding both values still counts
     * as an ad.
     */
    public boolean isAdVideoView() {
        return drawAdView != null;
    }

    public void setDrawAdView(View drawAdView) {
        this.drawAdView = drawAdView;
    }

    public void setNormalVideo(MbData normalVideo) {
        this.normalVideo = normalVideo;
    }
}
