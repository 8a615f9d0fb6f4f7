package com.zalritix.videoplus.client.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zalritix.videoplus.client.App;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Opens the app database "shijia.db" and holds one greenDAO DAO per table.
 */
public class DaoManager {
    private static final String DB_NAME = "shijia.db";
    private static final int DB_VERSION = 1;

    private static DaoManager instance;

    public final UserInfoBeanDao userInfoBeanDao;
    public final HttpCacheBeanDao httpCacheBeanDao;
    public final RecFriendBeanDao recFriendBeanDao;
    public final TvSerialBeanDao tvSerialBeanDao;
    public final FamilyDeviceDao familyDeviceDao;
    public final ChannelBeanDao channelBeanDao;
    public final NavigationsBeanDao navigationsBeanDao;
    public final SearchHistoryBeanDao searchHistoryBeanDao;
    public final AlbumUploadBeanDao albumUploadBeanDao;
    public final FriendBeanDao friendBeanDao;

    public static synchronized DaoManager getInstance() {
        if (instance == null) {
            instance = new DaoManager(App.context);
        }
        return instance;
    }

    private DaoManager(Context context) {
        Database db = new StandardDatabase(new OpenHelper(context).getWritableDatabase());
        userInfoBeanDao = new UserInfoBeanDao(config(db, UserInfoBeanDao.class));
        httpCacheBeanDao = new HttpCacheBeanDao(config(db, HttpCacheBeanDao.class));
        recFriendBeanDao = new RecFriendBeanDao(config(db, RecFriendBeanDao.class));
        tvSerialBeanDao = new TvSerialBeanDao(config(db, TvSerialBeanDao.class));
        familyDeviceDao = new FamilyDeviceDao(config(db, FamilyDeviceDao.class));
        channelBeanDao = new ChannelBeanDao(config(db, ChannelBeanDao.class));
        navigationsBeanDao = new NavigationsBeanDao(config(db, NavigationsBeanDao.class));
        searchHistoryBeanDao = new SearchHistoryBeanDao(config(db, SearchHistoryBeanDao.class));
        albumUploadBeanDao = new AlbumUploadBeanDao(config(db, AlbumUploadBeanDao.class));
        friendBeanDao = new FriendBeanDao(config(db, FriendBeanDao.class));
    }

    private static DaoConfig config(Database db, Class<? extends AbstractDao<?, ?>> daoClass) {
        DaoConfig config = new DaoConfig(db, daoClass);
        config.initIdentityScope(IdentityScopeType.Session);
        return config;
    }

    private static void createAllTables(Database db) {
        UserInfoBeanDao.createTable(db, true);
        HttpCacheBeanDao.createTable(db, true);
        RecFriendBeanDao.createTable(db, true);
        TvSerialBeanDao.createTable(db, true);
        FamilyDeviceDao.createTable(db, true);
        ChannelBeanDao.createTable(db, true);
        NavigationsBeanDao.createTable(db, true);
        SearchHistoryBeanDao.createTable(db, true);
        AlbumUploadBeanDao.createTable(db, true);
        FriendBeanDao.createTable(db, true);
    }

    private static void dropAllTables(Database db) {
        UserInfoBeanDao.dropTable(db, true);
        HttpCacheBeanDao.dropTable(db, true);
        RecFriendBeanDao.dropTable(db, true);
        TvSerialBeanDao.dropTable(db, true);
        FamilyDeviceDao.dropTable(db, true);
        ChannelBeanDao.dropTable(db, true);
        NavigationsBeanDao.dropTable(db, true);
        SearchHistoryBeanDao.dropTable(db, true);
        AlbumUploadBeanDao.dropTable(db, true);
        FriendBeanDao.dropTable(db, true);
    }

    private static class OpenHelper extends SQLiteOpenHelper {
        OpenHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            createAllTables(new StandardDatabase(db));
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Database database = new StandardDatabase(db);
            dropAllTables(database);
            createAllTables(database);
        }
    }
}
