/*
 * Holds the details of the item being reported in process-wide static fields. setReportInfo
 * overwrites all three fields at once, and clearReportInfo resets them to empty strings. Any
 * caller that reads the fields sees whatever was set last.
 */
package com.valmeza.aiyaya.utils;

/**
 * 举报信息暂存：打开举报页前设置，举报页提交后清空
 */
public class ReportUtils {

    /**
     * 被举报的用户id
     */
    public static String sOtherId = "";
    /**
     * 被举报的对象id（视频、评论、广告等）
     */
    public static String sTargetId = "";
    /**
     * 举报类型：0视频 1用户 2评论 3广告 4活动
     */
    public static String sType = "";

    public static void setReportInfo(String otherId, String targetId, String type) {
        sOtherId = otherId;
        sTargetId = targetId;
        sType = type;
    }

    public static void clearReportInfo() {
        sOtherId = "";
        sTargetId = "";
        sType = "";
    }
}
