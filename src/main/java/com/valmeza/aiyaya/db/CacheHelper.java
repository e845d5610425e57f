/*
 * Fetches JSON from a URL by POST, passes the raw text to a registered callback, and on a refresh
 * rebuilds a small local table from the response's list. getInstance sets the callbacks that
 * initData's network callback later uses. A response goes to analyticalData, which calls the
 * response callback first and then, only for a refresh, parses, clears and refills the table on a
 * new thread. Every read goes through queryAllData, which deleteData and isExistId also use.
 */
package com.valmeza.aiyaya.db;

import android.database.sqlite.SQLiteConstraintException;
import android.util.Log;

import com.afa.tourism.greendao.gen.DaoSession;
import com.afa.tourism.greendao.gen.DbBeanDao;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取网络数据,写入到数据库
 */
public class CacheHelper {
    /**
     * Row cap for a refresh: before each insert, the loop checks the current row count against
     * this value.
     */
    private final int MAXDBSIZE = 8;
    private static CacheHelper instance;
    /**
     * Read when a network result arrives rather than when the request is sent, so the pair most
     * recently given to getInstance gets the result.
     */
    private NetOnError netOnError;
    private NetOnResponse netOnResponse;
    private DaoSession daoSession;
    private DbBeanDao dbBeanDao;

    public interface NetOnError {
        void onError(Call call, Exception e, int id);
    }

    public interface NetOnResponse {
        void OnResponse(String response);
    }

    /**
     * Opens the DAO before storing callbacks, so GreenDaoManager must already be able to hand out
     * a session when the instance is built.
     */
    private CacheHelper(NetOnError netOnError, NetOnResponse netOnResponse) {
        initDb();
        this.netOnError = netOnError;
        this.netOnResponse = netOnResponse;
    }

    /**
     * Only the first call builds the instance. Later calls replace the callbacks with their own.
     */
    public static synchronized CacheHelper getInstance(NetOnError netOnError, NetOnResponse netOnResponse) {
        if (instance == null) {
            instance = new CacheHelper(netOnError, netOnResponse);
        }
        instance.netOnError = netOnError;
        instance.netOnResponse = netOnResponse;
        return instance;
    }

    /**
     * 从网络请求数据
     */
    public void initData(String url, final boolean isRefresh) {
        Log.v("lxy", url);
        // Sends a POST with no parameters. A failure goes straight to the error callback, and
        // response text goes to analyticalData with the refresh flag captured here.
        OkHttpUtils.post().url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        netOnError.onError(call, e, i);
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        analyticalData(response, isRefresh);
                    }
                });
    }

    /**
     * 初始化操作数据库
     */
    public void initDb() {
        daoSession = GreenDaoManager.getInstance().getSession();
        dbBeanDao = daoSession.getDbBeanDao();
    }

    /**
     * 将从网络获取的数据回调出去;如果是下拉刷新,则清空数据库,再把解析出的数据写入数据库(最多MAXDBSIZE条)
     */
    public void analyticalData(String jsonStr, boolean isRefresh) {
        // With no response callback set, nothing happens at all, not even the cache write.
        if (netOnResponse != null) {
            netOnResponse.OnResponse(jsonStr);
            if (isRefresh) {
                // Parsing and database writes run on a new thread after OnResponse has returned,
                // so the cache may not yet hold the new rows when the callback runs.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject object = new JSONObject(jsonStr);
                            // Only status 1 is parsed. Any other status leaves the cache as it
                            // was.
                            if (object.getInt("status") == 1) {
                                JSONArray jsonArray = object.getJSONObject("data").getJSONArray("list");
                                // This first pass only reads each videoid, so an entry without one
                                // throws here, before deleteData runs.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    jsonArray.getJSONObject(i).getLong("videoid");
                                }
                                // The table is cleared once the list has been read, so a refresh
                                // replaces the cache instead of merging into it.
                                deleteData();
                                queryAllData();
                                DbBean bean;
                                JSONObject jsonObject;
                                Long videoId;
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    jsonObject = jsonArray.getJSONObject(i);
                                    videoId = jsonObject.getLong("videoid");
                                    bean = new DbBean();
                                    // Row keys are list positions from 0 upward, so each refresh
                                    // reuses the same keys.
                                    bean.set_id((long) i);
                                    bean.setVideoid(videoId);
                                    bean.setJsonStr(jsonObject.toString());
                                    // The count is queried again before each insert. With 12
                                    // entries and an emptied table, entries 0 to 7 are inserted
                                    // and 8 to 11 are skipped once the count reaches 8.
                                    if (queryAllData().size() < MAXDBSIZE) {
                                        try {
                                            // A constraint violation is swallowed, so that entry
                                            // is skipped and the loop goes on to the next one.
                                            dbBeanDao.insert(bean);
                                        } catch (SQLiteConstraintException e) {
                                        }
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            // Malformed JSON or a missing field stops parsing before the table
                            // is cleared, so older rows stay.
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        }

    }

    /**
     * 查询数据库,获取所有数据
     */
    public List<DbBean> queryAllData() {
        // Builds a new unfiltered query through GreenDaoManager on each call, not through the
        // stored dbBeanDao, and returns every row.
        return GreenDaoManager.getInstance().getSession().getDbBeanDao().queryBuilder().build().list();
    }

    /**
     * 清空数据库中的全部数据
     */
    public void deleteData() {
        queryAllData();
        // Removes every row in the table.
        GreenDaoManager.getInstance().getSession().getDbBeanDao().deleteAll();
    }

    /**
     * 判断数据库是否有相应Id对应的数据
     */
    public boolean isExistId(Long id) {
        // Compares id with each row's _id using equals and returns false on an empty table. The id
        // must not be null, since equals is called on it.
        List<DbBean> list = queryAllData();
        for (int i = 0; i < queryAllData().size(); i++) {
            if (id.equals(list.get(i).get_id())) {
                return true;
            }
        }
        return false;
    }

}
