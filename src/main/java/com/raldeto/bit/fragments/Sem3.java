/*
 * Builds the semester-three view of a stream and branch's courses, with elective groups shown as
 * expandable parents. newInstance puts the stream and branch into the arguments, and onCreate
 * copies them into fields. onCreateView loads the course list before inflating, sets the labels
 * and connects the expandable adapter. The expand listener opens CourseDescription for courses
 * without children and scrolls for those with children. A course gets children in initData when
 * its code contains "CHOICE".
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

/**
 * A simple {@link Fragment} subclass.
 * Use the newInstance() factory method to
 * create an instance of this fragment.
 */
public class Sem3 extends Fragment {

    /**
     * Set only in onCreate from the arguments; onCreateView needs the stream to be non-null
     * because it upper-cases it.
     */
    private String selectedStream;
    private String selectedBranch;
    /**
     * Constant semester number passed to Utils, to the adapter and to the description intent.
     */
    private static final int selectedSem = 3;

    /**
     * Kept empty and public so the framework can re-instantiate the fragment; inputs go through
     * setArguments.
     */
    public Sem3() {
        // Required empty public constructor
    }

    // Factory method to create an instance of this fragment
    public static Sem3 newInstance(String selectedStream, String selectedBranch) {
        Sem3 fragment = new Sem3();
        Bundle args = new Bundle();
        // Key names must equal those read in onCreate.
        args.putString("selectedStream", selectedStream);
        args.putString("selectedBranch", selectedBranch);
        // The framework restores arguments set this way when it rebuilds the fragment.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No arguments leaves both fields null.
        if (getArguments() != null) {
            selectedStream = getArguments().getString("selectedStream");
            selectedBranch = getArguments().getString("selectedBranch");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final List<TitleParent> finalCourse = initData(selectedSem);
        // Uses the semester-one layout; its ids serve every semester screen here.
        final View view = inflater.inflate(R.layout.fragment_sem1, container, false);

        final RecyclerView recyclerView = view.findViewById(R.id.course_structure_list);
        // A vertical linear layout manager stacks one row per course or child.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        TextView streamName = view.findViewById(R.id.stream_name);
        TextView creditName = view.findViewById(R.id.credit_name);
        TextView branchName = view.findViewById(R.id.branch_name);
        TextView semName = view.findViewById(R.id.sem_name);

        // Example: "science" is shown as "STREAM : SCIENCE".
        streamName.setText(new String("STREAM : " + selectedStream.toUpperCase()));
        // Whatever Utils returns as the total for this semester is shown after the prefix.
        creditName.setText(new String("TOTAL CREDITS : " + Utils.extractTotalCreditFromJson(getContext(), selectedStream, selectedBranch, selectedSem)));
        // toUpperCase applies to the joined label, so "mech" becomes "BRANCH : MECH" and a null
        // branch becomes "BRANCH : NULL".
        branchName.setText(new String("BRANCH : " + selectedBranch).toUpperCase());
        semName.setText(new String("SEM : " + 3));


        final ExpandableCourseStructureAdapter expandableAdapter = new ExpandableCourseStructureAdapter(getContext(), initData(selectedSem), selectedStream, selectedBranch, selectedSem);
        // Decides per course whether expanding it navigates away or reveals children.
        expandableAdapter.setExpandCollapseListener(new ExpandableRecyclerAdapter.ExpandCollapseListener() {
            @Override
            public void onParentExpanded(int position) {
                // An empty or missing child list marks a single subject, whose expansion opens its
                // description.
                if (finalCourse.get(position).getmChildList()==null || finalCourse.get(position).getChildList().size() == 0) {
                    Intent startCourseDescriptionIntent = new Intent(getContext(), CourseDescription.class);
                    // The extras give the course code, the name and the listing context.
                    startCourseDescriptionIntent.putExtra("subjectCode", finalCourse.get(position).getCourseCode());
                    startCourseDescriptionIntent.putExtra("subjectName", finalCourse.get(position).getCourseName());
                    startCourseDescriptionIntent.putExtra("selectedSemester", selectedSem);
                    startCourseDescriptionIntent.putExtra("selectedBranch", selectedBranch);
                    startCourseDescriptionIntent.putExtra("selectedStream", selectedStream);
                    // Asks the system to start the target activity in a new task.
                    startCourseDescriptionIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(startCourseDescriptionIntent);
                } else {
                    final int size = expandableAdapter.getParentList().get(position).getChildList().size();
                    // For example, a parent at 1 with 5 children scrolls to row 6.
                    recyclerView.scrollToPosition(position+size);
                }
            }

            // Collapse needs no handling.
            @Override
            public void onParentCollapsed(int position) {

            }
        });
        recyclerView.setAdapter(expandableAdapter);
        return view;
    }

    /**
     * Reads the parent courses for the given semester. Any course whose code contains "CHOICE" has
     * sub-subjects looked up by its name and set as its children. All courses are returned in
     * their original order, and an empty source gives an empty list.
     */
    private List<TitleParent> initData(int semester) {
        ArrayList<TitleParent> courses = Utils.extractExpandableCourseStructureFromJson(getContext(), selectedStream, selectedBranch, semester);
        Log.e("courses length", String.valueOf(courses.size()));
        List<TitleParent> parents = new ArrayList<>();
        for (TitleParent course : courses) {
            List<CourseDetails> coursesDetails = new ArrayList<>();
            // The check is case-sensitive and matches "CHOICE" anywhere in the code string.
            if  (course.getCourseCode().indexOf("CHOICE") >= 0) {
                coursesDetails = Utils.extractExpandableListSubSubjectsFromJson(getContext(), course.getCourseName(), selectedStream, selectedBranch, semester);
                // Updates the TitleParent in place, so the returned list holds the course with its
                // children.
                course.setmChildList(coursesDetails);
                Log.e("courses length", String.valueOf(coursesDetails.size()));
            }
            parents.add(course);
        }
        return parents;
    }

}
