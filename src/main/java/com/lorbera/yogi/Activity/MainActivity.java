/*
 * The app's home screen. onCreate first stores the banner and interstitial ad unit ids in static
 * fields, then routes the four buttons to one click handler. That handler starts Poem with the
 * poem's file name, ViewImage with the gallery links, or Videos with the action "video" or
 * "movie".
 */
package com.lorbera.yogi.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.lorbera.yogi.R;

import java.util.ArrayList;
import java.util.Arrays;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /** The banner and interstitial ad unit ids that every screen reads in its init(). */
    public static String adkey, adkeyfull;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These are statics, so the screens can read them without this activity; they hold values
        // only after this onCreate has run.
        adkey = getString(R.string.ad_banner_id);
        adkeyfull = getString(R.string.ad_interstitial_id);
        setContentView(R.layout.activity_main);
        for (int id : new int[] {R.id.btnPoem, R.id.btnVideos, R.id.btnMovies, R.id.btnGallery}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnPoem) {
            startActivity(new Intent(this, Poem.class).putExtra("file", getString(R.string.poem_file)));
        } else if (view.getId() == R.id.btnGallery) {
            // putStringArrayListExtra takes an ArrayList, so the resource array is copied into
            // one. No "position" extra is put, so the gallery opens at its default page.
            ArrayList<String> list = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.gallery_images)));
            startActivity(new Intent(this, ViewImage.class).putStringArrayListExtra("list", list));
        } else {
            // Every other click lands here, both btnVideos and btnMovies, and only the action
            // tells them apart. A new button added to the loop above would open Videos as "movie".
            startActivity(new Intent(this, Videos.class).setAction(view.getId() == R.id.btnVideos ? "video" : "movie"));
        }
    }
}
