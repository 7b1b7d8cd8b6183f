/*
 * Lets the user pick stream, branch, semester, subject and exam from five spinners, remembers each
 * pick in SharedPreferences, and opens ImageList with the choices as extras. Every spinner uses
 * this activity as its selection listener. onItemSelected stores the value in a field and saves it
 * under the same key that initSpinner later reads to restore it. A change of stream, branch or
 * semester rebuilds the subject spinner from Utils once all three are known. The button maps
 * semesters 1 and 2 to a shared branch before sending.
 */
package com.raldeto.bit;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class QuestionBank extends AppCompatActivity implements AdapterView.OnItemSelectedListener{

    ArrayList<String> streamList = new ArrayList<>();

    ArrayList<String> branchList = new ArrayList<>();

    ArrayList<String> semisterList = new ArrayList<>();

    ArrayList<String> subjectNameList = new ArrayList<>();

    ArrayList<String> examList = new ArrayList<>();


    Spinner streamSpinner;
    Spinner branchSpinner;
    Spinner semisterSpinner;
    Spinner subjectNameSpinner;
    Spinner examSpinner;

    String selectedStream;
    String selectedBranch;
    String selectedSemister;
    String selectedSubjectName;
    String selectedExam;

    SharedPreferences.Editor editor;
    SharedPreferences myPrefs;
    /**
     * Name of the preference file; all five selection keys are stored in it.
     */
    final String SHARED_PREF_ID = "bitianPref";

    LinearLayout button;
    TextView errorText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_bank);

        // Preferences must be opened before any initSpinner call, because each call reads the
        // saved choice.
        myPrefs = getSharedPreferences(SHARED_PREF_ID,MODE_PRIVATE);
        editor = myPrefs.edit();

        //stream
        streamSpinner = findViewById(R.id.Stream_Spinner);
        streamList.add("be");
        streamList.add("btech");
        // The key passed here must match the one onItemSelected writes for this spinner, or the
        // saved selection will not be restored.
        initSpinner(streamSpinner,streamList,"selectedStream");

        //branch
        branchSpinner = findViewById(R.id.Branch_Spinner);
        branchList.add("cse");
        branchList.add("ece");
        branchList.add("eee");
        branchList.add("mech");
        branchList.add("it");
        initSpinner(branchSpinner,branchList,"selectedBranch");

        //semister
        semisterSpinner = findViewById(R.id.Semister_Spinner);
        semisterList.add("1");
        semisterList.add("2");
        semisterList.add("3");
        semisterList.add("4");
        semisterList.add("5");
        semisterList.add("6");
        semisterList.add("7");
        semisterList.add("8");
        initSpinner(semisterSpinner,semisterList,"selectedSemister");

        //exam
        examSpinner = findViewById(R.id.Exam_Spinner);
        examList.add("mid");
        examList.add("end");
        initSpinner(examSpinner,examList,"selectedExam");


        //button
        button = findViewById(R.id.button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(QuestionBank.this, ImageList.class);
                intent.putExtra("selectedStream",selectedStream);
                intent.putExtra("selectedSemister",selectedSemister);
                intent.putExtra("selectedSubjectName",selectedSubjectName);
                intent.putExtra("selectedExam",selectedExam);
                // Semesters "1" and "2" use a shared branch. For stream "be" the branch is always
                // "cse". For "btech" it is "mech" when mech is chosen and "cse" otherwise, so
                // btech, semester 2, ece is sent as cse. From semester 3 on, the chosen branch is
                // sent unchanged. The selected fields are filled by the spinners' selection
                // callbacks.
                if(selectedSemister.equals("1") || selectedSemister.equals("2")){
                    if(selectedStream.equalsIgnoreCase("be")){
                        intent.putExtra("selectedBranch","cse");
                    }else if(selectedStream.equalsIgnoreCase("btech")){
                        if(selectedBranch.equalsIgnoreCase("mech")){
                            intent.putExtra("selectedBranch","mech");
                        }else{
                            intent.putExtra("selectedBranch","cse");
                        }
                    }
                }else {
                    intent.putExtra("selectedBranch",selectedBranch);
                }
                startActivity(intent);
            }
        });

    }

    /**
     * Attaches the shared listener and a SpinnerAdapter over the list, then restores the value
     * saved under key by finding its index in the list.
     */
    public void initSpinner(Spinner spinner, ArrayList<String> arrayList, String key){
        spinner.setOnItemSelectedListener(this);
        SpinnerAdapter adapter = new SpinnerAdapter(getApplicationContext(),
                R.layout.autotextview_list_item, arrayList);
        spinner.setAdapter(adapter);

        if(myPrefs.getString(key,null)!=null){
            String choice = myPrefs.getString(key,null);
            // indexOf compares strings with equals, so the saved value must match a list entry
            // exactly; indexOf returns -1 when the value is absent.
            spinner.setSelection(arrayList.indexOf(choice));
        }
    }

    /**
     * Runs after every stream, branch or semester change and does nothing until all three have a
     * value.
     */
    public void addSubjectNameList(){
        if(selectedStream!=null && selectedBranch!=null && selectedSemister!=null){
            subjectNameSpinner = findViewById(R.id.SubjectName_Spinner);
            // Integer.valueOf expects a numeric semester, which holds for the "1" to "8" entries
            // above. The field is replaced by the returned list, not appended to.
            subjectNameList = Utils.extractCourseStructureQuestionBank(getApplicationContext(),selectedStream,selectedBranch,Integer.valueOf(selectedSemister));
            // An empty result gets one placeholder entry so the spinner still has an item to
            // select; that text then becomes selectedSubjectName.
            if(subjectNameList.size()==0){
                subjectNameList.add(new String("no subjects for this semester"));
            }
            // Each rebuild gives the subject spinner a new adapter and reselects the saved subject
            // if it appears in the new list.
            initSpinner(subjectNameSpinner,subjectNameList,"selectedSubjectName");

        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Spinners are told apart by view id. Each case stores the value and then saves it with
        // commit(), which writes synchronously.
        switch (parent.getId()) {
            case R.id.Stream_Spinner:
                selectedStream = (String) parent.getItemAtPosition(position);
                addSubjectNameList();

                editor.putString("selectedStream",selectedStream);
                editor.commit();

                break;
            case R.id.Branch_Spinner:
                selectedBranch = (String) parent.getItemAtPosition(position);
                addSubjectNameList();

                editor.putString("selectedBranch",selectedBranch);
                editor.commit();

                break;
            case R.id.SubjectName_Spinner:
                selectedSubjectName = (String) parent.getItemAtPosition(position);

                editor.putString("selectedSubjectName",selectedSubjectName);
                editor.commit();

                break;
            case R.id.Semister_Spinner:
                selectedSemister = (String) parent.getItemAtPosition(position);
                addSubjectNameList();

                editor.putString("selectedSemister",selectedSemister);
                editor.commit();

                break;
            case R.id.Exam_Spinner:
                selectedExam = (String) parent.getItemAtPosition(position);

                editor.putString("selectedExam",selectedExam);
                editor.commit();

                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}
