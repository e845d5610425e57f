/*
 * Event that may carry an account string. The no-argument constructor leaves it null, so
 * getAliPayAccount then returns null.
 */
package com.valmeza.aiyaya.eventtype;

/**
 * 用于刷新费用转换界面的EventBus类
 */

public class RefreshEncashPageAliPayIDBean {
    private String aliPayAccount;
    public RefreshEncashPageAliPayIDBean(){

    }
    public RefreshEncashPageAliPayIDBean(String aliPayAccount){
        this.aliPayAccount=aliPayAccount;
    }

    public String getAliPayAccount() {
        return aliPayAccount;
    }
}
