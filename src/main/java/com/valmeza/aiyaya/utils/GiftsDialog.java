/*
 * Builds a bottom-anchored gift picker for the live-watching screen: builder() inflates the
 * layout, starts loading the gift list and shows the dialog. The list comes from the server when
 * online (and is then cached) or from the cache when offline; loadData sets the balance and builds
 * one GridView page per pageSize gifts in a ViewPager with page dots. Taps on grid cells record
 * the chosen gift in gift_pos, and the send button sends it through the hosting WatchLiveActivity,
 * either once or as a counted burst via FastClickButton. builder() must run before show,
 * setCancelable or setCanceledOnTouchOutside, which use the dialog it creates.
 */
package com.valmeza.aiyaya.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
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
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.application.FZApplication;
import com.valmeza.aiyaya.beans.GiftListBean;
import com.valmeza.aiyaya.setting.AddressApi;
import com.valmeza.aiyaya.ui.RechargeActivity;
import com.valmeza.aiyaya.ui.live.ui.WatchLiveActivity;
import com.valmeza.aiyaya.view.GitfView.GridViewAdapter;
import com.valmeza.aiyaya.view.GitfView.ViewPagerAdapter;
import com.valmeza.aiyaya.widget.FastClickButton;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class GiftsDialog {

    /**
     * Must be a WatchLiveActivity at runtime: reading and writing the balance and every send cast
     * it to that type.
     */
    private Activity mActivity;

    private Display display;
    private Dialog dialog;

    private List<View> mPagerList;
    private ViewPager mPager;
    /**
     * Gift list from the last successful parse; null until loadData runs, which happens later from
     * a network callback when online.
     */
    private List<GiftListBean.Data.Gift> mDatas;
    private int pageSize = 8; // 一页显示的个数
    private int curIndex = 0; // 当前显示的是第几页
    private View add_money, send_gift;
    private FastClickButton btn_fast_click;
    private LayoutInflater inflater;
    private AutoLinearLayout mLlDot;
    private TextView money_text;
    private int pageCount;
    /**
     * Absolute index into mDatas of the selected gift, or -1 when nothing is selected; reset after
     * a counted send completes and when the dialog is dismissed.
     */
    private int gift_pos = -1;
    /**
     * Grid cell whose select_bg highlight is currently shown, kept so the next tap can hide it.
     */
    private View mLastSelectedView;
    private ArrayList<GridViewAdapter> adapters;

    private String mUserId;

    /**
     * Only stores the arguments and the default display; no views exist until builder() runs.
     */
    public GiftsDialog(Activity context, String userId) {
        this.mActivity = context;
        this.mUserId = userId;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public GiftsDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(mActivity).inflate(R.layout.gitfs_dialog, null);
        // 设置Dialog最小宽度为屏幕宽度
        view.setMinimumWidth(display.getWidth());
        mPager = (ViewPager) view.findViewById(R.id.viewpager);
        add_money = view.findViewById(R.id.add_money);
        send_gift = view.findViewById(R.id.send_gitf);
        btn_fast_click = (FastClickButton) view.findViewById(R.id.btn_fast_click);
        mLlDot = (AutoLinearLayout) view.findViewById(R.id.ll_dot);

        money_text = (TextView) view.findViewById(R.id.money_text);
        // Runs before the dialog is built; when online the grids are filled only once the response
        // has been parsed.
        initDatas();

        send_gift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens when no gift is selected.
                if (gift_pos != -1) {
                    final GiftListBean.Data.Gift gitf = mDatas.get(gift_pos);
                    // Gifts flagged isdouble "1" enter combo mode: the send button is hidden while
                    // FastClickButton counts taps, and one send carrying the total count is made
                    // when counting completes.
                    if ("1".equals(mDatas.get(gift_pos).getIsdouble())) {
                        send_gift.setVisibility(View.INVISIBLE);
                        btn_fast_click.startCounting();

                        btn_fast_click.setOnTimeCountCompletionListener(new FastClickButton.OnTimeCountCompletionListener() {
                            @Override
                            public void onTimeCountCompleted(int count) {
                                // Clearing the selection here means the next send needs a new tap
                                // on a grid cell.
                                gift_pos = -1;
                                send_gift.setVisibility(View.VISIBLE);
                                if (mLastSelectedView != null) {
                                    ImageView select_bg = (ImageView) (mLastSelectedView.findViewById(R.id.select_bg));
                                    select_bg.setVisibility(View.GONE);
                                    mLastSelectedView = null;
                                }
                                // A count of zero sends nothing; otherwise the static picture is
                                // sent with the tap count as quantity, so 5 taps sends "5".
                                if (count > 0) {
                                    ((WatchLiveActivity) mActivity).sendGift(String.valueOf(gitf.getGiftid())
                                            , gitf.getGiftname(), "0", gitf.getGiftpic(), String.valueOf(count), gitf.getGiftprice());
                                }
                                LogUtil.d("zhqw", "clickCount : " + count);
                            }
                        });
                    } else {
                        // Single sends use quantity "1"; the third argument is "1" when the
                        // animated gif URL is passed and "0" when the static picture is passed
                        // instead.
                        if (!TextUtils.isEmpty(gitf.getGiftgif())) {
                            ((WatchLiveActivity) mActivity).sendGift(String.valueOf(gitf.getGiftid())
                                    , gitf.getGiftname(), "1", gitf.getGiftgif(), "1", gitf.getGiftprice());
                        } else {
                            ((WatchLiveActivity) mActivity).sendGift(String.valueOf(gitf.getGiftid())
                                    , gitf.getGiftname(), "0", gitf.getGiftpic(), "1", gitf.getGiftprice());
                        }
                    }
                }
            }
        });

        add_money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.startActivity(new Intent(mActivity, RechargeActivity.class));
            }
        });


        // The dialog exists only from here on, so dismiss and isShowing check it for null while
        // setCancelable, setCanceledOnTouchOutside and show need builder() to have run.
        dialog = new Dialog(mActivity, R.style.BeautyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Dismissal forgets the selection so a reopened dialog starts with no gift chosen.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                gift_pos = -1;
                mLastSelectedView = null;
            }
        });
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.AnimBottom);
        dialog.show();
        WindowManager m = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
        Display d = m.getDefaultDisplay();
        // After show, the content is set again with layout params as wide as the display so the
        // bottom sheet spans the full screen width.
        dialogWindow.setContentView(view,
                new LinearLayout.LayoutParams(d.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));
        return this;
    }

    /**
     * Runs on the UI thread from loadData; each GridViewAdapter receives the full list plus its
     * page index and pageSize.
     */
    private void initGridView() {
        inflater = LayoutInflater.from(mActivity);

        // Rounds up so a partial last page still gets a grid: 17 gifts / 8 gives 2.125, so 3
        // pages; an empty list gives 0 pages and no dots.
        pageCount = (int) Math.ceil(mDatas.size() * 1.0 / pageSize);
        mPagerList = new ArrayList<>();
        adapters = new ArrayList<>();

        for (int i = 0; i < pageCount; i++) {
            final GridView grid = (GridView) inflater.inflate(
                    R.layout.gridview, mPager, false);
            // 绑定适配器
            grid.setAdapter(new GridViewAdapter(mActivity, mDatas, i, pageSize));
            mPagerList.add(grid);
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (mLastSelectedView != null) {
                        ImageView select_bg = (ImageView) (mLastSelectedView.findViewById(R.id.select_bg));
                        select_bg.setVisibility(View.GONE);
                    }
                    mLastSelectedView = view;
                    // position is relative to the tapped page, so the pages before it are added:
                    // on page index 1, position 3 gives 3 + 1 * 8 = 11.
                    int gift_po = position + curIndex * pageSize;
                    // Tapping the selected gift again clears the selection; its highlight was
                    // already hidden above, because mLastSelectedView was that same cell.
                    if (gift_po != gift_pos) {
                        gift_pos = gift_po;
                        ImageView select_bg = (ImageView) (view.findViewById(R.id.select_bg));
                        select_bg.setVisibility(View.VISIBLE);
                    } else {
                        gift_pos = -1;
                    }
                }
            });

        }

        mPager.setAdapter(new ViewPagerAdapter(mPagerList));
        setOvalLayout(); // 设置底部小点
    }

    /**
     * Online, the network result is used and the cached copy is ignored; offline with no cache,
     * only a toast is shown.
     */
    private void initDatas() {
        //加载礼物信息
        // The server's list carries this user's current balance; the cached one is used offline.
        String gift_json = ACache.get(FZApplication.getContext()).getAsString("GiftListJson");
        if (NetworkUtils.isNetAvailable(mActivity)) {
            OkHttpUtils.post().url(AddressApi.getGifts(mUserId)).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    CommonTools.showToast(mActivity, "网络异常");
                }

                @Override
                public void onResponse(String response, int i) {
                    if (!TextUtils.isEmpty(response)) {
                        // Empty responses are dropped without a message, leaving any existing grid
                        // as it was.
                        loadData(response, true);
                    }
                }
            });
        } else if (!TextUtils.isEmpty(gift_json)) {
            loadData(gift_json, false);
        } else {
            CommonTools.showToast(mActivity, "网络异常");
        }
    }

    /**
     * cache is true for network responses, which are stored under the same key initDatas reads;
     * cached JSON is not written back. A null bean or a status other than 1 leaves everything
     * unchanged.
     */
    private void loadData(String gift_json, boolean cache) {
        final GiftListBean giftListBean = JSON.parseObject(gift_json, GiftListBean.class);
        if (null != giftListBean && giftListBean.getStatus() == 1) {
            if (cache) {
                ACache.get(FZApplication.getContext()).put("GiftListJson", gift_json);
            }
            mDatas = giftListBean.getData().getList();
            // View and activity updates are posted through runOnUiThread so they run on the main
            // thread whichever thread delivered the data.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String fzbsum = giftListBean.getData().getFzbsum();
                    String current = ((WatchLiveActivity) mActivity).getFzbsum();
                    // Offline, a non-empty balance already held by the activity replaces the
                    // cached figure, which comes from an earlier response.
                    if (!cache && !TextUtils.isEmpty(current)) {
                        fzbsum = current;
                    }
                    ((WatchLiveActivity) mActivity).setFzbsum(fzbsum);
                    setMoney(fzbsum);
                    // Runs after mDatas is assigned so the grids are built from the new list.
                    initGridView();
                }
            });
        }
    }

    /**
     * 设置滑动的小圆点
     */
    public void setOvalLayout() {
        // One dot per page in page order, so a dot's child index equals its page index in
        // onPageSelected.
        for (int i = 0; i < pageCount; i++) {
            mLlDot.addView(inflater.inflate(R.layout.dot, null));
        }
        // 默认显示第一页
        if (pageCount > 0) {
            mLlDot.getChildAt(0).findViewById(R.id.v_dot)
                    .setBackgroundResource(R.drawable.dot_selected);
        }
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                // 取消圆点选中
                mLlDot.getChildAt(curIndex)
                        .findViewById(R.id.v_dot)
                        .setBackgroundResource(R.drawable.dot_normal);
                // 圆点选中
                mLlDot.getChildAt(arg0).findViewById(R.id.v_dot)
                        .setBackgroundResource(R.drawable.dot_selected);
                // curIndex both marks the highlighted dot for the next page change and supplies
                // the page offset in the grid click listener.
                curIndex = arg0;

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    public void dismiss() {
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public GiftsDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public GiftsDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * Re-reads the activity's balance each time so the label reflects spending since the dialog
     * was built.
     */
    public void show() {
        dialog.show();
        setMoney(((WatchLiveActivity) mActivity).getFzbsum());
    }

    public boolean isShowing() {
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }

    public void setMoney(String s) {
        // A null value shows as the text "null" after the label.
        money_text.setText("余额 " + s);
    }

    public interface OnConfirmListener {
        public void onClick(String inputText);
    }
}
