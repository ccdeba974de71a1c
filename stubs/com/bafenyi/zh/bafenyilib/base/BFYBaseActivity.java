package com.bafenyi.zh.bafenyilib.base;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for the maker SDK's base activity (not served by any registry): an AppCompatActivity
 * that keeps a swipe-back layout's gesture flag and hands permission results to the listener
 * field that the app sets.
 */
public class BFYBaseActivity extends AppCompatActivity {

    public PermissionsListener permissionsLinsten;

    private SwipeBackLayout swipeBackLayout;

    public interface PermissionsListener {
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }

    /** Holds whether a swipe from the edge may close the page. */
    public static class SwipeBackLayout extends FrameLayout {
        private boolean enableGesture = true;

        public SwipeBackLayout(Context context) {
            super(context);
        }

        public void setEnableGesture(boolean enable) {
            enableGesture = enable;
        }

        public boolean isEnableGesture() {
            return enableGesture;
        }
    }

    public SwipeBackLayout getSwipeBackLayout() {
        if (swipeBackLayout == null) swipeBackLayout = new SwipeBackLayout(this);
        return swipeBackLayout;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionsLinsten != null) {
            permissionsLinsten.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
