/*
 * Helpers for HTML shown in TextViews.
 */
package com.weldemex.kuozhi.v3.util.html;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Its one helper changes the given text in place and sets up the TextView that shows it.
 */
public class EduHtml {
    /**
     * Makes each image of the text open its picture when tapped.
     */
    public static void addImageClickListener(SpannableStringBuilder text, TextView textView, Context context) {
        ImageSpan[] images = text.getSpans(0, text.length(), ImageSpan.class);
        for (ImageSpan image : images) {
            // Captured per image so each click handler, run later, opens its own source as an
            // ACTION_VIEW URI.
            final String source = image.getSource();
            // Covers exactly the image's range; exclusive bounds keep text inserted at either edge
            // outside the link.
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(source)));
                }
            }, text.getSpanStart(image), text.getSpanEnd(image), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // A TextView passes taps to clickable spans only with LinkMovementMethod; it is set only
        // when at least one image was wrapped.
        if (images.length > 0) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
