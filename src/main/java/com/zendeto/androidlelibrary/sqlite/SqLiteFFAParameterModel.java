/*
 * Maps one FFA parameter definition to and from an FFAParameterData row. The setters fill the
 * fields, GetColumnValues writes id and the eight text fields to their columns, and fetch reads
 * the same nine columns back through the setters. Every value except id is text, so limits keep
 * exactly the text they were given.
 */
package com.zendeto.androidlelibrary.sqlite;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * Row of the FFAParameterData table: one FFA parameter definition as listed by
 * Utils.getFFAParameterList. Limits are kept as text, as the list gives them ("" where a
 * parameter has none). The id is stored in the ffaId column, which is also the key.
 */
public class SqLiteFFAParameterModel extends SQLiteModel<SqLiteFFAParameterModel> {

    /**
     * Only setters exist; the values leave the object through GetColumnValues.
     */
    private String name;
    private String key;
    private String unit;
    /**
     * Text rather than numbers, so an empty limit stays distinct from 0.
     */
    private String min;
    private String max;
    private String group;
    private String value;
    private String filter;

    public void setName(String name) {
        this.name = name;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    /**
     * The puts here and the reads in fetch match column by column; a field added to the model
     * needs both, or it is lost on the way through the table.
     */
    @Override
    protected ContentValues GetColumnValues() {
        ContentValues values = new ContentValues();
        values.put(SQLiteHelper.FFA_PARAMETER_COLUMN_ID, id);
        values.put(SQLiteHelper.FFA_PARAMETER_COLUMN_NAME, name);
        values.put(SQLiteHelper.FFA_PARAMETER_COLUMN_KEY, key);
        values.put(SQLiteHelper.FFA_PARAMETER_COLUMN_UNIT, unit);
        values.put(SQLiteHelper.FFA_PARAMETER_COLUMN_MIN, min);
        values.put(SQLiteHelper.FFA_PARAMETER_COLUMN_MAX, max);
        values.put(SQLiteHelper.FFA_PARAMETER_COLUMN_GROUP, group);
        values.put(SQLiteHelper.FFA_PARAMETER_COLUMN_VALUE, value);
        values.put(SQLiteHelper.FFA_PARAMETER_COLUMN_FILTER, filter);
        return values;
    }

    /**
     * A query that leaves out any of the nine columns makes getColumnIndexOrThrow throw
     * IllegalArgumentException rather than leaving a field null.
     */
    @Override
    protected void fetch(SqLiteFFAParameterModel item, Cursor cr) {
        // The stored id comes back as the object's id, so the ffaId value is the identity of the
        // loaded row.
        item.setId(cr.getLong(cr.getColumnIndexOrThrow(SQLiteHelper.FFA_PARAMETER_COLUMN_ID)));
        item.setName(cr.getString(cr.getColumnIndexOrThrow(SQLiteHelper.FFA_PARAMETER_COLUMN_NAME)));
        item.setKey(cr.getString(cr.getColumnIndexOrThrow(SQLiteHelper.FFA_PARAMETER_COLUMN_KEY)));
        item.setUnit(cr.getString(cr.getColumnIndexOrThrow(SQLiteHelper.FFA_PARAMETER_COLUMN_UNIT)));
        item.setMin(cr.getString(cr.getColumnIndexOrThrow(SQLiteHelper.FFA_PARAMETER_COLUMN_MIN)));
        item.setMax(cr.getString(cr.getColumnIndexOrThrow(SQLiteHelper.FFA_PARAMETER_COLUMN_MAX)));
        item.setGroup(cr.getString(cr.getColumnIndexOrThrow(SQLiteHelper.FFA_PARAMETER_COLUMN_GROUP)));
        item.setValue(cr.getString(cr.getColumnIndexOrThrow(SQLiteHelper.FFA_PARAMETER_COLUMN_VALUE)));
        item.setFilter(cr.getString(cr.getColumnIndexOrThrow(SQLiteHelper.FFA_PARAMETER_COLUMN_FILTER)));
    }

    @Override
    protected SqLiteFFAParameterModel create() {
        return new SqLiteFFAParameterModel();
    }

    @Override
    protected String getTableName() {
        return SQLiteHelper.FFA_PARAMETER_DATA_TABLE_NAME;
    }

    /**
     * The same column the id is written to, so a row is found by the definition's own id.
     */
    @Override
    protected String getKeyColumn() {
        return SQLiteHelper.FFA_PARAMETER_COLUMN_ID;
    }
}
