/*
 * Returns the last GPS fix, or the last network fix if GPS has none. The result is null for a null
 * context or when neither provider has a fix, and the calls need location permission or throw
 * SecurityException.
 */
package com.zalritix.videoplus.client.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public class LocationUtils {
    private static final String TAG = LocationUtils.class.getSimpleName();


    public static Location getLastKnownLocation(Context context) {
        Location lastKnownLocation = null;
        if (context == null) {
            return lastKnownLocation;
        }
        LocationManager mLocationManager =
                (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        lastKnownLocation = mLocationManager
                .getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (lastKnownLocation == null) {
            lastKnownLocation = mLocationManager
                    .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        return lastKnownLocation;
    }

}
