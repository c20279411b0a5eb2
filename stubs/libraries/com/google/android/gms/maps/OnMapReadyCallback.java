// A stand-in for the Google Maps client (com.google.android.gms:play-services-maps), which no
// registry serves in a form that fits this app (the served one is AndroidX only). It is a plain
// stand-in for the map renderer (Google Play services), which no machine here has: markers are
// shown as a list of buttons. Only the members the app calls.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
