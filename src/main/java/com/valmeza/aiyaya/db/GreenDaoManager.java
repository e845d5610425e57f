/*
 * Opens cache.db once through greenDAO's DevOpenHelper and keeps a single DaoSession for the whole
 * process. getInstance is synchronized, so first calls made at the same time still create only one
 * instance.
 */
package com.valmeza.aiyaya.db;

import com.afa.tourism.greendao.gen.DaoMaster;
import com.afa.tourism.greendao.gen.DaoSession;
import com.valmeza.aiyaya.application.FZApplication;

/**
 * Opens the cache database once and hands out its greenDAO session.
 */
public class GreenDaoManager {

    private static final String DB_NAME = "cache.db";
    private static GreenDaoManager mInstance;
    private final DaoSession mDaoSession;

    private GreenDaoManager() {
        // The database is opened here on the first getInstance call, on the calling thread.
        // FZApplication's context must already be available by then.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(FZApplication.getContext(), DB_NAME);
        mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static synchronized GreenDaoManager getInstance() {
        if (mInstance == null) {
            mInstance = new GreenDaoManager();
        }
        return mInstance;
    }

    public DaoSession getSession() {
        return mDaoSession;
    }
}
