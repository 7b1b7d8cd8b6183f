/*
 * Runs a screen that works out a credit-weighted CGPA over the semesters completed so far, then
 * the average still needed in later semesters to reach a target CGPA. The semester spinner sets
 * selectedSem, which decides how many grade rows are shown and read; its position is saved in
 * SharedPreferences and restored on the next start. FIND CGPA copies the typed grades into
 * credit[], loads per-semester weights into totalCredit[] through Utils, and stores the weighted
 * sums in totalCreditTillNow and creditTillNow. The counsellor's GO button reuses those sums, so a
 * FIND CGPA for the current semester must come first. Both calculation dialogs rebuild their
 * formula text from the same two arrays.
 */
package com.raldeto.bit;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class Calculator extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    /**
     * Holds "1" to "8" for both spinners, so list position p stands for semester p + 1.
     */
    ArrayList<String> semisterList = new ArrayList<>();
    ArrayList<String> gradeList = new ArrayList<>();
    Spinner semesterSpinner, councellorSemesterSpinner;
    /**
     * Target semester from the counsellor spinner, 1 to 8; it stays 0 until that spinner reports a
     * selection.
     */
    int councellorSem;
    LinearLayout sem1Total, sem2Total, sem3Total, sem4Total, sem5Total, sem6Total, sem7Total, sem8Total, resultBoard, find, clear, go, councellor, councellorBoard;
    TextView result, seeCouncellorCalculation, seeCalculation, error, councellorError;
    TextView CGPAReport;

    EditText sem1, sem2, sem3, sem4, sem5, sem6, sem7, sem8, desiredCgpa;
    /**
     * Current semester, 1 to 8; every loop over grades and weights stops before this index, so it
     * is also the count of semesters read.
     */
    int selectedSem = 1;
    SharedPreferences myPrefs;
    SharedPreferences.Editor editor;
    /**
     * Only the spinner position (0 to 7) is stored under KEY, not the semester number.
     */
    final String SHARED_PREF_ID = "bitianPrefCal";
    final String KEY = "sem_calculator";

    /**
     * Per-semester weight, index = semester - 1; FIND CGPA fills 0..selectedSem-1 and GO adds
     * selectedSem..councellorSem-1.
     */
    double totalCredit[] = new double[8];
    /**
     * Raw grade text per semester, index = semester - 1, parsed with Double.parseDouble only
     * inside calculateAvg.
     */
    String credit[] = new String[8];
    String selectedBranch;
    String selectedStream;
    /**
     * Last FIND CGPA result, already rounded to two decimals; both dialogs show it.
     */
    double avgResult;
    /**
     * Sum of the weights from the last calculateAvg; creditSuggestion adds the future weights to
     * it.
     */
    private double totalCreditTillNow = 0;
    /**
     * Sum of weight x grade from the last calculateAvg; creditSuggestion subtracts it from the
     * points the target needs.
     */
    private double creditTillNow = 0;

    /**
     * Wires every button and spinner; no calculation runs until the user presses FIND CGPA or GO.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculator);

        // Must be opened before the initSpinner calls below, because initSpinner reads the saved
        // position from myPrefs.
        myPrefs = getSharedPreferences(SHARED_PREF_ID, MODE_PRIVATE);
        editor = myPrefs.edit();
        // Expects the launching Intent to carry both extras; they choose which weights Utils
        // returns for each semester.
        selectedBranch = getIntent().getExtras().getString("selectedBranch");
        selectedStream = getIntent().getExtras().getString("selectedStream");

        semesterSpinner = findViewById(R.id.semester_spinner);

        councellorSemesterSpinner = findViewById(R.id.councellor_sem);
        seeCouncellorCalculation = findViewById(R.id.see_councellor_calculation);

        //initializing the list
        for (int i = 1; i <= 8; i++) {
            semisterList.add(String.valueOf(i));
        }

        // initializing the spinners
        initSpinner(semesterSpinner, semisterList);
        initSpinner(councellorSemesterSpinner, semisterList);

        gradeList.add("F");
        gradeList.add("D");
        gradeList.add("C");
        gradeList.add("B");
        gradeList.add("B+");
        gradeList.add("A");
        gradeList.add("A+");
        gradeList.add("Ex");

        sem1Total = findViewById(R.id.sem_1_total);
        sem2Total = findViewById(R.id.sem_2_total);
        sem3Total = findViewById(R.id.sem_3_total);
        sem4Total = findViewById(R.id.sem_4_total);
        sem5Total = findViewById(R.id.sem_5_total);
        sem6Total = findViewById(R.id.sem_6_total);
        sem7Total = findViewById(R.id.sem_7_total);
        sem8Total = findViewById(R.id.sem_8_total);

        sem1 = findViewById(R.id.sem_1);
        sem2 = findViewById(R.id.sem_2);
        sem3 = findViewById(R.id.sem_3);
        sem4 = findViewById(R.id.sem_4);
        sem5 = findViewById(R.id.sem_5);
        sem6 = findViewById(R.id.sem_6);
        sem7 = findViewById(R.id.sem_7);
        sem8 = findViewById(R.id.sem_8);

        seeCalculation = findViewById(R.id.see_calculation);
        // Rebuilds the formula from the arrays at click time, so it matches the last FIND CGPA,
        // not what is typed now.
        seeCalculation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View view = getLayoutInflater().inflate(R.layout.calculation_dailog, null);
                TextView top = view.findViewById(R.id.top), bottom = view.findViewById(R.id.bottom), resultDialog = view.findViewById(R.id.result);
                AlertDialog.Builder dialog = new AlertDialog.Builder(Calculator.this);
                // With selectedSem 2, weights {20.0, 25.0} and grades "8", "9", the top reads "(
                // 20.0 x 8 + 25.0 x 9 ) " and the bottom "( 20.0 + 25.0 )".
                String bottomText = "( " + String.valueOf(totalCredit[0]),
                        topText = "( " + String.valueOf(totalCredit[0]) + " x " + credit[0];
                int x = 1;
                while (x < selectedSem) {
                    topText += " + " + String.valueOf(totalCredit[x]) + " x " + credit[x];
                    bottomText += " + " + String.valueOf(totalCredit[x]);
                    x++;
                }
                bottomText += " )";
                topText += " ) ";
                dialog.setTitle("Calculation..");
                top.setText(topText);
                bottom.setText(bottomText);
                resultDialog.setText(String.valueOf(avgResult));
                dialog.setView(view);
                dialog.setCancelable(true);
                dialog.create().show();

            }
        });
        resultBoard = findViewById(R.id.result_board);
        // INVISIBLE keeps the board's space in the layout while hiding it until the first FIND
        // CGPA.
        resultBoard.setVisibility(View.INVISIBLE);

        desiredCgpa = findViewById(R.id.desired_cgpa);
        go = findViewById(R.id.councelling_go);
        find = findViewById(R.id.find_cgpa);
        clear = findViewById(R.id.clear_all);
        result = findViewById(R.id.result);
        councellor = findViewById(R.id.councellor);
        councellorError = findViewById(R.id.error_councellor);
        councellorBoard = findViewById(R.id.councellor_board);
        // Shown only after COUNSELLOR sees a found CGPA in the result view.
        councellorBoard.setVisibility(View.GONE);
        councellorError.setVisibility(View.GONE);
        error = findViewById(R.id.error);
        error.setVisibility(View.GONE);


        go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rejects null, blank and the literal "0.00"; text that is no number, such as a
                // lone ".", gets the same error from the catch below.
                if (desiredCgpa.getText() != null && !desiredCgpa.getText().toString().trim().equals("") && !desiredCgpa.getText().toString().isEmpty()
                        && !desiredCgpa.getText().toString().equals("0.00")) {
                    double desiredCredit;
                    try {
                        desiredCredit = Double.parseDouble(desiredCgpa.getText().toString());
                    } catch (NumberFormatException e) {
                        councellorError.setVisibility(View.VISIBLE);
                        councellorError.setText("Please Enter a Valid Credit i.e. below or equal to 10");
                        return;
                    }
                    // Runs before the checks below; when councellorSem is not above selectedSem
                    // the future weight sum is 0 and the quotient is infinite or NaN, but those
                    // branches return before the value is used.
                    double resultCouncellor = roundOff(creditSuggestion(councellorSem, desiredCredit, creditTillNow));
                    // The target must lie after the current semester, so that at least one future
                    // semester can carry the remaining points.
                    if (councellorSem <= selectedSem) {
                        councellorError.setVisibility(View.VISIBLE);
                        councellorError.setText("Please select a Semester Greater than your current sem");
                        return;
                    }else if(desiredCredit>10){
                        councellorError.setVisibility(View.VISIBLE);
                        councellorError.setText("Please Enter a Valid Credit i.e. below or equal to 10");
                        return;
                    }
                    councellorError.setVisibility(View.GONE);
                    View view = getLayoutInflater().inflate(R.layout.calculator_dialog, null);
                    ImageView image = view.findViewById(R.id.dialog_image);
                    TextView dialogMessage = view.findViewById(R.id.dialog_message);

                    AlertDialog.Builder dialog = new AlertDialog.Builder(Calculator.this);
                    // A required average above 10 cannot be reached, for example 11.44 when the
                    // target is 10 in the worked numbers of creditSuggestion.
                    if (resultCouncellor > 10) {
                        dialog.setTitle("Sorry...");
                        image.setImageResource(R.drawable.sorry);
                        dialogMessage.setText("Sorry You cannot achieve the desired Credit (" + desiredCredit + ") within " + councellorSem + "th Sem");
                    } else {
                        dialog.setTitle("Hurray...");
                        image.setImageResource(R.drawable.success);
                        dialogMessage.setText("You have to maintain a CGPA of " + resultCouncellor + " till " + councellorSem + "th SEM to achieve the desired Credit (" + desiredCredit + ")");
                    }
                    dialog.setView(view);
                    dialog.setCancelable(true);
                    dialog.create().show();

                    // Replaced on each GO that passes the checks, so the link shows this run's
                    // resultCouncellor; before the first such GO the link has no listener.
                    seeCouncellorCalculation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            View view = getLayoutInflater().inflate(R.layout.suggestion_calculation_dialog, null);
                            TextView top = view.findViewById(R.id.top), bottom = view.findViewById(R.id.bottom), resultDialog = view.findViewById(R.id.result);
                            TextView desiredCGPA = view.findViewById(R.id.desiredCGPA);
                            AlertDialog.Builder dialog = new AlertDialog.Builder(Calculator.this);
                            String bottomText = "( " + String.valueOf(totalCredit[0]);
                            SpannableStringBuilder topText = new SpannableStringBuilder();
                            topText.append("( " + String.valueOf(totalCredit[0]) + " x " + credit[0]);
                            int x = 1;
                            // Indices below selectedSem show the typed grade; indices from
                            // selectedSem up to councellorSem - 1 show the unknown Y.
                            while (x < councellorSem) {
                                if (x < selectedSem) {
                                    topText.append(" + " + String.valueOf(totalCredit[x]) + " x " + credit[x]);
                                    bottomText += " + " + String.valueOf(totalCredit[x]);
                                } else {
                                    // semesters still to come are shown as the unknown "Y"
                                    SpannableString explanation = new SpannableString(" Y ");
                                    topText.append(" + " + String.valueOf(totalCredit[x]) + " x ");
                                    // The span covers only index 1 of " Y ", the letter itself,
                                    // not the spaces around it.
                                    explanation.setSpan(new ForegroundColorSpan(Color.RED), 1, 2, 0);
                                    topText.append(explanation);
                                    bottomText += " + " + String.valueOf(totalCredit[x]);
                                }
                                x++;
                            }
                            bottomText += " )";
                            topText.append(" ) ");
                            dialog.setTitle("Councellor Calculation..");
                            top.setText(topText, TextView.BufferType.SPANNABLE);
                            bottom.setText(bottomText);
                            resultDialog.setText(String.valueOf(avgResult));
                            // Shows the average the future semesters need, as rounded by the GO
                            // handler.
                            desiredCGPA.setText(String.valueOf(resultCouncellor));
                            dialog.setView(view);
                            dialog.setCancelable(true);
                            dialog.create().show();
                        }
                    });
                } else {
                    councellorError.setVisibility(View.VISIBLE);
                    councellorError.setText("Please Enter a Valid Credit i.e. below or equal to 10");
                }
            }
        });


        find.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the visible grade fields into credit[] so that the blank check and
                // calculateAvg read the current text.
                fetchCredit(selectedSem);
                // Returns at the first blank semester; the error is hidden again after each filled
                // one, so only a full set of grades reaches the calculation.
                for (int i = 0; i < selectedSem; i++) {
                    if (credit[i] == null || credit[i].trim().equals("") || credit[i].isEmpty()) {
                        error.setVisibility(View.VISIBLE);
                        return;
                    }
                    error.setVisibility(View.GONE);
                }
                // Must run after fetchCredit, because it parses credit[0..selectedSem-1]. A grade
                // that is no number, such as a lone ".", shows the error like a blank one.
                try {
                    avgResult = calculateAvg(getApplicationContext(), selectedStream, selectedBranch, selectedSem);
                } catch (NumberFormatException e) {
                    error.setVisibility(View.VISIBLE);
                    return;
                }
                error.setVisibility(View.GONE);
                resultBoard.setVisibility(View.VISIBLE);
                result.setText(String.valueOf(avgResult));
                View view = getLayoutInflater().inflate(R.layout.calculator_dialog, null);
                ImageView image = view.findViewById(R.id.dialog_image);
                TextView dialogMessage = view.findViewById(R.id.dialog_message);
                AlertDialog.Builder dialog = new AlertDialog.Builder(Calculator.this);
                dialog.setTitle("Hello..");
                image.setImageResource(R.drawable.success);
                // avgResult is already rounded by calculateAvg, so this roundOff leaves it
                // unchanged.
                dialogMessage.setText("Your Overall CGPA : " + roundOff(avgResult));
                dialog.setView(view);
                dialog.setCancelable(true);
                dialog.create().show();
            }
        });

        // Resets the result text to "0.00", which COUNSELLOR treats as no result; credit[],
        // totalCredit[] and the stored sums keep their last values.
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sem1.getText().clear();
                sem2.getText().clear();
                sem3.getText().clear();
                sem4.getText().clear();
                sem5.getText().clear();
                sem6.getText().clear();
                sem7.getText().clear();
                sem8.getText().clear();
                result.setText("0.00");
            }
        });

        // Uses the result text as the flag that FIND CGPA has run; "0.00" is set by CLEAR and by a
        // change of semester.
        councellor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(Calculator.this);
                if (result.getText() == null || result.getText().toString().trim().equals("") || result.getText().toString().isEmpty()
                        || result.getText().toString().equals("0.00")) {
                    councellorError.setVisibility(View.VISIBLE);
                    councellorError.setText("First Find the Overall CGPA using FIND CGPA button then click on this");
                } else {
                    councellorError.setVisibility(View.GONE);
                    councellorBoard.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * Called once for each spinner, so both spinners share this listener and both start on the
     * saved position.
     */
    public void initSpinner(Spinner spinner, ArrayList<String> spinnerArray) {
        spinner.setOnItemSelectedListener(this);
        SpinnerAdapter adapter = new SpinnerAdapter(getApplicationContext(),
                R.layout.autotextview_list_item, spinnerArray);
        spinner.setAdapter(adapter);

        // -1 means nothing is saved yet, and selectedSem keeps its default of 1; otherwise
        // position p restores semester p + 1.
        if (myPrefs.getInt(KEY, -1) != -1) {
            spinner.setSelection(myPrefs.getInt(KEY, -1));
            selectedSem = myPrefs.getInt(KEY, -1) + 1;
        }

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // The view id tells the two spinners apart, since both report to this one listener.
        switch (parent.getId()) {
            case R.id.semester_spinner:
                selectedSem = pos + 1;
                // commit writes synchronously, so the chosen position is stored before the toast
                // and the layout change.
                editor.putInt(KEY, pos);
                editor.commit();
                Toast.makeText(this, selectedSem + "th Sem is selected", Toast.LENGTH_SHORT).show();
                showSemester(selectedSem);
                // The sums of the last FIND CGPA hold for its semester only: a new semester needs
                // a new FIND CGPA before the result, its calculation or the counsellor are used.
                resultBoard.setVisibility(View.INVISIBLE);
                result.setText("0.00");
                councellorBoard.setVisibility(View.GONE);
                break;
            case R.id.councellor_sem:
                councellorSem = pos + 1;
                break;
        }

    }

    /**
     * Shows the first selectedSem grade rows; a value outside 1 to 8 matches no case and leaves
     * every row hidden.
     */
    public void showSemester(int selectedSem) {
        hideSemester();
        switch (selectedSem) {
            case 1:
                sem1Total.setVisibility(View.VISIBLE);
                break;
            case 2:
                sem1Total.setVisibility(View.VISIBLE);
                sem2Total.setVisibility(View.VISIBLE);
                break;
            case 3:
                sem1Total.setVisibility(View.VISIBLE);
                sem2Total.setVisibility(View.VISIBLE);
                sem3Total.setVisibility(View.VISIBLE);
                break;
            case 4:
                sem1Total.setVisibility(View.VISIBLE);
                sem2Total.setVisibility(View.VISIBLE);
                sem3Total.setVisibility(View.VISIBLE);
                sem4Total.setVisibility(View.VISIBLE);
                break;
            case 5:
                sem1Total.setVisibility(View.VISIBLE);
                sem2Total.setVisibility(View.VISIBLE);
                sem3Total.setVisibility(View.VISIBLE);
                sem4Total.setVisibility(View.VISIBLE);
                sem5Total.setVisibility(View.VISIBLE);
                break;

            case 6:
                sem1Total.setVisibility(View.VISIBLE);
                sem2Total.setVisibility(View.VISIBLE);
                sem3Total.setVisibility(View.VISIBLE);
                sem4Total.setVisibility(View.VISIBLE);
                sem5Total.setVisibility(View.VISIBLE);
                sem6Total.setVisibility(View.VISIBLE);
                break;

            case 7:
                sem1Total.setVisibility(View.VISIBLE);
                sem2Total.setVisibility(View.VISIBLE);
                sem3Total.setVisibility(View.VISIBLE);
                sem4Total.setVisibility(View.VISIBLE);
                sem5Total.setVisibility(View.VISIBLE);
                sem6Total.setVisibility(View.VISIBLE);
                sem7Total.setVisibility(View.VISIBLE);
                break;
            case 8:
                sem1Total.setVisibility(View.VISIBLE);
                sem2Total.setVisibility(View.VISIBLE);
                sem3Total.setVisibility(View.VISIBLE);
                sem4Total.setVisibility(View.VISIBLE);
                sem5Total.setVisibility(View.VISIBLE);
                sem6Total.setVisibility(View.VISIBLE);
                sem7Total.setVisibility(View.VISIBLE);
                sem8Total.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Hides all eight rows first, so moving to a lower semester does not leave extra rows visible.
     */
    private void hideSemester() {
        sem1Total.setVisibility(View.GONE);
        sem2Total.setVisibility(View.GONE);
        sem3Total.setVisibility(View.GONE);
        sem4Total.setVisibility(View.GONE);
        sem5Total.setVisibility(View.GONE);
        sem6Total.setVisibility(View.GONE);
        sem7Total.setVisibility(View.GONE);
        sem8Total.setVisibility(View.GONE);
    }


    /**
     * Each case fills entries 0 to selectedSem - 1; entries above keep text from an earlier,
     * higher semester, which no loop bounded by selectedSem reads.
     */
    private void fetchCredit(int selectedSem) {
        switch (selectedSem) {
            case 1:
                credit[0] = sem1.getText().toString();
                break;
            case 2:
                credit[0] = sem1.getText().toString();
                credit[1] = sem2.getText().toString();
                break;
            case 3:
                credit[0] = sem1.getText().toString();
                credit[1] = sem2.getText().toString();
                credit[2] = sem3.getText().toString();
                break;
            case 4:
                credit[0] = sem1.getText().toString();
                credit[1] = sem2.getText().toString();
                credit[2] = sem3.getText().toString();
                credit[3] = sem4.getText().toString();
                break;
            case 5:
                credit[0] = sem1.getText().toString();
                credit[1] = sem2.getText().toString();
                credit[2] = sem3.getText().toString();
                credit[3] = sem4.getText().toString();
                credit[4] = sem5.getText().toString();
                break;
            case 6:
                credit[0] = sem1.getText().toString();
                credit[1] = sem2.getText().toString();
                credit[2] = sem3.getText().toString();
                credit[3] = sem4.getText().toString();
                credit[4] = sem5.getText().toString();
                credit[5] = sem6.getText().toString();
                break;
            case 7:
                credit[0] = sem1.getText().toString();
                credit[1] = sem2.getText().toString();
                credit[2] = sem3.getText().toString();
                credit[3] = sem4.getText().toString();
                credit[4] = sem5.getText().toString();
                credit[5] = sem6.getText().toString();
                credit[6] = sem7.getText().toString();
                break;
            case 8:
                credit[0] = sem1.getText().toString();
                credit[1] = sem2.getText().toString();
                credit[2] = sem3.getText().toString();
                credit[3] = sem4.getText().toString();
                credit[4] = sem5.getText().toString();
                credit[5] = sem6.getText().toString();
                credit[6] = sem7.getText().toString();
                credit[7] = sem8.getText().toString();
        }
    }

    /**
     * Weighted mean of the grades: with weights {20, 25} and grades 8 and 9, (160 + 225) / 45 =
     * 8.5555, rounded to 8.56. A grade that is no number throws NumberFormatException, which the
     * FIND CGPA handler catches.
     */
    private double calculateAvg(Context context, String selectedStream, String selectedBranch, int selectedSem) {
        getCredits(context, selectedStream, selectedBranch, selectedSem);
        double sumOfMultiplication = 0, sumOfCreditTotal = 0;
        for (int i = 0; i < selectedSem; i++) {
            sumOfMultiplication += totalCredit[i] * Double.parseDouble(credit[i]);
            sumOfCreditTotal += totalCredit[i];
        }
        // Stored for creditSuggestion, which needs the raw, unrounded sums rather than the
        // average.
        totalCreditTillNow = sumOfCreditTotal;
        creditTillNow = sumOfMultiplication;
        return roundOff(sumOfMultiplication / sumOfCreditTotal);

    }

    /**
     * Loads the weight of each semester from 1 to selectedSem into the matching index of
     * totalCredit[].
     */
    private void getCredits(Context context, String selectedStream, String selectedBranch, int selectedSem) {
        for (int i = 0; i < selectedSem; i++) {
            totalCredit[i] = Utils.extractTotalCreditFromJson(context, selectedStream, selectedBranch, i + 1);
        }
    }

    /**
     * The parameter shadows the field: it is the target semester, while the loop starts at the
     * field this.selectedSem, so only the future semesters are loaded.
     */
    private void getExtraCredits(int selectedSem) {
        for (int i = this.selectedSem; i < selectedSem; i++) {
            totalCredit[i] = Utils.extractTotalCreditFromJson(getApplicationContext(), selectedStream, selectedBranch, i + 1);
        }
    }

    /*
    (T1+T2)*X-C1
    ____________ = C2
        T3
    * */
    private double creditSuggestion(int desiredSem, double desiredCgpa, double creditTillSem) {
        // Required future average = ((weights so far + future weights) x target - points so far) /
        // future weights. With sums 45 and 385, future weights 22 and 23 for semesters 3 and 4,
        // and a target of 9: (90 x 9 - 385) / 45 = 425 / 45 = 9.44.
        getExtraCredits(desiredSem);
        double totalCreditTillDesiredSem = totalCreditTillNow, totalCreditAfterThisSem = 0;
        // Sums the weights of indices selectedSem to desiredSem - 1, that is, every semester after
        // the current one up to and including the target.
        for (int i = selectedSem; i < desiredSem; i++) {
            totalCreditAfterThisSem += totalCredit[i];
        }
        double creditNeededAfterThisSem = ((totalCreditTillDesiredSem + totalCreditAfterThisSem) * desiredCgpa) - (creditTillSem);
        return creditNeededAfterThisSem / totalCreditAfterThisSem;
    }

    /**
     * Rounds to two decimals, with halves going up: 8.5555 x 100 = 855.55, Math.round gives 856,
     * and 856 / 100.0 = 8.56.
     */
    private double roundOff(double number) {
        return Math.round(number * 100.0) / 100.0;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Left empty: the fields keep the last selected semesters.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Static and relying only on the given Activity, so any screen can call it; the flag 0 means
     * the keyboard is hidden without extra conditions.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
