/*
 * Initializes the library once at process start, before any activity is created.
 */
package com.melretia.ifsasampleappandroid;

import androidx.multidex.MultiDexApplication;

import com.zendeto.androidlelibrary.init.SDKInsigma;

public class IFSASampleAppAndroid extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();

        SDKInsigma.init(this);

    }
}
