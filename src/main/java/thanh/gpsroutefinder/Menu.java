/*
 * An Android screen that asks the GPS provider for location updates when it is created and keeps
 * the latest latitude and longitude in two fields. Each category button then builds a geo URI with
 * a place query around those coordinates and hands it to whatever app handles a view intent. The
 * coordinates are written by onLocationChanged and read by onButtonClicker. Until the first fix
 * arrives they stay at 0.0, so a search made before then is centred on 0,0.
 */
package thanh.gpsroutefinder;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

public class Menu extends ActionBarActivity implements LocationListener{
    /**
     * Last known latitude and longitude. Only onLocationChanged updates them, and the search
     * queries read them.
     */
    double lat = 0.0;
    double lon = 0.0;
    TextView txtLat;
    String provider;
    protected String latitude;
    protected LocationManager locationManager;
    protected boolean gps_enabled;
    protected boolean network_enabled;
    protected String longitude;
    protected LocationListener locationListener;
    protected Context context;
    /**
     * Shows the button layout, then registers this activity as the GPS listener so later fixes
     * reach onLocationChanged.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu);
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // A minimum time of 0 and a minimum distance of 0 ask for every fix the GPS provider
        // produces, with no throttling.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
    }


    // Opens a map search for the chosen kind of place around the current coordinates
    public void onButtonClicker(View v) {
        // Matches the id of the tapped button to a place category. A view whose id matches no case
        // does nothing.
        switch (v.getId()) {
            case R.id.btnschool:
                // Locale.US keeps the decimal separator a dot, so the URI stays parseable in any
                // device locale. %f gives six decimals, so latitude 10.5 and longitude 106.25
                // produce "geo:10.500000,106.250000?q=school".
                String geoURI = String.format(Locale.US, "geo:%f,%f?q=school",lat,lon);
                Uri geo = Uri.parse(geoURI);
                Intent geoMap = new Intent(Intent.ACTION_VIEW, geo);
                // The map app, not this activity, performs the search and draws the results.
                startActivity(geoMap);
                break;
            case R.id.btnbank:
                String geoURI1 = String.format(Locale.US, "geo:%f,%f?q=bank",lat,lon);
                Uri geo1 = Uri.parse(geoURI1);
                Intent geoMap1 = new Intent(Intent.ACTION_VIEW, geo1);
                startActivity(geoMap1);
                break;
            case R.id.btnrestaurant:
                String geoURI2 = String.format(Locale.US, "geo:%f,%f?q=restaurant",lat,lon);
                Uri geo2 = Uri.parse(geoURI2);
                Intent geoMap2 = new Intent(Intent.ACTION_VIEW, geo2);
                startActivity(geoMap2);
                break;
            case R.id.btnhospital:
                String geoURI3 = String.format(Locale.US, "geo:%f,%f?q=hospital",lat,lon);
                Uri geo3 = Uri.parse(geoURI3);
                Intent geoMap3 = new Intent(Intent.ACTION_VIEW, geo3);
                startActivity(geoMap3);
                break;
            case R.id.btnatm:
                String geoURI4 = String.format(Locale.US, "geo:%f,%f?q=atm",lat,lon);
                Uri geo4 = Uri.parse(geoURI4);
                Intent geoMap4 = new Intent(Intent.ACTION_VIEW, geo4);
                startActivity(geoMap4);
                break;
            case R.id.btncoffe:
                // The button id is spelled btncoffe, but the query it sends is "coffee".
                String geoURI5 = String.format(Locale.US, "geo:%f,%f?q=coffee",lat,lon);
                Uri geo5 = Uri.parse(geoURI5);
                Intent geoMap5 = new Intent(Intent.ACTION_VIEW, geo5);
                startActivity(geoMap5);
                break;
            case R.id.btnpark:
                String geoURI6 = String.format(Locale.US, "geo:%f,%f?q=park",lat,lon);
                Uri geo6 = Uri.parse(geoURI6);
                Intent geoMap6 = new Intent(Intent.ACTION_VIEW, geo6);
                startActivity(geoMap6);
                break;
            case R.id.btnstadium:
                String geoURI7 = String.format(Locale.US, "geo:%f,%f?q=stadium",lat,lon);
                Uri geo7 = Uri.parse(geoURI7);
                Intent geoMap7 = new Intent(Intent.ACTION_VIEW, geo7);
                startActivity(geoMap7);
                break;
            case R.id.btnbus:
                String geoURI8 = String.format(Locale.US, "geo:%f,%f?q=bus",lat,lon);
                Uri geo8 = Uri.parse(geoURI8);
                Intent geoMap8 = new Intent(Intent.ACTION_VIEW, geo8);
                startActivity(geoMap8);
                break;
            case R.id.btnhotel:
                String geoURI9 = String.format(Locale.US, "geo:%f,%f?q=hotel",lat,lon);
                Uri geo9 = Uri.parse(geoURI9);
                Intent geoMap9 = new Intent(Intent.ACTION_VIEW, geo9);
                startActivity(geoMap9);
                break;
        }
    }
    @Override
    public void onLocationChanged(Location location) {
        // A null fix is ignored, so the previous coordinates stay in use.
        if (location != null) {
            lat = location.getLatitude();
            lon = location.getLongitude();
        }
    }

    /**
     * The LocationListener interface requires this callback and the two below. They are empty, so
     * status changes and enabling or disabling a provider never change the stored coordinates.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }
}
