/*
 * Holds the views of one parent row in the expandable course-structure list and turns its arrow
 * icon to match the row's state. setExpanded sets the arrow's rotation directly, with no
 * animation, while onExpansionToggled plays a short rotation animation.
 */
package com.raldeto.bit;

import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bignerdranch.expandablerecyclerview.ParentViewHolder;

public class CourseStructureParentViewHolder extends ParentViewHolder {

    /**
     * Arrow angles in degrees: 0 when collapsed and 180 when expanded.
     */
    private static final float INITIAL_POSITION = 0.0f;
    private static final float ROTATED_POSITION = 180f;

    ImageView branchImage;
    TextView subjectCode;
    TextView subjectName;
    TextView subjectCredit;
    ImageView arrow;
    ConstraintLayout parent;
    public CourseStructureParentViewHolder(View itemView) {
        super(itemView);
        branchImage = itemView.findViewById(R.id.branch_image);
        subjectCode = itemView.findViewById(R.id.subject_code);
        subjectName = itemView.findViewById(R.id.subject_name);
        subjectCredit = itemView.findViewById(R.id.subject_credit);
        arrow = itemView.findViewById(R.id.arrow_down);
        parent = itemView.findViewById(R.id.list_item_parent_linear_layout);

    }

    @Override
    public void setExpanded(boolean expanded) {
        super.setExpanded(expanded);

        // View.setRotation exists only from Honeycomb on, so older devices keep the arrow
        // unrotated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            if (expanded) {
                arrow.setRotation(ROTATED_POSITION);
            } else {
                arrow.setRotation(INITIAL_POSITION);
            }
        }
    }
    @Override
    public void onExpansionToggled(boolean expanded) {
        super.onExpansionToggled(expanded);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Both animations end at 0 degrees and pivot on the arrow's centre. The expanded case
            // starts at 180 and the other at -180, so the two turn in opposite directions.
            RotateAnimation rotateAnimation;
            if (expanded) { // rotate counterclockwise
                rotateAnimation = new RotateAnimation(ROTATED_POSITION,
                        INITIAL_POSITION,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
            } else { // rotate clockwise
                rotateAnimation = new RotateAnimation(-1 * ROTATED_POSITION,
                        INITIAL_POSITION,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
            }

            rotateAnimation.setDuration(200);
            // fillAfter keeps the final frame drawn after the 200 ms animation ends, instead of
            // snapping back to the start.
            rotateAnimation.setFillAfter(true);
            arrow.startAnimation(rotateAnimation);
        }
    }
}
