package com.zendeto.androidlelibrary.model;

/**
 * A value entry of a Map keyed by name; Utils.sortByComparator orders the entries by id.
 */
public class FCRValueModel {

    private int id;

    public int getId() {
        return id;
    }
}
