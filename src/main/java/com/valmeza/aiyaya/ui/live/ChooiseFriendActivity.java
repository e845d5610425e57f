/*
 * Lists the user's followed people so some can be ticked, then returns the ticked ones to the
 * caller. The earlier selection arrives in the "data" extra as maps with "name" and "userid" keys.
 * loadData fetches the list and initData marks names already selected. requestData then checks the
 * network on a worker thread and posts a code that PreviewHandler turns into adapter updates on
 * the main thread. Adapter callbacks keep data and the confirm colour in step with ticks, and the
 * search box filters the fetched list on a worker thread before the handler replaces the adapter
 * contents.
 */
package com.valmeza.aiyaya.ui.live;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.adapter.ChooiseFriendAdapter;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.beans.ChooiseFriendBean;
import com.valmeza.aiyaya.setting.AddressApi;
import com.valmeza.aiyaya.ui.error.ErrorLayout;
import com.valmeza.aiyaya.utils.NetworkUtils;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.LoadingFooter;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * The adapter calls back through ChioseFriend when the user ticks or unticks an item.
 */
public class ChooiseFriendActivity extends BaseActivity implements ChooiseFriendAdapter.ChioseFriend {


    @BindView(R.id.cancel_chooise_friend)
    TextView cancelChooiseFriend;
    @BindView(R.id.confirm_chooise_friend)
    TextView confirmChooiseFriend;
    @BindView(R.id.title_layout)
    AutoLinearLayout titleLayout;
    @BindView(R.id.search_edit)
    EditText searchEdit;
    @BindView(R.id.search_layout)
    AutoLinearLayout searchLayout;
    private ChooiseFriendAdapter mDataAdapter = null;

    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;

    /**
     * Created with the activity on the main thread, so messages sent from the worker threads below
     * are handled there.
     */
    private PreviewHandler mHandler = new PreviewHandler(this);
    /**
     * When true, the handler clears the adapter before appending and ends the pull-refresh
     * animation, then resets this to false.
     */
    private boolean isRefresh = false;


    @BindView(R.id.list)
    LRecyclerView mRecyclerView;

    @BindView(R.id.error_layout)
    ErrorLayout mErrorLayout;


    /**
     * Page size handed to the footer helper each time it sets the footer state.
     */
    private int REQUEST_COUNT = 10;


    /**
     * Raised once per non-empty response and once more when the handler appends it; the request
     * URL passes "1" regardless.
     */
    private int currentPage = 1;

    /**
     * Current selection, one map per person; null until it comes from the intent or the first
     * tick, and returned as is on confirm.
     */
    private List<HashMap<String,String>> data=null;

    //刷新数据
    private static final int REFRESH_DATA_FROM_SEARCH = -5;
    /**
     * Message codes for PreviewHandler; requestData sends REFRESH_ERROR when the network is
     * available, and the handler then appends the fetched list.
     */
    private static final int REFRESH_ERROR = -1;
    private static final int LOADMORE_ERROR = -2;

    /**
     * Sent when no network is found; the handler then shows the network-error footer with a retry
     * click.
     */
    private static final int NETWORK_ERROR = -3;

    /**
     * Last parsed response; the handler and the search filter both read its list, so it must be
     * set before requestData or a search reads it.
     */
    private ChooiseFriendBean mChooiseFriendBean;
    /**
     * Latest search result, written by the search thread and read by the handler on
     * REFRESH_DATA_FROM_SEARCH.
     */
    private List<ChooiseFriendBean.DataBean.ListBean> mBeanList;


    @Override
    public int bindLayout() {
        return R.layout.activity_chooise_friend;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public void initView(View view) {
        // getExtras() must not be null here, but the "data" entry may be absent, which leaves data
        // null.
        data= (List<HashMap<String, String>>) getIntent().getExtras().getSerializable("data");
        // 进入时隐藏键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Shows the loading state until the request answers; clicking the error layout resets it
        // and repeats the request.
        mErrorLayout.setErrorType(ErrorLayout.NETWORK_LOADING);
        mDataAdapter = new ChooiseFriendAdapter(this, this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setPullRefreshEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setLongClickable(false);
        mErrorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mErrorLayout.setErrorType(ErrorLayout.NETWORK_LOADING);
                loadData();
            }
        });
        searchEdit.addTextChangedListener(new TextChanged());
        loadData();
    }

    private void loadData() {
        Log.v("lxy", AddressApi.userAttention(UserInfoUtils.getUid(this), "1"));
        // Posts the follow-list request for the current user and parses the JSON body into
        // ChooiseFriendBean.
        OkHttpUtils
                .post()
                .url(AddressApi.userAttention(UserInfoUtils.getUid(this), "1"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        //输出错误
                        if (mDataAdapter.getDataList().size() == 0) {
                            mErrorLayout.setErrorType(ErrorLayout.NETWORK_ERROR);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        mChooiseFriendBean = JSON.parseObject(response, ChooiseFriendBean.class);
                        // Only status 1 counts as success; any other status just shows the server
                        // message in a toast.
                        if (mChooiseFriendBean.getStatus() == 1) {
                            // An empty response with an empty adapter means there is nothing to
                            // show, so the no-data screen covers the list.
                            if (mChooiseFriendBean.getData().getList().size() == 0 && mDataAdapter.getDataList().size() == 0) {
                                mErrorLayout.setErrorType(ErrorLayout.NODATA);
                                mErrorLayout.setErrorMessage("暂无数据");
                            }
                            if (mChooiseFriendBean.getData().getList().size() == 0) {
                                RecyclerViewStateUtils.setFooterViewState(ChooiseFriendActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.TheEnd, null);
                            } else {
                                currentPage += 1;
                                // initData runs before requestData so items reach the adapter with
                                // their chosen flag set; e.g. a selection holding "A" and a
                                // response with "A" and "B" lists "A" ticked and "B" not.
                                initData();
                                requestData();
                            }
                        } else {
                            Toast.makeText(ChooiseFriendActivity.this, mChooiseFriendBean.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * Compares each fetched name with every map in data by exact equality and sets the chosen flag
     * on matches; any match turns the confirm text dark. It never clears a flag or lightens the
     * button.
     */
    public void initData() {
        boolean isData=false;
        for (ChooiseFriendBean.DataBean.ListBean bean:mChooiseFriendBean.getData().getList()){
           if(data!=null) {
               for (HashMap<String, String> mapc : data) {
                   if (bean.getName().equals(mapc.get("name"))) {

                       bean.setChooise(true);
                       isData=true;
                   }
               }
           }
        }
       if (isData){
           confirmChooiseFriend.setTextColor(Color.parseColor("#333333"));
       }
    }

    @Override
    public void widgetClick(View v) {

    }



    /**
     * Checks connectivity off the main thread and reports through mHandler: available sends
     * REFRESH_ERROR, which appends the held list, otherwise NETWORK_ERROR.
     */
    private void requestData() {
        new Thread() {
            public void run() {
                super.run();
                if (NetworkUtils.isNetAvailable(ChooiseFriendActivity.this)) {
                    mHandler.sendEmptyMessage(REFRESH_ERROR);
                } else {
                    mHandler.sendEmptyMessage(NETWORK_ERROR);
                }
            }
        }.start();
    }

    /**
     * The loop stops at the first chosen item with the confirm text dark and otherwise leaves it
     * light; e.g. [unchosen, chosen] goes light, then dark. A null or empty list leaves the colour
     * unchanged.
     */
    @Override
    public void alredyChoose(List<ChooiseFriendBean.DataBean.ListBean> chooiseFriendBean) {
        if(chooiseFriendBean!=null&&chooiseFriendBean.size()>0){
            for (int i=0;i<chooiseFriendBean.size();i++){
                if(chooiseFriendBean.get(i).isChooise()){
                    confirmChooiseFriend.setTextColor(Color.parseColor("#333333"));
                    break;
                }
                confirmChooiseFriend.setTextColor(Color.parseColor("#CCCCCC"));
            }
            return;
        }

    }

    /**
     * A tick appends a new name/userid map without checking for an existing one; an untick removes
     * every map with that name.
     */
    @Override
    public void chooiseName(String name,String userid,boolean ischoise) {
        if(data==null){
            data = new ArrayList<>();
        }
        if(ischoise){
            HashMap<String, String> map = new HashMap<>();

            map.put("name", name);
            map.put("userid", userid);
            data.add(map);
        }else{

            for (int i=0;i<data.size();i++){

                   // Stepping i back after a removal keeps the loop on the element that moved into
                   // the freed slot, so adjacent duplicates are all removed.
                   if(name.equals(data.get(i).get("name")))
                   data.remove(i--);

            }

        }
    }

    @OnClick({R.id.cancel_chooise_friend, R.id.confirm_chooise_friend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_chooise_friend:
                finish();
                break;
            case R.id.confirm_chooise_friend:
                // An empty or null selection is only logged and still returned, so the caller can
                // receive a null extra.
                if(data==null||data.size()==0){
                    Log.v("lxy",String.valueOf(data));
                }
                Intent intent = new Intent();
                intent.putExtra("data", (Serializable) data);
                // The caller gets result code 99 with the "data" extra; cancel finishes without
                // setting a result.
                setResult(99, intent);
                finish();
                break;
        }
    }

    /**
     * Handles codes posted by requestData and the search thread; it returns early if the activity
     * is gone and otherwise works on the outer fields.
     */
    private class PreviewHandler extends Handler {

        private WeakReference<ChooiseFriendActivity> ref;

        PreviewHandler(ChooiseFriendActivity activity) {
            ref = new WeakReference<ChooiseFriendActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ChooiseFriendActivity activity = ref.get();
            if (activity == null) {
                return;
            }

            switch (msg.what) {
                // A search result replaces the whole list; ticks shown come from the flags stored
                // on the shared beans.
                case REFRESH_DATA_FROM_SEARCH:
                    if (mBeanList!=null)
                    addAllTop(mBeanList);

                    break;
                case REFRESH_ERROR:

                    mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
                    if (isRefresh) {
                        mDataAdapter.clear();
                    }

                    currentPage++;
                    // Appends the whole list from the last response, so each further run of
                    // requestData, as from the footer retry, appends it again.
                    addItems(mChooiseFriendBean.getData().getList());

                    if (isRefresh) {
                        isRefresh = false;
                        mRecyclerView.refreshComplete();
                    }

                    RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);

                    notifyDataSetChanged();
                    break;
                case LOADMORE_ERROR:
                    mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
                    notifyDataSetChanged();
                    break;
                case NETWORK_ERROR:
                    mErrorLayout.setErrorType(ErrorLayout.HIDE_LAYOUT);
                    if (activity.isRefresh) {
                        activity.isRefresh = false;
                        mRecyclerView.refreshComplete();
                    }
                    notifyDataSetChanged();
                    // Passing mFooterClick lets a tap on the footer rerun requestData.
                    RecyclerViewStateUtils.setFooterViewState(activity, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.NetWorkError, mFooterClick);
                    break;

            }
        }
    }


    private void notifyDataSetChanged() {
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    private void addItems(List<ChooiseFriendBean.DataBean.ListBean> list) {
        mDataAdapter.addAll(list);
    }

    /**
     * Clears before adding so a search result replaces the list rather than extending it; it
     * notifies the inner adapter, while other paths notify the LRecyclerView wrapper.
     */
    private void addAllTop(List<ChooiseFriendBean.DataBean.ListBean> list) {
        mDataAdapter.clear();
        mDataAdapter.addAllTop(list);
        mDataAdapter.notifyDataSetChanged();
    }


    /**
     * Sets the footer back to loading and reruns the network check; it does not repeat the HTTP
     * request.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(ChooiseFriendActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
            requestData();
        }
    };

    private class TextChanged implements TextWatcher {
        private String temp;
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(final CharSequence s, int start, int before, int count) {
            // The query and the current response are captured so the worker thread filters the
            // state as it was at this keystroke; with no response yet the thread does nothing.
            temp=s.toString();
            final String query=temp;
            final ChooiseFriendBean friendBean=mChooiseFriendBean;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // A new list is filled first and assigned afterwards, so the handler reads
                    // complete results. The filter is a case-sensitive substring match on name;
                    // an empty query copies every item.
                    if (friendBean == null) {
                        return;
                    }
                    List<ChooiseFriendBean.DataBean.ListBean> result = new ArrayList<>();
                    List<ChooiseFriendBean.DataBean.ListBean> beans=friendBean.getData().getList();


                    for (int i=0;i<beans.size();i++){
                        if ("".equals(query)){
                            result.add(beans.get(i));
                        }else if (beans.get(i).getName().indexOf(query)>-1) {
                            result.add(beans.get(i));
                        }
                    }
                    mBeanList = result;
                    mHandler.sendEmptyMessage(REFRESH_DATA_FROM_SEARCH);
                }
            }).start();

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }


}
