// Stand-in for Play services' precondition checks (part of a host program, not rebuilt): only what api.a.n calls.
package com.google.android.gms.common.internal;

public final class ar {
    public static void a(boolean expression, String message) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }
}
