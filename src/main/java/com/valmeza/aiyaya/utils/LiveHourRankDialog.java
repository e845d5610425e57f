/*
 * Bottom-sheet dialog listing an hourly ranking for a live room, plus a bottom row describing the
 * current user's own position. builder() binds the annotated views, attaches an adapter-backed
 * RecyclerView, creates the dialog and immediately requests the list. It sends the stored uid,
 * live id and anchor id, page 1 and a page size of 10000. A successful, non-empty response appends
 * all entries to the adapter and fills the user's row from the response's info block. A failed
 * request shows a toast.
 */
package com.valmeza.aiyaya.utils;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.beans.ZAZRankBean;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.ui.live.adapter.HourRankValueAdapter;
import com.valmeza.aiyaya.widget.CircleImageView;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

//直播间-时榜
public class LiveHourRankDialog implements View.OnClickListener {
    private Display display;
    private Dialog dialog;
    RecyclerView mRecyclerView;
    private int currentPage = 1;
    private Context context;
    private String liveid;
    private String anchorid;
    /**
     * The annotated views are null until ButterKnife.bind runs inside builder().
     */
    @BindView(R.id.user_head)
    CircleImageView userHead;
    @BindView(R.id.rank_status)
    TextView rankStatus;
    @BindView(R.id.love_value)
    TextView loveValue;
    @BindView(R.id.layout_bottom)
    AutoRelativeLayout layoutBottom;
    @BindView(R.id.user_rank)
    TextView userRank;
    @BindView(R.id.user_name)
    TextView userName;

    /**
     * Stores the room and anchor ids used later by the ranking request, and caches the display for
     * sizing.
     */
    public LiveHourRankDialog(Context context, String liveid,String anchorid) {
        this.context = context;
        this.anchorid = anchorid;
        this.liveid = liveid;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    private HourRankValueAdapter mDataAdapter = null;

    /**
     * Order matters: views are bound and the list set up before the request fires. The response
     * callback writes to the adapter and the bound views. The request starts at build time, so
     * data may arrive before or after show().
     */
    public LiveHourRankDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.live_hourrank_dialog, null);
        ButterKnife.bind(this, view);
        // 设置Dialog最小宽度为屏幕宽度
        view.setMinimumWidth(display.getWidth());
        init(view);

        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // The window fills the screen width and sits at the bottom edge.
        dialogWindow.setGravity(Gravity.FILL_HORIZONTAL | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        loadData();
        return this;
    }

    /**
     * A fresh adapter and vertical linear layout manager are attached before any data arrives.
     */
    private void init(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.listview);
        mDataAdapter = new HourRankValueAdapter(context);
        mRecyclerView.setAdapter(mDataAdapter);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);

        mRecyclerView.setLayoutManager(mLayoutManager);
    }

    public boolean isShow() {
        return dialog.isShowing();
    }


    public void dismiss() {
        dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }


    public LiveHourRankDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public LiveHourRankDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }
    /**
     * Fills the bottom row: rank number as plain text, nickname, circular avatar, and the sum
     * formatted by CommonTools.formatNum with a fixed suffix, then the server's remark.
     */
    private void setMyRankInfo(ZAZRankBean.DataBean.InfoBean infoBean){
        userRank.setText(String.valueOf(infoBean.getRownum()));
        userName.setText(infoBean.getUsernick());
        ImageLoader.loadCircle(context, infoBean.getUserpic(), userHead);
        loveValue.setText(CommonTools.formatNum(infoBean.getZazsum()) +" 钟爱值");
        rankStatus.setText(infoBean.getRemark());
    }
    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }


    private void loadData() {
        String uid = UserInfoUtils.getUid(context);
        // currentPage is never changed in this class, so each build makes a single request for
        // page 1 with a page size of 10000.
        HttpApi.getEarningsList(uid, liveid, anchorid, String.valueOf(currentPage), "10000", new StringCallback() {


            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(context, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                ZAZRankBean zazRankBean = JSON.parseObject(response, ZAZRankBean.class);
                // Entries and the user's own row are applied only when the status is 1 and the
                // list is non-empty. An empty list leaves both the list and the bottom row showing
                // their initial content.
                if (zazRankBean.getStatus() == 1) {
                    if (zazRankBean.getData().getList().size() != 0) {
                        // addAll appends to the adapter, but each builder() call creates a new
                        // adapter, so entries are not duplicated across builds.
                        mDataAdapter.addAll(zazRankBean.getData().getList());
                        setMyRankInfo(zazRankBean.getData().getInfo());
                    }
                }
            }
        });
    }
}
