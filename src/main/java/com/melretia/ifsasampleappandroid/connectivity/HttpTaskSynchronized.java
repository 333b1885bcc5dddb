package com.melretia.ifsasampleappandroid.connectivity;

import android.util.Log;

import com.bugfender.sdk.MyBugfender;
import com.zendeto.androidlelibrary.config.HarborCredentials;
import com.zendeto.androidlelibrary.config.Utils;
import com.zendeto.androidlelibrary.init.SDKInsigma;
import com.zendeto.androidlelibrary.model.HttpModel;

import java.util.List;

import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.impl.auth.BasicScheme;
import org.apache.http.message.AbstractHttpMessage;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * <code>HttpTaskSynchronized</code> is a generic HTTP task that makes synchronous http request using this class methods .
 *
 */

public final class HttpTaskSynchronized implements IHttpCredentials {
    private final static String TAG = HttpTaskSynchronized.class.getName();
    /**
     * 2 * 60 * 1000 = 120000 ms, which is two minutes. It is used only while requestTimeout is
     * still 0.
     */
    private final static int connectionTimeout = 2 * 60 * 1000;
    private static int defaultConnectionTimeout = connectionTimeout;
    private HttpParams httpParams = null;
    private String fileKey = null;
    private String filePath = null;
    private HarborCredentials credentials = null;
    /**
     * A value of 0 means unset. doInBackground applies the default before sending.
     */
    private int requestTimeout = 0;


    /**
     * Creates an instance of {@link HttpTaskSynchronized}.
     *
     * @param credentials Authorization parameters. If null, then Http call would be made without Authorization params
     */
    public HttpTaskSynchronized(HarborCredentials credentials) {
        this.credentials = credentials;
    }

    /**
     * Adds WWW-Authentication basic scheme with Base64 encoding.
     *
     * @param message request object
     */
    public void setCredentials(AbstractHttpMessage message) {
        // Without credentials, the request is sent with no Authorization header.
        if (credentials == null)
            return;
        String userName = credentials.Username;
        String password = credentials.Password;
        // Both fields must be non-empty. Otherwise the request proceeds unauthenticated without
        // any error.
        if (userName != null && !userName.isEmpty() && password != null && !password.isEmpty()) {
            UsernamePasswordCredentials creds = new UsernamePasswordCredentials(userName, password);
            // This builds a Basic Authorization header in US-ASCII. Passing false selects
            // Authorization rather than Proxy-Authorization.
            message.addHeader(BasicScheme.authenticate(creds, "US-ASCII", false));
        }
    }


    /**
     * Returns {@link HttpParams}, http request parameters
     *
     * @return HttpParams
     */
    public HttpParams getHttpParams() {
        // The params object is created lazily and reused, so timeouts set earlier are kept on the
        // object sent with the request.
        if (httpParams == null)
            httpParams = new BasicHttpParams();
        return httpParams;
    }

    /**
     * httpParams must be set explicitly for GET or POST request
     *
     * @param httpParams http request parameters
     */
    public void setHttpParams(HttpParams httpParams) {
        this.httpParams = httpParams;
    }

    /**
     * To upload file (post operation)
     *
     * @param fileKey  (file param name expected for the API)
     * @param filePath local file storage path
     */
    public void setUploadFile(String fileKey, String filePath) {
        this.fileKey = fileKey;
        // A non-null filePath forces the upload branch on every later call.
        this.filePath = filePath;
    }

    /**
     * Returns HTTP client connection timeout
     */
    public int getConnectionTimeout() {
        return requestTimeout;
    }

    /**
     * To set HTTP client connection timeout. Default timeut is 2 mins.
     * Use requestTimeout in ms.
     */
    public void setConnectionTimeout(int requestTimeout) {
        // requestTimeout is assigned before the params are written. It therefore stays set even if
        // writing them throws, and the exception is only printed.
        try {
            this.requestTimeout = requestTimeout;
            HttpConnectionParams.setConnectionTimeout(getHttpParams(),
                    requestTimeout);
            HttpConnectionParams.setSoTimeout(getHttpParams(),
                    requestTimeout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes all parameter types (text, byte[], file, etc) and executes http operations.
     * @param params request params
     * @return {@link HttpModel}
     */
    public HttpModel doInBackground(Object... params) {
        // carries the URL and the exception if the request fails
        HttpModel httpModel = new HttpModel();

        // This method never throws an Exception. Failures come back inside the returned HttpModel
        // through setException.
        try {
            if (requestTimeout == 0)
                setConnectionTimeout(defaultConnectionTimeout);
            // A file upload is checked first, then a byte[] second param, then two or more params
            // for a form POST, and a lone URL for GET.
            if (this.filePath == null) {
                if (params.length > 1) {
                    if (params[1] instanceof byte[]) {
                        Log.d(TAG, "Request URI : " + (String) params[0]);
                        Log.d(TAG, "Request Byte Parameters : " + Utils.bytesToHex((byte[]) params[1]));
                        httpModel = Utils.getHttpModel(SDKInsigma.getContext(), HttpHelperSynchronized.postBinary((String) params[0], (byte[]) params[1], httpParams, this));
                    } else {
                        Log.d(TAG, "Request URI : " + (String) params[0]);
                        httpModel.setUrl((String) params[0]);
                        // A form POST reads params[2], so it needs three params. With fewer, the
                        // index exception is caught below.
                        httpModel = Utils.getHttpModel(SDKInsigma.getContext(), HttpHelperSynchronized.post((String) params[0], (List) (params[1] != null ? params[1] : null), (String) params[2], httpParams, this));
                    }
                } else {
                    Log.d(TAG, "Request URI : " + (String) params[0]);
                    Log.d(TAG, "Request Parameters : " + httpParams.toString());
                    httpModel = Utils.getHttpModel(SDKInsigma.getContext(), HttpHelperSynchronized.getUrlResponse((String) params[0], httpParams, this));
                }
            } else {
                Log.d(TAG, "Request URI : " + (String) params[0]);
                httpModel.setUrl((String) params[0]);
                // The upload reads params[1], so at least two params are needed, although the
                // second may be null.
                httpModel = Utils.getHttpModel(SDKInsigma.getContext(), HttpHelperSynchronized.postFile((String) params[0], (List) (params[1] != null ? params[1] : null), this.httpParams, this.fileKey, this.filePath, this));
            }
        } catch (OutOfMemoryError e) {
            Exception ex = new Exception(e.getMessage());
            httpModel.setException(ex);
        } catch (Exception e) {
            httpModel.setException(e);
            MyBugfender.Log.e(TAG, e);
        }
        // On failure this is the model created at the start, carrying the exception and any URL
        // already set.
        return httpModel;
    }
}
