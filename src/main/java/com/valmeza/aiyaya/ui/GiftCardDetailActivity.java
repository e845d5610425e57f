/*
 * Shows one gift card loaded by its goodsid intent extra, and lets the user pick a quantity from 1
 * to 99 and pay. initView registers with EventBus, attaches the quantity TextWatcher and calls
 * loadData, whose reply fills the views and stores bean. The buy button reads bean and the
 * quantity, confirms through Confirm_Dialog, then hands off to Payment, which reports back through
 * mHandler. The error layout doubles as a retry button, and onDestroy unregisters from EventBus to
 * balance initView.
 */
package com.valmeza.aiyaya.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.math.BigDecimal;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.beans.GiftCardDetailBean;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.Confirm_Dialog;
import com.valmeza.aiyaya.utils.GlideUtils;
import com.valmeza.aiyaya.utils.LogUtil;
import com.valmeza.aiyaya.utils.ToastUtils;
import com.valmeza.aiyaya.utils.Utils;
import com.valmeza.aiyaya.widget.Payment;
import com.valmeza.aiyaya.widget.TipsDialog;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import okhttp3.Call;

/**
 * 礼品卡详情页面
 */

public class GiftCardDetailActivity extends BaseActivity {

    private View mView;
    /**
     * Null until the first reply is parsed, and replaced even when the reply's status is not 1, so
     * callers check both bean and its data.
     */
    private GiftCardDetailBean bean;

    @BindView(R.id.rl_back)
    ImageView rl_back;

    @BindView(R.id.iv_cover)
    ImageView iv_cover;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_price)
    TextView tv_price;

    @BindView(R.id.iv_gift_card_info)
    ImageView iv_gift_card_info;

    @BindView(R.id.et_buy_number)
    EditText et_buy_number;

    @BindView(R.id.iv_buy_sub)
    ImageView iv_buy_sub;

    @BindView(R.id.iv_buy_plus)
    ImageView iv_buy_plus;

    @BindView(R.id.tv_btn_buy)
    TextView tv_btn_buy;

    @BindView(R.id.error_layout)
    AutoRelativeLayout error_layout;
    @BindView(R.id.error_text)
    TextView error_text;

    @BindView(R.id.tv_content)
    TextView tv_content;


    @Override
    public int bindLayout() {
        return R.layout.activity_gift_card_detail;
    }

    /**
     * Replaced in initView by the intent extra, which becomes null if the extra was not supplied.
     */
    String goodsid = "";

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public void initView(View view) {
        this.mView = view;

        this.goodsid = this.getIntent().getStringExtra("goodsid");
        this.addTextChangedListener(et_buy_number);
        error_layout.setOnClickListener(this);

        // Balanced by the unregister call in onDestroy.
        EventBus.getDefault().register(this);

        tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        loadData();
    }

    public void loadData() {

        // The error layout is hidden before each request and shown again when the request fails.
        error_layout.setVisibility(View.GONE);
        error_text.setText("");
        // On failure the error layout reappears with a network message, and tapping it calls
        // loadData again. On status 1 the title, price, content and cover are filled; otherwise
        // the server message is toasted.
        HttpApi.getPayGoodsGcardDetail(goodsid, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.d("zxn", e.getMessage());
                error_text.setText("网络异常");
                error_layout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d("zxn", "loadData()：" + response);
                bean = JSON.parseObject(response, GiftCardDetailBean.class);

                if (bean.getStatus() == 1) {
                    tv_title.setText("" + bean.getData().getGoodsname());
                    tv_price.setText("" + bean.getData().getPricetext());
                    tv_content.setText("" + bean.getData().getContent());

                    GlideUtils.loadImage(GiftCardDetailActivity.this, bean.getData().getGoodspic(), iv_cover, 10);
                } else {
                    Toast.makeText(GiftCardDetailActivity.this, bean.getMessage(), Toast.LENGTH_LONG).show();
                }

            }
        });
    }

    /**
     * error_layout is bound to this handler in initView, and tapping it reloads the detail.
     */
    @OnClick(value = {R.id.rl_back, R.id.iv_gift_card_info, R.id.iv_buy_sub, R.id.iv_buy_plus, R.id.tv_btn_buy, R.id.error_layout})
    @Override
    public void onClick(View view) {
        // The base onClick runs before the view-specific handling below.
        super.onClick(view);
        switch (view.getId()) {

            case R.id.rl_back:
                finish();
                break;
            case R.id.iv_gift_card_info:
                // The rules dialog opens only when a reply has loaded and its rules text is
                // non-empty.
                if (bean != null && bean.getData() != null && bean.getData().getRules() != null && !"".equals(bean.getData().getRules())) {
                    String content = bean.getData().getRules();
                    TipsDialog tipsDialog = new TipsDialog(content);
                    tipsDialog.build(this).show();
                }
                break;
            case R.id.iv_buy_sub:
                subBuyNumber();
                break;
            case R.id.iv_buy_plus:
                plusBuyNumber();
                break;

            case R.id.tv_btn_buy:
                clickBuyButton();
                break;
            case R.id.error_layout:
                loadData();
                break;
        }
    }

    /**
     * Adds one to the current quantity, treating empty text as 1 and capping at 99. Empty text
     * becomes 2, and 99 becomes 100, which is clamped back to 99.
     */
    private void plusBuyNumber() {
        String number = null;
        if (et_buy_number.getText() == null) {
            number = "1";
        } else {
            number = et_buy_number.getText().toString();
        }
        number = number == null || "".equals(number) ? "1" : number;
        int bu = Integer.valueOf(number) + 1;
        bu = bu < 0 ? 1 : bu;
        bu = bu >= 100 ? 99 : bu;
        number = bu + "";
        et_buy_number.setText(number);
    }

    /**
     * Subtracts one with the same defaults and caps. A quantity of 1 becomes 0, which is set into
     * the field and then turned back into 1 by the watcher's x <= 0 rule.
     */
    private void subBuyNumber() {
        String number = null;
        if (et_buy_number.getText() == null) {
            number = "1";
        } else {
            number = et_buy_number.getText().toString();
        }
        number = number == null || "".equals(number) ? "1" : number;

        int bu = Integer.valueOf(number) - 1;
        bu = bu < 0 ? 1 : bu;
        bu = bu >= 100 ? 99 : bu;
        number = bu + "";
        et_buy_number.setText(number);
    }

    /**
     * Keeps the field in range after each edit. Empty text or text failing Utils.isNumeric becomes
     * 1, and text Integer.valueOf cannot parse, such as a number too large for an int, becomes 99.
     * Values of 0 or below become 1, and values of 100 and up become 99. Each setText re-enters
     * afterTextChanged with the replacement, which passes every check, so the recursion stops
     * after one round.
     */
    private void addTextChangedListener(final EditText edit) {
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if ("".equals(s.toString())) {
                    edit.setText("1");
                    return;
                }
                if (!Utils.isNumeric(s.toString())) {
                    edit.setText("1");
                    return;
                }
                int x;
                try {
                    x = Integer.valueOf(s.toString());
                } catch (NumberFormatException ex) {
                    edit.setText("99");
                    return;
                }
                if (x <= 0) {
                    edit.setText("1");
                }
                if (x >= 100) {
                    edit.setText("99");
                }
            }
        });
    }

    /**
     * Returns 0 for empty, non-numeric or unparsable text, which clickBuyButton then rejects as
     * below 1.
     */
    private int getBuyNumber() {

        String str = et_buy_number.getText().toString();
        if (str != null && !"".equals(str)) {
            if (Utils.isNumeric(str)) {
                try {
                    return Integer.valueOf(str);
                } catch (Exception ex) {
                    return 0;
                }
            } else {
                return 0;
            }
        } else {
            return  0;
        }
    }

    private void clickBuyButton(){
        if(this.bean == null || this.bean.getData() == null){
            return;
        }

        int buyCount = getBuyNumber();
        // The total is goodsprice times the quantity in BigDecimal, then converted back to double.
        // A price of 9.9 and 3 cards give 29.7 rather than the binary-rounded result of 9.9 * 3.
        double totalPayFor =  BigDecimal.valueOf((double) Double.valueOf(this.bean.getData().getGoodsprice())).multiply(BigDecimal.valueOf(buyCount)).doubleValue();
        String errorMsg = "";
        // Quantities outside 1 to 99 stop here with a toast and no dialog.
        if(buyCount < 1){
            errorMsg = "购买数量不能小于1";
        }else if(buyCount > 99){
            errorMsg = "一次最多只能购买99张卡";
        }

        if(!"".equals(errorMsg)){
            Toast.makeText(this,errorMsg,Toast.LENGTH_LONG).show();
            return;
        }
        // The total is formatted from the double, so 29.7 prints as 29.7 and a whole total such as
        // 20 prints as 20.0.
        String msg = String.format("%s \r\n 价格：￥%s(%s张卡)",bean.getData().getGoodsname(),totalPayFor,buyCount);


        // Final copies let the anonymous listener read the values after this method returns.
        final double finalTotalPayFor = totalPayFor;
        final int finalBuyCount = buyCount;
        Confirm_Dialog dialog = new Confirm_Dialog(this, new Confirm_Dialog.OnDialogButtonClickListener() {
            @Override
            public void onOKClick(Object o) {
                // Confirming passes goodsid, the total as a string, and the card count as the
                // remark to the payment dialog.
                showPayDialog(goodsid , String.valueOf(finalTotalPayFor), String.valueOf(finalBuyCount));
            }

            @Override
            public void onCancelClick(Object o) {
            }
        });
        dialog.build("确认购买", msg, true, "购买", "取消");
        dialog.show();
    }

    /**
     * 显示支付类型对话框
     * @param dataId
     * @param price
     * @param remark
     */
    private void showPayDialog(String dataId , String price, String remark){
        LogUtil.d("zxn","payment.new Payment(mHandler-----01步");
        // Payment is given mHandler, so its outcome arrives later as a message handled below.
        Payment p = new Payment(mHandler, GiftCardDetailActivity.this,"5");
        LogUtil.d("zxn","payment.new Payment(mHandler-----02步");
        p.showRMBPayDialog(dataId, price , remark);//支付

    }

    /**
     * 当购买结束后
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {

            LogUtil.d("zxn","giftcarddetailactivity.ayment.Handler.msg="+String.valueOf(msg.what));
            LogUtil.d("zxn","payment.getWechatPayInfo.onResponse-----12步");

            switch (msg.what){
                case 1001:
                case 1002:
                    // Each branch checks isFinishing, so no toast or new screen is started for an
                    // activity that is already closing.
                    if(GiftCardDetailActivity.this != null && !GiftCardDetailActivity.this.isFinishing()){
                        ToastUtils.showToastCenter(msg.obj.toString());
                    }
                    break;
                case 1003:
                    if(GiftCardDetailActivity.this != null && !GiftCardDetailActivity.this.isFinishing()){
                        CommonTools.showToast(GiftCardDetailActivity.this,"网络异常");
                    }
                    break;
                case 1004://支付成功
                    LogUtil.d("zxn","微信_支付成功_发送结果_handler_礼品卡详情页");
                    LogUtil.d("zxn",msg.obj.toString());
                    if(GiftCardDetailActivity.this != null && !GiftCardDetailActivity.this.isFinishing() && msg.obj.toString().equals("支付成功")){
                        CommonTools.showToast(GiftCardDetailActivity.this, (String) msg.obj);
                        Intent intent = new Intent(GiftCardDetailActivity.this,MineGiftCardListActivity.class);
                        startActivity(intent);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Matches the register call in initView so EventBus stops holding this activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void widgetClick(View view) {
    }
}
