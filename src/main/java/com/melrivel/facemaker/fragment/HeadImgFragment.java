/*
 * Fills a three-column grid with HeadImgEntity items and posts the tapped item on the default
 * EventBus. The type string picks the source of those items. setType only takes effect if it is
 * called before initView, because initView calls loadData at once. loadData then takes one of
 * three paths: built-in mipmap ids for headEdit types, built-in ids for xingxiang and biaoqing, or
 * a JSON file in assets read on a worker thread. The worker thread fills headImgs and signals
 * uiHandler, which hands the list to the adapter and hides the loading view. For touxiangzuixin,
 * bq1 and xingxiang, the first item is also posted as soon as the list is built.
 */
package com.melrivel.facemaker.fragment;

import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melrivel.facemaker.R;
import com.melrivel.facemaker.adapter.HeadImgAdapter;
import com.melrivel.facemaker.base.BaseFragment;
import com.melrivel.facemaker.decoration.GridSpacingItemDecoration;
import com.melrivel.facemaker.entity.EmotionEntity;
import com.melrivel.facemaker.entity.HeadImgEntity;
import com.melrivel.facemaker.util.JsonUtils;

import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HeadImgFragment extends BaseFragment {
    @BindView(R.id.list)
    RecyclerView list;

    private HeadImgAdapter adapter;
    /**
     * The loader thread and the main thread share this list. The bq asset path and both built-in
     * paths append to it, while the other asset path replaces it with a freshly parsed list.
     */
    private List<HeadImgEntity> headImgs = new ArrayList<>();
    /**
     * Empty until setType is called. The equals and contains checks in loadData, getEmotionResIds,
     * getHeadEditResIds, loadFromAssets and onItemClick all read it to choose the data source and
     * the posted items.
     */
    private String type = "";

    /**
     * The Handler is bound to the Looper of the thread that creates the fragment. A message sent
     * from the loader thread therefore runs this callback on that thread, where the adapter and
     * loading view are touched.
     */
    private Handler uiHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            adapter.setList(headImgs);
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

    /**
     * The lambda parameter named adapter shadows the field, so the entity is read through
     * this.adapter. The posted object is the adapter's own instance, so the emotion flag set below
     * stays on it.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        HeadImgEntity entity = this.adapter.getItem(i);
        // The item is flagged as an emotion only when type is exactly "biaoqing", before being
        // passed to EventBus.getDefault().post.
        entity.setEmotion("biaoqing".equals(type));
        EventBus.getDefault().post(entity);
    }

    @Override
    protected void initView() {
        adapter = new HeadImgAdapter();
        adapter.setOnItemClickListener((adapter, view, i) -> onItemClick(adapter, view, i));

        list.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        list.addItemDecoration(new GridSpacingItemDecoration(3, 16, 16));
        list.setAdapter(adapter);
        // The adapter must be attached before loadData runs, because the built-in paths call
        // adapter.setList synchronously.
        loadData();
    }

    /**
     * Runs on the worker thread started by loadData. For example, type touxiangzuixin opens
     * touxiangzuixin.json and decodes it as UTF-8. Any exception, including a missing asset, is
     * printed, uiHandler is not signalled, and headImgs keeps whatever it held.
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
            // Any type containing bq, such as bq1, is parsed as emotion JSON. Each EmotionEntity
            // becomes a HeadImgEntity with its uid as imgid and its big_url as thumb. Other names
            // are parsed directly as HeadImgEntity objects.
            if (type.contains("bq")) {
                List<EmotionEntity> list = JsonUtils.parseEmotionList(json);
                for (EmotionEntity emotion : list) {
                    HeadImgEntity img = new HeadImgEntity();
                    img.setImgid(emotion.getUid());
                    img.setThumb(emotion.getBig_url());
                    headImgs.add(img);
                }
            } else {
                headImgs = JsonUtils.parseHeadImgList(json);
            }
            // The adapter update is queued to the Handler's thread before the first item is
            // posted. The post call itself is made here on the worker thread.
            uiHandler.sendEmptyMessage(0);
            // Only these two asset types announce their first item as soon as it loads. setEmotion
            // is not called on it, unlike a tap.
            if (type.equals("touxiangzuixin") || type.equals("bq1")) {
                EventBus.getDefault().post(headImgs.get(0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The headEdit and emotion paths build the list from mipmap ids and set it on the adapter
     * synchronously, with no loading view. Only the asset path shows loading and moves work off
     * the calling thread.
     */
    private void loadData() {
        // This uses contains, not equals, so any type with headEdit in it, such as headEdit2,
        // takes this path. getHeadEditResIds then chooses between its two id sets.
        if (type.contains("headEdit")) {
            int[] resIds = getHeadEditResIds();
            for (int resId : resIds) {
                HeadImgEntity headImg = new HeadImgEntity();
                headImg.setResId(resId);
                headImgs.add(headImg);
            }
            adapter.setList(headImgs);
        } else if ("xingxiang".equals(type) || "biaoqing".equals(type)) {
            int[] resIds = getEmotionResIds();
            for (int resId : resIds) {
                HeadImgEntity headImg = new HeadImgEntity();
                headImg.setResId(resId);
                headImgs.add(headImg);
            }
            // Only xingxiang posts its first item up front; biaoqing waits for a tap.
            if ("xingxiang".equals(type)) EventBus.getDefault().post(headImgs.get(0));
            adapter.setList(headImgs);
        } else {
            showLoading("");
            new Thread(() -> loadFromAssets()).start();
        }
    }

    /**
     * Only exactly xingxiang gets the xingxiang set; every other type, biaoqing included, gets the
     * biaoqing set. Array order is grid order, so index 0 is the item loadData posts for
     * xingxiang.
     */
    private int[] getEmotionResIds() {
        if ("xingxiang".equals(type)) {
            return new int[]{R.mipmap.xingxiang3, R.mipmap.xingxiang21,
                    R.mipmap.xingxiang12, R.mipmap.xingxiang24,
                    R.mipmap.xingxiang16,
                    R.mipmap.xingxiang1, R.mipmap.xingxiang2,
                    R.mipmap.xingxiang4, R.mipmap.xingxiang5,
                    R.mipmap.xingxiang6, R.mipmap.xingxiang7,
                    R.mipmap.xingxiang8, R.mipmap.xingxiang9,
                    R.mipmap.xingxiang10, R.mipmap.xingxiang11,
                    R.mipmap.xingxiang13, R.mipmap.xingxiang14,
                    R.mipmap.xingxiang15,
                    R.mipmap.xingxiang17, R.mipmap.xingxiang18,
                    R.mipmap.xingxiang19, R.mipmap.xingxiang20,
                    R.mipmap.xingxiang22, R.mipmap.xingxiang23,
                    R.mipmap.xingxiang25, R.mipmap.xingxiang26,
                    R.mipmap.xingxiang27};
        }
        return new int[]{R.mipmap.biaoqing1, R.mipmap.biaoqing2,
                R.mipmap.biaoqing3, R.mipmap.biaoqing4,
                R.mipmap.biaoqing5, R.mipmap.biaoqing6,
                R.mipmap.biaoqing7, R.mipmap.biaoqing8,
                R.mipmap.biaoqing9, R.mipmap.biaoqing10,
                R.mipmap.biaoqing11, R.mipmap.biaoqing12,
                R.mipmap.biaoqing13, R.mipmap.biaoqing14,
                R.mipmap.biaoqing15, R.mipmap.biaoqing16,
                R.mipmap.biaoqing17, R.mipmap.biaoqing18,
                R.mipmap.biaoqing19, R.mipmap.biaoqing20,
                R.mipmap.biaoqing21, R.mipmap.biaoqing22,
                R.mipmap.biaoqing23, R.mipmap.biaoqing24,
                R.mipmap.biaoqing25, R.mipmap.biaoqing26,
                R.mipmap.biaoqing27
        };
    }

    /**
     * Only exactly headEdit2 gets the wenzi1 set; every other type that reaches here gets the
     * tiezhi1 set. Array order fixes the grid order.
     */
    private int[] getHeadEditResIds() {
        if ("headEdit2".equals(type)) {
            return new int[]{R.mipmap.wenzi1_18, R.mipmap.wenzi1_1,
                    R.mipmap.wenzi1_2, R.mipmap.wenzi1_3,
                    R.mipmap.wenzi1_4, R.mipmap.wenzi1_5,
                    R.mipmap.wenzi1_6, R.mipmap.wenzi1_7,
                    R.mipmap.wenzi1_8, R.mipmap.wenzi1_9,
                    R.mipmap.wenzi1_10, R.mipmap.wenzi1_11,
                    R.mipmap.wenzi1_12, R.mipmap.wenzi1_13,
                    R.mipmap.wenzi1_14, R.mipmap.wenzi1_15,
                    R.mipmap.wenzi1_16, R.mipmap.wenzi1_17
            };
        }
        return new int[]{R.mipmap.tiezhi1_21, R.mipmap.tiezhi1_1,
                R.mipmap.tiezhi1_2, R.mipmap.tiezhi1_3,
                R.mipmap.tiezhi1_4, R.mipmap.tiezhi1_5,
                R.mipmap.tiezhi1_6, R.mipmap.tiezhi1_7,
                R.mipmap.tiezhi1_8, R.mipmap.tiezhi1_9,
                R.mipmap.tiezhi1_10, R.mipmap.tiezhi1_11,
                R.mipmap.tiezhi1_12, R.mipmap.tiezhi1_13,
                R.mipmap.tiezhi1_14, R.mipmap.tiezhi1_15,
                R.mipmap.tiezhi1_16, R.mipmap.tiezhi1_17,
                R.mipmap.tiezhi1_18, R.mipmap.tiezhi1_19,
                R.mipmap.tiezhi1_20
        };
    }

    @Override
    protected void setListeners() {

    }

    /**
     * 设置加载类型：xingxiang、biaoqing、headEdit系列，或assets中json文件的名称
     */
    public void setType(String type) {
        this.type = type;
    }
}
