/*
 * Shows no screen; the activity finishes immediately whether or not it is the task root.
 */
package com.melretia.ifsasampleappandroid;

import android.app.Activity;
import android.os.Bundle;

public class NotificationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(!isTaskRoot()){
            finish();
            return;
        }

        finish();
    }

}
