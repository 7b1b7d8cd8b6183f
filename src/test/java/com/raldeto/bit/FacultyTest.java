/*
 * Drives the faculty screens under Robolectric against a JDK HttpServer bound to 127.0.0.1. Its
 * single handler picks a canned HTML page by request path. Each test builds the next activity from
 * the intent the previous screen started, after swapping that intent's site URL extra for a local
 * one, so FacultySelectorTable, FacultyList and FacultyDescription run in order without the real
 * site. The pages load off the main thread, so tests poll with waitFor, which sleeps and drains
 * the main looper until a view reaches its end visibility. The port is only known once serve has
 * bound the server, so local can only be called after serve.
 */
package com.raldeto.bit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The faculty list and profile, scraped from small pages served on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class FacultyTest {

    /**
     * Base URL the selector puts in front of each list path and the list puts in front of each
     * profile link. Assertions compare against it, while the actual fetches go to local(...)
     * instead.
     */
    static final String SITE = "https://www.bitmesra.ac.in/";
    /**
     * Template for one row. The first %d is used twice, once as the image name and once through
     * %1$d as the suffix of the link id. The remaining values are name, designation, mail and
     * href, and an empty href gives a row with no profile.
     */
    static final String ROW = "<ul class='faculty-shortdesc'><li><img id='fimg' class='facimg' src='f/%d.jpg'>"
            + "<h5 class='profile-name-faculty'>%s</h5><h6 class='profile-data-faculty'>%s</h6>"
            + "<h5 class='profile-name-faculty-mail'><a>%s</a></h5>"
            + "<a id='ContentMainContent_ContentPlaceHolder1_rpt_facultyList_btn_showprofile1_%1$d' href='%s'>Profile</a></li></ul>";
    // row 0 has no profile of its own; row 1 has one (its link id ends in _1)
    static final String LIST = String.format(ROW, 0, "Ravi Sen", "Lecturer", "ravi@bit.in", "")
            + String.format(ROW, 1, "Asha Rao", "Professor", "asha@bit.in", "Profile?id=7");
    /**
     * Profile page with one span per field. lblWE holds teaching and research experience in one
     * string. lblresearchAreas holds a paragraph and a list item, which the test expects joined
     * with the list item first.
     */
    static final String PROFILE = "<span id='lblname'>Asha Rao</span><span id='lbldesignation'>Professor</span>"
            + "<span id='lblqualification'>PhD</span><span id='lbljoining'>2001</span><span id='lblAddP'>12 Main Road</span>"
            + "<span id='lblPhoneOff'>0651-2275</span><span id='lblemailid'>asha@bit.in</span>"
            + "<span id='lblWE'>Teaching : 12 Years Research : 6 Years</span>"
            + "<span id='lblresearchAreas'><p>Vision</p><ul><li>Robotics</li></ul></span>";

    /**
     * Created in serve and stopped in stop around each test, so every test gets a fresh port.
     */
    HttpServer server;

    @Before
    public void serve() throws IOException {
        // Picasso.get() relies on this provider having been created to obtain a context for the
        // row images.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Port 0 lets the system choose a free port, and backlog 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                // /list and /profile serve the pages above. /one serves a profile with only
                // teaching years and a single research list item. Any other path gets a page whose
                // experience span is empty and which has no research span.
                String page = path.equals("/list") ? LIST : path.equals("/profile") ? PROFILE
                        : path.equals("/one") ? "<span id='lblWE'>Teaching : 4 Years</span>"
                        + "<span id='lblresearchAreas'><li>Robotics</li></span>" : "<span id='lblWE'></span>";
                // The body is encoded first because sendResponseHeaders needs its exact length in
                // bytes, not in characters.
                byte[] body = ("<html><body>" + page + "</body></html>").getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                // Closing the exchange ends the response, so the client stops waiting for more
                // body.
                exchange.close();
            }
        });
        server.start();
    }

    @After
    public void stop() {
        // A delay of 0 stops at once and frees the port.
        server.stop(0);
    }

    /**
     * Builds a URL on the bound port, which exists only after serve has started the server.
     */
    String local(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    static void idle() {
        // Runs every task posted to the main looper, such as the load's completion step and any
        // work a click posts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The AsyncTask loads on another thread: idle the main looper until the view shows the end state. */
    static void waitFor(View view, int visibility) throws InterruptedException {
        // At most 100 tries of 50 ms each, about five seconds, before the assertion below reports
        // the last visibility.
        for (int i = 0; i < 100 && view.getVisibility() != visibility; i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(visibility, view.getVisibility());
    }

    static void click(View view) {
        // Draining after the click ensures any started activity, toast or dialog is recorded
        // before the caller looks for it.
        view.performClick();
        idle();
    }

    /** home → Faculty: mech, patna then deoghar, FETCH; FacultyList started with that intent on the local list page. */
    FacultyList openList() throws InterruptedException {
        FacultySelectorTable selector = Robolectric.buildActivity(FacultySelectorTable.class).setup().get();
        click(selector.mech);
        click(selector.patna);
        click(selector.fetch);
        // mech on patna maps to cid 8 and deptid 94. Reading the intent here consumes it, so the
        // next getNextStartedActivity returns only the later fetch.
        assertEquals(SITE + "Show_Faculty_List?cid=8&deptid=94", shadowOf(selector).getNextStartedActivity().getStringExtra("facultyUrl"));
        // Switching campus keeps the chosen department: both the department card and the campus
        // image now show the highlight colour.
        click(selector.deoghar);
        int highlight = selector.getResources().getColor(R.color.colorPrimaryDark);
        assertEquals(highlight, selector.mech.getCardBackgroundColor().getDefaultColor());
        assertEquals(highlight, selector.deogharImg.getBorderColor());
        // The department choice is saved in shared preferences under myDeptKey.
        assertEquals("mech", RuntimeEnvironment.getApplication()
                .getSharedPreferences("My_Faculty_Preferences", Context.MODE_PRIVATE).getString("myDeptKey", null));
        click(selector.fetch);
        Intent intent = shadowOf(selector).getNextStartedActivity();
        assertEquals(FacultyList.class.getName(), intent.getComponent().getClassName());
        // The same department on deoghar gives cid 4 and deptid 110, and the campus name travels
        // on as selectedCampus.
        assertEquals(SITE + "Show_Faculty_List?cid=4&deptid=110", intent.getStringExtra("facultyUrl"));
        assertEquals("deoghar", intent.getStringExtra("selectedCampus"));

        // Only the URL is redirected and the same intent is reused, so selectedCampus still
        // reaches FacultyList.
        intent.putExtra("facultyUrl", local("/list"));
        FacultyList list = Robolectric.buildActivity(FacultyList.class, intent).setup().get();
        ShimmerFrameLayout shimmer = list.findViewById(R.id.shimmer_view_container);
        // Once the rows have loaded, the shimmer is hidden and its animation stopped.
        waitFor(shimmer, View.GONE);
        assertFalse(shimmer.isShimmerStarted());
        RecyclerView recycler = list.findViewById(R.id.faculty_recyclerview);
        // RecyclerView binds view holders only after measure and layout. An exact 1000 by 2000
        // size leaves room for both rows, so row(list, 0) and row(list, 1) find a holder.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1000, 2000);
        return list;
    }

    static View row(FacultyList list, int position) {
        RecyclerView recycler = list.findViewById(R.id.faculty_recyclerview);
        // A position that has not been laid out has no holder, and this line would then throw.
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void fetchShowsTheScrapedRowsAndARowOpensItsProfile() throws Exception {
        FacultyList list = openList();
        // Both rows of LIST are parsed, including the one with an empty href.
        assertEquals(2, ((RecyclerView) list.findViewById(R.id.faculty_recyclerview)).getAdapter().getItemCount());
        View row = row(list, 1);
        assertEquals("Asha Rao", text(row, R.id.faculty_name));
        assertEquals("Professor", text(row, R.id.faculty_designation));
        assertEquals("asha@bit.in", text(row, R.id.faculty_mail));

        click(row);
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(FacultyDescription.class.getName(), intent.getComponent().getClassName());
        // The row's relative href is resolved against SITE, giving SITE + Profile?id=7.
        assertEquals(SITE + "Profile?id=7", intent.getStringExtra("facultyDetailedUrl"));
        assertEquals("deoghar", intent.getStringExtra("selectedCampus"));
    }

    @Test
    public void theProfileShowsEachFieldAndItsCardsCopyTheirValue() throws Exception {
        FacultyList list = openList();
        click(row(list, 1));
        Intent intent = shadowOf(list).getNextStartedActivity();
        // Redirects the profile fetch to the local page while keeping the selectedCampus extra
        // from the list.
        intent.putExtra("facultyDetailedUrl", local("/profile"));
        FacultyDescription profile = Robolectric.buildActivity(FacultyDescription.class, intent).setup().get();
        // The dialog is captured while loading, so the test can check both that it was shown and
        // that it was later dismissed.
        Dialog loading = profile.loadingDialog.dialog;
        waitFor(profile.parentContainer, View.VISIBLE);
        assertFalse(loading.isShowing());
        // getShownDialogs keeps every dialog that was shown, which proves the loading dialog
        // appeared even though it is now closed.
        assertTrue(ShadowDialog.getShownDialogs().contains(loading));

        // The lblWE string splits into 12 Years for teaching and 6 Years for research. The
        // individual field has no entry in that string and shows --.
        String[][] shown = {{"Asha Rao", text(profile, R.id.name)}, {"Professor", text(profile, R.id.designation)},
                {"PhD", text(profile, R.id.qualification)}, {"Research Area: Robotics, Vision", text(profile, R.id.research)},
                {"2001", text(profile, R.id.joining)}, {"12 Main Road", text(profile, R.id.address)},
                {"12 Years", text(profile, R.id.teaching_years)}, {"6 Years", text(profile, R.id.research_years)},
                {"--", text(profile, R.id.individual_years)}};
        for (String[] pair : shown) {
            assertEquals(pair[0], pair[1]);
        }
        // The deoghar campus, carried over from the list, selects the deoghar_location drawable
        // for the map.
        assertEquals(R.drawable.deoghar_location, shadowOf(profile.map.getBackground()).getCreatedFromResId());

        ClipboardManager clipboard = (ClipboardManager) profile.getSystemService(Context.CLIPBOARD_SERVICE);
        // Each card pairs a CardView with the value its dialog should show and copy.
        Object[][] cards = {{profile.phone, "0651-2275"}, {profile.email, "asha@bit.in"}, {profile.home, "12 Main Road"}};
        for (Object[] card : cards) {
            click((CardView) card[0]);
            // The latest dialog is the one this card just opened, because click drained the
            // looper.
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals(card[1], ((TextView) dialog.findViewById(R.id.message)).getText().toString());
            click(dialog.findViewById(R.id.copy));
            assertEquals(card[1], clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            // Each copy also raises a toast, checked on every pass of the loop.
            assertEquals("data copied to clipboad", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void anEmptyMatrixCellAndARowWithoutProfileOpenNothing() throws Exception {
        FacultySelectorTable selector = Robolectric.buildActivity(FacultySelectorTable.class).setup().get();
        // prod on jaipur is an empty cell of the selector's department by campus matrix, so FETCH
        // starts nothing and only shows a toast.
        click(selector.prod);
        click(selector.jaipur);
        click(selector.fetch);
        assertNull(shadowOf(selector).getNextStartedActivity());
        assertEquals("the selected department is not preesnt in your selected campus", ShadowToast.getTextOfLatestToast());

        // openList builds a fresh selector, so the empty selection above does not carry over.
        FacultyList list = openList();
        // Row 0 was built with an empty href, so it has no profile to open.
        click(row(list, 0));
        assertNull(shadowOf(list).getNextStartedActivity());
        assertEquals("Detailed Profile is not present for this Individual", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void experienceTurnsIntoYearsAndResearchJoinsOneOrNoEntry() throws Exception {
        // /one has teaching but no research experience, and one list item without a paragraph.
        FacultyDescription one = profileAt("/one");
        // Each part becomes the number after its colon followed by Years, whatever the label and
        // spacing. For example, Teaching : 10 gives 10 Years and Industry:3 gives 3 Years.
        assertArrayEquals(new String[] {"10 Years", "3 Years"},
                one.extractTeachingInfo(new String[] {"Teaching : 10 ", " Industry:3"}));
        assertEquals("Research Area: Robotics", text(one, R.id.research));
        assertEquals("4 Years", text(one, R.id.teaching_years));
        // With no research entry in lblWE, the research years stay at --.
        assertEquals("--", text(one, R.id.research_years));
        // The default page has an empty lblWE and no research span, so only the label is shown.
        assertEquals("Research Area: ", text(profileAt("/none"), R.id.research));
    }

    @Test
    public void aProfileThatFailsToLoadClosesTheLoadingDialog() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FacultyDescription.class)
                .putExtra("facultyDetailedUrl", local("/profile"));
        // Stopping the server before the activity is built makes the fetch fail to connect.
        server.stop(0);
        FacultyDescription profile = Robolectric.buildActivity(FacultyDescription.class, intent).setup().get();
        Dialog loading = profile.loadingDialog.dialog;
        // This polls the dialog rather than the container, because on failure the container never
        // becomes visible.
        for (int i = 0; i < 100 && loading.isShowing(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertFalse(loading.isShowing());
        // After the failure, the content area is left INVISIBLE.
        assertEquals(View.INVISIBLE, profile.parentContainer.getVisibility());
    }

    FacultyDescription profileAt(String path) throws InterruptedException {
        // Gives the profile a campus and waits until its content is shown.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FacultyDescription.class)
                .putExtra("facultyDetailedUrl", local(path)).putExtra("selectedCampus", "mesra");
        FacultyDescription profile = Robolectric.buildActivity(FacultyDescription.class, intent).setup().get();
        waitFor(profile.parentContainer, View.VISIBLE);
        return profile;
    }

    /**
     * Activity overload of text; the View overload above reads from rows.
     */
    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
