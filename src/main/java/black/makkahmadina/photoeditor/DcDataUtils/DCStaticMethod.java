/*
 * Derives the AES key string by slicing two DCStaticData strings at bounds parsed from its numeric
 * fields and joining the slices, key slice first.
 */
package black.makkahmadina.photoeditor.DcDataUtils;

public class DCStaticMethod {

    public static String createDeviceId() {
        return DCStaticData.DEVICE_ID.substring(Integer.parseInt(DCStaticData.SModel), Integer.parseInt(DCStaticData.SVersion));
    }

    public static String generateAPIKEY() {
        return DCStaticData.GOOGLE_API_KEY.substring(Integer.parseInt(DCStaticData.SWidth), Integer.parseInt(DCStaticData.SHeight)) + createDeviceId();
    }

}
