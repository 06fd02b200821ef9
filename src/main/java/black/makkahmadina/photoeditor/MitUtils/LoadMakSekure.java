/*
 * Loads the native library MakSekure when the class is initialized and exposes its native
 * MitAdsService string, which is used as the ad base URL.
 */
package black.makkahmadina.photoeditor.MitUtils;

import android.content.Context;

public class LoadMakSekure {
    static {
        System.loadLibrary("MakSekure");
    }

    Context mContext;

    public LoadMakSekure(Context mContext) {
        this.mContext = mContext;
    }

    public native String MitAdsService();
}
