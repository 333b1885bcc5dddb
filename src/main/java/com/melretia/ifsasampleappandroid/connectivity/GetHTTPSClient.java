package com.melretia.ifsasampleappandroid.connectivity;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpParams;

/**
 * Makes the Apache HTTP client used by the HTTP helpers and the firmware download, for http and
 * https addresses (https uses the platform's trusted certificates).
 */
public class GetHTTPSClient {

    /**
     * Returns a new client using the given parameters (timeouts); null gives the default
     * parameters. Each call makes its own client, so the caller may shut its connection manager
     * down after the request.
     */
    public HttpClient getDefaultHttpClient(HttpParams httpParams) {
        return new DefaultHttpClient(httpParams);
    }
}
