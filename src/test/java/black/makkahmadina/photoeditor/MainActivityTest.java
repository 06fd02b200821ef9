/*
 * Runs MainActivity against the local ad server and checks that its grid lists placement 1's ads
 * in order.
 */
package black.makkahmadina.photoeditor;

import static black.makkahmadina.photoeditor.AdServerSupport.idleUntil;
import static black.makkahmadina.photoeditor.AdServerSupport.place;
import static org.junit.Assert.assertEquals;

import adserver.AdServer;

import android.widget.GridView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private AdServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void showsTheMainPageAdsInItsGrid() throws Exception {
        // Placement 2 is served too, so a grid of exactly two items shows that only placement 1
        // reaches it.
        server = AdServerSupport.serve(folder.getRoot(), place("1", "Alpha", "Beta"), place("2", "Gamma"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.grid_ads);

        // Waits until Volley's answer has been delivered and the grid has laid out both items.
        idleUntil(() -> grid.getChildCount() == 2);
        // Item order follows the order of the ads in the answer.
        assertEquals("Alpha", ((TextView) grid.getChildAt(0).findViewById(R.id.txt_grid_appname)).getText().toString());
        assertEquals("Beta", ((TextView) grid.getChildAt(1).findViewById(R.id.txt_grid_appname)).getText().toString());
    }
}
