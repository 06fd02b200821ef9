/*
 * Feeds AdsGridAdapter one hand-made ad and checks that its item view shows the name and loads the
 * icon over HTTP from the local server.
 */
package black.makkahmadina.photoeditor.MitUtils.AdsGridServiceUtils;

import static black.makkahmadina.photoeditor.AdServerSupport.idleUntil;
import static org.junit.Assert.assertEquals;

import adserver.AdServer;
import black.makkahmadina.photoeditor.AdServerSupport;
import black.makkahmadina.photoeditor.R;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsGridAdapterTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void showsTheNameAndTheIconFetchedFromTheServer() throws Exception {
        // The sample path is relative to the working directory, so the test must run from the
        // project root.
        Files.copy(Paths.get("stubs/adserver/sample/red_circle.png"), folder.getRoot().toPath().resolve("red.png"));
        AdServer server = AdServerSupport.serve(folder.getRoot());
        // A plain Activity loads no ads, so the icon is the only request the server should see.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdsDataGetSet ad = new AdsDataGetSet();
        ad.setApp_name("Red Circle");
        ad.setApp_icon(AdServerSupport.url() + "red.png");
        ArrayList<AdsDataGetSet> ads = new ArrayList<>();
        ads.add(ad);

        View item = new AdsGridAdapter(activity, R.layout.ads_grid_item, ads).getView(0, null, new GridView(activity));
        // Volley's NetworkImageView starts loading in onLayout and skips a view of zero size, so
        // the item is given 200 by 200 pixels before the wait.
        item.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        item.layout(0, 0, 200, 200);
        NetworkImageView icon = item.findViewById(R.id.appicon);
        // The server is stopped even when the wait times out, which frees its port for later
        // tests.
        try {
            idleUntil(() -> icon.getDrawable() != null);
        } finally {
            server.stop();
        }

        assertEquals("Red Circle", ((TextView) item.findViewById(R.id.txt_grid_appname)).getText().toString());
        Bitmap bitmap = ((BitmapDrawable) icon.getDrawable()).getBitmap();
        // An opaque colour inside the circle and a fully transparent corner show that the served
        // file itself was decoded.
        assertEquals(0xffd32f2f, bitmap.getPixel(24, 24));
        assertEquals(0, bitmap.getPixel(0, 0));
        // The trailing space is the empty body in AdServer's method, path and body record.
        assertEquals(Arrays.asList("GET /red.png "), server.requests);
    }
}
