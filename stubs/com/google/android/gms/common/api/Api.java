// Stand-in for Play services' Api (part of a host program, not rebuilt): an API that a client connects to.
package com.google.android.gms.common.api;

public class Api<O> {
}
