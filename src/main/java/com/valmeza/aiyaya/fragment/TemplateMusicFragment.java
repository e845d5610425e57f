/*
 * Fetches the music category labels over HTTP, then builds a tabbed pager with a favourites page
 * first and one sub-page for each label. initView reads the arguments, registers with EventBus and
 * starts loadCategoryData. On a status-1 response with a non-empty label list, processData creates
 * every page up front, stores them in mFragmentList by position, connects the adapter and tab
 * indicator, and opens page 1. Playback through MusicManager is released when this fragment pauses
 * and whenever another tab is selected. When isFree is set, a FreesEvent closes the host activity.
 */
package com.valmeza.aiyaya.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.aliyun.demo.editor.FreesEvent;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.BaseFragment;
import com.valmeza.aiyaya.beans.CategoryBean;
import com.valmeza.aiyaya.beans.TypeListBean;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.utils.LogUtil;
import com.valmeza.aiyaya.utils.MusicManager;
import com.viewpagerindicator.TabPageIndicator;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.util.List;

import okhttp3.Call;

public class TemplateMusicFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    @BindView(R.id.tpi_music_template)
    TabPageIndicator tpi_music_template;
    @BindView(R.id.vp_music_template)
    ViewPager vp_music_template;

    /**
     * Read from the "Type" argument and passed unchanged to every sub-page under the same key.
     */
    private boolean type;

    private int mTypeid = 0;
    private String mActivityId = "";
    /**
     * Pages keyed by pager position, filled once in processData and handed out by
     * IndicatorAdapter.getItem.
     */
    private SparseArray<Fragment> mFragmentList = new SparseArray<>();
    private String music_type_id = "";
    /**
     * Decides which typeid the sub-pages receive and whether a FreesEvent finishes the activity.
     */
    private boolean isFree = false; // 设置默认为false

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_music_template;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Registration lets onEventMainThread receive FreesEvent, and onDestroy undoes it.
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        // The arguments bundle is read without a null check, so the creator has to supply typeid,
        // activityid, isFree and Type.
        mTypeid = bundle.getInt("typeid");
        mActivityId = bundle.getString("activityid");
        isFree = bundle.getBoolean("isFree", false);
        type = bundle.getBoolean("Type");

        loadCategoryData();
    }

    /**
     * EventBus delivers the FreesEvent to this method on the main thread, matched by the
     * onEventMainThread name.
     */
    public void onEventMainThread(FreesEvent freesEvent) {
        if (isFree) {
            mActivity.finish();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops any music a sub-page started once this screen leaves the foreground.
        MusicManager.getInstance().release();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 请求分类标签数据
     */
    private void loadCategoryData() {
        HttpApi.getLabel("3", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(mActivity, "网络异常，请稍后重试", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d("zhqw", "TemplateMusicFragment loadCategoryData response : " + response);
                // An answer that comes after the user left finds no activity to build pages in.
                if (getActivity() == null) {
                    return;
                }
                CategoryBean bean = JSON.parseObject(response, CategoryBean.class);
                // Only status 1 builds pages, and only when there is at least one label, so the
                // pager never gets fewer than two pages. Any other status shows the server message
                // instead.
                if (bean.getStatus() == 1) {
                    List<TypeListBean> labelList = bean.getData().getLabelList();
                    if (labelList.size() > 0) {
                        processData(labelList, bean.getData().getCateid());
                    }
                } else {
                    Toast.makeText(getActivity(), bean.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Builds list.size() + 1 pages, and page i > 0 stands for label i - 1. For example, three
     * labels give four pages: 0 is favourites, and 1, 2, 3 map to labels 0, 1, 2.
     */
    private void processData(List<TypeListBean> list, int cateId) {

        // 初始化fragment集合，第0页为收藏
        for (int i = 0; i < list.size() + 1; i++) {
            Bundle bundle = new Bundle();
            Fragment fragment = new TemplateMusicSubFragment();
            // In free mode every page gets the cateid from the response, and otherwise it gets the
            // typeid argument of this fragment.
            if (isFree) {
                bundle.putInt("typeid", cateId);
            } else {
                bundle.putInt("typeid", mTypeid);
            }
            if (i == 0) {
                bundle.putBoolean("iscollect", true);// 判断是否是 收藏界面
            } else {
                bundle.putBoolean("iscollect", false);
                bundle.putString("musictypeid", String.valueOf(list.get(i - 1).getCateid()));
            }

            // Page 1 is shown first (setCurrentItem(1) below), before its view exists, so it loads from its initView.
            bundle.putInt("position", i);
            bundle.putBoolean("isFree", isFree);
            bundle.putBoolean("Type", type);
            bundle.putString("activityid", mActivityId);
            fragment.setArguments(bundle);
            mFragmentList.put(i, fragment);
        }
        vp_music_template.setAdapter(new IndicatorAdapter(getChildFragmentManager(), list));
        // Keeps up to eight pages on each side of the current one alive. Loaded lists therefore
        // survive tab switches instead of being rebuilt.
        vp_music_template.setOffscreenPageLimit(8);
        tpi_music_template.setViewPager(vp_music_template);
        tpi_music_template.setVisibility(View.VISIBLE);


        // Page 1 always exists here, because processData runs only with at least one label.
        vp_music_template.setCurrentItem(1);
        // The listener is set on the indicator because TabPageIndicator takes the pager's listener
        // and forwards to it. It is set after setCurrentItem(1), so the first selection does not
        // trigger onPageSelected.
        tpi_music_template.setOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }


    @Override
    public void onPageSelected(int position) {

        // Switching tabs stops music started from the previous page.
        MusicManager.getInstance().release();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * getItem returns the prebuilt page for a position rather than creating a new one. The count
     * and titles come from the same label list that processData used.
     */
    class IndicatorAdapter extends FragmentStatePagerAdapter {
        private List<TypeListBean> mList;

        public IndicatorAdapter(FragmentManager fm, List<TypeListBean> list) {
            super(fm);
            this.mList = list;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mList.size() + 1;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Position 0 is the favourites page, which has no label, so the label index is shifted
            // by one.
            if (position == 0) {
                return "收藏";
            }
            return mList.get(position - 1).getTypename();
        }
    }
}
