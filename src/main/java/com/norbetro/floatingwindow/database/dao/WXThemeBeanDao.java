/*
 * Maps WXThemeBean objects to and from rows of the SQLite table WXTHEME_BEAN through the greenDAO
 * framework, which calls these overrides when it inserts, updates, loads or deletes entities. One
 * fixed order of 19 columns ties everything together: Properties gives each column an ordinal,
 * createTable declares the columns in that order, bindValues binds ordinal n to statement
 * parameter n + 1, and readEntity reads ordinal n at cursor position offset + n. On insert the
 * framework binds the values, runs the statement and then passes the new row id to
 * updateKeyAfterInsert, which stores it in the entity. Adding, removing or reordering a column
 * means changing all four places together.
 */
package com.norbetro.floatingwindow.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norbetro.floatingwindow.bean.remote.WXThemeBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "WXTHEME_BEAN".
*/
public class WXThemeBeanDao extends AbstractDao<WXThemeBean, Long> {

    /**
     * The same table name is written out in full inside createTable and dropTable, so renaming the
     * table means changing all three strings.
     */
    public static final String TABLENAME = "WXTHEME_BEAN";

    /**
     * Properties of entity WXThemeBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first constructor argument is the ordinal that matches the cursor and bind
         * positions. The true flag marks id as the primary key, and it lives in the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The table declares RES_ID as NOT NULL UNIQUE, so inserting a second bean with an
         * existing ResId makes the insert fail with a constraint error.
         */
        public final static Property ResId = new Property(1, int.class, "ResId", false, "RES_ID");
        public final static Property ResName = new Property(2, String.class, "ResName", false, "RES_NAME");
        public final static Property Icon = new Property(3, String.class, "Icon", false, "ICON");
        public final static Property IconSmallUrl = new Property(4, String.class, "IconSmallUrl", false, "ICON_SMALL_URL");
        public final static Property IconLargeUrl = new Property(5, String.class, "IconLargeUrl", false, "ICON_LARGE_URL");
        public final static Property DownloadUrl = new Property(6, String.class, "DownloadUrl", false, "DOWNLOAD_URL");
        public final static Property PreviewUrl = new Property(7, String.class, "PreviewUrl", false, "PREVIEW_URL");
        public final static Property Size = new Property(8, String.class, "Size", false, "SIZE");
        public final static Property Author = new Property(9, String.class, "Author", false, "AUTHOR");
        public final static Property AuthorID = new Property(10, String.class, "AuthorID", false, "AUTHOR_ID");
        public final static Property AuthorFaceIcon = new Property(11, String.class, "AuthorFaceIcon", false, "AUTHOR_FACE_ICON");
        public final static Property Free = new Property(12, int.class, "Free", false, "FREE");
        /**
         * Price and PromationPrice are float fields kept in REAL columns. They are written with
         * bindDouble and read back with getFloat, so each value widens to double on the way in and
         * narrows to float on the way out.
         */
        public final static Property Price = new Property(13, float.class, "Price", false, "PRICE");
        public final static Property PromationPrice = new Property(14, float.class, "PromationPrice", false, "PROMATION_PRICE");
        /**
         * The property name is localPath, starting with a lower-case letter, unlike its
         * neighbours, while the column is LOCAL_PATH.
         */
        public final static Property LocalPath = new Property(15, String.class, "localPath", false, "LOCAL_PATH");
        public final static Property DownloadStamp = new Property(16, long.class, "downloadStamp", false, "DOWNLOAD_STAMP");
        public final static Property WechatView = new Property(17, int.class, "WechatView", false, "WECHAT_VIEW");
        public final static Property Downloads = new Property(18, int.class, "Downloads", false, "DOWNLOADS");
    }


    /**
     * Builds the DAO with no DaoSession, so the entity is not tied to any session.
     */
    public WXThemeBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO with the DaoSession that creates it. The session holds the configuration and
     * identity scope shared with the other DAOs.
     */
    public WXThemeBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this again on a database that already has the table does
        // nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Nullable TEXT columns hold the object fields, while the int, float and long fields map
        // to NOT NULL columns. AUTOINCREMENT on _id stops SQLite from reusing the ids of deleted
        // rows.
        db.execSQL("CREATE TABLE " + constraint + "\"WXTHEME_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"RES_ID\" INTEGER NOT NULL UNIQUE ," + // 1: ResId
                "\"RES_NAME\" TEXT," + // 2: ResName
                "\"ICON\" TEXT," + // 3: Icon
                "\"ICON_SMALL_URL\" TEXT," + // 4: IconSmallUrl
                "\"ICON_LARGE_URL\" TEXT," + // 5: IconLargeUrl
                "\"DOWNLOAD_URL\" TEXT," + // 6: DownloadUrl
                "\"PREVIEW_URL\" TEXT," + // 7: PreviewUrl
                "\"SIZE\" TEXT," + // 8: Size
                "\"AUTHOR\" TEXT," + // 9: Author
                "\"AUTHOR_ID\" TEXT," + // 10: AuthorID
                "\"AUTHOR_FACE_ICON\" TEXT," + // 11: AuthorFaceIcon
                "\"FREE\" INTEGER NOT NULL ," + // 12: Free
                "\"PRICE\" REAL NOT NULL ," + // 13: Price
                "\"PROMATION_PRICE\" REAL NOT NULL ," + // 14: PromationPrice
                "\"LOCAL_PATH\" TEXT," + // 15: localPath
                "\"DOWNLOAD_STAMP\" INTEGER NOT NULL ," + // 16: downloadStamp
                "\"WECHAT_VIEW\" INTEGER NOT NULL ," + // 17: WechatView
                "\"DOWNLOADS\" INTEGER NOT NULL );"); // 18: Downloads
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WXTHEME_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WXThemeBean entity) {
        // Statements are compiled once and reused for many entities. A null String field skips its
        // bind call below, so without this clear the parameter would keep the value of the
        // previous entity instead of becoming NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, which is NULL, so on insert SQLite assigns the
        // next autoincrement value as the key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Parameter indexes start at 1, so ordinal 1 (ResId) binds at index 2. Each later column
        // keeps the same shift of one, up to Downloads at ordinal 18 and index 19.
        stmt.bindLong(2, entity.getResId());
 
        String ResName = entity.getResName();
        if (ResName != null) {
            stmt.bindString(3, ResName);
        }
 
        String Icon = entity.getIcon();
        if (Icon != null) {
            stmt.bindString(4, Icon);
        }
 
        String IconSmallUrl = entity.getIconSmallUrl();
        if (IconSmallUrl != null) {
            stmt.bindString(5, IconSmallUrl);
        }
 
        String IconLargeUrl = entity.getIconLargeUrl();
        if (IconLargeUrl != null) {
            stmt.bindString(6, IconLargeUrl);
        }
 
        String DownloadUrl = entity.getDownloadUrl();
        if (DownloadUrl != null) {
            stmt.bindString(7, DownloadUrl);
        }
 
        String PreviewUrl = entity.getPreviewUrl();
        if (PreviewUrl != null) {
            stmt.bindString(8, PreviewUrl);
        }
 
        String Size = entity.getSize();
        if (Size != null) {
            stmt.bindString(9, Size);
        }
 
        String Author = entity.getAuthor();
        if (Author != null) {
            stmt.bindString(10, Author);
        }
 
        String AuthorID = entity.getAuthorID();
        if (AuthorID != null) {
            stmt.bindString(11, AuthorID);
        }
 
        String AuthorFaceIcon = entity.getAuthorFaceIcon();
        if (AuthorFaceIcon != null) {
            stmt.bindString(12, AuthorFaceIcon);
        }
        // The int, float and long fields are always bound because they cannot be null, and their
        // columns are NOT NULL.
        stmt.bindLong(13, entity.getFree());
        stmt.bindDouble(14, entity.getPrice());
        stmt.bindDouble(15, entity.getPromationPrice());
 
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(16, localPath);
        }
        stmt.bindLong(17, entity.getDownloadStamp());
        stmt.bindLong(18, entity.getWechatView());
        stmt.bindLong(19, entity.getDownloads());
    }

    /**
     * Mirrors the DatabaseStatement overload above for the Android SQLiteStatement type. Both must
     * bind the same indexes in the same order, or rows written through one path would differ from
     * the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, WXThemeBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getResId());
 
        String ResName = entity.getResName();
        if (ResName != null) {
            stmt.bindString(3, ResName);
        }
 
        String Icon = entity.getIcon();
        if (Icon != null) {
            stmt.bindString(4, Icon);
        }
 
        String IconSmallUrl = entity.getIconSmallUrl();
        if (IconSmallUrl != null) {
            stmt.bindString(5, IconSmallUrl);
        }
 
        String IconLargeUrl = entity.getIconLargeUrl();
        if (IconLargeUrl != null) {
            stmt.bindString(6, IconLargeUrl);
        }
 
        String DownloadUrl = entity.getDownloadUrl();
        if (DownloadUrl != null) {
            stmt.bindString(7, DownloadUrl);
        }
 
        String PreviewUrl = entity.getPreviewUrl();
        if (PreviewUrl != null) {
            stmt.bindString(8, PreviewUrl);
        }
 
        String Size = entity.getSize();
        if (Size != null) {
            stmt.bindString(9, Size);
        }
 
        String Author = entity.getAuthor();
        if (Author != null) {
            stmt.bindString(10, Author);
        }
 
        String AuthorID = entity.getAuthorID();
        if (AuthorID != null) {
            stmt.bindString(11, AuthorID);
        }
 
        String AuthorFaceIcon = entity.getAuthorFaceIcon();
        if (AuthorFaceIcon != null) {
            stmt.bindString(12, AuthorFaceIcon);
        }
        stmt.bindLong(13, entity.getFree());
        stmt.bindDouble(14, entity.getPrice());
        stmt.bindDouble(15, entity.getPromationPrice());
 
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(16, localPath);
        }
        stmt.bindLong(17, entity.getDownloadStamp());
        stmt.bindLong(18, entity.getWechatView());
        stmt.bindLong(19, entity.getDownloads());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is where this entity's columns begin in the cursor row. For example, with
        // offset 5 the _id column is read at position 5 and Downloads at 23. A NULL _id gives a
        // null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public WXThemeBean readEntity(Cursor cursor, int offset) {
        // The arguments follow the column order and must match the parameter order of the
        // WXThemeBean constructor. Only the id and String columns are checked for NULL, because
        // the other columns are declared NOT NULL.
        WXThemeBean entity = new WXThemeBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // ResId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ResName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Icon
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // IconSmallUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // IconLargeUrl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // DownloadUrl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // PreviewUrl
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // Size
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // Author
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // AuthorID
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // AuthorFaceIcon
            cursor.getInt(offset + 12), // Free
            cursor.getFloat(offset + 13), // Price
            cursor.getFloat(offset + 14), // PromationPrice
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // localPath
            cursor.getLong(offset + 16), // downloadStamp
            cursor.getInt(offset + 17), // WechatView
            cursor.getInt(offset + 18) // Downloads
        );
        // A new instance is returned each time. Whether the same object comes back for the same
        // key depends on the framework's identity scope, not on this method.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, WXThemeBean entity, int offset) {
        // Overwrites every field of an existing entity in place from the current cursor row. This
        // lets a loaded object be refreshed without replacing the reference held by callers.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setResId(cursor.getInt(offset + 1));
        entity.setResName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIcon(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIconSmallUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIconLargeUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDownloadUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPreviewUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSize(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAuthor(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAuthorID(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setAuthorFaceIcon(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setFree(cursor.getInt(offset + 12));
        entity.setPrice(cursor.getFloat(offset + 13));
        entity.setPromationPrice(cursor.getFloat(offset + 14));
        entity.setLocalPath(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setDownloadStamp(cursor.getLong(offset + 16));
        entity.setWechatView(cursor.getInt(offset + 17));
        entity.setDownloads(cursor.getInt(offset + 18));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(WXThemeBean entity, long rowId) {
        // rowId is the id SQLite generated for the inserted row. Storing it back into the entity
        // lets later update or delete calls on the same object find the row by _id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(WXThemeBean entity) {
        // A null entity gives a null key here rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(WXThemeBean entity) {
        // Unlike getKey, this calls entity.getId() directly, so the entity must not be null. A
        // bean that has not been inserted yet and has no id set reports no key.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true allows the framework to issue UPDATE statements for this entity, matched
        // by its _id key.
        return true;
    }
    
}
