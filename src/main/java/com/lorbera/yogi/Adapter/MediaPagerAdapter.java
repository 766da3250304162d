/*
 * A ViewPager adapter over a list of image links, with one ImageView per page. instantiateItem
 * inflates the page, queues a Volley ImageRequest whose listener fills it on the main thread, adds
 * the page to the container and returns the page as its key. The pager reports the page in view
 * through setPrimaryItem, which stores that link in current. The share listener, attached in the
 * constructor to an icon owned by the screen, reads current when tapped, so sharing always follows
 * the last primary page.
 */
package com.lorbera.yogi.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;
import com.lorbera.yogi.R;

import java.util.ArrayList;

/** One page an image link, loaded with Volley; the share icon shares the link of the page in view. */
public class MediaPagerAdapter extends PagerAdapter {

    Context context;
    ArrayList<String> list;
    /**
     * One Volley queue per adapter, shared by every page's request.
     */
    public RequestQueue requestQueue;
    /**
     * This is null until the pager first calls setPrimaryItem, so a share tapped before then puts
     * a null text extra.
     */
    String current;

    public MediaPagerAdapter(Context context, ArrayList<String> list, ImageView imgShare) {
        this.context = context;
        this.list = list;
        requestQueue = Volley.newRequestQueue(context);
        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, current);
                context.startActivity(Intent.createChooser(share, "Share"));
            }
        });
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so identity is enough here.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The page is inflated unattached and added to the container below, because a PagerAdapter
        // must add its page itself before returning the key.
        final ImageView image = (ImageView) LayoutInflater.from(context).inflate(R.layout.item_media, container, false);
        // No error listener: on an error the page keeps its placeholder.
        requestQueue.add(new ImageRequest(list.get(position), new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap bitmap) {
                image.setImageBitmap(bitmap);
            }
        }, 0, 0, ImageView.ScaleType.FIT_CENTER, Bitmap.Config.ARGB_8888, null));
        container.addView(image);
        return image;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // ViewPager calls this as pages settle, for example after setCurrentItem(2, false). That
        // call makes current the third link.
        current = list.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the ImageView that instantiateItem returned, so it can be removed as a
        // View.
        container.removeView((View) object);
    }
}
