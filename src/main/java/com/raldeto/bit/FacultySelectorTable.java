/*
 * Lets the user pick one department card and one campus tile, then turns that pair into a
 * faculty-list URL and opens FacultyList with it. Each card or tile click goes through a shared
 * handler. The handler first resets every card or tile of that kind to its unselected look, then
 * highlights the pressed one, so after a press only that one is marked. The selection lives in
 * selectedDept and selectedCampus, and the department is also written to shared preferences.
 * geturl maps both strings to a row and column of urlMatrix, and an empty entry blocks navigation
 * with a toast.
 */
package com.raldeto.bit;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import de.hdodenhof.circleimageview.CircleImageView;

public class FacultySelectorTable extends AppCompatActivity {

    /**
     * Each card pairs with the same-named TextView below; both are recolored whenever the
     * selection changes.
     */
    CardView eee, mech, phy, cse, ece, prod, human, math, chem;
    TextView eeeText, mechText, phyText, cseText, eceText, prodText, humanText, mathText, chemText;
    CardView fetch;
    /**
     * These defaults apply if fetch is pressed before any card or tile. They map to index 0 in
     * both of geturl's switches, though no card or tile is highlighted at start.
     */
    private String selectedDept = "cse";
    private String selectedCampus = "mesra";

    /**
     * Rows are campuses 0-4 and columns are departments 0-8, in the order of the two switches in
     * geturl. An empty string marks a department that a campus lacks.
     */
    String[][]urlMatrix = new String[5][9];

    /**
     * The preference file name and the key under which onDeptButtonPressed stores the last chosen
     * department code.
     */
    static final String facultyPref = "My_Faculty_Preferences";
    static final String deptKey = "myDeptKey";

    LinearLayout mesra,deoghar,patna,jaipur,lalpur;
    CircleImageView mesraImg,deogharImg,patnaImg,jaipurImg,lalpurImg;
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faculty_selector_table);


        cse = findViewById(R.id.cse);
        ece = findViewById(R.id.ece);
        eee = findViewById(R.id.eee);
        mech = findViewById(R.id.mech);
        prod = findViewById(R.id.prod);
        human = findViewById(R.id.human);
        phy = findViewById(R.id.phy);
        math = findViewById(R.id.math);
        chem = findViewById(R.id.chem);


        cseText = findViewById(R.id.cse_text);
        eceText = findViewById(R.id.ece_text);
        eeeText = findViewById(R.id.eee_text);
        mechText = findViewById(R.id.mech_text);
        prodText = findViewById(R.id.prod_text);
        humanText = findViewById(R.id.human_text);
        phyText = findViewById(R.id.phy_text);
        mathText = findViewById(R.id.math_text);
        chemText = findViewById(R.id.chem_text);



        mesra = findViewById(R.id.mesra_parent);
        deoghar = findViewById(R.id.deoghra_parent);
        patna = findViewById(R.id.patna_parent);
        jaipur = findViewById(R.id.jaipur_parent);
        lalpur = findViewById(R.id.lalpur_parent);

        mesraImg = findViewById(R.id.mesra_img);
        deogharImg = findViewById(R.id.deoghar_img);
        patnaImg = findViewById(R.id.patna_img);
        jaipurImg = findViewById(R.id.jaipur_img);
        lalpurImg = findViewById(R.id.lalpur_img);



        fetch = findViewById(R.id.fetch);
        fetch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is read at click time, not when the listener is set, so later card
                // or tile presses change the URL used.
                String url = geturl(selectedCampus,selectedDept);
                // Both null and blank are checked. With the filled matrix, a lookup returns either
                // a URL or "". For example, lalpur with ece gives urlMatrix[4][1] = "", which
                // shows this toast.
                if(url==null || url.trim().equals("")){
                    Toast.makeText(getApplicationContext(),"the selected department is not preesnt in your selected campus",Toast.LENGTH_SHORT).show();
                }
                else{
                    // Passes the URL and the campus string as extras to FacultyList.
                    Intent intent = new Intent(FacultySelectorTable.this,FacultyList.class);
                    intent.putExtra("facultyUrl",url);
                    intent.putExtra("selectedCampus",selectedCampus);
                    startActivity(intent);
                }
            }
        });

        // The editor is created once here and reused by every department press. It is set inside
        // onCreate, so it exists before the first click can arrive.
        pref = getApplicationContext().getSharedPreferences(facultyPref,MODE_PRIVATE);
        editor = pref.edit();

        setClickListeners();
        setCampusClickListeners();

        // urlMatrix is filled after the listeners are set but still inside onCreate, so no click
        // can reach geturl before the matrix holds its values.
        initUrlMatrix();
    }

    /**
     * Wires each campus tile to onCampusPressed with its own image and the lowercase campus string
     * that geturl's first switch expects.
     */
    private void setCampusClickListeners() {
        mesra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCampusPressed(mesra,mesraImg,"mesra");

            }
        });

        deoghar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCampusPressed(deoghar,deogharImg,"deoghar");
            }
        });

        patna.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCampusPressed(patna,patnaImg,"patna");
            }
        });

        jaipur.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCampusPressed(jaipur,jaipurImg,"jaipur");
            }
        });

        lalpur.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCampusPressed(lalpur,lalpurImg,"lalpur");
            }
        });

    }

    /**
     * Each department card passes itself, its label and the code string matched by geturl's second
     * switch. A code that the switch does not list would silently fall to column 0.
     */
    private void setClickListeners() {
        cse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDeptButtonPressed(cse, cseText,"cse");
            }
        });

        ece.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDeptButtonPressed(ece, eceText,"ece");
            }
        });

        eee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDeptButtonPressed(eee, eeeText,"eee");
            }
        });

        mech.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDeptButtonPressed(mech, mechText,"mech");
            }
        });

        prod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDeptButtonPressed(prod, prodText,"prod");
            }
        });

        human.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDeptButtonPressed(human, humanText,"human");
            }
        });

        phy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDeptButtonPressed(phy, phyText,"phy");
            }
        });

        math.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDeptButtonPressed(math, mathText,"math");
            }
        });

        chem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDeptButtonPressed(chem, chemText,"chem");
            }
        });
    }

    /**
     * Clears all nine cards first, then highlights the pressed one with dark fill, raised
     * elevation and white text. The code is stored in the field for geturl and persisted with
     * commit(), which writes synchronously and returns only after the write.
     */
    private void onDeptButtonPressed(CardView card, TextView cardsText, String selectedDept){
        clearButtonBackground();
        card.setCardBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));
        card.setCardElevation(8);
        cardsText.setTextColor(getResources().getColor(R.color.white));
        // The toast shows the raw code string, such as "mech", not the card's label.
        Toast.makeText(getApplicationContext(),selectedDept,Toast.LENGTH_SHORT).show();
        this.selectedDept=selectedDept;

        editor.putString(deptKey, selectedDept);

        editor.commit();
    }

    /**
     * Resets every department card to grey and every label to textColor, so the caller can then
     * highlight just one.
     */
    private void clearButtonBackground(){
        cse.setCardBackgroundColor(getResources().getColor(R.color.grey));
        ece.setCardBackgroundColor(getResources().getColor(R.color.grey));
        eee.setCardBackgroundColor(getResources().getColor(R.color.grey));
        mech.setCardBackgroundColor(getResources().getColor(R.color.grey));
        prod.setCardBackgroundColor(getResources().getColor(R.color.grey));
        human.setCardBackgroundColor(getResources().getColor(R.color.grey));
        phy.setCardBackgroundColor(getResources().getColor(R.color.grey));
        math.setCardBackgroundColor(getResources().getColor(R.color.grey));
        chem.setCardBackgroundColor(getResources().getColor(R.color.grey));

        cseText.setTextColor(getResources().getColor(R.color.textColor));
        eceText.setTextColor(getResources().getColor(R.color.textColor));
        eeeText.setTextColor(getResources().getColor(R.color.textColor));
        mechText.setTextColor(getResources().getColor(R.color.textColor));
        prodText.setTextColor(getResources().getColor(R.color.textColor));
        humanText.setTextColor(getResources().getColor(R.color.textColor));
        phyText.setTextColor(getResources().getColor(R.color.textColor));
        mathText.setTextColor(getResources().getColor(R.color.textColor));
        chemText.setTextColor(getResources().getColor(R.color.textColor));
    }
    /**
     * Works like onDeptButtonPressed for campuses: it resets all five tiles, gives the pressed
     * tile the round_corners background and a dark image border, then stores the campus string.
     * The campus is kept only in the field; it is not written to preferences.
     */
    private void onCampusPressed(LinearLayout parent,CircleImageView img,String selectedCampus){
        clearCampusBackground();
        parent.setBackground(getResources().getDrawable(R.drawable.round_corners));
        img.setBorderColor(getResources().getColor(R.color.colorPrimaryDark));
        this.selectedCampus = selectedCampus;
    }

    /**
     * Gives every campus tile the grey rounded background and every campus image a grey border.
     */
    private void clearCampusBackground(){
        mesra.setBackground(getResources().getDrawable(R.drawable.grey_round_corners));
        deoghar.setBackground(getResources().getDrawable(R.drawable.grey_round_corners));
        patna.setBackground(getResources().getDrawable(R.drawable.grey_round_corners));
        jaipur.setBackground(getResources().getDrawable(R.drawable.grey_round_corners));
        lalpur.setBackground(getResources().getDrawable(R.drawable.grey_round_corners));

        mesraImg.setBorderColor(getResources().getColor(R.color.grey));
        deogharImg.setBorderColor(getResources().getColor(R.color.grey));
        patnaImg.setBorderColor(getResources().getColor(R.color.grey));
        jaipurImg.setBorderColor(getResources().getColor(R.color.grey));
        lalpurImg.setBorderColor(getResources().getColor(R.color.grey));

    }

    /**
     * Fills all 45 cells; row r is the campus with code r in geturl, and column c is the
     * department with code c. Any added campus or department must be kept in step with the 5x9
     * array size and both switches, or geturl will index past the array.
     */
    private void initUrlMatrix(){
        //Mesra
        urlMatrix[0][0] = "https://www.bitmesra.ac.in/Show_Faculty_List?cid=1&deptid=70";
        urlMatrix[0][1] = "https://www.bitmesra.ac.in/Show_Faculty_List?cid=1&deptid=72";
        urlMatrix[0][2] = "https://www.bitmesra.ac.in/Show_Faculty_List?cid=1&deptid=71";
        urlMatrix[0][3] = "https://www.bitmesra.ac.in/Show_Faculty_List?cid=1&deptid=74";
        urlMatrix[0][4] = "https://www.bitmesra.ac.in/Show_Faculty_List?cid=1&deptid=76";
        urlMatrix[0][5] = "https://www.bitmesra.ac.in/Show_Faculty_List?cid=1&deptid=75";
        urlMatrix[0][6] = "https://www.bitmesra.ac.in/Show_Faculty_List?cid=1&deptid=169";
        urlMatrix[0][7] = "https://www.bitmesra.ac.in/Show_Faculty_List?cid=1&deptid=168";
        urlMatrix[0][8] = "https://www.bitmesra.ac.in/Show_Faculty_List?cid=1&deptid=140";

        //Deoghar
        urlMatrix[1][0] = "https://www.bitmesra.ac.in/Show_Faculty_List?cid=4&deptid=107";
        urlMatrix[1][1] = "https://www.bitmesra.ac.in/Show_Faculty_List?cid=4&deptid=108";
        urlMatrix[1][2] = "https://www.bitmesra.ac.in/Show_Faculty_List?cid=4&deptid=109";
        urlMatrix[1][3] = "https://www.bitmesra.ac.in/Show_Faculty_List?cid=4&deptid=110";
        urlMatrix[1][4] = "https://www.bitmesra.ac.in/Show_Faculty_List?cid=4&deptid=111";
        urlMatrix[1][5] = "https://www.bitmesra.ac.in/Show_Faculty_List?cid=4&deptid=112";
        urlMatrix[1][6] = "https://www.bitmesra.ac.in/Show_Faculty_List?cid=4&deptid=104";
        urlMatrix[1][7] = "https://www.bitmesra.ac.in/Show_Faculty_List?cid=4&deptid=105";
        urlMatrix[1][8] = "https://www.bitmesra.ac.in/Show_Faculty_List?cid=4&deptid=106";

        //Patna
        urlMatrix[2][0] = "https://www.bitmesra.ac.in/Show_Faculty_List?cid=8&deptid=91";
        urlMatrix[2][1] = "https://www.bitmesra.ac.in/Show_Faculty_List?cid=8&deptid=93";
        urlMatrix[2][2] = "https://www.bitmesra.ac.in/Show_Faculty_List?cid=8&deptid=92";
        urlMatrix[2][3] = "https://www.bitmesra.ac.in/Show_Faculty_List?cid=8&deptid=94";
        urlMatrix[2][4] = "https://www.bitmesra.ac.in/Show_Faculty_List?cid=8&deptid=95";
        urlMatrix[2][5] = "https://www.bitmesra.ac.in/Show_Faculty_List?cid=8&deptid=96";
        urlMatrix[2][6] = "https://www.bitmesra.ac.in/Show_Faculty_List?cid=8&deptid=173";
        urlMatrix[2][7] = "https://www.bitmesra.ac.in/Show_Faculty_List?cid=8&deptid=175";
        urlMatrix[2][8] = "https://www.bitmesra.ac.in/Show_Faculty_List?cid=8&deptid=174";

        //Jaipur
        urlMatrix[3][0] = "https://www.bitmesra.ac.in/Show_Faculty_List?cid=5&deptid=82";
        urlMatrix[3][1] = "https://www.bitmesra.ac.in/Show_Faculty_List?cid=5&deptid=81";
        urlMatrix[3][2] = "https://www.bitmesra.ac.in/Show_Faculty_List?cid=5&deptid=80";
        urlMatrix[3][3] = "https://www.bitmesra.ac.in/Show_Faculty_List?cid=5&deptid=294";
        // Empty entries, such as this jaipur/prod cell, make fetch show the not-present toast
        // instead of opening FacultyList.
        urlMatrix[3][4] = "";
        urlMatrix[3][5] = "https://www.bitmesra.ac.in/Show_Faculty_List?cid=5&deptid=181";
        urlMatrix[3][6] = "https://www.bitmesra.ac.in/Show_Faculty_List?cid=5&deptid=199";
        urlMatrix[3][7] = "https://www.bitmesra.ac.in/Show_Faculty_List?cid=5&deptid=182";
        urlMatrix[3][8] = "https://www.bitmesra.ac.in/Show_Faculty_List?cid=5&deptid=198";

        //Lalpur
        urlMatrix[4][0] = "https://www.bitmesra.ac.in/Show_Faculty_List?cid=7&deptid=145";
        // Lalpur has URLs only in columns 0 (cse) and 5 (human); the other seven cells are empty.
        urlMatrix[4][1] = "";
        urlMatrix[4][2] = "";
        urlMatrix[4][3] = "";
        urlMatrix[4][4] = "";
        urlMatrix[4][5] = "https://www.bitmesra.ac.in/Show_Faculty_List?cid=7&deptid=144";
        urlMatrix[4][6] = "";
        urlMatrix[4][7] = "";
        urlMatrix[4][8] = "";
    }
    /**
     * Turns the two selection strings into indexes and returns that cell. For example, ("patna",
     * "mech") gives campusCode 2 and deptCode 3, so it returns urlMatrix[2][3].
     */
    private String geturl(String campus,String dept){
        int campusCode,deptCode;

        // unknown campus or department falls back to index 0
        switch (campus){
            case "mesra":
                campusCode = 0;
                break;
            case "deoghar":
                campusCode = 1;
                break;
            case "patna":
                campusCode = 2;
                break;
            case "jaipur":
                campusCode = 3;
                break;
            case "lalpur":
                campusCode = 4;
                break;
            default:
                campusCode = 0;
                break;

        }
        switch (dept){
            case "cse":
                deptCode = 0;
                break;
            case "ece":
                deptCode = 1;
                break;
            case "eee":
                deptCode = 2;
                break;
            case "mech":
                deptCode = 3;
                break;
            case "prod":
                deptCode = 4;
                break;
            case "human":
                deptCode = 5;
                break;
            case "phy":
                deptCode = 6;
                break;
            case "math":
                deptCode = 7;
                break;
            case "chem":
                deptCode = 8;
                break;
            default:
                deptCode = 0;
                break;
        }

        // The result may be "", which the fetch listener treats as a department missing from that
        // campus.
        return urlMatrix[campusCode][deptCode];
    }
}
