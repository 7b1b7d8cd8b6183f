/*
 * Robolectric tests for the CGPA calculator and counsellor. Each test reaches Calculator the way
 * the app does, through BranchCourseStructure's cse card. The helpers drive widgets and then idle
 * the main looper, so posted work such as spinner callbacks and dialogs runs before anything is
 * asserted. dialogText reads from whichever dialog was shown last. The tests cover FIND CGPA and
 * its shown working, the counsellor's required CGPA for a later semester, the error paths that
 * must compute and show nothing, and the semester choice saved across launches.
 */
package com.raldeto.bit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The CGPA calculator and counsellor, started as the app starts them
 * (home → BranchCourseStructure with calculator true → the cse card → Calculator).
 *
 * be/cse total credits per semester in college.json (NC counts 0): 10, 13, 9, 10, 13, 9, 8, 7.
 * Grades 8, 9, 6 in semesters 1–3: C = 10*8 + 13*9 + 9*6 = 251 over T = 32 credits,
 * CGPA 251 / 32 = 7.84375 → 7.84.
 */
@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {

    /**
     * Starts BranchCourseStructure with stream be and calculator true, clicks the cse card, and
     * builds Calculator from the intent that click started. Calculator therefore gets exactly the
     * extras the app itself passes.
     */
    private static Calculator start() {
        Intent extras = new Intent().putExtra("selectedStream", "be").putExtra("calculator", true);
        BranchCourseStructure branches = Robolectric.buildActivity(BranchCourseStructure.class,
                extras.setClass(RuntimeEnvironment.getApplication(), BranchCourseStructure.class)).setup().get();
        branches.findViewById(R.id.cse).performClick();
        Intent intent = shadowOf(branches).getNextStartedActivity();
        Calculator calculator = Robolectric.buildActivity(Calculator.class, intent).setup().get();
        // Runs work posted during setup, such as the restored spinner selection, before the caller
        // reads the screen.
        idle();
        return calculator;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The spinner reports a new selection to its listener only once the main looper runs. Without
     * idle, the semester rows would not yet have changed visibility.
     */
    private static void pick(Calculator c, int spinner, int position) {
        ((Spinner) c.findViewById(spinner)).setSelection(position);
        idle();
    }

    /**
     * No idle is needed: setText takes effect at once, and the screen reads the field only on a
     * later click.
     */
    private static void type(Calculator c, int id, String text) {
        ((EditText) c.findViewById(id)).setText(text);
    }

    private static void click(Calculator c, int id) {
        c.findViewById(id).performClick();
        idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Reads from the latest dialog shown by any activity. Tests that expect no new dialog compare
     * against the object returned earlier, or against null.
     */
    private static String dialogText(int id) {
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), id);
    }

    /** Semester 3 with grades 8, 9, 6 and FIND CGPA; see the class comment for the figures. */
    private static Calculator findCgpaInSem3() {
        Calculator c = start();
        // Position 2 is semester 3, so the sem_1 to sem_3 grade fields are the ones used.
        pick(c, R.id.semester_spinner, 2);
        type(c, R.id.sem_1, "8");
        type(c, R.id.sem_2, "9");
        type(c, R.id.sem_3, "6");
        click(c, R.id.find_cgpa);
        return c;
    }

    @Test
    public void findCgpaGivesTheCreditWeightedAverageAndClearResets() {
        Calculator c = findCgpaInSem3();
        // sem_3_total is visible and sem_4_total gone, because the semester spinner decides how
        // many grade rows show.
        assertEquals(View.VISIBLE, c.findViewById(R.id.sem_3_total).getVisibility());
        assertEquals(View.GONE, c.findViewById(R.id.sem_4_total).getVisibility());
        assertEquals(View.GONE, c.findViewById(R.id.error).getVisibility());
        assertEquals(View.VISIBLE, c.findViewById(R.id.result_board).getVisibility());
        // 251 / 32 = 7.84375, shown rounded to two places as 7.84, both on the board and in the
        // dialog.
        assertEquals("7.84", text(c.getWindow().getDecorView(), R.id.result));
        assertEquals("Your Overall CGPA : 7.84", dialogText(R.id.dialog_message));

        click(c, R.id.see_calculation);
        // the terms are credit x grade per semester, summed over the sum of the credits
        assertEquals("( 10.0 x 8 + 13.0 x 9 + 9.0 x 6 ) ", dialogText(R.id.top));
        assertEquals("( 10.0 + 13.0 + 9.0 )", dialogText(R.id.bottom));
        assertEquals("7.84", dialogText(R.id.result));

        click(c, R.id.clear_all);
        // CLEAR empties every grade field and resets the result to 0.00.
        assertEquals("", text(c.getWindow().getDecorView(), R.id.sem_1));
        assertEquals("", text(c.getWindow().getDecorView(), R.id.sem_3));
        assertEquals("0.00", text(c.getWindow().getDecorView(), R.id.result));
    }

    @Test
    public void counsellorTellsTheCgpaToKeepTillALaterSemester() {
        Calculator c = findCgpaInSem3();
        click(c, R.id.councellor);
        assertEquals(View.VISIBLE, c.findViewById(R.id.councellor_board).getVisibility());

        // semesters 4 and 5 add 10 + 13 = 23 credits: Y = (55 * 8 - 251) / 23 = 189 / 23 = 8.217… → 8.22
        pick(c, R.id.councellor_sem, 4);
        type(c, R.id.desired_cgpa, "8");
        // Y = 8.22 is within the 10-point scale, so the counsellor gives the CGPA to keep rather
        // than a refusal.
        click(c, R.id.councelling_go);
        assertEquals(View.GONE, c.findViewById(R.id.error_councellor).getVisibility());
        assertEquals("You have to maintain a CGPA of 8.22 till 5th SEM to achieve the desired Credit (8.0)",
                dialogText(R.id.dialog_message));

        click(c, R.id.see_councellor_calculation);
        assertEquals("( 10.0 x 8 + 13.0 x 9 + 9.0 x 6 + 10.0 x  Y  + 13.0 x  Y  ) ", dialogText(R.id.top));
        assertEquals("( 10.0 + 13.0 + 9.0 + 10.0 + 13.0 )", dialogText(R.id.bottom));
        // each Y, and only the letter, is red
        Spanned top = (Spanned) ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.top)).getText();
        ForegroundColorSpan[] red = top.getSpans(0, top.length(), ForegroundColorSpan.class);
        // Two red spans, one for each later semester (4 and 5) whose grade is the unknown Y.
        assertEquals(2, red.length);
        for (ForegroundColorSpan span : red) {
            assertEquals(Color.RED, span.getForegroundColor());
            assertEquals("Y", top.subSequence(top.getSpanStart(span), top.getSpanEnd(span)).toString());
        }
        // result holds the current CGPA and desiredCGPA holds the required Y.
        assertEquals("7.84", dialogText(R.id.result));
        assertEquals("8.22", dialogText(R.id.desiredCGPA));
    }

    @Test
    public void errorPathsComputeNothing() {
        // No FIND has happened yet, so the counsellor must refuse.
        Calculator c = start();
        pick(c, R.id.semester_spinner, 2);
        // counsellor before any FIND
        click(c, R.id.councellor);
        assertEquals("First Find the Overall CGPA using FIND CGPA button then click on this",
                text(c.getWindow().getDecorView(), R.id.error_councellor));
        assertEquals(View.GONE, c.findViewById(R.id.councellor_board).getVisibility());

        // a blank grade in a shown semester
        type(c, R.id.sem_1, "8");
        type(c, R.id.sem_2, "9");
        click(c, R.id.find_cgpa);
        // sem_3 is shown but blank, so the error appears and the result board stays hidden.
        assertEquals(View.VISIBLE, c.findViewById(R.id.error).getVisibility());
        assertEquals(View.INVISIBLE, c.findViewById(R.id.result_board).getVisibility());
        // a grade that is no number, such as a lone "."
        type(c, R.id.sem_3, ".");
        click(c, R.id.find_cgpa);
        assertEquals(View.VISIBLE, c.findViewById(R.id.error).getVisibility());
        assertEquals(View.INVISIBLE, c.findViewById(R.id.result_board).getVisibility());
        // null because every FIND in this test so far has failed, so no dialog has been shown at
        // all.
        assertNull(ShadowDialog.getLatestDialog());

        type(c, R.id.sem_3, "6");
        click(c, R.id.find_cgpa);
        assertEquals(View.GONE, c.findViewById(R.id.error).getVisibility());
        click(c, R.id.councellor);
        // The dialog from the successful FIND. The invalid counsellor inputs below must leave it
        // as the latest.
        Dialog found = ShadowDialog.getLatestDialog();
        TextView error = c.findViewById(R.id.error_councellor);

        // the current semester itself is not later than it
        pick(c, R.id.councellor_sem, 2);
        type(c, R.id.desired_cgpa, "8");
        click(c, R.id.councelling_go);
        assertEquals("Please select a Semester Greater than your current sem", error.getText().toString());

        pick(c, R.id.councellor_sem, 4);
        type(c, R.id.desired_cgpa, "10.5");
        click(c, R.id.councelling_go);
        assertEquals("Please Enter a Valid Credit i.e. below or equal to 10", error.getText().toString());
        // The error text is cleared before each try, so each assertion sees only the message from
        // the latest GO.
        error.setText("");
        type(c, R.id.desired_cgpa, "");
        click(c, R.id.councelling_go);
        // A blank desired CGPA gives the same message as a value above 10.
        assertEquals("Please Enter a Valid Credit i.e. below or equal to 10", error.getText().toString());
        error.setText("");
        type(c, R.id.desired_cgpa, ".");
        click(c, R.id.councelling_go);
        assertEquals("Please Enter a Valid Credit i.e. below or equal to 10", error.getText().toString());
        // None of the invalid inputs opened a dialog: the latest is still the one from FIND.
        assertEquals(found, ShadowDialog.getLatestDialog());

        // desired 10 by semester 5 needs Y = (55 * 10 - 251) / 23 = 13.0, beyond the scale
        type(c, R.id.desired_cgpa, "10");
        click(c, R.id.councelling_go);
        // Y = 13.0 is beyond 10, so a refusal dialog replaces the counsellor's answer.
        assertEquals("Sorry You cannot achieve the desired Credit (10.0) within 5th Sem", dialogText(R.id.dialog_message));

        // another current semester needs a new FIND before the result or the counsellor are used
        pick(c, R.id.semester_spinner, 1);
        // Changing the current semester hides the old result board and the counsellor board.
        assertEquals(View.INVISIBLE, c.findViewById(R.id.result_board).getVisibility());
        assertEquals(View.GONE, c.findViewById(R.id.councellor_board).getVisibility());
        click(c, R.id.councellor);
        assertEquals("First Find the Overall CGPA using FIND CGPA button then click on this", error.getText().toString());
    }

    @Test
    public void theChosenSemesterIsSavedAndRestored() {
        Calculator first = start();
        pick(first, R.id.semester_spinner, 2);
        // The choice is saved as soon as it is made, under sem_calculator in bitianPrefCal; -1
        // would mean nothing was stored.
        assertEquals(2, RuntimeEnvironment.getApplication().getSharedPreferences("bitianPrefCal", Context.MODE_PRIVATE)
                .getInt("sem_calculator", -1));

        // A second Calculator in the same test reads the saved position and restores semester 3
        // with its three rows.
        Calculator again = start();
        assertEquals(2, ((Spinner) again.findViewById(R.id.semester_spinner)).getSelectedItemPosition());
        assertEquals(View.VISIBLE, again.findViewById(R.id.sem_3_total).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.sem_4_total).getVisibility());
    }
}
