/*
 * A callback interface that receives the clicked view, which is never null, and its position.
 */
package com.g8z.rm1.dvp7.mediaUtil;

import android.view.View;

import androidx.annotation.NonNull;

public interface OnRecyclerItemClickListener {
    void itemClick(@NonNull View view, int position);
}
