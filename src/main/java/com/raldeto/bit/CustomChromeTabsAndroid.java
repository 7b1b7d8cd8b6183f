/*
 * Activity that only inflates the activity_custom_chrome_tabs_android layout; it reads no extras
 * and adds no behaviour.
 */
package com.raldeto.bit;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class CustomChromeTabsAndroid extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_chrome_tabs_android);
    }
}
