/*
 * Lets one list mix section headers with ordinary entry rows.
 */
package com.melretia.ifsasampleappandroid;

public interface Item {
    public boolean isSection();
}
