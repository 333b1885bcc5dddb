/*
 * Base web-service callback holding the failure hook (message, response code, exception) that the
 * string and binary callbacks inherit.
 */
package com.melretia.ifsasampleappandroid.webservice.callback;

/**================================================
 * WSCallback
 *=================================================**/

public interface WSCallback {
    void onFailure(String message, int responseCode, Exception e);
}
