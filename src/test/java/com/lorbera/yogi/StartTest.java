/*
 * Tests of MainActivity and of what its screens share, built on AppTest's tap and open. Each
 * screen class keeps its interstitial in a public static mInterstitialAd, reached by reflection.
 * openFresh clears that field before a screen starts, so one test's ad does not leak into the
 * next. The stub InterstitialAd's package-private listener field is read the same way, so a test
 * can wrap the screen's own close handler and still pass the close on.
 */
package com.lorbera.yogi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.lorbera.yogi.Activity.MainActivity;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Test;

/** MainActivity, and what its three screens share: Poem's viewer, the ads and the back icon. */
public class StartTest extends AppTest {
    /**
     * btnMovies is left out because it opens the same Videos class as btnVideos.
     */
    static final int[] SCREENS = {R.id.btnPoem, R.id.btnVideos, R.id.btnGallery};

    /** README's start command runs this: each button opens the screen it names. */
    @Test
    public void buttonsStartTheirScreens() throws Exception {
        assertEquals(main.getString(R.string.ad_banner_id), MainActivity.adkey);
        assertEquals(main.getString(R.string.ad_interstitial_id), MainActivity.adkeyfull);
        int[] buttons = {R.id.btnPoem, R.id.btnVideos, R.id.btnMovies, R.id.btnGallery};
        // "Videos" appears twice because the video and movie buttons share one screen.
        String[] screens = {"Poem", "Videos", "Videos", "ViewImage"};
        for (int i = 0; i < 4; i++) {
            Intent intent = tap(buttons[i]);
            assertEquals("com.lorbera.yogi.Activity." + screens[i], intent.getComponent().getClassName());
            // Each screen is opened only to show that it starts without throwing.
            open(intent);
        }
        assertEquals("Movies", ((Button) main.findViewById(R.id.btnMovies)).getText().toString());
        assertEquals("poem.pdf", tap(R.id.btnPoem).getStringExtra("file"));
        assertEquals("video", tap(R.id.btnVideos).getAction());
        assertEquals("movie", tap(R.id.btnMovies).getAction());
        Intent gallery = tap(R.id.btnGallery);
        assertEquals(Arrays.asList(main.getResources().getStringArray(R.array.gallery_images)), gallery.getStringArrayListExtra("list"));
        // No "position" extra is put, so the -1 default comes back.
        assertEquals(-1, gallery.getIntExtra("position", -1));
    }

    @Test
    public void poemLoadsViewerWithWholeLinkAsOneParameter() throws Exception {
        // The file name is replaced with one holding a space and an ampersand, to test the
        // encoding.
        Activity poem = open(tap(R.id.btnPoem).putExtra("file", "sun & moon.pdf"));
        // The whole server link, PDF_LINK plus the file name, is percent-encoded once as the url
        // parameter. The ampersand becomes %26 and the space %20, so the viewer's query is not
        // split at the ampersand.
        assertEquals("https://drive.google.com/viewerng/viewer?embedded=true&url=http%3A%2F%2Flocalhost%3A18080%2Fpdf%2Fsun%20%26%20moon.pdf",
                shadowOf((WebView) poem.findViewById(R.id.webViewPdf)).getLastLoadedUrl());
    }

    /** Opens a screen with its shared interstitial cleared, as at the app's first start. */
    Activity openFresh(int button) throws Exception {
        Intent intent = tap(button);
        // The field is static, so get and set take null as the instance; the value outlives any
        // one activity.
        Class.forName(intent.getComponent().getClassName()).getField("mInterstitialAd").set(null, null);
        return open(intent);
    }

    static InterstitialAd interstitial(Activity screen) throws Exception {
        return (InterstitialAd) screen.getClass().getField("mInterstitialAd").get(null);
    }

    @Test
    public void bannersFillBothFramesAndBackShowsTheInterstitial() throws Exception {
        for (int button : SCREENS) {
            Activity screen = openFresh(button);
            assertTrue(((ViewGroup) screen.findViewById(R.id.ad_layout_top)).getChildAt(0) instanceof AdView);
            assertTrue(((ViewGroup) screen.findViewById(R.id.ad_layout)).getChildAt(0) instanceof AdView);
            InterstitialAd ad = interstitial(screen);
            Field listener = InterstitialAd.class.getDeclaredField("listener");
            listener.setAccessible(true);
            // This is the screen's own listener, kept so the wrapper below can still call it.
            AdListener screens = (AdListener) listener.get(ad);
            boolean[] shown = {false};
            ad.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // The stub's show sets loaded to false before calling the listener, so shown
                    // records that show ran. The screen's own handler runs after that.
                    shown[0] = !ad.isLoaded();
                    screens.onAdClosed();
                }
            });
            screen.onBackPressed();
            // Back must show the ad and finish the screen. The screen's close handler must then
            // leave a loaded ad again.
            assertTrue(screen.isFinishing() && shown[0] && ad.isLoaded());
        }
    }

    @Test
    public void emptyOrNullKeysShowNoAds() throws Exception {
        // Both the empty string and the text "null" must turn ads off: no banner in either frame
        // and no interstitial. startApp builds a new MainActivity before each test, and its
        // onCreate resets these statics.
        for (String key : new String[] {"", "null"}) {
            MainActivity.adkey = key;
            MainActivity.adkeyfull = key;
            for (int button : SCREENS) {
                Activity screen = openFresh(button);
                assertEquals(0, ((ViewGroup) screen.findViewById(R.id.ad_layout_top)).getChildCount());
                assertEquals(0, ((ViewGroup) screen.findViewById(R.id.ad_layout)).getChildCount());
                assertNull(interstitial(screen));
            }
        }
    }

    @Test
    public void backIconClosesVideosAndGallery() throws Exception {
        for (int button : new int[] {R.id.btnVideos, R.id.btnGallery}) {
            Activity screen = open(tap(button));
            screen.findViewById(R.id.imgBack).performClick();
            assertTrue(screen.isFinishing());
        }
    }
}
