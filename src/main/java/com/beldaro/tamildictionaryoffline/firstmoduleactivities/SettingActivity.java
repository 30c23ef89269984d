/*
 * Runs the settings screen. Two switches turn the quick-translate service and the
 * clipboard-watching service on and off, and rows open the privacy policy, the store page and
 * delete-confirmation dialogs. Each switch's saved flag in the default SharedPreferences decides
 * whether a tap enables or disables. Enabling needs the overlay permission on Android M and later.
 * When that permission is missing, the system settings page is opened and onActivityResult
 * completes the enable once the user returns.
 */
package com.beldaro.tamildictionaryoffline.firstmoduleactivities;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.beldaro.tamildictionaryoffline.BasePortraitActivity;
import com.beldaro.tamildictionaryoffline.R;
import com.beldaro.tamildictionaryoffline.copywordsearch.ClipboardMonitorService;
import com.beldaro.tamildictionaryoffline.outsidenotification.NotificationService;

public class SettingActivity extends BasePortraitActivity implements View.OnClickListener {

    private Switch quickTranslateSwitch,copyWordSwitch;
    /**
     * Request codes that let onActivityResult tell which switch asked for the overlay permission:
     * 50 for copy word, 60 for quick translate.
     */
    private static int clipboardRequestCode=50,quickTranslateRequestCode=60;
    private SharedPreferences prefs;
    /**
     * One editor is shared by every write on this screen, and each change is saved with apply.
     */
    private SharedPreferences.Editor prefsEditor;
    Bundle eventBundle;
    FirebaseAnalytics analytics;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs=PreferenceManager.getDefaultSharedPreferences(this);
        prefsEditor=prefs.edit();
        setThemeFromPreference();
        setContentView(R.layout.activity_setting);
        eventBundle =new Bundle();
        analytics=FirebaseAnalytics.getInstance(this);

        LinearLayout updates=findViewById(R.id.update);
        LinearLayout privacy_policy=findViewById(R.id.privacy);
        ImageView imgBack=findViewById(R.id.imgBack);
        quickTranslateSwitch =findViewById(R.id.switch1);
        copyWordSwitch=findViewById(R.id.copy_word_Switch);
        // On KITKAT and older, the quick_copy row is hidden.
        if(Build.VERSION.SDK_INT<=Build.VERSION_CODES.KITKAT){
            findViewById(R.id.quick_copy).setVisibility(View.GONE);
        }
        // Switches start from the saved flags, which read as false when a key has never been
        // written.
        if(!prefs.getBoolean("QuickTranslate",false))
            quickTranslateSwitch.setChecked(false);
        else
            quickTranslateSwitch.setChecked(true);

        if(!prefs.getBoolean("copywordsearch",false))
            copyWordSwitch.setChecked(false);
        else
            copyWordSwitch.setChecked(true);

        quickTranslateSwitch.setOnClickListener(this);
        copyWordSwitch.setOnClickListener(this);
        updates.setOnClickListener(this);
        privacy_policy.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        findViewById(R.id.delhistory).setOnClickListener(this);
        findViewById(R.id.delfav).setOnClickListener(this);

    }
    /**
     * The OK listener receives the clicked view's id, and Cancel goes to
     * SettingNoopDialogListener.
     */
    protected void showDeleteFavouritesDialog(final int rid) {

        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setMessage("Do you want to delete all favourites?");
        builder.setPositiveButton("OK",new SettingDeleteFavouriteListener(this,rid));
        builder.setNegativeButton("Cancel", new SettingNoopDialogListener(this));
        builder.show();
    }

    /**
     * Follows the same pattern as the favourites dialog, with SettingCancelListener handling
     * Cancel.
     */
    protected void showDeleteHistoryDialog(int rid) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setMessage("Do you want to delete all history?");
        builder.setPositiveButton("OK",new SettingDeleteHistoryListener(this,rid));
        builder.setNegativeButton("Cancel", new SettingCancelListener(this));
        builder.show();
    }

    /**
     * Returns true below M, or on M and later when overlays are already allowed. Otherwise it
     * opens this package's overlay permission page with the given request code and returns false,
     * and the outcome arrives later in onActivityResult.
     */
    public boolean checkOverlayPermission(int request) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())), request);
                return false;
            }
        }
        return true;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == quickTranslateRequestCode) {

            // Below M no permission page was opened, so there is nothing to complete.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;

            // If the user returned without granting overlays, the switch, which the tap had
            // already turned on, is turned back off. The saved flag was never written and stays
            // false.
            if (!Settings.canDrawOverlays(this)) {
                quickTranslateSwitch.setChecked(false);
            }else {
                Intent in = new Intent(this, NotificationService.class);
                quickTranslateSwitch.setChecked(true);
                startService(in);
                prefsEditor.putBoolean("QuickTranslate", true);
                prefsEditor.apply();
            }
        }
        else if(requestCode==clipboardRequestCode){

            // Same handling as above, for the clipboard service and its copywordsearch flag.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
            if (!Settings.canDrawOverlays(this)) {
                copyWordSwitch.setChecked(false);
            }else {
                Intent in = new Intent(this, ClipboardMonitorService.class);
                startService(in);
                copyWordSwitch.setChecked(true);
                prefsEditor.putBoolean("copywordsearch", true);
                prefsEditor.apply();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Only the quick-translate case uses this intent.
        Intent intent=new Intent(this,NotificationService.class);
        switch (view.getId()){
            case R.id.switch1:
                // The saved flag holds the state from before this tap, so false means the user is
                // turning the feature on.
                if (!prefs.getBoolean("QuickTranslate", false)) {
                if (checkOverlayPermission(quickTranslateRequestCode)) {
                    startService(intent);
                    prefsEditor.putBoolean("QuickTranslate", true);
                } else {
                    Toast.makeText(this, "Turn on the permission for quick translate", Toast.LENGTH_SHORT).show();
                    // Returning here skips apply and leaves the flag false. The switch is
                    // corrected later in onActivityResult.
                    return;
                }

                }
                else {
                NotificationManager mNotificationManager = (NotificationManager)
                        getSystemService(Context.NOTIFICATION_SERVICE);
                // Removes the notification posted under id 1 before stopping NotificationService.
                mNotificationManager.cancel(1);
                stopService(intent);
                prefsEditor.putBoolean("QuickTranslate", false);
            }
                // Saves whichever flag change the branch above staged.
                prefsEditor.apply();
                break;
            case R.id.copy_word_Switch:
                if (!prefs.getBoolean("copywordsearch", false)) {
                    if (checkOverlayPermission(clipboardRequestCode)) {
                        startService(new Intent(this, ClipboardMonitorService.class));
                        prefsEditor.putBoolean("copywordsearch", true);
                    } else {
                        Toast.makeText(this, "Turn on the permission for copy word search", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    stopService(new Intent(this, ClipboardMonitorService.class));
                    prefsEditor.putBoolean("copywordsearch", false);
                }
                prefsEditor.apply();
                break;
            case R.id.privacy:
                Intent privacy=new Intent(this,PrivacyPolicyActivity.class);
                startActivity(privacy);
                break;
            case R.id.update:
                // Opens this app's store details page, built from the package name, with
                // ACTION_VIEW.
                Intent update = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                startActivity(update);
                break;
            case R.id.delhistory:
                // The row's own id is passed on to the dialog's OK listener.
                showDeleteHistoryDialog(R.id.delhistory);
                break;
            case R.id.delfav:
                showDeleteFavouritesDialog(R.id.delfav);
                break;
            case R.id.imgBack:
                finish();
                break;
        }
    }
}
