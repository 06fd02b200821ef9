/*
 * Reports whether any network is in the CONNECTED state and, when none is, posts a short "No
 * Internet Connection" toast on the main thread.
 */
package black.makkahmadina.photoeditor.MitUtils.AdsGridServiceUtils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.widget.Toast;

public class ConnectionDetector {

    private Activity _context;

    public ConnectionDetector(Activity context) {
        this._context = context;
    }

    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) _context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no connectivity service the method returns false and shows no toast.
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    // The first connected network of any type ends the scan with true.
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }

            // Posting through the main looper lets the toast appear even when the check runs off
            // the UI thread.
            Handler mHandler = new Handler(_context.getMainLooper());
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(_context, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
            });
        }
        return false;
    }
}
