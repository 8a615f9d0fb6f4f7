package com.zalritix.videoplus.client.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalritix.videoplus.client.core.bean.TvSerialBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO DAO for {@link TvSerialBean}, table "TV_SERIAL_BEAN".
 */
public class TvSerialBeanDao extends AbstractDao<TvSerialBean, Long> {

    public static final String TABLENAME = "TV_SERIAL_BEAN";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property SeriesId = new Property(2, String.class, "seriesId", false, "SERIES_ID");
        public final static Property Pids = new Property(3, String.class, "pids", false, "PIDS");
    }

    public TvSerialBeanDao(DaoConfig config) {
        super(config);
    }

    public TvSerialBeanDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"TV_SERIAL_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"USER_ID\" INTEGER NOT NULL ," +
                "\"SERIES_ID\" TEXT," +
                "\"PIDS\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TV_SERIAL_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TvSerialBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());

        String seriesId = entity.getSeriesId();
        if (seriesId != null) {
            stmt.bindString(3, seriesId);
        }

        String pids = entity.getPids();
        if (pids != null) {
            stmt.bindString(4, pids);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TvSerialBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TvSerialBean readEntity(Cursor cursor, int offset) {
        TvSerialBean entity = new TvSerialBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.getLong(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TvSerialBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setSeriesId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPids(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(TvSerialBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TvSerialBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TvSerialBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
