/*
 * Drives the Menu activity under Robolectric to check that each place button opens a map search
 * whose geo URI carries the latest GPS fix to six decimals. JUnit builds a fresh activity for each
 * test. Fixes go in through the shadow LocationManager, and the started intent is read back from
 * the activity's shadow.
 */
package thanh.gpsroutefinder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    private final Menu menu = Robolectric.buildActivity(Menu.class).setup().get();

    /**
     * Clicks the view, then pops the next started intent. A click that starts nothing gives null,
     * so the getAction call fails.
     */
    private String tap(int buttonId) {
        menu.findViewById(buttonId).performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void eachPlaceButtonSearchesForItsPlace() {
        int[] ids = {R.id.btnschool, R.id.btnbank, R.id.btnrestaurant, R.id.btnhospital, R.id.btnatm,
                R.id.btncoffe, R.id.btnpark, R.id.btnstadium, R.id.btnbus, R.id.btnhotel};
        String[] kinds = {"school", "bank", "restaurant", "hospital", "atm", "coffee", "park", "stadium",
                "bus", "hotel"};
        for (int i = 0; i < ids.length; i++) {
            Button button = (Button) menu.findViewById(ids[i]);
            // The lower-cased button label must equal the query term sent in the URI.
            assertEquals(kinds[i], button.getText().toString().toLowerCase());
            // Before any fix, both coordinates render as 0.000000.
            assertEquals("geo:0.000000,0.000000?q=" + kinds[i], tap(ids[i]));
        }
        // A view whose id matches no place button must launch nothing.
        menu.onButtonClicker(new View(menu));
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    private void fix(double lat, double lon) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        shadowOf((LocationManager) menu.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        // Idling the main looper delivers the simulated fix to the activity before the next tap.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void gpsFixesMoveTheSearchAndOtherEventsKeepTheLast() {
        fix(21.0285, 105.8542);
        assertEquals("geo:21.028500,105.854200?q=bank", tap(R.id.btnbank));
        fix(-33.5, -70.25);
        // A null location and a disabled provider must leave the last fix (-33.5, -70.25) in
        // place.
        menu.onLocationChanged((Location) null);
        menu.onProviderDisabled(LocationManager.GPS_PROVIDER);
        assertEquals("geo:-33.500000,-70.250000?q=hotel", tap(R.id.btnhotel));
        // The German default locale uses a decimal comma, but the URI must still use dots.
        Locale.setDefault(Locale.GERMANY);
        assertEquals("geo:-33.500000,-70.250000?q=park", tap(R.id.btnpark));
    }
}
