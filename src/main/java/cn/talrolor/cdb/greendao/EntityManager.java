/*
 * Lazily opens the app's database and builds the history DAO over its writable connection, so
 * callers share one DAO per context.
 */
package cn.talrolor.cdb.greendao;

import android.content.Context;

import cn.talrolor.cdb.App;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Opens the app's database once per application and hands out its DAOs.
 */
public class EntityManager {
    private static EntityManager instance;
    private final Context context;
    private final HistorySearchBeanDao historyBeanDao;

    private EntityManager(Context context) {
        this.context = context;
        Database db = new DatabaseOpenHelper(context, "cdb.db", 1) {
            @Override
            public void onCreate(Database db) {
                // Runs only when the database file has no schema yet; createTable also guards
                // itself with IF NOT EXISTS.
                HistorySearchBeanDao.createTable(db);
            }
        }.getWritableDb();
        historyBeanDao = new HistorySearchBeanDao(new DaoConfig(db, HistorySearchBeanDao.class));
    }

    /**
     * Synchronized so that two threads cannot both see null and open two connections.
     */
    public static synchronized EntityManager getInstance() {
        // Rebuilds when App.context() returns a different object, so the DAO never outlives the
        // context it was opened with.
        if (instance == null || instance.context != App.context()) {
            instance = new EntityManager(App.context());
        }
        return instance;
    }

    public HistorySearchBeanDao getHistoryBeanDao() {
        return historyBeanDao;
    }
}
