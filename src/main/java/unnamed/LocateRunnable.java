/*
 * Toggles the map's my-location display when the locate button is pressed. Turning it off disables
 * the location layer and the compass and restores the normal button. Turning it on enables both
 * and shows the pressed button. It then either opens location settings or moves the camera to the
 * last known fix.
 */
package unnamed;

import android.content.Intent;
import android.location.Location;
import android.provider.Settings;

import cn.ralrotra.client3063901.R;
import cn.ralrotra.client3063901.view.CListGMapView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

final class LocateRunnable implements Runnable {
    private GMapClickListener owner;

    LocateRunnable(GMapClickListener listener) {
        this.owner = listener;
    }

    @Override
    public final void run() {
        // The view's shown flag records the current state, so each press flips it; both branches
        // update it.
        if (CListGMapView.isMyLocationShown(this.owner.view)) {
            CListGMapView.getMap(this.owner.view).setMyLocationEnabled(false);
            CListGMapView.getLocateButton(this.owner.view).setBackgroundResource(R.drawable.gmap_btn_l_style);
            CListGMapView.getMap(this.owner.view).getUiSettings().setCompassEnabled(false);
            CListGMapView.setMyLocationShown(this.owner.view, false);
        } else {
            CListGMapView.getMap(this.owner.view).setMyLocationEnabled(true);
            CListGMapView.getLocateButton(this.owner.view).setBackgroundResource(R.drawable.gmap_btn_l_down_style);
            CListGMapView.getMap(this.owner.view).getUiSettings().setCompassEnabled(true);
            CListGMapView.setMyLocationShown(this.owner.view, true);
            // If location services are off, the user is sent to the settings screen and the camera
            // does not move.
            if (!CListGMapView.isLocationServiceEnabled(this.owner.view)) {
                Intent gpsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                this.owner.view.startActivity(gpsIntent);
            } else if (CListGMapView.getLocationClient(this.owner.view) != null && CListGMapView.getLocationClient(this.owner.view).isConnected()) {
                Location lastLocation = CListGMapView.getLocationClient(this.owner.view).getLastLocation();
                // the client may not have a fix yet
                if (lastLocation != null) {
                    CListGMapView.getMap(this.owner.view).animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()), 14.0f));
                }
            }
        }
    }
}
