/*
 * A popup wrapping a RecyclerView with one row per MediaSelectorFolder. The list is kept by
 * reference, so a caller that changes it sees the change at the next showWindows, which refreshes
 * the adapter before dropping the window below the anchor. A row tap dismisses the window first
 * and then reports the row's current position to the listener, if one is set.
 */
package com.g8z.rm1.dvp7.mediaUtil;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.g8z.rm1.dvp7.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A drop-down list of the media folders (cover, name, count) under the view it is shown at. A tap
 * tells the listener the folder's position in the list and closes the window.
 */
public class FolderWindow {

    public interface OnPopupItemClickListener {
        void onItemClick(@NonNull View view, int position);
    }

    private final Context context;
    private final List<MediaSelectorFolder> folders;
    private final PopupWindow popupWindow;
    private final RecyclerView recyclerView;
    private OnPopupItemClickListener listener;

    public FolderWindow(Context context, List<MediaSelectorFolder> folders) {
        this.context = context;
        // A null list is shown as an empty window instead of failing in getItemCount.
        this.folders = folders != null ? folders : new ArrayList<>();
        View content = LayoutInflater.from(context).inflate(R.layout.window_folder, null);
        recyclerView = content.findViewById(R.id.rc_folder);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new FolderAdapter());
        // Full width, as tall as its rows; focusable so the back key and outside taps reach the
        // window.
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A transparent background is set so that, together with setOutsideTouchable, a tap
        // outside the window dismisses it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
    }

    public void setOnPopupItemClickListener(OnPopupItemClickListener listener) {
        this.listener = listener;
    }

    public void showWindows(View anchor) {
        // Redraws the rows in case the folder list changed since the window was last shown.
        recyclerView.getAdapter().notifyDataSetChanged();
        popupWindow.showAsDropDown(anchor);
    }

    public void dismissWindows() {
        popupWindow.dismiss();
    }

    public PopupWindow getFolderWindow() {
        return popupWindow;
    }

    private class FolderAdapter extends RecyclerView.Adapter<FolderHolder> {
        @NonNull
        @Override
        public FolderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new FolderHolder(LayoutInflater.from(context).inflate(R.layout.item_folder, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull FolderHolder holder, int position) {
            MediaSelectorFolder folder = folders.get(position);
            holder.name.setText(folder.folderName);
            String cover = null;
            int count = 0;
            // The camera entry is neither counted nor used as cover: for the files [camera, a, b]
            // the cover is a and the count is 2.
            for (MediaSelectorFile file : folder.fileData) {
                if (file.isShowCamera) continue;
                if (cover == null) cover = file.filePath;
                count++;
            }
            holder.count.setText(count + "张");
            // cover stays null for a folder holding only the camera entry.
            Glide.with(context).load(cover).into(holder.cover);
            holder.itemView.setOnClickListener(v -> {
                // The position is read at click time rather than taken from the bound position,
                // because rows can shift after binding; NO_POSITION during a pending update makes
                // the tap do nothing.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                // The window is closed before the listener runs, so the listener may open another
                // window or screen.
                popupWindow.dismiss();
                if (listener != null) {
                    listener.onItemClick(v, pos);
                }
            });
        }

        @Override
        public int getItemCount() {
            return folders.size();
        }
    }

    private static class FolderHolder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView name;
        final TextView count;

        FolderHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_folder_cover);
            name = itemView.findViewById(R.id.tv_folder_name);
            count = itemView.findViewById(R.id.tv_folder_count);
        }
    }
}
