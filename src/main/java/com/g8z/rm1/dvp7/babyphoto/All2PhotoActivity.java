/*
 * Shows the device's local images in a three-column grid, with a popup for switching between media
 * folders. The media loader fills the folder list, and the first folder's files fill the grid.
 * Choosing a folder in the popup rebuilds the grid from that folder. tailorPhoto starts
 * ImageCropActivity for request 5003, with a centred square crop area and an output path suffixed
 * with photoInt. A successful crop finishes the screen with result code 105 and a "filepath"
 * extra.
 */
package com.g8z.rm1.dvp7.babyphoto;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.activity.ImageCropActivity;
import com.g8z.rm1.dvp7.adapter.PhotoAdapter;
import com.g8z.rm1.dvp7.application.App;
import com.g8z.rm1.dvp7.utils.FileUtil;
import com.g8z.rm1.dvp7.base.BaseActivity;
import com.g8z.rm1.dvp7.bean.PhotoInfo;
import com.g8z.rm1.dvp7.mediaUtil.FolderWindow;
import com.g8z.rm1.dvp7.mediaUtil.ILoadMediaResult;
import com.g8z.rm1.dvp7.mediaUtil.MediaHelper;
import com.g8z.rm1.dvp7.mediaUtil.MediaSelectorFolder;

import java.util.ArrayList;
import java.util.List;

public class All2PhotoActivity extends BaseActivity {

    @BindView(R.id.rc_all_photo)
    public RecyclerView rc_all_photo;
    @BindView(R.id.tv_get_title)
    public TextView tv_get_title;
    @BindView(R.id.iv_get_title)
    public ImageView iv_get_title;
    @BindView(R.id.cl_top)
    public ImageView cl_top;


    public PhotoAdapter photoAdapter;
    /**
     * Shared by reference with photoAdapter, so it is changed in place and then the adapter is
     * notified.
     */
    public ArrayList<PhotoInfo> photoInfos = new ArrayList<>();//小图列表数据源
    public MediaHelper mediaHelper = new MediaHelper(this);
    /**
     * Null until the first media load delivers folders; later loads append to the same list.
     */
    public List<MediaSelectorFolder> mMediaFolderData;//资源文件夹数据源
    public FolderWindow mFolderWindow;
    
    /**
     * Read from the "photoInt" extra, or 0 when no extras are passed. Appended to both the crop
     * output path and the returned path.
     */
    public int photoInt;

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusHeight(cl_top);
        photoAdapter = new PhotoAdapter(this, photoInfos,111);
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rc_all_photo.setLayoutManager(manager);
        rc_all_photo.setAdapter(photoAdapter);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            photoInt = bundle.getInt("photoInt");
        }

        getLocalImage2();

        addScaleTouch(iv_get_title);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_all2_photo;
    }

    /**
     * The callback ignores a null or empty folder list. Otherwise it keeps the folders and adds
     * the files of folder 0 to the grid without clearing it first.
     */
    private void getLocalImage2() {//获取本地

        mediaHelper.loadMedia(true, false, new ILoadMediaResult() {
            @Override
            public void mediaResult(List<MediaSelectorFolder> foldersData) {
                if (foldersData != null && foldersData.size() > 0) {
                    Log.e("zxc","" + foldersData.size());
                    if(mMediaFolderData!=null){
                        mMediaFolderData.addAll(foldersData);
                    }else{
                        mMediaFolderData = foldersData;
                    }
                    Log.e("mydata0",""+mMediaFolderData.size());
                    Log.e("mydata0",mMediaFolderData.get(0).folderPath);
                    Log.e("mydata",""+mMediaFolderData.get(0).fileData.size());
                    Log.e("mydata",mMediaFolderData.get(0).fileData.get(1).filePath);
                    // Starts at 1, so entry 0 of the first folder is not shown; a folder of 5
                    // files gives 4 tiles.
                    for (int j = 1; j < mMediaFolderData.get(0).fileData.size(); j++) {
                        PhotoInfo entity = new PhotoInfo();
                        entity.setPath(mMediaFolderData.get(0).fileData.get(j).filePath);
                        photoInfos.add(entity);
                    }
                    photoAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void showMediaFolderWindows(View targetView) {
        // The popup is built once, with the folder list as it is at that moment; later taps on the
        // title only show or hide it.
        if (mFolderWindow == null) {
            //媒体文件夹窗口
            mFolderWindow = new FolderWindow(this, mMediaFolderData);
            //获取点击了哪个item，切换到对应文件夹的数据并刷新adapter
            mFolderWindow.setOnPopupItemClickListener(new FolderWindow.OnPopupItemClickListener() {

                @Override
                public void onItemClick(@NonNull View view, int position) {
                    clickCheckFolder(position);
                }
            });
            //展示选项窗口
            mFolderWindow.showWindows(targetView);
        } else {
            if (mFolderWindow.getFolderWindow().isShowing()) {
                mFolderWindow.dismissWindows();
            } else {
                mFolderWindow.showWindows(targetView);
            }
        }
    }

    /**
     * Replaces the grid contents with the chosen folder and puts its name in the title.
     */
    private void clickCheckFolder(int position) {
        photoInfos.clear();
        tv_get_title.setText(mMediaFolderData.get(position).folderName);
        // Folder 0 again skips its entry 0, as on first load, while every other folder shows all
        // of its files.
        if(position==0) {
            for (int j = 1; j < mMediaFolderData.get(position).fileData.size(); j++) {
                PhotoInfo entity = new PhotoInfo();
                entity.setPath(mMediaFolderData.get(position).fileData.get(j).filePath);
                photoInfos.add(entity);
            }
        }else {
            for (int j = 0; j < mMediaFolderData.get(position).fileData.size(); j++) {
                PhotoInfo entity = new PhotoInfo();
                entity.setPath(mMediaFolderData.get(position).fileData.get(j).filePath);
                photoInfos.add(entity);
            }
        }

        photoAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.tv_get_title, R.id.iv_get_title, R.id.tv_all_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.tv_get_title:
            case R.id.iv_get_title:
                showMediaFolderWindows(view);
                break;
            case R.id.tv_all_cancel:
                Log.e("点击取消","5");
                finish();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 5003:
                Log.e("回馈","00");
                // Request 5003 comes from tailorPhoto. A cancelled crop or an "xxx" extra equal to
                // "2" only resets the adapter's selection. Any other result returns the crop path
                // and closes the screen.
                if (resultCode != RESULT_OK || (data != null && data.getStringExtra("xxx").equals("2"))) {
                    photoAdapter.setAllNormal2();
                }else {
                    // The returned path is built from FileUtil.IMG_CACHE2 plus photoInt, not from
                    // the crop output path passed to ImageCropActivity.
                    String path = FileUtil.IMG_CACHE2+photoInt;
                    Intent intent = new Intent();
                    intent.putExtra("filepath", path);
                    // The caller receives result code 105 rather than RESULT_OK.
                    setResult(105, intent);
                    finish();
                    Log.e("回馈","1");
                }

                break;
        }
    }

    /**
     * Describes a centred square whose side is half the screen width. For a 1080x1920 screen, left
     * is 540-270=270, top is 960-270=690, right is 810 and bottom is 1230, giving "270, 690, 810,
     * 1230".
     */
    private String getCropAreaStr() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;

        int left = width / 2 - width / 4;
        int top = height / 2 - width / 4;
        int right = width / 2 + width / 4;
        int bottom = height / 2 + width / 4;
        return left + ", " + top + ", " + right + ", " + bottom;
    }

    /**
     * Ignores a null or empty path and an unavailable files directory. Otherwise it crops into
     * files/img_cache2 plus photoInt, and onActivityResult handles the outcome.
     */
    public void tailorPhoto(String path) {
        if (path == null || path.equals("")) {
            return;
        }
        if (App.getInstance().getFilesDir() == null) {
            Log.e("zqvx","找不到App.getInstance().getFilesDir()路劲为空");
            return;
        }
        if (App.getInstance().getFilesDir() != null) {
            String cropPath = App.getInstance().getFilesDir().getAbsolutePath() + "/img_cache2";
            startActivityForResult(ImageCropActivity.createIntent(this, path, cropPath+photoInt, getCropAreaStr()), 5003);
        }
    }
}
