/*
 * Shows a screen of campus rows, each of which opens a fixed results web page in a custom tab.
 * onCreate repeats one sequence per row. First it creates a service connection whose callback
 * stores a client, warms it up and opens a session, and binds that connection to the browser
 * package. Then it builds a styled CustomTabsIntent and attaches a click listener. On a tap, if
 * isPackageInstalled finds the browser, the listener pins the intent to it and launches that row's
 * URL. Each row owns its own connection, client, session and intent fields, and the rows share
 * only the package-name constants and the styling values.
 */
package com.raldeto.bit;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;
import androidx.core.content.ContextCompat;

/**
 * Activity in which each of the eight rows maps to one URL constant, one service connection and
 * one prebuilt intent; all of the wiring happens in onCreate, and the class overrides no other
 * lifecycle method.
 */
public class ResultsChromeTabs extends AppCompatActivity {

    /**
     * Package passed to every bindCustomTabsService call. packageName below holds the same text
     * and drives the install check and setPackage, so changing only one of them would bind to one
     * app's service while tabs launch in another.
     */
    final String CUSTOM_TAB_PACKAGE_NAME = "com.android.chrome";
    /**
     * The URL constants share one path and query and differ only in the pid value, which selects
     * the page a row opens.
     */
    static final String MESRA_URL = "https://www.bitmesra.ac.in/Visit_Other_Department_9910?cid=1&deptid=258&pid=47";
    static final String DEOGHAR_URL = "https://www.bitmesra.ac.in/Visit_Other_Department_9910?cid=1&deptid=258&pid=49";
    static final String PATNA_URL = "https://www.bitmesra.ac.in/Visit_Other_Department_9910?cid=1&deptid=258&pid=48";
    static final String JAIPUR_URL = "https://www.bitmesra.ac.in/Visit_Other_Department_9910?cid=1&deptid=258&pid=50";
    static final String LALPUR_URL = "https://www.bitmesra.ac.in/Visit_Other_Department_9910?cid=1&deptid=258&pid=51";
    static final String NOIDA_URL = "https://www.bitmesra.ac.in/Visit_Other_Department_9910?cid=1&deptid=258&pid=52";
    static final String KOLKATA_URL = "https://www.bitmesra.ac.in/Visit_Other_Department_9910?cid=1&deptid=258&pid=53";
    static final String ALLAHABAD_URL = "https://www.bitmesra.ac.in/Visit_Other_Department_9910?cid=1&deptid=258&pid=54";
    static final String POLYTECH_URL = "https://www.bitmesra.ac.in/Visit_Other_Department_9910?cid=1&deptid=258&pid=70";
    static final String JAMALPUR_URL = "https://www.bitmesra.ac.in/Visit_Other_Department_9910?cid=1&deptid=258&pid=77";

    static final String packageName = "com.android.chrome";

    /**
     * Tappable row containers, one per campus; each gets exactly one click listener in onCreate.
     */
    LinearLayout mesra,deoghar,patna,jaipur,lalpur,noida,kolkata,allahabad;

    /**
     * Built once per row in onCreate and reused on every tap. setPackage in a listener changes the
     * intent's inner Intent, so once a tap has pinned the browser, later taps keep that package.
     */
    CustomTabsIntent mesraCustomTabsIntent,deogharCustomTabsIntent,patnaCustomTabsIntent,jaipurCustomTabsIntent,
            lalpurCustomTabsIntent,noidaCustomTabsIntent,kolkataCustomTabsIntent,allahabadCustomTabsIntent;

    /**
     * Set by the connection callback once the bind completes and reset to null when the service
     * disconnects.
     */
    CustomTabsClient mesraClient,deogharClient,patnaClient,jaipurClient,lalpurClient,noidaClient,kolkataClient,allahabadClient;

    /**
     * Session returned by newSession with a null callback, so the browser reports no navigation
     * events back to this activity; the field stays null until the connection callback runs.
     */
    CustomTabsSession mesraCustomTabsSession,deogharCustomTabsSession,patnaCustomTabsSession,jaipurCustomTabsSession,
            lalpurCustomTabsSession,noidaCustomTabsSession,kolkataCustomTabsSession,allahabadCustomTabsSession;

    /**
     * One connection per row, so the same browser service is bound eight times and each row gets
     * its own client and session.
     */
    CustomTabsServiceConnection mesraCustomTabsServiceConnection,deogharCustomTabsServiceConnection,patnaCustomTabsServiceConnection,
            jaipurCustomTabsServiceConnection,lalpurCustomTabsServiceConnection,noidaCustomTabsServiceConnection,
            kolkataCustomTabsServiceConnection,allahabadCustomTabsServiceConnection;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain all eight row ids, since findViewById returns null for a missing
        // id and the matching setOnClickListener call would then throw a NullPointerException.
        setContentView(R.layout.activity_results_chrome_tabs);

        mesra = findViewById(R.id.mesra);
        deoghar = findViewById(R.id.deoghar);
        patna = findViewById(R.id.patna);
        jaipur = findViewById(R.id.jaipur);
        lalpur = findViewById(R.id.lalpur);
        noida = findViewById(R.id.noida);
        kolkata = findViewById(R.id.kolkata);
        allahabad = findViewById(R.id.allahabad);

        //setup MESRA results
        mesraCustomTabsServiceConnection = new CustomTabsServiceConnection() {
            // Runs asynchronously after the bind succeeds, not inside onCreate; it keeps the
            // client, asks the browser to warm up with flags 0 and opens a session.
            @Override
            public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
                //Pre-warming
                mesraClient = client;
                mesraClient.warmup(0L);

                //Initialise a session
                mesraCustomTabsSession = mesraClient.newSession(null);
            }

            // Called when the service connection drops; only the client field is cleared, and the
            // session field keeps its last value.
            @Override
            public void onServiceDisconnected(ComponentName name) {
                mesraClient = null;
            }
        };

        // Binds to the browser's custom tabs service. The returned flag is not checked, so if the
        // bind fails the callback never runs and a tap still launches through the intent alone.
        CustomTabsClient.bindCustomTabsService(this,CUSTOM_TAB_PACKAGE_NAME,mesraCustomTabsServiceConnection);

        // Styling shared by every row: the toolbar uses the colorPrimaryDark resource, the page
        // title is hidden, and the close button shows a bitmap decoded from the home drawable.
        mesraCustomTabsIntent = new CustomTabsIntent.Builder(mesraCustomTabsSession)
                .setToolbarColor(ContextCompat.getColor(this,R.color.colorPrimaryDark))
                .setShowTitle(false)
                .setCloseButtonIcon(BitmapFactory.decodeResource(getResources(),R.drawable.home_white_24dp))
                .build();

        // On each tap, chooses the target app and opens MESRA_URL; every row below follows this
        // same pattern.
        mesra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Pins the intent to the browser only when it is installed; otherwise the intent
                // has no package, and Android lets any app that handles the URL open it.
                if(isPackageInstalled(packageName,getPackageManager()))
                    mesraCustomTabsIntent.intent.setPackage(packageName);
                // launchUrl starts the tab with this activity as the context, so the page opens
                // from this screen.
                mesraCustomTabsIntent.launchUrl(ResultsChromeTabs.this,Uri.parse(MESRA_URL));

            }
        });

        //Deoghar
        deogharCustomTabsServiceConnection = new CustomTabsServiceConnection() {
            // Deoghar row: the same connect, warm-up and session steps, stored in its own fields.
            @Override
            public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
                //Pre-warming
                deogharClient = client;
                deogharClient.warmup(0L);

                //Initialise a session
                deogharCustomTabsSession = deogharClient.newSession(null);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                deogharClient = null;
            }
        };

        CustomTabsClient.bindCustomTabsService(this,CUSTOM_TAB_PACKAGE_NAME,deogharCustomTabsServiceConnection);

        deogharCustomTabsIntent = new CustomTabsIntent.Builder(deogharCustomTabsSession)
                .setToolbarColor(ContextCompat.getColor(this,R.color.colorPrimaryDark))
                .setShowTitle(false)
                .setCloseButtonIcon(BitmapFactory.decodeResource(getResources(),R.drawable.home_white_24dp))
                .build();

        deoghar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(isPackageInstalled(packageName,getPackageManager()))
                    deogharCustomTabsIntent.intent.setPackage(packageName);
                // Opens DEOGHAR_URL, which differs from the first row's URL only in its pid value.
                deogharCustomTabsIntent.launchUrl(ResultsChromeTabs.this,Uri.parse(DEOGHAR_URL));

            }
        });

        //PATNA
        patnaCustomTabsServiceConnection = new CustomTabsServiceConnection() {
            // Patna row follows the same steps with its own fields.
            @Override
            public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
                //Pre-warming
                patnaClient = client;
                patnaClient.warmup(0L);

                //Initialise a session
                patnaCustomTabsSession = patnaClient.newSession(null);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                patnaClient = null;
            }
        };

        CustomTabsClient.bindCustomTabsService(this,CUSTOM_TAB_PACKAGE_NAME,patnaCustomTabsServiceConnection);

        patnaCustomTabsIntent = new CustomTabsIntent.Builder(patnaCustomTabsSession)
                .setToolbarColor(ContextCompat.getColor(this,R.color.colorPrimaryDark))
                .setShowTitle(false)
                .setCloseButtonIcon(BitmapFactory.decodeResource(getResources(),R.drawable.home_white_24dp))
                .build();

        patna.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(isPackageInstalled(packageName,getPackageManager()))
                    patnaCustomTabsIntent.intent.setPackage(packageName);
                patnaCustomTabsIntent.launchUrl(ResultsChromeTabs.this,Uri.parse(PATNA_URL));

            }
        });


        //Jaipur
        jaipurCustomTabsServiceConnection = new CustomTabsServiceConnection() {
            // Jaipur row follows the same steps with its own fields.
            @Override
            public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
                //Pre-warming
                jaipurClient = client;
                jaipurClient.warmup(0L);

                //Initialise a session
                jaipurCustomTabsSession = jaipurClient.newSession(null);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                jaipurClient = null;
            }
        };

        CustomTabsClient.bindCustomTabsService(this,CUSTOM_TAB_PACKAGE_NAME,jaipurCustomTabsServiceConnection);

        jaipurCustomTabsIntent = new CustomTabsIntent.Builder(jaipurCustomTabsSession)
                .setToolbarColor(ContextCompat.getColor(this,R.color.colorPrimaryDark))
                .setShowTitle(false)
                .setCloseButtonIcon(BitmapFactory.decodeResource(getResources(),R.drawable.home_white_24dp))
                .build();

        jaipur.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(isPackageInstalled(packageName,getPackageManager()))
                    jaipurCustomTabsIntent.intent.setPackage(packageName);
                jaipurCustomTabsIntent.launchUrl(ResultsChromeTabs.this,Uri.parse(JAIPUR_URL));

            }
        });

        //Lalpur
        lalpurCustomTabsServiceConnection = new CustomTabsServiceConnection() {
            // Lalpur row follows the same steps with its own fields.
            @Override
            public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
                //Pre-warming
                lalpurClient = client;
                lalpurClient.warmup(0L);

                //Initialise a session
                lalpurCustomTabsSession = lalpurClient.newSession(null);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                lalpurClient = null;
            }
        };

        CustomTabsClient.bindCustomTabsService(this,CUSTOM_TAB_PACKAGE_NAME,lalpurCustomTabsServiceConnection);

        lalpurCustomTabsIntent = new CustomTabsIntent.Builder(lalpurCustomTabsSession)
                .setToolbarColor(ContextCompat.getColor(this,R.color.colorPrimaryDark))
                .setShowTitle(false)
                .setCloseButtonIcon(BitmapFactory.decodeResource(getResources(),R.drawable.home_white_24dp))
                .build();

        lalpur.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(isPackageInstalled(packageName,getPackageManager()))
                    lalpurCustomTabsIntent.intent.setPackage(packageName);
                lalpurCustomTabsIntent.launchUrl(ResultsChromeTabs.this,Uri.parse(LALPUR_URL));

            }
        });


        //NOIDA
        noidaCustomTabsServiceConnection = new CustomTabsServiceConnection() {
            // Noida row follows the same steps with its own fields.
            @Override
            public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
                //Pre-warming
                noidaClient = client;
                noidaClient.warmup(0L);

                //Initialise a session
                noidaCustomTabsSession = noidaClient.newSession(null);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                noidaClient = null;
            }
        };

        CustomTabsClient.bindCustomTabsService(this,CUSTOM_TAB_PACKAGE_NAME,noidaCustomTabsServiceConnection);

        noidaCustomTabsIntent = new CustomTabsIntent.Builder(noidaCustomTabsSession)
                .setToolbarColor(ContextCompat.getColor(this,R.color.colorPrimaryDark))
                .setShowTitle(false)
                .setCloseButtonIcon(BitmapFactory.decodeResource(getResources(),R.drawable.home_white_24dp))
                .build();

        noida.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(isPackageInstalled(packageName,getPackageManager()))
                    noidaCustomTabsIntent.intent.setPackage(packageName);
                noidaCustomTabsIntent.launchUrl(ResultsChromeTabs.this,Uri.parse(NOIDA_URL));

            }
        });


        //KOLKATA
        kolkataCustomTabsServiceConnection = new CustomTabsServiceConnection() {
            // Kolkata row follows the same steps with its own fields.
            @Override
            public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
                //Pre-warming
                kolkataClient = client;
                kolkataClient.warmup(0L);

                //Initialise a session
                kolkataCustomTabsSession = kolkataClient.newSession(null);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                kolkataClient = null;
            }
        };

        CustomTabsClient.bindCustomTabsService(this,CUSTOM_TAB_PACKAGE_NAME,kolkataCustomTabsServiceConnection);

        kolkataCustomTabsIntent = new CustomTabsIntent.Builder(kolkataCustomTabsSession)
                .setToolbarColor(ContextCompat.getColor(this,R.color.colorPrimaryDark))
                .setShowTitle(false)
                .setCloseButtonIcon(BitmapFactory.decodeResource(getResources(),R.drawable.home_white_24dp))
                .build();

        kolkata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(isPackageInstalled(packageName,getPackageManager()))
                    kolkataCustomTabsIntent.intent.setPackage(packageName);
                kolkataCustomTabsIntent.launchUrl(ResultsChromeTabs.this,Uri.parse(KOLKATA_URL));

            }
        });


        //ALLAHABAD
        allahabadCustomTabsServiceConnection = new CustomTabsServiceConnection() {
            // Allahabad row, the last one bound here, follows the same steps with its own fields.
            @Override
            public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
                //Pre-warming
                allahabadClient = client;
                allahabadClient.warmup(0L);

                //Initialise a session
                allahabadCustomTabsSession = allahabadClient.newSession(null);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                allahabadClient = null;
            }
        };

        CustomTabsClient.bindCustomTabsService(this,CUSTOM_TAB_PACKAGE_NAME,allahabadCustomTabsServiceConnection);

        allahabadCustomTabsIntent = new CustomTabsIntent.Builder(allahabadCustomTabsSession)
                .setToolbarColor(ContextCompat.getColor(this,R.color.colorPrimaryDark))
                .setShowTitle(false)
                .setCloseButtonIcon(BitmapFactory.decodeResource(getResources(),R.drawable.home_white_24dp))
                .build();

        allahabad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(isPackageInstalled(packageName,getPackageManager()))
                    allahabadCustomTabsIntent.intent.setPackage(packageName);
                // Like the other rows, it parses its URL on every tap rather than once.
                allahabadCustomTabsIntent.launchUrl(ResultsChromeTabs.this,Uri.parse(ALLAHABAD_URL));

            }
        });



    }

    /**
     * Reports whether the named package is visible to this app. getPackageInfo with flags 0
     * returns normally for an installed package and throws NameNotFoundException otherwise, which
     * is turned into false. The parameter shadows the static packageName field, so the caller
     * chooses which package is checked.
     */
    private boolean isPackageInstalled(String packageName, PackageManager packageManager) {

        try{
            packageManager.getPackageInfo(packageName,0);
            return true;
        }catch (PackageManager.NameNotFoundException e)
        {
            return false;
        }


    }
}
