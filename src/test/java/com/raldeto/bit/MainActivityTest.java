/*
 * Checks that each home button of MainActivity starts the expected activity with the expected
 * extras. Each started activity must also survive create, start and resume without finishing. The
 * stream saved in shared preferences is handed to the course and calculator screens, and be is
 * handed on when nothing is saved.
 */
package com.raldeto.bit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The start: the launcher's MainActivity opens each screen, and each screen starts.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Clicks the view and builds the activity class named in the intent it started. A screen that
     * calls finish during setup fails the assertion.
     */
    private Intent click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        ActivityController<? extends AppCompatActivity> screen = Robolectric.buildActivity(
                classOf(intent), intent).setup();
        assertFalse(screen.get().isFinishing());
        return intent;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends AppCompatActivity> classOf(Intent intent) {
        try {
            // A missing class becomes a test failure instead of a checked exception that every
            // caller would have to declare.
            return (Class<? extends AppCompatActivity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void eachButtonOpensItsScreenWithTheSavedStream() {
        // no browser with a custom tabs service is installed here
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("android.support.customtabs.action.CustomTabsService");
        // commit writes synchronously, so the stream is stored before MainActivity is created
        // below.
        RuntimeEnvironment.getApplication().getSharedPreferences("My_Stream_Preferences", Context.MODE_PRIVATE)
                .edit().putString("myStreamKey", "btech").commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        Intent course = click(activity, R.id.course_structure);
        assertEquals(BranchCourseStructure.class.getName(), course.getComponent().getClassName());
        assertEquals("btech", course.getStringExtra("selectedStream"));
        // Both course buttons open BranchCourseStructure, and only the calculator flag tells them
        // apart. The default passed is the opposite of the expected value, so a missing extra
        // fails the check.
        assertFalse(course.getBooleanExtra("calculator", true));

        Intent calculator = click(activity, R.id.cgpa_calculator);
        assertEquals(BranchCourseStructure.class.getName(), calculator.getComponent().getClassName());
        assertEquals("btech", calculator.getStringExtra("selectedStream"));
        assertTrue(calculator.getBooleanExtra("calculator", false));

        assertEquals(QuestionBank.class.getName(), click(activity, R.id.question_bank).getComponent().getClassName());
        assertEquals(FacultySelectorTable.class.getName(), click(activity, R.id.faculty).getComponent().getClassName());
        assertEquals(HolidayList.class.getName(), click(activity, R.id.holidays).getComponent().getClassName());
        // Results is reached only because the custom tabs action was declared unbindable above.
        assertEquals(ResultsChromeTabs.class.getName(), click(activity, R.id.results).getComponent().getClassName());
    }

    @Test
    public void withNoSavedStreamBeIsHandedOn() {
        // Robolectric resets shared preferences between tests, so nothing is saved here.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("be", click(activity, R.id.course_structure).getStringExtra("selectedStream"));
    }
}
