/*
 * Lets a user redeem points for one item. The item id, point cost, name and a physical-goods flag
 * arrive as Intent extras, and the user types a phone, name and address. The submit button sends
 * all of these through HttpApi.payPoints. The reply JSON is parsed into ExchangePointsBean: status
 * 1 shows a success dialog, and any other status shows the server's message. The submit button
 * stays disabled for the whole request and is turned back on only when the request fails, so it
 * remains disabled after a successful exchange.
 */
package com.valmeza.aiyaya.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.aliyun.common.utils.ToastUtil;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.beans.ExchangePointsBean;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.utils.Confirm_Dialog;
import com.valmeza.aiyaya.utils.ToastUtils;
import com.valmeza.aiyaya.widget.SquareImageView;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class SubmitExchangeOrderActivity extends BaseActivity {
    @BindView(R.id.iv_back_user_detail)
    SquareImageView ivBackUserDetail;
    @BindView(R.id.exchange_order_mobile)
    EditText exchange_order_mobile;
    @BindView(R.id.exchange_order_user_name)
    EditText exchange_order_user_name;
    @BindView(R.id.exchange_order_address)
    EditText exchange_order_address;
    @BindView(R.id.btn_submit_order)
    Button btn_submit_order;
    @BindView(R.id.arl_address)
    AutoRelativeLayout arl_address;


    /**
     * Each of these is overwritten in initView from an Intent extra, and set to null if that key
     * is absent.
     */
    String goodsid = "";
    String goodspoints = "";
    String goodsname = "";
    String isreal = "";


    @Override
    public void initView(View view) throws Exception {
        Intent intent = getIntent();
        goodsid = intent.getStringExtra("goodsid");
        goodspoints = intent.getStringExtra("goodspoints");
        goodsname = intent.getStringExtra("goodsname");
        isreal = intent.getStringExtra("isreal");
        // The caller must pass the isreal extra, because equals is called on it. The value "0"
        // hides the address row; any other value shows it.
        if (isreal.equals("0")){
            arl_address.setVisibility(View.GONE);
        }else{
            arl_address.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public int bindLayout() {
        return R.layout.activity_submit_exchange_order;
    }


    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public void widgetClick(View v) {

    }

    @OnClick({R.id.iv_back_user_detail, R.id.btn_submit_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_user_detail:
                this.finish();
                break;
            case R.id.btn_submit_order:
                //提交订单
                submitOrder();
                break;
        }
    }

    private void submitOrder() {
        // All three inputs are trimmed but not checked here, so empty strings are sent as they
        // are.
        String payphone = exchange_order_mobile.getText().toString().trim();
        String consignee = exchange_order_user_name.getText().toString().trim();
        String address = exchange_order_address.getText().toString().trim();
        // Disabled before the request starts so that another tap cannot send a second order while
        // this one is pending. Both failure paths below turn it back on.
        btn_submit_order.setEnabled(false);
        HttpApi.payPoints(goodsid, goodspoints, payphone,consignee,address, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                btn_submit_order.setEnabled(true);
                ToastUtil.showToast(SubmitExchangeOrderActivity.this, "发生错误");
            }

            @Override
            public void onResponse(String response, int id) {

                ExchangePointsBean bean = JSON.parseObject(response, ExchangePointsBean.class);
                // On status 1 the button is left disabled, so the same order cannot be resubmitted
                // from this screen.
                if (1 == bean.getStatus()) {
                        Confirm_Dialog dialog = new Confirm_Dialog(SubmitExchangeOrderActivity.this, new Confirm_Dialog.OnDialogButtonClickListener() {
                            @Override
                            public void onOKClick(Object object) {

                            }

                            // Only the cancel callback acts: it opens the exchange goods list,
                            // while the OK callback does nothing. This activity is not finished
                            // here, so it stays on the back stack beneath the list.
                            @Override
                            public void onCancelClick(Object object) {
                                Intent intent = new Intent(SubmitExchangeOrderActivity.this, ExchangeGoodsListActivity.class);
                                startActivity(intent);
                            }
                        });
                        dialog.build("恭喜您兑换成功", goodsname, false, "", "知道啦");
                        dialog.show();

                } else {
                    // Any status other than 1 re-enables the button, so the user can edit the
                    // fields and retry, and shows the server's message.
                    btn_submit_order.setEnabled(true);
                    ToastUtils.showToast(bean.getMessage());
                }
            }
        });
    }

}
