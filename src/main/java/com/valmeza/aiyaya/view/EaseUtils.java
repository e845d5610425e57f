package com.valmeza.aiyaya.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.valmeza.aiyaya.beans.ChatLiveBean;
import com.valmeza.aiyaya.ui.TestEasyUiActivity;
import com.valmeza.aiyaya.utils.ACache;
import com.valmeza.aiyaya.utils.DemoHelper;
import com.valmeza.aiyaya.utils.UserInfoUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class EaseUtils {

    //环信登陆密码固定
    private static String easePassword = "000000";

    public static final String EASE_CHAT_TYPE = "fz_message_type";//环信聊天自定义信息
    public static final int EASE_CHAT_TYPE_NORMAL = 10;//普通消息
    public static final int EASE_CHAT_TYPE_SYS = 11;//系统消息
    public static final int EASE_CHAT_TYPE_GIFT = 12;//礼物消息
    public static final int EASE_CHAT_TYPE_ATTENTION = 13;//关注消息
    public static final int EASE_CHAT_TYPE_COME = 14;//进入视频
    public static final int EASE_CHAT_TYPE_GAG = 15;//禁言
    public static final int EASE_CHAT_TYPE_GAG_CANCEL = 16;//解除禁言
    public static final int EASE_CHAT_TYPE_MANAGER = 17;//设置管理员
    public static final int EASE_CHAT_TYPE_MANAGER_CANCEL = 18;//取消管理员
    public static final int EASE_CHAT_TYPE_SHOT = 19;//截屏
    public static final int EASE_CHAT_TYPE_CLOSE = 22;//用户关闭直播
    public static final int EASE_CHAT_TYPE_SYS_CLOSE = 110;//系统关闭直播
    public static final int EASE_CHAT_TYPE_BG = 20;//App进入后台
    public static final int EASE_CHAT_TYPE_FG = 21;
    public static final int EASE_CHAT_TYPE_CLICK_SCREEN_ON = 25;//打开弹幕
    public static final int EASE_CHAT_TYPE_PRAISE = 24;//点赞
    public static final int EASE_CHAT_ROOM_DESTROYED = 23;
    public static final String EASE_CHAT_TO_USERID = "touserId";//接收方ID
    public static final String EASE_GIFT_ID = "giftid";//礼物ID
    public static final String EASE_GIFT_NAME = "giftName";//礼物名称
    public static final String EASE_GIFT_TYPE = "giftType";//礼物类型
    public static final String EASE_GIFT_PIC = "giftPic";//礼物图片
    public static final String EASE_GIFT_NUM = "giftNum";//礼物数量
    public static final String EASE_GIFT_PRICE = "giftPrice";//礼物价格
    public static final String EASE_USER_TYPE = "usertype";//用户类型

    public static final String EASE_NICK_NAME = "fromNickname";//发送者昵称
    public static final String EASE_USER_ICON = "fromAvatar";//发送者头像

    public static final String EASE_NICK_TO_NAME = "toNickname";//接收者昵称
    public static final String EASE_USER_TO_ICON = "toAvatar";//接收者头像

    private static ACache mCache;

    //聊天数据处理
    public static void setEaseNickName(Context context,String userId,String nickName){
        mCache = ACache.get(context);
        mCache.put(EASE_NICK_NAME+userId,nickName);
    }

    public static String getEaseNickName(Context context,String userId){
        mCache = ACache.get(context);
        return mCache.getAsString(EASE_NICK_NAME+userId);
    }

    public static void setEaseUserIcon(Context context,String userId,String userIcon){
        mCache = ACache.get(context);
        mCache.put(EASE_USER_ICON+userId,userIcon);
    }

    public static String getEaseUserIcon(Context context,String userId){
        mCache = ACache.get(context);
        return mCache.getAsString(EASE_USER_ICON+userId);
    }


    /**
     * 登陆
     *
     * @param userId--用户ID
     */
    public static void easeLogin(final String userId,final Context context) {



        EMClient.getInstance().login(userId, easePassword, new EMCallBack() {

            @Override
            public void onSuccess() {

                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //异步获取当前用户的群组列表
                        EMClient.getInstance().groupManager().loadAllGroups();
                        EMClient.getInstance().chatManager().loadAllConversations();

                        EventBus.getDefault().post("login");

                    }
                });
            }

            @Override
            public void onError(int i, String s) {
                if (i == 204) {//账号不存在则注册
                    createUser(userId,context);
                } else if (i == 200) {//先退出再重新登录
                    easeLogout(context);
                    easeLogin(userId,context);
                }
            }

            @Override
            public void onProgress(int i, String s) {

            }

        });

    }

    /**
     * 退出
     */
    public static void easeLogout(final Context context) {

        final Activity activity = (Activity) context;
        DemoHelper.getInstance().logout(false, new EMCallBack() {

            @Override
            public void onSuccess() {

                activity.runOnUiThread(new Runnable() {
                    public void run() {

                    }
                });
            }

            @Override
            public void onError(int code, String message) {

                activity.runOnUiThread(new Runnable() {
                    public void run() {

                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });


    }

    /**
     * 创建用户
     *
     * @param usId
     */
    public static void createUser(final String usId,final Context context) {

        final Activity activity = (Activity) context;
        new Thread(new Runnable() {
            public void run() {
                try {
                    // 调用sdk注册方法
                    EMClient.getInstance().createAccount(usId, easePassword);
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            easeLogin(usId,context);
                        }
                    });
                } catch (final HyphenateException e) {
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            int errorCode = e.getErrorCode();

                        }
                    });
                }
            }
        }).start();

    }
    @SuppressWarnings("static-access")
    public static int getUnreadMsgCountTotal() {
        try {
            if (EMClient.getInstance().chatManager() != null) {
                int unreadMsgCountTotal = 0;
                int chatroomUnreadMsgCount = 0;
                unreadMsgCountTotal = EMClient.getInstance().chatManager().getUnreadMsgsCount();
                for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
                    if (conversation.getType() == EMConversation.EMConversationType.ChatRoom)
                        chatroomUnreadMsgCount = chatroomUnreadMsgCount + conversation.getUnreadMsgCount();
                }
                return unreadMsgCountTotal - chatroomUnreadMsgCount;
            } else {
                return 0;
            }
        } catch (NullPointerException e) {
            return 0;
        }
    }


    /**
     * 跳到聊天界面
     *
     * @param userType   用户类型，短视频或直播
     * @param userIcon   用户头像
     * @param nickName   用户昵称
     * @param userId     用户ID
     * @param context
     */
    public static void startChat(Context context,String userId,String nickName,String userIcon,int userType) {
        if (UserInfoUtils.isLogin(context)) {
            Intent intentZero = new Intent(context, TestEasyUiActivity.class);
            switch (userType) {
                case 0://短视频
                    setEaseNickName(context,userId,nickName);
                    setEaseUserIcon(context,userId,userIcon);
                    intentZero.putExtra("userId", userId);
                    intentZero.putExtra("userType", userType);
                    break;
                case 1://网红
                    setEaseNickName(context,"aiyaya" + userId,nickName);
                    setEaseUserIcon(context,"aiyaya" + userId,userIcon);
                    intentZero.putExtra("userId", "aiyaya" + userId);
                    intentZero.putExtra("userType", userType);
                    break;
            }

            context.startActivity(intentZero);
        }
    }


    //聊天id
    //用户名
    //聊天类型
    //聊天信息
    public static List<ChatLiveBean> sendTxt(Context context,String txt,String isUiLive,int chatType){
        EMMessage message = EMMessage.createTxtSendMessage(txt, isUiLive);
        message.setChatType(EMMessage.ChatType.ChatRoom);
        message.setAttribute(EASE_NICK_NAME, UserInfoUtils.getNickName(context));//用户昵称
        message.setAttribute(EASE_USER_ICON, UserInfoUtils.getUserIcon(context));//用户头像
        message.setAttribute(EASE_CHAT_TYPE, String.valueOf(chatType));//聊天信息类型。 进入或者发送信息
        EMClient.getInstance().chatManager().sendMessage(message);

        ChatLiveBean chatLiveBean = new ChatLiveBean();
        chatLiveBean.setUid(UserInfoUtils.getUid(context));
        chatLiveBean.setUsername(UserInfoUtils.getNickName(context));
        chatLiveBean.setChatType(chatType);
        chatLiveBean.setTxt(txt);
        List<ChatLiveBean> chats = new ArrayList<>();
        chats.add(chatLiveBean);

        return chats;
    }
    //聊天id
    //用户名
    //聊天类型
    //聊天信息
    public static List<ChatLiveBean> sendGagMessage(Context context,String txt,String isUiLive,String toUserId,String toNickName,int chatType){
        EMMessage message = EMMessage.createTxtSendMessage(txt, isUiLive);
        message.setChatType(EMMessage.ChatType.ChatRoom);
        message.setAttribute(EASE_NICK_NAME, UserInfoUtils.getNickName(context));//用户昵称
        message.setAttribute(EASE_USER_ICON, UserInfoUtils.getUserIcon(context));//用户头像
        message.setAttribute(EASE_CHAT_TO_USERID,toUserId);
        message.setAttribute(EASE_NICK_TO_NAME,toNickName);
        message.setAttribute(EASE_CHAT_TYPE, String.valueOf(chatType));//聊天信息类型。 进入或者发送信息
        EMClient.getInstance().chatManager().sendMessage(message);

        ChatLiveBean chatLiveBean = new ChatLiveBean();
        chatLiveBean.setUid(UserInfoUtils.getUid(context));
        chatLiveBean.setUsername(UserInfoUtils.getNickName(context));
        chatLiveBean.setChatType(chatType);
        chatLiveBean.setTxt(txt);
        chatLiveBean.setToNickName(toNickName);
        chatLiveBean.setToUserId(toUserId);

        List<ChatLiveBean> chats = new ArrayList<>();
        chats.add(chatLiveBean);

        return chats;
    }
    public static List<ChatLiveBean> sendGift(Context context,String giftTxt,String isUiLive,String giftName,String giftType,String giftPic,String num,String giftPrice,String giftId) {
        if(TextUtils.isEmpty(giftTxt)){
            giftTxt = "  ";
        }
        EMMessage message = EMMessage.createTxtSendMessage(giftTxt, isUiLive);
        message.setChatType(EMMessage.ChatType.ChatRoom);
        message.setAttribute(EASE_NICK_NAME, UserInfoUtils.getNickName(context));//用户昵称
        message.setAttribute(EASE_USER_ICON, UserInfoUtils.getUserIcon(context));//用户头像
        message.setAttribute(EASE_CHAT_TYPE, String.valueOf(EASE_CHAT_TYPE_GIFT));//聊天信息类型。 进入或者发送信息
        message.setAttribute(EASE_GIFT_NAME, giftName);//礼物名称
        message.setAttribute(EASE_GIFT_TYPE, giftType);//礼物级别
        message.setAttribute(EASE_GIFT_PIC, giftPic);//礼物图片
        message.setAttribute(EASE_GIFT_NUM,num);//礼物个数
        message.setAttribute(EASE_GIFT_PRICE,giftPrice);//礼物价格
        message.setAttribute(EASE_GIFT_ID,giftId);//礼物类型ID
        EMClient.getInstance().chatManager().sendMessage(message);

        ChatLiveBean chatLiveBean = new ChatLiveBean();
        chatLiveBean.setUid(UserInfoUtils.getUid(context));
        chatLiveBean.setUsername(UserInfoUtils.getNickName(context));
        chatLiveBean.setGiftName(giftName);
        chatLiveBean.setGiftType(giftType);
        chatLiveBean.setGiftPic(giftPic);
        chatLiveBean.setGiftNum(num);
        chatLiveBean.setGiftPrice(giftPrice);
        chatLiveBean.setGiftId(giftId);

        chatLiveBean.setChatType(EASE_CHAT_TYPE_GIFT);
        chatLiveBean.setTxt(giftTxt);

        List<ChatLiveBean> chats = new ArrayList<>();
        chats.add(chatLiveBean);

        return chats;
    }

}
