/*
 * Builds the semester 8 course list for the stream and branch supplied through newInstance, with
 * elective "CHOICE" courses shown as expandable groups. The two strings pass through the argument
 * Bundle and are copied into fields in onCreate before onCreateView uses them. onCreateView writes
 * the header lines, gets the credit total from Utils, loads the courses through initData, and
 * gives them to an ExpandableCourseStructureAdapter. Expanding a group scrolls its sub-subjects
 * into view; expanding a plain course opens CourseDescription with its details.
 */
package com.raldeto.bit.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter;
import com.raldeto.bit.CourseDescription;
import com.raldeto.bit.CourseDetails;
import com.raldeto.bit.ExpandableCourseStructureAdapter;
import com.raldeto.bit.R;
import com.raldeto.bit.TitleParent;
import com.raldeto.bit.Utils;

import java.util.ArrayList;
import java.util.List;

public class Sem8 extends Fragment {

    // the fragment initialization parameters
    private String selectedStream;
    private String selectedBranch;

    /**
     * Constant semester number shared by the header, the Utils lookups and the CourseDescription
     * extras.
     */
    private static final int selectedSem = 8;

    /**
     * Arguments are used instead of constructor parameters or fields because the framework
     * restores them when it rebuilds the fragment.
     */
    public static Sem8 newInstance(String stream, String branch) {
        // creates a new instance of Sem8 fragment
        Sem8 fragment = new Sem8();

        // creates a new bundle
        Bundle args = new Bundle();

        // puts the arguments to the bundle arguments
        args.putString("selectedStream", stream);
        args.putString("selectedBranch", branch);

        // the arguments are added to the fragment as per the arguments
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments stream and branch remain null, which onCreateView does not allow for
        // selectedStream because it calls toUpperCase on it.
        if (getArguments() != null) {
            // the arguments from the bundle are put to the local variables
            selectedStream = getArguments().getString("selectedStream");
            selectedBranch = getArguments().getString("selectedBranch");
        }
    }

    /**
     * Two lists are built from separate initData calls: finalCourse for the expand listener and
     * another for the adapter. Because the listener indexes finalCourse with the adapter's parent
     * position, both must contain the same courses in the same order.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // the course details are stored in List<TitleParent>
        final List<TitleParent> finalCourse = initData(selectedSem);

        // gives the View
        final View view = inflater.inflate(R.layout.fragment_sem1, container, false);

        // initializes the RecyclerView variable
        final RecyclerView recyclerView = view.findViewById(R.id.course_structure_list);


        TextView stream_name = view.findViewById(R.id.stream_name);
        TextView credit_name = view.findViewById(R.id.credit_name);
        TextView branch_name = view.findViewById(R.id.branch_name);
        TextView sem_name = view.findViewById(R.id.sem_name);


        stream_name.setText(new String("STREAM : " + selectedStream.toUpperCase()));
        credit_name.setText(new String("TOTAL CREDITS : " + Utils.extractTotalCreditFromJson(getContext(), selectedStream, selectedBranch, selectedSem)));
        // Label and branch are uppercased as one string, so a branch of "ece" shows as "BRANCH :
        // ECE".
        branch_name.setText((new String("BRANCH : " + selectedBranch)).toUpperCase());
        sem_name.setText(new String("SEM : 8"));

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        final ExpandableCourseStructureAdapter adapter = new ExpandableCourseStructureAdapter(getContext(), initData(selectedSem), selectedStream, selectedBranch, selectedSem);

        adapter.setExpandCollapseListener(new ExpandableRecyclerAdapter.ExpandCollapseListener() {
            @Override
            public void onParentExpanded(int i) {

                // A row is a group only if its child list exists and has entries; initData sets
                // such a list just for CHOICE courses.
                if (finalCourse.get(i).getmChildList() != null && finalCourse.get(i).getChildList().size() != 0) {
                    // Position i plus the child count points at the group's last child. For
                    // instance, i = 3 with 2 children scrolls to 5, assuming no group above is
                    // expanded.
                    recyclerView.scrollToPosition(i + adapter.getParentList().get(i).getChildList().size());
                } else {
                    // Rows without children open the description screen, carrying code, name,
                    // semester, branch and stream.
                    Intent intent = new Intent(getContext(), CourseDescription.class);
                    intent.putExtra("subjectCode", finalCourse.get(i).getCourseCode());
                    intent.putExtra("subjectName", finalCourse.get(i).getCourseName());
                    intent.putExtra("selectedSemester", selectedSem);
                    intent.putExtra("selectedBranch", selectedBranch);
                    intent.putExtra("selectedStream", selectedStream);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }

            }

            @Override
            public void onParentCollapsed(int i) {
            }
        });

        recyclerView.setAdapter(adapter);

        return view;
    }

    // the data regarding classes (TitleParent) and subjects(CourseDetails) are collected from the json database and inserted to the List
    private List<TitleParent> initData(int selectedSem) {
        // courses object of type TitleParent is used to store the expandable list course data
        ArrayList<TitleParent> courses = Utils.extractExpandableCourseStructureFromJson(getContext(), selectedStream, selectedBranch, selectedSem);

        Log.e("courses length", String.valueOf(courses.size()));

        List<TitleParent> finalCourses = new ArrayList<>();

        for (TitleParent course :
                courses) {
            // Overwritten only for CHOICE courses; other courses keep whatever child list Utils
            // returned.
            ArrayList<CourseDetails> subcourses = new ArrayList<>();
            // Case-sensitive search for "CHOICE" anywhere in the course code.
            if ((course.getCourseCode()).indexOf("CHOICE") >= 0) {
                // Sub-subjects are fetched using the group's course name rather than its code.
                subcourses = Utils.extractExpandableListSubSubjectsFromJson(getContext(), course.getCourseName(), selectedStream, selectedBranch, selectedSem);
                course.setmChildList(subcourses);

                Log.e("courses length", String.valueOf(subcourses.size()));
            }
            // Every course is appended in Utils order, keeping indexes consistent with the adapter
            // rows.
            finalCourses.add(course);
        }

        return finalCourses;
    }
}
