/*
 * Exposes the native ad layout's media, icon, texts, sponsored label and call-to-action button,
 * either through the constructor or through bind, which uses the default component.
 */
package com.melrotra.shortmoralstories.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.facebook.ads.MediaView;
import com.melrotra.shortmoralstories.R;

/**
 * Binding of layout/native_ad_layout.xml, written by hand in place of the data binding compiler.
 */
public class NativeAdLayoutBinding extends LayoutBinding {
    public final MediaView adMedia;
    public final TextView nativeAdBody;
    public final Button nativeAdCallToAction;
    public final MediaView nativeAdIcon;
    public final TextView nativeAdSocialContext;
    public final TextView nativeAdTitle;
    public final TextView sponsoredLabel;

    public NativeAdLayoutBinding(DataBindingComponent component, View root) {
        super(component, root);
        // Two fields are MediaView, the main media and the icon; a view of another type under
        // either id throws ClassCastException.
        adMedia = root.findViewById(R.id.ad_media);
        nativeAdBody = root.findViewById(R.id.native_ad_body);
        nativeAdCallToAction = root.findViewById(R.id.native_ad_call_to_action);
        nativeAdIcon = root.findViewById(R.id.native_ad_icon);
        nativeAdSocialContext = root.findViewById(R.id.native_ad_social_context);
        nativeAdTitle = root.findViewById(R.id.native_ad_title);
        sponsoredLabel = root.findViewById(R.id.sponsored_label);
    }

    /**
     * Wraps an already inflated view; nothing is inflated here, and each call builds a new binding
     * that tags the view again.
     */
    public static NativeAdLayoutBinding bind(View view) {
        return new NativeAdLayoutBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}
