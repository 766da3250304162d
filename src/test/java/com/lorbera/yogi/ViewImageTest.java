/*
 * Tests of the ViewImage gallery. widthInView finds the page in view by matching each child's left
 * edge with the pager's scroll offset. It returns that page's bitmap width, or -1 while nothing is
 * loaded. await repeats that check until Volley's image arrives. The share test reads the chooser
 * intent the share icon starts.
 */
package com.lorbera.yogi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbera.yogi.Activity.ViewImage;

import org.junit.Test;

public class ViewImageTest extends AppTest {

    /** The width of the image that the page in view shows. */
    static int widthInView(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // ViewPager lays pages side by side and scrolls between them. With no padding or page
            // margin, page 1 at a width of 480 has its left at 480, and scrollX is 480 once page 1
            // is current.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                Drawable image = ((ImageView) pager.getChildAt(i)).getDrawable();
                // The result is -1 both when no page matches and while the page shows anything
                // other than a BitmapDrawable.
                return image instanceof BitmapDrawable ? ((BitmapDrawable) image).getBitmap().getWidth() : -1;
            }
        }
        return -1;
    }

    @Test
    public void opensOnTheGivenPageWithItsImage() throws Exception {
        // The "position" extra 1 must make page 1 the current item.
        ViewImage gallery = open(tap(R.id.btnGallery).putExtra("position", 1));
        ViewPager pager = gallery.findViewById(R.id.viewPagerMedia);
        assertEquals("Gallery", ((TextView) gallery.findViewById(R.id.txtTitle)).getText().toString());
        // gallery_images holds three links.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        layout(pager);
        // image2.png, the second link, is 50 pixels wide
        await(() -> widthInView(pager) == 50);
    }

    @Test
    public void shareSendsTheLinkOfThePageInView() throws Exception {
        ViewImage gallery = open(tap(R.id.btnGallery));
        ViewPager pager = gallery.findViewById(R.id.viewPagerMedia);
        layout(pager);
        // With smoothScroll set to false the pager jumps at once, and the adapter's setPrimaryItem
        // sets the link that share sends.
        pager.setCurrentItem(2, false);
        gallery.findViewById(R.id.imgShare).performClick();
        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // This is the third gallery link, on page 2.
        assertEquals("http://localhost:18080/image3.png", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
