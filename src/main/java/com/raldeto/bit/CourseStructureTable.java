/*
 * Shows a course's semesters as swipeable tabs. onCreate reads the stream and branch from the
 * intent, builds one fragment per semester and registers each with a title in ViewPagerAdapter,
 * whose pages TabLayout shows as tabs. Streams other than bca and bba get eight semesters; those
 * two get six. initData builds the parent rows of one semester's course structure and attaches
 * child course lists to elective groups.
 */
package com.raldeto.bit;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.raldeto.bit.fragments.Sem1;
import com.raldeto.bit.fragments.Sem2;
import com.raldeto.bit.fragments.Sem3;
import com.raldeto.bit.fragments.Sem4;
import com.raldeto.bit.fragments.Sem5;
import com.raldeto.bit.fragments.Sem6;
import com.raldeto.bit.fragments.Sem7;
import com.raldeto.bit.fragments.Sem8;

import java.util.ArrayList;
import java.util.List;

public class CourseStructureTable extends AppCompatActivity{
    RecyclerView recyclerView;
    ViewPager viewPager;
    TabLayout tabLayout;
    Context context;
    int selectedSemester = 1;
    String selectedBranch, selectedStream;
    /**
     * Read from the "books" extra; getBoolean gives false when the extra is absent.
     */
    boolean books;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_structure_table);
        context = getApplicationContext();
        // The intent must carry extras, and selectedStream must be non-null because equals is
        // called on it below.
        selectedBranch = getIntent().getExtras().getString("selectedBranch");
        selectedStream = getIntent().getExtras().getString("selectedStream");
        books = getIntent().getExtras().getBoolean("books");
        viewPager = findViewById(R.id.view_pager);
        tabLayout = findViewById(R.id.tab_layout);
        Sem1 sem1 = Sem1.newInstance(selectedStream, selectedBranch);
        Sem2 sem2 = Sem2.newInstance(selectedStream, selectedBranch);
        Sem3 sem3 = Sem3.newInstance(selectedStream, selectedBranch);
        Sem4 sem4 = Sem4.newInstance(selectedStream, selectedBranch);
        Sem5 sem5 = Sem5.newInstance(selectedStream, selectedBranch);
        Sem6 sem6 = Sem6.newInstance(selectedStream, selectedBranch);
        // These stay null for bca and bba. The check below repeats the same condition, so null
        // fragments are never added.
        Sem7 sem7 = null;
        Sem8 sem8 = null;

        // BCA and BBA have only six semesters
        if(!selectedStream.equals("bca") && !selectedStream.equals("bba")){
            sem7 = Sem7.newInstance(selectedStream, selectedBranch);
            sem8 = Sem8.newInstance(selectedStream, selectedBranch);
        }

        // Linking before setAdapter still fills the tabs, because TabLayout follows the pager's
        // adapter changes.
        tabLayout.setupWithViewPager(viewPager);
        ViewPagerAdapter viewPagerAdapter = new CourseStructureTable.ViewPagerAdapter(getSupportFragmentManager());
        viewPagerAdapter.addFragment(sem1, "SEM 1");
        viewPagerAdapter.addFragment(sem2, "SEM 2");
        viewPagerAdapter.addFragment(sem3, "SEM 3");
        viewPagerAdapter.addFragment(sem4, "SEM 4");
        viewPagerAdapter.addFragment(sem5, "SEM 5");
        viewPagerAdapter.addFragment(sem6, "SEM 6");

        if(!selectedStream.equals("bca") && !selectedStream.equals("bba")){
            viewPagerAdapter.addFragment(sem7, "SEM 7");
            viewPagerAdapter.addFragment(sem8, "SEM 8");
        }

        viewPager.setAdapter(viewPagerAdapter);
    }

    /**
     * Keeps fragments and titles in two parallel lists that addFragment fills together, so index i
     * gives both a page and its tab title. The page count is the number of fragments added.
     */
    private class ViewPagerAdapter extends FragmentPagerAdapter {
        List<Fragment> fragments = new ArrayList<>();
        List<String> fragmentTitle = new ArrayList<>();

        public ViewPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            fragmentTitle.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return fragmentTitle.get(position);
        }
    }

    /**
     * Loads the semester's top-level courses from Utils. For each course whose code contains
     * "CHOICE", it loads the options by course name and sets them as that parent's children; other
     * parents keep whatever children the extractor gave them. Order follows the extracted list.
     */
    private List<TitleParent> initData(int sem) {

        List<TitleParent> titleParents = new ArrayList<>();
        ArrayList<TitleParent> courseDetails = Utils.extractExpandableCourseStructureFromJson(context, selectedStream, selectedBranch, sem);

        Log.e("courses length", String.valueOf(courseDetails.size()));
        for (TitleParent subject: courseDetails) {
            ArrayList<CourseDetails> coursesList = new ArrayList<>();
            // indexOf >= 0 works as a case-sensitive contains test.
            if(subject.getCourseCode().indexOf("CHOICE")>=0){
                coursesList = Utils.extractExpandableListSubSubjectsFromJson(this, subject.getCourseName(), selectedStream, selectedBranch, sem);
                subject.setmChildList(coursesList);
                Log.e("courses length", String.valueOf(coursesList.size()));
            }
            titleParents.add(subject);
        }
        return titleParents;
    }

    public void setSem(int sem) {
    }
}
