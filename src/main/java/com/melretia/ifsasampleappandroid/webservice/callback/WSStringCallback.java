/*
 * Same shape as the binary callback: a success hook receiving an HttpModel plus the inherited
 * failure hook.
 */
package com.melretia.ifsasampleappandroid.webservice.callback;

import com.zendeto.androidlelibrary.model.HttpModel;

/**================================================
 * WSStringCallback
 *=================================================**/

public interface WSStringCallback extends WSCallback {
    void onSuccess(HttpModel successModel);
}
