/*
 * Static helpers that finish a web-service call. Each one releases an optional semaphore and then
 * passes the success model or the failure details to an optional callback. All three lock on the
 * class, so only one of them runs at a time.
 */
package com.melretia.ifsasampleappandroid.webservice;

import com.melretia.ifsasampleappandroid.webservice.callback.WSBinaryCallback;
import com.melretia.ifsasampleappandroid.webservice.callback.WSCallback;
import com.melretia.ifsasampleappandroid.webservice.callback.WSStringCallback;
import com.zendeto.androidlelibrary.model.HttpModel;

import java.util.concurrent.Semaphore;

public class CallbackUtils {
    public synchronized static void onStringCallbackSuccess(final Semaphore semaphore, final WSStringCallback wsCallback, final HttpModel httpResponseModel) {
        // The semaphore is released before the callback runs, so a thread waiting on it can resume
        // even if the callback throws. A null semaphore or a null callback is skipped.
        if (semaphore != null) {
            semaphore.release();
        }
        if (wsCallback != null) {
            wsCallback.onSuccess(httpResponseModel);
        }
    }

    public synchronized static void onBinaryCallbackSuccess(final Semaphore semaphore, final WSBinaryCallback wsCallback, final HttpModel httpResponseModel) {
        if (semaphore != null) {
            semaphore.release();
        }
        if (wsCallback != null) {
            wsCallback.onSuccess(httpResponseModel);
        }
    }

    public synchronized static void onCallbackFailure(final Semaphore semaphore, final WSCallback wsCallback, final String message, final int statusCode,
                                                      final Exception exception) {
        if (semaphore != null) {
            semaphore.release();
        }
        if (wsCallback != null) {
            wsCallback.onFailure(message, statusCode, exception);
        }
    }
}
