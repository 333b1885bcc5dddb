package com.melretia.ifsasampleappandroid.connectivity;

import android.os.AsyncTask;

/**
 * Background task that reports to its {@link ICallBack}: taskStart before the work and
 * taskCompleted with the result, both on the UI thread. Subclasses do the work in doInBackground
 * and report failures there through onException.
 */
public abstract class ITaskRunner<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    private final ICallBack<Params, Progress, Result> callBack;

    public ITaskRunner(ICallBack<Params, Progress, Result> callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void onPreExecute() {
        callBack.taskStart();
    }

    @Override
    protected void onPostExecute(Result result) {
        callBack.taskCompleted(result);
    }
}
