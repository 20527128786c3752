/*
 * Defines schema version 7 for five entity tables and builds greenDAO sessions over one database.
 * Its constructor registers each DAO class, which fills the config map that every new DaoSession
 * copies. OpenHelper creates all tables when the database is new. DevOpenHelper handles a version
 * change by dropping every table and creating them again, which discards stored rows.
 */
package com.norbetro.floatingwindow.database.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this value sends an existing database through onUpgrade on its next open.
     */
    public static final int SCHEMA_VERSION = 7;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // The order matches dropAllTables and the constructor's registration order. When
        // ifNotExists is false, an existing table makes its CREATE statement fail.
        FloatingSceneConfigDao.createTable(db, ifNotExists);
        KeyValueBeanDao.createTable(db, ifNotExists);
        WallpaperBeanDao.createTable(db, ifNotExists);
        WXThemeBeanDao.createTable(db, ifNotExists);
        VideoBeanDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        FloatingSceneConfigDao.dropTable(db, ifExists);
        KeyValueBeanDao.dropTable(db, ifExists);
        WallpaperBeanDao.dropTable(db, ifExists);
        WXThemeBeanDao.dropTable(db, ifExists);
        VideoBeanDao.dropTable(db, ifExists);
    }

    /**
     * Opens the named database, creating or upgrading it as needed, and returns a session with the
     * Session identity scope.
     */
    public static DaoSession newDevSession(Context context, String name) {
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // Each registered class gets an entry in daoConfigMap. A DAO not registered here would be
        // missing when DaoSession looks up its config.
        super(db, SCHEMA_VERSION);
        registerDaoClass(FloatingSceneConfigDao.class);
        registerDaoClass(KeyValueBeanDao.class);
        registerDaoClass(WallpaperBeanDao.class);
        registerDaoClass(WXThemeBeanDao.class);
        registerDaoClass(VideoBeanDao.class);
    }

    @Override
    public DaoSession newSession() {
        // With Session scope, loading the same key twice within one session yields the same
        // object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * WARNING: Drops all table on Upgrade!
     * Convenience subclass of {@link DaoMaster.OpenHelper}.
     */
    public static class DevOpenHelper extends DaoMaster.OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Passing true means a table that is already gone is skipped instead of causing a
            // failure.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false is enough here, since onCreate runs on a new database that has no tables yet.
            createAllTables(db, false);
        }
    }

}
