package com.zalritix.videoplus.client.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zalritix.videoplus.client.core.bean.login.UserInfoBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO DAO for {@link UserInfoBean}, table "USER_INFO_BEAN", keyed by uid.
 */
public class UserInfoBeanDao extends AbstractDao<UserInfoBean, Long> {

    public static final String TABLENAME = "USER_INFO_BEAN";

    public static class Properties {
        public final static Property Uid = new Property(0, long.class, "uid", true, "UID");
        public final static Property PhoneNo = new Property(1, String.class, "phoneNo", false, "PHONE_NO");
        public final static Property FaceImg = new Property(2, String.class, "faceImg", false, "FACE_IMG");
        public final static Property NickName = new Property(3, String.class, "nickName", false, "NICK_NAME");
        public final static Property UserAuth = new Property(4, int.class, "userAuth", false, "USER_AUTH");
        public final static Property Jid = new Property(5, String.class, "jid", false, "JID");
        public final static Property XmppCode = new Property(6, String.class, "xmppCode", false, "XMPP_CODE");
        public final static Property Sk = new Property(7, String.class, "sk", false, "SK");
        public final static Property VipExpireDate = new Property(8, String.class, "vipExpireDate", false, "VIP_EXPIRE_DATE");
        public final static Property IsVip = new Property(9, boolean.class, "isVip", false, "IS_VIP");
        public final static Property DefUid = new Property(10, int.class, "defUid", false, "DEF_UID");
        public final static Property IsAnony = new Property(11, boolean.class, "isAnony", false, "IS_ANONY");
        public final static Property IsLogin = new Property(12, boolean.class, "isLogin", false, "IS_LOGIN");
        public final static Property AnonyUid = new Property(13, long.class, "anonyUid", false, "ANONY_UID");
        public final static Property NotAllowSub = new Property(14, boolean.class, "notAllowSub", false, "NOT_ALLOW_SUB");
    }

    public UserInfoBeanDao(DaoConfig config) {
        super(config);
    }

    public UserInfoBeanDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO_BEAN\" (" +
                "\"UID\" INTEGER PRIMARY KEY NOT NULL ," +
                "\"PHONE_NO\" TEXT," +
                "\"FACE_IMG\" TEXT," +
                "\"NICK_NAME\" TEXT," +
                "\"USER_AUTH\" INTEGER NOT NULL ," +
                "\"JID\" TEXT," +
                "\"XMPP_CODE\" TEXT," +
                "\"SK\" TEXT," +
                "\"VIP_EXPIRE_DATE\" TEXT," +
                "\"IS_VIP\" INTEGER NOT NULL ," +
                "\"DEF_UID\" INTEGER NOT NULL ," +
                "\"IS_ANONY\" INTEGER NOT NULL ," +
                "\"IS_LOGIN\" INTEGER NOT NULL ," +
                "\"ANONY_UID\" INTEGER NOT NULL ," +
                "\"NOT_ALLOW_SUB\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfoBean entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUid());

        String phoneNo = entity.getPhoneNo();
        if (phoneNo != null) {
            stmt.bindString(2, phoneNo);
        }

        String faceImg = entity.getFaceImg();
        if (faceImg != null) {
            stmt.bindString(3, faceImg);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(4, nickName);
        }
        stmt.bindLong(5, entity.getUserAuth());

        String jid = entity.getJid();
        if (jid != null) {
            stmt.bindString(6, jid);
        }

        String xmppCode = entity.getXmppCode();
        if (xmppCode != null) {
            stmt.bindString(7, xmppCode);
        }

        String sk = entity.getSk();
        if (sk != null) {
            stmt.bindString(8, sk);
        }

        String vipExpireDate = entity.getVipExpireDate();
        if (vipExpireDate != null) {
            stmt.bindString(9, vipExpireDate);
        }
        stmt.bindLong(10, entity.getIsVip() ? 1L : 0L);
        stmt.bindLong(11, entity.getDefUid());
        stmt.bindLong(12, entity.getIsAnony() ? 1L : 0L);
        stmt.bindLong(13, entity.getIsLogin() ? 1L : 0L);
        stmt.bindLong(14, entity.getAnonyUid());
        stmt.bindLong(15, entity.getNotAllowSub() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfoBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }

    @Override
    public UserInfoBean readEntity(Cursor cursor, int offset) {
        UserInfoBean entity = new UserInfoBean(
                cursor.getLong(offset + 0), // uid
                cursor.getLong(offset + 13), // anonyUid
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // phoneNo
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // faceImg
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // nickName
                cursor.getInt(offset + 4), // userAuth
                cursor.getShort(offset + 12) != 0, // isLogin
                cursor.getShort(offset + 11) != 0, // isAnony
                cursor.getShort(offset + 14) != 0, // notAllowSub
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // jid
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // xmppCode
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // sk
                cursor.getShort(offset + 9) != 0, // isVip
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // vipExpireDate
                cursor.getInt(offset + 10) // defUid
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserInfoBean entity, int offset) {
        entity.setUid(cursor.getLong(offset + 0));
        entity.setPhoneNo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFaceImg(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNickName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserAuth(cursor.getInt(offset + 4));
        entity.setJid(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setXmppCode(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSk(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setVipExpireDate(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIsVip(cursor.getShort(offset + 9) != 0);
        entity.setDefUid(cursor.getInt(offset + 10));
        entity.setIsAnony(cursor.getShort(offset + 11) != 0);
        entity.setIsLogin(cursor.getShort(offset + 12) != 0);
        entity.setAnonyUid(cursor.getLong(offset + 13));
        entity.setNotAllowSub(cursor.getShort(offset + 14) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(UserInfoBean entity, long rowId) {
        entity.setUid(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserInfoBean entity) {
        if (entity != null) {
            return entity.getUid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserInfoBean entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
