/*
 * Shows one subject's syllabus and its books. onCreate reads the subject and the selection from
 * the intent extras, turns the name into a two-part title, and fills a ListView with syllabus rows
 * from Utils. bookListAddition then attaches a footer that holds an ExpandableListView of text and
 * reference books; fillData loads those book lists into shared fields. When parentSubject is
 * present, every lookup uses the sub-subject variants of the Utils extractors, keyed by
 * parentSubject and code; otherwise the plain variants, keyed by code alone, are used. The expand
 * and collapse listeners resize the footer to fit the open group.
 */
package com.raldeto.bit;

import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CourseDescription extends AppCompatActivity {
    /**
     * Text-book and reference-book lists set by fillData. The expand listener reads their sizes to
     * size the footer, so fillData must run before any group can open.
     */
    ArrayList<BookDetails> text;
    ArrayList<BookDetails> reference;
    /**
     * Group labels in display order. Position 0 is text books and position 1 is reference books,
     * and the expand listener relies on this order.
     */
    ArrayList<String> bookTypeArrayList = new ArrayList<>();
    /**
     * Maps each group label to its book list; this is the data handed to
     * BookExpandableListAdapter.
     */
    Map<String, ArrayList<BookDetails>> bookListHashMap = new HashMap<>();
    /**
     * Footer container whose height the group listeners change; it is set in bookListAddition.
     */
    LinearLayout parentLinearLayout;
    /**
     * Non-null only for a subject opened from a parent group; it selects the sub-subject lookups
     * in onCreate.
     */
    String parentSubject;
    String code;
    String name;
    String selectedBranch;
    String selectedStream;
    String courseType;
    int selectedSemester;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_description);
        // getExtras() is dereferenced directly, so the launching intent must carry extras; a
        // missing string key gives null.
        code = getIntent().getExtras().getString("subjectCode");
        name = getIntent().getExtras().getString("subjectName");
        selectedBranch = getIntent().getExtras().getString("selectedBranch");
        selectedStream = getIntent().getExtras().getString("selectedStream");
        selectedSemester = getIntent().getExtras().getInt("selectedSemester");
        parentSubject = getIntent().getExtras().getString("parentSubject");

        String mainTitle = null;
        String subTitle = null;

            // Title is split at the first space: first word and the rest
            String convertedName = convert(name);
            // indexOf returns -1 when there is no space and 0 when the name starts with one. In
            // both cases the whole name becomes the main title and subTitle stays null.
            if (convertedName.indexOf(' ') <= 0) {
                mainTitle = convertedName;
            } else {
                // With the name "data STRUCTURES", convert gives "Data Structures", so mainTitle
                // is "Data" and subTitle is " Structures", keeping its leading space.
                mainTitle = convertedName.substring(0, convertedName.indexOf(' '));
                subTitle = convertedName.substring(convertedName.indexOf(' '));
            }

        if(parentSubject != null){
            ((TextView)findViewById(R.id.subject_title)).setText(mainTitle);
            ((TextView)findViewById(R.id.subject_title2)).setText(subTitle);

            ArrayList<CourseDescriptionDetails> courseDescriptionDetails = Utils.extractExpandableListSubSubjectsCourseFromJson(getApplicationContext(), selectedStream, selectedBranch, selectedSemester,parentSubject, code);
            CourseDescriptionAdapter courseDescriptionAdapter = new CourseDescriptionAdapter(CourseDescription.this, R.layout.module_description_list_item, courseDescriptionDetails);
            ListView courseDescriptionListView = findViewById(R.id.module_description_list);
            CardView messageCardLayout = findViewById(R.id.message_card);
            TextView messageText = findViewById(R.id.message_text);

            // An empty syllabus hides the list, and with it the book footer attached to it, and
            // shows the message card instead. Otherwise the card is only made invisible, so it
            // still takes its layout space.
            if(courseDescriptionDetails.size()==0){
                courseDescriptionListView.setVisibility(View.GONE);
                messageCardLayout.setVisibility(View.VISIBLE);
                messageText.setText("Course Syllabus not available for this subject");
            }else{
                messageCardLayout.setVisibility(View.INVISIBLE);
            }

            // An option shows its group's books, looked up through parentSubject.
            bookListAddition(courseDescriptionListView, (getIntent().getExtras().getString("parentSubject") != null));

            // The footer is added before setAdapter, an order that ListView required on older
            // platform versions.
            courseDescriptionListView.setAdapter(courseDescriptionAdapter);
        }
        else{
            ((TextView)findViewById(R.id.subject_title)).setText(mainTitle);
            ((TextView)findViewById(R.id.subject_title2)).setText(subTitle);

            ArrayList<CourseDescriptionDetails> courseDescriptionDetails = Utils.extractExpandableCourseFromJson(getApplicationContext(), selectedStream, selectedBranch, selectedSemester, code);
            CourseDescriptionAdapter courseDescriptionAdapter = new CourseDescriptionAdapter(CourseDescription.this, R.layout.module_description_list_item, courseDescriptionDetails);
            ListView courseDescriptionListView = findViewById(R.id.module_description_list);
            CardView messageCardLayout = findViewById(R.id.message_card);
            TextView messageText = findViewById(R.id.message_text);

            if(courseDescriptionDetails.size()==0){
                courseDescriptionListView.setVisibility(View.GONE);
                messageCardLayout.setVisibility(View.VISIBLE);
                messageText.setText("Course Syllabus not available for this subject");
            }else{
                messageCardLayout.setVisibility(View.INVISIBLE);
            }

            // Here the flag comes from whether a subSubjectName extra was sent, not from
            // parentSubject.
            bookListAddition(courseDescriptionListView, (getIntent().getExtras().getString("subSubjectName") != null));

            courseDescriptionListView.setAdapter(courseDescriptionAdapter);
        }


    }

    /**
     * Appends both group labels and loads both book lists, choosing the sub-subject extractor when
     * subSubject is true. The map entries are keyed by the labels at positions 0 and 1.
     */
    public void fillData(boolean subSubject) {
        bookTypeArrayList.add("Text Books");
        bookTypeArrayList.add("Reference Books");

        if(subSubject){
            text = Utils.extractExpandableListSubSubjectsBooksFromJson(getApplicationContext(), selectedStream, selectedBranch, selectedSemester,parentSubject, code, "text books");
            reference = Utils.extractExpandableListSubSubjectsBooksFromJson(getApplicationContext(), selectedStream, selectedBranch, selectedSemester,parentSubject, code, "reference books");

            bookListHashMap.put(bookTypeArrayList.get(0), text);
            bookListHashMap.put(bookTypeArrayList.get(1), reference);
        }
        else{
            text = Utils.extractExpandableBooksFromJson(getApplicationContext(), selectedStream, selectedBranch, selectedSemester, code, "text books");
            reference = Utils.extractExpandableBooksFromJson(getApplicationContext(), selectedStream, selectedBranch, selectedSemester, code, "reference books");

            bookListHashMap.put(bookTypeArrayList.get(0), text);
            bookListHashMap.put(bookTypeArrayList.get(1), reference);
        }
    }

    /**
     * Inflates the book footer without attaching it, loads the data, binds the expandable list and
     * adds the footer to listView as a non-selectable item. It must run before setAdapter is
     * called on listView.
     */
    public void bookListAddition(ListView listView, boolean subSubject){
        ViewGroup footerView = (ViewGroup) getLayoutInflater().inflate(R.layout.expandable_list_footer, listView, false);
        parentLinearLayout = footerView.findViewById(R.id.footer_parent);
        final ExpandableListView bookList = footerView.findViewById(R.id.expandable_book_List);
        fillData(subSubject);

        final BookExpandableListAdapter bookExpandableListAdapter = new BookExpandableListAdapter(this, bookTypeArrayList, bookListHashMap);
        bookList.setAdapter(bookExpandableListAdapter);

        // Both listeners below share this one LayoutParams object, changing and reapplying it
        // rather than creating new ones.
        ViewGroup.LayoutParams params = parentLinearLayout.getLayoutParams();
        listView.addFooterView(footerView, null, false);

        // Only one group stays open at a time. The other group is collapsed before the height is
        // set, so a collapse callback's 330 dp reset cannot overwrite the new height. Height is
        // (count + 2) * 120 + 90 dp, so 3 books give 690 dp.
        bookList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                if(groupPosition == 0){
                    bookList.collapseGroup(1);
                    params.height = (int)(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (text.size() + 2) * 120 + 90, getResources().getDisplayMetrics()));
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    parentLinearLayout.setLayoutParams(params);
                    // An empty group still opens and gets the minimum height of 330 dp, from (0 +
                    // 2) * 120 + 90; the toast tells the user that it is empty.
                    if (bookExpandableListAdapter.getChildrenCount(groupPosition) == 0) {
                        Toast.makeText(getApplicationContext(),
                                "Textbooks are not present for this subject"
                                , Toast.LENGTH_SHORT).show();
                    }
                } else if(groupPosition == 1){
                    bookList.collapseGroup(0);
                    params.height = (int)(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (reference.size() + 2) * 120 + 90, getResources().getDisplayMetrics()));
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    parentLinearLayout.setLayoutParams(params);
                    if (bookExpandableListAdapter.getChildrenCount(groupPosition) == 0) {
                        Toast.makeText(getApplicationContext(),
                                "Reference Books are not present for this subject"
                                , Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // Any collapse, including one forced by the expand listener, resets the footer to 330 dp,
        // the same height an empty open group gets.
        bookList.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                Log.w("line  --", "a");
                params.height = (int)(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 330, getResources().getDisplayMetrics()));
                Log.w("line  --", "b");
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                Log.w("line  --", "c");
                parentLinearLayout.setLayoutParams(params);
            }
        });
    }

    /**
     * Title-cases str: the first ASCII letter of each space-separated word becomes upper case,
     * every other ASCII capital becomes lower case, and all other characters stay as they are, so
     * "hELLO wORLD" becomes "Hello World" and "ab-cd" becomes "Ab-cd". At i == 0, either the first
     * clause decides or the ch[i] != ' ' check fails first, so ch[i - 1] is never read out of
     * range. A null str throws.
     */
    static String convert(String str)
    {
        // Create a char array of given String
        char ch[] = str.toCharArray();
        for (int i = 0; i < str.length(); i++) {

            // If first character of a word is found
            if (i == 0 && ch[i] != ' ' ||
                    ch[i] != ' ' && ch[i - 1] == ' ') {

                // If it is in lower-case
                if (ch[i] >= 'a' && ch[i] <= 'z') {

                    // Convert into Upper-case
                    ch[i] = (char)(ch[i] - 'a' + 'A');
                }
            }

            // If apart from first character
            // Any one is in Upper-case
            else if (ch[i] >= 'A' && ch[i] <= 'Z') {

                // Convert into Lower-Case
                ch[i] = (char)(ch[i] + 'a' - 'A');
            }
        }

        // Convert the char array to equivalent String
        return new String(ch);
    }
}
