// Stand-in for the ads SDK's AdListener: only the callback the screens override.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdClosed() {
    }
}
