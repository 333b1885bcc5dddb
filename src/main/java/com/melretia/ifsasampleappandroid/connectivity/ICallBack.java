package com.melretia.ifsasampleappandroid.connectivity;

import android.content.Context;

/**
 * The three type parameters follow AsyncTask's Params, Progress and Result.
 */
public interface ICallBack<Params, Progress, Result> {

    /*Performing Operations before starting the main task*/
    void taskStart();

    /*Controls Activity Updates during the task execution*/
    void taskProgress(Progress... progress);

    /*Called when the task fails with an exception*/
    void onException(Exception e);

    Context getContext();

    /*Updating Results upon task completion*/
    void taskCompleted(Result response);

}
