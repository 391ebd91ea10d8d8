/*
 * Checks General's temperature formatting, its network and location checks, and its address lookup
 * against Robolectric's application context, whose shadowed system services let each test set
 * network and provider state before calling the helper.
 */
package com.welderex.pointweather.util;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GeneralTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void temperatureIsRoundedToWholeDegrees() {
        // 21.6 rounds up to 22, and -0.4 gives "0" with no minus sign.
        assertEquals("22", General.getTemperature(21.6));
        assertEquals("0", General.getTemperature(-0.4));
    }

    @Test
    public void networkMustBeConnectedAndEitherLocationProviderWill() {
        // A network is present but in the DISCONNECTED state, so the expected false means
        // availability needs a connected network, not just any active one.
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(General.isNetworkAvailable(context));
        LocationManager manager = context.getSystemService(LocationManager.class);
        // With GPS off and the network provider on, the expected true shows that one enabled
        // provider is enough.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        assertTrue(General.isLocationEnabled(context));
    }

    @Test
    public void addressIsEmptyWhenTheGeocoderFindsNone() {
        // No geocoder results are set up, so an empty string is the expected answer when nothing
        // is found.
        assertEquals("", General.getCompleteAddressString(context, 38.04, 23.80));
    }
}
