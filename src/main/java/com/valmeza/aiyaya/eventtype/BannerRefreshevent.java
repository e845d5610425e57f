/*
 * Event holding a list of ad beans for a banner refresh. The list is stored as passed, and
 * setSysAd can replace it.
 */
package com.valmeza.aiyaya.eventtype;

import com.valmeza.aiyaya.beans.SysAdBean;

import java.util.List;

/**
 * Banner轮播图广播
 */
public class BannerRefreshevent {
    private List<SysAdBean> sysAd;

    public BannerRefreshevent(List<SysAdBean> sysAd) {
        this.sysAd = sysAd;
    }

    public List<SysAdBean> getSysAd() {
        return sysAd;
    }

    public void setSysAd(List<SysAdBean> sysAd) {
        this.sysAd = sysAd;
    }
}
