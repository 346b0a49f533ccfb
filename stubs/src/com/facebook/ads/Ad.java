// Stand-in for Meta Audience Network (an ad service, not rebuilt): any ad.
package com.facebook.ads;

public interface Ad {
}
