// Stand-in for the ad SDK's AdRequest: holds nothing, since the stand-in AdView makes no request.
package com.google.android.gms.ads;

public final class AdRequest {

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
