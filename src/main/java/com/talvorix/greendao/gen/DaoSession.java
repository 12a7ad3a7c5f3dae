/*
 * Builds the greenDAO session for ReportModuleUseTimeDB. It copies the shared DAO config, gives
 * the copy an identity scope of the requested type, creates the DAO on it and registers it for
 * that entity class. clear empties only that copied scope, so entities cached by other sessions
 * stay.
 */
package com.talvorix.greendao.gen;

import com.talvorix.parent.storage.ReportModuleUseTimeDB;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

// 代表一个数据库会话对象，可以直接使用这些数据库操作
// 必须靠 daoMaster 创建
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig reportModuleUseTimeDBDaoConfig;

    private final ReportModuleUseTimeDBDao reportModuleUseTimeDBDao;


    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // Throws NullPointerException if the map holds no config for ReportModuleUseTimeDBDao.
        reportModuleUseTimeDBDaoConfig = daoConfigMap.get(ReportModuleUseTimeDBDao.class).clone();
        reportModuleUseTimeDBDaoConfig.initIdentityScope(type);

        reportModuleUseTimeDBDao = new ReportModuleUseTimeDBDao(reportModuleUseTimeDBDaoConfig, this);


        registerDao(ReportModuleUseTimeDB.class, reportModuleUseTimeDBDao);

    }

    public void clear() {
        reportModuleUseTimeDBDaoConfig.getIdentityScope().clear();
    }

    public ReportModuleUseTimeDBDao getReportModuleUseTimeDBDao() {
        return reportModuleUseTimeDBDao;
    }

}
