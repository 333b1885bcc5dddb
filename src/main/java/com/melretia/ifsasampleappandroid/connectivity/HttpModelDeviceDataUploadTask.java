/*
 * Base callback that turns a finished text HttpModel request into onSuccess or onFailure. An
 * exception delivered through onException is kept in a field until taskCompleted attaches it to
 * the model and fails; taskStart clears it. A 401 status sets the unauthorized-login preference
 * flag whatever the outcome, and a response that is not an HttpModel fails through the catch with
 * a null model.
 */
package com.melretia.ifsasampleappandroid.connectivity;

import com.bugfender.sdk.MyBugfender;
import com.zendeto.androidlelibrary.config.SPreferences;
import com.zendeto.androidlelibrary.model.HttpModel;

/**
 * Http model upload
 * <br/>
 */
public abstract class HttpModelDeviceDataUploadTask implements ICallBack<Object, Object, Object> {

    private static final String TAG = HttpModelDeviceDataUploadTask.class.getName();

    private Exception exception = null;

    @Override
    public void taskStart() {
        exception = null;

    }

    @Override
    public void taskProgress(Object... args) {

    }

    @Override
    public void taskCompleted(Object resp) {
        HttpModel httpModel = null;
        try {
            httpModel = (HttpModel) resp;

            if (httpModel != null) {
                if (httpModel.getStatusCode() == 401) // Unauthorized
                {
                    SPreferences.setIsUnauthorizedLoginRequired(getContext(), true);
                }
            }

            if (exception != null) {
                if (httpModel != null) {
                    httpModel.setException(exception);
                }

                MyBugfender.Log.e(TAG, exception);
                onFailure(httpModel);
                return;
            }

        } catch (Exception ex) {
            MyBugfender.Log.e(TAG, ex);
            onFailure(httpModel);
            return;
        }

        if (httpModel != null) {

            // Any non-200 status fails, with the response text as the exception message, except
            // status 0, which fails with no exception attached.
            if (httpModel.getStatusCode() != 200) {
                if (httpModel.getStatusCode() == 0) {
                    onFailure(httpModel);
                    return;
                }

                Exception ex = new Exception(httpModel.getResponse());
                httpModel.setException(ex);

                onFailure(httpModel);
                return;
            }
        }

        // A null model with no recorded exception also ends here, as onSuccess(null).
        onSuccess(httpModel);
    }

    @Override
    public void onException(Exception ex) {
        exception = ex;
        if (ex != null) {
            ex.printStackTrace();
        }
    }

    protected abstract void onSuccess(HttpModel httpModel);

    protected abstract void onFailure(HttpModel httpModel);
}
