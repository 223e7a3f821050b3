// Stand-in for Play services' ConnectionResult (part of a host program, not rebuilt): only what api.a.n calls.
package com.google.android.gms.common;

public class ConnectionResult {
    private final int statusCode;

    public ConnectionResult(int statusCode) {
        this.statusCode = statusCode;
    }

    /** Whether the connection succeeded (status code 0). */
    public boolean b() {
        return statusCode == 0;
    }
}
