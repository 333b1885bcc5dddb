package com.melretia.ifsasampleappandroid.connectivity;

import org.apache.http.message.AbstractHttpMessage;

/**
 * What {@link HttpHelperSynchronized} needs from the task that calls it: adding the task's
 * Authorization header to a request. HttpTask, HttpTaskAsync and HttpTaskSynchronized share it.
 */
public interface IHttpCredentials {

    void setCredentials(AbstractHttpMessage message);
}
