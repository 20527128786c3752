/*
 * Maps WallpaperBean objects to rows of the WALLPAPER_BEAN SQLite table through greenDAO, with one
 * column per bean field and "_id" as the Long key. On writes, bindValues copies each getter into
 * statement positions 1 to 20; on reads, readKey and both readEntity methods pull the same columns
 * back by cursor offset plus a fixed index. After an insert, updateKeyAfterInsert writes the new
 * row id back into the bean. The column order in Properties, createTable, bindValues and
 * readEntity must stay identical, because every method addresses columns by position rather than
 * by name.
 */
package com.norbetro.floatingwindow.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norbetro.floatingwindow.bean.remote.WallpaperBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "WALLPAPER_BEAN".
*/
public class WallpaperBeanDao extends AbstractDao<WallpaperBean, Long> {

    /**
     * Must stay equal to the table name written literally inside createTable and dropTable, since
     * those methods repeat the quoted name instead of reading this constant.
     */
    public static final String TABLENAME = "WALLPAPER_BEAN";

    /**
     * Properties of entity WallpaperBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its column ordinal: it matches the cursor index added
         * to offset in readEntity and is one less than the bind position in bindValues, so Id at 0
         * is bound at 1. The true flag marks this one as the primary key, and "_id" is its column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Backed by a primitive int and declared NOT NULL UNIQUE, so it is always written, and
         * inserting a second bean with an existing ResId is rejected by the constraint.
         */
        public final static Property ResId = new Property(1, int.class, "ResId", false, "RES_ID");
        public final static Property ResName = new Property(2, String.class, "ResName", false, "RES_NAME");
        public final static Property Icon = new Property(3, String.class, "Icon", false, "ICON");
        public final static Property IconSmallUrl = new Property(4, String.class, "IconSmallUrl", false, "ICON_SMALL_URL");
        public final static Property IconLargeUrl = new Property(5, String.class, "IconLargeUrl", false, "ICON_LARGE_URL");
        public final static Property DownloadUrl = new Property(6, String.class, "DownloadUrl", false, "DOWNLOAD_URL");
        public final static Property PreviewUrl = new Property(7, String.class, "PreviewUrl", false, "PREVIEW_URL");
        public final static Property Size = new Property(8, String.class, "Size", false, "SIZE");
        public final static Property Resolution = new Property(9, String.class, "Resolution", false, "RESOLUTION");
        public final static Property Author = new Property(10, String.class, "Author", false, "AUTHOR");
        public final static Property AuthorID = new Property(11, String.class, "AuthorID", false, "AUTHOR_ID");
        public final static Property AuthorFaceIcon = new Property(12, String.class, "AuthorFaceIcon", false, "AUTHOR_FACE_ICON");
        /**
         * Free, Price and PromationPrice are primitives with NOT NULL columns; unlike the String
         * properties, they are never skipped when binding.
         */
        public final static Property Free = new Property(13, int.class, "Free", false, "FREE");
        public final static Property Price = new Property(14, float.class, "Price", false, "PRICE");
        public final static Property PromationPrice = new Property(15, float.class, "PromationPrice", false, "PROMATION_PRICE");
        public final static Property LocalPath = new Property(16, String.class, "localPath", false, "LOCAL_PATH");
        /**
         * Long-typed stamp stored in an INTEGER NOT NULL column; it is written with bindLong and
         * read back with getLong.
         */
        public final static Property DownloadStamp = new Property(17, long.class, "downloadStamp", false, "DOWNLOAD_STAMP");
        public final static Property PictureView = new Property(18, int.class, "PictureView", false, "PICTURE_VIEW");
        public final static Property Downloads = new Property(19, int.class, "Downloads", false, "DOWNLOADS");
    }


    /**
     * Builds the DAO from a DaoConfig alone, without a DaoSession passed to the superclass.
     */
    public WallpaperBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the single-argument constructor, but also hands the DaoSession to the superclass.
     */
    public WallpaperBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, the IF NOT EXISTS clause lets setup run again on a database that
        // already has the table instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns it whenever an insert
        // leaves it NULL. Columns backed by Java primitives are NOT NULL, while the TEXT columns
        // accept NULL for null Strings.
        db.execSQL("CREATE TABLE " + constraint + "\"WALLPAPER_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"RES_ID\" INTEGER NOT NULL UNIQUE ," + // 1: ResId
                "\"RES_NAME\" TEXT," + // 2: ResName
                "\"ICON\" TEXT," + // 3: Icon
                "\"ICON_SMALL_URL\" TEXT," + // 4: IconSmallUrl
                "\"ICON_LARGE_URL\" TEXT," + // 5: IconLargeUrl
                "\"DOWNLOAD_URL\" TEXT," + // 6: DownloadUrl
                "\"PREVIEW_URL\" TEXT," + // 7: PreviewUrl
                "\"SIZE\" TEXT," + // 8: Size
                "\"RESOLUTION\" TEXT," + // 9: Resolution
                "\"AUTHOR\" TEXT," + // 10: Author
                "\"AUTHOR_ID\" TEXT," + // 11: AuthorID
                "\"AUTHOR_FACE_ICON\" TEXT," + // 12: AuthorFaceIcon
                "\"FREE\" INTEGER NOT NULL ," + // 13: Free
                "\"PRICE\" REAL NOT NULL ," + // 14: Price
                "\"PROMATION_PRICE\" REAL NOT NULL ," + // 15: PromationPrice
                "\"LOCAL_PATH\" TEXT," + // 16: localPath
                "\"DOWNLOAD_STAMP\" INTEGER NOT NULL ," + // 17: downloadStamp
                "\"PICTURE_VIEW\" INTEGER NOT NULL ," + // 18: PictureView
                "\"DOWNLOADS\" INTEGER NOT NULL );"); // 19: Downloads
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS turns dropping an absent table into a no-op instead of an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WALLPAPER_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WallpaperBean entity) {
        // The statement is reused across entities, and a null field is stored by skipping its
        // bind. Clearing first resets every position to NULL; without it, a skipped position would
        // keep the previous entity's value.
        stmt.clearBindings();
 
        // A null id is left unbound, so "_id" is NULL and SQLite generates the key. A non-null id
        // is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bind positions are the Property ordinal plus one: ResId, ordinal 1, goes to position 2.
        stmt.bindLong(2, entity.getResId());
 
        // Each String is bound only when non-null. For example, a null ResName leaves position 3
        // NULL after clearBindings.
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
 
        String Resolution = entity.getResolution();
        if (Resolution != null) {
            stmt.bindString(10, Resolution);
        }
 
        String Author = entity.getAuthor();
        if (Author != null) {
            stmt.bindString(11, Author);
        }
 
        String AuthorID = entity.getAuthorID();
        if (AuthorID != null) {
            stmt.bindString(12, AuthorID);
        }
 
        String AuthorFaceIcon = entity.getAuthorFaceIcon();
        if (AuthorFaceIcon != null) {
            stmt.bindString(13, AuthorFaceIcon);
        }
        // The primitive fields Free, Price, PromationPrice, downloadStamp, PictureView and
        // Downloads are bound unconditionally because their columns are NOT NULL.
        stmt.bindLong(14, entity.getFree());
        // The float prices are widened to double for bindDouble and stored in REAL columns, then
        // read back with getFloat.
        stmt.bindDouble(15, (double)entity.getPrice());
        stmt.bindDouble(16, (double)entity.getPromationPrice());
 
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(17, localPath);
        }
        stmt.bindLong(18, entity.getDownloadStamp());
        stmt.bindLong(19, entity.getPictureView());
        stmt.bindLong(20, entity.getDownloads());
    }

    /**
     * Mirrors the DatabaseStatement version position for position for the raw Android
     * SQLiteStatement. Any column change has to be made in both methods identically.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, WallpaperBean entity) {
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
 
        String Resolution = entity.getResolution();
        if (Resolution != null) {
            stmt.bindString(10, Resolution);
        }
 
        String Author = entity.getAuthor();
        if (Author != null) {
            stmt.bindString(11, Author);
        }
 
        String AuthorID = entity.getAuthorID();
        if (AuthorID != null) {
            stmt.bindString(12, AuthorID);
        }
 
        String AuthorFaceIcon = entity.getAuthorFaceIcon();
        if (AuthorFaceIcon != null) {
            stmt.bindString(13, AuthorFaceIcon);
        }
        stmt.bindLong(14, entity.getFree());
        stmt.bindDouble(15, (double)entity.getPrice());
        stmt.bindDouble(16, (double)entity.getPromationPrice());
 
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(17, localPath);
        }
        stmt.bindLong(18, entity.getDownloadStamp());
        stmt.bindLong(19, entity.getPictureView());
        stmt.bindLong(20, entity.getDownloads());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the given offset and maps SQL NULL to a null Long. The
        // offset lets this DAO's columns start partway into a wider row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public WallpaperBean readEntity(Cursor cursor, int offset) {
        // Builds a new bean through its all-fields constructor, in column order. Text and key
        // columns are null-checked, while primitive columns are read directly. For example, with
        // offset 5, Downloads, index 19, comes from cursor column 24.
        WallpaperBean entity = new WallpaperBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // ResId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ResName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Icon
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // IconSmallUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // IconLargeUrl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // DownloadUrl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // PreviewUrl
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // Size
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // Resolution
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // Author
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // AuthorID
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // AuthorFaceIcon
            cursor.getInt(offset + 13), // Free
            cursor.getFloat(offset + 14), // Price
            cursor.getFloat(offset + 15), // PromationPrice
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // localPath
            cursor.getLong(offset + 17), // downloadStamp
            cursor.getInt(offset + 18), // PictureView
            cursor.getInt(offset + 19) // Downloads
        );
        // Returns a fresh instance on every call; the overload below refills an existing bean
        // instead.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, WallpaperBean entity, int offset) {
        // Overwrites every field of the given bean from the row at offset, using the same indexes
        // and null handling as the constructor-based readEntity, so no field keeps an older value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setResId(cursor.getInt(offset + 1));
        entity.setResName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIcon(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIconSmallUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIconLargeUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDownloadUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPreviewUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSize(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setResolution(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAuthor(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setAuthorID(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setAuthorFaceIcon(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setFree(cursor.getInt(offset + 13));
        entity.setPrice(cursor.getFloat(offset + 14));
        entity.setPromationPrice(cursor.getFloat(offset + 15));
        entity.setLocalPath(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setDownloadStamp(cursor.getLong(offset + 17));
        entity.setPictureView(cursor.getInt(offset + 18));
        entity.setDownloads(cursor.getInt(offset + 19));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(WallpaperBean entity, long rowId) {
        // Stores the row id returned by the insert as the bean's key. Because "_id" is an INTEGER
        // PRIMARY KEY, that row id is the "_id" value.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(WallpaperBean entity) {
        // Returns null for a null entity instead of throwing; an unsaved bean also yields null,
        // because its id is unset.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(WallpaperBean entity) {
        // Calls entity.getId() without a null check, so entity must be non-null here, unlike in
        // getKey. A bean is reported as keyed only once its id has been set.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows this DAO's entities to be changed after they are loaded.
        return true;
    }
    
}
