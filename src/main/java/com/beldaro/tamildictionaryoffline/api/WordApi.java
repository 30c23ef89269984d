/*
 * Declares the dictionary server's endpoints for Retrofit. Each method sends a GET with its
 * arguments as query parameters and returns an unstarted Call, which the caller must execute or
 * enqueue. Lookup endpoints return JSON lists that Gson parses into TranslationResult or
 * WordDetails; the submission endpoints return the raw ResponseBody.
 */
package com.beldaro.tamildictionaryoffline.api;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Query;

import java.util.List;

import retrofit2.Call;

public interface WordApi {

    @GET("SERVICE/AkTest.php")
    Call<List<TranslationResult>> translateAk(@Query("LANG_ID_ONE") String langIdOne, @Query("LANG_ID_TWO") String langIdTwo, @Query("TRANSLATION") String translation);

    @GET("SERVICE/SERVICE_SEARCHDESC.php")
    Call<List<WordDetails>> searchWordDescription(@Query("SEARCH_WORD") String searchWord);

    /**
     * Takes the same parameters as translateAk plus an int STATUS, and goes to a different path.
     */
    @GET("SERVICE/EtoM.php")
    Call<List<TranslationResult>> translateEtoM(@Query("LANG_ID_ONE") String langIdOne, @Query("LANG_ID_TWO") String langIdTwo, @Query("TRANSLATION") String translation, @Query("STATUS") int status);

    @GET("DICTIONARY/insert_UW_Unique.php")
    Call<ResponseBody> insertUniqueWord(@Query("WORD") String word);

    @GET("DICTIONARY/insert_UW_Duplicate.php")
    Call<ResponseBody> insertDuplicateWord(@Query("APP_ID") int appId, @Query("WORD") String word, @Query("TIMESTAMP") long timestamp);

    @GET("DICTIONARY/ssurvey.php")
    Call<ResponseBody> sendSurvey(@Query("TIMESTAMP") long timestamp, @Query("RATING") int rating, @Query("DEVICE_ID") String deviceId, @Query("APP_ID") int appId);

    @GET("DICTIONARY/rpf.php")
    Call<ResponseBody> sendReport(@Query("TYPE") int type, @Query("MNO") long mobileNumber, @Query("DESCRIPTION") String description, @Query("TIMESTAMP") long timestamp, @Query("APP_ID") int appId);

    /**
     * Uses the same rpf.php path as sendReport, but sends an EMAIL parameter in place of MNO.
     */
    @GET("DICTIONARY/rpf.php")
    Call<ResponseBody> sendReportWithEmail(@Query("TYPE") int type, @Query("DESCRIPTION") String description, @Query("EMAIL") String email, @Query("TIMESTAMP") long timestamp, @Query("APP_ID") int appId);

}
