package com.beldaro.tamildictionaryoffline.api;

import d.O;

import g.b.p;

import java.util.List;

import retrofit2.Call;

/**
 * Retrofit service. Each path is resolved against the base URL that ApiClient sets, so a path must
 * not begin with a slash.
 */
public interface WordApi {

    @g.b.d_2("SERVICE/AkTest.php")
    Call<List<TranslationResult>> translateAk(@p("LANG_ID_ONE") String langIdOne, @p("LANG_ID_TWO") String langIdTwo, @p("TRANSLATION") String translation);

    @g.b.d_2("SERVICE/SERVICE_SEARCHDESC.php")
    Call<List<WordDetails>> searchWordDescription(@p("SEARCH_WORD") String searchWord);

    /**
     * Takes the same three parameters as translateAk, plus STATUS.
     */
    @g.b.d_2("SERVICE/EtoM.php")
    Call<List<TranslationResult>> translateEtoM(@p("LANG_ID_ONE") String langIdOne, @p("LANG_ID_TWO") String langIdTwo, @p("TRANSLATION") String translation, @p("STATUS") int status);

    @g.b.d_2("DICTIONARY/insert_UW_Unique.php")
    Call<O> insertUniqueWord(@p("WORD") String word);

    @g.b.d_2("DICTIONARY/insert_UW_Duplicate.php")
    Call<O> insertDuplicateWord(@p("APP_ID") int appId, @p("WORD") String word, @p("TIMESTAMP") long timestamp);

    @g.b.d_2("DICTIONARY/ssurvey.php")
    Call<O> sendSurvey(@p("TIMESTAMP") long timestamp, @p("RATING") int rating, @p("DEVICE_ID") String deviceId, @p("APP_ID") int appId);

    /**
     * This report call and the next one share one path. They differ only in sending MNO or EMAIL
     * alongside the description.
     */
    @g.b.d_2("DICTIONARY/rpf.php")
    Call<O> sendReport(@p("TYPE") int type, @p("MNO") long mobileNumber, @p("DESCRIPTION") String description, @p("TIMESTAMP") long timestamp, @p("APP_ID") int appId);

    @g.b.d_2("DICTIONARY/rpf.php")
    Call<O> sendReportWithEmail(@p("TYPE") int type, @p("DESCRIPTION") String description, @p("EMAIL") String email, @p("TIMESTAMP") long timestamp, @p("APP_ID") int appId);

}
