/*
 * Shows the list of accounts the logged-in user follows. It fetches them over HTTP, maps each
 * entry into a UserListBean, and feeds that same list to the RecyclerView adapter, the
 * section-title decoration and the side IndexBar. When the user is logged out or the list is
 * empty, an error layout replaces the list. The fragment registers with EventBus in initView and
 * unregisters in onDestroyView, and it reloads whenever a RefreshEvent arrives. Views are bound in
 * onCreateView and cleared on unbind, so callbacks check mins_num_layout for null before touching
 * the UI.
 */
package com.valmeza.aiyaya.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.aliyun.demo.editor.VideoResultBean;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.adapter.MInsNumAdapter;
import com.valmeza.aiyaya.base.BaseFragment;
import com.valmeza.aiyaya.beans.MinsNumsBean;
import com.valmeza.aiyaya.beans.UserListBean;
import com.valmeza.aiyaya.eventtype.RefreshEvent;
import com.valmeza.aiyaya.setting.AddressApi;
import com.valmeza.aiyaya.ui.SearchVideoActivity;
import com.valmeza.aiyaya.utils.MobUtils;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.valmeza.aiyaya.widget.IndexBar;
import com.valmeza.aiyaya.widget.TitleItemDecoration;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MinsNumFragment extends BaseFragment {
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.nodata_layout)
    AutoLinearLayout nodata_layout;
    @BindView(R.id.mins_num_layout)
    AutoFrameLayout mins_num_layout;
    @BindView(R.id.nodata_btn)
    TextView nodata_btn;
    @BindView(R.id.indexBar)
    IndexBar mIndexBar;
    @BindView(R.id.tvSideBarHint)
    TextView mTvSideBarHint;
    /**
     * Converted follow list that is shared by reference with the adapter, the decoration and the
     * IndexBar; each load replaces it with a new list.
     */
    private boolean indexBarExit = true;
    private List<UserListBean> mDatas;
    private MInsNumAdapter mInsNumAdapter;
    /**
     * Kept so the next load can remove it before adding a fresh one; otherwise decorations would
     * pile up and section titles would be drawn several times.
     */
    private TitleItemDecoration mDecoration;
    private LinearLayoutManager mManager;
    Unbinder unbinder;
    @BindView(R.id.nodata_tv)
    TextView nodata_tv;
    @BindView(R.id.nodata_tv2)
    TextView nodata_tv2;
    @BindView(R.id.error_text)
    TextView error_text;

    @BindView(R.id.error_new_layout)
    AutoRelativeLayout error_new_layout;

    private FragmentManager manager;
    private RecyclerView.Adapter mAdapter;
    private FragmentTransaction ft;

    private MinsNumsBean minsNumBean;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_minsnum;
    }

    /**
     * Registers for EventBus here, and onDestroyView unregisters, so the registration lasts only
     * as long as the view does.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        mRv.setLayoutManager(mManager = new LinearLayoutManager(mActivity));
        // When logged out, both the list and the plain no-data layout are hidden and only the
        // error layout with its prompt is shown.
        if (!UserInfoUtils.isLogin(getContext())) {
            mins_num_layout.setVisibility(View.GONE);
            nodata_layout.setVisibility(View.GONE);
            error_new_layout.setVisibility(View.VISIBLE);
            error_text.setText("你还没有关注任何yaya号,快去关注吧");
        }

        nodata_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts only when logged in; the VideoResultBean with type 2 goes to whichever
                // subscriber handles it elsewhere.
                if (UserInfoUtils.isLogin(mActivity)) {
                    VideoResultBean videoResultBean = new VideoResultBean();
                    videoResultBean.setType(2);
                    EventBus.getDefault().post(videoResultBean);
                }

            }
        });
        if (UserInfoUtils.isLoginNoActivity(getContext())) {
            loadData();
        }
    }

    /**
     * Posts the current uid to the follow-list endpoint and rebuilds the list UI from the JSON
     * response.
     */
    public void loadData() {
        OkHttpUtils.post().url(AddressApi.usersAttention(UserInfoUtils.getUid(mActivity))).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                // mins_num_layout is null once the bindings are cleared, so a response that
                // arrives after the view is destroyed is ignored.
                if (mins_num_layout != null) {
                    Toast.makeText(mActivity, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onResponse(String response, int i) {
                minsNumBean = JSON.parseObject(response, MinsNumsBean.class);

                if (minsNumBean.getStatus() == 1 && mins_num_layout != null) {
                    // Checks data, list and size in turn because any of them may be missing from
                    // the JSON.
                    if (minsNumBean.getData() != null && minsNumBean.getData().getList() != null && minsNumBean.getData().getList().size() > 0) {
                        mins_num_layout.setVisibility(View.VISIBLE);
                        nodata_layout.setVisibility(View.GONE);
                        // Drops the previous load's state so the new adapter, decoration and
                        // IndexBar all start from the fresh list.
                        mDatas = null;
                        mAdapter = null;
                        if (mDecoration != null) {
                            mRv.removeItemDecoration(mDecoration);
                        }

                        if (minsNumBean.getStatus() == 1) {
                            if (minsNumBean.getData().getList().size() > 0) {
                                // Builds mDatas first, because the adapter, decoration and
                                // IndexBar below all take that same instance.
                                initDatas(minsNumBean.getData().getList());
                                mInsNumAdapter = new MInsNumAdapter(mActivity, mDatas);
                                mRv.setAdapter(mInsNumAdapter);
                                mDecoration = new TitleItemDecoration(mActivity, mDatas);
                                mRv.addItemDecoration(mDecoration);
                                // The IndexBar scrolls the list through mManager and shows the
                                // pressed letter in mTvSideBarHint.
                                mIndexBar.setmPressedShowTextView(mTvSideBarHint)//设置HintTextView
                                        .setNeedRealIndex(false)//设置需要真实的索引
                                        .setmLayoutManager(mManager)//设置RecyclerView的LayoutManager
                                        .setmSourceDatas(mDatas);
                            }
                        } else {
                            Toast.makeText(mActivity, minsNumBean.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        // Status 1 with an empty or missing list is treated like being logged out:
                        // the error layout is shown instead of the list.
                        mins_num_layout.setVisibility(View.GONE);
                        nodata_layout.setVisibility(View.GONE);
                        error_new_layout.setVisibility(View.VISIBLE);
                        error_text.setText("你还没有关注任何人哦,快去关注吧");
                    }
                } else if (mins_num_layout != null) {
                    Toast.makeText(mActivity, minsNumBean.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Called on the main thread for every RefreshEvent. It reloads when logged in; otherwise it
     * switches straight to the error layout.
     */
    public void onEventMainThread(RefreshEvent caseType) {
        if (UserInfoUtils.isLoginNoActivity(getContext())) {
            loadData();
        } else {
            mins_num_layout.setVisibility(View.GONE);
            nodata_layout.setVisibility(View.GONE);
            error_new_layout.setVisibility(View.VISIBLE);
            error_text.setText("你还没有关注任何人哦,快去关注吧");
        }
    }


    /**
     * Maps server entries one to one, so 3 entries give 3 UserListBean items in the same order.
     * The numeric userid is stored as its String form in attid, so 42 becomes "42".
     */
    private void initDatas(List<MinsNumsBean.DataBean.ListBean> data) {
        mDatas = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            UserListBean item = new UserListBean();
            item.setName(data.get(i).getUsernick());
            item.setAttid(String.valueOf(data.get(i).getUserid()));
            item.setPicture(data.get(i).getUserpic());
            item.setDescribe(data.get(i).getSignature());
            mDatas.add(item);
        }
    }

    @OnClick(R.id.search_btn)
    public void onClick() {
        startActivity(new Intent(mActivity, SearchVideoActivity.class));
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the views are unbound so no event can reach fields that are already
        // null.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the view returned by the base class and keeps the Unbinder
        // for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts tracking with the same label that onPause uses to end it, so the two calls stay
        // paired.
        MobUtils.onPageStart("关注-yaya号");

    }

    @Override
    public void onPause() {
        super.onPause();
        MobUtils.onPageEnd("关注-yaya号");

    }
}
