/*
 * Creates the ad loader when the activity is built and, each time that loader calls back, attaches
 * a new adapter over its main-page list to the grid. The other lists the loader fills are not
 * shown here.
 */
package black.makkahmadina.photoeditor;

import android.app.Activity;
import android.os.Bundle;
import android.widget.GridView;

import black.makkahmadina.photoeditor.MitUtils.AdsGridServiceUtils.AdsGridAdapter;
import black.makkahmadina.photoeditor.MitUtils.AdsGridServiceUtils.MitGridAds;

/**
 * The launcher: loads the ad lists and shows the main page's ads in its grid.
 */
public class MainActivity extends Activity implements MitGridAds.OnMitAdsLoad {

    private MitGridAds mitGridAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mitGridAds = new MitGridAds(this);
    }

    @Override
    public void onMitGridLoading() {
        GridView gridAds = findViewById(R.id.grid_ads);
        // The adapter is rebuilt on every callback rather than notified of changes.
        gridAds.setAdapter(new AdsGridAdapter(this, R.layout.ads_grid_item, mitGridAds.arrMainPageAdData));
    }
}
