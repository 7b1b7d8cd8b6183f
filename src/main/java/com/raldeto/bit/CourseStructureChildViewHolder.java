/*
 * Holds the views of one child row in the expandable course-structure list, looked up once when
 * the row view is created so each bind can reuse them.
 */
package com.raldeto.bit;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bignerdranch.expandablerecyclerview.ChildViewHolder;

public class CourseStructureChildViewHolder extends ChildViewHolder {
    ImageView branchImage;
    TextView subjectCode;
    TextView subjectName;
    TextView subjectCredit;
    LinearLayout parent;
    public CourseStructureChildViewHolder(View itemView) {
        super(itemView);
        branchImage = itemView.findViewById(R.id.branch_image);
        subjectCode = itemView.findViewById(R.id.subject_code);
        subjectName = itemView.findViewById(R.id.subject_name);
        subjectCredit = itemView.findViewById(R.id.subject_credit);
        parent = itemView.findViewById(R.id.list_item_parent_linear_layout);
    }
}
