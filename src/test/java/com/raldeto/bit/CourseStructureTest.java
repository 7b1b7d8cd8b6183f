/*
 * Robolectric tests that walk the course-structure screens over the app's bundled data. They cover
 * BranchCourseStructure's stream and branch cards, CourseStructureTable's eight semester tabs with
 * expandable elective rows, and CourseDescription's module list with its two book groups. Each
 * activity is built from the intent a click actually started, and RecyclerViews are measured and
 * laid out by hand so their view holders exist before rows are read. Other tests call the Utils
 * extractors on data that is absent, and exercise CourseDescription.convert and
 * CourseDescriptionAdapter directly.
 */
package com.raldeto.bit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * Course structure, a subject's syllabus and an elective option's syllabus, on the shipped data.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseStructureTest {
    /**
     * The application context, used to build intents, read resources and check saved preferences.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Asserts that the view handled the click and runs posted work. It then returns the activity
     * the click started, or null when it started none, as for an elective row that only expands.
     */
    private static Intent click(Activity from, View view) {
        assertTrue(view.performClick());
        idle();
        return shadowOf(from).getNextStartedActivity();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** BranchCourseStructure as the home screen starts it. */
    private BranchCourseStructure branches(String stream, boolean calculator) {
        // With calculator true the branch cards start Calculator; with false they start
        // CourseStructureTable.
        return Robolectric.buildActivity(BranchCourseStructure.class, new Intent(app, BranchCourseStructure.class)
                .putExtra("selectedStream", stream).putExtra("calculator", calculator)).setup().get();
    }

    /** CourseStructureTable from the cse card of stream be. */
    private CourseStructureTable table() {
        BranchCourseStructure branches = branches("be", false);
        // The table is built from the intent the cse click produced, so it receives stream be and
        // branch cse exactly as the app sends them.
        return Robolectric.buildActivity(CourseStructureTable.class,
                click(branches, branches.findViewById(R.id.cse))).setup().get();
    }

    /** Selects a tab and returns its semester's list, laid out. */
    private static RecyclerView semester(CourseStructureTable table, int tab) {
        ((TabLayout) table.findViewById(R.id.tab_layout)).getTabAt(tab).select();
        // Lets the ViewPager move to the chosen tab before its fragment is looked up.
        idle();
        // The page fragment is found by the tag FragmentPagerAdapter gives its pages,
        // android:switcher:<pager id>:<position>.
        View page = table.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + tab).getView();
        RecyclerView list = page.findViewById(R.id.course_structure_list);
        // Without a layout pass the RecyclerView has no view holders, and row would get null from
        // findViewHolderForAdapterPosition.
        layout(list);
        return list;
    }

    private static void layout(RecyclerView list) {
        // A 480 by 2000 pixel space, tall enough for every row these tests read to be bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
    }

    private static View row(RecyclerView list, int position) {
        // Works only for a position that has been laid out. After an expand changes the rows, call
        // layout again first, as the tests do.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** CourseDescription started from a row click of the table. */
    private static CourseDescription open(CourseStructureTable table, View view) {
        return Robolectric.buildActivity(CourseDescription.class, click(table, view)).setup().get();
    }

    private static ListView modules(CourseDescription description) {
        return description.findViewById(R.id.module_description_list);
    }

    private static ExpandableListView books(CourseDescription description) {
        // The books view lives in the module list's last item, a footer after the modules, so it
        // is built from the adapter's last position.
        ListAdapter adapter = modules(description).getAdapter();
        return adapter.getView(adapter.getCount() - 1, null, modules(description)).findViewById(R.id.expandable_book_List);
    }

    /** Opens a book group as a tap does and returns the books it shows. */
    private static String[] open(ExpandableListView books, int group) {
        // expandGroup runs the group-expand listener, so the toasts a tap gives for an empty group
        // appear here as well.
        books.expandGroup(group);
        idle();
        ExpandableListAdapter adapter = books.getExpandableListAdapter();
        String[] shown = new String[adapter.getChildrenCount(group)];
        for (int i = 0; i < shown.length; i++) {
            // isLastChild is true only for the final child, matching what the list would pass.
            shown[i] = text(adapter.getChildView(group, i, i == shown.length - 1, null, books), R.id.book_description);
        }
        return shown;
    }

    @Test
    public void branchCardShowsEightSemestersWithCreditsSubjectsAndOptions() {
        // Stream btech at start highlights the btech card. Clicking be must move the highlight to
        // be, turn btech grey and save be.
        BranchCourseStructure branches = branches("btech", false);
        CardView be = branches.findViewById(R.id.be), btech = branches.findViewById(R.id.btech);
        int highlighted = app.getResources().getColor(R.color.colorPrimaryDark);
        int grey = app.getResources().getColor(R.color.grey);
        assertEquals(highlighted, btech.getCardBackgroundColor().getDefaultColor());
        be.performClick();
        assertEquals(highlighted, be.getCardBackgroundColor().getDefaultColor());
        assertEquals(grey, btech.getCardBackgroundColor().getDefaultColor());
        // Saved under the key that MainActivity reads when it starts the branch screen.
        assertEquals("be", app.getSharedPreferences("My_Stream_Preferences", Context.MODE_PRIVATE).getString("myStreamKey", null));
        // Each branch card must start CourseStructureTable with its own branch name and the stream
        // currently chosen.
        int[] cards = {R.id.cse, R.id.ece, R.id.eee, R.id.mech, R.id.it};
        String[] names = {"cse", "ece", "eee", "mech", "it"};
        for (int i = 0; i < cards.length; i++) {
            Intent intent = click(branches, branches.findViewById(cards[i]));
            assertEquals(CourseStructureTable.class.getName(), intent.getComponent().getClassName());
            assertEquals(names[i], intent.getStringExtra("selectedBranch"));
            assertEquals("be", intent.getStringExtra("selectedStream"));
        }
        BranchCourseStructure calculator = branches("be", true);
        assertEquals(Calculator.class.getName(),
                click(calculator, calculator.findViewById(R.id.mech)).getComponent().getClassName());

        CourseStructureTable table = table();
        TabLayout tabs = table.findViewById(R.id.tab_layout);
        // One tab per semester, with tab 7 labelled SEM 8.
        assertEquals(8, tabs.getTabCount());
        assertEquals("SEM 8", tabs.getTabAt(7).getText().toString());

        RecyclerView sem1 = semester(table, 0);
        View page = (View) sem1.getParent();
        assertEquals("STREAM : BE", text(page, R.id.stream_name));
        assertEquals("BRANCH : CSE", text(page, R.id.branch_name));
        assertEquals("SEM : 1", text(page, R.id.sem_name));
        assertEquals("TOTAL CREDITS : 10.0", text(page, R.id.credit_name)); // 4 + 4 + NC + 2
        // Semester 1 has four subjects; the third is non-credit and adds nothing to the total of
        // 10.0.
        assertEquals(4, sem1.getAdapter().getItemCount());
        assertEquals("MA101", text(row(sem1, 0), R.id.subject_code));
        assertEquals("ENGINEERING MATHEMATICS I", text(row(sem1, 0), R.id.subject_name));
        assertEquals("credits : NC", text(row(sem1, 2), R.id.subject_credit));
        // A plain subject has no arrow; only an elective group row shows one.
        assertEquals(View.GONE, row(sem1, 0).findViewById(R.id.arrow_down).getVisibility());

        RecyclerView sem2 = semester(table, 1);
        assertEquals("TOTAL CREDITS : 13.0", text((View) sem2.getParent(), R.id.credit_name));
        View group = row(sem2, 2);
        assertEquals("( CHOICE FOR ONLY ONE )", text(group, R.id.subject_code));
        assertEquals(View.VISIBLE, group.findViewById(R.id.arrow_down).getVisibility());
        // Clicking a group starts no activity; it expands in place.
        assertNull(click(table, group));
        layout(sem2);
        // 6 rows after expanding: the two options sit at positions 3 and 4, right after their
        // group, and PROGRAMMING LAB moves down to 5.
        assertEquals(6, sem2.getAdapter().getItemCount());
        assertEquals("HS211", text(row(sem2, 3), R.id.subject_code));
        assertEquals("ECONOMICS FOR ENGINEERS", text(row(sem2, 4), R.id.subject_name));
        assertEquals("credits : 3", text(row(sem2, 4), R.id.subject_credit));
        assertEquals("PROGRAMMING LAB", text(row(sem2, 5), R.id.subject_name));
    }

    @Test
    public void subjectRowOpensItsModulesAndBooks() {
        CourseStructureTable table = table();
        CourseDescription description = open(table, row(semester(table, 0), 0));
        // The title splits the name after its first word, with convert's casing: "ENGINEERING
        // MATHEMATICS I" gives "Engineering" and " Mathematics I".
        assertEquals("Engineering", text(description.getWindow().getDecorView(), R.id.subject_title));
        assertEquals(" Mathematics I", text(description.getWindow().getDecorView(), R.id.subject_title2));
        assertEquals(View.INVISIBLE, description.findViewById(R.id.message_card).getVisibility());
        ListView modules = modules(description);
        // Five modules plus the books footer.
        assertEquals(5 + 1, modules.getAdapter().getCount());
        View first = modules.getAdapter().getView(0, null, modules);
        assertEquals("Module 1", text(first, R.id.module));
        // A module row shows the label before the colon and the text after it.
        assertEquals("Limits and continuity", text(first, R.id.description));
        ExpandableListView books = books(description);
        assertEquals(Arrays.asList("Engineering Mathematics I Primer", "Essential Engineering Mathematics I"),
                Arrays.asList(open(books, 0)));
        assertEquals(Arrays.asList("Engineering Mathematics I Guide", "Engineering Mathematics I Workbook"),
                Arrays.asList(open(books, 1)));
        // Opening group 1 collapsed group 0, so only one book group is open at a time.
        assertFalse(books.isGroupExpanded(0));
        // No toast, because both groups have books.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void subjectWithoutSyllabusOrBooksShowsTheMessageAndToasts() {
        CourseStructureTable table = table();
        // Row 3 of semester 1 has neither syllabus nor books.
        CourseDescription lab = open(table, row(semester(table, 0), 3));
        assertEquals("Physics", text(lab.getWindow().getDecorView(), R.id.subject_title));
        assertEquals(View.VISIBLE, lab.findViewById(R.id.message_card).getVisibility());
        assertEquals("Course Syllabus not available for this subject", text(lab.getWindow().getDecorView(), R.id.message_text));
        // With no modules, the list is gone and the message card takes its place.
        assertEquals(View.GONE, modules(lab).getVisibility());
        ExpandableListView books = books(lab);
        // Each empty group raises its own toast when opened, and the second toast replaces the
        // first as the latest.
        assertEquals(0, open(books, 0).length);
        assertEquals("Textbooks are not present for this subject", ShadowToast.getTextOfLatestToast());
        assertEquals(0, open(books, 1).length);
        assertEquals("Reference Books are not present for this subject", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void optionRowOpensItsOwnModulesAndTheGroupsBooks() {
        CourseStructureTable table = table();
        RecyclerView sem5 = semester(table, 4);
        // Expanding the elective at row 2 of semester 5 puts its options at rows 3 and 4.
        assertNull(click(table, row(sem5, 2)));
        layout(sem5);
        // The click goes to the option row's inner layout, which holds the listener; the test
        // asserts it was handled.
        Intent intent = click(table, row(sem5, 4).findViewById(R.id.list_item_parent_linear_layout));
        // The intent carries the group the option belongs to, under parentSubject.
        assertEquals("Open Elective I", intent.getStringExtra("parentSubject"));
        CourseDescription option = Robolectric.buildActivity(CourseDescription.class, intent).setup().get();
        assertEquals("Digital", text(option.getWindow().getDecorView(), R.id.subject_title));
        assertEquals(" Image Processing", text(option.getWindow().getDecorView(), R.id.subject_title2));
        assertEquals(View.INVISIBLE, option.findViewById(R.id.message_card).getVisibility());
        ListView modules = modules(option);
        // four modules and the books footer: an option shows whatever modules it has
        assertEquals(View.VISIBLE, modules.getVisibility());
        // An option's own four modules plus the books footer.
        assertEquals(4 + 1, modules.getAdapter().getCount());
        assertEquals("Image basics", text(modules.getAdapter().getView(0, null, modules), R.id.description));
        ExpandableListView books = books(option);
        // The books are those of the group Open Elective I, as their titles show.
        assertEquals(Arrays.asList("Open Elective I Primer"), Arrays.asList(open(books, 0)));
        assertEquals(Arrays.asList("Open Elective I Guide"), Arrays.asList(open(books, 1)));
    }

    @Test
    public void extractorsGiveEmptyListsForWhatTheDataLacks() {
        // An unknown branch, semester 9 and semester 0 all give empty lists rather than errors.
        assertTrue(Utils.extractExpandableCourseStructureFromJson(app, "be", "civil", 1).isEmpty());
        assertTrue(Utils.extractExpandableCourseStructureFromJson(app, "be", "cse", 9).isEmpty());
        assertTrue(Utils.extractExpandableCourseStructureFromJson(app, "be", "cse", 0).isEmpty());
        // Missing data gives a total credit of 0.0.
        assertEquals(0.0, Utils.extractTotalCreditFromJson(app, "be", "civil", 1), 0);
        assertTrue(Utils.extractExpandableCourseFromJson(app, "be", "cse", 9, "MA101").isEmpty());
        assertTrue(Utils.extractExpandableBooksFromJson(app, "be", "civil", 1, "MA101", "text books").isEmpty());
        assertTrue(Utils.extractExpandableListSubSubjectsFromJson(app, "Open Elective I", "be", "cse", 9).isEmpty());
        // an option is looked up under its own group only, and an unknown option has no books
        assertTrue(Utils.extractExpandableListSubSubjectsCourseFromJson(app, "be", "cse", 2, "Open Elective I", "HS212").isEmpty());
        assertTrue(Utils.extractExpandableListSubSubjectsBooksFromJson(app, "be", "cse", 2, "Humanities Elective", "HS299", "text books").isEmpty());
    }

    @Test
    public void convertCapitalisesEachWordAndLowersTheRest() {
        // convert lowercases everything and capitalises only the first letter of the text and each
        // letter after a space. Letters after '+' or '-' stay lower, runs of spaces are kept, and
        // empty input gives "".
        assertEquals("Dbms Lab", CourseDescription.convert("dBMS lab"));
        assertEquals("Physics Lab", CourseDescription.convert("PHYSICS LAB"));
        assertEquals(" Data  Structures", CourseDescription.convert(" data  structures"));
        assertEquals("C++ Programming-ii", CourseDescription.convert("c++ PROGRAMMING-II"));
        assertEquals("", CourseDescription.convert(""));
    }

    @Test
    public void moduleRowSplitsItsLabelAtTheFirstColon() {
        // Three labels test the split: a normal "Module 1:", a text with two colons, and one with
        // no colon and padding spaces.
        CourseDescriptionAdapter adapter = new CourseDescriptionAdapter(app, R.layout.module_description_list_item, Arrays.asList(
                new CourseDescriptionDetails("X", "Module 1: Arrays, lists "),
                new CourseDescriptionDetails("X", "Unit 2: Time: space"),
                new CourseDescriptionDetails("X", " Lab work ")));
        FrameLayout parent = new FrameLayout(app);
        View first = adapter.getView(0, null, parent);
        assertEquals("Module 1", text(first, R.id.module));
        // Both sides of the split are trimmed, so the trailing space after "lists" is dropped.
        assertEquals("Arrays, lists", text(first, R.id.description));
        View second = adapter.getView(1, null, parent);
        assertEquals("Unit 2", text(second, R.id.module));
        // Only the first colon splits, so "Time: space" stays whole as the description.
        assertEquals("Time: space", text(second, R.id.description));
        View third = adapter.getView(2, null, parent);
        // With no colon, the label view is hidden and the trimmed whole text becomes the
        // description.
        assertEquals(View.GONE, third.findViewById(R.id.module).getVisibility());
        assertEquals("Lab work", text(third, R.id.description));
        // a row without a label, reused for one with a label, shows the label again
        assertEquals(View.VISIBLE, adapter.getView(0, third, parent).findViewById(R.id.module).getVisibility());
    }
}
