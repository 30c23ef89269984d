/*
 * Menu screen that launches two quiz modes and a hangman game, each from its own card. The ad
 * depends on orientation: in portrait a native ad is requested and NativeAdPopulator fills it,
 * while in landscape a banner AdView is loaded directly. Tapping a quiz card logs an analytics
 * event carrying the card's view id, then starts QuestionActivity with a Status extra of 1 or 2.
 * The hangman card starts HangmanActivity without logging.
 */
package com.beldaro.tamildictionaryoffline.fragments;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.beldaro.tamildictionaryoffline.R;
import com.beldaro.tamildictionaryoffline.firstmoduleactivities.HangmanActivity;
import com.beldaro.tamildictionaryoffline.firstmoduleactivities.QuestionActivity;

public class GameFragment extends Fragment implements View.OnClickListener

    {
        /**
         * Only looked up in portrait and stays null in landscape, so NativeAdPopulator depends on
         * the portrait branch having set it.
         */
        UnifiedNativeAdView adView;
        private FirebaseAnalytics mFirebaseAnalytics;
        /**
         * One bundle is reused for every logged event; each quiz click overwrites the same
         * event_parameter key before logging.
         */
        private Bundle eventBundle;
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
        {
            View rootView = inflater.inflate(R.layout.fragment_game, container, false);
            eventBundle = new Bundle();
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
            AdView mAdView;
            // Each branch looks up only its own view id, so the portrait layout must hold
            // installAd and the landscape layout must hold adView.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
            {
                adView = rootView.findViewById(R.id.installAd);
                adView.setVisibility(View.GONE);
                loadAds();
            }
            else
            {
                mAdView = rootView.findViewById(R.id.adView);
                // The three IDs are registered as test devices on the banner request.
                com.google.android.gms.ads.AdRequest.Builder mAdRequest = new  com.google.android.gms.ads.AdRequest.Builder();
                mAdRequest.addTestDevice("316BAF371CAE63FFB3A0BA734FC6293B");
                mAdRequest.addTestDevice("120E79C4A08CD1AEF9C1985BF0B43D2B");
                mAdRequest.addTestDevice("06D80B38F273045EAAAE48110AD3465D");
                mAdView.loadAd(mAdRequest.build());
            }


            CardView etom;
            CardView mtoe;
            CardView hangman;
            etom = rootView.findViewById(R.id.card_view_E_to_M);
            mtoe = rootView.findViewById(R.id.card_view_M_to_E);
            hangman = rootView.findViewById(R.id.card_view_hangman);
            // The fragment handles all three card clicks itself and tells them apart by view id in
            // onClick.
            etom.setOnClickListener(this);
            mtoe.setOnClickListener(this);
            hangman.setOnClickListener(this);
            return rootView;
        }

        public void loadAds()
        {
            com.google.android.gms.ads.MobileAds.initialize(getActivity(), getActivity().getResources().getString(R.string.app_id));
            com.google.android.gms.ads.AdLoader.Builder adBuilder = new com.google.android.gms.ads.AdLoader.Builder(getActivity(), getActivity().getResources().getString(R.string.native_Advanced));
            // NativeAdPopulator keeps the fragment so it can reach adView when the ad arrives,
            // after this method has returned.
            adBuilder.forUnifiedNativeAd(new NativeAdPopulator(GameFragment.this));

            com.google.android.gms.ads.AdLoader adLoader = adBuilder.build();
            com.google.android.gms.ads.AdRequest.Builder adRequest = new com.google.android.gms.ads.AdRequest.Builder();
            adRequest.addTestDevice("1113961A8A001A85D653E7CC09AEE6FD");
            adRequest.addTestDevice("120E79C4A08CD1AEF9C1985BF0B43D2B");
            adRequest.addTestDevice("06D80B38F273045EAAAE48110AD3465D");
            adLoader.loadAd(adRequest.build());
        }

        @Override
        public void onClick(View v)
            {

                // Views with any other id match no case and do nothing.
                switch (v.getId())
                {
                    case  R.id.card_view_E_to_M:
                        eventBundle.putInt(getResources().getString(R.string.event_parameter),v.getId());
                        mFirebaseAnalytics.logEvent(getResources().getString(R.string.event_quiz_e_to_m),eventBundle);
                       Intent ques = new Intent(getActivity(), QuestionActivity.class);
                       // The card_view_E_to_M card sends Status 1 and card_view_M_to_E sends 2;
                       // this extra is how QuestionActivity receives the quiz mode.
                       ques.putExtra("Status",1);
                        startActivity(ques);
                        break;

                    case  R.id.card_view_M_to_E:
                        eventBundle.putInt(getResources().getString(R.string.event_parameter),v.getId());
                        mFirebaseAnalytics.logEvent(getResources().getString(R.string.event_quiz_m_to_e),eventBundle);
                      Intent ques1 = new Intent(getActivity(), QuestionActivity.class);
                        ques1.putExtra("Status",2);
                        startActivity(ques1);
                        break;
                    case R.id.card_view_hangman:
                        Intent hangman = new Intent(getActivity(), HangmanActivity.class);
                        startActivity(hangman);
                        break;


                }
            }
    }
