/*
 * Caches the child views of one Facebook native ad row so that binding code can fill them in
 * directly. The constructor looks up each view by id inside the NativeAdLayout root and keeps the
 * root itself as the row's itemView.
 */
package com.melrotra.shortmoralstories.Utils;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrotra.shortmoralstories.R;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;

public class NativeAdViewHolder extends RecyclerView.ViewHolder {
    public NativeAdLayout adLayout;
    public MediaView mediaView;
    public TextView titleView, bodyView, socialContextView, sponsoredLabel;
    public Button callToActionButton;
    public ImageView iconView;
    public LinearLayout adChoicesContainer;

    /**
     * The adLayout must be inflated from a layout containing every id below. A missing id leaves
     * that field null rather than failing here.
     */
    public NativeAdViewHolder(NativeAdLayout adLayout) {
        super(adLayout);
        this.adLayout = adLayout;
        // The lookups run once per holder, so recycled rows skip repeated findViewById calls.
        mediaView = adLayout.findViewById(R.id.adMedia);
        titleView = adLayout.findViewById(R.id.nativeAd_title);
        bodyView = adLayout.findViewById(R.id.nativeAd_body);
        socialContextView = adLayout.findViewById(R.id.nativeAd_social_context);
        sponsoredLabel = adLayout.findViewById(R.id.sponsored_label);
        callToActionButton = adLayout.findViewById(R.id.nativeAd_call_to_action);
        iconView = adLayout.findViewById(R.id.nativeAd_icon);
        adChoicesContainer = adLayout.findViewById(R.id.adChoices_container);
    }
}
