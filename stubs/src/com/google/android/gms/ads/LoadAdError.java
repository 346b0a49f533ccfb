// Stand-in for Google Mobile Ads: a failed load; c() gives its message.
package com.google.android.gms.ads;

public class LoadAdError {
    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String c() {
        return code + " " + message;
    }
}
