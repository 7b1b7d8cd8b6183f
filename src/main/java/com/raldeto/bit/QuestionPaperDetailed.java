/*
 * Shows the question papers in a swipeable ViewPager, starting at the paper that was tapped, and
 * downloads whichever paper is on screen. The list and the start position come from the intent
 * extras sent by the question bank list.
 */
package com.raldeto.bit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class QuestionPaperDetailed extends AppCompatActivity {


    ViewPager viewPager;
    int position;
    Button download;
    QuestionPaperDetailedPageViewAdapter questionPaperDetailedPageViewAdapter;
    List<QuestionPaper> list;
    int count = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_paper_detailed);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Falls back to page 0 when the intent carries no position extra.
        position = bundle.getInt("position",0);

        list = (ArrayList<QuestionPaper>) getIntent().getSerializableExtra("list");
        final Context context = getApplicationContext();
        questionPaperDetailedPageViewAdapter = new QuestionPaperDetailedPageViewAdapter(list,context);
        viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(questionPaperDetailedPageViewAdapter);
        // setCurrentItem follows setAdapter because the pager has no pages before an adapter is
        // set.
        viewPager.setCurrentItem(position);
        viewPager.setPadding(20,0,20,0);

        download = findViewById(R.id.download_image);
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context,"Question paper is being downloaded please wait",Toast.LENGTH_SHORT).show();
                // getCurrentItem() is read at click time, so after swiping the button downloads
                // the page in view, not the page first opened.
                Intent downloadIntent = DownloadImageService.getDownloadService(context,list.get(viewPager.getCurrentItem()).getUrl(),("Bitian"+"/"));
                context.startService(downloadIntent);
            }
        });
    }

}
