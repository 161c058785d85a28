/*
 * Started service that gets one location fix. It checks location permission, picks an enabled
 * provider that meets a coarse-accuracy criteria, stores the last known fix right away, then
 * requests one fresh update. The listener stores that fix and stops the service, and onDestroy
 * removes the listener. Results land in ApplicationInstance's static fields; city and address are
 * written later than the coordinates, so a reader may briefly see new coordinates next to the
 * previous city.
 */
package com.dorvivia.apps.stkj.itlike.service;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;

import com.dorvivia.apps.stkj.itlike.application.ApplicationInstance;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Locates the device once and stores latitude, longitude, city and address in ApplicationInstance.
 */
public class GPSInterntService extends Service {

    private LocationManager locationManager;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // Either fine or coarse permission is enough; with neither the service stops at once.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            stopSelf();
            return START_NOT_STICKY;
        }
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);
        // enabledOnly is true, so this returns null when no matching provider is enabled, for
        // example with location switched off, and the service then stops.
        String provider = locationManager.getBestProvider(criteria, true);
        if (provider == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        // The cached fix gives readers a value immediately; it may be old and is replaced when the
        // single update arrives.
        Location last = locationManager.getLastKnownLocation(provider);
        if (last != null) {
            setLocation(last);
        }
        // A null Looper delivers the callback on the calling thread's looper, which here is the
        // main thread running onStartCommand.
        locationManager.requestSingleUpdate(provider, locationListener, null);
        return START_NOT_STICKY;
    }

    /**
     * Only onLocationChanged acts; the service stops once a fix arrives, not on status or provider
     * changes.
     */
    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            setLocation(location);
            stopSelf();
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    // Coordinates at once; city and address from the geocoder on a worker thread (it may go to the network).
    private void setLocation(final Location location) {
        ApplicationInstance.latitude = String.valueOf(location.getLatitude());
        ApplicationInstance.longitude = String.valueOf(location.getLongitude());
        final Geocoder geocoder = new Geocoder(getApplicationContext(), Locale.getDefault());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Asks for at most one result; on an empty list or an IOException the city and
                    // address fields keep their previous values.
                    List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (addresses != null && addresses.size() > 0) {
                        Address address = addresses.get(0);
                        String city = address.getLocality() != null ? address.getLocality() : "";
                        String sub = address.getSubLocality() != null ? address.getSubLocality() : "";
                        ApplicationInstance.city = city;
                        // Locality and sub-locality are joined with no separator, and a missing
                        // part becomes an empty string.
                        ApplicationInstance.gpsAddress = city + sub;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void onDestroy() {
        // Removes the listener whether or not the update came, so no callback reaches a destroyed
        // service.
        locationManager.removeUpdates(locationListener);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
