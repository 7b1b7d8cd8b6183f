/*
 * Reads the stream, branch, semester, subject and exam chosen on the previous screen from the
 * start intent. It looks up the matching question papers through
 * Utils.extractQuestionPapersFromJson and lists them in a vertical RecyclerView.
 * QestionBankRecyclerViewAdapter receives both the list and the subject name.
 */
package com.raldeto.bit;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Shows the question papers of the selection made in QuestionBank.
 */
public class ImageList extends AppCompatActivity {

    String selectedStream, selectedBranch, selectedSemister, selectedSubjectName, selectedExam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_list);

        // getExtras returns null when the intent carries no extras, so this screen must be started
        // with all five of them set.
        selectedStream = getIntent().getExtras().getString("selectedStream");
        selectedBranch = getIntent().getExtras().getString("selectedBranch");
        selectedSemister = getIntent().getExtras().getString("selectedSemister");
        selectedSubjectName = getIntent().getExtras().getString("selectedSubjectName");
        selectedExam = getIntent().getExtras().getString("selectedExam");

        // The semester arrives as a string. Integer.valueOf throws NumberFormatException when it
        // is not a whole number, for example null or "3a", so the caller must pass digits.
        ArrayList<QuestionPaper> list = Utils.extractQuestionPapersFromJson(getApplicationContext(), selectedStream, selectedBranch, Integer.valueOf(selectedSemister), selectedSubjectName, selectedExam);

        RecyclerView recyclerView = findViewById(R.id.question_paper_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new QestionBankRecyclerViewAdapter(this, list, selectedSubjectName));
    }
}
