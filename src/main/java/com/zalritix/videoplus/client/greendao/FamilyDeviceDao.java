package com.zalritix.videoplus.client.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalritix.videoplus.client.core.bean.familytv.FamilyDevice;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO DAO for {@link FamilyDevice}, table "FAMILY_DEVICE", keyed by the row id.
 */
public class FamilyDeviceDao extends AbstractDao<FamilyDevice, Long> {

    public static final String TABLENAME = "FAMILY_DEVICE";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TvUid = new Property(1, String.class, "tvUid", false, "TV_UID");
        public final static Property Jid = new Property(2, String.class, "jid", false, "JID");
        public final static Property State = new Property(3, String.class, "state", false, "STATE");
        public final static Property OwnerNickName = new Property(4, String.class, "ownerNickName", false, "OWNER_NICK_NAME");
        public final static Property OwnerUid = new Property(5, String.class, "ownerUid", false, "OWNER_UID");
        public final static Property RelationType = new Property(6, String.class, "relationType", false, "RELATION_TYPE");
        public final static Property RawNickName = new Property(7, String.class, "rawNickName", false, "RAW_NICK_NAME");
        public final static Property Num = new Property(8, int.class, "num", false, "NUM");
    }

    public FamilyDeviceDao(DaoConfig config) {
        super(config);
    }

    public FamilyDeviceDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"FAMILY_DEVICE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"TV_UID\" TEXT," +
                "\"JID\" TEXT," +
                "\"STATE\" TEXT," +
                "\"OWNER_NICK_NAME\" TEXT," +
                "\"OWNER_UID\" TEXT," +
                "\"RELATION_TYPE\" TEXT," +
                "\"RAW_NICK_NAME\" TEXT," +
                "\"NUM\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FAMILY_DEVICE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FamilyDevice entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String tvUid = entity.getTvUid();
        if (tvUid != null) {
            stmt.bindString(2, tvUid);
        }

        String jid = entity.getJid();
        if (jid != null) {
            stmt.bindString(3, jid);
        }

        String state = entity.getState();
        if (state != null) {
            stmt.bindString(4, state);
        }

        String ownerNickName = entity.getOwnerNickName();
        if (ownerNickName != null) {
            stmt.bindString(5, ownerNickName);
        }

        String ownerUid = entity.getOwnerUid();
        if (ownerUid != null) {
            stmt.bindString(6, ownerUid);
        }

        String relationType = entity.getRelationType();
        if (relationType != null) {
            stmt.bindString(7, relationType);
        }

        String rawNickName = entity.getRawNickName();
        if (rawNickName != null) {
            stmt.bindString(8, rawNickName);
        }
        stmt.bindLong(9, entity.getNum());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FamilyDevice entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FamilyDevice readEntity(Cursor cursor, int offset) {
        FamilyDevice entity = new FamilyDevice(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // tvUid
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // jid
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // state
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // ownerNickName
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // ownerUid
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // relationType
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // rawNickName
                cursor.getInt(offset + 8) // num
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FamilyDevice entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTvUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setJid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setState(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOwnerNickName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOwnerUid(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRelationType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRawNickName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setNum(cursor.getInt(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(FamilyDevice entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FamilyDevice entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FamilyDevice entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
