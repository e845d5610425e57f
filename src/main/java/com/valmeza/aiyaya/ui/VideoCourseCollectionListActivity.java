/*
 * Shows a horizontally scrolling list of video courses that can be refreshed by pulling and
 * extended page by page. The list is loaded either by category id or, when the intent carries a
 * non-empty parent course id, as that course's child list. Refresh and load-more both call
 * loadData or loadchildlistData, which parse the reply into the shared bean field and post a
 * message to PreviewHandler. The handler appends bean's list, advances pageCount and sets the
 * footer, so bean must still hold that reply when the message runs. A hint over the list slides in
 * for no data or no network and is slid away by a delayed -4 message.
 */
package com.valmeza.aiyaya.ui;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.adapter.HomeCourseAdapterLandscape;
import com.valmeza.aiyaya.application.FZApplication;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.beans.HomeCourseBean;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.utils.LogUtil;
import com.valmeza.aiyaya.utils.NetworkUtils;
import com.valmeza.aiyaya.utils.ReportUtils;
import com.valmeza.aiyaya.utils.ShareUtils;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.sw.leftrecyclerview.refresh.interfaces.OnLoadMoreListener;
import com.sw.leftrecyclerview.refresh.interfaces.OnRefreshListener;
import com.sw.leftrecyclerview.refresh.util.RecyclerViewStateUtils;
import com.sw.leftrecyclerview.refresh.view.LRecyclerViewAdapter;
import com.sw.leftrecyclerview.refresh.view.LeftRefreshRecyclerView;
import com.sw.leftrecyclerview.refresh.view.LoadingFooter;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.util.List;

import okhttp3.Call;

//视频课程合集

public class VideoCourseCollectionListActivity extends BaseActivity{

    @BindView(R.id.list)
        LeftRefreshRecyclerView mRecyclerView;
        /**
         * Wrapper around mRecommendAdapter that is set on the recycler; item data is still added,
         * cleared and refreshed through mRecommendAdapter.
         */
        private LRecyclerViewAdapter mLRecyclerViewAdapter;

    @BindView(R.id.rl_back_music_type)
    ImageView rl_back_music_type;
    @BindView(R.id.error_new_layout)
    AutoRelativeLayout error_new_layout;
    @BindView(R.id.error_text)
    TextView error_text;

    /**
     * Root view passed to initView; its pre-draw callback is used once to read the recycler's
     * laid-out height.
     */
    private View mView;
    private String mCateid = "";
    /**
     * True when the intent carries a non-empty parentcourseid; every refresh, load-more and retry
     * then uses loadchildlistData instead of loadData.
     */
    private boolean mIsParentCourse = false;
    private String mParentCourseId = "";
    /**
     * Time of the last accepted share click, in milliseconds, used for the one-second debounce in
     * goToForwardCourseByFree.
     */
    private long mLastMoreClickTime;
    /**
     * Last parsed reply; the network callback writes it and the handler later reads its list, so
     * it is state shared between the two.
     */
    private HomeCourseBean bean;
    /**
     * Set by pull-to-refresh and cleared by the handler once the refreshed page or the no-network
     * state has been applied.
     */
    private boolean isRefresh = false;
    /**
     * Page to request next; it is reset to 1 on refresh and incremented only when the handler
     * appends a page.
     */
    private int pageCount = 1;
    private HomeCourseAdapterLandscape mRecommendAdapter;
    /**
     * Created while the activity is built, so messages run on that thread's looper; hideTopView
     * posts -4 here from a background thread so the view work stays off that thread.
     */
    private PreviewHandler mHandler1 = new PreviewHandler(this);

    /**
     * Hint bar at the top of the list that shows the no-data and no-network messages.
     */
    private TextView refreshNumTextView;

    /**
     * Stays 0 until the first pre-draw, so the height setup below runs only once.
     */
    private int viewHeight = 0;

    /**
     * Compared with the size of each returned list, and passed to the footer when the retry footer
     * is clicked.
     */
    private static final int REQUEST_COUNT = 8;

    @Override
    public int bindLayout() {
        return R.layout.activity_video_course_collection_list;
    }

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public void initView(View view) {
        this.mView = view;
        // cateid selects the category for loadData; a non-empty parentcourseid switches the screen
        // to child-list mode.
        this.mCateid = getIntent().getStringExtra("cateid");
        this.mParentCourseId = getIntent().getStringExtra("parentcourseid");
        if (mParentCourseId != null && !"".equals(mParentCourseId)){
            this.mIsParentCourse = true;
        }
        String catename = getIntent().getStringExtra("catename");
        ((TextView)view.findViewById(R.id.tv_title)).setText(catename);
        refreshNumTextView = (TextView) view.findViewById(R.id.refresh_num_textview);

        // The adapter must exist before the pre-draw callback below calls setAllHeight on
        // mRecommendAdapter.
        bindAdapter();

        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
                @Override
                    public void onRefresh() {
                    // A refresh starts again from page 1 and sets isRefresh, so the next appended
                    // page replaces the old items instead of following them.
                    pageCount = 1;
                    isRefresh = true;
                    if (mIsParentCourse){
                        loadchildlistData();
                    }else{
                        loadData();
                            }
                }
            });

        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                    public void onLoadMore() {
                        // Load-more is ignored while the footer already shows Loading, so the same
                        // page is not requested twice.
                        if (RecyclerViewStateUtils.getFooterViewState(mRecyclerView) == LoadingFooter.State.Loading) {
                        return;
                        }
                RecyclerViewStateUtils.setFooterViewState(VideoCourseCollectionListActivity.this, mRecyclerView, 8, LoadingFooter.State.Loading, null);
                if (mIsParentCourse){
                    loadchildlistData();
                }else{
                    loadData();
                        }
            }

            });

        mRecyclerView.setLongClickable(false);
        // Puts the list into the refreshing state as the screen opens; clearing the shared flag
        // keeps onResume from calling setRefreshing again until the flag is set anew.
        mRecyclerView.setRefreshing(true);
        FZApplication.mIsRefreshCourseCollection = false;
        mView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                    public boolean onPreDraw() {
                        // The listener removes itself on its first call, so it runs for one frame
                        // only; by then the recycler has a measured height, which the adapter
                        // receives through setAllHeight.
                        mView.getViewTreeObserver().removeOnPreDrawListener(this);
                if (viewHeight == 0){
                    int rvHeight = mRecyclerView.getHeight();
                    viewHeight = mView.getHeight();
                    mRecommendAdapter.setAllHeight(rvHeight);
                        }
                return true;
            }
            });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the shared application flag is true, it is reset first, so each time it is set it
        // causes exactly one refresh.
        if (FZApplication.mIsRefreshCourseCollection){
            FZApplication.mIsRefreshCourseCollection = false;
            mRecyclerView.setRefreshing(true);
        }
    }

    private void bindAdapter() {

        // The list scrolls sideways, not vertically.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        mRecommendAdapter = new HomeCourseAdapterLandscape(this,"minsinge");
        mRecommendAdapter.setSource(String.valueOf(2));

        mRecyclerView.setLayoutManager(layoutManager);

        // Share taps come back with the item as a plain Object; goToForwardCourseByFree checks its
        // type before using it.
        mRecommendAdapter.setOnShareButtonListener(new HomeCourseAdapterLandscape.ShareButtonListener() {
            @Override
            public void onClick(Object object) {
                goToForwardCourseByFree(object);
            }
        });
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mRecommendAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        }

    public void loadData(){
        // Requests the category list for mCateid at the current pageCount; pageCount and 8 are
        // both sent as strings.
        HttpApi.getHomeCourseList(mCateid , pageCount+"" , 8 + "" , new StringCallback() {
                @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the spinner stops, the footer shows a network error with
                        // mFooterClick as its retry, and the no-network hint slides in and is
                        // hidden after the delay.
                        mRecyclerView.refreshComplete();
                RecyclerViewStateUtils.setFooterViewState(VideoCourseCollectionListActivity.this, mRecyclerView, 8, LoadingFooter.State.NetWorkError, mFooterClick);
                showNoNetAnimtion(refreshNumTextView);
                hideTopView();
            }

                @Override
                    public void onResponse(String response, int id) {
                LogUtil.d("QF","loadData() 视频合集数据："+response);
                    // Every reply overwrites the shared bean; the handler message posted below
                    // reads its list from there.
                    bean = JSON.parseObject(response,HomeCourseBean.class);

                // On refresh the old rows are dropped at once, before the new page arrives through
                // the handler.
                if (isRefresh){
                    mRecommendAdapter.getDataList().clear();
                    mRecommendAdapter.notifyDataSetChanged();
                }

                // Status 0 ends loading with a normal footer and adds nothing; status 1 carries a
                // list; any other status stops the spinner and shows the reply's message in a
                // toast.
                int status = bean.getStatus();
                if (status==0){
                    mRecyclerView.refreshComplete();
                    RecyclerViewStateUtils.setFooterViewState(VideoCourseCollectionListActivity.this, mRecyclerView, 8, LoadingFooter.State.Normal, null);
                } else if(status==1) {
                        // An empty list shows the no-data hint and then also takes the ended
                        // branch below.
                        if (bean.getData().getList().size()==0){
                                showNoDataAnimtion(refreshNumTextView);
                            hideTopView();
                        }

                // A non-empty list is handed to the handler through requestData; an empty one
                // stops the spinner and marks the list as ended with a TheEnd footer.
                if (bean.getData().getList().size() > 0){
                    if (bean.getData().getList().size()<REQUEST_COUNT){
                        requestData();
                    }else{
                        requestData();
                    }
                }else{
                        mRecyclerView.refreshComplete();
                        mRecyclerView.setNoMore(true);
                    RecyclerViewStateUtils.setFooterViewState(VideoCourseCollectionListActivity.this, mRecyclerView, 8, LoadingFooter.State.TheEnd, null);
                    }
            }else{
                        mRecyclerView.refreshComplete();
                        Toast.makeText(VideoCourseCollectionListActivity.this, bean.getMessage(), Toast.LENGTH_LONG).show();
                    }
            }
            });
        }

        public void loadchildlistData(){
        // Follows the same steps as loadData, but requests the child list of mParentCourseId with
        // the same pageCount.
        HttpApi.getCourseChildlist(mParentCourseId , pageCount+"" , 8 + "", new StringCallback() {
                @Override
                    public void onError(Call call, Exception e, int id) {
                        mRecyclerView.refreshComplete();
                RecyclerViewStateUtils.setFooterViewState(VideoCourseCollectionListActivity.this, mRecyclerView, 8, LoadingFooter.State.NetWorkError, mFooterClick);
                showNoNetAnimtion(refreshNumTextView);
                hideTopView();
            }

                @Override
                    public void onResponse(String response, int id) {
                LogUtil.d(TAG,"loadchildlistData() 视频合集数据："+response);
                    // The reply is handled exactly as in loadData, including the shared bean and
                    // the handler message.
                    bean = JSON.parseObject(response,HomeCourseBean.class);

                if (isRefresh){
                    mRecommendAdapter.getDataList().clear();
                    mRecommendAdapter.notifyDataSetChanged();
                }

                int status = bean.getStatus();
                if (status==0){
                    mRecyclerView.refreshComplete();
                    RecyclerViewStateUtils.setFooterViewState(VideoCourseCollectionListActivity.this, mRecyclerView, 8, LoadingFooter.State.Normal, null);
                } else if(status==1) {
                        if (bean.getData().getList().size()==0){
                                showNoDataAnimtion(refreshNumTextView);
                            hideTopView();
                        }

                if (bean.getData().getList().size() > 0){
                    if (bean.getData().getList().size()<REQUEST_COUNT){
                        requestData();
                    }else{
                        requestData();
                    }
                }else{
                        mRecyclerView.refreshComplete();
                        mRecyclerView.setNoMore(true);
                    RecyclerViewStateUtils.setFooterViewState(VideoCourseCollectionListActivity.this, mRecyclerView, 8, LoadingFooter.State.TheEnd, null);
                    }
            }else{
                        mRecyclerView.refreshComplete();
                        Toast.makeText(VideoCourseCollectionListActivity.this, bean.getMessage(), Toast.LENGTH_LONG).show();
                    }
            }
            });
        }

    /**
     * Retry from the footer: it shows Loading, then requests the page again from the list that
     * mIsParentCourse selects.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
        RecyclerViewStateUtils.setFooterViewState(VideoCourseCollectionListActivity.this, mRecyclerView, REQUEST_COUNT, LoadingFooter.State.Loading, null);
        if (mIsParentCourse){
            loadchildlistData();
        }else{
            loadData();
        }
    }
        };

    // -1: data ready to show, -3: no network
    private void requestData() {
            // The network is checked again before the page is applied; without a network the -3
            // path shows the retry footer instead of appending anything.
            if (NetworkUtils.isNetAvailable(this)) {
            mHandler1.sendEmptyMessage(-1);
        } else {
            mHandler1.sendEmptyMessage(-3);
            }
    }

    @Override
    public void widgetClick(View v) {

    }

    private void notifyDataSetChanged() {
            mRecommendAdapter.notifyDataSetChanged();
    }

    private void addItems(List<HomeCourseBean.DataBean.CourseBean> list) {
        mRecommendAdapter.addAll(list);
        }

    private class PreviewHandler extends Handler {
            /**
             * Holds the activity weakly and drops any message once the activity is gone or
             * destroyed, so a delayed -4 cannot touch a finished screen.
             */
            private WeakReference<VideoCourseCollectionListActivity> ref;

            PreviewHandler(VideoCourseCollectionListActivity activity) {
                ref = new WeakReference<VideoCourseCollectionListActivity>(activity);
        }

            @Override
            public void handleMessage(Message msg) {
                final VideoCourseCollectionListActivity activity = ref.get();
                if (activity == null || activity.isDestroyed()) {
                return;
            }
                switch (msg.what) {
                    // data ready to show
                    case -1:
                        // On refresh the adapter is cleared here as well, so the new page replaces
                        // the old rows rather than extending them.
                        if (activity.isRefresh){
                            activity.isRefresh = false;
                            activity.mRecommendAdapter.clear();
                            activity.mRecyclerView.refreshComplete();
                    }
                        // The page advances only after a page is appended: a refresh asks for page
                        // 1, this step makes it 2, and the next load-more asks for page 2.
                        pageCount ++;
                        activity.addItems(bean.getData().getList());
                        RecyclerViewStateUtils.setFooterViewState(activity.mRecyclerView, LoadingFooter.State.Normal);
                        activity.notifyDataSetChanged();
                        break;

                        // no network
                        case -3:
                        if (activity.isRefresh){
                            activity.isRefresh = false;
                            activity.mRecyclerView.refreshComplete();
                    }
                        activity.notifyDataSetChanged();
                        // The error footer carries mFooterClick, so tapping it retries the same
                        // page.
                        RecyclerViewStateUtils.setFooterViewState(VideoCourseCollectionListActivity.this, activity.mRecyclerView, 8, LoadingFooter.State.NetWorkError, activity.mFooterClick);
                        break;
                        // hide the top hint
                        case -4:
                        hideAnimtion(refreshNumTextView);
                        break;
                }
            }
        }

        private void showNoDataAnimtion(TextView textView){
            // The hint slides down from one of its own heights above its place (Y goes from -1 to
            // 0 of its height) over 500 ms and then stays visible.
            TranslateAnimation hiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF,0.0f, Animation.RELATIVE_TO_SELF,0.0f,
                Animation.RELATIVE_TO_SELF,-1f, Animation.RELATIVE_TO_SELF,0f);
            hiddenAction.setDuration(500);
            textView.setText("暂无更新,休息一会儿");
            textView.startAnimation(hiddenAction);
            textView.setVisibility(View.VISIBLE);
        }
        /**
         * Uses the same slide-in as showNoDataAnimtion but shows the network message.
         */
        private void showNoNetAnimtion(TextView textView){
            TranslateAnimation hiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF,0.0f, Animation.RELATIVE_TO_SELF,0.0f,
                Animation.RELATIVE_TO_SELF,-1f, Animation.RELATIVE_TO_SELF,0f);
            hiddenAction.setDuration(500);
            textView.setText("网络异常，请稍后再试");
            textView.startAnimation(hiddenAction);
            textView.setVisibility(View.VISIBLE);
        }

        private void hideAnimtion(TextView textView){
            // This reverses the slide-in: the hint moves up by its own height over 500 ms and is
            // set to GONE.
            TranslateAnimation hiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF,0.0f, Animation.RELATIVE_TO_SELF,0.0f,
                Animation.RELATIVE_TO_SELF,0f, Animation.RELATIVE_TO_SELF,-1f);
            hiddenAction.setDuration(500);
            textView.startAnimation(hiddenAction);
            textView.setVisibility(View.GONE);
        }

        private void hideTopView(){
            // Waits on a background thread and then posts -4, so the hide runs through the
            // handler. 1100 ms is longer than the 500 ms slide-in, so the hint stays fully shown
            // for about 600 ms.
            new Thread(){
                @Override
                public void run() {
                    super.run();
                    try {
                        Thread.sleep(1100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    mHandler1.sendEmptyMessage(-4);
                }
            }.start();
        }
    @Override
    @OnClick({R.id.rl_back_music_type})
    public void onClick(View view){
        // The base class handles the click first; the back button then closes the screen.
        super.onClick(view);
        switch (view.getId()){
            case R.id.rl_back_music_type:
                finish();
                break;


        }
    }

    private void goToForwardCourseByFree(Object object) {
        // Only course items are handled; any other object is ignored.
        if (!(object instanceof HomeCourseBean.DataBean.CourseBean)) return;
        HomeCourseBean.DataBean.CourseBean item = (HomeCourseBean.DataBean.CourseBean) object;
        // Sharing is only offered to logged-in users.
        if ( UserInfoUtils.isLogin(this) && item != null) {
            // Debounce of one second: after an accepted click at 5000 ms, a click at 5800 ms is
            // dropped (800 is not above 1000) and one at 6100 ms goes through.
            if (System.currentTimeMillis() - mLastMoreClickTime > 1000) {
                mLastMoreClickTime = System.currentTimeMillis();
                if (item == null) return;
                int forwardModel = Integer.valueOf(item.getForwardmodel());
                // Records the course owner and course ids, then opens the share view with the
                // course's name, picture, forward text and forward model.
                ReportUtils.setReportInfo(""+(item.getUserid()), "" + (item.getCourseid()), "0");
                ShareUtils.shareViewShowFourCourse(VideoCourseCollectionListActivity.this, 0, 0,
                        item.getCoursename(), "", item.getForwardshow(), item.getCoursepic(), String.valueOf(item.getCourseid()), "", "", "", item.getUserid(), item.getCourseid(), forwardModel);
            }
        }

    }
}
