/*
 * Shows a right-side popup that lists gifts in a paged grid, tracks which gift and quantity are
 * chosen, and sends a reward request for the chosen gift. `build()` must run before `show()`. It
 * creates the window, looks up the views and starts an async request whose response fills
 * `goodslist` and then builds the pages and dot indicator. Grid clicks, page changes and the
 * quantity spinner write into shared fields (`goodsid`, `goodspic`, `count`, `curIndex`).
 * `praise()` later reads those fields to price and send the reward. Close, recharge and reward
 * clicks are forwarded to optional listener interfaces set by the host.
 */
package com.valmeza.aiyaya.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.aliyun.common.utils.ToastUtil;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.adapter.GiftNewAdapter;
import com.valmeza.aiyaya.beans.BaseBean;
import com.valmeza.aiyaya.beans.DropBean;
import com.valmeza.aiyaya.beans.GiftNewBean;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.valmeza.aiyaya.view.DropdownButton;
import com.valmeza.aiyaya.view.GitfView.GridViewAdapter;
import com.valmeza.aiyaya.view.GitfView.ViewPagerAdapter;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class GiftPopupView implements View.OnClickListener {
    private Context mContext;

    /**
     * View handed to the quantity spinner in `show()` when it receives its data.
     */
    private final View mActivity;

    private PopupWindow mPopupWindow;
    private View mView;

    private TextView gitfNum;

    private OnGiftPopCloseClickListener mOnGiftPopCloseClickListener;
    private OnGiftChongPopCloseClickListener mOnGiftChongPopCloseClickListener;
    private OnGiftRewardsPopCloseClickListener mOnGiftRewardsPopCloseClickListener;

    private SquareImageView select;

    private int pageSize = 6;// 每页显示的最大的数量
    private int pageCount;// 总的页数
    /**
     * Written by the page-change listener and read by grid clicks to turn a position within a page
     * into an index into `goodslist`.
     */
    private int curIndex = 0;// 当前显示的是第几页
    private ViewPager mPager;
    private LayoutInflater inflater;
    private ArrayList<View> mPagerList;
    private AutoLinearLayout mLlDot;
    /**
     * Last grid cell clicked, kept so its `select_bg` overlay can be hidden on the next click,
     * even when that click lands on another page.
     */
    private View mLastSelectedView;

    /**
     * Index of the gift picked by a grid click, or -1 when no click selection is active; a second
     * click on the same index clears it.
     */
    private int gift_pos = -1;

    private List<GiftNewBean.DataBean.GoodslistBean> goodslist;
    /**
     * Quantity text from the spinner; stays null until the user picks an item, and `praise()` then
     * uses "1".
     */
    private String count;
    private ArrayList<GridViewAdapter> adapters;
    /**
     * Together with `goodspic`, an empty string means no gift is chosen; both the reward click and
     * `praise()` check this.
     */
    private String goodsid = "";
    private String goodspic = "";
    private GiftNewBean giftNewBean;
    private DropdownButton spinner;

    private ArrayList<DropBean> nums;
    private int mVideoOwnerId;//打赏视频作者id
    private int mVideoId;//打赏视频id
    private boolean mIsRewarding;

    public GiftPopupView(Context context,int videoownerId,int videoId, View activity) {
        mContext = context;
        mVideoOwnerId = videoownerId;
        mVideoId = videoId;
        mActivity = activity;

    }


    /**
     * 初始化PopupWindow
     *
     */
    public GiftPopupView build() {
        // `build()` returns `this` so the host can chain `.build().show()`; it must run before
        // `show()`, which uses the window and spinner set up here.
        mPopupWindow = new PopupWindow();
        mPopupWindow.setOutsideTouchable(false);
        mView = View.inflate(mContext, R.layout.gift_popup_window, null);
        //Gift
        mView.findViewById(R.id.iv_close_gift_pop).setOnClickListener(this);
        mView.findViewById(R.id.ll_bottom_send_gift_pop).setOnClickListener(this);
        //gift充值
        mView.findViewById(R.id.gift_chong_layout).setOnClickListener(this);
        mView.findViewById(R.id.et_content_comment_pop).setOnClickListener(this);

        gitfNum = (TextView) mView.findViewById(R.id.gift_yaya_num);
        mPager = (ViewPager) mView.findViewById(R.id.viewpager);
        mLlDot = (AutoLinearLayout) mView.findViewById(R.id.ll_dot);
        spinner = (DropdownButton) mView.findViewById(R.id.spinner);

        // Asynchronous: the grid is filled when the response arrives, possibly after the popup is
        // already shown.
        loadData(mVideoOwnerId);

        mPopupWindow.setContentView(mView);
        mPopupWindow.setOutsideTouchable(false);
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // Half the display width and the full display height, matching the right-edge placement
        // used in `show()`.
        mPopupWindow.setWidth(display.getWidth() / 2);
        mPopupWindow.setHeight(display.getHeight());
        mPopupWindow.setAnimationStyle(R.style.CommentPopupWindowAnimation);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));

        return this;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close_gift_pop:
                if (mOnGiftPopCloseClickListener != null) {
                    mOnGiftPopCloseClickListener.onGiftPopCloseClick();
                }
                break;
            case R.id.gift_chong_layout:
                if (mOnGiftChongPopCloseClickListener != null) {
                    mOnGiftChongPopCloseClickListener.onGiftChongPopCloseClick();
                }
                break;
            // The reward listener fires only when a gift is selected; otherwise the click is
            // ignored silently.
            case R.id.et_content_comment_pop://打赏
                if (!goodsid.equals("") && !goodspic.equals("")) {
                    if (mOnGiftRewardsPopCloseClickListener != null) {
                        mOnGiftRewardsPopCloseClickListener.onGiftRewardsPopCloseClick();
                    }
                }
                break;
        }
    }

    /**
     * 显示PopupWindow
     *
     */
    public void show() {

        // Guarded so calling `show()` while already visible does not show the window twice,
        // although the spinner data below is rebuilt on every call.
        if (mPopupWindow != null && !mPopupWindow.isShowing()) {
            mPopupWindow.showAtLocation(mView, Gravity.RIGHT, 0, 0);
        }

        initSomeData();
        spinner.setData(nums, mActivity);
        spinner.setOnDropItemSelectListener(new DropdownButton.OnDropItemSelectListener() {
            @Override
            public void onDropItemSelect(int position) {
                // Stores the option's name, such as "6", which `praise()` later parses as an
                // integer quantity.
                count = nums.get(position).getName();
            }
        });

    }

    /**
     * Rebuilds the fixed quantity options, in the order 10, 6, 3, 1, each time the popup is shown.
     */
    private void initSomeData() {
        nums = new ArrayList<>();
        nums.add(new DropBean("10"));
        nums.add(new DropBean("6"));
        nums.add(new DropBean("3"));
        nums.add(new DropBean("1"));
    }

    /**
     * On status 1 with a non-empty list, stores the goods, shows the balance and builds the grid.
     * An empty list or a failed request leaves `goodsid` empty, so rewarding stays disabled.
     */
    private void loadData(int videoholderuid) {
        HttpApi.giftJiazhongList( String.valueOf(videoholderuid), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {


            }

            @Override
            public void onResponse(String response, int id) {
                giftNewBean = JSON.parseObject(response, GiftNewBean.class);
                if (giftNewBean.getStatus() == 1) {
                    if (giftNewBean.getData().getGoodslist().size() > 0) {
                        goodslist = giftNewBean.getData().getGoodslist();
                        gitfNum.setText("余额 " + giftNewBean.getData().getFzb());
                        initGridView();
                    }
                }
            }
        });
    }

    /**
     * Builds one `GridView` page per `pageSize` gifts. Each page's adapter gets the full list plus
     * its page index, and all pages share the same `GiftNewBean` objects, so select flags stay
     * consistent across pages.
     */
    private void initGridView() {
        inflater = LayoutInflater.from(mContext);

        // 总的页数=总数/每页数量，并取整
        pageCount = (int) Math.ceil(goodslist.size() * 1.0 / pageSize);
        mPagerList = new ArrayList<View>();
        adapters = new ArrayList<>();

        for (int i = 0; i < pageCount; i++) {

            GridView gridView = (GridView) inflater.inflate(R.layout.gridview, mPager, false);
            final GiftNewAdapter gridViewAdapter = new GiftNewAdapter(mContext, goodslist, i, pageSize);
            gridView.setAdapter(gridViewAdapter);

            mPagerList.add(gridView);

            // Runs for every page and marks gift 0 as the default selection, setting
            // `goodsid`/`goodspic` from it, while `gift_pos` stays -1.
            for (int g = 0; g < goodslist.size(); g++) {
                if (g == 0) {
                    goodslist.get(g).setSelect(true);
                    goodsid = goodslist.get(g).getGoodsid();
                    goodspic = goodslist.get(g).getPrice();
                    gridViewAdapter.notifyDataSetChanged();
                } else {
                    goodslist.get(g).setSelect(false);
                }
            }

            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int pos,
                                        long l) {
                    if (mLastSelectedView != null) {// 表明界面上有选中背景的Item
                        SquareImageView lastSelected = (SquareImageView) mLastSelectedView.findViewById(R.id.select_bg);
                        lastSelected.setVisibility(View.GONE);
                    }
                    mLastSelectedView = view;
                    // Converts the cell index to a list index: clicking cell 2 while `curIndex` is
                    // 1 gives 2 + 1 * 6 = 8.
                    int position = pos + curIndex * pageSize;// 选中的位置position
                    if (position != gift_pos) {
                        gift_pos = position;
                        for (int g = 0; g < goodslist.size(); g++) {// 改变选中的位置
                            if (position == g) {
                                goodslist.get(g).setSelect(true);
                                String goodname = goodslist.get(position).getGoodsname();
                                goodsid = goodslist.get(position).getGoodsid();
                                goodspic = goodslist.get(position).getPrice();
                                // All pages are refreshed because the previously selected gift may
                                // sit on a different page than the new one.
                                notifyAllPages();
                            } else {
                                goodslist.get(g).setSelect(false);
                            }
                        }
                    } else {// 再次点击选中的位置
                        // Clicking the selected gift again deselects it and empties
                        // `goodsid`/`goodspic`, which disables the reward action.
                        gift_pos = -1;
                        goodslist.get(position).setSelect(false);
                        goodsid = "";
                        goodspic = "";
                        notifyAllPages();
                    }
                }
            });

        }

        mPager.setAdapter(new ViewPagerAdapter(mPagerList));
        setOvalLayout();
    }

    /**
     * Relies on each page being a `GridView` whose adapter is a `GiftNewAdapter`, as
     * `initGridView` creates them.
     */
    private void notifyAllPages() {
        for (View page : mPagerList) {
            ((GiftNewAdapter) ((GridView) page).getAdapter()).notifyDataSetChanged();
        }
    }

    /**
     * 设置小圆点
     *
     */
    public void setOvalLayout() {
        // Adds one dot per page. Child 0 is accessed below, which holds because this is reached
        // only after a non-empty list gives at least one page.
        for (int i = 0; i < pageCount; i++) {
            mLlDot.addView(inflater.inflate(R.layout.dot, null));
        }
        // 默认显示第一页
        mLlDot.getChildAt(0).findViewById(R.id.v_dot)
                .setBackgroundResource(R.drawable.dot_selected);
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {


            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // 取消圆点选中
                mLlDot.getChildAt(curIndex).findViewById(R.id.v_dot)
                        .setBackgroundResource(R.drawable.dot_normal);
                // 圆点选中
                mLlDot.getChildAt(position).findViewById(R.id.v_dot)
                        .setBackgroundResource(R.drawable.dot_selected);

                // Must be updated after the old dot is reset, because the reset uses the previous
                // `curIndex`.
                curIndex = position;

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * 打赏
     */
    public void praise() {
        if (mIsRewarding) {
            return;
        }
        // No selected gift means no request is sent.
        if (goodsid.equals("") || goodspic.equals(""))
            return;
        if (count == null || count.equals("")) {
            count = "1";
        }
        // `count` and `goodspic` must be decimal integer strings, or `parseInt` throws. Example:
        // count "3" and price "20" give a total of 60, sent as a string.
        int goodprice = Integer.parseInt(count) * Integer.parseInt(goodspic);
        // The flag is set just before sending. Later calls return until a request callback clears
        // it.
        mIsRewarding = true;

        HttpApi.jiazhong(String.valueOf(mVideoOwnerId), goodsid, count, String.valueOf(goodprice), String.valueOf(mVideoId), "", new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mIsRewarding = false;
            }

            @Override
            public void onResponse(String jadata, int id) {
                mIsRewarding = false;
                if (!TextUtils.isEmpty(jadata)) {
                    // When the current user owns the video, only a failed result (status 0) is
                    // toasted. For other users, the server message is toasted for any status.
                    if (String.valueOf(mVideoOwnerId).equals(UserInfoUtils.getUid(mContext))) {
                        BaseBean basebean = JSON.parseObject(jadata, BaseBean.class);
                        if (basebean.getStatus() == 0) {
                            ToastUtil.showToast(mContext, basebean.getMessage());
                        }
                    } else {
                        BaseBean basebean = JSON.parseObject(jadata, BaseBean.class);
                        if (basebean.getStatus() == 1) {
                            ToastUtil.showToast(mContext, basebean.getMessage());
                        } else {
                            ToastUtil.showToast(mContext, basebean.getMessage());

                        }
                    }
                }
            }
        });
    }


    /**
     * 关闭PopupWindow
     *
     */
    public void dismiss() {
        // Dismisses only while showing, so repeated calls are harmless.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * 礼物view关闭点击回调
     *
     */
    public interface OnGiftPopCloseClickListener {
        void onGiftPopCloseClick();
    }

    public void setOnGiftPopCloseClickListener(OnGiftPopCloseClickListener onGiftPopCloseClickListener) {
        mOnGiftPopCloseClickListener = onGiftPopCloseClickListener;
    }

    /**
     * 充值礼物popwindow点击回调
     *
     */
    public interface OnGiftChongPopCloseClickListener {
        void onGiftChongPopCloseClick();
    }

    public void setOnGiftChongPopCloseClickListener(OnGiftChongPopCloseClickListener onGiftChongPopCloseClickListener) {
        mOnGiftChongPopCloseClickListener = onGiftChongPopCloseClickListener;
    }

    /**
     * 打赏popwindow点击回调
     *
     */
    public interface OnGiftRewardsPopCloseClickListener {
        void onGiftRewardsPopCloseClick();
    }

    public void setOnGiftRewardsPopCloseClickListener(OnGiftRewardsPopCloseClickListener onGiftRewardsPopCloseClickListener) {
        mOnGiftRewardsPopCloseClickListener = onGiftRewardsPopCloseClickListener;
    }

}
