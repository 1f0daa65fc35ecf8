/*
 * Sends a Geo through an Intent's parcel form and reads it back, checking that latitude,
 * longitude, address, detail and isMyLocation all come through.
 */
package com.zenvirel.renqiupolice.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Parcel;

import com.zenvirel.renqiupolice.map.locationsearch.model.Geo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A picked place travels back to its caller in an Intent: every field, the my-location flag too. */
@RunWith(RobolectricTestRunner.class)
public class GeoParcelTest {

    @Test
    public void geoComesBackThroughAnIntent() {
        Geo geo = new Geo(38.7, 116.1, "Renqiu", "Street 1");
        geo.isMyLocation = true;
        Intent intent = new Intent().putExtra("geo", geo);
        // The whole intent is written to the parcel, and the position is set back to 0 before
        // reading it out.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent back = Intent.CREATOR.createFromParcel(parcel);
        // The extras need Geo's class loader to rebuild the Geo.
        back.setExtrasClassLoader(Geo.class.getClassLoader());
        Geo read = back.getParcelableExtra("geo");
        // A delta of 0 asks for exactly the same doubles back.
        assertEquals(38.7, read.latitude, 0);
        assertEquals(116.1, read.longitude, 0);
        assertEquals("Renqiu", read.address);
        assertEquals("Street 1", read.addressDetail);
        assertTrue(read.isMyLocation);
    }
}
