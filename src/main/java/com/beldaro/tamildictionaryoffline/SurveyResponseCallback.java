/*
 * Handles the server reply to a survey sent by SSurveyActivity. Any reply closes the survey
 * screen, and only status 200 adds a thank-you toast.
 */
package com.beldaro.tamildictionaryoffline;

import android.widget.Toast;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SurveyResponseCallback implements Callback<ResponseBody> {
    final SSurveyActivity activity;
    SurveyResponseCallback(SSurveyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // A reply with any other status skips the toast but still closes the screen below.
        if(response.code() == 200) {
            Toast.makeText(this.activity,
                    "Thanks for your response", Toast.LENGTH_SHORT).show();
        }
        this.activity.finish();
    }

    /**
     * On failure the survey screen stays open with a toast, so it can be sent again.
     */
    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Toast.makeText(this.activity, "Please connect to internet to submit survey!", Toast.LENGTH_SHORT).show();
    }
}
