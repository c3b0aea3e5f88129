// Stand-in for the ad SDK's AdSize: only the size constant the app asks for, with nothing in it.
package com.google.android.gms.ads;

public final class AdSize {

    public static final AdSize MEDIUM_RECTANGLE = new AdSize();
}
