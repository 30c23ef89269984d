/*
 * Handles drawer menu taps for MainActivity. It closes the drawer first, then for most items fills
 * an Intent with the target activity class and starts it after the switch. The rate and share
 * items instead vibrate briefly and call back into the activity, and share logs an analytics event
 * with the item id before that. Every path returns false, so the tapped item is never shown as
 * selected in the drawer.
 */
package com.beldaro.tamildictionaryoffline.firstmoduleactivities;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.support.design.widget.NavigationView;
import android.view.MenuItem;

import com.beldaro.tamildictionaryoffline.R;
import com.beldaro.tamildictionaryoffline.RPFActivity;
import com.beldaro.tamildictionaryoffline.SSurveyActivity;

class NavigationItemListener implements NavigationView.OnNavigationItemSelectedListener {

    final MainActivity activity;

    NavigationItemListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Runs for every tap, including ids that fall through to the default case.
        activity.drawerLayout.closeDrawers();
        Intent intent = new Intent();

        // getSystemService can return null when the device has no vibrator service, which is why
        // each vibrate call is null-checked.
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);

        switch (item.getItemId()) {

            case R.id.nav_display_lan:
                intent.setClass(activity.getApplicationContext(), ChangeLanguageActivity.class);
                break;

            case R.id.nav_pronounce:
                intent.setClass(activity.getApplicationContext(), PronounceActivity.class);
                break;

            case R.id.nav_rateus:
                if (vibrator != null)
                    vibrator.vibrate(50);
                activity.rateApp();
                // Returns early so the empty Intent below is never started; an Intent with no
                // class set would fail to resolve.
                return false;

            case R.id.nav_rpf:
                intent.setClass(activity.getApplicationContext(), RPFActivity.class);
                intent.putExtra("ACTIVITY_RPF", "RPFActivity");
                break;

            case R.id.nav_setting:
                intent.setClass(activity.getApplicationContext(), SettingActivity.class);
                break;

            case R.id.nav_ss:
                intent.setClass(activity.getApplicationContext(), SSurveyActivity.class);
                break;

            case R.id.nav_shareapp:
            {
                // eventBundle belongs to the activity and is reused, so the key set here stays in
                // it for any later event logged with the same bundle.
                activity.eventBundle.putInt(activity.getResources().getString(R.string.event_parameter), R.id.nav_shareapp);
                activity.analytics.logEvent(activity.getResources().getString(R.string.event_share), activity.eventBundle);
                if (vibrator != null)
                    vibrator.vibrate(50);
                activity.shareApp();
                return false;
            }

            default:
                // Unknown ids start nothing.
                return false;
        }
        activity.startActivity(intent);
        return false;
    }
}
