/*
 * Walks the question-bank flow: spinner picks on QuestionBank, the intent its button sends to
 * ImageList, the paper cards ImageList lays out, the viewer QuestionPaperDetailed, and the
 * DownloadImageService started from either download button. Helpers drain the main looper after
 * each pick, because spinner selection callbacks are posted, and those callbacks refill the
 * dependent spinners and save choices. One test serves a byte array from a local HttpServer and
 * runs the service's onHandleIntent directly to check the saved file. Another swaps
 * Utils.JSON_File to a non-JSON asset and restores it in finally, so later tests read the real
 * data.
 */
package com.raldeto.bit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * QuestionBank → ImageList → QuestionPaperDetailed, and DownloadImageService.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionBankTest {

    /**
     * Prefix the tests expect on each paper URL sent to the download service.
     */
    static final String URL = "https://papers.example.com/";

    @Before
    public void picasso() {
        // Picasso.get() relies on this provider having been created to obtain a context for the
        // paper thumbnails.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static QuestionBank openBank() {
        QuestionBank bank = Robolectric.buildActivity(QuestionBank.class).setup().get();
        // Drains the looper so the initial selections have run and filled the dependent spinners
        // before a test picks anything.
        idle();
        return bank;
    }

    /** Picks a value in a spinner as a user would. */
    private static void pick(QuestionBank bank, int id, String value) {
        Spinner spinner = bank.findViewById(id);
        // Selects by the position of the displayed string; idle then runs the posted selection
        // callback.
        spinner.setSelection(items(spinner).indexOf(value));
        idle();
    }

    private static List<String> items(Spinner spinner) {
        List<String> list = new ArrayList<>();
        SpinnerAdapter adapter = spinner.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) list.add((String) adapter.getItem(i));
        return list;
    }

    /** Clicks the button and returns the intent sent to ImageList. */
    private static Intent send(QuestionBank bank) {
        // performClick runs the handler synchronously, so the started intent can be read without
        // idling.
        bank.findViewById(R.id.button).performClick();
        Intent intent = shadowOf(bank).getNextStartedActivity();
        assertEquals(ImageList.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static RecyclerView list(Intent intent) {
        ImageList list = Robolectric.buildActivity(ImageList.class, intent).setup().get();
        RecyclerView rv = list.findViewById(R.id.question_paper_list);
        // An exact 1080 by 4000 size lays out enough rows that the holders the tests read are
        // bound.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    private static String text(RecyclerView rv, int row, int id) {
        return ((TextView) rv.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void papersOfTheSelectionOpenInTheViewerAndDownload() throws Exception {
        QuestionBank bank = openBank();
        // The initial selection is be, cse, semester 1 and the first subject, and only the exam is
        // changed here.
        pick(bank, R.id.Exam_Spinner, "end");
        Intent sent = send(bank);
        assertEquals("be", sent.getStringExtra("selectedStream"));
        assertEquals("cse", sent.getStringExtra("selectedBranch"));
        assertEquals("1", sent.getStringExtra("selectedSemister"));
        assertEquals("Engineering Mathematics I", sent.getStringExtra("selectedSubjectName"));
        assertEquals("end", sent.getStringExtra("selectedExam"));

        RecyclerView rv = list(sent);
        // Two papers match this selection, shown in data order.
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("End Sem 2023", text(rv, 0, R.id.image_name));
        assertEquals("End Sem 2024", text(rv, 1, R.id.image_name));
        assertEquals("Engineering Mathematics I", text(rv, 1, R.id.subject));

        // the second thumbnail opens the viewer there; a swipe back, then download
        ImageList imageList = (ImageList) rv.getContext();
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.question_paper_image).performClick();
        Intent viewerIntent = shadowOf(imageList).getNextStartedActivity();
        QuestionPaperDetailed viewer = Robolectric.buildActivity(QuestionPaperDetailed.class, viewerIntent).setup().get();
        ViewPager pager = viewer.findViewById(R.id.view_pager);
        // The pager opens at the clicked position, 1 of the 2 papers.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(0);
        // After paging back to 0, the viewer downloads the paper shown, not the one that was
        // clicked.
        viewer.findViewById(R.id.download_image).performClick();
        // getNextStartedService removes the recorded start, so the row download below reads only
        // its own intent.
        Intent viewerDownload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(URL + "be-cse-s1-math1-end-2023.jpg", viewerDownload.getStringExtra("url"));

        // the row's download button; its url is served from 127.0.0.1
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.dowload_image).performClick();
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadImageService.class.getName(), download.getComponent().getClassName());
        String name = "be-cse-s1-math1-end-2024.jpg";
        assertEquals(URL + name, download.getStringExtra("url"));

        // Fixed bytes served as the body; the test only checks that they are saved unchanged.
        final byte[] png = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n', 0, 0, 0, 13};
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws java.io.IOException {
                exchange.sendResponseHeaders(200, png.length);
                // try-with-resources closes the body stream, which completes the exchange.
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(png);
                }
            }
        });
        server.start();
        try {
            // Only the host changes: the name stays as the last path segment, and the saved file
            // is expected under that same name.
            download.putExtra("url", "http://127.0.0.1:" + server.getAddress().getPort() + "/" + name);
            // onHandleIntent is called directly on the test thread, so the download has finished
            // before the file is read; create() alone does not handle the intent.
            Robolectric.buildService(DownloadImageService.class, download).create().get().onHandleIntent(download);
        } finally {
            server.stop(0);
        }
        // The service saves into a Bitian folder under the public Pictures directory.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Bitian/" + name);
        assertArrayEquals(png, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void subjectListShowsOptionsLeavesOutLabsElsePlaceholder() {
        QuestionBank bank = openBank();
        // Choosing semester 5 refills the subject spinner from the data.
        pick(bank, R.id.Semister_Spinner, "5");
        Spinner subjects = bank.findViewById(R.id.SubjectName_Spinner);
        // "Open Elective I" gives its options; "DATABASE LAB" is left out
        assertEquals(Arrays.asList("Operating Systems", "Database Systems", "Machine Learning Basics",
                "Digital Image Processing", "Cloud Computing"), items(subjects));
        pick(bank, R.id.SubjectName_Spinner, "Machine Learning Basics");
        pick(bank, R.id.Exam_Spinner, "end");
        // The chosen elective option is sent as the subject and has its own paper.
        assertEquals("End Sem 2024", text(list(send(bank)), 0, R.id.image_name));

        // a data file that is not JSON (an asset of the framework): the placeholder is shown and sent, no card follows
        String file = Utils.JSON_File;
        // The path names a framework asset that exists but is not JSON, so reading subjects fails
        // and the placeholder is used.
        Utils.JSON_File = "geoid_map/README.md";
        try {
            // Changing semester reloads the subjects from the swapped file.
            pick(bank, R.id.Semister_Spinner, "6");
            assertEquals(Arrays.asList("no subjects for this semester"), items(subjects));
            Intent sent = send(bank);
            assertEquals("no subjects for this semester", sent.getStringExtra("selectedSubjectName"));
            // The placeholder subject has no papers, so ImageList shows no card.
            assertEquals(0, list(sent).getAdapter().getItemCount());
        } finally {
            // Restores the real data file even if an assertion above failed.
            Utils.JSON_File = file;
        }
    }

    @Test
    public void semestersOneAndTwoSendTheSharedBranch() {
        QuestionBank bank = openBank();
        // For be, semester 2 still sends cse with eee picked, while semester 3 sends eee.
        pick(bank, R.id.Branch_Spinner, "eee");
        pick(bank, R.id.Semister_Spinner, "2");
        assertEquals("cse", send(bank).getStringExtra("selectedBranch"));
        pick(bank, R.id.Semister_Spinner, "3");
        assertEquals("eee", send(bank).getStringExtra("selectedBranch"));

        // With btech in semester 1, cse is sent as well.
        pick(bank, R.id.Stream_Spinner, "btech");
        pick(bank, R.id.Semister_Spinner, "1");
        assertEquals("cse", send(bank).getStringExtra("selectedBranch"));
        // For btech semester 1, mech with Engineering Mechanics is sent as mech, and its list
        // starts with a mid-sem paper.
        pick(bank, R.id.Branch_Spinner, "mech");
        pick(bank, R.id.SubjectName_Spinner, "Engineering Mechanics");
        Intent sent = send(bank);
        assertEquals("mech", sent.getStringExtra("selectedBranch"));
        assertEquals("Mid Sem 2023", text(list(sent), 0, R.id.image_name));
    }

    @Test
    public void aSelectionWithoutPapersShowsNoCards() {
        QuestionBank bank = openBank();
        // This subject has no end-sem paper in the data.
        pick(bank, R.id.SubjectName_Spinner, "Engineering Physics");
        pick(bank, R.id.Exam_Spinner, "end");
        assertEquals(0, list(send(bank)).getAdapter().getItemCount());
        // btech sends cse in semester 1, and btech cse has no question bank
        pick(bank, R.id.Stream_Spinner, "btech");
        assertEquals(0, list(send(bank)).getAdapter().getItemCount());
    }

    @Test
    public void choicesAreSavedAndRestoredOnReopen() {
        QuestionBank bank = openBank();
        // Each pick is written to the bitianPref preferences as it happens.
        pick(bank, R.id.Stream_Spinner, "btech");
        pick(bank, R.id.Branch_Spinner, "mech");
        pick(bank, R.id.Semister_Spinner, "2");
        pick(bank, R.id.SubjectName_Spinner, "Basic Thermodynamics");
        pick(bank, R.id.Exam_Spinner, "end");
        // Mode 0 is MODE_PRIVATE, the same store QuestionBank writes to.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("bitianPref", 0);
        assertEquals("Basic Thermodynamics", prefs.getString("selectedSubjectName", null));

        // A second QuestionBank restores the saved choices into its spinners, and the sent intent
        // reflects all five of them.
        QuestionBank again = openBank();
        assertEquals("mech", ((Spinner) again.findViewById(R.id.Branch_Spinner)).getSelectedItem());
        assertEquals("Basic Thermodynamics", ((Spinner) again.findViewById(R.id.SubjectName_Spinner)).getSelectedItem());
        Intent sent = send(again);
        assertEquals("btech", sent.getStringExtra("selectedStream"));
        assertEquals("2", sent.getStringExtra("selectedSemister"));
        assertEquals("end", sent.getStringExtra("selectedExam"));
        assertEquals("End Sem 2024", text(list(sent), 0, R.id.image_name));
    }
}
