/*
 * Shows a remote PDF in a WebView by passing its address to the Drive embedded viewer, with banner
 * ads above and below the page and an interstitial offered on back press. onCreate runs init to
 * build the ads before it loads the page. The PDF name comes from the intent extra "file" and is
 * appended to Constant.PDF_LINK. The interstitial lives in a static field, so once created it
 * outlasts each instance of this screen and is only built while still null.
 */
package com.lorbera.yogi.Activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.lorbera.yogi.Constant;
import com.lorbera.yogi.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Poem extends AppCompatActivity {

    WebView webViewPdf;
    String file;
    FrameLayout ad_layout,frame_top;
    /**
     * Static, so one interstitial is kept and reused across launches of this activity; init
     * creates it only while this is null.
     */
    public static InterstitialAd mInterstitialAd;
    String adkeyfull,adkey;
    /**
     * super finishes the activity first. After that the interstitial is shown if it has loaded,
     * and otherwise finish is called again. When no interstitial exists, because the key was empty
     * or "null", nothing more happens.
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
        // A key that is empty or the literal text "null" means no interstitial. The key must not
        // be null, or equals throws here.
        if(!adkeyfull.equals("")&&!adkeyfull.equals("null"))
        {
            if(mInterstitialAd==null) {
                mInterstitialAd = new InterstitialAd(this);
                mInterstitialAd.setAdUnitId(adkeyfull);
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        // Requesting a fresh ad when one closes lets a later back press find a
                        // loaded one.
                        mInterstitialAd.loadAd(new AdRequest.Builder().build());

                    }
                });

            }
        }
        // The same key rule applies to banners. When it passes, two smart banners with the same
        // unit id are built, one in each frame.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.poem);
        init();
        file=getIntent().getStringExtra("file");
        webViewPdf=findViewById(R.id.webViewPdf);
        // JavaScript stays on for the viewer page and local file access is off. Uri.encode
        // percent-encodes the PDF address so it stays one value of the viewer's url parameter.
        webViewPdf.getSettings().setJavaScriptEnabled(true);
        webViewPdf.getSettings().setAllowFileAccess(false);
        webViewPdf.loadUrl("https://drive.google.com/viewerng/viewer?embedded=true&url="+ Uri.encode(Constant.PDF_LINK+file));

    }
}
