/*
 * Robolectric tests that check the generated R constants against the packaged resources and
 * manifest. Each non-styleable id must resolve back to its own type and entry name. The manifest's
 * label, icon, banner, theme and Play services version must point at the expected resources. The
 * AdsAttrs styleable indices must read each attribute back in place.
 */
package com.brinezo.parkour.simulator.free.apps;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources resources = context.getResources();

    @Test
    public void everyIdNamesItsResource() throws Exception {
        for (var type : R.class.getClasses()) {
            // R.styleable holds int arrays and attribute indices rather than resource ids, so its
            // fields cannot be resolved by id.
            if (type == R.styleable.class) continue;
            for (var field : type.getFields()) {
                // Every R field is static, so it is read with a null instance.
                int id = field.getInt(null);
                // R field names replace dots in entry names with underscores, so an entry "a.b"
                // must match a field named a_b.
                assertEquals(type.getSimpleName() + "/" + field.getName(),
                        resources.getResourceTypeName(id) + "/" + resources.getResourceEntryName(id).replace('.', '_'));
            }
        }
    }

    @Test
    public void manifestNamesTheAppsResources() throws Exception {
        var app = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        assertEquals(resources.getString(R.string.app_name), app.loadLabel(context.getPackageManager()));
        // The icon, banner and theme fields hold raw resource ids, so they are compared directly
        // with the R constants.
        assertEquals(R.drawable.app_icon, app.icon);
        assertEquals(R.drawable.app_banner, app.banner);
        assertEquals(R.style.UnityThemeSelector, app.theme);
        assertEquals(resources.getInteger(R.integer.google_play_services_version), app.metaData.getInt("com.google.android.gms.version"));
    }

    @Test
    public void adsAttrsAreReadAtTheirIndices() {
        // Each attribute gets a distinct value, so two swapped styleable indices would show up as
        // a mismatch.
        var ads = context.obtainStyledAttributes(Robolectric.buildAttributeSet().addAttribute(R.attr.adSize, "a")
                .addAttribute(R.attr.adSizes, "b").addAttribute(R.attr.adUnitId, "c").build(), R.styleable.AdsAttrs);
        assertEquals("a", ads.getString(R.styleable.AdsAttrs_adSize));
        assertEquals("b", ads.getString(R.styleable.AdsAttrs_adSizes));
        assertEquals("c", ads.getString(R.styleable.AdsAttrs_adUnitId));
    }
}
