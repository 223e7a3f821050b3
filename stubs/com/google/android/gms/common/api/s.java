// Stand-in for Play services' service-binding report callback (part of a host program, not rebuilt).
package com.google.android.gms.common.api;

import com.google.android.gms.common.ConnectionResult;

public interface s {
    void a(ConnectionResult result);
}
