/*
 * Tests CommonUtils' pure helpers under Robolectric: episode ranges and pages of ten, URL
 * encoding, QR bitmaps, the time tag and the config split. The tests that depend on time set
 * Robolectric's clock first.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;

import com.garmerio.video.vod.domain.VodUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystem;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {

    /**
     * Builds count episodes titled E1 to En, with addresses ending in 1 to n, so titles and
     * addresses give each episode's position.
     */
    private static List<VodUrl> episodes(int count) {
        List<VodUrl> urls = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            VodUrl url = new VodUrl();
            url.setTitle("E" + i);
            url.setUrl("http://127.0.0.1/" + i);
            urls.add(url);
        }
        return urls;
    }

    @Test
    public void episodeRangesGroupByTenWithATailOnlyForARest() {
        List<String> ranges = CommonUtils.buildEpisodeRanges(episodes(23), false);
        assertEquals(3, ranges.size());
        // The separator is read from the first range by dropping the leading "1" and the trailing
        // "10", so the test does not fix which characters join the bounds. Example: for "1-10",
        // substring(1, 2) gives "-".
        String separator = ranges.get(0).substring(1, ranges.get(0).length() - 2);
        assertEquals("1" + separator + "10", ranges.get(0));
        assertEquals("11" + separator + "20", ranges.get(1));
        assertEquals("21" + separator + "23", ranges.get(2));
        // Twenty episodes give exactly two ranges with no empty tail, and zero episodes give none.
        assertEquals(2, CommonUtils.buildEpisodeRanges(episodes(20), false).size());
        assertTrue(CommonUtils.buildEpisodeRanges(episodes(0), false).isEmpty());
    }

    @Test
    public void episodePageHoldsCopiesOfItsTenOrTheRest() {
        List<VodUrl> urls = episodes(23);
        // Pages count from 0. Page 2 of 23 episodes holds the rest, E21 to E23.
        List<VodUrl> last = CommonUtils.getEpisodePage(urls, 2);
        assertEquals(3, last.size());
        assertEquals("E21", last.get(0).getTitle());
        assertEquals("http://127.0.0.1/23", last.get(2).getUrl());
        // The page holds new VodUrl objects with the same values, not the originals.
        assertNotSame(urls.get(20), last.get(0));
        assertEquals(10, CommonUtils.getEpisodePage(urls, 1).size());
        // Page 3 starts past the last episode and is empty. A null list also gives an empty page,
        // not an exception.
        assertTrue(CommonUtils.getEpisodePage(urls, 3).isEmpty());
        assertTrue(CommonUtils.getEpisodePage(null, 0).isEmpty());
    }

    @Test
    public void urlEncodeMatchesChangesNothingThatDecodingDoesNotUndo() throws Exception {
        // The address mixes Chinese characters, a space, a dot and a query. Decoding the result
        // gives the original back, so the encoder changes only what URLDecoder undoes.
        String url = "http://127.0.0.1/搜索/影视 a.b?k=值";
        assertEquals(url, URLDecoder.decode(CommonUtils.urlEncodeMatches(url, "UTF-8"), "UTF-8"));
        assertEquals("abc123", CommonUtils.urlEncodeMatches("abc123", "UTF-8"));
        assertNull(CommonUtils.urlEncodeMatches(null, "UTF-8"));
        // A null address or a null charset gives null.
        assertNull(CommonUtils.urlEncodeMatches(url, null));
    }

    @Test
    public void qrCodeIsABlackAndWhiteBitmapOfTheAskedSize() {
        // Width is asked first, then height.
        Bitmap qr = CommonUtils.createQrCode("http://127.0.0.1/pay?id=1", 120, 100);
        assertEquals(120, qr.getWidth());
        assertEquals(100, qr.getHeight());
        Set<Integer> colors = new HashSet<>();
        // Samples every third pixel in each direction. The set must equal black and white exactly,
        // so both colours appear and no other colour is sampled.
        for (int y = 0; y < 100; y += 3) {
            for (int x = 0; x < 120; x += 3) {
                colors.add(qr.getPixel(x, y));
            }
        }
        assertEquals(Set.of(Color.BLACK, Color.WHITE), colors);
        assertNull(CommonUtils.createQrCode("", 120, 100));
        // Empty text and a width of zero or below each give null instead of a bitmap.
        assertNull(CommonUtils.createQrCode("x", -1, 100));
        assertNull(CommonUtils.createQrCode("x", 0, 100));
    }

    /** Sets Robolectric's clock (which Time.setToNow reads) to a later day at hour:minute here. */
    private static void setClock(int hour, int minute) {
        // Starts from Robolectric's current time and adds a day, so the time set lies after the
        // current one whatever hour is asked. The assertion below checks that the clock really
        // moved.
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(ShadowSystem.currentTimeMillis());
        at.add(Calendar.DAY_OF_MONTH, 1);
        at.set(Calendar.HOUR_OF_DAY, hour);
        at.set(Calendar.MINUTE, minute);
        assertTrue(SystemClock.setCurrentTimeMillis(at.getTimeInMillis()));
    }

    @Test
    public void timeTagPadsHourAndMinuteBelowTenWithTheSameChar() {
        // At 14:05 the tag is "14|", a pad character, then "5", five characters in all. At 9:30 it
        // is the pad character, then "9|30".
        setClock(14, 5);
        String afternoon = CommonUtils.buildTimeTag("|");
        assertEquals(5, afternoon.length());
        assertTrue(afternoon, afternoon.startsWith("14|") && afternoon.endsWith("5"));
        setClock(9, 30);
        String morning = CommonUtils.buildTimeTag("|");
        assertEquals(5, morning.length());
        assertTrue(morning, morning.endsWith("9|30"));
        // The minute's pad and the hour's pad are the same character, without the test fixing
        // which one.
        assertEquals(afternoon.charAt(3), morning.charAt(0));
    }

    @Test
    public void readConfigSplitGivesThePartsOfTheStartUpResource() {
        // Parts are counted from 0. On this test's class path the start-up resource gives "demoA"
        // for part 0 and "demoD" for part 3.
        assertEquals("demoA", CommonUtils.readConfigSplit(CommonUtils.class, 0));
        assertEquals("demoD", CommonUtils.readConfigSplit(CommonUtils.class, 3));
    }
}
