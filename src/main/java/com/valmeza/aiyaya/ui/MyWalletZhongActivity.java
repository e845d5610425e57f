/*
 * Shows the user's wallet. On setup it registers with EventBus, reads the userId extra, wires the
 * click listeners and posts a request to the wallet endpoint. The response fills two balance
 * labels and stores a tip string. Taps either open the recharge, earnings or history screens,
 * passing userId and a "from" code, or reveal a shared prompt bubble that mHandler hides three
 * seconds later. A "MyWalletZhongActivityRefreshData" string posted on the bus repeats the same
 * load. onDestroy drops pending hide messages and unregisters from the bus, pairing with the
 * registration in initView.
 */
package com.valmeza.aiyaya.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.beans.MyWalletBean;
import com.valmeza.aiyaya.setting.AddressApi;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.widget.MyAppTitle;
import com.valmeza.aiyaya.widget.SquareImageView;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import okhttp3.Call;

public class MyWalletZhongActivity extends BaseActivity {

    private MyAppTitle title_my_wallet_zhong;
    private TextView tv_zaz_my_wallet_zhong, tv_fzb_my_wallet_zhong;
    private View tv_recharge_my_wallet_zhong, tv_manage_profit_wallet_zhong, rl_manage_profit_wallet_zhong;
    private TextView tv_prompt_wallet_zhong;
    @BindView(R.id.iv_back_user_detail)
    SquareImageView ivBackUserDetail;
    @BindView(R.id.layout2)
    AutoRelativeLayout layout2;
    private String userId;

    /**
     * Applies the pink translucent status-bar style through CommonTools, then returns true to the
     * base class.
     */
    @Override
    protected boolean setTranslucentStatusBar() {
        CommonTools.setTranslucentStatus(this, R.color.system_color_pink);
        return true;

    }

    @Override
    public void initView(View view) {
        // This registration is matched by the unregister in onDestroy. Without it,
        // onEventMainThread would never receive refresh requests.
        EventBus.getDefault().register(this);
        // userId comes only from the launching Intent and is forwarded unchanged to both detail
        // screens. It is null if the extra was not supplied.
        userId = getIntent().getStringExtra("userId");
        // Both prompt buttons share this one bubble container. Its visibility is the guard that
        // keeps a second tap from queuing another hide message.
        rl_manage_profit_wallet_zhong = findViewById(R.id.rl_manage_profit_wallet_zhong);
        tv_recharge_my_wallet_zhong = findViewById(R.id.tv_recharge_my_wallet_zhong);
        tv_recharge_my_wallet_zhong.setOnClickListener(this);
        tv_manage_profit_wallet_zhong = findViewById(R.id.tv_manage_profit_wallet_zhong);
        tv_manage_profit_wallet_zhong.setOnClickListener(this);
        tv_zaz_my_wallet_zhong = (TextView) findViewById(R.id.tv_zaz_my_wallet_zhong);
        tv_fzb_my_wallet_zhong = (TextView) findViewById(R.id.tv_fzb_my_wallet_zhong);
        tv_prompt_wallet_zhong = (TextView) findViewById(R.id.tv_prompt_wallet_zhong);
        findViewById(R.id.iv_diamond_detail_wallet_zhong).setOnClickListener(this);
        findViewById(R.id.rl_history_wallet_zhong).setOnClickListener(this);
        findViewById(R.id.rl_profit_detail_wallet_zhong).setOnClickListener(this);
        loadData();
    }

    /**
     * Posts to the wallet endpoint with no parameters. A network error is ignored, so the labels
     * keep whatever they showed before.
     */
    private void loadData() {
        OkHttpUtils.post().url(AddressApi.myWallet()).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                // The callback can arrive while the screen is closing, so views are touched only
                // while the activity is not finishing.
                if (MyWalletZhongActivity.this != null && !MyWalletZhongActivity.this.isFinishing()) {
                    if (!TextUtils.isEmpty(response)) {
                        MyWalletBean bean = JSON.parseObject(response, MyWalletBean.class);
                        if (bean != null) {
                            // Status 1 means success, and the two sums are shown as returned
                            // strings. Any other status shows the server's message as a toast. An
                            // empty body, a null bean or null data changes nothing.
                            if (bean.getStatus() == 1) {
                                MyWalletBean.Data data = bean.getData();
                                if (data != null) {
                                    tv_fzb_my_wallet_zhong.setText(data.getFzbsum());
                                    tv_zaz_my_wallet_zhong.setText(data.getZazsum());
                                    // Until the first successful load this stays an empty string,
                                    // so tapping manage-profit before then opens an empty bubble.
                                    mManageProfitPromt = data.getTip();
                                }
                            } else {
                                CommonTools.showToast(MyWalletZhongActivity.this, bean.getMessage());
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Tip text from the latest successful wallet load, shown by the manage-profit prompt. It
     * starts as "" rather than null, so setText always receives a string.
     */
    private String mManageProfitPromt = "";

    /**
     * Sets up the custom title bar with a pink background and a back arrow whose click routes to
     * onBackPressed.
     */
    private void setMyAppTitle() {
        title_my_wallet_zhong.initViewsVisible(true, true, false, false, true, getResources().getColor(R.color.system_color_pink));
        title_my_wallet_zhong.setBackArrowImage(true);
        title_my_wallet_zhong.setAppTitle("我的钱包");
        title_my_wallet_zhong.setOnLeftButtonClickListener(new MyAppTitle.OnLeftButtonClickListener() {
            @Override
            public void onLeftButtonClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Dispatches the listeners set in initView by view id. Any id without a case is ignored.
     */
    @Override
    public void widgetClick(View view) {
        switch (view.getId()) {
            case R.id.tv_recharge_my_wallet_zhong:
                startActivity(new Intent(MyWalletZhongActivity.this, RechargeZhongActivity.class));
                break;
            case R.id.tv_manage_profit_wallet_zhong:
                // The bubble is shown only while hidden, so one hide message is pending at a time.
                // For example, a tap at 0 s queues a hide at 3 s, and a second tap at 1 s does
                // nothing rather than showing a bubble that the first message would close after
                // only 2 s.
                if (rl_manage_profit_wallet_zhong.getVisibility() != View.VISIBLE) {
                    tv_prompt_wallet_zhong.setText(mManageProfitPromt);
                    rl_manage_profit_wallet_zhong.setVisibility(View.VISIBLE);
                    mHandler.sendEmptyMessageDelayed(HIDE_MANAGE_PROMPT, 3000);
                }
                break;
            case R.id.iv_diamond_detail_wallet_zhong:
                if (rl_manage_profit_wallet_zhong.getVisibility() != View.VISIBLE) {
                    tv_prompt_wallet_zhong.setText("用户充值后奖励的yaya豆数会换成童星钻");
                    rl_manage_profit_wallet_zhong.setVisibility(View.VISIBLE);
                    mHandler.sendEmptyMessageDelayed(HIDE_MANAGE_PROMPT, 3000);
                }
                break;
            case R.id.rl_profit_detail_wallet_zhong:
                Intent intent = new Intent(this, EarningsAndExpenseActivity.class);
                // Earnings/expense gets from = 2 with userId, while the history screen below gets
                // from = 3. The receiving screens read these extras.
                intent.putExtra("from", 2);
                intent.putExtra("userId", userId);
                startActivity(intent);
                break;
            case R.id.rl_history_wallet_zhong:
                Intent intent2 = new Intent(this, ExpenseActivity.class);
                intent2.putExtra("from", 3);
                intent2.putExtra("userId", userId);
                startActivity(intent2);
                break;
        }
    }

    // Hides the prompt bubble after a delay
    private final int HIDE_MANAGE_PROMPT = 100;

    /**
     * Created during construction, so it runs on the activity's main thread and may touch views
     * directly. Its only job is to set the bubble to GONE on HIDE_MANAGE_PROMPT.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == HIDE_MANAGE_PROMPT) {
                rl_manage_profit_wallet_zhong.setVisibility(View.GONE);
            }
        }
    };

    /**
     * EventBus delivers onEventMainThread calls on the main thread, so loadData and its later view
     * updates start there. Any string other than the refresh key is ignored.
     */
    public void onEventMainThread(String type) {
        if ("MyWalletZhongActivityRefreshData".equals(type)) {
            loadData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing every queued message keeps a pending hide from running against views of a
        // destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills ivBackUserDetail and layout2 and attaches onViewClicked. The lookup requires these
        // ids to be in the view hierarchy when it runs.
        ButterKnife.bind(this);
    }

    /**
     * The back arrow closes the screen with finish(), without going through onBackPressed.
     */
    @OnClick(R.id.iv_back_user_detail)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_user_detail:
                finish();
                break;
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_my_wallet_zhong;
    }

    /**
     * Returns 0, so no fragment container id is supplied.
     */
    @Override
    protected int getFragmentContentId() {
        return 0;
    }
}
