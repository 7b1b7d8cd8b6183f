package com.raldeto.bit;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * A progress bar in a dialog that the user cannot cancel, shown while a page loads.
 */
public class LoadingDialog {

    Activity activity;

    AlertDialog dialog;

    public LoadingDialog(Activity activity)
    {
        this.activity = activity;
    }

    void startLoadingDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.loading_dialog,null);

        builder.setView(view);
        builder.setCancelable(false);
        dialog = builder.create();
        dialog.show();
    }

    void dismissDialog()
    {
        dialog.dismiss();
    }
}
