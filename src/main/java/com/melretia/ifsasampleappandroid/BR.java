package com.melretia.ifsasampleappandroid;

/**
 * Ids of the bindable properties. No layout declares a variable, so only _all exists: the id a
 * binding reports when all of its properties change.
 */
public class BR {
    public static final int _all = 0;
}
