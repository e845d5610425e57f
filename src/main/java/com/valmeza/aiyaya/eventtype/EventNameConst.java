package com.valmeza.aiyaya.eventtype;

/**
 * 全局EventBus常量管理
 */
public class EventNameConst {

    //重新加载主界面导航栏
    public static String EVENT_RELOAD_MAIN_ACTIVITY_NavBar="EVENT_RELOAD_MAIN_ACTIVITY_NavBar";
    //系统消息删除成功
    public static String EVENT_SUCCESS_DELETE_SYS_MSG="EVENT_SUCCESS_DELETE_SYS_MSG";
    //更新日签状态
    public static String EVENT_UPDATE_DAY_SIGN_STATUS="EVENT_UPDATE_DAY_SIGN_STATUS";
    //更新用户积分
    public static String EVENT_UPDATE_USER_POINTS="EVENT_UPDATE_USER_POINTS";
    //更新VIP状态
    public static String EVENT_UPDATE_USER_VIP_STATUS="EVENT_UPDATE_USER_VIP_STATUS";
}
