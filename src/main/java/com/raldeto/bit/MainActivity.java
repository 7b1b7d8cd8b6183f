/*
 * Wires each home-screen button to the screen it opens. The course-structure and CGPA-calculator
 * buttons both start BranchCourseStructure and differ only in the boolean calculator extra. The
 * question bank, faculty, holidays and results buttons start their activity with no extras through
 * setStartListener.
 */
package com.raldeto.bit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The home screen: one button a feature.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.course_structure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startBranchCourseStructure(false);
            }
        });
        findViewById(R.id.cgpa_calculator).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startBranchCourseStructure(true);
            }
        });
        setStartListener(R.id.question_bank, QuestionBank.class);
        setStartListener(R.id.faculty, FacultySelectorTable.class);
        setStartListener(R.id.holidays, HolidayList.class);
        setStartListener(R.id.results, ResultsChromeTabs.class);
    }

    // hands on the stream that BranchCourseStructure saved last
    private void startBranchCourseStructure(boolean calculator) {
        Intent intent = new Intent(MainActivity.this, BranchCourseStructure.class);
        // Reads the stream saved under myStreamKey in My_Stream_Preferences, the same key
        // BranchCourseStructure writes. When nothing is stored yet it falls back to "be", so the
        // branch screen opens on the last stream chosen.
        intent.putExtra("selectedStream", getApplicationContext().getSharedPreferences("My_Stream_Preferences", MODE_PRIVATE).getString("myStreamKey", "be"));
        // With true, the branch cards lead to Calculator instead of CourseStructureTable;
        // CourseStructureTest checks this with the mech card.
        intent.putExtra("calculator", calculator);
        startActivity(intent);
    }

    /**
     * activity is final so that the anonymous listener can capture it; each call sets one listener
     * on one view.
     */
    private void setStartListener(int id, final Class<?> activity) {
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, activity));
            }
        });
    }
}
