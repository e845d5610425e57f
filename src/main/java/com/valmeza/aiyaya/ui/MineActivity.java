/*
 * Shows the signed-in user's profile page. It fills the header from locally stored user info on
 * every resume and loads fuller details from the server into an ACache and the views. A grid of
 * feature entries is rebuilt whenever the server's invite-permission flag arrives. The buy-VIP
 * path runs in this order: requestVipGoods, OpeningVipDialog, showRMBPayDialog, then a WeChat or
 * Alipay order request whose order number is kept in mOrderNo. The pay result returns through a
 * RechargeEvent or the Alipay listener into getOrderInfo, and mHandler then reloads the details.
 * EventBus registration in initView must be paired with unregistering in onDestroy.
 */
package com.valmeza.aiyaya.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.adapter.MineFunEntranceAdapter;
import com.valmeza.aiyaya.application.FZApplication;
import com.valmeza.aiyaya.base.BaseActivity;
import com.valmeza.aiyaya.beans.BaseBean;
import com.valmeza.aiyaya.beans.OfficerBean;
import com.valmeza.aiyaya.beans.OrderInfoBean;
import com.valmeza.aiyaya.beans.SigninBean;
import com.valmeza.aiyaya.beans.UserDetailsBean;
import com.valmeza.aiyaya.beans.UserGrade;
import com.valmeza.aiyaya.beans.VideoSortBean;
import com.valmeza.aiyaya.beans.VipFreeBean;
import com.valmeza.aiyaya.eventtype.EventNameConst;
import com.valmeza.aiyaya.eventtype.LoginEvent;
import com.valmeza.aiyaya.eventtype.RechargeEvent;
import com.valmeza.aiyaya.eventtype.RefreshMaterialEvent;
import com.valmeza.aiyaya.kefu.KefuUtils;
import com.valmeza.aiyaya.pay.alipay.AliPayBean;
import com.valmeza.aiyaya.pay.alipay.AliPayUtils;
import com.valmeza.aiyaya.pay.alipay.PayResult;
import com.valmeza.aiyaya.pay.wxpay.WXPayBean;
import com.valmeza.aiyaya.pay.wxpay.WXPayUtils;
import com.valmeza.aiyaya.setting.AddressApi;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.ui.record.PreviewFullRecordActivity;
import com.valmeza.aiyaya.utils.ACache;
import com.valmeza.aiyaya.utils.BuyCourseChoosePayDialog;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.DialogHelper;
import com.valmeza.aiyaya.utils.InputInviteCodeDialog;
import com.valmeza.aiyaya.utils.LogUtil;
import com.valmeza.aiyaya.utils.MobUtils;
import com.valmeza.aiyaya.utils.NetworkUtils;
import com.valmeza.aiyaya.utils.OpeningVipDialog;
import com.valmeza.aiyaya.utils.ToastUtils;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.valmeza.aiyaya.widget.CircleImageView;
import com.valmeza.aiyaya.widget.Payment;
import com.valmeza.aiyaya.widget.PointsHomeSignTipsDialog;
import com.valmeza.aiyaya.widget.SquareImageView;
import com.valmeza.aiyaya.widget.UserLevelTipDialog;
import com.valmeza.aiyaya.widget.flowlayout.FlowLayoutNew;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.EMClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import okhttp3.Call;

public class MineActivity extends BaseActivity {

    private int START_FILE = 100;

    @BindView(R.id.me_image_mine)
    CircleImageView me_image_mine;
    @BindView(R.id.iv_back_mine)
    SquareImageView iv_back_mine;
    @BindView(R.id.me_common_title)
    TextView me_common_title;
    @BindView(R.id.me_common_sex)
    ImageView me_common_sex;
    @BindView(R.id.me_file_id)
    TextView me_file_id;
    @BindView(R.id.me_file_staute)
    TextView me_file_staute;
    @BindView(R.id.me_file_attention)
    TextView me_file_attention;
    @BindView(R.id.me_file_fan)
    TextView me_file_fan;

    /**
     * Starts as "1", so until the server details arrive the grid shows the six-entry list; any
     * other value from getPowerinvite switches it to the eight-entry list.
     */
    private String mPowerInvite = "1"; // 邀请权限标识，决定功能入口列表

    @BindView(R.id.rv_fun_entrance)
    RecyclerView rv_fun_entrance;

    /**
     * Titles and icons are parallel arrays that the adapter pairs by index, so each icon list must
     * keep the same length and order as its string array.
     */
    private String[] mFunEntranceTitles;
    private int[] mFunEntranceIcons;

    @BindView(R.id.fl_layout)
    FlowLayoutNew fl_layout;

    @BindView(R.id.tv_mine_user_level)
    TextView tv_mine_user_level;

    @BindView(R.id.btn_me_sign)
    View btn_me_sign;
    @BindView(R.id.all_invite_free)
    AutoLinearLayout all_invite_free;
    @BindView(R.id.all_invite_pay)
    AutoLinearLayout all_invite_pay;

    @BindView(R.id.tv_code_free)
    TextView tv_code_free;
    @BindView(R.id.tv_code_pay)
    TextView tv_code_pay;

    @BindView(R.id.tv_vip_pay)
    TextView tv_vip_pay;
    @BindView(R.id.tv_opening_member)
    TextView tv_opening_member;

    /**
     * Created lazily by showFocusWaitDialog and reused for every later wait; hideWaitDialog is
     * called from both logout callbacks.
     */
    private ProgressDialog mDialog;
    /**
     * Kept as a field so the Cancel and Confirm buttons built before create() can dismiss the same
     * dialog instance later.
     */
    private AlertDialog mAuthenticationDialog;

    @BindView(R.id.arl_nick_name)
    AutoRelativeLayout arl_nick_name;

    @BindView(R.id.iv_vip_identifying)
    ImageView iv_vip_identifying;
    @BindView(R.id.tv_time_limit)
    TextView tv_time_limit;
    @BindView(R.id.ll_time_limit)
    AutoLinearLayout ll_time_limit;
    @BindView(R.id.iv_limit)
    ImageView iv_limit;

    @BindView(R.id.iv_exit)
    ImageView iv_exit;
    protected BaseActivity mActivity;
    /**
     * Read in initView and read again in every onResume; used as an Intent extra and compared with
     * the user id in the server's detail response.
     */
    private String uid;//根id
    private String nickName;//别名
    private String userIcon;//头像
    private String sex;//性别
    private String usernumber;
    private String signature;//说说
    /**
     * Must be assigned before any loadUserDetails response is handled, because that response
     * handler writes every detail field into it.
     */
    private ACache mCache;

    @Override
    public int bindLayout() {
        return R.layout.activity_mine;
    }

    private String qrcodetip;

    @Override
    protected int getFragmentContentId() {
        return 0;
    }

    @Override
    public void initView(View view) {
        /**
         * 根据id 找用户信息
         */
        uid = UserInfoUtils.getUid(this);
        // Details are requested only for a logged-in user, so otherwise bean stays null and the
        // points-detail click falls back to 0 points.
        if (CommonTools.isLogin(this)) {
            loadUserDetails(uid);
        }
        /**
         * 更新本地配置文件
         */
        if (CommonTools.shouldUpdateLocalConfig()) {
            CommonTools.initLocalConfig(this);
        }

        mCache = ACache.get(this);
        // Enables both onEventMainThread handlers (RechargeEvent and String); the matching
        // unregister is in onDestroy.
        EventBus.getDefault().register(this);

        // First build uses the default "1" flag; loadUserDetails calls this again once the
        // server's value is known.
        resetFunEntrance();
    }

    private void resetFunEntrance() {
        // Any value other than "1" picks the eight-entry array and eight icons; "1" picks the
        // six-entry array. The icon order in each branch must follow its string array's order.
        if (!"1".equals(mPowerInvite)) {
            mFunEntranceTitles = getResources().getStringArray(R.array.array_mine_fun_entrance_8);
            mFunEntranceIcons = new int[]{
                    R.drawable.me_btn_homepage,
                    R.drawable.me_btn_record,
                    R.drawable.me_btn_fans,
                    R.drawable.me_btn_wallent,
                    R.drawable.me_btn_message,
                    R.drawable.me_btn_collection,
                    R.drawable.me_btn_video,
                    R.drawable.me_btn_set
            };
        } else {
            mFunEntranceTitles = getResources().getStringArray(R.array.array_mine_fun_entrance);
            mFunEntranceIcons = new int[]{
                    R.drawable.me_btn_record,
                    R.drawable.me_btn_wallent,
                    R.drawable.me_btn_collection,
                    R.drawable.me_btn_homepage,
                    R.drawable.me_btn_message,
                    R.drawable.me_btn_set
            };
        }

        // Three columns: six entries make two full rows, eight make three rows with two cells in
        // the last.
        rv_fun_entrance.setLayoutManager(new GridLayoutManager(this, 3));
        MineFunEntranceAdapter adapter = new MineFunEntranceAdapter(this, mFunEntranceTitles, mFunEntranceIcons);
        rv_fun_entrance.setAdapter(adapter);
        // The adapter reports the clicked title text rather than a position, so routing in
        // jumpToFun depends on that text.
        adapter.setItemClickListener(new MineFunEntranceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String funTitle) {
                jumpToFun(funTitle);
            }
        });
    }

    private void jumpToFun(String funTitle) {
        // Matches on the displayed title text, so these labels must equal the strings in the two
        // arrays exactly; a title with no matching case is ignored.
        switch (funTitle) {
            case "我的作品":
                jumpToMyHome();
                break;

            case "我的收藏":
                startActivity(new Intent(MineActivity.this,MyCollectionActivity.class));
                break;

            case "邀请好友":
                jumpToInviteRecordActivity();
                break;

            case "我关注的":
                startActivity(new Intent(MineActivity.this, AttentionActivity.class).putExtra("type", 0));
                break;

            case "观看记录":
                CommonTools.openHistoryOrVarious(this, 0);
                break;

            case "我的粉丝":
                jumpToMyFans();
                break;

            case "我的购买":
                jumpToMineBuyCourseList();
                break;

            case "联系客服":
                GoKefuMessageActivity();
                break;

            case "设置·关于":
                startActivity(new Intent(this,MenuSetActivity.class));
                break;
        }
    }

    private void GoKefuMessageActivity() {
        // Customer-service chat is refused with a long toast until the user agreement has been
        // accepted.
        if (!FZApplication.getIsAgreement(MineActivity.this)) {
            Toast.makeText(this, "因为您没有同意《用户协议》，无法使用[联系客服]功能！", Toast.LENGTH_LONG).show();
            return;
        }
        // bean is the last parsed detail response and may still be null if the details have not
        // loaded yet.
        KefuUtils.GoKefuMessageActivity(MineActivity.this,uid,bean);
    }

    private void jumpToMyFans() {
        /**
         *  跳转到我的粉丝列表
         */
        Intent intentFans = new Intent(this, MyFansActivity.class);
        // The fans list receives from=1 and a String type of "1", unlike AttentionActivity, which
        // is given an int type of 0.
        intentFans.putExtra("from", 1);
        intentFans.putExtra("userId", uid);
        intentFans.putExtra("type", "1");
        startActivity(intentFans);
        MobUtils.onEvent(this, "b_my_fans");
    }

    public void jumpToMessage() {
        /**
         * 跳转到消息界面
         */
        Intent intent = new Intent(this, MyMessageFileActivity.class);
        intent.putExtra("userId", uid);
        startActivity(intent);
    }

    public void jumpToMyHome() {
        /**
         * 跳转到我的主页
         */
        Intent intent = new Intent(this, HomePageActivity.class);
        intent.putExtra("userId", uid);
        startActivity(intent);

    }

    public void jumpToMyWallet() {
        /**
         * 跳转到我的钱包
         */
        Intent intent = new Intent(this, MyWalletZhongActivity.class);
        intent.putExtra("userId", uid);
        startActivity(intent);
    }

    public void jumpToMineBuyCourseList() {
    /*
     * 跳转到我的购买课列表
     */
        Intent intent = new Intent(this, ExpenseActivity.class);
        // The purchase list is opened with from=3 and the current uid.
        intent.putExtra("from", 3);
        intent.putExtra("userId", uid);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void widgetClick(View view) {

    }


    /**
     * One handler for every bound click, dispatched on the view id; the level label, nickname row
     * and flow layout all open the same level-tip dialog.
     */
    @OnClick({R.id.iv_back_mine, R.id.tv_mine_user_level, R.id.btn_me_sign
            , R.id.tv_copy_code, R.id.all_point_details
            , R.id.me_file_message,R.id.tv_vip_pay,R.id.tv_opening_member
            , R.id.all_invite_free, R.id.all_invite_pay,R.id.iv_exit
            , R.id.arl_nick_name, R.id.fl_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back_mine:
                finish();
                break;
            case R.id.tv_mine_user_level:
            case R.id.arl_nick_name:
            case R.id.fl_layout:
                new UserLevelTipDialog("https://app.example/app/userlevel.html")
                        .build(MineActivity.this).show();
                break;
            case R.id.btn_me_sign:
                daySign();
                break;
            case R.id.tv_copy_code:
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // usernumber is refreshed in onResume, so this copies the same number shown after
                // "yaya号: " in me_file_id.
                cmb.setText(usernumber); //将内容放入粘贴管理器,在别的地方长按选择"粘贴"即可
                Toast.makeText(this, "复制成功！", Toast.LENGTH_LONG).show();
                break;
            case R.id.all_point_details:
                Intent intent = new Intent(this, UserPointDetailsActivity.class);
                Bundle data = new Bundle();
                // Passes points as an int: for example "120" becomes 120, and a missing bean,
                // missing data, null or empty string gives 0. A non-numeric string would make
                // Integer.valueOf throw NumberFormatException.
                data.putInt("user_points", (bean != null && bean.getData() != null
                        && bean.getData().getUserpoints() != null
                        && !"".equals(bean.getData().getUserpoints()))
                        ? Integer.valueOf(bean.getData().getUserpoints()) : 0);
                intent.putExtras(data);
                startActivity(intent);
                break;
            case R.id.me_file_message:
                jumpToMessage();
                break;
            case R.id.tv_vip_pay:
            case R.id.tv_opening_member:
                //开通、续费VIP
                requestVipGoods();
                break;
            case R.id.all_invite_free:
                startActivity(new Intent(this,GiftCardListActivity.class));
                break;
            case R.id.all_invite_pay:
                jumpToHtml5Activity();
                break;
            case R.id.iv_exit:
                exitLogin();
                break;
        }
    }

    /**
     * 退出客服
     */
    private void kefuChatLogout() {
        if (ChatClient.getInstance() != null && EMClient.getInstance() != null
                && EMClient.getInstance().chatManager() != null) {
            ChatClient.getInstance().logout(false, new Callback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(int i, String s) {

                }

                @Override
                public void onProgress(int i, String s) {

                }
            });
        }
    }

    private void exitLogin() {
        // Asks for confirmation first; the negative button has no listener, so it only dismisses
        // the dialog.
        new AlertDialog.Builder(this)
                .setMessage("确定要退出登录吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        userLogOut();
                    }
                }).setNegativeButton("取消", null)
                .show();
    }

    //退出登陆
    private void userLogOut() {
        // Shows the wait dialog before the request; each callback hides it before doing anything
        // else.
        showFocusWaitDialog();
        HttpApi.userLogOut(UserInfoUtils.getUid(this), UserInfoUtils.getToken(this), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideWaitDialog();
                Toast.makeText(MineActivity.this, "网络异常，请稍后尝试", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onResponse(String response, int id) {
                hideWaitDialog();

                // Only the status and message of VideoSortBean are read here; status 1 is the only
                // path that clears the session.
                VideoSortBean videoSortBean = JSONObject.parseObject(response, VideoSortBean.class);
                if (videoSortBean.getStatus() == 1) {
                    try {
                        // This local variable shadows the field but points at the same
                        // ACache.get(this) store. The uid and both token keys are replaced with
                        // the device identity and device token, and the profile keys are blanked.
                        ACache mCache = com.valmeza.aiyaya.utils.ACache.get(MineActivity.this);
                        mCache.put("uid", UserInfoUtils.getDevice(MineActivity.this));//退出登录设置当前设备唯一标识
                        mCache.put("user_token", UserInfoUtils.getDeviceToken(MineActivity.this));
                        mCache.put("client_token", UserInfoUtils.getDeviceToken(MineActivity.this));
                        mCache.put("phone", "");
                        mCache.put("user_nick", "");
                        mCache.put("user_icon", "");
                        mCache.put("login_type", "0");
                        mCache.put("userispush", "");
                        mCache.put("signature", "");
                        mCache.put("fenzhongxiujson", "");//退出登录时置空缓存json数据
                    } catch (Exception e) {
                        // A cache failure is only logged and toasted; execution still continues to
                        // the events and the jump to MainActivity below.
                        LogUtil.e("error", e.getMessage());
                        Toast.makeText(MineActivity.this, "由于你拒绝访问本地缓存，所以无法正常退出登录", Toast.LENGTH_LONG).show();
                    }

                    FZApplication.setRefreshCourseInfo();

                    // Three separate posts go out so that subscribers keyed on LoginEvent, on the
                    // plain "login" string and on RefreshMaterialEvent all refresh. This
                    // activity's own String handler ignores "login".
                    EventBus.getDefault().post(new LoginEvent("login"));
                    EventBus.getDefault().post("login");
                    EventBus.getDefault().post(new RefreshMaterialEvent());

                    //跳转到主界面
                    Intent intent = new Intent(MineActivity.this, MainActivity.class);
                    // Opens MainActivity and then finishes, so the logged-out profile page is not
                    // left on the back stack.
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(MineActivity.this, videoSortBean.getMessage(), Toast.LENGTH_LONG).show();
                }

            }
        });
    }

    // 显示等待框
    protected ProgressDialog showFocusWaitDialog() {
        // The dialog is built once with a non-cancelable "submitting" message and reused.
        if (mDialog == null) {
            mDialog = DialogHelper.getProgressDialog(this, "正在提交…", false);
        }
        // It is shown only when not already showing, so repeated calls do not stack dialogs.
        if (!mDialog.isShowing()) {
            mDialog.show();
        }

        return mDialog;
    }


    /**
     * String codes passed to getRechargeOrderInfo; Alipay results use PAY_TYPE_ALIPAY, while
     * WeChat results supply their own type through the RechargeEvent.
     */
    public static final String PAY_TYPE_WX = "0";
    public static final String PAY_TYPE_ALIPAY = "1";

    private void jumpToInviteCode(int powerinvite) {
  /*
   * 跳转到邀请二维码界面
   */
        Intent intent = new Intent(this, InviteQrCodeActivity.class);
        intent.putExtra("code", powerinvite);
        intent.putExtra("qrcodetip", qrcodetip);
        startActivity(intent);
    }

    private void jumpToHtml5Activity() {
        // Fetches the title, URL and tips from the server, then opens Html5Activity with them; a
        // network error is only logged.
        HttpApi.systemOfficer(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.d("zxn", e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                OfficerBean bean = JSON.parseObject(response, OfficerBean.class);
                // Only status 1 opens the page; any other status shows the server message centred.
                if (bean.getStatus() == 1) {
                    String tips = bean.getData().getTips();
                    String url = bean.getData().getUrl();
                    String title = bean.getData().getTitle();
                    Intent intent = new Intent(MineActivity.this, Html5Activity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("title", title);
                    intent.putExtra("tips", tips);
                    startActivity(intent);
                } else {
                    ToastUtils.showToastCenter(bean.getMessage());
                }
            }
        });
    }

    private void jumpToInviteRecordActivity() {
        // openActivity is inherited from BaseActivity and is given only the target class here.
        openActivity(UserInvitedRecordActivity.class);
    }

    private void requestVipGoods() {
        // A network error is only logged; status 1 passes the goods data to the VIP dialog, and
        // anything else shows the server message.
        HttpApi.requestVipGoods(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.d("QF", e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                VipFreeBean vipFreeBean = JSON.parseObject(response, VipFreeBean.class);
                if (1 == vipFreeBean.getStatus()) {
                    showVipFreeOpenDialog(vipFreeBean.getData());
                } else {
                    ToastUtils.showToastCenter(vipFreeBean.getMessage());
                }
            }
        });
    }

    private void showVipFreeOpenDialog(VipFreeBean.DataBean data) {
        // Routes the dialog's choices. RMB opens the payment-method dialog and YY reloads the
        // details and sets the course refresh flag. The invite-code choice opens
        // InputInviteCodeDialog, recharge opens RechargeZhongActivity, and cancel does nothing.
        new OpeningVipDialog(this, data, new OpeningVipDialog.OnPayListener() {
            @Override
            public void onPayRMB() {
                showRMBPayDialog(data);
            }

            @Override
            public void onPayYY() {
                FZApplication.setRefreshCourseInfo();
                loadUserDetails(uid);
            }

            @Override
            public void onGoInviteCode() {
                showInviteCodeDialog(data);
            }

            @Override
            public void onRecharge() {
                startActivity(new Intent(MineActivity.this, RechargeZhongActivity.class));
            }

            @Override
            public void onCancel() {
            }
        }).builder().show();
    }

    private void yyPayForVIP(VipFreeBean.DataBean data) {
        HttpApi.openYearCard(String.valueOf(data.getGoodsid()), data.getYyd(), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.d("QF", e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                Toast.makeText(MineActivity.this, baseBean.getMessage(), Toast.LENGTH_SHORT).show();
                if (1 == baseBean.getStatus()) {
                    //余额支付成功，刷新用户信息
                    loadUserDetails(uid);
                }
            }
        });
    }

    private void showRMBPayDialog(VipFreeBean.DataBean dataBean) {
        // Built with the goods id as a string, the RMB price and an empty order number, so the
        // order number the dialog returns is not used.
        BuyCourseChoosePayDialog payDialog = new BuyCourseChoosePayDialog(this,String.valueOf(dataBean.getGoodsid()),dataBean.getRmb(),"");
        payDialog.setPayChooseListener(new BuyCourseChoosePayDialog.OnPayChooseListener() {
            @Override
            public void wechatPay(String courseId, String needPay, String orderNo) {
                // Both methods send buyType "3". The order number that is later checked comes from
                // the server's order response and is stored in mOrderNo.
                getWechatPayInfo(courseId, needPay, "3");


            }

            @Override
            public void alipay(String courseId, String needPay, String orderNo) {
                getAliPayInfo(courseId, needPay, "3");

            }
        });
        payDialog.builder().show();
    }

    /**
     * 微信支付
     */
    private void getWechatPayInfo(String goodsId, String needPay, String buyType) {

        if (NetworkUtils.isNetAvailable(this)) {
            // Creates the WeChat API before the request so that mIWXAPI exists when CALL_OPEN_WX
            // is handled.
            initWxPay();
            HttpApi.wxPay(goodsId, needPay, buyType, "1", new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    mHandler.sendEmptyMessage(NETWORK_ERROR);
                }

                @Override
                public void onResponse(String response, int id) {
                    LogUtil.d("QF", "MineActivity. WX order response : " + response);

                    // Outcomes: an empty body posts NETWORK_ERROR; status 1 stores the order
                    // number (or "" without data) and posts CALL_OPEN_WX with the bean; any other
                    // status posts ORDER_FAILED_WX with the server message. A parse result of null
                    // posts nothing.
                    if (!TextUtils.isEmpty(response)) {
                        WXPayBean wxPayBean = JSON.parseObject(response, WXPayBean.class);
                        if (null != wxPayBean) {
                            if (1 == wxPayBean.getStatus()) {
                                if (wxPayBean.getData() != null) {
                                    mOrderNo = wxPayBean.getData().getOrderno();
                                } else {
                                    mOrderNo = "";
                                }
                                // Work is passed through mHandler, so opening the WeChat SDK and
                                // showing toasts happen in handleMessage rather than inside the
                                // HTTP callback.
                                Message message = Message.obtain();
                                message.what = CALL_OPEN_WX;
                                message.obj = wxPayBean;
                                mHandler.sendMessage(message);
                            } else {
                                Message message = Message.obtain();
                                message.what = ORDER_FAILED_WX;
                                message.obj = wxPayBean.getMessage();
                                mHandler.sendMessage(message);
                            }
                        }
                    } else {
                        mHandler.sendEmptyMessage(NETWORK_ERROR);
                    }
                }
            });
        }
    }

    /**
     * The message "what" codes that mHandler switches on; they only need to be distinct within
     * this handler.
     */
    private static final int CALL_OPEN_WX = 1000;
    private static final int ORDER_FAILED_WX = 1001;
    private static final int ORDER_FAILED_ALIPAY = 1002;
    private static final int NETWORK_ERROR = 1003;
    private static final int PAY_PROCESS_COMPLETE = 1004;
    private IWXAPI mIWXAPI;


    /**
     * Created as a field initializer while the activity is built, so it is bound to the main
     * looper. Every failure toast checks isFinishing first, so no toast is shown for a closing
     * activity.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CALL_OPEN_WX: {
                    WXPayBean wxPayBean = (WXPayBean) msg.obj;
                    // Hands the server's order bean to the WeChat SDK; the result only reports
                    // whether the call was made, and the real outcome arrives later as a
                    // RechargeEvent.
                    boolean result = WXPayUtils.pay(mIWXAPI, wxPayBean);
                    LogUtil.d("zhqw", "RechargeZhongActivity call wx success = " + result);
                    break;
                }

                case ORDER_FAILED_WX:
                    if (MineActivity.this != null && !MineActivity.this.isFinishing()) {
                        ToastUtils.showToastCenter(msg.obj.toString());
                    }
                    break;

                case ORDER_FAILED_ALIPAY:
                    if (MineActivity.this != null && !MineActivity.this.isFinishing()) {
                        ToastUtils.showToastCenter(msg.obj.toString());
                    }
                    break;

                case NETWORK_ERROR:
                    if (MineActivity.this != null && !MineActivity.this.isFinishing()) {
                        CommonTools.showToast(MineActivity.this, "网络异常");
                    }
                    break;
                case PAY_PROCESS_COMPLETE:
                    LogUtil.d("QF", "微信_支付成功_发送结果_handler_我的");
                    LogUtil.d("QF", msg.obj.toString());
                    // Details are reloaded only when the text equals "支付成功", which is exactly the
                    // text getOrderInfo puts in the message on status 1. Any other text, such as
                    // "网络异常" or a server message, is only logged.
                    if (MineActivity.this != null && !MineActivity.this.isFinishing() && msg.obj.toString().equals("支付成功")) {
                        /****
                         * 重新获取用户信息
                         */
                        LogUtil.d("QF", "重新获取用户信息");
                        loadUserDetails(uid);
                        // Sets the course refresh flag so course data is refreshed after a
                        // successful VIP payment.
                        FZApplication.setRefreshCourseInfo();

                        CommonTools.showToast(MineActivity.this, (String) msg.obj);
                    }
                    break;
                default:
                    break;

            }
        }
    };

    private void initWxPay() {
        // Lazily creates and registers the WeChat API once per activity; later calls reuse the
        // same instance.
        if (mIWXAPI == null) {
            mIWXAPI = WXPayUtils.createWXAPI(this);
            WXPayUtils.registerApp(mIWXAPI);
        }
    }

    private void showPayDialog(String courseId, String needPay, String orderNo) {
        initWxPay();
        LogUtil.d("zxn", "payment.new Payment(mHandler-----01步");
        Payment payment = new Payment(mHandler, this, "5");
        LogUtil.d("zxn", "payment.new Payment(mHandler-----02步");
        payment.showRMBPayDialog(courseId, needPay, orderNo);
    }

    /**
     * 支付宝支付
     */
    private void getAliPayInfo(String goodsid, String needPay, String buyType) {
        // Without a network it posts NETWORK_ERROR at once. With status 1 and data it launches
        // Alipay when the order string is non-empty and stores the order number; without data
        // mOrderNo becomes "", so getOrderInfo will later skip the check.
        if (NetworkUtils.isNetAvailable(this)) {
            HttpApi.aliPay(goodsid, needPay, buyType, "1", new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    mHandler.sendEmptyMessage(NETWORK_ERROR);
                }

                @Override
                public void onResponse(String response, int id) {
                    LogUtil.d("QF", "RechargeZhongActivity AliPay order response : " + response);

                    if (!TextUtils.isEmpty(response)) {
                        AliPayBean aliPayBean = JSON.parseObject(response, AliPayBean.class);
                        if (null != aliPayBean) {
                            if (1 == aliPayBean.getStatus()) {
                                AliPayBean.Data aliPayBeanData = aliPayBean.getData();
                                if (aliPayBeanData != null) {
                                    String orderString = aliPayBeanData.getOrderString();
                                    if (!TextUtils.isEmpty(orderString)) {
                                        AliPayUtils.getInstance().pay(MineActivity.this, orderString);
                                    }
                                    mOrderNo = aliPayBeanData.getOrderno();
                                } else {
                                    mOrderNo = "";
                                }
                                // The result listener is set on the shared AliPayUtils instance
                                // after each successful order, so results go to
                                // mOnPayResultListener.
                                AliPayUtils.getInstance().setOnPayResultListener(mOnPayResultListener);
                            } else {
                                Message message = Message.obtain();
                                message.what = ORDER_FAILED_ALIPAY;
                                message.obj = aliPayBean.getMessage();
                                mHandler.sendMessage(message);
                            }
                        }
                    } else {
                        mHandler.sendEmptyMessage(NETWORK_ERROR);
                    }
                }
            });
        } else {
            mHandler.sendEmptyMessage(NETWORK_ERROR);
        }
    }

    /**
     * Shared between the order requests and getOrderInfo: it holds the number of the most recent
     * order, and an empty value means there is nothing to verify.
     */
    private String mOrderNo = "";
    /**
     * An Alipay success is not trusted on its own: it triggers a server-side order check through
     * getOrderInfo, while a failure only shows a toast.
     */
    private AliPayUtils.OnPayResultListener mOnPayResultListener = new AliPayUtils.OnPayResultListener() {
        @Override
        public void onPaySuccess(PayResult payResult) {
            LogUtil.d("QF", "支付宝支付完成");
            getOrderInfo(PAY_TYPE_ALIPAY);
        }

        @Override
        public void onPayFailed(PayResult payResult) {
            CommonTools.showToast(MineActivity.this, "支付失败");
        }
    };
    /**
     * Time of the last getOrderInfo call that was accepted; starting at 0 lets the first call
     * always pass.
     */
    private long mStartTime = 0;

    private void getOrderInfo(String payType) {
        //减少获取订单信息的重复次数
        if ((System.currentTimeMillis() - mStartTime) < 100) {
            return;
        } else {
            mStartTime = System.currentTimeMillis();
        }
        if (NetworkUtils.isNetAvailable(FZApplication.getContext())) {
            // An empty order number sends no request and gives no feedback; a missing network
            // shows a toast instead.
            if (!TextUtils.isEmpty(mOrderNo)) {
                HttpApi.getRechargeOrderInfo(mOrderNo, payType, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A request error is reported as "网络异常", so the handler logs it and does
                        // not reload.
                        Message message = Message.obtain();
                        message.what = PAY_PROCESS_COMPLETE;
                        message.obj = "网络异常";
                        mHandler.sendMessage(message);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtil.d("QF", "获取订单信息____我的 : " + response);

                        Message message = Message.obtain();
                        message.what = PAY_PROCESS_COMPLETE;

                        // Only status 1 yields "支付成功"; a non-1 status passes the server message,
                        // and an empty or unparsable body yields "网络异常".
                        if (!TextUtils.isEmpty(response)) {
                            OrderInfoBean orderInfoBean = JSON.parseObject(response, OrderInfoBean.class);
                            if (orderInfoBean != null) {
                                if (1 == orderInfoBean.getStatus()) {
                                    LogUtil.d("QF", "微信_支付成功_我的");
                                    message.obj = "支付成功";
                                } else {
                                    message.obj = orderInfoBean.getMessage();
                                }
                            } else {
                                message.obj = "网络异常";
                            }
                        } else {
                            message.obj = "网络异常";
                        }
                        LogUtil.d("QF", "微信_支付成功_发送结果_我的");
                        // The result is delivered after 500 ms on every response path, whereas
                        // errors are sent immediately.
                        mHandler.sendMessageDelayed(message, 500);
                    }
                });
            }
        } else {
            CommonTools.showToast(this, "请检查您的网络设置");
        }
    }

    /**
     * WeChat pay results reach this screen as a RechargeEvent on the main thread; the event's pay
     * type is forwarded so the server checks the right channel.
     */
    public void onEventMainThread(RechargeEvent rechargeEvent) {
        LogUtil.d("QF", "获取微信支付结果____我的");
        getOrderInfo(rechargeEvent.getPayType());
    }

    /**
     * The last parsed detail response, replaced on every reply even when it is a failure; read by
     * the points click and the customer-service call.
     */
    private UserDetailsBean bean;

    /**
     * 根据id 找用户信息
     *
     * @param uid
     */
    public void loadUserDetails(final String uid) {
        // The request itself takes only the context; the uid parameter is used only for logging
        // and for matching the returned user id.
        HttpApi.getUserDetailCount(this, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.d("jkr", uid);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d("QF", "--------" + response);

                bean = JSON.parseObject(response, UserDetailsBean.class);

                // Status 999 and a message containing "登录超时" are treated the same way: stored
                // login info is cleared and the user is offered the login screen. The method
                // returns whether or not the dialog could be shown.
                if (bean != null && (999 == bean.getStatus()
                        || (bean.getMessage() != null && bean.getMessage().contains("登录超时")))) {
                    if (MineActivity.this != null && !MineActivity.this.isFinishing()) {
                        CommonTools.clearLoginInfo(MineActivity.this);
                        new AlertDialog.Builder(MineActivity.this)
                                .setMessage("登录超时，请重新登录")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(MineActivity.this, LoginAndRegisterActivity.class);
                                        intent.putExtra("type", 0);
                                        startActivity(intent);
                                    }
                                }).setNegativeButton("取消", null)
                                .show();
                    }
                    return;
                }

                // Fields are applied only when the returned user id equals the uid that was passed
                // in; a response for any other user leaves the cache and views unchanged.
                if (null != uid && bean != null && bean.getData() != null && null != bean.getData().getUserid() && uid.equals(bean.getData().getUserid())) {
                    UserDetailsBean.DataBean data = bean.getData();
                    // The invite flag is updated before rebuilding, so resetFunEntrance picks the
                    // matching list of six or eight entries.
                    mPowerInvite = data.getPowerinvite();
                    resetFunEntrance();
                    mCache.put("user_type", data.getUsertype());
                    mCache.put("userdescription", data.getUserdescription());
                    mCache.put("user_attention", data.getAttentioncount());
                    mCache.put("user_fan", data.getFanscount());
                    mCache.put("user_signature", data.getSignature());
                    mCache.put("userdescription", data.getUserdescription());
                    mCache.put("userLevel", data.getUserlevel());
                    //保存每天签到状态
                    String signstatus = data.getUsersign().getSignstatus();
                    mCache.put("signstatus", signstatus);
                    // A sign status of exactly "0" is stored as signed today; any other value is
                    // stored as not signed, and subscribers are then told to refresh.
                    boolean isTodaySign = "0".equals(signstatus);
                    CommonTools.setIsDaySign(MineActivity.this, isTodaySign);
                    EventBus.getDefault().post(EventNameConst.EVENT_UPDATE_DAY_SIGN_STATUS);
                    mCache.put("user_vip_state", data.getVipstatus());
                    mCache.put("user_all_points", data.getUserpoints());
                    mCache.put("user_invitefreeqrcode", data.getInvitefreeqrcode());
                    mCache.put("user_invitepayqrcode", data.getInvitepayqrcode());
                    mCache.put("userpic", data.getUserpic());
                    qrcodetip = data.getQrcodetip();

                    // The labels are read back from the cache that was just written; for example,
                    // an attention count of "12" shows as "12关注".
                    me_file_attention.setText(mCache.getAsString("user_attention") + "关注");
                    me_file_fan.setText(mCache.getAsString("user_fan") + "粉丝");
                    me_file_staute.setText(mCache.getAsString("user_signature"));
                    resetVipLimitInfo(data);
                    tv_mine_user_level.setText(data.getUserlevel());
                }
            }
        });
    }

    private void resetVipLimitInfo(UserDetailsBean.DataBean data) {
        // When showexpire is "0", each "*" in the expiry text becomes a line break, so "A*B" shows
        // on two lines. textcolor must be a colour string that Color.parseColor accepts, otherwise
        // it throws IllegalArgumentException.
        if ("0".equals(data.getShowexpire())) {
            tv_time_limit.setText(data.getExpiretext().replace("*", "\n"));
            tv_time_limit.setTextColor(Color.parseColor(data.getTextcolor()));
            tv_time_limit.setVisibility(View.VISIBLE);
        } else {
            tv_time_limit.setVisibility(View.GONE);
        }

        // A vipstatus of "0" shows the VIP badge and hides the open-member button; any other value
        // shows the button with the server's viptext.
        if ("0".equals(data.getVipstatus())) {
            iv_vip_identifying.setVisibility(View.VISIBLE);
            tv_opening_member.setVisibility(View.GONE);
        } else {
            iv_vip_identifying.setVisibility(View.GONE);
            tv_opening_member.setVisibility(View.VISIBLE);
            tv_opening_member.setText(data.getViptext());
        }

        // The whole limit row and its icon are hidden only when both the expiry text and the
        // open-member button are hidden; otherwise both are shown.
        if (tv_time_limit.getVisibility() == View.GONE
                && tv_opening_member.getVisibility() == View.GONE) {
            iv_limit.setVisibility(View.GONE);
            ll_time_limit.setVisibility(View.GONE);
        } else {
            iv_limit.setVisibility(View.VISIBLE);
            ll_time_limit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取用户等级- 计算星星数
     *
     * @param bean
     * @return
     */
    private int getCount(UserGrade bean) {
        return bean.getCrown() + bean.getSun() + bean.getMoon() + bean.getStar();
    }

    /**
     * 内容授权协议弹窗，已同意过则直接进入录制预览
     */
    public void showAuthenticationDialog() {
        boolean isAuthenticationBooleanForTest = false;
        // The flag is read as a Boolean object; any exception, including unboxing a missing value,
        // leaves it false so the dialog is shown.
        try {
            isAuthenticationBooleanForTest = (Boolean)com.valmeza.aiyaya.utils.ACache.get(MineActivity.this).getAsObject("video_authentication");
        }catch (Exception exception){

        }
        if (!isAuthenticationBooleanForTest) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = View.inflate(this, R.layout.dialog_authentication, null);
            TextView tv_content_authentication_dialog = (TextView) view.findViewById(R.id.tv_content_authentication_dialog);
            // LinkMovementMethod is what lets the ClickableSpan below receive taps inside the
            // TextView.
            tv_content_authentication_dialog.setMovementMethod(LinkMovementMethod.getInstance());//重要步骤
            tv_content_authentication_dialog.setHighlightColor(Color.TRANSPARENT); //重要步骤，解决文字点击后就有背景颜色，与setSpan并行才有效果。
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            String word = "同意《内容授权协议》，请确认您所提供内容不侵犯他人知识产权";
            ssb.append(word);
            // The span covers from "《" to "》" inclusive: "《" is at index 2 and "》" at index 9, so
            // the substring has length 8 and the span runs from 2 to 10.
            ssb.setSpan(new ClickableSpan() {

                @Override
                public void onClick(View widget) {
                    //拿协议的网址打开webView控件显示
                    CommonTools.openWebView(MineActivity.this,"ad", AddressApi.CONTENT_AUTHORIZE_URL, "内容授权协议","","",-1);
                }

                // Draws the link in the given pink without underline or shadow, instead of the
                // default link style.
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(Color.parseColor("#FB7299"));
                    ds.setUnderlineText(false);
                    ds.clearShadowLayer();
                }

            }, word.indexOf("《"), word.indexOf("《") + word.substring(word.indexOf("《"), word.indexOf("》") + 1).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_content_authentication_dialog.setText(ssb, TextView.BufferType.SPANNABLE);

            // Cancel only dismisses the dialog; nothing is stored, so the dialog appears again
            // next time.
            view.findViewById(R.id.tv_cancel_authentication_dialog).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mAuthenticationDialog != null && mAuthenticationDialog.isShowing()) {
                        mAuthenticationDialog.dismiss();
                    }
                }

            });
            // Confirm first saves true under "video_authentication" so later calls skip straight
            // to the recording preview, then dismisses and opens it.
            view.findViewById(R.id.tv_confirm_authentication_dialog).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    //协议第一次同意后，存储结果boolean值。
                    com.valmeza.aiyaya.utils.ACache.get(MineActivity.this).put("video_authentication", true);

                    if (mAuthenticationDialog != null && mAuthenticationDialog.isShowing()) {
                        mAuthenticationDialog.dismiss();
                    }
                    startActivity(new Intent(MineActivity.this, PreviewFullRecordActivity.class));
                }

            });
            mAuthenticationDialog = builder.create();
            // Zero spacing and a transparent window background let the inflated layout's own shape
            // and background show without the default dialog frame.
            mAuthenticationDialog.setView(view, 0, 0, 0, 0);
            mAuthenticationDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            mAuthenticationDialog.setCancelable(true);
            mAuthenticationDialog.show();
        } else {

            startActivity(new Intent(MineActivity.this, PreviewFullRecordActivity.class));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobUtils.onResume(this);
        // The avatar and identity fields are reloaded on every resume, so edits made on other
        // screens appear when returning here.
        Glide.with(this).load(UserInfoUtils.getUserIcon(this))
                .apply(new RequestOptions()
                        .dontAnimate()
                        .placeholder(R.drawable.default_imag2))
                .into(me_image_mine);


        uid = UserInfoUtils.getUid(this);
        nickName = UserInfoUtils.getNickName(this);
        sex = UserInfoUtils.getSex(this);
        usernumber = UserInfoUtils.getUsernumber(this);
        signature = UserInfoUtils.getSignature(this);
        
        // An empty uid finishes the screen at once; otherwise a sex of "1" shows the boy icon and
        // any other value shows the girl icon.
        if (uid.equals("")) {
            finish();
        } else {
            me_common_title.setText(nickName);
            if ("1".equals(sex)) {
                me_common_sex.setImageResource(R.drawable.common_gender_icon_boy);
            } else {
                me_common_sex.setImageResource(R.drawable.common_gender_icon_girl);
            }
            me_file_id.setText("yaya号: " + usernumber);
            me_file_staute.setText(signature);
        }
    }

    /**
     * 每日签到
     */
    private void daySign() {
        // The local flag short-circuits to the sign-in page without a request when today's sign-in
        // is already recorded.
        if (CommonTools.isDaySign(this)) {
            goToMineDaySignActivity();
            return;
        }

        HttpApi.userDaySignin(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Message message = Message.obtain();
                message.what = PAY_PROCESS_COMPLETE;
                message.obj = "网络异常";
                mHandler.sendMessage(message);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.d("zxn", "userDaySignin :" + "response=" + response);
                SigninBean signinBean = JSON.parseObject(response, SigninBean.class);
                // A status of 0 shows the server message first, then 0 and 1 are both handled as
                // signed: the flag is set and points and sign-status events are posted. The points
                // event returns here and reloads the details.
                if (signinBean.getStatus() == 0) {
                    Toast.makeText(MineActivity.this, signinBean.getMessage(), Toast.LENGTH_LONG).show();
                }

                if (signinBean.getStatus() == 1 || signinBean.getStatus() == 0) {
                    //保存今天是否签过到
                    CommonTools.setIsDaySign(MineActivity.this, true);
                    EventBus.getDefault().post(EventNameConst.EVENT_UPDATE_USER_POINTS);
                    EventBus.getDefault().post(EventNameConst.EVENT_UPDATE_DAY_SIGN_STATUS);

                    // The tip shows the server's signpoints text, or "签到成功" when the data, the
                    // value or its text is missing or empty.
                    String signPoints = signinBean.getData() != null
                            && signinBean.getData().getSignpoints() != null
                            && !"".equals(signinBean.getData().getSignpoints())
                            ? signinBean.getData().getSignpoints() : "签到成功";
                    PointsHomeSignTipsDialog pointsHomeSignTipsDialog
                            = new PointsHomeSignTipsDialog(signPoints).build(MineActivity.this);
                    pointsHomeSignTipsDialog.show();

                    // After 1500 ms the tip closes and the daily sign-in page opens; a status of
                    // 999 instead only shows its message.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pointsHomeSignTipsDialog.dismiss();
                            goToMineDaySignActivity();
                        }
                    }, 1500);
                } else if (signinBean.getStatus() == 999) {
                    CommonTools.showToast(MineActivity.this, signinBean.getMessage());
                }
            }
        });
    }

    /**
     * Of all String events, only the user-points update triggers a details reload; others, such as
     * "login", are ignored here.
     */
    public void onEventMainThread(String event) {
        if (event.equals(EventNameConst.EVENT_UPDATE_USER_POINTS)) {
            loadUserDetails(uid);
        }
    }

    /**
     * 跳转到每日签到界面
     */
    private void goToMineDaySignActivity() {
        startActivity(new Intent(this, MineDaySignActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so a destroyed activity stops receiving events.
        EventBus.getDefault().unregister(this);
    }

    private void showInviteCodeDialog(VipFreeBean.DataBean data) {
        // A successful invite code reloads the details and posts a VIP-status update for other
        // subscribers; cancelling does nothing.
        new InputInviteCodeDialog(this, data, new InputInviteCodeDialog.OnPayListener() {
            @Override
            public void onOk(String version) {
                loadUserDetails(uid);
                EventBus.getDefault().post(EventNameConst.EVENT_UPDATE_USER_VIP_STATUS);
            }

            @Override
            public void onCancel() {
            }
        }).builder().show();
    }
}
