package com.zalritix.videoplus.client.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalritix.videoplus.client.core.bean.person.RecFriendBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO DAO for {@link RecFriendBean}, table "REC_FRIEND_BEAN".
 */
public class RecFriendBeanDao extends AbstractDao<RecFriendBean, Long> {

    public static final String TABLENAME = "REC_FRIEND_BEAN";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property PhoneNo = new Property(2, String.class, "phoneNo", false, "PHONE_NO");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property FaceImg = new Property(4, String.class, "faceImg", false, "FACE_IMG");
        public final static Property Pinyin = new Property(5, String.class, "pinyin", false, "PINYIN");
        public final static Property Pinyinfirst = new Property(6, String.class, "pinyinfirst", false, "PINYINFIRST");
        public final static Property Customizetype = new Property(7, int.class, "customizetype", false, "CUSTOMIZETYPE");
        public final static Property DataSource = new Property(8, int.class, "dataSource", false, "DATA_SOURCE");
        public final static Property ContactId = new Property(9, long.class, "contactId", false, "CONTACT_ID");
        public final static Property Status = new Property(10, int.class, "status", false, "STATUS");
        public final static Property Priority = new Property(11, int.class, "priority", false, "PRIORITY");
        public final static Property Rank = new Property(12, int.class, "rank", false, "RANK");
        public final static Property Sequence = new Property(13, int.class, "sequence", false, "SEQUENCE");
        public final static Property SortLetter = new Property(14, String.class, "sortLetter", false, "SORT_LETTER");
    }

    public RecFriendBeanDao(DaoConfig config) {
        super(config);
    }

    public RecFriendBeanDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"REC_FRIEND_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"USER_ID\" INTEGER NOT NULL ," +
                "\"PHONE_NO\" TEXT," +
                "\"NAME\" TEXT," +
                "\"FACE_IMG\" TEXT," +
                "\"PINYIN\" TEXT," +
                "\"PINYINFIRST\" TEXT," +
                "\"CUSTOMIZETYPE\" INTEGER NOT NULL ," +
                "\"DATA_SOURCE\" INTEGER NOT NULL ," +
                "\"CONTACT_ID\" INTEGER NOT NULL ," +
                "\"STATUS\" INTEGER NOT NULL ," +
                "\"PRIORITY\" INTEGER NOT NULL ," +
                "\"RANK\" INTEGER NOT NULL ," +
                "\"SEQUENCE\" INTEGER NOT NULL ," +
                "\"SORT_LETTER\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REC_FRIEND_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RecFriendBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());

        String phoneNo = entity.getPhoneNo();
        if (phoneNo != null) {
            stmt.bindString(3, phoneNo);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        String faceImg = entity.getFaceImg();
        if (faceImg != null) {
            stmt.bindString(5, faceImg);
        }

        String pinyin = entity.getPinyin();
        if (pinyin != null) {
            stmt.bindString(6, pinyin);
        }

        String pinyinfirst = entity.getPinyinfirst();
        if (pinyinfirst != null) {
            stmt.bindString(7, pinyinfirst);
        }
        stmt.bindLong(8, entity.getCustomizetype());
        stmt.bindLong(9, entity.getDataSource());
        stmt.bindLong(10, entity.getContactId());
        stmt.bindLong(11, entity.getStatus());
        stmt.bindLong(12, entity.getPriority());
        stmt.bindLong(13, entity.getRank());
        stmt.bindLong(14, entity.getSequence());

        String sortLetter = entity.getSortLetter();
        if (sortLetter != null) {
            stmt.bindString(15, sortLetter);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, RecFriendBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public RecFriendBean readEntity(Cursor cursor, int offset) {
        RecFriendBean entity = new RecFriendBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.getLong(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
                cursor.getInt(offset + 7),
                cursor.getInt(offset + 8),
                cursor.getLong(offset + 9),
                cursor.getInt(offset + 10),
                cursor.getInt(offset + 11),
                cursor.getInt(offset + 12),
                cursor.getInt(offset + 13)
        );
        entity.setSortLetter(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RecFriendBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setPhoneNo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFaceImg(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPinyin(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPinyinfirst(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCustomizetype(cursor.getInt(offset + 7));
        entity.setDataSource(cursor.getInt(offset + 8));
        entity.setContactId(cursor.getLong(offset + 9));
        entity.setStatus(cursor.getInt(offset + 10));
        entity.setPriority(cursor.getInt(offset + 11));
        entity.setRank(cursor.getInt(offset + 12));
        entity.setSequence(cursor.getInt(offset + 13));
        entity.setSortLetter(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
    }

    @Override
    protected final Long updateKeyAfterInsert(RecFriendBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RecFriendBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RecFriendBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
