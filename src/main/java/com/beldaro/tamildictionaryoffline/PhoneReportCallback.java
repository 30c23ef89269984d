/*
 * Handles the server reply to a report sent with a mobile number from RPFActivity. Every reply
 * closes the screen, and only status 200 adds a confirmation toast.
 */
package com.beldaro.tamildictionaryoffline;

import android.widget.Toast;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PhoneReportCallback implements Callback<ResponseBody> {
    final RPFActivity activity;

    PhoneReportCallback(RPFActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // The if guards only the toast, so a non-200 reply closes the screen silently.
        if (response.code() == 200)
            Toast.makeText(this.activity,
                    "Problem reported , we will take action on it", Toast.LENGTH_SHORT).show();
        this.activity.finish();
    }

    /**
     * On failure the screen stays open with a toast, so the report can be sent again.
     */
    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // The wording comes from the activity's title field, so it says feedback or problem report
        // to match the screen.
        Toast.makeText(this.activity, "Please connect to internet to submit " + this.activity.title.toLowerCase() + "!", Toast.LENGTH_SHORT).show();
    }
}
