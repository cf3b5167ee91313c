// Stand-in for the ad SDK's request, which carries nothing here: no ad server can be reached.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
