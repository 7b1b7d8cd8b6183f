/*
 * Lists a campus's faculty by scraping one web page with Jsoup. onCreate reads the page address
 * and campus from the intent, starts a shimmer placeholder and runs Content. Content resets the
 * list, then parses each profile block off the UI thread into a FacultyDetails. Finally it hides
 * the shimmer and shows the list in a RecyclerView whose adapter also receives the campus.
 */
package com.raldeto.bit;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import java.io.IOException;
import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class FacultyList extends AppCompatActivity {


    ArrayList<FacultyDetails> list;

    String facultyUrl = "";

    String selectedCampus;


    LoadingDialog loadingDialog;


    ShimmerFrameLayout shimmerFrameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faculty_list);


        // The intent must carry extras; if facultyUrl is missing, the fetch below receives null.
        facultyUrl = getIntent().getExtras().getString("facultyUrl");
        selectedCampus = getIntent().getExtras().getString("selectedCampus");

        shimmerFrameLayout = findViewById(R.id.shimmer_view_container);
        shimmerFrameLayout.startShimmer();

        new Content().execute();
    }

    private void initRecyclerView(ArrayList<FacultyDetails> list)
    {
        RecyclerView recyclerView = findViewById(R.id.faculty_recyclerview);
        // Each call makes a new adapter that holds the list passed in.
        FacultyRecyclerViewAdapter adapter = new FacultyRecyclerViewAdapter(this,list,selectedCampus);
        recyclerView.setAdapter(adapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private class Content extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Reset on the UI thread before the background step, so each run starts from an empty
            // list.
            list = new ArrayList<>();

        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                Document document = Jsoup.connect(facultyUrl).get();


                Elements profiles = document.select("ul.faculty-shortdesc");

                Log.d("JSOUP", "doInBackground: "+profiles.size());

                // The phone span and profile link ids end in the profile's zero-based position, so
                // i must advance once per profile in document order. For example, the third block
                // reads ids ending in _2.
                int i=0;
                for(Element profile:profiles)
                {
                    // first() returns null when a block lacks this heading, so each matched block
                    // is expected to have both a name heading and a designation heading.
                    String name = profile.select("h5.profile-name-faculty").first().text();
                    String designation = profile.select("h6.profile-data-faculty").first().text();
                    String phone  = profile.select("span#ContentMainContent_ContentPlaceHolder1_rpt_facultyList_p_phone_"+i).text();
                    String email = profile.select("h5.profile-name-faculty-mail > a").text();
                    String imgUrl = "https://www.bitmesra.ac.in/"+profile.select("img#fimg.facimg").attr("src");
                    String profileUrl = "https://www.bitmesra.ac.in/"+profile.select("a#ContentMainContent_ContentPlaceHolder1_rpt_facultyList_btn_showprofile1_"+i).attr("href");
                    list.add(new FacultyDetails(name,designation,phone,email,imgUrl,profileUrl));

                    i++;
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            shimmerFrameLayout.stopShimmer();
            // The placeholder is removed and the list is shown whether or not the fetch succeeded.
            shimmerFrameLayout.setVisibility(View.GONE);
            initRecyclerView(list);
            Log.d("JSOUP", "onPostExecute: completed");

        }
    }
}
