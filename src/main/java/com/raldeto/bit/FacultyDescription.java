/*
 * Shows one faculty member's profile by fetching a web page with Jsoup and filling a card layout
 * from it. onCreate reads the page address and campus from the intent, hides the content and
 * starts Content. Content shows a loading dialog and scrapes the page off the UI thread into the
 * facultyDetails field. Back on the UI thread it sets the campus map, the texts, the photo and the
 * experience years, and wires the phone, email and home cards to FacultyInfoDialog. The content
 * appears only after a successful load, and the loading dialog is dismissed in either case.
 */
package com.raldeto.bit;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class FacultyDescription extends AppCompatActivity {

    /**
     * Log tag shared by the activity and its loader.
     */
    private static final String TAG = "JSOUP";

    LoadingDialog loadingDialog;

    TextView name, designation;
    CircleImageView profileImg;
    TextView qualification, research, joining, address;
    LinearLayout map;
    TextView teachingYears, researchYears, individualYears;
    LinearLayout parentContainer;

    CardView phone,email,home;

    String facultyDetailedUrl;
    String selectedCampus;

    ShimmerFrameLayout shimmerFrameLayout;

    /**
     * Written by Content on the background thread, then read in onPostExecute and in the card
     * click handlers; it stays null if the page could not be fetched.
     */
    FacultyDetails facultyDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faculty_description);

        parentContainer = findViewById(R.id.parent_container);
        name = findViewById(R.id.name);
        designation = findViewById(R.id.designation);
        profileImg = findViewById(R.id.profile_img);
        qualification = findViewById(R.id.qualification);
        research = findViewById(R.id.research);
        joining = findViewById(R.id.joining);
        address = findViewById(R.id.address);
        map = findViewById(R.id.map);
        teachingYears = findViewById(R.id.teaching_years);
        researchYears = findViewById(R.id.research_years);
        individualYears = findViewById(R.id.individual_years);
        phone = findViewById(R.id.phone);
        email = findViewById(R.id.email);
        home = findViewById(R.id.home);

        // Kept hidden until onPostExecute has filled the fields, so the user does not see the
        // layout's placeholder text.
        parentContainer.setVisibility(View.INVISIBLE);

        // The intent must carry extras, because without them getExtras returns null and this line
        // throws.
        facultyDetailedUrl = getIntent().getExtras().getString("facultyDetailedUrl");
        selectedCampus = getIntent().getExtras().getString("selectedCampus");



        new Content().execute();
    }

    /**
     * Logs each entry with its index, such as "0 : 10 Years", for inspecting parsed arrays.
     */
    void printArray(String[] list)
    {
        for(int i =0 ;i< list.length;i++) {
            Log.d(TAG, i+" : "+list[i]);
        }
    }


    // turns entries like "Teaching : 10 " into "10 Years"
    String[] extractTeachingInfo(String[] array)
    {
        String[] list = new String[array.length];

        for(int i = 0;i<array.length;i++)
        {
            // Each entry must contain a colon, because indexOf returns -1 otherwise and
            // substring(-1) throws. For "Teaching : 10 ", the substring is ": 10 ", the colon
            // becomes a space giving "  10 ", trim leaves "10", and the result is "10 Years".
            list[i] = array[i].substring(array[i].indexOf(':'));
            list[i] = list[i].replace(":"," ").trim();
            list[i] += " Years";
        }

        return list;
    }

    /**
     * Runs the page fetch in doInBackground between two UI-thread steps: onPreExecute opens the
     * dialog, and onPostExecute binds the result.
     */
    private class Content extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.d(TAG,"started");
            // The loading dialog opens here on the UI thread and is dismissed in onPostExecute.
            loadingDialog = new LoadingDialog(FacultyDescription.this);
            loadingDialog.startLoadingDialog();

        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // A failed fetch throws IOException, which is caught below. facultyDetails is then
                // left unset, and onPostExecute takes its early return.
                Document document = Jsoup.connect(facultyDetailedUrl).get();

                String name = document.select("span#lblname").text();
                String designation = document.select("span#lbldesignation").text();
                // The page gives the photo path relative to the site root, so the host is
                // prefixed; if there is no such image, the attribute is empty and only the host
                // remains.
                String img = "https://www.bitmesra.ac.in/"+document.select("img#imgFaculty").attr("src");
                String joining = document.select("span#lbljoining").text();
                String qualification = document.select("span#lblqualification").text();
                String address = document.select("span#lblAddP").text();
                String officePhone = document.select("span#lblPhoneOff").text();
                String resPhone = document.select("span#lblPhoneRes").text();
                String email = document.select("span#lblemailid").text();


                // first() returns null when the page has no experience span. teachingExp then
                // stays empty, as it does for an empty span, and the three year fields keep their
                // layout text.
                Element workExperience = document.select("span#lblWE").first();


                String[] teachingExp={};
                if(workExperience!=null && workExperience.hasText())
                {
                    // For "Teaching : 10 Years Research : 5 Years", split gives "Teaching : 10 "
                    // and " Research : 5 ", because split drops trailing empty pieces.
                    teachingExp = workExperience.text().split("Years");
                    teachingExp = extractTeachingInfo(teachingExp);
                }



                ArrayList<String> arrayList = new ArrayList<>();
                if(document.select("span#lblresearchAreas")!=null)
                {
                    // List items are collected first and paragraph texts after them, so in the
                    // joined text all li entries come before all p entries.
                    Elements e = document.select("span#lblresearchAreas").select("li");
                    for(Element element : e)
                    {
                        arrayList.add(element.text());
                    }




                    e = document.select("span#lblresearchAreas").select("p");
                    for(Element element : e)
                    {
                        arrayList.add(element.text());
                    }

                }




                Log.d(TAG, "img: "+img);
                // The object is built only when every step above succeeded. The hand-off to
                // onPostExecute through this field works because AsyncTask runs that method after
                // this one returns.
                facultyDetails = new FacultyDetails(name,designation,email,img,joining,qualification,address,officePhone,resPhone,teachingExp,arrayList);

            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Log.d(TAG,"completed");

            // A null campus leaves the map with its layout background, and any value other than
            // deoghar or jaipur gets the mesra image.
            if(selectedCampus!=null)
            {
                switch (selectedCampus) {
                    case "deoghar":
                        map.setBackground(getResources().getDrawable(R.drawable.deoghar_location));
                        break;
                    case "jaipur":
                        map.setBackground(getResources().getDrawable(R.drawable.jaipur_location));
                        break;
                    case "mesra":
                    default:
                        map.setBackground(getResources().getDrawable(R.drawable.mesra_location));
                        break;
                }
            }


            // A page that failed to load leaves facultyDetails null: the content stays hidden.
            if (facultyDetails == null) {
                loadingDialog.dismissDialog();
                return;
            }
            name.setText(facultyDetails.getName());
            designation.setText(facultyDetails.getDesignation());
            // Picasso loads the photo asynchronously, so the image may appear after the content is
            // already shown.
            Picasso.get().load(facultyDetails.getImgUrl()).into(profileImg);
            qualification.setText(facultyDetails.getQualification());

            ArrayList<String> researchArea = facultyDetails.getResearch();
            String researchAreas = "Research Area: ";
            int i;
            // Joins the entries with ", " and adds the last one without a trailing comma: ["AI",
            // "ML"] gives "Research Area: AI, ML". With an empty list the loop bound is -1, i
            // stays 0, the check below fails, and only the prefix is shown.
            for( i=0 ; i< facultyDetails.getResearch().size()-1 ; i++ )
            {
                researchAreas = researchAreas + researchArea.get(i) + ", ";
            }
            if(i<researchArea.size())
            {
                researchAreas = researchAreas + researchArea.get(i);
            }

            research.setText(researchAreas);
            joining.setText(facultyDetails.getJoining());
            address.setText(facultyDetails.getAddress());

            String[] exp = facultyDetails.getExp();

            // Entries are teaching, research and individual years in page order, and missing ones
            // show "--". A length of 0 or more than 3 matches no case, so all three fields keep
            // their layout text.
            switch (exp.length)
            {
                case 3:
                    teachingYears.setText(exp[0]);
                    researchYears.setText(exp[1]);
                    individualYears.setText(exp[2]);
                    break;

                case 2:
                    teachingYears.setText(exp[0]);
                    researchYears.setText(exp[1]);
                    individualYears.setText("--");
                    break;

                case 1:
                    teachingYears.setText(exp[0]);
                    researchYears.setText("--");
                    individualYears.setText("--");
                    break;

            }

             // The handlers read facultyDetails at click time and each pass one field to a new
             // FacultyInfoDialog; the key tells the dialog which icon to use.
             phone.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View view) {
                     (new FacultyInfoDialog(FacultyDescription.this,"phone",facultyDetails.getOfficePhone())).startDialog();
                 }
             });
             email.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View view) {
                     (new FacultyInfoDialog(FacultyDescription.this,"email",facultyDetails.getEmail())).startDialog();
                 }
             });
             home.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View view) {
                     (new FacultyInfoDialog(FacultyDescription.this,"home",facultyDetails.getAddress())).startDialog();
                 }
             });



            // This point is reached only on success, after every view has been set.
            parentContainer.setVisibility(View.VISIBLE);
            loadingDialog.dismissDialog();


        }
    }
}
