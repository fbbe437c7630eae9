package com.bumptech.glide;

import androidx.lifecycle.PreferenceUtils;

import com.bumptech.glide.manager.RequestManagerFactory;

import util.ObjectUtils;

/**
 * Equality and hash ignore instance fields and depend only on the shared default factory.
 */
public final class GlideOptions implements Cloneable {
    @Override
    public final GlideOptions clone() {
        try {
            // Cannot fail because the class implements Cloneable; the checked exception is still
            // wrapped.
            return (GlideOptions) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    public final boolean optionsEqual(Object obj) {
        boolean isOptions = obj instanceof GlideOptions;
        if (!isOptions) {
            return false;
        }
        GlideOptions glideOptions = (GlideOptions) obj;
        RequestManagerFactory requestManagerFactory = PreferenceUtils.defaultFactory;
        glideOptions.getClass();
        // The shared factory is compared with itself, so the result does not depend on obj beyond
        // its type.
        return ObjectUtils.equalsOrBothNull(requestManagerFactory, requestManagerFactory);
    }

    public final int optionsHash() {
        // Consistent with equals, since both read the same static factory.
        return PreferenceUtils.defaultFactory.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof GlideOptions) && optionsEqual(obj);
    }

    @Override
    public final int hashCode() {
        return optionsHash();
    }
}
