/*
 * Robolectric tests that start the results screen the way the home screen's results button does,
 * then check that tapping each campus launches a view intent carrying custom tab extras. A second
 * test checks that the custom tabs screen reaches the resumed state and shows its root view.
 */
package com.raldeto.bit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.lifecycle.Lifecycle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The results links open as custom tabs; the custom tabs screen shows its layout.
 */
@RunWith(RobolectricTestRunner.class)
public class ResultsChromeTabsTest {

    @Test
    public void tappingACampusOpensItsResultsPageAsACustomTab() {
        // no browser with a custom tabs service is installed here
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("android.support.customtabs.action.CustomTabsService");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.results).performClick();
        // The intent recorded from the home click is reused here, so the results screen starts
        // exactly as the app launches it.
        ResultsChromeTabs activity = Robolectric.buildActivity(ResultsChromeTabs.class, shadowOf(home).getNextStartedActivity()).setup().get();

        activity.findViewById(R.id.patna).performClick();
        // Each call removes the oldest recorded intent, so the intent checked at the later
        // Allahabad step comes from that click alone.
        Intent patna = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, patna.getAction());
        assertEquals(ResultsChromeTabs.PATNA_URL, patna.getDataString());
        assertTrue(patna.hasExtra(CustomTabsIntent.EXTRA_SESSION));
        assertNotNull(patna.getParcelableExtra(CustomTabsIntent.EXTRA_CLOSE_BUTTON_ICON));
        // A missing extra would read as 0 and fail against the resolved theme color.
        assertEquals(activity.getResources().getColor(R.color.colorPrimaryDark), patna.getIntExtra(CustomTabsIntent.EXTRA_TOOLBAR_COLOR, 0));
        // With no package set, no particular browser is targeted.
        assertNull(patna.getPackage());

        activity.findViewById(R.id.allahabad).performClick();
        assertEquals(ResultsChromeTabs.ALLAHABAD_URL, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void customTabsScreenShowsItsLayout() {
        CustomChromeTabsAndroid activity = Robolectric.buildActivity(CustomChromeTabsAndroid.class, new Intent()).setup().get();
        // RESUMED shows that setup ran through onResume without throwing.
        assertEquals(Lifecycle.State.RESUMED, activity.getLifecycle().getCurrentState());
        assertNotNull(activity.findViewById(R.id.custom_tabs_root));
    }
}
