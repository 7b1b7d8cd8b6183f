/*
 * Binds a two-level course list for one stream, branch and semester. Each TitleParent becomes a
 * collapsible row, and each CourseDetails under it becomes a child row. Both row kinds get the
 * same branch image, chosen through mapBranchToInt and a matching switch, plus a credits label.
 * Tapping a child starts CourseDescription with the selection, the parent course name and the
 * child's code and name. Child binding looks up parents by position in parentArrayList, so that
 * list must be the same list handed to the superclass.
 */
package com.raldeto.bit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ExpandableCourseStructureAdapter extends ExpandableRecyclerAdapter<TitleParent,CourseDetails, CourseStructureParentViewHolder, CourseStructureChildViewHolder> {

    private LayoutInflater mInflater;
    Context context;
    String selectedStream;
    String selectedBranch;
    int selectedSemester;
    /**
     * Same object as the list given to super, kept so a child row can look up its parent by
     * position.
     */
    ArrayList<TitleParent> parentArrayList;
    /**
     * Sent as the "books" extra with every child tap; it starts as false.
     */
    boolean books = false;

    public ExpandableCourseStructureAdapter(Context context, @NonNull List<TitleParent> parentItemList,String selectedStream,String selectedBranch,int selectedSemester) {
        super(parentItemList);
        // The caller must pass an ArrayList, because any other List implementation fails this cast
        // with ClassCastException.
        parentArrayList = (ArrayList<TitleParent>) parentItemList;
        this.context = context;
        this.selectedStream = selectedStream;
        this.selectedBranch  = selectedBranch;
        this.selectedSemester = selectedSemester;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public void setExpandCollapseListener(ExpandCollapseListener expandCollapseListener) {
        // Only forwards to the superclass; the adapter adds no expand or collapse behaviour of its
        // own.
        super.setExpandCollapseListener(expandCollapseListener);

    }

    @NonNull
    @Override
    public CourseStructureParentViewHolder onCreateParentViewHolder(@NonNull ViewGroup parentViewGroup, int viewType) {
        View courseStructureView = mInflater.inflate(R.layout.expandable_list_item, parentViewGroup, false);
        return new CourseStructureParentViewHolder(courseStructureView);
    }

    @NonNull
    @Override
    public CourseStructureChildViewHolder onCreateChildViewHolder(@NonNull ViewGroup childViewGroup, int viewType) {
        View courseDetailsView = mInflater.inflate(R.layout.list_item, childViewGroup, false);
        return new CourseStructureChildViewHolder(courseDetailsView);
    }

    // unknown branches fall back to the cse image
    private int mapBranchToInt(String branch) {
        // This is a Java string switch, so matching is exact and case-sensitive: "ECE" returns 0
        // and gets the cse image, and a null branch throws NullPointerException.
        switch (branch) {
            case "ece":
                return 1;
            case "eee":
                return 2;
            case "mech":
                return 3;
            case "it":
                return 4;
            case "business administrative":
                return 5;
            case "cse":
            default:
                return 0;
        }
    }

    @Override
    public void onBindParentViewHolder(@NonNull CourseStructureParentViewHolder parentViewHolder, int i, @NonNull TitleParent parent) {


        // The arrow shows only when the parent has at least one child, since an empty parent has
        // nothing to expand.
        if (parent.getChildList().size()>0)
        {
            parentViewHolder.arrow.setVisibility(View.VISIBLE);
        }
        else {
            parentViewHolder.arrow.setVisibility(View.GONE);
        }

        // The case numbers must stay in step with mapBranchToInt. Any number not listed
        // falls to the cse image, like an unknown branch.
        switch (mapBranchToInt(this.selectedBranch)) {
            case 1:
                parentViewHolder.branchImage.setImageResource(R.drawable.ece);
                break;
            case 2:
                parentViewHolder.branchImage.setImageResource(R.drawable.eee);
                break;
            case 3:
                parentViewHolder.branchImage.setImageResource(R.drawable.mech);
                break;
            case 4:
                parentViewHolder.branchImage.setImageResource(R.drawable.it);
                break;
            case 5:
                parentViewHolder.branchImage.setImageResource(R.drawable.business);
                break;
            case 0:
            default:
                parentViewHolder.branchImage.setImageResource(R.drawable.cse);
                break;
        }




        parentViewHolder.subjectCode.setText(parent.getCourseCode());
        // The name is uppercased for display only; the value returned by getCourseName is not
        // changed.
        parentViewHolder.subjectName.setText(parent.getCourseName().toUpperCase());

        String courseCredit = parent.getCourseCredit();
        // A credit of "4" reads "credits : 4", and a null credit reads "credits : null" through
        // string concatenation.
        parentViewHolder.subjectCredit.setText("credits : "+courseCredit);


    }

    @Override
    public void onBindChildViewHolder(@NonNull CourseStructureChildViewHolder childViewHolder, int parentPosition, int childPosition, @NonNull CourseDetails courseDetails) {


        // A new listener is set on each bind, so a recycled view always acts on the positions and
        // item of its latest bind.
        childViewHolder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CourseDescription.class);
                intent.putExtra("selectedStream",selectedStream);
                intent.putExtra("selectedBranch",selectedBranch);
                intent.putExtra("selectedSemester",selectedSemester);
                // parentPosition indexes parentArrayList, which is the same list and order the
                // superclass shows the parents in.
                intent.putExtra("parentSubject",parentArrayList.get(parentPosition).getCourseName());
                intent.putExtra("subjectCode",courseDetails.getCourseCode());
                intent.putExtra("subjectName",courseDetails.getCourseName());
                intent.putExtra("books",books);
                // NEW_TASK lets the start succeed when context is not an Activity, such as an
                // application context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ContextCompat.startActivity(context, intent, Bundle.EMPTY);
            }
        });


        // Uses the same mapping as the parent row, so a child shows its branch's image; any new
        // branch must be added to both switches and to mapBranchToInt.
        switch (mapBranchToInt(this.selectedBranch)) {
            case 1:
                childViewHolder.branchImage.setImageResource(R.drawable.ece);
                break;
            case 2:
                childViewHolder.branchImage.setImageResource(R.drawable.eee);
                break;
            case 3:
                childViewHolder.branchImage.setImageResource(R.drawable.mech);
                break;
            case 4:
                childViewHolder.branchImage.setImageResource(R.drawable.it);
                break;
            case 5:
                childViewHolder.branchImage.setImageResource(R.drawable.business);
                break;
            case 0:
            default:
                childViewHolder.branchImage.setImageResource(R.drawable.cse);
                break;
        }




        childViewHolder.subjectCode.setText(courseDetails.getCourseCode());
        childViewHolder.subjectName.setText(courseDetails.getCourseName().toUpperCase());

        // The child row shows its parent's credit rather than a value of its own, so every child
        // under one parent shows the same credits.
        String courseCredit = parentArrayList.get(parentPosition).getCourseCredit();
        childViewHolder.subjectCredit.setText("credits : "+courseCredit);

    }


}
