package com.melretia.ifsasampleappandroid.connectivity;

import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.bugfender.sdk.MyBugfender;
import com.zendeto.androidlelibrary.config.HarborCredentials;
import com.zendeto.androidlelibrary.config.Utils;
import com.zendeto.androidlelibrary.init.SDKInsigma;

import java.util.List;

import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.impl.auth.BasicScheme;
import org.apache.http.message.AbstractHttpMessage;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * <code>HttpTaskAsync</code> is a generic HTTP task that handles requests in a background thread and notifies the calling component with the results.
 *
 */
public final class HttpTaskAsync extends ITaskRunner<Object, Object, Object> implements IHttpCredentials {
    private final static String TAG = HttpTaskAsync.class.getName();
    /**
     * 2 * 60 * 1000 = 120000 ms, which is two minutes. It is applied only when no timeout was set
     * before the request runs.
     */
    private final static int connectionTimeout = 2 * 60 * 1000;
    private static int defaultConnectionTimeout = connectionTimeout;
    private HttpParams httpParams = null;
    private String fileKey = null;
    private String filePath = null;
    private ICallBack<Object, Object, Object> callBack;
    private HarborCredentials credentials = null;
    /**
     * A value of 0 means unset. doInBackground replaces it with defaultConnectionTimeout before
     * sending.
     */
    private int requestTimeout = 0;

    /**
     * Instance of {@link HttpTaskAsync} is created with {@link ICallBack} to notify calling component.
     *
     * @param credentials Authorization parameters. If null, then Http call would be made without Authorization params
     * @param iCallBack   {@link ICallBack} param to notify calling component on start, progress, termination and exception
     */
    public HttpTaskAsync(HarborCredentials credentials, ICallBack<Object, Object, Object> iCallBack) {
        super(iCallBack);
        this.credentials = credentials;
        this.callBack = iCallBack;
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
        // Both username and password must be non-empty. If either is missing, the request goes out
        // unauthenticated and no error is raised.
        if (userName != null && !userName.isEmpty() && password != null && !password.isEmpty()) {
            UsernamePasswordCredentials creds = new UsernamePasswordCredentials(userName, password);
            // This builds a Basic Authorization header from "user:password" encoded in US-ASCII.
            // Passing false makes it an Authorization header rather than a proxy one.
            message.addHeader(BasicScheme.authenticate(creds, "US-ASCII", false));
        }
    }

    /**
     * Returns {@link HttpParams}, http request parameters
     *
     * @return HttpParams
     */
    public HttpParams getHttpParams() {
        // The params object is created lazily and reused, so timeouts written by
        // setConnectionTimeout stay on the object later passed to the helpers.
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
        // Replacing the params discards the timeouts stored in the old object. Because
        // requestTimeout stays non-zero, doInBackground will not write them again.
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
        // Once filePath is non-null, every run takes the file-upload branch, whatever params are
        // passed.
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
        // The same value is used for both the connect timeout and the socket read timeout.
        this.requestTimeout = requestTimeout;
        HttpConnectionParams.setConnectionTimeout(getHttpParams(),
                requestTimeout);
        HttpConnectionParams.setSoTimeout(getHttpParams(),
                requestTimeout);
    }

    /**
     * To execute a request according to the execution mode supported by the device
     * (ThreadPool execution for APIS >= 11, else Serial Execution)
     *
     * @param params request params
     */
    public void executeFromThreadPool(Object... params) {
        // executeOnExecutor exists from API 11. The thread pool lets several tasks run at once
        // instead of waiting in the serial queue.
        if (Build.VERSION.SDK_INT >= 11) {
            this.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        } else {
            this.execute(params);
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        try {
            if (this.requestTimeout == 0)
                this.setConnectionTimeout(defaultConnectionTimeout);
            // The branch order matters. A file upload wins first; then a byte[] second param means
            // a binary POST, other two-or-more params mean a form POST, and a lone URL means GET.
            if (this.filePath == null) {
                if (params.length > 1) {
                    if (params[1] instanceof byte[]) {
                        Log.d(TAG, "Request Byte Parameters : " + Utils.bytesToHex((byte[]) params[1]));
                        return Utils.getHttpModel(SDKInsigma.getContext(), HttpHelperSynchronized.postBinary((String) params[0], (byte[]) params[1], this.httpParams, this));
                    } else {
                        Log.d(TAG, "Request URI : " + (String) params[0]);
                        // A form POST reads params[2], so it needs three params. With only two,
                        // the index throws and the failure reaches onException.
                        return Utils.getHttpModel(SDKInsigma.getContext(), HttpHelperSynchronized.post((String) params[0], (List) (params[1] != null ? params[1] : null), (String) params[2], this.httpParams, this));
                    }
                } else {
                    Log.d(TAG, "Request URI : " + (String) params[0]);
                    return Utils.getHttpModel(SDKInsigma.getContext(), HttpHelperSynchronized.getUrlResponse((String) params[0], this.httpParams, this));
                }
            } else {
                Log.d(TAG, "Request URI : " + (String) params[0]);
                // params[1] is read here, so a file upload needs a second param, although it may
                // be null.
                return Utils.getHttpModel(SDKInsigma.getContext(), HttpHelperSynchronized.postFile((String) params[0], (List) (params[1] != null ? params[1] : null), this.httpParams, this.fileKey, this.filePath, this));
            }
        } catch (Exception e) {
            // Every failure, including a bad cast of params, is reported to the callback, and null
            // is returned as the result.
            callBack.onException(e);
            MyBugfender.Log.e(TAG, e);
            return null;
        }
    }

}
