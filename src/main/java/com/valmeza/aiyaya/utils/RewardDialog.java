/*
 * Shows a bottom-sheet dialog for sending a timed reward ("加钟") to another user, optionally tied
 * to a video. The caller must construct the object, call build() to inflate and wire the views,
 * then call show(). show() only starts the list request; setData() fills the five preset options,
 * the top-three avatars and the tip, selects the first option, and only then displays the dialog.
 * Clicks on options, the custom entry and the confirm button share one OnClickListener; the
 * confirm button sends the selected goods entry through HttpApi.jiazhong. Shared state such as the
 * selected index, the loaded list, the custom count and the busy flags lives in fields that both
 * the callbacks and the click handlers read.
 */
package com.valmeza.aiyaya.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.beans.BaseBean;
import com.valmeza.aiyaya.beans.GoodsListBean;
import com.valmeza.aiyaya.beans.RewardUserBean;
import com.valmeza.aiyaya.beans.ZhongListBean;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.ui.RewardListActivity;
import com.valmeza.aiyaya.widget.CircleImageView;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class RewardDialog implements View.OnClickListener {


    /**
     * 打赏对话框
     */
    private Dialog mDialog;

    /**
     * Returns true while the list request is in flight as well as while the dialog is visible.
     * mIsLoadingData starts true, so this reports true from construction until the first response
     * or error.
     */
    public boolean isShowing() {

        if (mDialog != null) {
            return   mIsLoadingData || mDialog.isShowing();
        } else {
            return false;
        }
    }

    /**
     * 加钟排行
     */
    private View rl_ranklist_reward_dialog,  ll_reward_list_reward_dialog;
    /**
     * Avatars for the first three users of the reward rank list; setData hides the ones it has no
     * user for.
     */
    private CircleImageView civ_avatar_first_reward_dialog, civ_avatar_second_reward_dialog, civ_avatar_third_reward_dialog;

    /**
     * 礼物名字
     **/
    private TextView tv_praise_reward_dialog,
            tv_first_reward_dialog, tv_second_reward_dialog, tv_third_reward_dialog,
            tv_fourth_reward_dialog, tv_fifth_reward_dialog, tv_sixth_reward_dialog,
             tv_fzb_reward_dialog, tv_reward_count_reward_dialog;

    /**
     * Zero-based index into the goods list of the chosen option: 0–4 are the preset options and 5
     * is the custom slot. setRewardButtonUI keeps it in step with the highlighted button.
     */
    private int mSelectPosition;

    /**
     * otherId
     */
    private String mOtherId, mVideoId;

    /**
     * Last parsed list response; every click handler except cancel reads it, so they are blocked
     * until mLoadDataSuccess is set.
     */
    private ZhongListBean mZhongListBean;

    /**
     * mLoadDataSuccess gates onClick; mIsRewarding stops a second reward request while one is
     * pending and is cleared in both request callbacks.
     */
    private boolean mLoadDataSuccess, mIsRewarding;

    /**
     * Set to null when the dialog is dismissed, so after dismissal show() and the list callback do
     * nothing; a new instance is needed to show again.
     */
    private Context mContext;
    /**
     * 输入加钟数量
     */
    private AlertDialog mInputDialog;

    /**
     * 自定义加钟数量
     */
    private int mCustomRewardCount = 0;

    /**
     * 是否加载数据中
     */
    private boolean mIsLoadingData = true;

    /**
     * Only stores the arguments; build() must run before show(), because show() reads mDialog.
     */
    public RewardDialog(Context context, String otherId, String videoId) {
        mContext = context;
        mOtherId = otherId;
        mVideoId = videoId;
    }

    /**
     * Returns this so that the call can be chained, as in new RewardDialog(...).build().show().
     */
    public RewardDialog build() {

        Display display = ((WindowManager) mContext.getSystemService(mContext.WINDOW_SERVICE)).getDefaultDisplay();

        View view = View.inflate(mContext, R.layout.dialog_reward, null);
        // Sets the minimum width of the content to the full display width so that the sheet spans
        // the screen.
        view.setMinimumWidth(display.getWidth());

        rl_ranklist_reward_dialog=view.findViewById(R.id.rl_ranklist_reward_dialog);
        rl_ranklist_reward_dialog.setOnClickListener(this);
        view.findViewById(R.id.rl_cancel_reward_dialog).setOnClickListener(this);

        civ_avatar_first_reward_dialog = (CircleImageView) view.findViewById(R.id.civ_avatar_first_reward_dialog);
        civ_avatar_second_reward_dialog = (CircleImageView) view.findViewById(R.id.civ_avatar_second_reward_dialog);
        civ_avatar_third_reward_dialog = (CircleImageView) view.findViewById(R.id.civ_avatar_third_reward_dialog);
        civ_avatar_first_reward_dialog.setBorderColor(Color.WHITE);
        civ_avatar_first_reward_dialog.setBorderWidth(3);
        civ_avatar_second_reward_dialog.setBorderColor(Color.WHITE);
        civ_avatar_second_reward_dialog.setBorderWidth(3);
        civ_avatar_third_reward_dialog.setBorderColor(Color.WHITE);
        civ_avatar_third_reward_dialog.setBorderWidth(3);

        tv_reward_count_reward_dialog = (TextView) view.findViewById(R.id.tv_reward_count_reward_dialog);
        tv_fzb_reward_dialog = (TextView) view.findViewById(R.id.tv_fzb_reward_dialog);
        tv_praise_reward_dialog = (TextView) view.findViewById(R.id.tv_praise_reward_dialog);


        tv_first_reward_dialog = (TextView) view.findViewById(R.id.tv_first_reward_dialog);
        tv_second_reward_dialog = (TextView) view.findViewById(R.id.tv_second_reward_dialog);
        tv_third_reward_dialog = (TextView) view.findViewById(R.id.tv_third_reward_dialog);
        tv_fourth_reward_dialog = (TextView) view.findViewById(R.id.tv_fourth_reward_dialog);
        tv_fifth_reward_dialog = (TextView) view.findViewById(R.id.tv_fifth_reward_dialog);
        tv_sixth_reward_dialog = (TextView) view.findViewById(R.id.tv_sixth_reward_dialog);



        tv_praise_reward_dialog.setOnClickListener(this);

        tv_first_reward_dialog.setOnClickListener(this);
        tv_second_reward_dialog.setOnClickListener(this);
        tv_third_reward_dialog.setOnClickListener(this);
        tv_fourth_reward_dialog.setOnClickListener(this);
        tv_fifth_reward_dialog.setOnClickListener(this);
        tv_sixth_reward_dialog.setOnClickListener(this);

        ll_reward_list_reward_dialog = view.findViewById(R.id.ll_reward_list_reward_dialog);
        ll_reward_list_reward_dialog.setOnClickListener(this);

        mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Clears the context on dismissal, which makes later list responses return early
                // and show() skip loading.
                mContext = null;
            }
        });
        mDialog.setContentView(view);
        Window window = mDialog.getWindow();

        // Anchors the window to the bottom edge and stretches it horizontally; x and y of 0 remove
        // any offset from that anchor.
        window.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = 0;
        // 设置显示位置
        window.setAttributes(wl);


        return this;
    }

    /**
     * Sets the loading flag before the request and clears it in both callbacks, which keeps
     * isShowing() true for the whole round trip.
     */
    private void loadData() {
        mIsLoadingData = true;
        HttpApi.getZazList(mOtherId, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mIsLoadingData = false;
            }

            @Override
            public void onResponse(String response, int id) {
                mIsLoadingData = false;
                // The response may arrive after the dialog was dismissed or the activity finished;
                // the cast is valid because show() only starts loading for an Activity context.
                if (mContext == null || ((Activity) mContext).isFinishing()) {
                    return;
                }
                if (mDialog != null) {
                    if (!TextUtils.isEmpty(response)) {
                        mZhongListBean = JSON.parseObject(response, ZhongListBean.class);
                        if (mZhongListBean != null) {
                            // A status of 1 marks success and unlocks the click handlers; any
                            // other status only shows the server message, and the dialog stays
                            // hidden.
                            if (mZhongListBean.getStatus() == 1) {
                                mLoadDataSuccess = true;
                                setData();
                            } else {
                                CommonTools.showToast(mContext, mZhongListBean.getMessage());
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Reads goods entries 0–4 for the preset labels; entry 5 is used later by the custom slot for
     * its ratio, so the list is expected to hold at least six entries.
     */
    private void setData() {
        ZhongListBean.Data vo = mZhongListBean.getData();
        List<GoodsListBean> zhongList = vo.getGoodslist();
        tv_first_reward_dialog.setText(zhongList.get(0).getGoodsname());
        tv_second_reward_dialog.setText(zhongList.get(1).getGoodsname());
        tv_third_reward_dialog.setText(zhongList.get(2).getGoodsname());
        tv_fourth_reward_dialog.setText(zhongList.get(3).getGoodsname());
        tv_fifth_reward_dialog.setText(zhongList.get(4).getGoodsname());

        List<RewardUserBean> rankList = vo.getUserlist();
        // Picks which avatars to fill by the rank list size: none hides the whole row, 1 or 2 hide
        // the unused slots, and 3 or more show only the first three users.
        if (rankList == null || rankList.size() == 0) {
            rl_ranklist_reward_dialog.setVisibility(View.GONE);
        } else if (rankList.size() == 1) {
            rl_ranklist_reward_dialog.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(rankList.get(0).getUserpic()).apply(new RequestOptions().placeholder(R.drawable.default_imag2).dontAnimate()).into(civ_avatar_first_reward_dialog);
            civ_avatar_second_reward_dialog.setVisibility(View.GONE);
            civ_avatar_third_reward_dialog.setVisibility(View.GONE);
        } else if (rankList.size() == 2) {
            rl_ranklist_reward_dialog.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(rankList.get(0).getUserpic()).apply(new RequestOptions().placeholder(R.drawable.default_imag2).dontAnimate()).into(civ_avatar_first_reward_dialog);
            Glide.with(mContext).load(rankList.get(1).getUserpic()).apply(new RequestOptions().placeholder(R.drawable.default_imag2).dontAnimate()).into(civ_avatar_second_reward_dialog);
            civ_avatar_third_reward_dialog.setVisibility(View.GONE);
        } else {
            rl_ranklist_reward_dialog.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(rankList.get(0).getUserpic()).apply(new RequestOptions().placeholder(R.drawable.default_imag2).dontAnimate()).into(civ_avatar_first_reward_dialog);
            Glide.with(mContext).load(rankList.get(1).getUserpic()).apply(new RequestOptions().placeholder(R.drawable.default_imag2).dontAnimate()).into(civ_avatar_second_reward_dialog);
            Glide.with(mContext).load(rankList.get(2).getUserpic()).apply(new RequestOptions().placeholder(R.drawable.default_imag2).dontAnimate()).into(civ_avatar_third_reward_dialog);
        }
        //设置打赏文案
        tv_reward_count_reward_dialog.setText(Html.fromHtml(vo.getTip()));

        //默认选中第一项
        setRewardButtonUI(1);

        // Showing happens here, after the data is in place, so the user never sees an empty sheet;
        // the check avoids a second show() on a window that is already visible.
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void show() {
        // Requires a live Activity context; with a null, non-Activity or finishing context the
        // call does nothing.
        if (mContext != null && mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
            if (!mDialog.isShowing()) {
                loadData();
            }
        }
    }



    @Override
    public void onClick(View view) {
        // Before a successful load, only the cancel button responds; every other click returns
        // here.
        if (!mLoadDataSuccess && view.getId() != R.id.rl_cancel_reward_dialog) {
            return;
        }
        int viewId = view.getId();
        switch (viewId) {
            case R.id.rl_cancel_reward_dialog:
                mDialog.dismiss();
                break;
            case R.id.tv_first_reward_dialog:
                setRewardButtonUI(1);
                break;
            case R.id.tv_second_reward_dialog:
                setRewardButtonUI(2);
                break;
            case R.id.tv_third_reward_dialog:
                setRewardButtonUI(3);
                break;
            case R.id.tv_fourth_reward_dialog:
                setRewardButtonUI(4);
                break;
            case R.id.tv_fifth_reward_dialog:
                setRewardButtonUI(5);
                break;
            case R.id.tv_sixth_reward_dialog:
                setRewardButtonUI(6);
                break;
            // The rank row and the list link both open the reward list screen with type 1 and the
            // other user's id, and do so only when that id is non-empty.
            case R.id.rl_ranklist_reward_dialog:
            case R.id.ll_reward_list_reward_dialog:
                if (!TextUtils.isEmpty(mOtherId)) {
                    Intent intent = new Intent(mContext, RewardListActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("otherid", mOtherId);
                    mContext.startActivity(intent);
                }
                break;

            case R.id.tv_praise_reward_dialog://确认打赏
                // Confirmation needs a logged-in user; the goods entry is taken at
                // mSelectPosition, which is 5 when the custom slot is selected.
                if (UserInfoUtils.isLogin(mContext)) {
                    GoodsListBean goodsListBean = mZhongListBean.getData().getGoodslist().get(mSelectPosition);
                    jiazhong(goodsListBean);
                }
                break;
        }
    }

    /**
     * 奖励按钮选择状态
     *
     * @param which 1~5是预设的加钟选项，6是自定义
     */
    private void setRewardButtonUI(int which) {
        // Maps the 1-based button number to the list index; for example, which = 3 selects index
        // 2.
        mSelectPosition = which - 1;
        List<GoodsListBean> zhongList = mZhongListBean.getData().getGoodslist();
        // A preset choice shows that entry's price as the coin amount and resets the custom slot's
        // label and count; the custom slot leaves them to the input dialog.
        if (which != 6) {
            tv_fzb_reward_dialog.setText(zhongList.get(mSelectPosition).getPrice() + "个分钟币");
            tv_sixth_reward_dialog.setText("自定义");
            mCustomRewardCount = 0;
        }
        // Resets all six buttons to the normal colour and background before highlighting one, so
        // exactly one button looks selected.
        tv_first_reward_dialog.setTextColor(mContext.getResources().getColor(R.color.color_666666));
        tv_second_reward_dialog.setTextColor(mContext.getResources().getColor(R.color.color_666666));
        tv_third_reward_dialog.setTextColor(mContext.getResources().getColor(R.color.color_666666));
        tv_fourth_reward_dialog.setTextColor(mContext.getResources().getColor(R.color.color_666666));
        tv_fifth_reward_dialog.setTextColor(mContext.getResources().getColor(R.color.color_666666));
        tv_sixth_reward_dialog.setTextColor(mContext.getResources().getColor(R.color.color_666666));

        tv_first_reward_dialog.setBackgroundResource(R.drawable.shape_bg_reward_normal);
        tv_second_reward_dialog.setBackgroundResource(R.drawable.shape_bg_reward_normal);
        tv_third_reward_dialog.setBackgroundResource(R.drawable.shape_bg_reward_normal);
        tv_fourth_reward_dialog.setBackgroundResource(R.drawable.shape_bg_reward_normal);
        tv_fifth_reward_dialog.setBackgroundResource(R.drawable.shape_bg_reward_normal);
        tv_sixth_reward_dialog.setBackgroundResource(R.drawable.shape_bg_reward_normal);
        switch (which) {
            case 1:
                tv_first_reward_dialog.setBackgroundResource(R.drawable.shape_bg_reward_pressed);
                tv_first_reward_dialog.setTextColor(Color.WHITE);
                break;
            case 2:
                tv_second_reward_dialog.setTextColor(Color.WHITE);
                tv_second_reward_dialog.setBackgroundResource(R.drawable.shape_bg_reward_pressed);
                break;
            case 3:
                tv_third_reward_dialog.setTextColor(Color.WHITE);
                tv_third_reward_dialog.setBackgroundResource(R.drawable.shape_bg_reward_pressed);
                break;
            case 4:
                tv_fourth_reward_dialog.setTextColor(Color.WHITE);
                tv_fourth_reward_dialog.setBackgroundResource(R.drawable.shape_bg_reward_pressed);
                break;
            case 5:
                tv_fifth_reward_dialog.setTextColor(Color.WHITE);
                tv_fifth_reward_dialog.setBackgroundResource(R.drawable.shape_bg_reward_pressed);
                break;
            case 6:
                tv_sixth_reward_dialog.setTextColor(Color.WHITE);
                tv_sixth_reward_dialog.setBackgroundResource(R.drawable.shape_bg_reward_pressed);
                // Choosing the custom slot always opens the count input dialog.
                showInputDialog();
                break;
        }
    }

    /**
     * Builds and shows a non-cancelable dialog for entering a custom count; its confirm and cancel
     * handlers write the custom label, the coin label and mCustomRewardCount.
     */
    public void showInputDialog() {

        final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View view = View.inflate(mContext, R.layout.dialog_edit_material_name, null);

        TextView tv_title_editname = (TextView) view.findViewById(R.id.tv_title_editname);
        tv_title_editname.setText("请输入加钟数(个)");

        final TextView confirm_tv = (TextView) view.findViewById(R.id.tv_confirm_editname);
        final EditText et_name_editname = (EditText) view.findViewById(R.id.et_name_editname);
        et_name_editname.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Digits only and at most six of them, so a valid input is at most 999999 and fits in an
        // int.
        et_name_editname.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});

        view.findViewById(R.id.tv_cancel_editname).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel resets the custom slot so that a later confirmation on slot 5 is refused
                // for a zero count.
                if (mInputDialog != null && mInputDialog.isShowing()) {
                    mInputDialog.dismiss();
                    tv_fzb_reward_dialog.setText("0个分钟币");
                    tv_sixth_reward_dialog.setText("自定义");
                    mCustomRewardCount = 0;
                }
            }
        });

        view.findViewById(R.id.iv_clear_editname).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_name_editname.setText("");
            }
        });
        confirm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mInputDialog != null && mInputDialog.isShowing()) {
                    String inputName = et_name_editname.getText().toString().trim();
                    // The custom slot's coin amount is the entered count times the ratio of goods
                    // entry 5.
                    GoodsListBean goodsListBean = mZhongListBean.getData().getGoodslist().get(5);
                    String ratio = goodsListBean.getRatio();

                    try {
                        if (!TextUtils.isEmpty(inputName)) {
                            // For example, input "12" with ratio "0.5" gives 6.0; with ratio
                            // "0.25", input "10" gives 2.5.
                            float value = Integer.parseInt(inputName) * Float.parseFloat(ratio);
                            if (value > 0) {
                                tv_sixth_reward_dialog.setText(Integer.parseInt(inputName) + "个钟");
                                // Shows a whole number without its fraction: 6.0 prints as "6",
                                // while 2.5 keeps its decimal.
                                if (((int) value) - value == 0) {
                                    tv_fzb_reward_dialog.setText(((int) value) + "个分钟币");
                                } else {
                                    tv_fzb_reward_dialog.setText(value + "个分钟币");
                                }
                                mCustomRewardCount = Integer.parseInt(inputName);
                            } else {
                                tv_fzb_reward_dialog.setText("0个分钟币");
                                tv_sixth_reward_dialog.setText("自定义");
                                mCustomRewardCount = 0;
                            }
                        } else {
                            tv_fzb_reward_dialog.setText("0个分钟币");
                            tv_sixth_reward_dialog.setText("自定义");
                            mCustomRewardCount = 0;
                        }
                    } catch (Exception e) {
                        // A ratio or input that does not parse resets the custom slot, the same as
                        // empty input or a value that is not above zero.
                        tv_fzb_reward_dialog.setText("0个分钟币");
                        tv_sixth_reward_dialog.setText("自定义");
                        mCustomRewardCount = 0;
                    }
                    mInputDialog.dismiss();
                }
            }
        });
        mInputDialog = builder.create();
        mInputDialog.setView(view, 0, 0, 0, 0);
        mInputDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Non-cancelable, so the dialog can only close through the cancel or confirm button, and
        // each of them sets the custom state.
        mInputDialog.setCancelable(false);
        mInputDialog.show();
    }

    /**
     * Sends the reward request for the given goods entry; for the custom slot it first writes the
     * price and number into that entry.
     */
    private void jiazhong(GoodsListBean goodsListBean) {

        // Ignores taps while a request is pending; each early return resets the flag so that the
        // next tap can retry.
        if (!mIsRewarding) {
            mIsRewarding = true;
            if (mSelectPosition == 5) {
                //自定义打赏数量
                if (mCustomRewardCount <= 0) {
                    CommonTools.showToast(mContext, "请选择加钟数量");
                    mIsRewarding = false;
                    return;
                }
                // Overwrites the price and number on the entry held in mZhongListBean, so they
                // carry the latest custom count; for example, ratio "0.5" and count 12 store price
                // "6.0" and number "12".
                goodsListBean.setPrice(String.valueOf(Float.parseFloat(goodsListBean.getRatio()) * mCustomRewardCount));
                goodsListBean.setNumber(String.valueOf(mCustomRewardCount));
            }
            HttpApi.jiazhong(mOtherId, goodsListBean.getGoodsid(), goodsListBean.getNumber(), goodsListBean.getPrice(), mVideoId, "", new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    mIsRewarding = false;
                }

                @Override
                public void onResponse(String response, int id) {
                    mIsRewarding = false;
                    // Shows the server message only while the sheet is still visible.
                    if (mDialog != null && mDialog.isShowing()) {
                        if (!TextUtils.isEmpty(response)) {
                            BaseBean vo = JSON.parseObject(response, BaseBean.class);
                            if (vo != null) {
                                CommonTools.showToast(mContext, vo.getMessage());
                            }
                        }
                    }
                }
            });
        }

    }
}
