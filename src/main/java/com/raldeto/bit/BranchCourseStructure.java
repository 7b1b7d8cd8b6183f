/*
 * Lets the user pick a stream (be or btech) and then a branch, then opens either the calculator or
 * the course structure table for that pair. The stream and a calculator flag arrive as intent
 * extras. At start-up the card for the incoming stream is highlighted; each later stream press
 * re-highlights, updates selectedStream and saves it to shared preferences. Each branch card
 * builds its intent when clicked, so it sends whichever stream is selected at that moment along
 * with its fixed branch code.
 */
package com.raldeto.bit;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

public class BranchCourseStructure extends AppCompatActivity {

    /**
     * Current stream code; it starts from the intent extra and is replaced on every stream press,
     * so branch clicks send the latest choice.
     */
    String selectedStream;
    CardView be, btech;
    TextView beText,btechText;
    /**
     * When true, branch cards open Calculator instead of CourseStructureTable; it is false when
     * the extra is absent.
     */
    boolean calculator;

    SharedPreferences pref;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_branch_course_structure);

        // The launching intent must carry extras, and selectedStream must be non-null, because
        // streamButtonInit switches on it.
        selectedStream=getIntent().getExtras().getString("selectedStream");
        calculator=getIntent().getExtras().getBoolean("calculator",false);

        // Private preferences file opened by name; the chosen stream is stored there under
        // myStreamKey.
        pref=getApplicationContext().getSharedPreferences("My_Stream_Preferences",MODE_PRIVATE);
        editor=pref.edit();

        be = findViewById(R.id.be);
        btech = findViewById(R.id.btech);

        beText=findViewById(R.id.be_text);
        btechText=findViewById(R.id.btech_text);

        // Must run after the cards and text views are found, because it recolours them; it also
        // writes the incoming stream to preferences.
        streamButtonInit();

        be.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onStreamButtonPressed(be,beText,"be");
            }
        });
        btech.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onStreamButtonPressed(btech,btechText,"btech");
            }
        });

        // Single-element array so the anonymous listeners can assign a new intent through a
        // captured final local; each click overwrites slot 0 before starting it.
        final Intent[] intent = new Intent[1];

        CardView cse=findViewById(R.id.cse);
        cse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The target is chosen per click from the flag read in onCreate; for example, with
                // calculator false, a cse click opens CourseStructureTable with selectedBranch cse
                // and the current stream.
                if(calculator)
                    intent[0] =new Intent(BranchCourseStructure.this, Calculator.class);
                else
                    intent[0]=new Intent(BranchCourseStructure.this, CourseStructureTable.class);

                intent[0].putExtra("selectedBranch","cse");
                intent[0].putExtra("selectedStream",selectedStream);
                startActivity(intent[0]);
            }
        });
        CardView ece=findViewById(R.id.ece);
        ece.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(calculator)
                    intent[0] =new Intent(BranchCourseStructure.this, Calculator.class);
                else
                    intent[0] =new Intent(BranchCourseStructure.this, CourseStructureTable.class);

                intent[0].putExtra("selectedBranch","ece");
                intent[0].putExtra("selectedStream",selectedStream);
                startActivity(intent[0]);
            }
        });
        CardView eee=findViewById(R.id.eee);
        eee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(calculator)
                    intent[0] =new Intent(BranchCourseStructure.this, Calculator.class);
                else
                    intent[0] =new Intent(BranchCourseStructure.this, CourseStructureTable.class);

                intent[0].putExtra("selectedBranch","eee");
                intent[0].putExtra("selectedStream",selectedStream);
                startActivity(intent[0]);
            }
        });
        CardView mech=findViewById(R.id.mech);
        mech.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(calculator)
                    intent[0] =new Intent(BranchCourseStructure.this, Calculator.class);
                else
                    intent[0] =new Intent(BranchCourseStructure.this, CourseStructureTable.class);

                intent[0].putExtra("selectedBranch","mech");
                intent[0].putExtra("selectedStream",selectedStream);
                startActivity(intent[0]);
            }
        });
        CardView it=findViewById(R.id.it);
        it.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(calculator)
                    intent[0] =new Intent(BranchCourseStructure.this, Calculator.class);
                else
                    intent[0] =new Intent(BranchCourseStructure.this, CourseStructureTable.class);

                intent[0].putExtra("selectedBranch","it");
                intent[0].putExtra("selectedStream",selectedStream);
                startActivity(intent[0]);
            }
        });

    }

    private void onStreamButtonPressed(CardView passCardView, TextView passTextView, String value) {
        // Resets both stream cards first, so only the pressed one stays highlighted.
        clearButtonBackground();

        passCardView.setCardBackgroundColor(this.getResources().getColor(R.color.colorPrimaryDark));
        passCardView.setCardElevation(8);
        passTextView.setTextColor(Color.parseColor("#ffffff"));

        selectedStream=value;

        editor.putString("myStreamKey",value);
        // commit writes synchronously, so the stream is saved before the method returns.
        editor.commit();

    }

    private void clearButtonBackground() {
        // Restores grey background, zero elevation and the default text colour on both stream
        // cards.
        be.setCardBackgroundColor(this.getResources().getColor(R.color.grey));
        btech.setCardBackgroundColor(this.getResources().getColor(R.color.grey));

        be.setCardElevation(0);
        btech.setCardElevation(0);

        beText.setTextColor(this.getResources().getColor(R.color.textColor));
        btechText.setTextColor(this.getResources().getColor(R.color.textColor));

    }

    public void streamButtonInit(){
        // Only be and btech match; any other value leaves both cards unhighlighted and writes
        // nothing to preferences.
        switch (selectedStream) {
            case "be":
                onStreamButtonPressed(be,beText,"be");
                break;
            case "btech":
                onStreamButtonPressed(btech,btechText,"btech");
                break;
        }
    }
}
