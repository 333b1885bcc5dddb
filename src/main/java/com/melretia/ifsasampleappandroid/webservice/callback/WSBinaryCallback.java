/*
 * Web-service callback that adds a success hook receiving an HttpModel to the inherited failure
 * hook.
 */
package com.melretia.ifsasampleappandroid.webservice.callback;

import com.zendeto.androidlelibrary.model.HttpModel;

/**================================================
 * WSBinaryCallback
 *=================================================**/

public interface WSBinaryCallback extends WSCallback {
    void onSuccess(HttpModel successModel);
}
