/*
 * Stores instrument names in the Musical table through the shared DBHelper, using name as the
 * lookup key. insertMusical checks countMusical first, then either creates a row or hands off to
 * updateMusical. The search, count and delete methods all query by equality on the name column.
 * SQL errors are printed and become null, zero or no change rather than being thrown.
 */
package com.valnevik.musicalinstruments.db;

import android.content.Context;
import android.util.Log;

import java.sql.SQLException;
import java.util.List;

public class MusicalHelper {

    private DBHelper helper;
    private Context context;

    public MusicalHelper(Context context) {
        this.context = context;
        helper = DBHelper.getHelper(context);
    }

    //插入记录，已存在则更新
    public void insertMusical(String text) {
        Musical musical = null;
        int size = countMusical(text);
        // A name that is already present is not inserted twice; it goes to updateMusical, which
        // rewrites the first matching row.
        if (size == 0) {
            musical = new Musical(text);
            musical.setName(text);
            try {
                helper.getMusicalDao().create(musical);
                Log.e("TAG插入", "插入成功");
            } catch (SQLException e) {
                e.printStackTrace();
            }
        } else {
            updateMusical(text);
            Log.e("TAG插入", "插入失败:更新成功");
        }
    }

    //查询数据库中所有记录
    public List<Musical> queryList() {
        // Stays null, and is returned as null, when the query throws.
        List<Musical> musicalList = null;
        try {
            musicalList = helper.getMusicalDao().queryForAll();
            Log.e("TAG查询", musicalList.toString());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return musicalList;
    }

    public void updateMusical(String name) {
        List<Musical> matches = null;
        try {
            matches = helper.getMusicalDao().queryForEq("name", name);
            if (matches.size() > 0) {
                // Rebuilds the row from the first match's id and the same name, then updates it by
                // id; other rows with that name are untouched.
                Musical replacement = new Musical(matches.get(0).getId(), name);
                helper.getMusicalDao().update(replacement);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public Musical searchFirstMusical(String name) {
        List<Musical> result = null;
        try {
            result = helper.getMusicalDao().queryBuilder().where().eq("name", name).query();
            if (result.size() > 0) {
                return result.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public List<Musical> searchMusicalName(String name) {
        List<Musical> result = null;
        try {
            result = helper.getMusicalDao().queryBuilder().where().eq("name", name).query();
            // Returns null, not an empty list, when nothing matches.
            if (result.size() > 0) {
                return result;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    //查询是否存在
    public int countMusical(String name) {
        List<Musical> result = null;
        try {
            result = helper.getMusicalDao().queryBuilder().where().eq("name", name).query();
            // Returns 0 both when nothing matches and when the query throws, so insertMusical then
            // tries a create.
            if (result.size() > 0) {
                return result.size();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public void deleteMusical(String name) {
        List<Musical> matches = null;
        try {
            matches = helper.getMusicalDao().queryBuilder().where().eq("name", name).query();
            if (matches.size() > 0) {
                // Only the first match is deleted; with two rows of the same name, one remains
                // after this call.
                int id = matches.get(0).getId();
                helper.getMusicalDao().deleteById(id);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    public void deleteAllMusical() {
        try {
            // A delete builder with no where clause removes every row in the table.
            helper.getMusicalDao().deleteBuilder().delete();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void closeDB() {
        // Closes the single shared DBHelper, which affects every MusicalHelper holding it.
        helper.close();
    }

}
