/*
 * Shows a bottom-sheet gift dialog for a channel video: builder() inflates the layout, starts the
 * gift-list request and shows the dialog at once, and the async response fills the balance, tip
 * text, top-three avatars and the paged gift grid. Gifts are split into pages of pageSize grid
 * cells in a ViewPager with one dot per page. A tap on a cell records gift_pos from the tapped
 * position and curIndex, which the page listener keeps in step. The praise button sends the
 * selected gift with the count chosen in a small popup. Dismissing the dialog clears the
 * selection, and mIsRewarding blocks a second reward request while one is pending.
 */
package com.valmeza.aiyaya.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.beans.BaseBean;
import com.valmeza.aiyaya.beans.GoodsListBean;
import com.valmeza.aiyaya.beans.RewardUserBean;
import com.valmeza.aiyaya.beans.ZhongListBean;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.ui.RechargeZhongActivity;
import com.valmeza.aiyaya.ui.RewardListActivity;
import com.valmeza.aiyaya.view.GitfView.GiftAdapter;
import com.valmeza.aiyaya.view.GitfView.ViewPagerAdapter;
import com.valmeza.aiyaya.widget.CircleImageView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 频道页打赏弹窗
 */
public class ChannelGiftDialog implements View.OnClickListener {

    public interface OnConfirmListener {
        void onClick(String phone);
    }
    private Activity mActivity;
    private Dialog mDialog;
    /**
     * Default display of the window service, read once here; builder() uses its width to stretch
     * the dialog across the screen.
     */
    private Display display;
    private ViewPager mPager;//页卡内容
    private AutoLinearLayout mLlDot ;
    private List<View> mPagerList;//gridview
    private LayoutInflater inflater;
    private List<GoodsListBean> mDatas;//礼物数据
    /**
     * Cells per grid page; also converts a page-local position into an index into mDatas.
     */
    private int pageSize = 8;
    /**
     * Index of the page now shown, updated by onPageSelected and read when a grid cell is tapped.
     */
    private int curIndex = 0;
    /**
     * Index into mDatas of the selected gift, or -1 when nothing is selected; the praise button
     * does nothing while it is -1.
     */
    private int gift_pos = -1;
    private int pageCount;
    /**
     * Cell view whose select_bg overlay is visible, so the overlay can be hidden when another cell
     * is tapped or the dialog closes.
     */
    private View mLastSelectedView;
    private View tv_praise_channel_gift_dialog;
    private String mUserId;
    private TextView tv_money_channel_gift_dialog;
    private TextView tv_count_channel_gift_dialog;
    private TextView tv_reward_count_channel_gift_dialog;
    private View ll_charge_channel_gift_dialog;
    private View rl_select_count_channel_gift_dialog;
    private PopupWindow mSelectGiftPopupWindow;
    private int mSelectGiftPopupWindowWidth;
    private int mSelectGiftPopupWindowHeight;
    private ZhongListBean mZhongListBean;
    private String mVideoId;
    /**
     * True from the start of a reward request until its callback runs, so repeated taps send only
     * one request.
     */
    private boolean mIsRewarding;
    private String mCid;
    private CircleImageView civ_avatar_first_channel_gift_dialog;
    private CircleImageView civ_avatar_second_channel_gift_dialog;
    private CircleImageView civ_avatar_third_channel_gift_dialog;
    private View rl_ranklist_channel_gift_dialog;


    /**
     * Stores the ids that both server requests send, and caches the display for width
     * calculations; nothing is inflated until builder() is called.
     */
    public ChannelGiftDialog(Activity activity,String mUserId, String videoId, String cid) {
        mActivity = activity;
        this.mUserId = mUserId;
        mVideoId = videoId;
        mCid = cid;
        WindowManager windowManager = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Must run before setCancelable, setCanceledOnTouchOutside or show, because those use mDialog,
     * which is created here.
     */
    public ChannelGiftDialog builder() {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.channel_gift_dialog, null);
        // Minimum width equal to the screen width keeps the sheet from shrinking to its content.
        view.setMinimumWidth(display.getWidth());
        mPager = (ViewPager)view.findViewById(R.id.viewpager);
        mLlDot =  (AutoLinearLayout)view.findViewById(R.id.ll_dot);
        tv_praise_channel_gift_dialog = view.findViewById(R.id.tv_praise_channel_gift_dialog);
        tv_praise_channel_gift_dialog.setOnClickListener(this);
        tv_money_channel_gift_dialog = (TextView) view.findViewById(R.id.tv_money_channel_gift_dialog);
        tv_count_channel_gift_dialog = (TextView) view.findViewById(R.id.tv_count_channel_gift_dialog);
        tv_reward_count_channel_gift_dialog = (TextView) view.findViewById(R.id.tv_reward_count_channel_gift_dialog);
        ll_charge_channel_gift_dialog = view.findViewById(R.id.ll_charge_channel_gift_dialog);
        ll_charge_channel_gift_dialog.setOnClickListener(this);
        rl_select_count_channel_gift_dialog = view.findViewById(R.id.rl_select_count_channel_gift_dialog);
        rl_select_count_channel_gift_dialog.setOnClickListener(this);
        rl_ranklist_channel_gift_dialog = view.findViewById(R.id.rl_ranklist_channel_gift_dialog);
        rl_ranklist_channel_gift_dialog.setOnClickListener(this);
        civ_avatar_first_channel_gift_dialog = (CircleImageView) view.findViewById(R.id.civ_avatar_first_channel_gift_dialog);
        civ_avatar_second_channel_gift_dialog = (CircleImageView) view.findViewById(R.id.civ_avatar_second_channel_gift_dialog);
        civ_avatar_third_channel_gift_dialog = (CircleImageView) view.findViewById(R.id.civ_avatar_third_channel_gift_dialog);
        // Each of the three rank avatars gets a 3px white border.
        civ_avatar_first_channel_gift_dialog.setBorderColor(Color.WHITE);
        civ_avatar_first_channel_gift_dialog.setBorderWidth(3);
        civ_avatar_second_channel_gift_dialog.setBorderColor(Color.WHITE);
        civ_avatar_second_channel_gift_dialog.setBorderWidth(3);
        civ_avatar_third_channel_gift_dialog.setBorderColor(Color.WHITE);
        civ_avatar_third_channel_gift_dialog.setBorderWidth(3);

        // The request starts before mDialog exists; the response arrives later through the
        // callback, and processData skips its work while mDialog is still null.
        initData();

        mDialog = new Dialog(mActivity, R.style.BeautyDialog);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Clearing gift_pos and hiding the highlight here means a reopened dialog starts with no
        // gift selected.
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                gift_pos = -1;
                if (mLastSelectedView != null) {
                    ((ImageView)mLastSelectedView.findViewById(R.id.select_bg)).setVisibility(View.GONE);
                }
                mLastSelectedView = null;
            }
        });
        mDialog.setContentView(view);
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.AnimBottom);
        mDialog.show();
        WindowManager windowManager = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
        // After show(), the content is set again with an explicit screen-width layout so the
        // window spans the full width instead of the theme's default dialog width.
        dialogWindow.setContentView(view, new LinearLayout.LayoutParams(windowManager.getDefaultDisplay().getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));

        return this;
    }

    /**
     * Builds one GridView per page over the shared gift list, with each GiftAdapter given its page
     * index and pageSize to choose its slice, and then adds the dots.
     */
    private void initGridView() {
        inflater = LayoutInflater.from(mActivity);
        // Rounds up so a partial last page still gets a grid, e.g. 19 gifts / 8 = 2.375, which
        // gives 3 pages; an empty list gives 0 pages and no grids.
        pageCount = (int) Math.ceil(mDatas.size() * 1.0 / pageSize);
        mPagerList = new ArrayList<>();
        for(int i=0;i<pageCount;i++){
            GridView gridView = (GridView) inflater.inflate(R.layout.gridview, mPager, false);
            gridView.setAdapter(new GiftAdapter(mActivity,mDatas,i,pageSize));
            mPagerList.add(gridView);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The previous cell's overlay is always hidden first, so at most one cell
                    // shows the highlight.
                    if (mLastSelectedView != null) {
                        ((ImageView)mLastSelectedView.findViewById(R.id.select_bg)).setVisibility(View.GONE);
                    }
                    mLastSelectedView = view;
                    // Converts the page-local position to a list index, e.g. the third cell
                    // (position 2) on the second page (curIndex 1) gives 2 + 1 * 8 = 10.
                    int pos = position + curIndex * pageSize;
                    // A tap on the already selected gift turns the selection off: its overlay was
                    // just hidden above and gift_pos goes back to -1.
                    if (pos != gift_pos) {
                        gift_pos = pos;
                        ((ImageView)view.findViewById(R.id.select_bg)).setVisibility(View.VISIBLE);
                    } else {
                        gift_pos = -1;
                    }
                }
            });
        }
        mPager.setAdapter( new ViewPagerAdapter(mPagerList));
        setOvalLayout();
    }

    /**
     * Without a network connection only a toast is shown and no request is made, so the dialog
     * stays without gifts or balance.
     */
    private void initData() {
        if (NetworkUtils.isNetAvailable(mActivity)) {
            HttpApi.getZazList(mUserId,new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(String response, int id) {
                    LogUtil.d("zhqw","ChannelGiftDialog response : " + response);
                    // The response can come back after the activity is closing; in that case the
                    // views are not touched.
                    if (mActivity == null || mActivity.isFinishing()) {
                        return;
                    }
                    processData(response);
                }
            });
        } else {
            CommonTools.showToast(mActivity, "网络异常");
        }
    }

    /**
     * Parses the gift-list JSON. On status 1 it fills the rank avatars, balance and tip, and then
     * builds the gift pages. Any other status shows the server's message instead.
     */
    private void processData(String response) {
        if (mDialog != null && !TextUtils.isEmpty(response)) {
            mZhongListBean = JSON.parseObject(response, ZhongListBean.class);
            if (mZhongListBean != null) {
                if (mZhongListBean.getStatus() == 1) {
                    mDatas = mZhongListBean.getData().getGoodslist();
                    List<RewardUserBean> userlist = mZhongListBean.getData().getUserlist();
                    // The rank row is hidden when no users are returned; otherwise avatars are
                    // loaded for the first one, two or three users, and the unused avatar views
                    // are hidden.
                    if (userlist == null || userlist.size() == 0) {
                        rl_ranklist_channel_gift_dialog.setVisibility(View.GONE);
                    } else {
                        if (userlist.size() == 1) {
                            rl_ranklist_channel_gift_dialog.setVisibility(View.VISIBLE);
                            //使用Glide加载图片
                            Glide.with(mActivity)
                                    .load(userlist.get(0).getUserpic())
                                    .apply(new RequestOptions()
                                            .placeholder(R.drawable.default_imag2)
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .dontAnimate())
                                    .into(civ_avatar_first_channel_gift_dialog);
                            civ_avatar_second_channel_gift_dialog.setVisibility(View.GONE);
                            civ_avatar_third_channel_gift_dialog.setVisibility(View.GONE);
                        } else if (userlist.size() == 2) {
                            rl_ranklist_channel_gift_dialog.setVisibility(View.VISIBLE);
                            //使用Glide加载图片
                            Glide.with(mActivity)
                                    .load(userlist.get(0).getUserpic())
                                    .apply(new RequestOptions()
                                            .placeholder(R.drawable.default_imag2)
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .dontAnimate())
                                    .into(civ_avatar_first_channel_gift_dialog);
                            Glide.with(mActivity)
                                    .load(userlist.get(1).getUserpic())
                                    .apply(new RequestOptions()
                                            .placeholder(R.drawable.default_imag2)
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .dontAnimate())
                                    .into(civ_avatar_second_channel_gift_dialog);
                            civ_avatar_third_channel_gift_dialog.setVisibility(View.GONE);
                        } else {
                            rl_ranklist_channel_gift_dialog.setVisibility(View.VISIBLE);
                            //使用Glide加载图片
                            Glide.with(mActivity)
                                    .load(userlist.get(0).getUserpic())
                                    .apply(new RequestOptions()
                                            .placeholder(R.drawable.default_imag2)
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .dontAnimate())
                                    .into(civ_avatar_first_channel_gift_dialog);
                            Glide.with(mActivity)
                                    .load(userlist.get(1).getUserpic())
                                    .apply(new RequestOptions()
                                            .placeholder(R.drawable.default_imag2)
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .dontAnimate())
                                    .into(civ_avatar_second_channel_gift_dialog);
                            Glide.with(mActivity)
                                    .load(userlist.get(2).getUserpic())
                                    .apply(new RequestOptions()
                                            .placeholder(R.drawable.default_imag2)
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .dontAnimate())
                                    .into(civ_avatar_third_channel_gift_dialog);
                        }
                    }
                    String fzb = mZhongListBean.getData().getFzb();
                    tv_money_channel_gift_dialog.setText("余额 "+ fzb);
                    // The tip text is interpreted as HTML, so markup from the server is rendered
                    // as styling.
                    tv_reward_count_channel_gift_dialog.setText(Html.fromHtml(mZhongListBean.getData().getTip()));
                    setMoney(fzb);
                    // The grid is built only after mDatas is set from this response, because
                    // initGridView sizes the pages from it.
                    initGridView();
                } else {
                    CommonTools.showToast(mActivity, mZhongListBean.getMessage());
                }
            }
        }
    }

    /**
     * 设置圆点
     */
    public void setOvalLayout() {
        // Inflates one dot per page; the selected dot is then tracked through curIndex.
        for (int i = 0; i < pageCount; i++) {
            mLlDot.addView(inflater.inflate(R.layout.dot, null));
        }
        //默认显示第一页
        if (pageCount > 0) {
            mLlDot.getChildAt(0).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_selected);
        }
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            public void onPageSelected(int position) {
                // The dot for the page left behind (curIndex) is reset before curIndex moves to
                // the new page.
                mLlDot.getChildAt(curIndex).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_normal);
                mLlDot.getChildAt(position).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_selected);
                curIndex = position;
            }

            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void dismiss() {
        if (mDialog != null) {
            if (mDialog.isShowing())
                mDialog.dismiss();
        }
    }

    /**
     * Handles clicks for both the dialog views and the four count options inside the count popup,
     * which registers this same listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_six_select_gift_dialog :
                // The chosen count is stored only as this label's text; praise() reads it back and
                // sends it as the quantity.
                tv_count_channel_gift_dialog.setText("6");
                break;
            case R.id.tv_three_select_gift_dialog :
                tv_count_channel_gift_dialog.setText("3");
                break;
            case R.id.tv_one_select_gift_dialog :
                tv_count_channel_gift_dialog.setText("1");
                break;
            case R.id.tv_ten_select_gift_dialog :
                tv_count_channel_gift_dialog.setText("10");
                break;
            case R.id.tv_praise_channel_gift_dialog :
                // Sends a reward only when a gift is selected.
                if (gift_pos != -1) {
                    praise(mDatas.get(gift_pos));
                }
                break;
            case R.id.ll_charge_channel_gift_dialog :
                mActivity.startActivity(new Intent(mActivity, RechargeZhongActivity.class));
                break;
            case R.id.rl_select_count_channel_gift_dialog :
                showSelectCountView();
                break;
            case R.id.rl_ranklist_channel_gift_dialog:
                // The ranking screen opens only when a user id is present, with type 1 and that id
                // as extras.
                if (!TextUtils.isEmpty(mUserId)) {
                    Intent intent = new Intent(mActivity, RewardListActivity.class);
                    intent.putExtra("type",1);
                    intent.putExtra("otherid", mUserId);
                    mActivity.startActivity(intent);
                }
                break;
            default :
                break;
        }
    }

    /**
     * Creates the count popup on first use and measures its natural size once. Each call then
     * shows it above the count button.
     */
    private void showSelectCountView() {
        if (mSelectGiftPopupWindow == null) {
            mSelectGiftPopupWindow = new PopupWindow();
            View view = View.inflate(mActivity, R.layout.dialog_select_gift_count, null);
            // Zero measure specs are UNSPECIFIED, so the content reports its natural size before
            // it is attached.
            view.measure(0, 0);
            mSelectGiftPopupWindowWidth = view.getMeasuredWidth();
            mSelectGiftPopupWindowHeight = view.getMeasuredHeight();
            view.findViewById(R.id.tv_one_select_gift_dialog).setOnClickListener(this);
            view.findViewById(R.id.tv_three_select_gift_dialog).setOnClickListener(this);
            view.findViewById(R.id.tv_six_select_gift_dialog).setOnClickListener(this);
            view.findViewById(R.id.tv_ten_select_gift_dialog).setOnClickListener(this);
            mSelectGiftPopupWindow.setContentView(view);
            mSelectGiftPopupWindow.setFocusable(true);
            // Focusable and outside-touchable, together with a transparent background, let a touch
            // outside close the popup.
            mSelectGiftPopupWindow.setOutsideTouchable(true);
            mSelectGiftPopupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
            mSelectGiftPopupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
            mSelectGiftPopupWindow.setAnimationStyle(R.style.SelectGiftCountAnimation);
            // 实例化一个ColorDrawable颜色为透明
            ColorDrawable dw = new ColorDrawable(0x00000000);
            // 设置SelectPicPopupWindow弹出窗体的背景
            mSelectGiftPopupWindow.setBackgroundDrawable(dw);
        }
        // 弹窗显示在选择数量按钮上方，间隔5dp
        int dx = -mSelectGiftPopupWindowHeight - rl_select_count_channel_gift_dialog.getHeight() - CommonTools.dp2px(mActivity, 5);
        int dy = 0;
        // The value named dx is passed as the vertical offset. Example: a 120px popup, a 60px
        // button and 5dp = 10px at density 2 give -190, so the popup's bottom sits 10px above the
        // button's top.
        mSelectGiftPopupWindow.showAsDropDown(rl_select_count_channel_gift_dialog, dy, dx);
    }

    /**
     * Sends the selected gift's id and price, the count label text, the video id and the cid for
     * mUserId. The response message is shown as a toast only if the dialog is still showing.
     */
    private void praise(final GoodsListBean goodsListBean) {
        if (mIsRewarding) {
            return;
        }
        mIsRewarding = true;
        HttpApi.jiazhong(mUserId,goodsListBean.getGoodsid(), tv_count_channel_gift_dialog.getText().toString().trim(),
                goodsListBean.getPrice(),mVideoId,mCid,new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        mIsRewarding = false;
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The flag is cleared on both success and error, so a failed request does
                        // not block later rewards.
                        mIsRewarding = false;
                        if (mDialog != null) {
                            if (mDialog.isShowing()) {
                                if (!TextUtils.isEmpty(response)) {
                                    BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                                    if (baseBean != null) {
                                        CommonTools.showToast(mActivity, baseBean.getMessage());
                                    }
                                }
                            }
                        }
                    }
                });
    }

    public ChannelGiftDialog setCancelable(boolean isCancelable) {
        mDialog.setCancelable(isCancelable);
        return this;
    }

    public ChannelGiftDialog setCanceledOnTouchOutside(boolean isCanceledOnTouchOutside) {
        mDialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        return this;
    }

    public void show() {
        mDialog.show();
    }

    /**
     * Returns false before builder() has created the dialog.
     */
    public boolean isShowing() {
        if (mDialog != null)
            return mDialog.isShowing();
        else
            return false;
    }

    /**
     * Sets the balance label with the same "余额 " prefix used when the data loads, so callers can
     * refresh the shown balance.
     */
    public void setMoney(String money) {
        tv_money_channel_gift_dialog.setText("余额 "+ money);
    }
}
