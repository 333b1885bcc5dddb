/*
 * Receives each response, an error, or completion from an Observable that ApiClient.addObserver
 * subscribes to.
 */
package com.melretia.ifsasampleappandroid.networkUtils;

import retrofit2.Response;

public interface ApiCallback<K> {
    void onResponse(Response<K> response);

    void onError(Throwable e);

    void onComplete();
}
