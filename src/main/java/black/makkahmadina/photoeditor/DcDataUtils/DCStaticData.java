/*
 * String inputs to DCStaticMethod's key derivation: the numeric strings become substring bounds
 * into the two long strings, so editing any value changes the derived key.
 */
package black.makkahmadina.photoeditor.DcDataUtils;

public class DCStaticData {

    public static String SModel = "5";
    public static String SVersion = "11";
    public static String SWidth = "10";
    public static String SHeight = "20";

    public static String GOOGLE_API_KEY = "YOUR_GOOGLE_API_KEY_PLACEHOLDER";
    public static String FACEBOOK_API_KEY = "aHR2jNxmJ91nocl4u5Raj7MqcE5ks0MzM4yvX19iP21yqT0oGQZpduBfP2Vo";
    public static String DEVICE_ID = "103397x374d56d682e537";
}
