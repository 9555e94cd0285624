package com.norsano.reseller;

import android.app.Application;

import com.norsano.reseller.common.Utils;

/**
 * Starts the utility library, which keeps the application context for UtilityMain.mContext and
 * the context-free SharedPreference calls.
 */
public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Utils.upLog(this);
    }
}
