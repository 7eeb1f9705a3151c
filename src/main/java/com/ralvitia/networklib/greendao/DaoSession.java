/*
 * Builds one DAO per entity type for a single session and lets callers reach them by getter or,
 * through the base class, by entity class. Each DAO gets its own copy of the DaoConfig from
 * DaoMaster's map, so the identity cache set up for the chosen scope type belongs to this session
 * alone. clear() empties all six caches at once.
 */
package com.ralvitia.networklib.greendao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.ralvitia.networklib.db.AppSupport;
import com.ralvitia.networklib.db.RemoteUpdate;
import com.ralvitia.networklib.db.TicketInfo;
import com.ralvitia.networklib.db.TokenInfo;
import com.ralvitia.networklib.db.UserInfo;
import com.ralvitia.networklib.db.UserTokenInfo;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig appSupportDaoConfig;
    private final DaoConfig remoteUpdateDaoConfig;
    private final DaoConfig ticketInfoDaoConfig;
    private final DaoConfig tokenInfoDaoConfig;
    private final DaoConfig userInfoDaoConfig;
    private final DaoConfig userTokenInfoDaoConfig;

    private final AppSupportDao appSupportDao;
    private final RemoteUpdateDao remoteUpdateDao;
    private final TicketInfoDao ticketInfoDao;
    private final TokenInfoDao tokenInfoDao;
    private final UserInfoDao userInfoDao;
    private final UserTokenInfoDao userTokenInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // get returns null, and clone then throws, if DaoMaster's map has no entry for this DAO
        // class, so each DAO listed here must also be registered in DaoMaster's constructor;
        // cloning keeps this session's identity cache apart from other sessions.
        appSupportDaoConfig = daoConfigMap.get(AppSupportDao.class).clone();
        appSupportDaoConfig.initIdentityScope(type);

        remoteUpdateDaoConfig = daoConfigMap.get(RemoteUpdateDao.class).clone();
        remoteUpdateDaoConfig.initIdentityScope(type);

        ticketInfoDaoConfig = daoConfigMap.get(TicketInfoDao.class).clone();
        ticketInfoDaoConfig.initIdentityScope(type);

        tokenInfoDaoConfig = daoConfigMap.get(TokenInfoDao.class).clone();
        tokenInfoDaoConfig.initIdentityScope(type);

        userInfoDaoConfig = daoConfigMap.get(UserInfoDao.class).clone();
        userInfoDaoConfig.initIdentityScope(type);

        userTokenInfoDaoConfig = daoConfigMap.get(UserTokenInfoDao.class).clone();
        userTokenInfoDaoConfig.initIdentityScope(type);

        // The DAOs are built only after every config has its identity scope, because each DAO
        // takes the scope from its config when constructed.
        appSupportDao = new AppSupportDao(appSupportDaoConfig, this);
        remoteUpdateDao = new RemoteUpdateDao(remoteUpdateDaoConfig, this);
        ticketInfoDao = new TicketInfoDao(ticketInfoDaoConfig, this);
        tokenInfoDao = new TokenInfoDao(tokenInfoDaoConfig, this);
        userInfoDao = new UserInfoDao(userInfoDaoConfig, this);
        userTokenInfoDao = new UserTokenInfoDao(userTokenInfoDaoConfig, this);

        // Maps each entity class to its DAO so the base class's generic insert, update, load and
        // delete calls can pick the right DAO from the object's class.
        registerDao(AppSupport.class, appSupportDao);
        registerDao(RemoteUpdate.class, remoteUpdateDao);
        registerDao(TicketInfo.class, ticketInfoDao);
        registerDao(TokenInfo.class, tokenInfoDao);
        registerDao(UserInfo.class, userInfoDao);
        registerDao(UserTokenInfo.class, userTokenInfoDao);
    }

    /**
     * Drops the cached entities so later loads read fresh rows; entities already handed out keep
     * their current values.
     */
    public void clear() {
        appSupportDaoConfig.clearIdentityScope();
        remoteUpdateDaoConfig.clearIdentityScope();
        ticketInfoDaoConfig.clearIdentityScope();
        tokenInfoDaoConfig.clearIdentityScope();
        userInfoDaoConfig.clearIdentityScope();
        userTokenInfoDaoConfig.clearIdentityScope();
    }

    public AppSupportDao getAppSupportDao() {
        return appSupportDao;
    }

    public RemoteUpdateDao getRemoteUpdateDao() {
        return remoteUpdateDao;
    }

    public TicketInfoDao getTicketInfoDao() {
        return ticketInfoDao;
    }

    public TokenInfoDao getTokenInfoDao() {
        return tokenInfoDao;
    }

    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }

    public UserTokenInfoDao getUserTokenInfoDao() {
        return userTokenInfoDao;
    }

}
