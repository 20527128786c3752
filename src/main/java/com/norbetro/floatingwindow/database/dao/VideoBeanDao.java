/*
 * Maps VideoBean objects to rows of a twenty-column SQLite table for greenDAO: an AUTOINCREMENT
 * _id, a unique int resource id, thirteen text columns for names, addresses, size, resolution,
 * length and author, three NOT NULL numeric columns for the free flag and two prices, a local path
 * and a long download stamp. Writes go through the two bindValues overloads, reads go through the
 * two readEntity forms, and an insert stores the new row id back in the entity. Every method walks
 * the columns in the same order, so adding or moving a field means changing Properties,
 * createTable, both bindValues and both readEntity methods together.
 */
package com.norbetro.floatingwindow.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norbetro.floatingwindow.bean.remote.VideoBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "VIDEO_BEAN".
*/
public class VideoBeanDao extends AbstractDao<VideoBean, Long> {

    /**
     * Matches the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "VIDEO_BEAN";

    /**
     * Properties of entity VideoBean. Ordinals fix the CREATE TABLE order, the bind index
     * (ordinal + 1) and the cursor offset (offset + ordinal).
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Declared int, so its column is NOT NULL and it is always bound and read without a null
         * check.
         */
        public final static Property ResId = new Property(1, int.class, "ResId", false, "RES_ID");
        public final static Property ResName = new Property(2, String.class, "ResName", false, "RES_NAME");
        public final static Property Icon = new Property(3, String.class, "Icon", false, "ICON");
        public final static Property IconSmallUrl = new Property(4, String.class, "IconSmallUrl", false, "ICON_SMALL_URL");
        public final static Property IconLargeUrl = new Property(5, String.class, "IconLargeUrl", false, "ICON_LARGE_URL");
        public final static Property DownloadUrl = new Property(6, String.class, "DownloadUrl", false, "DOWNLOAD_URL");
        public final static Property PreviewUrl = new Property(7, String.class, "PreviewUrl", false, "PREVIEW_URL");
        public final static Property PreviewVideoUrl = new Property(8, String.class, "PreviewVideoUrl", false, "PREVIEW_VIDEO_URL");
        public final static Property Size = new Property(9, String.class, "Size", false, "SIZE");
        public final static Property Resolution = new Property(10, String.class, "Resolution", false, "RESOLUTION");
        public final static Property VideoTimeLength = new Property(11, String.class, "VideoTimeLength", false, "VIDEO_TIME_LENGTH");
        public final static Property Author = new Property(12, String.class, "Author", false, "AUTHOR");
        public final static Property AuthorID = new Property(13, String.class, "AuthorID", false, "AUTHOR_ID");
        public final static Property AuthorFaceIcon = new Property(14, String.class, "AuthorFaceIcon", false, "AUTHOR_FACE_ICON");
        /**
         * Free, Price, PromationPrice and downloadStamp are primitives as well, so their columns
         * are NOT NULL and a missing value could only ever read back as 0.
         */
        public final static Property Free = new Property(15, int.class, "Free", false, "FREE");
        public final static Property Price = new Property(16, float.class, "Price", false, "PRICE");
        public final static Property PromationPrice = new Property(17, float.class, "PromationPrice", false, "PROMATION_PRICE");
        /**
         * localPath is the only text column after the numeric block, so it binds at index 19 and
         * reads at offset + 18.
         */
        public final static Property LocalPath = new Property(18, String.class, "localPath", false, "LOCAL_PATH");
        public final static Property DownloadStamp = new Property(19, long.class, "downloadStamp", false, "DOWNLOAD_STAMP");
    }


    /**
     * The two-argument form below links the DAO to its DaoSession; this one-argument form has
     * none.
     */
    public VideoBeanDao(DaoConfig config) {
        super(config);
    }
    
    public VideoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS turns a repeat call on an existing database into a no-op; without it a
        // second call fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // RES_ID is UNIQUE, as in WALLPAPER_BEAN.
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"RES_ID\" INTEGER NOT NULL UNIQUE ," + // 1: ResId
                "\"RES_NAME\" TEXT," + // 2: ResName
                "\"ICON\" TEXT," + // 3: Icon
                "\"ICON_SMALL_URL\" TEXT," + // 4: IconSmallUrl
                "\"ICON_LARGE_URL\" TEXT," + // 5: IconLargeUrl
                "\"DOWNLOAD_URL\" TEXT," + // 6: DownloadUrl
                "\"PREVIEW_URL\" TEXT," + // 7: PreviewUrl
                "\"PREVIEW_VIDEO_URL\" TEXT," + // 8: PreviewVideoUrl
                "\"SIZE\" TEXT," + // 9: Size
                "\"RESOLUTION\" TEXT," + // 10: Resolution
                "\"VIDEO_TIME_LENGTH\" TEXT," + // 11: VideoTimeLength
                "\"AUTHOR\" TEXT," + // 12: Author
                "\"AUTHOR_ID\" TEXT," + // 13: AuthorID
                "\"AUTHOR_FACE_ICON\" TEXT," + // 14: AuthorFaceIcon
                "\"FREE\" INTEGER NOT NULL ," + // 15: Free
                "\"PRICE\" REAL NOT NULL ," + // 16: Price
                "\"PROMATION_PRICE\" REAL NOT NULL ," + // 17: PromationPrice
                "\"LOCAL_PATH\" TEXT," + // 18: localPath
                "\"DOWNLOAD_STAMP\" INTEGER NOT NULL );"); // 19: downloadStamp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not there throws from execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoBean entity) {
        // Cleared first, so a skipped null field binds NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves index 1 unbound, so an insert lets SQLite pick the next AUTOINCREMENT
        // id; a set id is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // ResId is always bound, even when it is 0, because it is a primitive; inserting a second
        // entity with the same ResId fails on the UNIQUE column.
        stmt.bindLong(2, entity.getResId());
 
        // The bind index is the Properties ordinal plus one: ResName has ordinal 2, so it binds at
        // 3.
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
 
        String PreviewVideoUrl = entity.getPreviewVideoUrl();
        if (PreviewVideoUrl != null) {
            stmt.bindString(9, PreviewVideoUrl);
        }
 
        String Size = entity.getSize();
        if (Size != null) {
            stmt.bindString(10, Size);
        }
 
        String Resolution = entity.getResolution();
        if (Resolution != null) {
            stmt.bindString(11, Resolution);
        }
 
        String VideoTimeLength = entity.getVideoTimeLength();
        if (VideoTimeLength != null) {
            stmt.bindString(12, VideoTimeLength);
        }
 
        String Author = entity.getAuthor();
        if (Author != null) {
            stmt.bindString(13, Author);
        }
 
        String AuthorID = entity.getAuthorID();
        if (AuthorID != null) {
            stmt.bindString(14, AuthorID);
        }
 
        String AuthorFaceIcon = entity.getAuthorFaceIcon();
        if (AuthorFaceIcon != null) {
            stmt.bindString(15, AuthorFaceIcon);
        }
        // The four primitive fields are bound unconditionally, matching their NOT NULL columns.
        stmt.bindLong(16, entity.getFree());
        // The float prices are widened to double for bindDouble; the REAL column stores them, and
        // readEntity narrows them back with getFloat.
        stmt.bindDouble(17, (double)entity.getPrice());
        stmt.bindDouble(18, (double)entity.getPromationPrice());
 
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(19, localPath);
        }
        // The last column binds at index 20, for ordinal 19.
        stmt.bindLong(20, entity.getDownloadStamp());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoBean entity) {
        // Same binding as the DatabaseStatement overload above; both must change together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // This overload receives the raw Android SQLiteStatement; its bind calls and indexes are
        // the same as the wrapper overload's.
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
 
        String PreviewVideoUrl = entity.getPreviewVideoUrl();
        if (PreviewVideoUrl != null) {
            stmt.bindString(9, PreviewVideoUrl);
        }
 
        String Size = entity.getSize();
        if (Size != null) {
            stmt.bindString(10, Size);
        }
 
        String Resolution = entity.getResolution();
        if (Resolution != null) {
            stmt.bindString(11, Resolution);
        }
 
        String VideoTimeLength = entity.getVideoTimeLength();
        if (VideoTimeLength != null) {
            stmt.bindString(12, VideoTimeLength);
        }
 
        String Author = entity.getAuthor();
        if (Author != null) {
            stmt.bindString(13, Author);
        }
 
        String AuthorID = entity.getAuthorID();
        if (AuthorID != null) {
            stmt.bindString(14, AuthorID);
        }
 
        String AuthorFaceIcon = entity.getAuthorFaceIcon();
        if (AuthorFaceIcon != null) {
            stmt.bindString(15, AuthorFaceIcon);
        }
        // Free, Price, PromationPrice and DownloadStamp again bind at 16, 17, 18 and 20,
        // unconditionally.
        stmt.bindLong(16, entity.getFree());
        stmt.bindDouble(17, (double)entity.getPrice());
        stmt.bindDouble(18, (double)entity.getPromationPrice());
 
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(19, localPath);
        }
        // Ends at index 20, the same count as the other overload; a missed index would leave a
        // column NULL or fail its NOT NULL constraint.
        stmt.bindLong(20, entity.getDownloadStamp());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the _id column at offset + 0 is read; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public VideoBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the twenty-argument constructor, passing the columns in
        // ordinal order; offset is where the _id column sits in the cursor, so the same code works
        // wherever the entity's columns begin.
        VideoBean entity = new VideoBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // ResId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ResName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Icon
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // IconSmallUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // IconLargeUrl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // DownloadUrl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // PreviewUrl
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // PreviewVideoUrl
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // Size
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // Resolution
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // VideoTimeLength
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // Author
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // AuthorID
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // AuthorFaceIcon
            cursor.getInt(offset + 15), // Free
            cursor.getFloat(offset + 16), // Price
            cursor.getFloat(offset + 17), // PromationPrice
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // localPath
            cursor.getLong(offset + 19) // downloadStamp
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, VideoBean entity, int offset) {
        // Overwrites every field of an existing entity, using the same offsets as the constructor
        // form; keep the two in step.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Primitive columns are read without isNull; a NULL would come back as 0, though the NOT
        // NULL constraints keep one from being stored.
        entity.setResId(cursor.getInt(offset + 1));
        entity.setResName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIcon(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIconSmallUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIconLargeUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDownloadUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPreviewUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPreviewVideoUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSize(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setResolution(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setVideoTimeLength(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setAuthor(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setAuthorID(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setAuthorFaceIcon(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setFree(cursor.getInt(offset + 15));
        // getFloat narrows the stored REAL back to the float the entity holds.
        entity.setPrice(cursor.getFloat(offset + 16));
        entity.setPromationPrice(cursor.getFloat(offset + 17));
        entity.setLocalPath(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        // downloadStamp is read as a long at offset + 19, matching its INTEGER column.
        entity.setDownloadStamp(cursor.getLong(offset + 19));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(VideoBean entity, long rowId) {
        // Stores the SQLite row id as the entity id, so hasKey becomes true and a later save
        // targets this row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(VideoBean entity) {
        // A null entity yields a null key rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(VideoBean entity) {
        // Unlike getKey, this dereferences entity directly, so it expects a non-null argument.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
