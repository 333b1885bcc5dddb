package com.zendeto.androidlelibrary.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.bugfender.sdk.MyBugfender;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * SQLiteModel class to adapt model instances to Database tables
 *
 * @param <T> Model Type
 */
public abstract class SQLiteModel<T> {

    // Tag to Identify traces on LogCat
    private static final String TAG = SQLiteModel.class.getName();

    // Id on Database for the current instance
    protected long id;

    /**
     * Constructor
     */
    public SQLiteModel() {
        // An id of 0 marks an instance that was never stored or loaded. In that case save and
        // delete use getOtherUpdateCondition() instead of the key column.
        id = 0;
    }

    // Methods to parse and instance from Database entry and viceversa
    protected abstract ContentValues GetColumnValues();
    /**
     * fetch fills an instance made by create() from the cursor's current row. It must not move the
     * cursor, because the calling loops advance it once per row and would skip rows.
     */
    protected abstract void fetch(T model, Cursor c);
    protected abstract T create();

    // Methods to get the information to locate the entry on database for the current instance
    protected abstract String getTableName();
    protected abstract String getKeyColumn();
    /**
     * This is the fallback match that save and delete use when the id is 0. Null means there is no
     * such match: save then always inserts, and delete removes nothing.
     */
    protected String getOtherUpdateCondition() { return null; }

    public long getId() { return id; }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * List all element of current table on Database as instance of current model
     *
     * @param ctx   Context of caller
     * @return  List of all instances
     */
    public synchronized List<T> list(Context ctx) { return list(ctx, 0); }

    /**
     * List all element of current table on Database as instance of current model
     * @param ctx   Context of caller
     * @param n     number of element to retrieve
     * @return      List of instances retrieved (<= n)
     */
    public synchronized List<T> list(Context ctx, int n) {
        // The synchronized methods lock only this instance. Two model instances of the same table
        // can still reach the database at the same time.
        List<T> results = new ArrayList<T>();
        if (ctx != null) {
            try {
                SQLiteDatabase db = SQLiteHelper.getReadableDatabaseInstance(ctx);

                String table = getTableName();
                // An n of 0 passes a null limit, so every row is returned. Any other n is passed
                // as its text, e.g. 25 becomes "25". SQLite also treats a negative limit as no
                // limit.
                String nMax = (n == 0) ? null : Integer.toString(n);

                try {
                    // A null column list selects every column, so fetch can look up any column by
                    // name.
                    Cursor order = db.query(table, null, null, null, null, null, null, nMax);
                    // moveToFirst returns false on an empty result, and the list then stays empty.
                    if (order.moveToFirst()) {
                        while (!order.isAfterLast()) {
                            T item = create();
                            fetch(item, order);
                            results.add(item);
                            order.moveToNext();
                        }
                    }
                    order.close();
                } catch (OutOfMemoryError error) {
                    // An OutOfMemoryError is logged, not thrown. Rows already added stay in the
                    // returned list, so a large table can come back partial.
                    MyBugfender.Log.e(TAG, error);
                } catch (Exception ex) {
                    MyBugfender.Log.e(TAG, ex);
                }
            } catch (Exception e) {
                // This outer catch covers opening the database and getTableName(). The caller then
                // gets an empty list.
                MyBugfender.Log.e(TAG, e);
            }
        }
        return results;
    }

    /**
     * List all element of current table on Database as instance of current model
     * @param ctx   Context of caller
     * @param n     number of element to retrieve
     * @param orderBy     criteria to order the result
     * @return      Ordered List of instances retrieved (<= n)
     */
    public synchronized List<T> listOrderBy(Context ctx, int n, String orderBy) {
        List<T> results = new ArrayList<T>();
        if (ctx != null) {
            try {
                SQLiteDatabase db = SQLiteHelper.getReadableDatabaseInstance(ctx);

                String table = getTableName();
                String nMax = (n == 0) ? null : Integer.toString(n);

                try {
                    // orderBy goes into the SQL as given, e.g. "Id DESC". A null orderBy leaves
                    // the order to the database.
                    Cursor order = db.query(table, null, null, null, null, null, orderBy, nMax);
                    if (order.moveToFirst()) {
                        while (!order.isAfterLast()) {
                            T item = create();
                            fetch(item, order);
                            results.add(item);
                            order.moveToNext();
                        }
                    }
                    order.close();
                } catch (OutOfMemoryError error) {
                    MyBugfender.Log.e(TAG, error);
                } catch (Exception ex) {
                    MyBugfender.Log.e(TAG, ex);
                }
            } catch (Exception e) {
                MyBugfender.Log.e(TAG, e);
            }
        }
        return results;
    }

    /**
     * List elements of current table matching a filter
     * @param ctx       Context of caller
     * @param n         number of element to retrieve
     * @param where     criteria to filter the results
     * @param whereArgs arguments to replace the placeholder in where clause
     * @return          List of instances retrieved (<= n)
     */
    public synchronized List<T> list(Context ctx, int n, String where, String[] whereArgs) {
        List<T> results = new ArrayList<T>();
        if (ctx != null) {
            try {
                SQLiteDatabase db = SQLiteHelper.getReadableDatabaseInstance(ctx);

                String table = getTableName();
                String nMax = (n == 0) ? null : Integer.toString(n);

                try {
                    // A null where returns all rows. whereArgs fill the ? placeholders in order
                    // and are bound as strings.
                    Cursor order = db.query(table, null, where, whereArgs, null, null, null, nMax);
                    if (order.moveToFirst()) {
                        while (!order.isAfterLast()) {
                            T item = create();
                            fetch(item, order);
                            results.add(item);
                            order.moveToNext();
                        }
                    }
                    order.close();
                } catch (Exception ex) {
                    MyBugfender.Log.e(TAG, ex);
                }
            } catch (Exception e) {
                MyBugfender.Log.e(TAG, e);
            }
        }
        return results;
    }

    /**
     * Run a raw query and return every row as a JSON object of column name to string value
     *
     * @param ctx       Context of caller
     * @param sqlQuery  String query to be execute
     * @return          Rows of the result, null values as empty strings
     */
    protected synchronized JSONArray list(Context ctx, String sqlQuery) {
        JSONArray jsonArray = new JSONArray();
        if (ctx != null) {
            try {
                SQLiteDatabase db = SQLiteHelper.getReadableDatabaseInstance(ctx);

                try {
                    // No arguments are bound, so sqlQuery must carry its values inline.
                    Cursor order = db.rawQuery(sqlQuery, null);
                    // On an empty result isAfterLast() is already true, so the loop never runs and
                    // an empty array is returned.
                    order.moveToFirst();

                    while (!order.isAfterLast()) {
                        int totalColumn = order.getColumnCount();
                        JSONObject rowObject = new JSONObject();

                        for (int i = 0; i < totalColumn; i++) {
                            // Every column becomes a string property, and SQL NULL becomes "". For
                            // example, a row holding 7 and NULL in columns a and b gives
                            // {"a":"7","b":""}.
                            if (order.getColumnName(i) != null) {
                                try {
                                    if (order.getString(i) != null) {
                                        rowObject.put(order.getColumnName(i), order.getString(i));
                                    } else {
                                        rowObject.put(order.getColumnName(i), "");
                                    }
                                } catch (OutOfMemoryError error) {
                                    // A column that fails is logged and left out, but the row is
                                    // still added with its other columns.
                                    MyBugfender.Log.e(TAG, error);
                                } catch (Exception ex) {
                                    MyBugfender.Log.e(TAG, ex);
                                }
                            }
                        }

                        jsonArray.put(rowObject);
                        order.moveToNext();
                    }

                    order.close();
                } catch (OutOfMemoryError error) {
                    MyBugfender.Log.e(TAG, error);
                } catch (Exception ex) {
                    MyBugfender.Log.e(TAG, ex);
                }
            } catch (Exception e) {
                MyBugfender.Log.e(TAG, e);
            }
        }

        return jsonArray;
    }


    /**
     * Insert on database the current instance values
     *
     * @param ctx   Context of caller
     */
    public synchronized void insert(Context ctx) {
        if (ctx != null) {
            try {
                // This always adds a new row, even when the id is already set. Use save to update
                // an existing row.
                ContentValues values = GetColumnValues();
                String table = getTableName();
                String idColumn = getKeyColumn();
                long entityId = getId();

                SQLiteDatabase db = SQLiteHelper.getWritableDatabaseInstance(ctx);

                try {
                    // db.insert returns the new row id, or -1 on failure, and that value becomes
                    // the id either way. After -1, save and delete address the row "Id = -1".
                    entityId = db.insert(table, null, values);
                    setId(entityId);
                } catch (OutOfMemoryError error) {
                    MyBugfender.Log.e(TAG, error);
                } catch (Exception ex) {
                    MyBugfender.Log.e(TAG, ex);
                }
            } catch (Exception e) {
                MyBugfender.Log.e(TAG, e);
            }
        }
    }

    /**
     * Save the properties of current instance into Database
     *
     * @param ctx   Context of caller
     */
    public synchronized void save(Context ctx) {
        if (ctx != null) {
            try {
                ContentValues values = GetColumnValues();
                String table = getTableName();
                String idColumn = getKeyColumn();
                long entityId = getId();

                boolean needAdd = false;

                SQLiteDatabase db = SQLiteHelper.getWritableDatabaseInstance(ctx);

                try {
                    // The order is update first, then insert only when the update changed no row.
                    // A row removed elsewhere is therefore created again.
                    if (entityId != 0) {
                        // The key clause is built as text: key column "Id" with id 42 gives "Id =
                        // 42".
                        if (db.update(table, values, String.format("%s = %s", idColumn, entityId), null) == 0) {
                            needAdd = true;
                        }
                    } else {
                        // Without an id, the subclass condition looks for existing rows. Every
                        // matching row is overwritten with these values, and the id stays 0 after
                        // an update.
                        String otherUpdateCondition = getOtherUpdateCondition();
                        if (otherUpdateCondition != null) {
                            if (db.update(table, values, otherUpdateCondition, null) == 0) {
                                needAdd = true;
                            }
                        } else {
                            needAdd = true;
                        }
                    }
                    // The new row id is stored so the next save updates by key.
                    if (needAdd) {
                        entityId = db.insert(table, null, values);
                        setId(entityId);
                    }
                } catch (OutOfMemoryError error) {
                    MyBugfender.Log.e(TAG, error);
                } catch (Exception ex) {
                    MyBugfender.Log.e(TAG, ex);
                }
            } catch (Exception e) {
                MyBugfender.Log.e(TAG, e);
            }
        }
    }

    /**
     * Save the properties of current instance into the given Database
     *
     * @param ctx   Context of caller
     * @param db    Database to write into
     */
    public synchronized void save(Context ctx, SQLiteDatabase db) {
        if (ctx != null) {
            try {
                ContentValues values = GetColumnValues();
                String table = getTableName();
                String idColumn = getKeyColumn();
                long entityId = getId();

                boolean needAdd = false;

                try {
                    // The caller owns db; this method neither opens nor closes it. A null db makes
                    // the call do nothing, and ctx is only checked for null.
                    if (db != null) {
                        if (entityId != 0) {
                            if (db.update(table, values, String.format("%s = %s", idColumn, entityId), null) == 0) {
                                needAdd = true;
                            }
                        } else {
                            String otherUpdateCondition = getOtherUpdateCondition();
                            if (otherUpdateCondition != null) {
                                if (db.update(table, values, otherUpdateCondition, null) == 0) {
                                    needAdd = true;
                                }
                            } else {
                                needAdd = true;
                            }
                        }
                        if (needAdd) {
                            entityId = db.insert(table, null, values);
                            setId(entityId);
                        }
                    }
                } catch (OutOfMemoryError error) {
                    MyBugfender.Log.e(TAG, error);
                } catch (Exception ex) {
                    MyBugfender.Log.e(TAG, ex);
                }
            } catch (Exception e) {
                MyBugfender.Log.e(TAG, e);
            }
        }
    }

    /**
     * Delete current instance from Database
     *
     * @param ctx   Context of caller
     * @return      true when Database correctly returns that the entry was eliminated
     */
    public synchronized boolean delete(Context ctx) {
        boolean deleted = false;
        if (ctx != null) {
            String idColumn = getKeyColumn();
            long entityId = getId();
            // With an id of 0 the subclass condition is used. If that condition is null,
            // nothing is deleted and false is returned.
            String whereClause = (entityId != 0) ?
                    String.format("%s = %s", idColumn, entityId) :
                    getOtherUpdateCondition();

            if (whereClause != null) {
                deleted = delete(ctx, whereClause);
            }
        }
        return deleted;
    }

    /**
     * Delete a group of elements from current instance
     *
     * @param ctx           Context of caller
     * @param whereClause   Clause to filter the elements
     * @return              true when Database correctly returns that the entry was eliminated
     */
    public synchronized boolean delete(Context ctx, String whereClause) {
        boolean deleted = false;
        if (ctx != null) {
            try {
                String table = getTableName();

                SQLiteDatabase db = SQLiteHelper.getWritableDatabaseInstance(ctx);

                try {
                    // Returns true only when at least one row was removed. A clause that matches
                    // nothing returns false, just like an error does.
                    if (db.delete(table, whereClause, null) > 0) {
                        deleted = true;
                    }
                } catch (OutOfMemoryError error) {
                    MyBugfender.Log.e(TAG, error);
                } catch (Exception ex) {
                    MyBugfender.Log.e(TAG, ex);
                }
            } catch (Exception e) {
                MyBugfender.Log.e(TAG, e);
            }
        }
        return deleted;
    }

    /**
     * Delete a group of elements from current instance
     *
     * @param ctx           Context of caller
     * @param whereClause   Clause to filter the elements
     * @param whereArgs     Arguments to replace the placeholder in WhereClause
     * @return              true when Database correctly returns that the entry was eliminated
     */
    public synchronized boolean delete(Context ctx, String whereClause, String[] whereArgs) {
        boolean deleted = false;
        if (ctx != null) {
            try {
                String table = getTableName();

                SQLiteDatabase db = SQLiteHelper.getWritableDatabaseInstance(ctx);

                try {
                    if (db.delete(table, whereClause, whereArgs) > 0) {
                        deleted = true;
                    }
                } catch (OutOfMemoryError error) {
                    MyBugfender.Log.e(TAG, error);
                } catch (Exception ex) {
                    MyBugfender.Log.e(TAG, ex);
                }
            } catch (Exception e) {
                MyBugfender.Log.e(TAG, e);
            }
        }
        return deleted;
    }

    /**
     * Retrieve instances with a specific ID
     *
     * @param ctx           Context of caller
     * @param entityId      Id of the entity to be loaded
     * @return              List of loaded instances
     */
    public synchronized List<T> load(Context ctx, int entityId) {
        List<T> results = new ArrayList<>();
        if (ctx != null) {
            try {
                SQLiteDatabase db = SQLiteHelper.getReadableDatabaseInstance(ctx);
                String table = getTableName();
                String idColumn = getKeyColumn();

                try {
                    // The id is an int here while the id field is a long. The clause reads e.g.
                    // "Id = 42", and a list is returned even though a key usually matches one row.
                    Cursor order = db.query(table, null, String.format("%s = %s", idColumn, entityId), null, null, null, null, null);
                    if (order.moveToFirst()) {
                        while (!order.isAfterLast()) {
                            T item = create();
                            fetch(item, order);
                            results.add(item);
                            order.moveToNext();
                        }
                    }
                    order.close();
                } catch (OutOfMemoryError error) {
                    MyBugfender.Log.e(TAG, error);
                } catch (Exception ex) {
                    MyBugfender.Log.e(TAG, ex);
                }
            } catch (Exception e) {
                MyBugfender.Log.e(TAG, e);
            }
        }
        return results;
    }

    /**
     * Retrieve entities and fill properties according the filter
     *
     * @param ctx           Context of caller
     * @param whereClause   Clause to filter the elements
     * @return              List of loaded instances
     */
    public synchronized List<T> load(Context ctx, String whereClause) {
        List<T> results = new ArrayList<>();
        if (ctx != null) {
            try {
                SQLiteDatabase db = SQLiteHelper.getReadableDatabaseInstance(ctx);
                String table = getTableName();

                try {
                    Cursor order = db.query(table, null, whereClause, null, null, null, null, null);
                    if (order.moveToFirst()) {
                        while (!order.isAfterLast()) {
                            T item = create();
                            fetch(item, order);
                            results.add(item);
                            order.moveToNext();
                        }
                    }
                    order.close();
                } catch (OutOfMemoryError error) {
                    MyBugfender.Log.e(TAG, error);
                } catch (Exception ex) {
                    MyBugfender.Log.e(TAG, ex);
                }
            } catch (Exception e) {
                MyBugfender.Log.e(TAG, e);
            }
        }
        return results;
    }

    /**
     * Count all entries of current table
     *
     * @param ctx           Context of caller
     * @return              Number of entries
     */
    public synchronized long count(Context ctx) {
        long entitiesCount = 0;
        if (ctx != null) {
            try {
                SQLiteDatabase db = SQLiteHelper.getReadableDatabaseInstance(ctx);
                String table = getTableName();

                try {
                    // queryNumEntries counts the rows. Any error leaves the count at 0, which
                    // looks the same as an empty table.
                    entitiesCount = DatabaseUtils.queryNumEntries(db, table);
                } catch (OutOfMemoryError error) {
                    MyBugfender.Log.e(TAG, error);
                } catch (Exception ex) {
                    MyBugfender.Log.e(TAG, ex);
                }
            } catch (Exception e) {
                MyBugfender.Log.e(TAG, e);
            }
        }
        return entitiesCount;
    }

    /**
     * Count entries of current table according the filter
     *
     * @param ctx           Context of caller
     * @param whereClause   Clause to filter the elements
     * @return              Number of matching entries
     */
    public synchronized long count(Context ctx, String whereClause) {
        long entitiesCount = 0;
        if (ctx != null) {
            try {
                SQLiteDatabase db = SQLiteHelper.getReadableDatabaseInstance(ctx);
                String table = getTableName();

                try {
                    // whereClause is given without the WHERE keyword. A null or empty clause
                    // counts every row.
                    entitiesCount = DatabaseUtils.queryNumEntries(db, table, whereClause);
                } catch (OutOfMemoryError error) {
                    MyBugfender.Log.e(TAG, error);
                } catch (Exception ex) {
                    MyBugfender.Log.e(TAG, ex);
                }
            } catch (Exception e) {
                MyBugfender.Log.e(TAG, e);
            }
        }
        return entitiesCount;
    }

    /**
     * Retrieve entities and fill properties according the filter
     *
     * @param ctx           Context of caller
     * @param whereClause   Clause to filter the elements
     * @param whereArgs     Arguments to replace the placeholder in WhereClause
     * @return              List of Entities retrieved
     */
    public synchronized List<T> load(Context ctx, String whereClause, String[] whereArgs) {
        List<T> results = new ArrayList<>();
        if (ctx != null) {
            // Unlike the other loaders this one catches nothing: a failed open, a bad clause or a
            // missing column throws to the caller.
            SQLiteDatabase db = SQLiteHelper.getReadableDatabaseInstance(ctx);
            String table = getTableName();
            Cursor order = db.query(table, null, whereClause, whereArgs, null, null, null, null);
            if (order.moveToFirst()) {
                while (!order.isAfterLast()) {
                    T item = create();
                    fetch(item, order);
                    results.add(item);
                    order.moveToNext();
                }
            }
            order.close();
        }
        return results;
    }

    /**
     * Retrieve entities and fill properties according the filter
     *
     * @param ctx           Context of caller
     * @param whereClause   Clause to filter the elements
     * @param whereArgs     Arguments to replace the placeholder in WhereClause
     * @param n             Number of items to retrieve
     * @param orderBy       Order the items according parameter
     * @return              List of Entities retrieved
     */
    public synchronized List<T> load(Context ctx, String whereClause, String[] whereArgs, int n, String orderBy) {
        List<T> results = new ArrayList<>();
        if (ctx != null) {
            try {
                SQLiteDatabase db = SQLiteHelper.getReadableDatabaseInstance(ctx);

                String table = getTableName();
                String nMax = (n == 0) ? null : Integer.toString(n);

                try {
                    Cursor order = db.query(table, null, whereClause, whereArgs, null, null, orderBy, nMax);
                    if (order.moveToFirst()) {
                        while (!order.isAfterLast()) {
                            T item = create();
                            fetch(item, order);
                            results.add(item);
                            order.moveToNext();
                        }
                    }
                    order.close();
                } catch (OutOfMemoryError error) {
                    MyBugfender.Log.e(TAG, error);
                } catch (Exception ex) {
                    MyBugfender.Log.e(TAG, ex);
                }
            } catch (Exception e) {
                MyBugfender.Log.e(TAG, e);
            }
        }
        return results;
    }

    /**
     * Count entries of current table according the filter
     *
     * @param ctx           Context of caller
     * @param whereClause   Clause to filter the elements
     * @param whereArgs     Arguments to replace the placeholder in WhereClause
     * @return              Number of matching entries
     */
    public synchronized long count(Context ctx, String whereClause, String[] whereArgs) {
        long entitiesCount = 0;
        if (ctx != null) {
            try {
                SQLiteDatabase db = SQLiteHelper.getReadableDatabaseInstance(ctx);
                String table = getTableName();

                try {
                    entitiesCount = DatabaseUtils.queryNumEntries(db, table, whereClause, whereArgs);
                } catch (OutOfMemoryError error) {
                    MyBugfender.Log.e(TAG, error);
                } catch (Exception ex) {
                    MyBugfender.Log.e(TAG, ex);
                }
            } catch (Exception e) {
                MyBugfender.Log.e(TAG, e);
            }
        }
        return entitiesCount;
    }
}
