/*
 * AES helpers that share one key, rebuilt on every call by DCStaticMethod.generateAPIKEY.
 * decryptDataFrame streams each file under the asset folder standImage through a decrypting
 * CipherInputStream and decodes it into a Bitmap. encryptTexture and decryptTexture convert
 * between UTF-8 text and cipher bytes in one step, each undoing the other.
 */
package black.makkahmadina.photoeditor.DcDataUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidParameterSpecException;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

@SuppressLint("StaticFieldLeak")
public class DCUtils {

    private static Context ctx;
    private static CipherInputStream cis;
    private static AssetFileDescriptor fileDescriptor;
    private static String[] images = {};
    private static FileInputStream stream;

    // Decrypts the AES-encrypted images in the "standImage" assets folder
    public static ArrayList<Bitmap> decryptDataFrame(Context context) throws IOException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException {

        ArrayList<Bitmap> list = new ArrayList<>();
        try {
            ctx = context;
            AssetManager assetManager = ctx.getAssets();
            // Lists the file names in the folder; an empty folder gives no loop passes and an
            // empty list is returned.
            images = assetManager.list("standImage");

            for (int i = 0; i < images.length; i++) {
                // openFd only works for assets stored uncompressed in the package; a compressed
                // asset throws, and the catch below ends the loop.
                fileDescriptor = assetManager.openFd("standImage/" + images[i]);

                stream = fileDescriptor.createInputStream();

                // The key is rebuilt for each image: 10 key characters plus 6 device-id characters
                // make 16, which gives a 16-byte AES-128 key when each character encodes to one
                // byte.
                SecretKeySpec secretKeySpec = new SecretKeySpec(DCStaticMethod.generateAPIKEY().getBytes(), "AES");
                // Plain "AES" leaves mode and padding to the provider default, so the assets must
                // have been encrypted with the same transformation.
                Cipher aesCipher = Cipher.getInstance("AES");
                aesCipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
                cis = new CipherInputStream(stream, aesCipher);
                // decodeStream returns null for data it cannot decode, and that null is still
                // added, so callers can meet null entries.
                Bitmap bm = BitmapFactory.decodeStream(cis, null, null);
                list.add(bm);
                // Closing the cipher stream also closes the asset stream beneath it.
                cis.close();
            }

        } catch (Exception e) {
            // Any failure ends the loop; the bitmaps decoded so far are still returned, so the
            // declared exceptions do not reach the caller.
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Encrypts the UTF-8 bytes of the text in one doFinal call; only decryptTexture with the same
     * derived key and default transformation can read the result.
     */
    public static byte[] encryptTexture(String dataToEncrypt)
            throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException,
            InvalidParameterSpecException, IllegalBlockSizeException, BadPaddingException,
            UnsupportedEncodingException {
        Cipher aesCipher = Cipher.getInstance("AES");
        SecretKeySpec secretKeySpec = new SecretKeySpec(DCStaticMethod.generateAPIKEY().getBytes(), "AES");
        aesCipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
        return aesCipher.doFinal(dataToEncrypt.getBytes("UTF-8"));
    }

    /**
     * Reverses encryptTexture; ciphertext made with another key, or altered bytes, usually fails
     * with BadPaddingException or IllegalBlockSizeException.
     */
    public static String decryptTexture(byte[] byteCipherText)
            throws NoSuchPaddingException, NoSuchAlgorithmException,
            InvalidParameterSpecException, InvalidAlgorithmParameterException,
            InvalidKeyException, BadPaddingException,
            IllegalBlockSizeException, UnsupportedEncodingException {
        Cipher aesCipher = Cipher.getInstance("AES");
        SecretKeySpec secretKeySpec = new SecretKeySpec(DCStaticMethod.generateAPIKEY().getBytes(), "AES");
        aesCipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
        byte[] bytePlainText = aesCipher.doFinal(byteCipherText);
        return new String(bytePlainText, "UTF-8");
    }
}
