/*
 * Binds CourseDescriptionDetails items to syllabus rows, splitting each course string at its first
 * colon into a module label and a description.
 */
package com.raldeto.bit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public class CourseDescriptionAdapter extends ArrayAdapter<CourseDescriptionDetails> {
    public CourseDescriptionAdapter(@NonNull Context context, int resource, @NonNull List<CourseDescriptionDetails> objects) {
        super(context, resource, objects);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // A supplied convertView is reused; only new rows are inflated.
        if(convertView == null){
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.module_description_list_item, parent, false);
        }

        CourseDescriptionDetails courseDescriptionDetails = getItem(position);
        String courseDescriptionString = courseDescriptionDetails.getCourse();
        // Visibility and text are set in every branch because a recycled row may still hold a
        // previous item's values.
        TextView module = convertView.findViewById(R.id.module);
        // Text before ':' is the module label, the rest is its description
        if(courseDescriptionString.indexOf(":") >= 0) {
            module.setVisibility(View.VISIBLE);
            module.setText(courseDescriptionString.substring(0, courseDescriptionString.indexOf(":")));
        } else
            module.setVisibility(View.GONE);
        TextView description = convertView.findViewById(R.id.description);
        // For "Module 1: Arrays and lists" the label is "Module 1" and the description is "Arrays
        // and lists"; any later colons stay in the description.
        if(courseDescriptionString.indexOf(":") >= 0)
            description.setText(courseDescriptionString.substring(courseDescriptionString.indexOf(":")+1).trim());
        else
            description.setText(courseDescriptionString.trim());

        return convertView;
    }
}
