// Stand-in for the ads SDK's banner AdView: a plain grey bar, the height of a phone's banner, that shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
        setBackgroundColor(0xFFDDDDDD);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), (int) (50 * getResources().getDisplayMetrics().density));
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Nothing happens here, while the real AdView fetches an ad and needs its size and unit id set
     * first.
     */
    public void loadAd(AdRequest request) {
    }
}
