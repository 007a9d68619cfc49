/*
 * Forwards each lifecycle callback of the game's activity to AdUtils, always after the framework's
 * own handling, and hands AdUtils this activity in onCreate so the ad layer has a host for its
 * views.
 */
package app;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.appevents.a.AdUtils;

/**
 * The game's activity: it hands itself and its lifecycle to the ad layer.
 */
public class AppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdUtils.setActivity(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        AdUtils.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdUtils.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AdUtils.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        AdUtils.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdUtils.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // A true result means the ad layer consumed the back press; only on false does the default
        // handling run and finish the activity, as AdUtilsTest expects when no ad is on screen.
        if (!AdUtils.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
