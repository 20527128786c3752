/*
 * Maps FloatingSceneConfig entities to the FLOATING_SCENE_CONFIG table for greenDAO. Each field's
 * ordinal in Properties is its cursor column within a row and is one less than its statement
 * parameter index. Writing binds the fields to parameters 1 to 5 and stores the scene model as
 * text through SceneConverter. Reading rebuilds an entity from five cursor columns starting at an
 * offset, turning that text back into a FloatingSceneBean. After an insert, the new row id is
 * written back into the entity.
 */
package com.norbetro.floatingwindow.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norbetro.floatingwindow.bean.FloatingSceneBean;
import com.norbetro.floatingwindow.bean.FloatingSceneConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class FloatingSceneConfigDao extends AbstractDao<FloatingSceneConfig, Long> {

    public static final String TABLENAME = "FLOATING_SCENE_CONFIG";

    /**
     * The ordinal (first argument) must match both the column order in createTable and the offsets
     * read in readEntity.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property UpdateTimestamp = new Property(2, long.class, "updateTimestamp", false,
                "UPDATE_TIMESTAMP");
        public final static Property CreateTimestamp = new Property(3, long.class, "createTimestamp", false,
                "CREATE_TIMESTAMP");
        public final static Property SceneModel = new Property(4, String.class, "sceneModel", false, "SCENE_MODEL");
    }

    /**
     * One converter instance serves both directions for the SCENE_MODEL column.
     */
    private final FloatingSceneConfig.SceneConverter sceneModelConverter = new FloatingSceneConfig.SceneConverter();

    public FloatingSceneConfigDao(DaoConfig config) {
        super(config);
    }

    public FloatingSceneConfigDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // NAME is UNIQUE, so inserting a second config with an existing non-null name violates the
        // constraint, while SQLite allows several NULL names. Both timestamp columns are NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"FLOATING_SCENE_CONFIG\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT UNIQUE ," + // 1: name
                "\"UPDATE_TIMESTAMP\" INTEGER NOT NULL ," + // 2: updateTimestamp
                "\"CREATE_TIMESTAMP\" INTEGER NOT NULL ," + // 3: createTimestamp
                "\"SCENE_MODEL\" TEXT);"); // 4: sceneModel
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FLOATING_SCENE_CONFIG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FloatingSceneConfig entity) {
        // Clearing first matters because null fields are skipped rather than bound. A skipped
        // parameter then reads as NULL instead of keeping a value bound for the previous entity on
        // this reused statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 as NULL, so on insert SQLite assigns the next rowid,
            // which updateKeyAfterInsert copies back.
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getUpdateTimestamp());
        stmt.bindLong(4, entity.getCreateTimestamp());

        FloatingSceneBean sceneModel = entity.getSceneModel();
        if (sceneModel != null) {
            // A null scene model is stored as NULL and read back as null without calling the
            // converter.
            stmt.bindString(5, sceneModelConverter.convertToDatabaseValue(sceneModel));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FloatingSceneConfig entity) {
        // Binds the same values as above, for a plain Android SQLiteStatement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
        stmt.bindLong(3, entity.getUpdateTimestamp());
        stmt.bindLong(4, entity.getCreateTimestamp());

        FloatingSceneBean sceneModel = entity.getSceneModel();
        if (sceneModel != null) {
            stmt.bindString(5, sceneModelConverter.convertToDatabaseValue(sceneModel));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, for example column 3 when offset is
        // 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FloatingSceneConfig readEntity(Cursor cursor, int offset) {
        // Columns are read at offset+0 to offset+4, so with offset 0 they are _id, NAME,
        // UPDATE_TIMESTAMP, CREATE_TIMESTAMP and SCENE_MODEL.
        FloatingSceneConfig entity = new FloatingSceneConfig( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.getLong(offset + 2), // updateTimestamp
                cursor.getLong(offset + 3), // createTimestamp
                cursor.isNull(offset + 4) ? null : sceneModelConverter.convertToEntityProperty(cursor.getString(offset + 4)) // sceneModel
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FloatingSceneConfig entity, int offset) {
        // Fills an existing entity in place from the same column layout, overwriting every field.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUpdateTimestamp(cursor.getLong(offset + 2));
        entity.setCreateTimestamp(cursor.getLong(offset + 3));
        entity.setSceneModel(cursor.isNull(offset + 4) ? null : sceneModelConverter.convertToEntityProperty(cursor.getString(offset + 4)));
    }

    @Override
    protected final Long updateKeyAfterInsert(FloatingSceneConfig entity, long rowId) {
        // The rowid is the INTEGER PRIMARY KEY _id, so it becomes the entity's id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FloatingSceneConfig entity) {
        // Tolerates a null entity, unlike hasKey, which expects a non-null one.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FloatingSceneConfig entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets greenDAO update or refresh existing entities by key.
        return true;
    }

}
