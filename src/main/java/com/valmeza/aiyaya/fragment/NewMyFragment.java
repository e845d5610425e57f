/*
 * Builds the user's profile tab: it shows the nickname, account number, avatar, level and a type
 * badge, and sends taps on the menu rows to other screens. Data comes from two places, the local
 * ACache and a user-detail request. setUserInfo paints the header from the cache, while
 * loadUserDetails fetches fresh details, writes them into the cache and repaints from it. The
 * response is kept in the shared bean field, which the profile and copy-number taps read. A
 * LoginEvent on the event bus repaints the header; the fragment registers in initView and
 * unregisters in onDestroyView. Upload goes through a content-authorization dialog that stops
 * appearing once it is accepted.
 */
package com.valmeza.aiyaya.fragment;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.base.BaseFragment;
import com.valmeza.aiyaya.beans.BaseBean;
import com.valmeza.aiyaya.beans.UserDetailsBean;
import com.valmeza.aiyaya.eventtype.LoginEvent;
import com.valmeza.aiyaya.setting.AddressApi;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.ui.AboutUsActivity;
import com.valmeza.aiyaya.ui.AttentionActivity;
import com.valmeza.aiyaya.ui.BindingPhoneActivity;
import com.valmeza.aiyaya.ui.CreateChannelActivity;
import com.valmeza.aiyaya.ui.GeRenXinxiActivity;
import com.valmeza.aiyaya.ui.MyCommentActivity;
import com.valmeza.aiyaya.ui.MyFansActivity;
import com.valmeza.aiyaya.ui.MyWalletZhongActivity;
import com.valmeza.aiyaya.ui.QualificationActivity;
import com.valmeza.aiyaya.ui.RecommendMusicActivity;
import com.valmeza.aiyaya.ui.SettingActivity;
import com.valmeza.aiyaya.ui.record.PreviewFullRecordActivity;
import com.valmeza.aiyaya.utils.ACache;
import com.valmeza.aiyaya.utils.CommonTools;
import com.valmeza.aiyaya.utils.MobUtils;
import com.valmeza.aiyaya.utils.UpdateUtils;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.valmeza.aiyaya.utils.Utils;
import com.valmeza.aiyaya.widget.CircleImageView;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;

import okhttp3.Call;

public class NewMyFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Header views. approve_normal and approve_fzh work as a pair: setQualificationUI shows one
     * and hides the other, and both are hidden when logged out.
     */
    private CircleImageView user_icon;
    private TextView tv_version_my;
    private TextView user_name;
    private TextView user_sig;
    private View tv_copy_id;
    private ImageView approve_normal;
    private View rl_call_lv_my;
    private TextView tv_call_lv_my;
    /**
     * Cache read by setUserInfo for the nickname, number and avatar; loadUserDetails writes the
     * same keys through its own ACache.get call.
     */
    private ACache mCache;
    private ImageView approve_fzh;
    /**
     * Last parsed user-detail response, or null until one arrives. It is set even when the status
     * is not 1, so readers check the status or getData() before using it.
     */
    private UserDetailsBean bean;
    /**
     * Guards checkChannelPermission against a second request while one is pending; both callbacks
     * clear it.
     */
    private boolean mIsCheckingChannelPermission;
    /**
     * Holds the most recently shown authorization dialog so its cancel and confirm buttons can
     * dismiss it.
     */
    private AlertDialog mAuthenticationDialog;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Registration is matched by the unregister in onDestroyView; without it onEventMainThread
        // would never receive LoginEvent.
        EventBus.getDefault().register(this);

        mCache = ACache.get(getActivity());
        //录制
        view.findViewById(R.id.record_layout).setOnClickListener(this);
        //用户相关上半横条布局
        user_icon = (CircleImageView) view.findViewById(R.id.user_icon);
        user_icon.setBorderWidth(0); // 边框宽度
        user_icon.setBorderColor(0); // 边框颜色
        user_name = (TextView) view.findViewById(R.id.user_name);
        user_sig = (TextView) view.findViewById(R.id.user_sig);
        tv_copy_id = view.findViewById(R.id.tv_copy_id);
        tv_copy_id.setOnClickListener(this);
        approve_normal = view.findViewById(R.id.approve_img);// 请登陆按钮（也是普通用户的按钮）

        tv_call_lv_my = view.findViewById(R.id.tv_call_lv_my);//等级
        rl_call_lv_my = view.findViewById(R.id.rl_call_lv_my);//等级布局

        approve_normal = view.findViewById(R.id.approve_img);
        approve_fzh = view.findViewById(R.id.approve);//分钟号

        approve_normal.setOnClickListener(this);
        //用户中心相关
        view.findViewById(R.id.rl_history_my).setOnClickListener(this);//查看历史
        view.findViewById(R.id.rl_attention_video_my).setOnClickListener(this);//关注视频
        view.findViewById(R.id.rl_attention_id_my).setOnClickListener(this);//关注ID
        view.findViewById(R.id.rl_various_my).setOnClickListener(this);//收藏夹
        view.findViewById(R.id.rl_comment_my).setOnClickListener(this);//我的评论
        view.findViewById(R.id.rl_fans_my).setOnClickListener(this);//粉丝
        view.findViewById(R.id.rl_qualification_my).setOnClickListener(this);//资质认证

        //上传相关
        view.findViewById(R.id.rl_music_my).setOnClickListener(this);//曲库
        view.findViewById(R.id.rl_upload_video_my).setOnClickListener(this);//上传
        view.findViewById(R.id.rl_user_home_my).setOnClickListener(this);//语芽首页

        //设置相关
        view.findViewById(R.id.rl_wallet_my).setOnClickListener(this);//我的钱包
        view.findViewById(R.id.rl_set_my).setOnClickListener(this);//设置
        view.findViewById(R.id.rl_version_my).setOnClickListener(this);//版本
        view.findViewById(R.id.tv_copy_id).setOnClickListener(this);
        view.findViewById(R.id.head_top_layout).setOnClickListener(this);
        view.findViewById(R.id.rl_home_video_my).setOnClickListener(this);

        tv_version_my = (TextView) view.findViewById(R.id.tv_version_my);
        tv_version_my.setText(Utils.getAppInfo(mActivity));

        // When logged in, a refresh starts here before the cached values are painted, so the
        // header first shows the cache and then the server data.
        if (CommonTools.isLogin(mActivity)) {
            loadUserDetails();
        }
        setUserInfo();
    }

    /**
     * Paints the header from the cache when logged in, otherwise shows the login prompt. A
     * nickname longer than 9 characters is cut, e.g. "abcdefghijk" becomes "abcdefghi...".
     */
    private void setUserInfo() {
        if (CommonTools.isLogin(mActivity)) {
            if (mCache.getAsString("user_nick").length() > 9) {
                user_name.setText(mCache.getAsString("user_nick").substring(0, 9) + "...");
            } else {
                user_name.setText(mCache.getAsString("user_nick"));
            }
            tv_copy_id.setVisibility(View.VISIBLE);
            user_sig.setText("yaya号:" + mCache.getAsString("user_number"));
            // The avatar loads only for a non-null, non-empty URL; otherwise the current image
            // stays.
            if (!"".equals(mCache.getAsString("user_icon")) && mCache.getAsString("user_icon") != null) {
                Glide.with(mActivity).load(mCache.getAsString("user_icon")).apply(new RequestOptions()
                        .centerCrop().dontAnimate().placeholder(R.drawable.touxiang_moren)).into(user_icon);
            }
            setQualificationUI();
            // Every logged-in repaint also starts a detail refresh, which calls the same painting
            // code again when it returns.
            loadUserDetails();
        } else {
            // Logged-out state: login prompt text, default avatar, and the copy button and both
            // badges hidden, so no badge is left over from an earlier session.
            user_name.setText("登录");
            user_sig.setText("登录有更多惊喜哦~");
            tv_copy_id.setVisibility(View.GONE);
            Glide.with(mActivity).load(R.drawable.touxiang_moren).apply(new RequestOptions()
                    .centerCrop().placeholder(R.drawable.touxiang_moren)).into(user_icon);
            approve_normal.setVisibility(View.GONE);
            approve_fzh.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPause using the same page tag for MobUtils page tracking.
        MobUtils.onResumeActivityOnly(getContext(), "我的我的");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobUtils.onPauseActivityOnly(getContext(), "我的我的");
    }

    /**
     * Picks the badge from the user type string. "0" shows approve_fzh with the certificate icon,
     * "2" shows approve_fzh with the review icon, and any other value, null included, shows the
     * approve_normal button instead.
     */
    private void setQualificationUI() {
        if ("0".equals(UserInfoUtils.getUserType(mActivity))) {
            approve_fzh.setVisibility(View.VISIBLE);
            approve_normal.setVisibility(View.GONE);
            approve_fzh.setImageResource(R.drawable.certificate_icon);
        } else if ("2".equals(UserInfoUtils.getUserType(mActivity))) {
            approve_fzh.setVisibility(View.VISIBLE);
            approve_normal.setVisibility(View.GONE);
            approve_fzh.setImageResource(R.drawable.fzh_review);
        } else {
            approve_fzh.setVisibility(View.GONE);
            approve_normal.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters in the view teardown, matching the register in initView, so events are not
        // delivered to a destroyed view hierarchy.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class supplies the inflated view, and ButterKnife binds against it before it is
        // returned.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }
    //获取用户信息

    public void loadUserDetails() {
        // A failed request is ignored, so the header keeps whatever the cache showed.
        HttpApi.getUserDetailCount(mActivity, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                // Stored in the shared field before the status check, so the header and copy taps
                // can see a non-success response.
                bean = JSON.parseObject(response, UserDetailsBean.class);
                if (bean != null && 1 == bean.getStatus()) {
                    tv_call_lv_my.setText(bean.getData().getCalllevel());
                    //缓存用户信息
                    ACache aCache = ACache.get(mActivity);
                    aCache.put("user_icon", bean.getData().getUserpic());
                    aCache.put("user_number", bean.getData().getUsernumber());
                    aCache.put("user_nick", bean.getData().getUsernick());
                    aCache.put("signature", bean.getData().getSignature());
                    aCache.put("phone", bean.getData().getUsermobile());
                    aCache.put("user_type", bean.getData().getUsertype());
                    aCache.put("userdescription", bean.getData().getUserdescription());
                    // Runs after the cache writes, so the badge is chosen after this response's
                    // user type has been stored.
                    setQualificationUI();
                    if (aCache.getAsString("user_nick").length() > 9) {
                        user_name.setText(aCache.getAsString("user_nick").substring(0, 9) + "...");
                    } else {
                        user_name.setText(aCache.getAsString("user_nick"));
                    }
                    user_sig.setText("yaya号:" + aCache.getAsString("user_number"));
                    // Unlike setUserInfo, this load has no dontAnimate, so the avatar may fade in
                    // when it refreshes.
                    if (!TextUtils.isEmpty(aCache.getAsString("user_icon"))) {
                        Glide.with(mActivity).load(aCache.getAsString("user_icon")).apply(new RequestOptions()
                                .centerCrop().placeholder(R.drawable.touxiang_moren)).into(user_icon);
                    }
                }
            }
        });
    }

    /**
     * Asks the server whether the user may create a channel. Status 1 opens CreateChannelActivity;
     * any other status shows the server's message as a toast.
     */
    private void checkChannelPermission() {

        // A tap during a pending request is dropped instead of starting a second request.
        if (mIsCheckingChannelPermission) {
            return;
        }

        mIsCheckingChannelPermission = true;

        HttpApi.channelPower(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                mIsCheckingChannelPermission = false;
            }

            @Override
            public void onResponse(String response, int id) {

                // Cleared before parsing, so an exception while parsing the response cannot leave
                // the guard stuck on.
                mIsCheckingChannelPermission = false;

                BaseBean permissionBean = JSON.parseObject(response, BaseBean.class);
                if (permissionBean.getStatus() == 1) {
                    startActivity(new Intent(mActivity, CreateChannelActivity.class));
                } else {
                    CommonTools.showToast(getContext(), permissionBean.getMessage());
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Most rows act only when logged in and otherwise do nothing. The badge button, music
        // library, settings and version rows act without a login check. Analytics events usually
        // fire before the login check, so they are counted even when nothing opens.
        switch (v.getId()) {
            case R.id.record_layout:
                MobUtils.onEvent(getContext(), "b_my_record");
                if (UserInfoUtils.isLogin(mActivity)) {
                    mActivity.cameraAndAudio("", "", UserInfoUtils.getUid(mActivity));
                }
                break;
            case R.id.head_top_layout://点击进入个人资料
                MobUtils.onEvent(getContext(), "b_my_userinfo");
                // Needs a received response in bean; before the first reply, the tap does nothing
                // even when logged in.
                if (UserInfoUtils.isLogin(mActivity) && bean != null) {
                    Intent intent = new Intent(mActivity, GeRenXinxiActivity.class);
                    if (bean.getData() != null) {
                        intent.putExtra("call_level", bean.getData().getCalllevel());
                        intent.putExtra("tip", bean.getData().getTip());
                    }
                    startActivity(intent);
                }
                break;
            case R.id.approve_img://点击进入认证页面
                Intent intent = new Intent(mActivity, AboutUsActivity.class);
                intent.putExtra("from", "approve");
                startActivity(intent);
                break;
            // Both home rows open the user's own detail page with the same arguments.
            case R.id.rl_home_video_my:
            case R.id.rl_user_home_my://语芽视频首页
                MobUtils.onEvent(getContext(), "b_my_videohome");
                if (UserInfoUtils.isLogin(mActivity)) {
                    CommonTools.openUserDetail(mActivity, UserInfoUtils.getUid(mActivity), "0");
                }
                break;
            case R.id.tv_copy_id://复制粉钟号
                copyFZID();
                break;
            case R.id.rl_history_my://查看历史
                if (UserInfoUtils.isLogin(mActivity)) {
                    CommonTools.openHistoryOrVarious(mActivity, 0);
                }
                break;
            case R.id.rl_attention_video_my://关注视频
                if (UserInfoUtils.isLogin(mActivity)) {
                    // The same AttentionActivity serves both lists: type 0 for followed videos and
                    // type 1 for followed IDs.
                    startActivity(new Intent(mActivity, AttentionActivity.class).putExtra("type", 0));
                }
                break;
            case R.id.rl_attention_id_my://关注Id
                if (UserInfoUtils.isLogin(mActivity)) {
                    startActivity(new Intent(mActivity, AttentionActivity.class).putExtra("type", 1));
                }
                break;
            case R.id.rl_various_my://收藏夹
                if (UserInfoUtils.isLogin(mActivity)) {
                    CommonTools.openHistoryOrVarious(mActivity, 1);
                }
                break;
            case R.id.rl_comment_my://我的评论
                MobUtils.onEvent(getContext(), "b_my_mycomments");
                if (UserInfoUtils.isLogin(mActivity)) {
                    startActivity(new Intent(mActivity, MyCommentActivity.class));
                }
                break;
            case R.id.rl_fans_my: //粉丝
                if (UserInfoUtils.isLogin(mActivity)) {
                    // Unlike the other rows, this analytics event is only sent when the user is
                    // logged in.
                    MobUtils.onEvent(getContext(), "b_my_fans");
                    Intent i = new Intent(mActivity, MyFansActivity.class);
                    i.putExtra("from", 1);
                    i.putExtra("userId", UserInfoUtils.getUid(mActivity));
                    i.putExtra("type", "1");
                    startActivity(i);
                }
                break;
            case R.id.rl_qualification_my://资质认证
                MobUtils.onEvent(mActivity, "b_my_qualification");
                if (UserInfoUtils.isLogin(mActivity)) {
                    // A user with an empty phone is sent to bind one first; otherwise the
                    // qualification screen opens.
                    if (!"".equals(UserInfoUtils.getPhone(mActivity))) {
                        mActivity.startActivity(new Intent(mActivity, QualificationActivity.class));
                    } else {
                        mActivity.startActivity(new Intent(mActivity, BindingPhoneActivity.class));
                    }
                }
                break;
            case R.id.rl_music_my://曲库
                startActivity(new Intent(mActivity, RecommendMusicActivity.class));
                break;
            case R.id.rl_upload_video_my://上传视频
                if (UserInfoUtils.isLogin(mActivity)) {
                    // Upload goes through the authorization dialog, which opens the recorder
                    // directly once agreement has been stored.
                    showAuthenticationDialog();
                }
                break;
            case R.id.rl_wallet_my: //我的钱包
                if (UserInfoUtils.isLogin(mActivity)) {
                    Intent intent1 = new Intent(mActivity, MyWalletZhongActivity.class);
                    mActivity.startActivity(intent1);
                }
                break;
            case R.id.rl_set_my://设置
                MobUtils.onEvent(mActivity, "b_my_setting");
                mActivity.startActivity(new Intent(mActivity, SettingActivity.class));
                break;
            case R.id.rl_version_my://版本号
                MobUtils.onEvent(mActivity, "b_my_versionname");
                UpdateUtils.updateApp(mActivity, true);
                break;
        }
    }

    /**
     * 复制粉钟号
     */
    private void copyFZID() {
        // Copies only after a successful response with data. Before the details load, or after a
        // failed load, the tap does nothing and shows no toast.
        if (bean != null && bean.getStatus() == 1 && bean.getData() != null) {
            ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(bean.getData().getUsernumber());
            CommonTools.showToast(getActivity(), "复制成功");
        }
    }

    /**
     * Shows the agreement dialog until the user confirms once, then goes straight to
     * PreviewFullRecordActivity.
     */
    public void showAuthenticationDialog() {
        boolean isAgree = false;
        try {
            // A missing cache entry makes the cast unbox null and throw, and the catch leaves
            // isAgree false, so a first-time user sees the dialog.
            isAgree = (boolean) ACache.get(mActivity).getAsObject("video_authentication");
        } catch (Exception e) {

        }
        if (!isAgree) {
            final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mActivity);
            final View alertDialog = View.inflate(mActivity, R.layout.dialog_authentication, null);
            TextView tvContentDialog = (TextView) alertDialog.findViewById(R.id.tv_content_authentication_dialog);

            // LinkMovementMethod is what lets the ClickableSpan receive taps; the transparent
            // highlight removes the tap flash on the link.
            tvContentDialog.setMovementMethod(LinkMovementMethod.getInstance());
            tvContentDialog.setHighlightColor(Color.TRANSPARENT);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            String content = "同意《内容授权协议》，请确认您所提供内容不侵犯他人知识产权";
            builder.append(content);
            ClickableSpan span = new ClickableSpan() {
                @Override
                public void onClick(View widget) {

                    // Tapping the agreement title opens its web page inside the app and leaves the
                    // dialog open.
                    CommonTools.openWebView(mActivity, "ad",
                            AddressApi.CONTENT_AUTHORIZE_URL, "内容授权协议", "", "", -1);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    //去除下划线
                    ds.setColor(Color.parseColor("#53889B"));
                    // Draws the link in its own color with no underline and no shadow, instead of
                    // the default link look.
                    ds.setUnderlineText(false);
                    ds.clearShadowLayer();
                }
            };
            // The span covers the bracketed title. The opening bracket is at index 2 and the
            // closing one at 9, so the end index is 10 and the span covers 2 through 9 inclusive.
            int spanStartIndex = content.indexOf("《");
            int spanEndIndex = content.indexOf("》") + 1;
            builder.setSpan(span, spanStartIndex, spanEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvContentDialog.setText(builder, TextView.BufferType.SPANNABLE);

            alertDialog.findViewById(R.id.tv_cancel_authentication_dialog).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel only dismisses; nothing is stored, so the dialog appears again on the
                    // next upload tap.
                    if (mAuthenticationDialog != null && mAuthenticationDialog.isShowing()) {
                        mAuthenticationDialog.dismiss();
                    }
                }
            });
            alertDialog.findViewById(R.id.tv_confirm_authentication_dialog).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Agreement is stored before navigating, so later calls skip the dialog.
                    ACache.get(mActivity).put("video_authentication", true);
                    if (mAuthenticationDialog != null && mAuthenticationDialog.isShowing()) {
                        mAuthenticationDialog.dismiss();
                    }
                    NewMyFragment.this.startActivity(new Intent(mActivity, PreviewFullRecordActivity.class));
                }
            });
            // A new dialog replaces the field on each call, and the button handlers read the field
            // when clicked.
            mAuthenticationDialog = dialogBuilder.create();
            // Zero spacing and a transparent window background let the inflated layout fill the
            // dialog without the default frame.
            mAuthenticationDialog.setView(alertDialog, 0, 0, 0, 0);
            mAuthenticationDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            mAuthenticationDialog.setCancelable(true);
            mAuthenticationDialog.show();
        } else {
            startActivity(new Intent(mActivity, PreviewFullRecordActivity.class));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * EventBus calls this on the main thread for each LoginEvent, so the header views can be
     * updated directly.
     */
    public void onEventMainThread(LoginEvent event) {
        setUserInfo();
    }

    /**
     * Gives the base fragment the layout for this tab.
     */
    @Override
    protected int getLayoutId() {
        //我的模块
        return R.layout.fragment_new_my;
    }
}
