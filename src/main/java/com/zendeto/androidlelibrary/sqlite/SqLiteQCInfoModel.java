/*
 * Persists QC information rows in the QCInformation table through the SQLiteModel base, and adds
 * two raw-query readers for reporting. The overrides supply the table name, the "Id" key column,
 * the ContentValues written for a row, and the cursor mapping that rebuilds a model.
 * getErrorCountList and readFirstColumnList both run caller-built SQL on the readable database
 * instance, copy the cursor into a new list and close it. Both are synchronized on the instance,
 * so calls through the same object run one at a time. Failures are logged and never thrown, so
 * callers get an empty or partly filled list instead of an exception.
 */
package com.zendeto.androidlelibrary.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bugfender.sdk.MyBugfender;

import java.util.ArrayList;
import java.util.List;

public class SqLiteQCInfoModel extends SQLiteModel<SqLiteQCInfoModel> {
    private static final String TAG = "SqLiteQCInfoModel";

    /**
     * The associated and selected client fields are written to and read from columns of the same
     * name with the first letter in upper case; for example, associatedClient is stored in
     * "AssociatedClient".
     */
    private String associatedClient;
    private String selectedClient;
    private String associatedCoolerSN;
    private String associatedSmartDeviceSN;

    public String getSelectedClient() {
        return selectedClient;
    }

    public void setSelectedClient(String selectedClient) {
        this.selectedClient = selectedClient;
    }

    public String getAssociatedClient() {
        return associatedClient;
    }

    public void setAssociatedClient(String associatedClient) {
        this.associatedClient = associatedClient;
    }

    public String getAssociatedCoolerSN() {
        return associatedCoolerSN;
    }

    public void setAssociatedCoolerSN(String associatedCoolerSN) {
        this.associatedCoolerSN = associatedCoolerSN;
    }

    public String getAssociatedSmartDeviceSN() {
        return associatedSmartDeviceSN;
    }

    public void setAssociatedSmartDeviceSN(String associatedSmartDeviceSN) {
        this.associatedSmartDeviceSN = associatedSmartDeviceSN;
    }

    private String CoolerSN;
    private String BTSN;
    private String MacAddress;
    private int ErrorType;
    private int qcType;
    private String dateTime;
    /**
     * Date and dateTime are separate strings stored in "QCDate" and "QCDateTime". Nothing here
     * derives one from the other, so each must be set on its own.
     */
    private String Date;
    private String Message;

    public int getQcType() {
        return qcType;
    }

    public void setQcType(int qcType) {
        this.qcType = qcType;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getCoolerSN() {
        return CoolerSN;
    }

    public void setCoolerSN(String coolerSN) {
        CoolerSN = coolerSN;
    }

    public String getBTSN() {
        return BTSN;
    }

    public void setBTSN(String BTSN) {
        this.BTSN = BTSN;
    }

    public String getMacAddress() {
        return MacAddress;
    }

    public void setMacAddress(String macAddress) {
        MacAddress = macAddress;
    }

    public int getErrorType() {
        return ErrorType;
    }

    public void setErrorType(int errorType) {
        ErrorType = errorType;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    @Override
    protected String getTableName() {
        return "QCInformation";
    }

    @Override
    protected String getKeyColumn() {
        return "Id";
    }

    /**
     * Twelve columns are written here, but not Id, so the key is never written from this object.
     * Fetch reads these twelve columns plus Id.
     */
    @Override
    protected ContentValues GetColumnValues() {
        ContentValues columnValues = new ContentValues();
        columnValues.put("CoolerSN", CoolerSN);
        columnValues.put("BTSN", BTSN);
        columnValues.put("MacAddress", MacAddress);
        columnValues.put("ErrorType", ErrorType);
        columnValues.put("QCType", qcType);
        columnValues.put("QCDate", Date);
        columnValues.put("QCDateTime", dateTime);
        columnValues.put("Message", Message);
        columnValues.put("AssociatedCoolerSN", associatedCoolerSN);
        columnValues.put("AssociatedSmartDeviceSN", associatedSmartDeviceSN);
        columnValues.put("AssociatedClient", associatedClient);
        columnValues.put("SelectedClient", selectedClient);
        return columnValues;
    }

    @Override
    protected SqLiteQCInfoModel create() {
        return new SqLiteQCInfoModel();
    }

    /**
     * getColumnIndexOrThrow makes any column missing from the query throw IllegalArgumentException
     * rather than leave that field unset.
     */
    @Override
    protected void fetch(SqLiteQCInfoModel model, Cursor cursor) {
        model.setId(cursor.getLong(cursor.getColumnIndexOrThrow("Id")));
        model.setCoolerSN(cursor.getString(cursor.getColumnIndexOrThrow("CoolerSN")));
        model.setMacAddress(cursor.getString(cursor.getColumnIndexOrThrow("MacAddress")));
        model.setBTSN(cursor.getString(cursor.getColumnIndexOrThrow("BTSN")));
        model.setErrorType(cursor.getInt(cursor.getColumnIndexOrThrow("ErrorType")));
        model.setQcType(cursor.getInt(cursor.getColumnIndexOrThrow("QCType")));
        model.setDate(cursor.getString(cursor.getColumnIndexOrThrow("QCDate")));
        model.setDateTime(cursor.getString(cursor.getColumnIndexOrThrow("QCDateTime")));
        model.setMessage(cursor.getString(cursor.getColumnIndexOrThrow("Message")));
        model.setAssociatedCoolerSN(cursor.getString(cursor.getColumnIndexOrThrow("AssociatedCoolerSN")));
        model.setAssociatedSmartDeviceSN(cursor.getString(cursor.getColumnIndexOrThrow("AssociatedSmartDeviceSN")));
        model.setAssociatedClient(cursor.getString(cursor.getColumnIndexOrThrow("AssociatedClient")));
        model.setSelectedClient(cursor.getString(cursor.getColumnIndexOrThrow("SelectedClient")));
    }

    /**
     * Columns are read by position: the query must select the count as its first column and the
     * status as its second, both readable as integers. For example, "SELECT COUNT(*), ErrorType
     * FROM QCInformation GROUP BY ErrorType" yields one entry per ErrorType value. A null context
     * returns the empty list without touching the database.
     */
    public synchronized List<FrigoQCOverviewChildModel> getErrorCountList(Context context, String sqlQuery) {
        List<FrigoQCOverviewChildModel> countList = new ArrayList<>();
        Cursor cFetch = null;

        if (context == null)
            return countList;
        try {
            // Get a readable database instance.
            SQLiteDatabase database = SQLiteHelper.getReadableDatabaseInstance(context);
            try {
                cFetch = database.rawQuery(sqlQuery, null);
                // On an empty result, moveToFirst fails and isAfterLast is true, so the loop never
                // runs and the list stays empty.
                cFetch.moveToFirst();

                while (!cFetch.isAfterLast()) {
                    int count = cFetch.getInt(0);
                    int status = cFetch.getInt(1);
                    FrigoQCOverviewChildModel errorCount = new FrigoQCOverviewChildModel();
                    errorCount.setCount(count);
                    errorCount.setStatus(status);
                    countList.add(errorCount);
                    cFetch.moveToNext();
                }
            } catch (OutOfMemoryError ex) {
                MyBugfender.Log.e(TAG, ex);
            } catch (Exception e) {
                MyBugfender.Log.e(TAG, e);
            } finally {
                if (cFetch != null)
                    cFetch.close();
            }
        } catch (Exception ex) {
            MyBugfender.Log.e(TAG, ex);
        }
        return countList;
    }

    /**
     * Returns the first column of every row as a string, in cursor order. The query may select
     * more columns, but only index 0 is read, and duplicate values are kept. A null context, an
     * empty result or a failure gives an empty or partial list, as in getErrorCountList.
     */
    public synchronized List<String> readFirstColumnList(Context context, String sqlQuery) {
        List<String> sqlFirstColumnList = new ArrayList<>();
        Cursor cFetch = null;

        if (context == null)
            return sqlFirstColumnList;
        try {
            // Get a readable database instance.
            SQLiteDatabase database = SQLiteHelper.getReadableDatabaseInstance(context);
            try {
                cFetch = database.rawQuery(sqlQuery, null);
                cFetch.moveToFirst();

                while (!cFetch.isAfterLast()) {
                    String listItem = cFetch.getString(0);
                    sqlFirstColumnList.add(listItem);
                    cFetch.moveToNext();
                }
            } catch (OutOfMemoryError ex) {
                MyBugfender.Log.e(TAG, ex);
            } catch (Exception e) {
                MyBugfender.Log.e(TAG, e);
            } finally {
                if (cFetch != null)
                    cFetch.close();
            }
        } catch (Exception ex) {
            MyBugfender.Log.e(TAG, ex);
        }
        return sqlFirstColumnList;
    }
}
