/*
 * Prints the app name, icon size and icon colour of each item the main grid lays out, once the
 * sample ads and every icon have loaded.
 */
package black.makkahmadina.photoeditor;

import static black.makkahmadina.photoeditor.AdServerSupport.idleUntil;

import adserver.AdServer;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric, its host here, against the stand-in ad server serving
 * stubs/adserver/sample, and prints what MainActivity's grid shows. Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The sample folder must hold display_ads and every icon it names, or the wait below times
        // out.
        AdServer server = AdServerSupport.serve(new File("stubs/adserver/sample"));
        try {
            GridView grid = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.grid_ads);
            // Only items the grid has laid out count as children, so the wait and the printout
            // cover just the visible items.
            idleUntil(() -> grid.getChildCount() > 0 && iconsShown(grid));
            for (int i = 0; i < grid.getChildCount(); i++) {
                View item = grid.getChildAt(i);
                Bitmap icon = ((BitmapDrawable) ((ImageView) item.findViewById(R.id.appicon)).getDrawable()).getBitmap();
                // Masking drops the alpha byte, so a pixel of 0xffd32f2f prints as #D32F2F.
                System.out.printf("MainActivity grid %d: %s, icon %dx%d coloured #%06X%n", i,
                        ((TextView) item.findViewById(R.id.txt_grid_appname)).getText(),
                        icon.getWidth(), icon.getHeight(), icon.getPixel(24, 24) & 0xFFFFFF);
            }
        } finally {
            server.stop();
        }
    }

    /**
     * Returns true for a grid with no children, which is why the wait also requires a child count
     * above zero.
     */
    private static boolean iconsShown(GridView grid) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (((ImageView) grid.getChildAt(i).findViewById(R.id.appicon)).getDrawable() == null) {
                return false;
            }
        }
        return true;
    }
}
