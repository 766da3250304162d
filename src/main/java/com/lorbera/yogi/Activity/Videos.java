/*
 * Lists videos or movies fetched as JSON from a server and shows them in a RecyclerView through
 * VideoGalleryAdapter. The intent action "video" or "movie" picks the endpoint and the heading.
 * onCreate sets up ads through init, shows a progress dialog, prepares the two lists and the view,
 * then calls getVideo. getVideo's Volley callbacks fill the lists, attach the adapter and dismiss
 * the dialog. The queue made in getVideo is kept in a field so onDestroy can stop it, and the
 * back-press interstitial is a static shared across instances.
 */
package com.lorbera.yogi.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorbera.yogi.Adapter.VideoGalleryAdapter;
import com.lorbera.yogi.Constant;
import com.lorbera.yogi.R;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Videos extends AppCompatActivity {

    Context context=this;
    Typeface bold;
    ImageView imgBack;
    TextView txtTitle;
    String url,title;
    RecyclerView recyclerVideoGallery;
    /**
     * Parallel lists, where index i of each describes the same entry. They stay aligned because
     * each kept item adds its name and its id in the same pass, given the action is "video" or
     * "movie".
     */
    ArrayList<String> videoId,videoName;
    ProgressDialog progressDialog;
    RequestQueue requestQueue;
    FrameLayout ad_layout,frame_top;
    String adkeyfull,adkey;
    /**
     * Static, so it is created once while null and reused by later instances of this screen.
     */
    public static InterstitialAd mInterstitialAd;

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
    {frame_top = findViewById(R.id.ad_layout_top);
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
        // When the banner key passes the same rule, one smart banner is added to each of the two
        // frames.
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
        setContentView(R.layout.activity_videos);
        init();
        progressDialog=new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();

        // The action sets url and title. Any other action leaves both null, and a null action
        // makes equals throw.
        if(getIntent().getAction().equals("video"))
        {
            url= Constant.VIDEO;
            title="Videos";
        }
        if(getIntent().getAction().equals("movie"))
        {
            url= Constant.MOVIE;
            title="Movies";
        }
        // The bold face is loaded from the app's assets folder and used only for the heading.
        bold = Typeface.createFromAsset(getAssets(), "helvetica-neue-bold.ttf");
        videoId=new ArrayList<>();
        videoName=new ArrayList<>();
        txtTitle = findViewById(R.id.txtTitle);
        txtTitle.setTypeface(bold);
        txtTitle.setText(title);
        imgBack = findViewById(R.id.imgBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        recyclerVideoGallery=findViewById(R.id.recyclerVideoGallery);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerVideoGallery.setLayoutManager(layoutManager);
        recyclerVideoGallery.setItemAnimator(new DefaultItemAnimator());
        getVideo();
    }
    /**
     * Posts to url and parses the body as a JSON object. Only when "code" equals "1" is the "list"
     * array walked and the adapter set; otherwise the dialog is dismissed and the list stays
     * empty. A JSON error dismisses the dialog with a read-failure toast, and a network error
     * shows a no-connection toast.
     */
    public void getVideo() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonRoot = new JSONObject(response);
                            if (jsonRoot.getString("code").equals("1")) {
                                JSONArray jsonArray = jsonRoot.getJSONArray("list");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    // Entries whose "isDeleted" is anything but "0" are skipped
                                    // and add nothing to either list.
                                    if(jsonObject.getString("isDeleted").equals("0"))
                                    {  if(getIntent().getAction().equals("video"))
                                    {
                                        videoName.add(jsonObject.getString("video_name"));
                                    }
                                        else if(getIntent().getAction().equals("movie"))
                                    {videoName.add(jsonObject.getString("movie_name"));}
                                       // The id is the last 11 characters of the link before its
                                       // first '&'. For example, "...watch?v=abcdefghijk&t=5"
                                       // gives "...watch?v=abcdefghijk", whose last 11 characters
                                       // are "abcdefghijk". A part shorter than 11 characters
                                       // makes substring throw StringIndexOutOfBoundsException,
                                       // which the JSONException handler does not catch.
                                       String[] linkParts = jsonObject.getString("link").split("&");
                                       videoId.add(linkParts[0].substring(linkParts[0].length() - 11));
                                    }
                                }

                                // The adapter is built once, after the loop, so the full list
                                // appears in one step.
                                VideoGalleryAdapter videoGalleryAdapter=new VideoGalleryAdapter(videoName,videoId,context);
                                recyclerVideoGallery.setAdapter(videoGalleryAdapter);


                            }

                            progressDialog.dismiss();

                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                            Toast.makeText(context, "Could not read the list...", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();
                        Toast.makeText(context, "No Internet Connection...", Toast.LENGTH_SHORT).show();
                    }
                });

        // A new request queue is created on each call; onDestroy stops it.
        requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(stringRequest);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the queue halts its dispatcher threads, so it processes no further requests
        // once the screen is gone.
        requestQueue.stop();
    }



}
