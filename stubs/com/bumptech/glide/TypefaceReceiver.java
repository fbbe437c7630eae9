// Stands in for a font callback receiving the loaded typeface (DispatchRunnable kind 1).
package com.bumptech.glide;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

public abstract class TypefaceReceiver extends ResourcesCompat.FontCallback {
    public void applyTypeface(Typeface typeface) {
        onFontRetrieved(typeface);
    }
}
