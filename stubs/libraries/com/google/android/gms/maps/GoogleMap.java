// A stand-in for the Google Maps client (com.google.android.gms:play-services-maps), which no
// registry serves in a form that fits this app (the served one is AndroidX only). It is a plain
// stand-in for the map renderer (Google Play services), which no machine here has: markers are
// shown as a list of buttons. Only the members the app calls.
package com.google.android.gms.maps;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public final class GoogleMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final LinearLayout list;
    private CameraUpdate camera;
    private OnMarkerClickListener markerClickListener;

    GoogleMap(LinearLayout list) {
        this.list = list;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update;
    }

    /** Adds a button "title (latitude, longitude)" whose tap goes to the marker-click listener. */
    public Marker addMarker(MarkerOptions options) {
        final Marker marker = new Marker(options.getPosition(), options.getTitle(), options.getSnippet());
        Button item = new Button(list.getContext());
        item.setText(marker.getTitle() + " (" + marker.getPosition().latitude + ", "
                + marker.getPosition().longitude + ")");
        if (options.getIcon() != null) {
            item.setCompoundDrawablesWithIntrinsicBounds(options.getIcon().resourceId, 0, 0, 0);
        }
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (markerClickListener != null) {
                    // The result is ignored, unlike the library, where false centres the marker
                    // and opens its info window.
                    markerClickListener.onMarkerClick(marker);
                }
            }
        });
        list.addView(item);
        return marker;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }
}
