/*
 * Shows a swipeable gallery of images, with the list of strings and the starting index taken from
 * the intent extras "list" and "position". MediaPagerAdapter pages the images and is also given
 * the share icon. Ads are set up first through init: a static interstitial for back presses and
 * two banner views. onDestroy stops the request queue held by the adapter, so it needs the pager
 * to still hold that adapter.
 */
package com.lorbera.yogi.Activity;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbera.yogi.Adapter.MediaPagerAdapter;
import com.lorbera.yogi.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class ViewImage extends AppCompatActivity {

    Context context=this;
    ViewPager viewPagerMedia;
    ArrayList<String> img;
    ArrayList<Integer> images;
    Typeface bold;
    ImageView imgBack,imgShare;
    TextView txtTitle;
Button share;

    /**
     * Static, so one interstitial is created while null and reused across instances of this
     * screen.
     */
    public static InterstitialAd mInterstitialAd;

    FrameLayout ad_layout,frame_top;
    String adkeyfull,adkey;
    /**
     * super finishes the activity first. After that a loaded interstitial is shown, or finish is
     * called again; with no interstitial nothing more happens.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if(mInterstitialAd!=null)
        {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                finish();
            }
        }
    }

    private void init()
    {
        frame_top = findViewById(R.id.ad_layout_top);
        ad_layout = findViewById(R.id.ad_layout);
        adkeyfull= MainActivity.adkeyfull;
        adkey=MainActivity.adkey;
        // An empty or literal "null" key means no interstitial; a null key would make equals
        // throw.
        if(!adkeyfull.equals("")&&!adkeyfull.equals("null"))
        {
            if(mInterstitialAd==null) {
                mInterstitialAd = new InterstitialAd(this);
                mInterstitialAd.setAdUnitId(adkeyfull);
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        mInterstitialAd.loadAd(new AdRequest.Builder().build());

                    }
                });

            }
        }
        // When the banner key passes, two smart banners with the same unit id are added, one above
        // and one below.
        if(!adkey.equals("")&&!adkey.equals("null")) {
            AdView mAdView1 = new AdView(this);
            mAdView1.setAdSize(AdSize.SMART_BANNER);
            mAdView1.setAdUnitId(adkey);
            ad_layout.addView(mAdView1);
            mAdView1.loadAd(new AdRequest.Builder().build());

            AdView mAdView = new AdView(this);
            mAdView.setAdSize(AdSize.SMART_BANNER);
            mAdView.setAdUnitId(adkey);
            frame_top.addView(mAdView);
            mAdView.loadAd(new AdRequest.Builder().build());


        }}
    int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_image);
        init();

        bold = Typeface.createFromAsset(getAssets(), "helvetica-neue-bold.ttf");
        // With no position extra, the gallery opens on the first page, index 0.
        position=getIntent().getIntExtra("position",0);
        img=getIntent().getStringArrayListExtra("list");
        imgShare=findViewById(R.id.imgShare);
        txtTitle = findViewById(R.id.txtTitle);
        txtTitle.setTypeface(bold);
        txtTitle.setText("Gallery");
        imgBack = findViewById(R.id.imgBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        viewPagerMedia=findViewById(R.id.viewPagerMedia);
       // The share icon is handed to the adapter, and this activity attaches no listener to it
       // itself.
       MediaPagerAdapter mediaPagerAdapter=new MediaPagerAdapter(context,img,imgShare);
        viewPagerMedia.setAdapter(mediaPagerAdapter);
        // setCurrentItem must follow setAdapter so the pager opens on the chosen image. A position
        // past the end is clamped by ViewPager to the last page.
        viewPagerMedia.setCurrentItem(position);
    }

    @Override
    protected void onDestroy() {
        // After super, the adapter's Volley queue is stopped. The cast needs the pager's adapter
        // to still be a MediaPagerAdapter.
        super.onDestroy();
        ((MediaPagerAdapter) viewPagerMedia.getAdapter()).requestQueue.stop();
    }
}
