/*
 * Checks that ConnectionDetector follows the default network's state and shows a toast only when
 * it finds no network.
 */
package black.makkahmadina.photoeditor.MitUtils.AdsGridServiceUtils;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConnectionDetectorTest {

    @Test
    public void trueWhenConnectedElseFalseWithAToast() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConnectionDetector detector = new ConnectionDetector(activity);
        assertTrue(detector.isConnectingToInternet());
        // Idles the main looper so any toast the check posted is recorded before it is read.
        shadowOf(getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());

        // The default network starts out active here. Turning it off makes the same detector
        // report false.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setDefaultNetworkActive(false);
        assertFalse(detector.isConnectingToInternet());
        shadowOf(getMainLooper()).idle();
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
    }
}
