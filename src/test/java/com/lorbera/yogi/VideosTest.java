package com.lorbera.yogi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lorbera.yogi.Activity.Videos;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class VideosTest extends AppTest {
    Videos videos;
    RecyclerView list;

    /** Opens Videos from MainActivity's button; once its progress dialog is gone, returns its title and rows. */
    List<String> openList(int button) throws Exception {
        videos = open(tap(button));
        // The latest dialog is taken to be the progress dialog Videos shows while fetching; if no
        // dialog exists, this throws.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        list = videos.findViewById(R.id.recyclerVideoGallery);
        // Without layout, the RecyclerView creates no rows.
        layout(list);
        List<String> shown = new ArrayList<>();
        shown.add(((TextView) videos.findViewById(R.id.txtTitle)).getText().toString());
        // Only rows that fit in 800 pixels are children, which is enough for these short lists.
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return shown;
    }

    @Test
    public void videosListsTheItemsNotDeleted() throws Exception {
        assertEquals(Arrays.asList("Videos", "Sun Salutation", "Breathing"), openList(R.id.btnVideos));
    }

    @Test
    public void moviesListsMovieNames() throws Exception {
        assertEquals(Arrays.asList("Movies", "The Long Stretch"), openList(R.id.btnMovies));
    }

    @Test
    public void tappingARowPlaysTheIdCutFromItsLink() throws Exception {
        openList(R.id.btnVideos);
        // These are the ids the test expects Videos to cut from the links in stubs/data/video.
        String[] ids = {"abcdefghijk", "BREATHE_123"};
        for (int i = 0; i < ids.length; i++) {
            list.getChildAt(i).performClick();
            Intent play = shadowOf(videos).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, play.getAction());
            assertEquals("https://www.youtube.com/watch?v=" + ids[i], play.getDataString());
        }
    }

    @Test
    public void errorsDismissTheDialog() throws Exception {
        Path data = Files.createTempDirectory("yogi");
        // The reply has code "0" and an empty list. The test expects no adapter and no toast,
        // while the dialog still closes.
        Files.write(data.resolve("video"), "{\"code\":\"0\",\"list\":[]}".getBytes());
        serve(data);
        openList(R.id.btnVideos);
        assertNull(list.getAdapter());
        assertNull(ShadowToast.getTextOfLatestToast());

        // With the server stopped the request cannot connect. The dialog must still close, and the
        // toast text is checked.
        server.stop(0);
        openList(R.id.btnVideos);
        assertEquals("No Internet Connection...", ShadowToast.getTextOfLatestToast());
    }
}
