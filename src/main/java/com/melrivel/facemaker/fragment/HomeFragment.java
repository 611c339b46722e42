/*
 * Shows a three-column grid of EmotionEntity items parsed from the assets JSON named by type. A
 * tap opens a one-item menu that saves the picture into the face directory and the system gallery.
 * Loading runs on a worker thread and hands the parsed list to uiHandler, which sets it on the
 * adapter. A tap stores its position in selectedPosition, and saveImage reads that value after the
 * menu choice, so the save acts on the last tapped item.
 */
package com.melrivel.facemaker.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melrivel.facemaker.App;
import com.melrivel.facemaker.R;
import com.melrivel.facemaker.adapter.EmotionAdapter;
import com.melrivel.facemaker.base.BaseFragment;
import com.melrivel.facemaker.decoration.GridSpacingItemDecoration;
import com.melrivel.facemaker.entity.EmotionEntity;
import com.melrivel.facemaker.util.ImageUtils;
import com.melrivel.facemaker.util.JsonUtils;
import com.rxjava.rxlife.RxLife;

import j.f.i.q;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.List;

public class HomeFragment extends BaseFragment {
    @BindView(R.id.list)
    RecyclerView list;

    private EmotionAdapter adapter;
    /**
     * Null until loadFromAssets succeeds. Each load replaces the list rather than appending, and
     * saveImage indexes into it by selectedPosition.
     */
    private List<EmotionEntity> emotions;
    private String type = "";
    private int selectedPosition;

    private Handler uiHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            adapter.setList(emotions);
            hideLoading();
            return false;
        }
    });

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initEvent() {

    }

    private void showSaveDialog() {
        String[] itemNames = {"下载"};
        com.qmuiteam.qmui.widget.dialog.QMUIDialog.MenuDialogBuilder builder = new com.qmuiteam.qmui.widget.dialog.QMUIDialog.MenuDialogBuilder(getActivity());
        builder.addItems(itemNames, (dialog, which) -> onSaveDialogClick(dialog, which));
        builder.show();
    }

    private void onSaveDialogClick(DialogInterface dialog, int which) {
        saveImage();
        dialog.dismiss();
    }

    /**
     * 保存图片到本地
     */
    private void saveImage() {
        final EmotionEntity emotion = emotions.get(selectedPosition);
        String url = emotion.getBig_url();

        // WRITE_EXTERNAL_STORAGE is passed to c and the callback object to d. Of the two overrides
        // below, a always shows the failure tip, while b saves only when its all flag is true.
        f.c.a.g_2 permissions = f.c.a.g_2.e(getActivity());
        permissions.c(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissions.d(new f.c.a.b() {
            @Override
            public void a(List<String> permissions, boolean all) {
                showErrorTip(HomeFragment.this.list, "访问相册失败");
            }

            @Override
            public void b(List<String> permissions, boolean all) {
                if (all) {
                    // The target is the face directory plus the entity's image name. An image
                    // already saved under that name is not fetched again, and the success tip is
                    // shown at once.
                    final String destPath = App.getInstance().getFaceDir() + emotion.getImgName();
                    File file = new File(destPath);
                    if (!file.exists()) {
                        showLoading("");
                        // The result, with destPath, goes to onDownloaded and any error to
                        // onDownloadError. RxLife.toMain delivers both on the main thread and
                        // drops them once this fragment's lifecycle ends.
                        q.k(url)
                                .c(destPath)
                                .to(RxLife.toMain(HomeFragment.this))
                                .subscribe(result -> onDownloaded(destPath, result), throwable ->
                                        onDownloadError(throwable));
                    } else {
                        showTip(list, "下载成功");
                    }
                } else {
                    showErrorTip(HomeFragment.this.list, "访问相册失败");
                }
            }
        });
    }

    /**
     * Copies the saved file into the system gallery, then shows the success tip and hides loading.
     * ImageUtils returns quietly if the file is missing or empty.
     */
    private void onDownloaded(String imgPath, String result) throws Throwable {
        ImageUtils.insertImageToGallery(getActivity(), imgPath);
        showTip(HomeFragment.this.list, "下载成功");
        hideLoading();
    }

    private void onDownloadError(Throwable throwable) throws Throwable {
        hideLoading();
        showTip(HomeFragment.this.list, "下载失败");
    }

    /**
     * Only the position is kept here; the entity is read from emotions once the menu choice is
     * made.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        selectedPosition = i;
        showSaveDialog();
    }

    @Override
    protected void initView() {
        adapter = new EmotionAdapter();
        adapter.setOnItemClickListener((adapter, view, i) -> onItemClick(adapter, view, i));

        list.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        list.addItemDecoration(new GridSpacingItemDecoration(3, 16, 16));
        list.setAdapter(adapter);

        loadData();
    }

    /**
     * Opens type plus .json, decodes it as UTF-8 and parses it as an emotion list. On any
     * exception nothing is sent to uiHandler, so the adapter keeps its previous list.
     */
    private void loadFromAssets() {
        try {
            AssetManager assetManager = getActivity().getAssets();
            InputStream inputStream = assetManager.open(type + ".json");
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            String json = new String(buffer, Charset.forName("UTF-8"));
            emotions = JsonUtils.parseEmotionList(json);
            uiHandler.sendEmptyMessage(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every type takes the asset path here, unlike HeadImgFragment with its built-in id sets.
     */
    private void loadData() {
        showLoading("");
        new Thread(() -> loadFromAssets()).start();
    }

    /**
     * 设置加载类型，即assets中json文件的名称
     */
    public void setType(String type) {
        this.type = type;
    }

    @Override
    protected void setListeners() {
    }
}
