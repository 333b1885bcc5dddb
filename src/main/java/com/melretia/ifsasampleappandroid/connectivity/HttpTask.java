/*
 * Background task that picks one HttpHelperSynchronized call from its arguments and also acts as
 * that call's credentials source. Params, timeout and upload file must be set before the task
 * runs, since doInBackground reads those fields then. args[0] is always the URI. A file set
 * through setUploadFile selects a multipart post, a byte[] second argument a binary post, any
 * other second argument the form post with args[2] as action, and a single argument a GET. A
 * failure is logged, handed to the callback's onException and returned as null.
 */
package com.melretia.ifsasampleappandroid.connectivity;

import android.os.AsyncTask;
import android.os.Build;

import com.bugfender.sdk.MyBugfender;
import com.melretia.ifsasampleappandroid.utils.CommonUtils;
import com.zendeto.androidlelibrary.config.HarborCredentials;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.impl.auth.BasicScheme;
import org.apache.http.message.AbstractHttpMessage;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Http task
 */
public final class HttpTask extends ITaskRunner<Object, Object, Object> implements IHttpCredentials {

    private static final String TAG = HttpTask.class.getName();

    /**
     * Applied to both connect and socket timeouts when no timeout was set before the task runs.
     */
    private static int defaultConnectionTimeout = 120000; // 2 minutes
    private ICallBack<Object, Object, Object> callBack;
    private HttpParams httpParams = null;
    private String fileKey = null;
    private String filePath = null;
    private HarborCredentials credentials = null;
    /**
     * Zero means no timeout was set; doInBackground then applies the default.
     */
    private int requestTimeout = 0;

    public HttpTask(HarborCredentials credentials, ICallBack<Object, Object, Object> callBack) {
        super(callBack);

        this.credentials = credentials;
        this.callBack = callBack;
    }

    /**
     * Adds a Basic Authorization header built from username and password encoded as US-ASCII; the
     * false flag makes it a server header, not a proxy one. Nothing is added when credentials are
     * null or either field is null or empty.
     */
    public void setCredentials(AbstractHttpMessage message) {
        if (credentials != null) {
            String username = credentials.Username;
            String password = credentials.Password;

            if (username != null && !username.isEmpty() && password != null && !password.isEmpty()) {
                message.addHeader(BasicScheme.authenticate(new UsernamePasswordCredentials(username, password), "US-ASCII", false));
            }
        }
    }

    public HttpParams getHttpParams() {
        if (httpParams == null) {
            httpParams = new BasicHttpParams();
        }

        return httpParams;
    }

    public void setHttpParams(HttpParams value) {
        this.httpParams = value;
    }

    public void setUploadFile(String key, String path) {
        fileKey = key;
        filePath = path;
    }

    public int getConnectionTimeout() {
        return requestTimeout;
    }

    /**
     * Writes the same value as connect timeout and socket read timeout into the lazily created
     * params, so 30000 gives 30 seconds for each.
     */
    public void setConnectionTimeout(int timeout) {
        requestTimeout = timeout;

        HttpConnectionParams.setConnectionTimeout(getHttpParams(), timeout);
        HttpConnectionParams.setSoTimeout(getHttpParams(), timeout);
    }

    public void executeFromThreadPool(Object... params) {
        // executeOnExecutor exists only from API 11, and from then on plain execute runs tasks one
        // at a time, so the pool executor lets tasks run in parallel.
        if (Build.VERSION.SDK_INT >= 11)
            executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        else
            execute(params);
    }

    @Override
    protected Object doInBackground(Object... args) {
        try {

            // Connection timeout
            if (requestTimeout == 0) {
                setConnectionTimeout(defaultConnectionTimeout);
            }

            if (filePath == null) {
                if (args.length > 1) {
                    // A byte[] second argument means a raw binary post; its bytes are logged
                    // through CommonUtils.bytesToHex first.
                    if (args[1] instanceof byte[]) {
                        MyBugfender.Log.d(TAG, "Request URI : " + (String) args[0]);
                        MyBugfender.Log.d(TAG, "Request Byte Parameters : " + CommonUtils.bytesToHex((byte[]) args[1]));
                        return HttpHelperSynchronized.postBinary((String) args[0], (byte[]) args[1], httpParams, HttpTask.this);
                    }
                    MyBugfender.Log.d(TAG, "Request URI : " + (String) args[0]);
                    // Any other second argument must be a List<NameValuePair> or null, and args[2]
                    // must hold the action; with exactly two arguments reading args[2] throws,
                    // which the catch below reports through onException.
                    return HttpHelperSynchronized.post((String) args[0], args[1] != null ? (List<NameValuePair>) args[1] : null, (String) args[2], httpParams, this);
                } else {
                    MyBugfender.Log.d(TAG, "Request URI : " + (String) args[0]);
                    // A single argument means a plain GET.
                    return HttpHelperSynchronized.getUrlResponse((String) args[0], httpParams, this);
                }
            } else {

                MyBugfender.Log.d(TAG, "Request URI : " + (String) args[0]);

                // Needs at least two arguments because args[1] is read, though it may be null; the
                // file key and path come from setUploadFile.
                return HttpHelperSynchronized.postFile((String) args[0], // uri
                        args[1] != null ? (List<NameValuePair>) args[1] : null,   // parameters
                        httpParams,         // HttpParams
                        fileKey,            // fileKey
                        filePath,           // filePath
                        this);              // HttpTask
            }

        } catch (Exception e) {
            MyBugfender.Log.e(TAG, e);
            // Most failures in the helper calls are already recorded on the returned model, so
            // this catch mainly handles argument errors such as a bad cast or a missing args
            // entry.
            callBack.onException(e);
            return null;
        }
    }
}
