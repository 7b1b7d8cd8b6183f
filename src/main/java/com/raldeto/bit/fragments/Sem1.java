/*
 * Shows the semester-one course structure for a chosen stream and branch as an expandable list.
 * newInstance stores the stream and branch in the argument bundle, and onCreate reads them back.
 * onCreateView then fills the header labels and builds the list with initData, which attaches
 * sub-subject children to every course whose code contains "CHOICE". Expanding a course that has
 * no children opens CourseDescription for it. Expanding one that has children scrolls the list.
 * Because onCreateView upper-cases the stream, the fragment has to be created through newInstance
 * with a non-null stream.
 */
package com.raldeto.bit.fragments;

import android.content.Context;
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
public class Sem1 extends Fragment {
    Context context = this.getContext();
    /**
     * Read from the arguments in onCreate, then reused for the header, for the Utils lookups and
     * for the extras sent to CourseDescription.
     */
    private String selectedStream;
    private String selectedBranch;
    /**
     * Semester fixed for this fragment; it selects the data Utils reads and is sent as the
     * selectedSemester extra.
     */
    private static final int selectedSem = 1;

    /**
     * Left empty because the framework recreates fragments through the no-argument constructor, so
     * any input has to travel in the arguments bundle.
     */
    public Sem1() {
        // Required empty public constructor
    }

    // Factory method to create an instance of this fragment
    public static Sem1 newInstance(String selectedStream, String selectedBranch) {
        Sem1 fragment = new Sem1();
        Bundle args = new Bundle();
        // These keys must match the ones onCreate reads back, or the fields stay null.
        args.putString("selectedStream", selectedStream);
        args.putString("selectedBranch", selectedBranch);
        // The framework keeps the arguments and hands them back when it recreates the fragment, so
        // stream and branch survive that.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null, and the toUpperCase call in onCreateView would
        // then throw.
        if (getArguments() != null) {
            selectedStream = getArguments().getString("selectedStream");
            selectedBranch = getArguments().getString("selectedBranch");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.fragment_sem1, container, false);

        final RecyclerView recyclerView = view.findViewById(R.id.course_structure_list);
        TextView streamName = view.findViewById(R.id.stream_name);
        TextView creditName = view.findViewById(R.id.credit_name);
        TextView branchName = view.findViewById(R.id.branch_name);
        TextView semName = view.findViewById(R.id.sem_name);

        // Only the value is upper-cased here, so "science" is shown as "STREAM : SCIENCE".
        streamName.setText(new String("STREAM : " + selectedStream.toUpperCase()));
        creditName.setText(new String("TOTAL CREDITS : " + Utils.extractTotalCreditFromJson(getContext(), selectedStream, selectedBranch, selectedSem)));
        // The whole concatenated label is upper-cased, so "cse" gives "BRANCH : CSE" and a null
        // branch gives "BRANCH : NULL" instead of throwing.
        branchName.setText(new String("BRANCH : " + selectedBranch).toUpperCase());
        semName.setText(new String("SEM : " + 1));

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter and the expand listener both use this same list, so a position the listener
        // receives indexes this list.
        final List<TitleParent> finalCourse = initData(selectedSem);
        final ExpandableCourseStructureAdapter expandableAdapter = new ExpandableCourseStructureAdapter(getContext(), finalCourse, selectedStream, selectedBranch , selectedSem);
        expandableAdapter.setExpandCollapseListener(new ExpandableRecyclerAdapter.ExpandCollapseListener() {
            @Override
            public void onParentExpanded(int position) {
                // A course with a null or empty child list has nothing to reveal, so expanding it
                // works as a link to that course's description screen instead.
                if (finalCourse.get(position).getmChildList()==null || finalCourse.get(position).getChildList().size() == 0) {
                    Intent startCourseDescriptionIntent = new Intent(getContext(), CourseDescription.class);
                    // Code and name identify the course; semester, branch and stream carry the
                    // same context this list was built from.
                    startCourseDescriptionIntent.putExtra("subjectCode", finalCourse.get(position).getCourseCode());
                    startCourseDescriptionIntent.putExtra("subjectName", finalCourse.get(position).getCourseName());
                    startCourseDescriptionIntent.putExtra("selectedSemester", selectedSem);
                    startCourseDescriptionIntent.putExtra("selectedBranch", selectedBranch);
                    startCourseDescriptionIntent.putExtra("selectedStream", selectedStream);
                    // FLAG_ACTIVITY_NEW_TASK asks the system to start the activity in a new task.
                    startCourseDescriptionIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(startCourseDescriptionIntent);
                } else {
                    final int size = expandableAdapter.getParentList().get(position).getChildList().size();
                    // Scrolls to the parent's position plus its child count; for example, position
                    // 2 with 3 children scrolls to 5, toward the rows just shown.
                    recyclerView.scrollToPosition(position+size);
                }
            }

            // Collapsing triggers no action.
            @Override
            public void onParentCollapsed(int position) {

            }
        });

        recyclerView.setAdapter(expandableAdapter);
        return view;
    }

    /**
     * Loads the semester's parent courses from Utils and keeps their order. For each course whose
     * code contains "CHOICE", it fetches sub-subjects by course name and sets them as that
     * course's children; other courses are added unchanged. An empty result from Utils gives an
     * empty list.
     */
    private List<TitleParent> initData(int semester) {
        ArrayList<TitleParent> courses = Utils.extractExpandableCourseStructureFromJson(getContext(), selectedStream, selectedBranch, semester);
        Log.e("courses length", String.valueOf(courses.size()));
        List<TitleParent> parents = new ArrayList<>();
        for (TitleParent course : courses) {
            List<CourseDetails> coursesDetails = new ArrayList<>();
            // The match is case-sensitive: "( CHOICE FOR ONLY ONE )" qualifies, but a code
            // containing only "choice" does not.
            if  (course.getCourseCode().indexOf("CHOICE") >= 0) {
                coursesDetails = Utils.extractExpandableListSubSubjectsFromJson(getContext(), course.getCourseName(), selectedStream, selectedBranch, semester);
                // Sets the children on the same TitleParent that goes into the returned list.
                course.setmChildList(coursesDetails);
                Log.e("courses length", String.valueOf(coursesDetails.size()));
            }
            parents.add(course);
        }
        return parents;
    }

}
