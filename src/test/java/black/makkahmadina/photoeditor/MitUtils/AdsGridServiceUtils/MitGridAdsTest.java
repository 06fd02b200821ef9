/*
 * Drives MitGridAds against the local ad server. It checks which placements fill which of the four
 * lists, that download_app is posted only on an install's first load while display_ads goes out on
 * every load, and that nothing is sent offline. Each test counts listener callbacks to know when
 * responses have been delivered.
 */
package black.makkahmadina.photoeditor.MitUtils.AdsGridServiceUtils;

import static black.makkahmadina.photoeditor.AdServerSupport.idleUntil;
import static black.makkahmadina.photoeditor.AdServerSupport.place;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adserver.AdServer;
import black.makkahmadina.photoeditor.AdServerSupport;

import android.app.Activity;
import android.net.ConnectivityManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MitGridAdsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private AdServer server;
    private Activity activity;
    /**
     * Counts listener callbacks. JUnit builds a new test object for each test, so the count starts
     * at zero in each.
     */
    private int calls;

    @Before
    public void startActivity() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private MitGridAds load() {
        MitGridAds ads = new MitGridAds(activity);
        // The listener is set after construction but still in time, because Volley delivers on the
        // main looper, which runs only when idleUntil idles it.
        ads.setListener(() -> calls++);
        return ads;
    }

    private static List<String> names(ArrayList<AdsDataGetSet> ads) {
        List<String> names = new ArrayList<>();
        for (AdsDataGetSet ad : ads) {
            names.add(ad.getApp_name());
        }
        return names;
    }

    @Test
    public void fillsTheFourListsFromPlacements1247AndCallsOncePerPlacement() throws Exception {
        // Placements 1, 2, 4 and 7 fill the main, exit, settings and trending lists. Placement 3
        // fills none and adds no callback, so four calls mark the end.
        server = AdServerSupport.serve(folder.getRoot(), place("1", "Main1", "Main2"), place("2", "Exit1"),
                place("3", "Other1"), place("4", "Settings1", "Settings2"), place("7", "Trending1"));
        MitGridAds ads = load();

        idleUntil(() -> calls == 4);
        assertEquals(Arrays.asList("Main1", "Main2"), names(ads.arrMainPageAdData));
        assertEquals(Arrays.asList("Exit1"), names(ads.arrExitAppAdData));
        assertEquals(Arrays.asList("Settings1", "Settings2"), names(ads.arrSettingAppAdData));
        assertEquals(Arrays.asList("Trending1"), names(ads.arrTrendingAppAdData));
        assertEquals(AdServerSupport.url() + "Main2.png", ads.arrMainPageAdData.get(1).getApp_icon());
    }

    @Test
    public void postsDownloadAppOnTheFirstRunOfAnInstallOnly() throws Exception {
        server = AdServerSupport.serve(folder.getRoot(), place("1", "Main1"));
        load();
        // The first load sends two requests, display_ads and download_app, so the wait covers both
        // along with the callback.
        idleUntil(() -> calls == 1 && server.requests.size() == 2);
        load();
        idleUntil(() -> calls == 2);
        // Gives a second download_app real time to arrive if one were sent, so its absence below
        // is meaningful.
        Thread.sleep(300);

        List<String> requests = new ArrayList<>(server.requests);
        // Two display_ads posts, one per load, plus the single download_app make 3.
        assertEquals(3, requests.size());
        assertEquals(1, requests.stream().filter(r -> r.startsWith("POST /download_app package_name=black.makkahmadina.photoeditor")).count());
        // The country field must be sent, but its value is not checked.
        assertEquals(2, requests.stream().filter(r -> r.startsWith("POST /display_ads ")
                && r.contains("package_name=black.makkahmadina.photoeditor") && r.contains("country=")).count());
    }

    @Test
    public void requestsNothingOffline() throws Exception {
        server = AdServerSupport.serve(folder.getRoot(), place("1", "Main1"));
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setDefaultNetworkActive(false);
        load();
        // Gives any stray request time to reach the server before the empty list is checked.
        Thread.sleep(300);

        assertTrue(server.requests.isEmpty());
    }
}
