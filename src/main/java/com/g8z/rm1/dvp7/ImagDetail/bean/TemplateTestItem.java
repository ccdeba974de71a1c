/*
 * Pairs one list entry with either template data or an ad view, so a feed can mix normal items and
 * ad items. isAdVideoView reports which kind an entry is, and that depends only on whether
 * drawAdView is set.
 */
package com.g8z.rm1.dvp7.ImagDetail.bean;

import android.view.View;

import com.g8z.rm1.dvp7.bean.TemplateData;

public class TemplateTestItem {
    public TemplateData normalVideo;
    public View drawAdView;

    public TemplateTestItem(TemplateData normalVideo, View drawAdView) {
        this.normalVideo = normalVideo;
        this.drawAdView = drawAdView;
    }

    public View getDrawAdView() {
        return drawAdView;
    }

    public TemplateData getNormalVideo() {
        return normalVideo;
    }

    /**
     * This is true whenever an ad view is attached, even if normalVideo is also set, so callers
     * should check it before reading normalVideo.
     */
    public boolean isAdVideoView() {
        return drawAdView != null;
    }

    public void setDrawAdView(View drawAdView) {
        this.drawAdView = drawAdView;
    }

    public void setNormalVideo(TemplateData normalVideo) {
        this.normalVideo = normalVideo;
    }
}
