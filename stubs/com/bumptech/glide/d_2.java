// Stands in for an outlined argument check: f(message, ok) = Preconditions.checkArgument(ok, message).
package com.bumptech.glide;

import androidx.core.util.Preconditions;

public class d_2 {
    public static void f(String message, boolean ok) {
        Preconditions.checkArgument(ok, message);
    }
}
