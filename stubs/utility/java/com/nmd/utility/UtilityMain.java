// Stand-in replacement of the outside library com.nmd.utility (no registry serves it), written from the
// app's calls (Utils.upLog, ConfigurationUtils.checkData, SharedPreference.set without a context).
package com.nmd.utility;

import android.content.Context;

public class UtilityMain {
    /**
     * The application context, set by start().
     */
    public static Context mContext;

    final Context context;

    // The logging flags are only kept: this stand-in records no log file and no crash report.
    boolean recordLog, crashRecord, debugD, debugE, debugN;
    String buildDay;

    UtilityMain(Context context) {
        this.context = context;
    }

    public void start() {
        mContext = context.getApplicationContext();
    }

    /**
     * Nothing is recorded, so there is no log file to keep under maxSize.
     */
    public static void checkLog(int maxSize) {
    }

    public static class Builder {
        final UtilityMain main;

        public Builder(Context context) {
            main = new UtilityMain(context);
        }

        public void setRecordLog(boolean recordLog) {
            main.recordLog = recordLog;
        }

        public void setCRASH_RECORD(boolean crashRecord) {
            main.crashRecord = crashRecord;
        }

        public void setDEBUG_D(boolean debugD) {
            main.debugD = debugD;
        }

        public void setDEBUG_E(boolean debugE) {
            main.debugE = debugE;
        }

        public void setDEBUG_N(boolean debugN) {
            main.debugN = debugN;
        }

        public void setBUILDDAY(String buildDay) {
            main.buildDay = buildDay;
        }

        public UtilityMain build() {
            return main;
        }
    }
}
