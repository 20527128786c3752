/*
 * Moves KeyValueBean objects to and from SQLite rows for greenDAO: createTable and dropTable
 * manage the table, the bindValues overloads copy fields into insert or update statements, and
 * readEntity and readKey copy cursor columns back. Column position is the shared contract: id,
 * name and value sit at positions 0, 1 and 2 in the table, bind at indexes 1, 2 and 3, and read at
 * offset plus 0, 1 and 2. After an insert, the generated row id is written into the entity so
 * later saves update that row.
 */
package com.norbetro.floatingwindow.database.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.norbetro.floatingwindow.bean.KeyValueBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps KeyValueBean to KEY_VALUE_BEAN with a Long primary key in _id.
 */
public class KeyValueBeanDao extends AbstractDao<KeyValueBean, Long> {

    /**
     * Same name as the quoted table in createTable and dropTable; keep all three equal when
     * renaming.
     */
    public static final String TABLENAME = "KEY_VALUE_BEAN";

    /**
     * Ordinals must match the column order in createTable and the cursor offsets in readEntity.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Value = new Property(2, String.class, "value", false, "VALUE");
    }

    public KeyValueBeanDao(DaoConfig config) {
        super(config);
    }

    public KeyValueBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // an existing database does nothing; with false it fails when the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only _id is constrained; NAME and VALUE accept NULL and repeated values.
        db.execSQL("CREATE TABLE " + constraint + "\"KEY_VALUE_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"VALUE\" TEXT);"); // 2: value
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"KEY_VALUE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, KeyValueBean entity) {
        // Cleared first, so a skipped null field binds NULL instead of the previous entity's value.
        stmt.clearBindings();

        // A null id leaves slot 1 unbound, so SQLite assigns the next AUTOINCREMENT id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(3, value);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, KeyValueBean entity) {
        // Same bindings as the DatabaseStatement overload; both must change together.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(3, value);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the column at offset + 0; a NULL there yields a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public KeyValueBean readEntity(Cursor cursor, int offset) {
        KeyValueBean entity = new KeyValueBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // value
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, KeyValueBean entity, int offset) {
        // Fills an existing entity in place, using the same offsets as the constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setValue(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(KeyValueBean entity, long rowId) {
        // The generated row id is written back, so a later save updates this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(KeyValueBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(KeyValueBean entity) {
        // An entity with a null id counts as never inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
