/*
 * Checks DCUtils against the app's assets and its own key. The asset frames must decode to
 * bitmaps, texts must survive encrypt then decrypt, and damaged or foreign cipher text must raise
 * a security exception rather than return garbage.
 */
package black.makkahmadina.photoeditor.DcDataUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.graphics.Bitmap;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DCUtilsTest {

    @Test
    public void decodesEachEncryptedFrameOfTheAssets() throws Exception {
        ArrayList<Bitmap> frames = DCUtils.decryptDataFrame(RuntimeEnvironment.getApplication());
        assertEquals(1, frames.size());
        assertEquals(60, frames.get(0).getWidth());
        assertEquals(40, frames.get(0).getHeight());
        // The centre pixel of the 60 by 40 frame must be this exact opaque colour, so a frame of
        // the right size but wrong content fails.
        assertEquals(0xff00897b, frames.get(0).getPixel(30, 20));
    }

    @Test
    public void textsRoundTripUnderTheKey() throws Exception {
        // Arabic letters, an em dash and an accented letter all need multi-byte UTF-8, so a lossy
        // encoding on either side would fail the round trip.
        String text = "Frame 7: مكة المكرمة — café";
        assertEquals(text, DCUtils.decryptTexture(DCUtils.encryptTexture(text)));
    }

    @Test
    public void cutOrForeignCipherTextThrows() throws Exception {
        byte[] cipherText = DCUtils.encryptTexture("a text long enough for two blocks");
        byte[] cut = Arrays.copyOf(cipherText, cipherText.length - 1);
        assertThrows(GeneralSecurityException.class, () -> DCUtils.decryptTexture(cut));

        Cipher foreign = Cipher.getInstance("AES");
        // A 16-character key gives a valid 16-byte AES key, so encryption succeeds and only
        // decryption under DCUtils' key can fail.
        foreign.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("another 16B key!".getBytes(), "AES"));
        byte[] foreignText = foreign.doFinal("a text long enough for two blocks".getBytes("UTF-8"));
        assertThrows(GeneralSecurityException.class, () -> DCUtils.decryptTexture(foreignText));
    }
}
