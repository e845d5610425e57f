/*
 * Shows a user's profile header above two paged video lists in one LRecyclerView: published videos
 * (box type 0) and drafts (box type 1), each with its own adapter, page counter and end-of-list
 * flag. The mBoxType field routes every step, including which wrapper adapter is attached, which
 * page is requested and which list receives results. loadData fetches a page for a box, parses it
 * into bean or beanDraft, and requestData posts a message to mHandler, which appends the page to
 * the active adapter and advances that box's counter. The profile is loaded separately by
 * loadUserInfo and drawn by setUserInfo, and the follow button updates its own state before
 * calling HttpApi.userAttention. The fragment registers with EventBus in initView and unregisters
 * in onDestroy.
 */
package com.valmeza.aiyaya.fragment;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.adapter.UserDetailsVideoAdapter;
import com.valmeza.aiyaya.base.BaseFragment;
import com.valmeza.aiyaya.beans.UserDetailsVideoBean;
import com.valmeza.aiyaya.beans.UserInfoBean;
import com.valmeza.aiyaya.eventtype.ChangeLikeEvent;
import com.valmeza.aiyaya.eventtype.VideoSortRefreshEvent;
import com.valmeza.aiyaya.setting.AddressApi;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.ui.UserDetailsActivity;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.MobUtils;
import com.valmeza.aiyaya.utils.NetworkUtils;
import com.valmeza.aiyaya.utils.RenderScriptBlur;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.valmeza.aiyaya.widget.CircleImageView;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.RecyclerViewStateUtils;
import com.github.jdsjlzx.view.CommonHeader;
import com.github.jdsjlzx.view.LoadingFooter;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import okhttp3.Call;

public class UserDetailsFragmentVideo extends BaseFragment implements View.OnClickListener {


    @BindView(R.id.recyclerview)
    LRecyclerView mRecyclerView;

    /**
     * Wrappers that add the shared header and the load-more footer around the published and draft
     * data adapters; onClick swaps which one the RecyclerView shows.
     */
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private LRecyclerViewAdapter mLRecyclerViewAdapterDraft = null;
    private UserDetailsVideoAdapter mDataAdapter = null;
    private UserDetailsVideoAdapter mDataAdapterDraft = null;
    /**
     * Set by pull-to-refresh and by the sort event; the handler clears the active list before
     * appending the next page while this is true, then resets it to false.
     */
    private boolean mIsRefreshing = false;
    private static final int REQUEST_COUNT = 1;
    private CommonHeader headerView;
    private TextView tv_user_details_nick;
    private TextView tv_user_details_id;
    private ImageView iv_user_details_head_bg;
    private AutoLinearLayout ll_follow_user_details_video;
    private CircleImageView userIcon;
    private TextView tv_jiaguanzhu;
    private AutoLinearLayout btn_layout;
    private TextView tv_signature_user_details;
    private View iv_qualified_user_details;
    /**
     * Last parsed page for each box. The handler reads it to append items, and
     * notifyDataSetChanged reads its list size to find the range that was just added.
     */
    private UserDetailsVideoBean bean;
    private UserDetailsVideoBean beanDraft;
    /**
     * Messages are handled on the looper of the thread that built the fragment: -1 appends the
     * last page, -3 shows the network-error footer, -4 updates the published-list prompt, and -2
     * only renews the list.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The page goes to whichever box is active when the message runs. Example: a
                // refresh on the draft tab clears mDataAdapterDraft, appends beanDraft's items,
                // and moves pageCountDraft from 1 to 2.
                case -1:
                    if (mBoxType == 0) {
                        if (mIsRefreshing) {
                            mDataAdapter.clear();
                        }
                        addItems(bean.getData().getList());
                        // The counters are only incremented here, so each appended page moves the
                        // next request forward by exactly one page.
                        pageCount++;
                    } else if (mBoxType == 1) {
                        if (mIsRefreshing) {
                            mDataAdapterDraft.clear();
                        }
                        addItems(beanDraft.getData().getList());
                        pageCountDraft++;
                    }
                    // Ends the pull-refresh spinner and puts the footer back to Normal so that
                    // load-more can fire again.
                    mIsRefreshing = false;
                    mRecyclerView.refreshComplete();
                    RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                    notifyDataSetChanged();
                    break;
                case -2:
                    notifyDataSetChanged();
                    break;
                case -3:
                    notifyDataSetChanged();
                    // Reached when a page arrived but the device was offline at post time; the
                    // footer offers a retry through mFooterClick.
                    RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, 1, LoadingFooter.State.NetWorkError, mFooterClick);
                    break;
                case -4:
                    // Only the published box has a prompt. -4 is queued before -1, so pageCount is
                    // still 1 when the first page is checked. An empty first page shows the
                    // no-videos text; any other case shows the published-videos label.
                    if (mBoxType == 0) {
                        if (bean.getData().getList().size() == 0 && pageCount == 1) {
                            tv_fzh_video_prompt.setText("暂无视频");
                        } else {
                            tv_fzh_video_prompt.setText("发布的视频");
                        }
                    }
                    break;
            }
        }
    };
    private View ll_self;
    private UserInfoBean collectionListBean;
    private TextView tv_fzh_video_prompt;
    private String userId;
    /**
     * One-based number of the next page to request for each box; a refresh puts the active box's
     * counter back to 1.
     */
    private int pageCount = 1;
    private int pageCountDraft = 1;
    private View rl_release_user_details_video;
    private TextView tv_release_user_details_video;
    private View v_line_release_user_details_video;
    private View rl_draft_user_details_video;
    private TextView tv_draft_user_details_video;
    private View v_line_draft_user_details_video;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_details_video;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Registered first so the onEventMainThread handlers receive events for the fragment's
        // whole life; onDestroy balances this.
        EventBus.getDefault().register(this);
        // The cast requires the host to be UserDetailsActivity; the id it returns is the profile
        // being viewed.
        userId = ((UserDetailsActivity) getActivity()).getUserId_2();
        // Must exist before initVideoList, which adds this header to both wrappers and binds the
        // header's views.
        headerView = new CommonHeader(getContext(), R.layout.activity_userdetails_head_new);
        initVideoList();

        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // A load-more that arrives while a request is already in flight is ignored, so
                // scrolling twice does not ask for the same page twice.
                if (RecyclerViewStateUtils.getFooterViewState(mRecyclerView) == LoadingFooter.State.Loading) {
                    return;
                }
                // Marks the footer Loading before the request; loadData's callbacks later reset it
                // to Normal, TheEnd or NetWorkError.
                RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, 1, LoadingFooter.State.Loading, null);
                loadData(mBoxType);
            }
        });
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Only the active box's counter is reset; the handler clears that box's old items
                // when the new first page is appended.
                mIsRefreshing = true;
                if (mBoxType == 0) {
                    pageCount = 1;
                } else {
                    pageCountDraft = 1;
                }
                loadData(mBoxType);
            }
        });
        mRecyclerView.setRefreshing(false);
        mRecyclerView.setLongClickable(false);
        mRecyclerView.setPullRefreshEnabled(true);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        loadUserInfo(userId + "");
        // On the viewer's own profile the follow and message buttons are hidden; INVISIBLE keeps
        // their space in the header layout.
        if (UserInfoUtils.getUid(getContext()).equals(userId + "")) {
            btn_layout.setVisibility(View.INVISIBLE);
        } else {
            btn_layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both adapters are built here, but only the published wrapper is attached and only page 1 of
     * box 0 is loaded. Drafts load the first time their tab is opened.
     */
    private void initVideoList() {
        mDataAdapter = new UserDetailsVideoAdapter(getContext(), 0);
        mDataAdapterDraft = new UserDetailsVideoAdapter(getContext(), 1);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mDataAdapter);
        mLRecyclerViewAdapterDraft = new LRecyclerViewAdapter(mDataAdapterDraft);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        // The same header view is added to both wrappers, so the profile fields bound below stay
        // visible when onClick swaps adapters.
        mLRecyclerViewAdapter.addHeaderView(headerView);
        mLRecyclerViewAdapterDraft.addHeaderView(headerView);
        initHeadView(headerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        pageCount = 1;
        loadData(0);
    }

    private void initHeadView(View commonHeader) {
        tv_fzh_video_prompt = (TextView) commonHeader.findViewById(R.id.tv_fzh_video_prompt);
        tv_user_details_nick = (TextView) commonHeader.findViewById(R.id.tv_user_details_nick);
        tv_user_details_id = (TextView) commonHeader.findViewById(R.id.tv_user_details_id);
        iv_user_details_head_bg = (ImageView) commonHeader.findViewById(R.id.iv_user_details_head_bg);
        ll_follow_user_details_video = (AutoLinearLayout) commonHeader.findViewById(R.id.ll_follow_user_details_video);
        iv_plus_user_details_video = commonHeader.findViewById(R.id.iv_plus_user_details_video);
        userIcon = (CircleImageView) commonHeader.findViewById(R.id.img_head);
        userIcon.setBorderWidth(0);
        userIcon.setBorderColor(0);
        tv_jiaguanzhu = (TextView) commonHeader.findViewById(R.id.tv_jiaguanzhu);
        btn_layout = (AutoLinearLayout) commonHeader.findViewById(R.id.btn_layout);
        tv_signature_user_details = (TextView) commonHeader.findViewById(R.id.tv_signature_user_details);
        iv_qualified_user_details = commonHeader.findViewById(R.id.iv_qualified_user_details);
        // Toggles following for logged-in viewers; when logged out a tap does nothing. With isorno
        // "0" the button switches to the followed look and calls userAttention with 0, otherwise
        // it switches back and passes 1. The UI and isorno change before the request, and its
        // result is not read here.
        ll_follow_user_details_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserInfoUtils.isLogin(getActivity())) {
                    if ("0".equals(isorno)) {
                        tv_jiaguanzhu.setText("已关注");
                        iv_plus_user_details_video.setVisibility(View.GONE);
                        ll_follow_user_details_video.setBackgroundResource(R.drawable.user_comment_yuanjiao);
                        isorno = "1";
                        HttpApi.userAttention(UserInfoUtils.getUid(getContext()), userId + "", 0);
                    } else {
                        tv_jiaguanzhu.setText("关注");
                        iv_plus_user_details_video.setVisibility(View.VISIBLE);
                        ll_follow_user_details_video.setBackgroundResource(R.drawable.user_add_comment_yuanjiao);
                        isorno = "0";
                        HttpApi.userAttention(UserInfoUtils.getUid(getContext()), userId + "", 1);
                    }
                }
            }
        });
        commonHeader.findViewById(R.id.ll_sendmessage_user_details_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        userIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobUtils.onEvent(getContext(), "b_fzh_avatar");
                // Until setUserInfo fills user_icon the field is empty, so a tap before the
                // profile loads opens nothing. Otherwise the image browser opens a one-item list
                // at index 0.
                if (!"".equals(user_icon)) {

                    ArrayList<String> list = new ArrayList<String>();
                    list.add(user_icon);

                    CommonTools.imageBrower(getContext(), 0, list);
                }
            }
        });
        rl_release_user_details_video = commonHeader.findViewById(R.id.rl_release_user_details_video);
        tv_release_user_details_video = (TextView) commonHeader.findViewById(R.id.tv_release_user_details_video);
        v_line_release_user_details_video = commonHeader.findViewById(R.id.v_line_release_user_details_video);
        rl_draft_user_details_video = commonHeader.findViewById(R.id.rl_draft_user_details_video);
        tv_draft_user_details_video = (TextView) commonHeader.findViewById(R.id.tv_draft_user_details_video);
        v_line_draft_user_details_video = commonHeader.findViewById(R.id.v_line_draft_user_details_video);
        ll_self = commonHeader.findViewById(R.id.ll_self);
        rl_release_user_details_video.setOnClickListener(this);
        rl_draft_user_details_video.setOnClickListener(this);
        // The owner sees the ll_self section and no prompt; other viewers see the prompt that
        // message -4 updates.
        if (userId.equals(UserInfoUtils.getUid(mActivity))) {
            tv_fzh_video_prompt.setVisibility(View.GONE);
            ll_self.setVisibility(View.VISIBLE);
        } else {
            tv_fzh_video_prompt.setVisibility(View.VISIBLE);
            ll_self.setVisibility(View.GONE);
        }
    }

    /**
     * Failures are ignored. A response missing the bean, its data or its user info shows a
     * data-error toast; status 1 fills the header, and any other status shows the server's
     * message.
     */
    private void loadUserInfo(String userId) {
        OkHttpUtils.post().url(AddressApi.getMyInfo(userId, UserInfoUtils.getUid(getContext()))).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
            }

            @Override
            public void onResponse(String response, int i) {
                collectionListBean = JSON.parseObject(response, UserInfoBean.class);
                if (collectionListBean == null || collectionListBean.getData() == null || collectionListBean.getData().getUserInfoVo() == null) {
                    CommonTools.showToast(getContext(), "数据异常");
                } else {
                    if (collectionListBean.getStatus() == 1) {
                        setUserInfo(collectionListBean);
                    } else {
                        CommonTools.showToast(getContext(), collectionListBean.getMessage());
                    }
                }
            }
        });
    }

    private int current = 0;
    /**
     * True once a box has reached its last page; onClick uses it to restore the TheEnd footer when
     * returning to that tab.
     */
    private boolean mIsFootVisibleVideo;
    private boolean mIsFootVisibleDraft;

    /**
     * Opens a wait dialog and sends the stored page number of the requested box, or 1 for any
     * other box type. Both callbacks return early if the activity is gone, so no view is touched
     * after it finishes.
     */
    private void loadData(final int box_type) {
        ((UserDetailsActivity) getActivity()).showFocusWaitDialog("正在加载中...");
        int page = 1;
        if (box_type == 0) {
            page = this.pageCount;
        } else if (box_type == 1) {
            page = this.pageCountDraft;
        }
        HttpApi.getUserVideoList(userId + "", UserInfoUtils.getUid(getContext()), userType, page, box_type + "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                ((UserDetailsActivity) getActivity()).hideWaitDialog();
                mRecyclerView.refreshComplete();
                // A failed request leaves the page counter unchanged, so retrying through
                // mFooterClick asks for the same page again.
                RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, 1, LoadingFooter.State.NetWorkError, mFooterClick);
            }

            @Override
            public void onResponse(String response, int i) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                ((UserDetailsActivity) getActivity()).hideWaitDialog();
                mRecyclerView.refreshComplete();
                // A response for a tab that is no longer shown is dropped. box_type picks the page
                // number and the box parameter sent with the request.
                if (box_type != mBoxType) {
                    return;
                }
                if (mBoxType == 0) {
                    bean = JSON.parseObject(response, UserDetailsVideoBean.class);
                    if (bean.getStatus() == 1) {
                        // Queued before any -1 message, so the prompt is judged against the page
                        // counter before that page advances it.
                        mHandler.sendEmptyMessage(-4);
                        if (bean.getData().getList().size() > 0) {
                            mIsFootVisibleVideo = false;
                            // A non-empty page advances the counter when it is appended, so the
                            // next load-more asks for the following page. Example: after pages 1
                            // and 2 arrive, pageCount is 3.
                            requestData();
                        } else {
                            // An empty first page is only posted when the list already has items.
                            // This is the refresh case: the handler clears the list, appends
                            // nothing and moves pageCount to 2. On an empty list nothing is posted
                            // and the counter stays at 1.
                            if (pageCount == 1) {
                                if (mDataAdapter.getDataList() != null && mDataAdapter.getDataList().size() > 0) {
                                    requestData();
                                }
                            } else {
                                // An empty later page means the end of the list; the flag and the
                                // TheEnd footer record it for this box.
                                mRecyclerView.setNoMore(false);
                                mIsFootVisibleVideo = true;
                                RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, 1, LoadingFooter.State.TheEnd, null);
                            }
                        }
                    } else {
                        // A non-success status keeps the current items and sets the footer back to
                        // Normal so load-more can try again.
                        CommonTools.showToast(getContext(), bean.getMessage());
                        RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                    }
                } else if (mBoxType == 1) {
                    // Mirrors the published branch for drafts, using beanDraft, pageCountDraft and
                    // mIsFootVisibleDraft instead.
                    beanDraft = JSON.parseObject(response, UserDetailsVideoBean.class);
                    if (beanDraft.getStatus() == 1) {
                        mHandler.sendEmptyMessage(-4);
                        if (beanDraft.getData().getList().size() > 0) {
                            mIsFootVisibleDraft = false;
                            requestData();
                        } else {
                            if (pageCountDraft == 1) {
                                if (mDataAdapterDraft.getDataList() != null && mDataAdapterDraft.getDataList().size() > 0) {
                                    requestData();
                                }
                            } else {
                                mRecyclerView.refreshComplete();
                                mRecyclerView.setNoMore(false);
                                mIsFootVisibleDraft = true;
                                RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, 1, LoadingFooter.State.TheEnd, null);
                            }
                        }
                    } else {
                        CommonTools.showToast(getContext(), beanDraft.getMessage());
                        RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                    }
                }
            }
        });
    }

    /**
     * isorno "0" is shown as not followed and any other value as followed; userType is sent with
     * every list request and is not changed in this class.
     */
    private String isorno = "0";
    private String userType = "1";
    private void setUserInfo(UserInfoBean collectionListBean) {
        // The profile callback can arrive after the fragment has detached, and without a context
        // Glide and the views below cannot be used.
        if (getContext() == null) {
            return;
        }
        user_icon = collectionListBean.getData().getUserInfoVo().getUserpic();
        // Below API 17 the header background is blurred through Glide's BlurTransformation with
        // radius 35 and center-cropped; from API 17 up RenderScriptBlur draws it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            RequestBuilder<Drawable> builder = Glide.with(getContext()).load(user_icon);
            new RequestOptions().dontAnimate();
            builder.apply(RequestOptions.bitmapTransform(new BlurTransformation(getContext().getApplicationContext(), 35)).centerCrop()).into(iv_user_details_head_bg);
        } else {
            RenderScriptBlur.displayImage(mActivity, iv_user_details_head_bg, user_icon);
        }
        Glide.with(getContext()).load(user_icon).apply(new RequestOptions().dontAnimate().placeholder(R.drawable.touxiang_moren)).into(userIcon);
        isorno = collectionListBean.getData().getUserInfoVo().getIsorno();
        String usernick = collectionListBean.getData().getUserInfoVo().getUsernick();
        // Long nicknames are cut to eight characters. Example: a ten-character nickname shows its
        // first eight characters followed by "...".
        if (usernick.length() > 8) {
            tv_user_details_nick.setText(usernick.substring(0, 8) + "...");
        } else {
            tv_user_details_nick.setText(usernick);
        }
        tv_user_details_id.setText("yaya号: " + collectionListBean.getData().getUserInfoVo().getUsernumber());
        tv_signature_user_details.setText(collectionListBean.getData().getUserInfoVo().getSignature());
        String usertype = collectionListBean.getData().getUserInfoVo().getUsertype();
        // The qualification badge is shown only when usertype is "0".
        iv_qualified_user_details.setVisibility("0".equals(usertype) ? View.VISIBLE : View.GONE);
        // Sets the follow button to match the server's isorno, using the same label, plus icon and
        // background pairs as the click handler.
        if ("0".equals(isorno)) {
            tv_jiaguanzhu.setText("关注");
            iv_plus_user_details_video.setVisibility(View.VISIBLE);
            ll_follow_user_details_video.setBackgroundResource(R.drawable.user_add_comment_yuanjiao);
        } else {
            tv_jiaguanzhu.setText("已关注");
            iv_plus_user_details_video.setVisibility(View.GONE);
            ll_follow_user_details_video.setBackgroundResource(R.drawable.user_comment_yuanjiao);
        }
    }

    /**
     * Restarts the published list at page 1 and marks it refreshing, then forceToRefresh runs the
     * list's refresh so the first page replaces the old items.
     */
    public void onEventMainThread(VideoSortRefreshEvent event) {
        pageCount = 1;
        mIsRefreshing = true;
        mRecyclerView.forceToRefresh();
    }

    public void onEventMainThread(ChangeLikeEvent bean) {
    }

    private void notifyDataSetChanged() {
        try {
            if (mBoxType == 0) {
                // Lists of up to ten items are renewed in full. Larger ones only notify the last
                // appended page. Example: 25 items after a 5-item page gives a range starting at
                // 20 with count 5.
                if (mDataAdapter.getDataList().size() <= 10) {
                    mLRecyclerViewAdapter.notifyDataSetChanged();
                } else {
                    mLRecyclerViewAdapter.notifyItemRangeChanged(mDataAdapter.getDataList().size() - bean.getData().getList().size(), bean.getData().getList().size());
                }
            } else if (mBoxType == 1) {
                if (mDataAdapterDraft.getDataList().size() <= 10) {
                    mLRecyclerViewAdapterDraft.notifyDataSetChanged();
                } else {
                    mLRecyclerViewAdapterDraft.notifyItemRangeChanged(mDataAdapterDraft.getDataList().size() - beanDraft.getData().getList().size(), beanDraft.getData().getList().size());
                }
            }
        } catch (Exception e) {
            if (mBoxType == 0) {
                mLRecyclerViewAdapter.notifyDataSetChanged();
            } else if (mBoxType == 1) {
                mLRecyclerViewAdapterDraft.notifyDataSetChanged();
            }
        }
    }

    private View iv_plus_user_details_video;

    /**
     * Returns the last parsed profile response, which is null until loadUserInfo's callback has
     * run.
     */
    public UserInfoBean getUserInfoBean() {
        return collectionListBean;
    }

    /**
     * Retrying from the error footer requests the active tab's current page again.
     */
    private View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Sets the footer to Loading before re-requesting, matching the load-more path so a
            // second tap during the request is not mistaken for idle.
            RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, 1, LoadingFooter.State.Loading, null);
            loadData(mBoxType);
        }
    };
    private int mBoxType = 0;

    /**
     * Appends to the adapter of the box that is active now, not the box the request was made for.
     */
    private void addItems(List<UserDetailsVideoBean.DataBean.ListBean> list) {
        if (mBoxType == 0) {
            mDataAdapter.addAll(list);
        } else if (mBoxType == 1) {
            mDataAdapterDraft.addAll(list);
        }
    }

    private void requestData() {
        // Network state is checked when the page is posted; when offline the received page is not
        // appended and the error footer appears instead.
        if (NetworkUtils.isNetAvailable(getActivity())) {
            mHandler.sendEmptyMessage(-1);
        } else {
            mHandler.sendEmptyMessage(-3);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page start and end events are paired with onPause so each visible period is counted
        // once.
        MobUtils.onPageStart("yaya号详情-首页");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobUtils.onPageEnd("yaya号详情-首页");
    }

    private String user_icon = "";

    /**
     * Switching tabs is a no-op when the tap is on the active tab. Each list keeps its items
     * across switches; the footer is restored from that box's end flag and the tab text and
     * underline are recolored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_release_user_details_video:
                if (mBoxType == 0) {
                    break;
                }
                mBoxType = 0;
                mRecyclerView.setAdapter(mLRecyclerViewAdapter);
                if (mIsFootVisibleVideo) {
                    RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, 1, LoadingFooter.State.TheEnd, null);
                } else {
                    RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                }
                mLRecyclerViewAdapter.notifyDataSetChanged();
                v_line_draft_user_details_video.setVisibility(View.GONE);
                tv_draft_user_details_video.setTextColor(getResources().getColor(R.color.color_333333));
                v_line_release_user_details_video.setVisibility(View.VISIBLE);
                tv_release_user_details_video.setTextColor(getResources().getColor(R.color.system_color_red));
                break;
            case R.id.rl_draft_user_details_video:
                if (mBoxType == 1) {
                    break;
                }
                mBoxType = 1;
                mRecyclerView.setAdapter(mLRecyclerViewAdapterDraft);
                if (mIsFootVisibleDraft) {
                    RecyclerViewStateUtils.setFooterViewState(getActivity(), mRecyclerView, 1, LoadingFooter.State.TheEnd, null);
                } else {
                    RecyclerViewStateUtils.setFooterViewState(mRecyclerView, LoadingFooter.State.Normal);
                }
                mLRecyclerViewAdapterDraft.notifyDataSetChanged();
                // Drafts are fetched only when their list is empty, so the first visit loads page
                // 1 and later visits reuse what is already loaded.
                if (mDataAdapterDraft.getDataList() == null || mDataAdapterDraft.getDataList().size() == 0) {
                    loadData(1);
                }
                v_line_draft_user_details_video.setVisibility(View.VISIBLE);
                tv_draft_user_details_video.setTextColor(getResources().getColor(R.color.system_color_red));
                v_line_release_user_details_video.setVisibility(View.GONE);
                tv_release_user_details_video.setTextColor(getResources().getColor(R.color.color_333333));
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Balances the registration in initView so the event bus stops delivering to this fragment
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
