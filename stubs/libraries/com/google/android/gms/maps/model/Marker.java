// A stand-in for the Google Maps client (com.google.android.gms:play-services-maps), which no
// registry serves in a form that fits this app (the served one is AndroidX only). It is a plain
// stand-in for the map renderer (Google Play services), which no machine here has: markers are
// shown as a list of buttons. Only the members the app calls.
package com.google.android.gms.maps.model;

public final class Marker {
    private final LatLng position;
    private final String title;
    private final String snippet;

    public Marker(LatLng position, String title, String snippet) {
        this.position = position;
        this.title = title;
        this.snippet = snippet;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }
}
