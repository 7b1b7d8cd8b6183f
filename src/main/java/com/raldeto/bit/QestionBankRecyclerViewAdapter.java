/*
 * Binds a list of question papers to RecyclerView rows: each row shows the paper's name, the
 * subject name and the paper image, which Picasso loads from its URL. Tapping the download button
 * passes the URL to DownloadImageService as a started service. Tapping the image opens
 * QuestionPaperDetailed with the whole list and the row's position, so the pager opens on that
 * paper. The subject text is the same for every row and is set once, when a holder is created.
 */
package com.raldeto.bit;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class QestionBankRecyclerViewAdapter extends RecyclerView.Adapter<QestionBankRecyclerViewAdapter.QuestionBankViewHolder> {
    Context context;
    /**
     * Passed as-is into the detail screen's intent, so the papers are sent as a Serializable extra
     * rather than shared by reference.
     */
    ArrayList<QuestionPaper> questionPaperList;
    String subjectName;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mListener = onItemClickListener ;
    }

    private  OnItemClickListener mListener ;

    public QestionBankRecyclerViewAdapter(Context context, ArrayList<QuestionPaper> questionPaperList,String subjectName) {
        this.context = context;
        this.questionPaperList = questionPaperList;
        this.subjectName = subjectName;
    }

    @NonNull
    @Override
    public QestionBankRecyclerViewAdapter.QuestionBankViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.question_bank_list_item,parent,false);
        return new QestionBankRecyclerViewAdapter.QuestionBankViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull QuestionBankViewHolder questionBankViewHolder, int position) {
        final QuestionPaper questionPaper = questionPaperList.get(position);

        // The layout position at bind time, captured by the image click listener below; it indexes
        // the same list that goes into the intent.
        int pos = questionBankViewHolder.getLayoutPosition();

        questionBankViewHolder.imageName.setText(questionPaper.getName());
        // fit() and centerCrop() scale the image to the ImageView's measured size. Both success
        // and failure hide the progress bar, so it does not stay visible once a load finishes. The
        // null check covers a layout without image_progress, since findViewById then returns null.
        Picasso.get().load(questionPaper.getUrl())
                .fit()
                .centerCrop()
                .into(questionBankViewHolder.questionPaperImage,new Callback(){

                    @Override
                    public void onSuccess() {
                        if(questionBankViewHolder.imageProgress != null)
                            questionBankViewHolder.imageProgress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Exception e) {
                        if(questionBankViewHolder.imageProgress != null)
                            questionBankViewHolder.imageProgress.setVisibility(View.GONE);
                    }
                });

        questionBankViewHolder.downloadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context,"Question paper is being downloaded please wait",Toast.LENGTH_SHORT).show();
                // Same call and arguments as the download button in QuestionPaperDetailed, so both
                // screens start the download for a paper's URL the same way.
                Intent downloadIntent = DownloadImageService.getDownloadService(context,questionPaper.getUrl(),("Bitian"+"/"));
                context.startService(downloadIntent);
            }
        });


        questionBankViewHolder.questionPaperImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,QuestionPaperDetailed.class);
                // NEW_TASK is needed because the adapter's context may not be an Activity, and
                // starting an activity from a non-Activity context requires this flag.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("list",questionPaperList);
                intent.putExtra("position",pos);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return questionPaperList.size();
    }

    class QuestionBankViewHolder extends RecyclerView.ViewHolder{
        TextView imageName,subject;
        ImageView questionPaperImage;
        ProgressBar imageProgress;
        Button downloadImage;

        public QuestionBankViewHolder(@NonNull View itemView) {
            super(itemView);
            imageName = itemView.findViewById(R.id.image_name);
            questionPaperImage = itemView.findViewById(R.id.question_paper_image);
            imageProgress = itemView.findViewById(R.id.image_progress);
            downloadImage = itemView.findViewById(R.id.dowload_image);
            subject = itemView.findViewById(R.id.subject);
            // subjectName is read from the enclosing adapter, so this holder must stay an inner
            // class; rebinding a row never changes this text.
            subject.setText(subjectName);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }
}
