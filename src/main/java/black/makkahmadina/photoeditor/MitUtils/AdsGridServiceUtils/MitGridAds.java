/*
 * Fetches cross-promotion ad lists from a remote service and tells a listener when they arrive.
 * The constructor reads the network country code, takes the base URL from LoadMakSekure's native
 * method, creates four empty lists and, when online, queues Volley requests through AppController:
 * a download counter ping on first run, then the ad list request. setGridAdsResponse sorts the ads
 * into the four public lists by place id and calls onMitGridLoading once per matched place.
 * Responses arrive later, so the lists are still empty right after construction.
 */
package black.makkahmadina.photoeditor.MitUtils.AdsGridServiceUtils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.util.Log;

import black.makkahmadina.photoeditor.MitUtils.LoadMakSekure;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MitGridAds {
    /**
     * Public lists that callers read after onMitGridLoading; each response appends to them rather
     * than replacing their entries.
     */
    public ArrayList<AdsDataGetSet> arrMainPageAdData;
    public ArrayList<AdsDataGetSet> arrSettingAppAdData;
    public ArrayList<AdsDataGetSet> arrExitAppAdData;
    public ArrayList<AdsDataGetSet> arrTrendingAppAdData;
    Activity mContext;
    private LoadMakSekure loadMakSekure;
    /**
     * SharedPreferences key marking that the first run has already been seen.
     */
    private static String INSTALL_PREF = "install_pref";
    private int success = 0;
    private String result = "";
    private String clickedpackagename = "";
    private String APP_URL = "";
    /**
     * Network country ISO code, sent as the country parameter of the ad request.
     */
    String countryCodeValue;

    /**
     * Callback target; it must be non-null by the time a matching response is parsed.
     */
    public OnMitAdsLoad onMitAdsLoad;

    public MitGridAds(Activity mContext) {
        this.mContext = mContext;

        TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        countryCodeValue = tm.getNetworkCountryIso();
        Log.e("TAG", "Country Code: " + countryCodeValue);

        loadMakSekure = new LoadMakSekure(this.mContext);
        APP_URL = loadMakSekure.MitAdsService();

        arrMainPageAdData = new ArrayList<>();
        arrSettingAppAdData = new ArrayList<>();
        arrExitAppAdData = new ArrayList<>();
        arrTrendingAppAdData = new ArrayList<>();

        setListener(onMitAdsLoad);

        // The Activity becomes the listener when it implements OnMitAdsLoad, replacing any earlier
        // value.
        if (mContext instanceof OnMitAdsLoad) {
            this.onMitAdsLoad = (OnMitAdsLoad) mContext;
        }

        // Offline, no request is made; the lists stay empty and no callback fires unless
        // setAdsGridContent is called again later.
        if (new ConnectionDetector(mContext).isConnectingToInternet()) {
            setAdsGridContent();
        }
    }


    /**
     * Replaces the callback target; calling it right after construction is early enough, since
     * responses are delivered later through the request queue.
     */
    public void setListener(OnMitAdsLoad onMitAdsLoad) {
        this.onMitAdsLoad = onMitAdsLoad;
    }

    /**
     * Fired after each recognised place is parsed; it does not say which list changed.
     */
    public interface OnMitAdsLoad {
        void onMitGridLoading();
    }


    /**
     * On first run checkNewInstall returns false, so the download counter is sent before the ad
     * request; later runs send only the ad request until app data is cleared.
     */
    public void setAdsGridContent() {
        if (!checkNewInstall())
            updateDownloadCounter();

        getAdData();


    }

    /**
     * Returns the stored flag and sets it if absent: the first call returns false and writes true,
     * every later call returns true.
     */
    private boolean checkNewInstall() {
        SharedPreferences preferences = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        boolean installed = preferences.getBoolean(INSTALL_PREF, false);
        if (!installed) {
            preferences.edit().putBoolean(INSTALL_PREF, true).apply();
        }
        return installed;
    }

    /**
     * Forwards to the listener; with no listener set, this throws NullPointerException.
     */
    private void showMainPageAd() {
        if (arrMainPageAdData != null)
            onMitAdsLoad.onMitGridLoading();
    }

    private void showTrendingAppAd() {
        if (arrTrendingAppAdData != null)
            onMitAdsLoad.onMitGridLoading();
    }

    private void showSettingAppAd() {
        if (arrSettingAppAdData != null)
            onMitAdsLoad.onMitGridLoading();
    }

    private void showExitAppAd() {
        if (arrExitAppAdData != null)
            onMitAdsLoad.onMitGridLoading();
    }

    private void getAdData() {
        try {
            // Ad list endpoint: the base URL from the native library with the display_ads path
            // appended.
            String url = APP_URL + AdsStaticData.GETAD_URL;

            StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            setGridAdsResponse(response);
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Errors are only logged; the listener gets no call and the lists stay as they
                    // were.
                    Log.e("Error Grid Ads", "==>" + error.getMessage());
                }
            }) {

                @Override
                protected Map<String, String> getParams() {
                    // Sent form-encoded as package_name and country.
                    Map<String, String> params = new HashMap<String, String>();
                    params.put(AdsStaticData.KEY_PACKAGENAME, mContext.getPackageName());
                    params.put(AdsStaticData.KEY_COUNTRYCODE,countryCodeValue);
                    return params;
                }

                @Override
                public String getBodyContentType() {
                    return AdsStaticData.STR_ADDHEADER;
                }
            };

            // AppController's shared queue runs the request off the UI thread and delivers the
            // response back on the main thread.
            AppController.getInstance().addToRequestQueue(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setGridAdsResponse(String response) {
        try {

            // Expected shape: an object with a places array, each place holding an id string and
            // an ads array of objects with name, package_name and icon. A missing key throws
            // JSONException, which stops parsing but keeps the ads already appended.
            JSONObject obj = new JSONObject(response);
            JSONArray arrMainPlacesAd = obj.getJSONArray("places");
            for (int i = 0; i < arrMainPlacesAd.length(); i++) {
                JSONObject objPlace = arrMainPlacesAd.getJSONObject(i);
                String placeType = objPlace.getString("id");
                // Place id 1 fills arrMainPageAdData, 2 arrExitAppAdData, 4 arrSettingAppAdData
                // and 7 arrTrendingAppAdData; other ids are skipped. For example, one place with
                // id 2 and two ads adds two entries to the exit list and fires the callback once.
                if (placeType.equalsIgnoreCase("1")) {
                    JSONArray arrMainAppAd = objPlace.getJSONArray("ads");
                    for (int j = 0; j < arrMainAppAd.length(); j++) {
                        JSONObject objAd = arrMainAppAd.getJSONObject(j);
                        String app_name = objAd.getString("name");
                        String package_name = objAd.getString("package_name");
                        String app_icon = objAd.getString("icon");
                        AdsDataGetSet adsDataObj = new AdsDataGetSet();
                        adsDataObj.setApp_name(app_name);
                        adsDataObj.setPackage_name(package_name);
                        adsDataObj.setApp_icon(app_icon);

                        this.arrMainPageAdData.add(adsDataObj);
                    }
                    // Fires even when the ads array is empty, since the call follows the loop
                    // without a check.
                    showMainPageAd();
                }
                if (placeType.equalsIgnoreCase("2")) {
                    JSONArray arrExitAppAd = objPlace.getJSONArray("ads");
                    for (int j = 0; j < arrExitAppAd.length(); j++) {
                        JSONObject objAd = arrExitAppAd.getJSONObject(j);
                        String app_name = objAd.getString("name");
                        String package_name = objAd.getString("package_name");
                        String app_icon = objAd.getString("icon");
                        AdsDataGetSet adsDataObj = new AdsDataGetSet();
                        adsDataObj.setApp_name(app_name);
                        adsDataObj.setPackage_name(package_name);
                        adsDataObj.setApp_icon(app_icon);
                        this.arrExitAppAdData.add(adsDataObj);
                    }
                    showExitAppAd();
                }

                if (placeType.equalsIgnoreCase("4")) {
                    JSONArray arrSettingApp = objPlace.getJSONArray("ads");
                    for (int j = 0; j < arrSettingApp.length(); j++) {
                        JSONObject objAd = arrSettingApp.getJSONObject(j);
                        String app_name = objAd.getString("name");
                        String package_name = objAd.getString("package_name");
                        String app_icon = objAd.getString("icon");
                        AdsDataGetSet adsDataObj = new AdsDataGetSet();
                        adsDataObj.setApp_name(app_name);
                        adsDataObj.setPackage_name(package_name);
                        adsDataObj.setApp_icon(app_icon);
                        this.arrSettingAppAdData.add(adsDataObj);
                    }
                    showSettingAppAd();
                }


                if (placeType.equalsIgnoreCase("7")) {
                    JSONArray arrTrendingApp = objPlace.getJSONArray("ads");
                    for (int j = 0; j < arrTrendingApp.length(); j++) {
                        JSONObject objAd = arrTrendingApp.getJSONObject(j);
                        String app_name = objAd.getString("name");
                        String package_name = objAd.getString("package_name");
                        String app_icon = objAd.getString("icon");
                        AdsDataGetSet adsDataObj = new AdsDataGetSet();
                        adsDataObj.setApp_name(app_name);
                        adsDataObj.setPackage_name(package_name);
                        adsDataObj.setApp_icon(app_icon);
                        this.arrTrendingAppAdData.add(adsDataObj);
                    }
                    showTrendingAppAd();
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void updateDownloadCounter() {
        try {
            // Counter endpoint, posted with only the package name; the reply is kept in result and
            // logged, and errors are ignored.
            String url = APP_URL + "download_app";

            StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            result = response;
                            Log.e("TAG", "Response :" + result);

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put(AdsStaticData.KEY_PACKAGENAME, mContext.getPackageName());

                    return params;
                }

                @Override
                public String getBodyContentType() {
                    return AdsStaticData.STR_ADDHEADER;
                }

            };

            AppController.getInstance().addToRequestQueue(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
