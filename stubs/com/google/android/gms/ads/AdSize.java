// Stand-in for the ads SDK's AdSize: the one size the screens ask for.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}
