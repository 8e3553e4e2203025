/*
 * Tests the round trip of CryptoUtils.encrypt and decrypt, and checks that a wrong key or damaged
 * input makes decrypt return an empty string rather than throw.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CryptoUtilsTest {

    /**
     * The text mixes query-style separators, digits, a space and a non-ASCII letter, so the round
     * trip covers more than plain ASCII.
     */
    private static final String TEXT = "user=a&pass=b&time=1700000000 é";

    @Test
    public void decryptGivesBackWhatEncryptMadeWithTheSameKey() {
        String encrypted = CryptoUtils.encrypt(TEXT, "key-1");

        assertNotEquals(TEXT, encrypted);
        assertEquals(TEXT, CryptoUtils.decrypt(encrypted, "key-1"));
    }

    @Test
    public void decryptFailsWithAnotherKeyOrBrokenText() {
        String encrypted = CryptoUtils.encrypt(TEXT, "key-1");

        assertEquals("", CryptoUtils.decrypt(encrypted, "key-2"));
        // Dropping the first four characters stands for damaged ciphertext. Like a wrong key or
        // text that is not Base64, it gives an empty string.
        assertEquals("", CryptoUtils.decrypt(encrypted.substring(4), "key-1"));
        assertEquals("", CryptoUtils.decrypt("not base64 !", "key-1"));
    }
}
