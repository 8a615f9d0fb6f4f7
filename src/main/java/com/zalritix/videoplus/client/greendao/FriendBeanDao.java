package com.zalritix.videoplus.client.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalritix.videoplus.client.core.bean.person.FriendBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO DAO for {@link FriendBean}, table "FRIEND_BEAN". The row key is the friend's uid, so
 * FriendService.getFriendById(uid) finds a friend and a reload replaces the same rows.
 */
public class FriendBeanDao extends AbstractDao<FriendBean, Long> {

    public static final String TABLENAME = "FRIEND_BEAN";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "uid", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property NickName = new Property(2, String.class, "nickName", false, "NICK_NAME");
        public final static Property PhoneNo = new Property(3, String.class, "phoneNo", false, "PHONE_NO");
        public final static Property FaceImg = new Property(4, String.class, "faceImg", false, "FACE_IMG");
        public final static Property Jid = new Property(5, String.class, "jid", false, "JID");
        public final static Property Selected = new Property(6, Boolean.class, "selected", false, "SELECTED");
        public final static Property FriendAuthorType = new Property(7, int.class, "friendAuthorType", false, "FRIEND_AUTHOR_TYPE");
        public final static Property AuthorType = new Property(8, int.class, "authorType", false, "AUTHOR_TYPE");
    }

    public FriendBeanDao(DaoConfig config) {
        super(config);
    }

    public FriendBeanDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"FRIEND_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"NAME\" TEXT," +
                "\"NICK_NAME\" TEXT," +
                "\"PHONE_NO\" TEXT," +
                "\"FACE_IMG\" TEXT," +
                "\"JID\" TEXT," +
                "\"SELECTED\" INTEGER," +
                "\"FRIEND_AUTHOR_TYPE\" INTEGER NOT NULL ," +
                "\"AUTHOR_TYPE\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FRIEND_BEAN\"");
    }

    private static void bindString(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FriendBean entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUid());
        bindString(stmt, 2, entity.getName());
        bindString(stmt, 3, entity.getNickName());
        bindString(stmt, 4, entity.getPhoneNo());
        bindString(stmt, 5, entity.getFaceImg());
        bindString(stmt, 6, entity.getJid());
        Boolean selected = entity.getSelected();
        if (selected != null) {
            stmt.bindLong(7, selected ? 1L : 0L);
        }
        stmt.bindLong(8, entity.getFriendAuthorType());
        stmt.bindLong(9, entity.getAuthorType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FriendBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public FriendBean readEntity(Cursor cursor, int offset) {
        FriendBean entity = new FriendBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FriendBean entity, int offset) {
        entity.setId(cursor.getLong(offset));
        entity.setUid(cursor.getLong(offset));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNickName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPhoneNo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFaceImg(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setJid(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSelected(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setFriendAuthorType(cursor.getInt(offset + 7));
        entity.setAuthorType(cursor.getInt(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(FriendBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FriendBean entity) {
        return entity != null ? entity.getUid() : null;
    }

    @Override
    public boolean hasKey(FriendBean entity) {
        return true;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
