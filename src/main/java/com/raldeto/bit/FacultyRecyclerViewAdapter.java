/*
 * Binds a list of FacultyDetails records to card rows in a RecyclerView. onCreateViewHolder
 * inflates the row layout, the ViewHolder looks up its child views once, and onBindViewHolder
 * fills in the name, designation, email and a Picasso-loaded photo for each position. Tapping a
 * card opens FacultyDescription with the person's detail URL and the campus string, or shows a
 * toast when the detail URL equals a fixed root URL. All rows share the list and context fields,
 * and the list size sets the item count.
 */
package com.raldeto.bit;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class FacultyRecyclerViewAdapter extends RecyclerView.Adapter<FacultyRecyclerViewAdapter.ViewHolder> {

    /**
     * The initial empty list is replaced by the list a constructor receives. The adapter keeps
     * that reference, so binding and getItemCount read the caller's list directly.
     */
    ArrayList<FacultyDetails> facultyList = new ArrayList<>();
    Context context;
    /**
     * Sent as an extra when a card opens the detail screen. The two-argument constructor leaves it
     * null, so that extra is null.
     */
    String selectedCampus;

    public FacultyRecyclerViewAdapter(Context context, ArrayList<FacultyDetails> facultyList) {
        this.facultyList = facultyList;
        this.context = context;
    }

    public FacultyRecyclerViewAdapter(Context context, ArrayList<FacultyDetails> facultyList, String selectedCampus) {
        this.facultyList = facultyList;
        this.context = context;
        this.selectedCampus = selectedCampus;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; parent is
        // passed only so the row gets the right layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.faculty_list_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final FacultyDetails faculty = facultyList.get(position);
        holder.name.setText(faculty.getName());
        holder.designation.setText(faculty.getDesignation());
        // Each bind starts a new Picasso load into the image view. Holders are reused, so the view
        // is repointed at the current row's image.
        Picasso.get().load(faculty.getImgUrl()).into(holder.facultyImage);
        holder.email.setText(faculty.getEmail());
        final String detailedUrl = faculty.getDetailedUrl();
        Log.d("Constraints","detailed Url :"+detailedUrl);
        // trim() lets a value with surrounding spaces still match the fixed root URL. A match
        // means there is no per-person page, so the else branch shows a toast instead.
        if(!detailedUrl.trim().equals("https://www.bitmesra.ac.in/")){
            holder.parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, FacultyDescription.class);
                    intent.putExtra("facultyDetailedUrl",faculty.getDetailedUrl());
                    intent.putExtra("selectedCampus",selectedCampus);
                    context.startActivity(intent);
                }
            });
        }
        else{
            // A listener is set in both branches because holders are reused. Without this branch,
            // a recycled card would keep the previous row's listener and open the wrong profile.
            holder.parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(context,"Detailed Profile is not present for this Individual",Toast.LENGTH_SHORT).show();
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return facultyList.size();
    }

    /**
     * Caches the five child views of one inflated row by id, so binding does not search the view
     * tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        ImageView facultyImage;
        TextView name;
        TextView designation;
        TextView email;
        CardView parent;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            facultyImage = itemView.findViewById(R.id.faculty_image);
            name = itemView.findViewById(R.id.faculty_name);
            designation = itemView.findViewById(R.id.faculty_designation);
            email = itemView.findViewById(R.id.faculty_mail);
            parent = itemView.findViewById(R.id.parent);
        }
    }
}
