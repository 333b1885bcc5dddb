/*
 * Maps client id and name pairs between the ClientConfig table, Gson JSON and Java objects.
 * Besides the SQLiteModel hooks, it offers a path for repeated writes. The caller compiles
 * SQL_QUERY into a SQLiteStatement once and passes it to saveStatement on each model, which binds
 * that model's values, inserts the row and clears the bindings. getClientList reads rows back from
 * a query supplied by the caller.
 */
package com.zendeto.androidlelibrary.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.bugfender.sdk.MyBugfender;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class SqLiteClientConfigModel extends SQLiteModel<SqLiteClientConfigModel> implements Serializable {

    /**
     * INSERT OR REPLACE replaces a row that conflicts on a unique key instead of failing. The
     * placeholder order, ClientId then ClientName, must match the positions bound in
     * getSQLiteStatementValues.
     */
    public static final String SQL_QUERY = "INSERT OR REPLACE into ClientConfig (ClientId,ClientName) values (?, ?);";
    private static final String TAG = "SqLiteFFAParameterModel";
    @Expose
    @SerializedName("clientId")
    private int clientId;
    @Expose
    @SerializedName("clientName")
    private String clientName;

    public int getClientId() {
        return clientId;
    }

    public void setClientId(int clientId) {
        this.clientId = clientId;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    @Override
    protected String getTableName() {
        return "ClientConfig";
    }

    @Override
    protected String getKeyColumn() {
        return "Id";
    }

    /*SqLite Logic*/
    @Override
    protected ContentValues GetColumnValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("ClientId", clientId);
        contentValues.put("ClientName", clientName);
        return contentValues;
    }

    @Override
    protected SqLiteClientConfigModel create() {
        return new SqLiteClientConfigModel();
    }

    @Override
    protected void fetch(SqLiteClientConfigModel model, Cursor cursor) {
        model.setId(cursor.getInt(cursor.getColumnIndexOrThrow("Id")));
        model.setClientId(cursor.getInt(cursor.getColumnIndexOrThrow("ClientId")));
        model.setClientName(cursor.getString(cursor.getColumnIndexOrThrow("ClientName")));
    }

    /**
     * bindString throws IllegalArgumentException when clientName is null; saveStatement catches
     * and logs it, and the id stays unchanged.
     */
    private SQLiteStatement getSQLiteStatementValues(SQLiteStatement statement) {

        statement.bindLong(1, clientId);//1
        statement.bindString(2, clientName);//2
        return statement;

    }

    public synchronized void saveStatement(SQLiteStatement statement) {
        try {

            // executeInsert returns the new row id, or -1 on failure, and that value becomes this
            // model's id. Clearing the bindings keeps this model's values out of the next use of
            // the statement. If an exception comes first, the clear is skipped, but the next call
            // rebinds both positions.
            long id = getSQLiteStatementValues(statement).executeInsert();
            statement.clearBindings();
            setId(id);

        } catch (OutOfMemoryError ex) {
            MyBugfender.Log.e(TAG, ex);
        } catch (Exception ex) {
            MyBugfender.Log.e(TAG, ex);
        }
    }

    /**
     * Only ClientId and ClientName are read, so setId is never called on the returned models. A
     * null context or an empty result gives an empty list, and a failure is logged with the rows
     * gathered so far still returned.
     */
    public List<SqLiteClientConfigModel> getClientList(Context context, String sqlQuery) {
        List<SqLiteClientConfigModel> clientArryList = new ArrayList<>();

        if (context != null) {
            try {
                SQLiteDatabase sqLiteDatabase = SQLiteHelper.getReadableDatabaseInstance(context);

                try {
                    Cursor cursor = sqLiteDatabase.rawQuery(sqlQuery, null);
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        SqLiteClientConfigModel ClientDetails = new SqLiteClientConfigModel();
                        ClientDetails.setClientId(cursor.getInt(cursor.getColumnIndex("ClientId")));
                        ClientDetails.setClientName(cursor.getString(cursor.getColumnIndex("ClientName")));
                        clientArryList.add(ClientDetails);
                        cursor.moveToNext();
                    }
                    cursor.close();
                } catch (OutOfMemoryError ex) {
                    MyBugfender.Log.e(TAG, ex);
                } catch (Exception ex) {
                    MyBugfender.Log.e(TAG, ex);
                }

            } catch (Exception ex) {
                MyBugfender.Log.e(TAG, ex);
            }
        }
        return clientArryList;
    }

}
