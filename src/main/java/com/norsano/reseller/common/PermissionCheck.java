/*
 * Works out which runtime permissions the app still lacks and asks the system to grant them. Each
 * has*Granted method checks one group (the full set, storage, location or activity recognition)
 * and returns the missing ones as an array, which is empty below the API level where runtime
 * checks apply. Each matching checkAndRequest* wrapper passes a non-empty array to
 * checkAndRequestPermission(Context, String[]), which calls ActivityCompat.requestPermissions with
 * REQUEST_PERMISSIONS. A false return means a request was started and the answer arrives later in
 * the Activity's permission callback under that code. A true return means nothing was missing or
 * checking is switched off.
 */
package com.norsano.reseller.common;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.nmd.utility.DebugLog;

import java.util.ArrayList;
import java.util.List;

public class PermissionCheck {
    /**
     * Request code attached to every request made here, so the Activity's result callback can
     * recognise answers to these requests by comparing against it.
     */
    public static final int REQUEST_PERMISSIONS = 18698;
    /**
     * Constant switch checked first by every checkAndRequest method; while it is true the checks
     * run, and setting it false makes each of them return true without checking or requesting
     * anything.
     */
    static final boolean isUsingCheckPermission = true;

    /**
     * Builds the full list of missing permissions: both storage permissions, both location
     * permissions and, on older releases, CALL_PHONE; each missing entry is also logged.
     */
    public static String[] hasPermissionGranted(Context context) {
        List<String> permissionsNeeded = new ArrayList<String>();
        // Below API 23 permissions are granted at install time, so the list stays empty and
        // callers see nothing to request.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                DebugLog.loge("WRITE_EXTERNAL_STORAGE not grant!");
            }
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                DebugLog.loge("READ_EXTERNAL_STORAGE not grant!");
            }
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
                DebugLog.loge("ACCESS_FINE_LOCATION not grant!");
            }
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissionsNeeded.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                DebugLog.loge("ACCESS_COARSE_LOCATION not grant!");
            }
            // CALL_PHONE is only checked below API 28 (P), so from P onward it is never part of
            // the returned array.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    permissionsNeeded.add(Manifest.permission.CALL_PHONE);
                    DebugLog.loge("CALL_PHONE not grant!");
                }
            }

        }
        // Copies into an array sized to the list, so the result length equals the number of
        // missing permissions and is zero when everything is granted.
        String permissions[] = new String[permissionsNeeded.size()];
        permissionsNeeded.toArray(permissions);
        return permissions;
    }

    /**
     * Returns true only when nothing in the full set is missing; otherwise it starts one request
     * for every missing permission and returns false.
     */
    public static boolean checkAndRequestPermission(Context context) {
        if (!isUsingCheckPermission) return true;

        String[] permissionsNeeded = hasPermissionGranted(context);
        if (permissionsNeeded.length > 0) {
            // The inner result is ignored because the length check above already guarantees a
            // request is issued on API 23 and later.
            checkAndRequestPermission(context, permissionsNeeded);
            return false;
        }
        return true;
    }

    /**
     * Single-permission variant that checks the grant state itself before asking, and returns
     * false right after starting a request.
     */
    public static boolean checkAndRequestPermission(Context context, String permission) {
        if (!isUsingCheckPermission) return true;

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                try {
                    // The Context must be an Activity; any other Context throws on the cast, the
                    // exception is only logged, and the method still returns false.
                    ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, REQUEST_PERMISSIONS);
                } catch (Exception e) {
                    DebugLog.loge(e);
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Does not re-check grant state, so callers pass an array already filtered by a has*Granted
     * method; an empty array, or an API level below 23, returns true.
     */
    public static boolean checkAndRequestPermission(Context context, String[] permission) {
        if (!isUsingCheckPermission) return true;

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (permission.length > 0) {
                try {
                    ActivityCompat.requestPermissions((Activity) context, permission, REQUEST_PERMISSIONS);
                } catch (Exception e) {
                    DebugLog.loge(e);
                }
                return false;
            }
        }
        return true;
    }

    /** Permission Storge*/
    public static boolean checkAndRequestPermissionStorge(Context context) {
        if (!isUsingCheckPermission) return true;

        // Storage-only flow: false means a request for the missing read and/or write permission
        // was just started.
        String[] permissionsNeeded = hasPermissionStorgeGranted(context);
        if (permissionsNeeded.length > 0) {
            checkAndRequestPermission(context, permissionsNeeded);
            return false;
        }
        return true;
    }

    public static String[] hasPermissionStorgeGranted(Context context) {
        List<String> permissionsNeeded = new ArrayList<String>();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                DebugLog.loge("READ_EXTERNAL_STORAGE not grant!");
            }
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                DebugLog.loge("WRITE_EXTERNAL_STORAGE not grant!");
            }
        }
        String permissions[] = new String[permissionsNeeded.size()];
        permissionsNeeded.toArray(permissions);
        return permissions;
    }

    /** Permission Location*/
    public static boolean checkAndRequestPermissionLocation(Context context) {
        if (!isUsingCheckPermission) return true;

        // Location-only flow for fine and coarse location, following the same return convention as
        // the storage variant.
        String[] permissionsNeeded = hasPermissionLocationGranted(context);
        if (permissionsNeeded.length > 0) {
            checkAndRequestPermission(context, permissionsNeeded);
            return false;
        }
        return true;
    }

    public static String[] hasPermissionLocationGranted(Context context) {
        List<String> permissionsNeeded = new ArrayList<String>();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
                DebugLog.loge("ACCESS_FINE_LOCATION not grant!");
            }
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissionsNeeded.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                DebugLog.loge("ACCESS_COARSE_LOCATION not grant!");
            }

        }
        String permissions[] = new String[permissionsNeeded.size()];
        permissionsNeeded.toArray(permissions);
        return permissions;
    }

    /** Permission Sensor*/
    public static boolean checkAndRequestPermissionSensor(Context context) {
        if (!isUsingCheckPermission) return true;

        String[] permissionsNeeded = hasPermissionSensorGranted(context);
        if (permissionsNeeded.length > 0) {
            checkAndRequestPermission(context, permissionsNeeded);
            return false;
        }
        return true;
    }

    /**
     * ACTIVITY_RECOGNITION is a runtime permission only from API 29 (Q); below that the array
     * stays empty, so checkAndRequestPermissionSensor returns true there.
     */
    public static String[] hasPermissionSensorGranted(Context context) {
        List<String> permissionsNeeded = new ArrayList<String>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACTIVITY_RECOGNITION) != PackageManager.PERMISSION_GRANTED) {
                permissionsNeeded.add(Manifest.permission.ACTIVITY_RECOGNITION);
                DebugLog.loge("ACCESS_FINE_LOCATION not grant!");
            }
        }
        String permissions[] = new String[permissionsNeeded.size()];
        permissionsNeeded.toArray(permissions);
        return permissions;
    }

}
