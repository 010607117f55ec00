/*
 * Opens the app's SQLite database through ORMLite and creates the Musical table on first open.
 * getHelper hands out one shared instance. getMusicalDao caches its DAO until close clears it, so
 * a later call builds a new one.
 */
package com.valnevik.musicalinstruments.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class DBHelper extends OrmLiteSqliteOpenHelper {
    private Context context;
    private static DBHelper instance;
    private static final String DATABASE_NAME = "musical_sqlite_cbc.db";
    private Dao<Musical, Integer> musicalDao;

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, Musical.class);
        } catch (SQLException e) {
            // Failures are printed and not rethrown, so the caller of onCreate and onUpgrade never
            // sees them.
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            TableUtils.dropTable(connectionSource, Musical.class, true);
            onCreate(sqLiteDatabase, connectionSource);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    private DBHelper(final Context applicationContext) {
        // Schema version 1; raising it runs onUpgrade, which drops the Musical table and recreates
        // it, so stored rows are lost.
        super(applicationContext, DATABASE_NAME, null, 1);

        this.context = applicationContext;
    }

    public static DBHelper getHelper(Context context) {
        // The whole check runs under the class lock, so concurrent first calls still build one
        // instance, and the Context from the first call is the one kept.
        synchronized (DBHelper.class) {
            if (instance == null) {
                synchronized (DBHelper.class) {
                    if (instance == null) {
                        instance = new DBHelper(context);
                    }
                }
            }
            return instance;
        }
    }

    public Dao<Musical, Integer> getMusicalDao() throws SQLException {
        if (musicalDao == null) {
            musicalDao = getDao(Musical.class);
        }
        return musicalDao;
    }

    @Override
    public void close() {
        super.close();
        // Dropping the cached DAO makes the next getMusicalDao call fetch it from the helper
        // again.
        musicalDao = null;
    }

}
