/*
 * Shows a cancelable dialog with one contact value and an icon and colour chosen by key. A copy
 * button puts the value on the clipboard and confirms with a toast.
 */
package com.raldeto.bit;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

public class FacultyInfoDialog {

    Activity activity;
    String key,message;

    AlertDialog dialog;

    /**
     * Leaves activity, key and message null. Callers of startDialog need the three-argument
     * constructor, because startDialog dereferences activity and switches on key.
     */
    public FacultyInfoDialog()
    {

    }
    public FacultyInfoDialog(Activity activity,String key,String message)
    {
        this.activity = activity;
        this.key = key;
        this.message = message;
    }

    void startDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        // Inflated with no parent, because the AlertDialog supplies its own container once the
        // view is set.
        View view = inflater.inflate(R.layout.faculty_dialog,null);
        TextView msg = view.findViewById(R.id.message);
        ImageView icon = view.findViewById(R.id.icon);
        CardView iconParent = view.findViewById(R.id.icon_parent);
        ImageView copy = view.findViewById(R.id.copy);



        builder.setView(view);

        // Keys other than email, phone and home keep the layout's icon and card colour.
        switch (key)
        {
            case "email":
                icon.setImageResource(R.drawable.mail);
                iconParent.setCardBackgroundColor(activity.getResources().getColor(R.color.light_background));
                break;
            case "phone":
                icon.setImageResource(R.drawable.phone);
                iconParent.setCardBackgroundColor(activity.getResources().getColor(R.color.lightRed));
                break;

            case "home":
                icon.setImageResource(R.drawable.home_white_24dp);
                iconParent.setCardBackgroundColor(activity.getResources().getColor(R.color.textColor));
                break;
        }

        msg.setText(message);

        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboardManager =  (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the message text exactly as it was passed in.
                ClipData clipData = ClipData.newPlainText("data ",message);
                clipboardManager.setPrimaryClip(clipData);
                Toast.makeText(activity.getApplicationContext(),"data copied to clipboad",Toast.LENGTH_SHORT).show();
            }
        });

        builder.setCancelable(true);
        dialog = builder.create();
        dialog.show();
    }

    void dismissDialog()
    {
        // Valid only after startDialog has created dialog; before that the field is null.
        dialog.dismiss();
    }
}
