/*
 * Test helpers that take the ad server's port from the app's own ad service URL and build the JSON
 * served as display_ads. They also advance Robolectric's main looper while Volley's threads work
 * in real time.
 */
package black.makkahmadina.photoeditor;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adserver.AdServer;
import black.makkahmadina.photoeditor.MitUtils.LoadMakSekure;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/**
 * Starts the stand-in ad server on the URL that libMakSekure was built with, writes its
 * display_ads, and runs the main looper until Volley has delivered.
 */
public final class AdServerSupport {

    public static String url() {
        return new LoadMakSekure(RuntimeEnvironment.getApplication()).MitAdsService();
    }

    public static AdServer serve(File folder) throws IOException {
        // Only the port of the URL is used. The server always listens on localhost, so the URL
        // must point there for requests to arrive.
        return new AdServer(URI.create(url()).getPort(), folder);
    }

    /** Writes display_ads with the given places to the folder and serves it. */
    public static AdServer serve(File folder, String... places) throws IOException {
        // Replaces any display_ads already in the folder. Each place is inserted raw, so it must
        // already be a JSON object such as place() returns.
        Files.write(new File(folder, "display_ads").toPath(),
                ("{\"places\":[" + String.join(",", places) + "]}").getBytes(StandardCharsets.UTF_8));
        return serve(folder);
    }

    /** A place of the display_ads answer with one ad for each name; icons are NAME.png. */
    public static String place(String id, String... names) {
        String url = url();
        StringBuilder ads = new StringBuilder();
        for (String name : names) {
            // Names are inserted unescaped, so a name must not contain a quote or a backslash. For
            // example, place("1", "A") gives
            // {"id":"1","ads":[{"name":"A","package_name":"ad.A","icon":"URLA.png"}]}, where URL
            // is url().
            ads.append(ads.length() == 0 ? "" : ",").append("{\"name\":\"").append(name)
                    .append("\",\"package_name\":\"ad.").append(name)
                    .append("\",\"icon\":\"").append(url).append(name).append(".png\"}");
        }
        return "{\"id\":\"" + id + "\",\"ads\":[" + ads + "]}";
    }

    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Runs at most 200 rounds. Each round advances the looper clock by 50 ms and sleeps 10 ms
        // for real, so the wait lasts about 2 s before the assertion fails.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
