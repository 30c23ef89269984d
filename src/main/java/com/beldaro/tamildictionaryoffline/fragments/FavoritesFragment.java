/*
 * Shows the saved favourite words in a list, together with a native ad. onCreateView inflates the
 * layout, hides the ad view, starts an ad request that AdLoadedListener later fills in, and finds
 * the list and empty-state views. Each onResume re-reads every favourite from
 * FavoriteHistoryDbHelper, switches between the card holding the list and the "not found" layout,
 * and builds a new FavouriteAdapter. FavoriteItemClickListener reads favorites and listView from
 * this fragment and disables the list during a search; onResume enables it again.
 */
package com.beldaro.tamildictionaryoffline.fragments;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.beldaro.tamildictionaryoffline.R;
import com.beldaro.tamildictionaryoffline.adapters.FavouriteAdapter;
import com.beldaro.tamildictionaryoffline.data.ListModel;
import com.beldaro.tamildictionaryoffline.model.FavoriteHistoryDbHelper;

import java.util.ArrayList;

public class FavoritesFragment extends Fragment implements View.OnClickListener
    {
        public CardView cardView;
        public LinearLayout noHistoryLayout;
        public TextView noHistoryText;
        protected FavouriteAdapter adapter;
        /**
         * Replaced by a newly loaded list on every onResume, so listeners must read this field
         * when they run rather than keep an earlier list.
         */
        protected ArrayList<ListModel> favorites = new ArrayList<>();
        /**
         * Package-private so FavoriteItemClickListener can disable it and pass it to the search.
         */
        ListView listView;
        /**
         * Filled and made visible by AdLoadedListener when an ad arrives.
         */
        UnifiedNativeAdView adView;

        @Override
        public void onResume()
        {
            super.onResume();
            // Re-enables the list that the item click listener disabled before its search, so the
            // rows respond to taps again when the fragment returns.
            listView.setEnabled(true);
            favorites.clear();
            favorites = loadFavorites();

            // With no favourites, the card holding the list is hidden and the empty-state layout
            // shows the fav_not_found string; otherwise the card shows and the empty state is
            // hidden.
            if (favorites.isEmpty())
            {
                cardView.setVisibility(View.GONE);
                noHistoryText.setText(getActivity().getResources().getString(R.string.fav_not_found));
                noHistoryLayout.setVisibility(View.VISIBLE);
            }
            else
            {
                noHistoryLayout.setVisibility(View.GONE);
                cardView.setVisibility(View.VISIBLE);
            }

            // A new adapter is built on each resume because favorites now refers to the list just
            // loaded.
            adapter = new FavouriteAdapter(getContext(), favorites,FavoritesFragment.this);
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
        {
            super.onCreate(savedInstanceState);
            View rootView = inflater.inflate(R.layout.fragment_his_fav, container, false);
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            adView = rootView.findViewById(R.id.installAd);
            // Kept hidden until AdLoadedListener fills it, so no empty ad frame shows while no ad
            // has loaded.
            adView.setVisibility(View.GONE);
            loadAds();

            listView = rootView.findViewById(R.id.listview);
            cardView = rootView.findViewById(R.id.card_view);
            noHistoryLayout = rootView.findViewById(R.id.nohistory);
            noHistoryText =  rootView.findViewById(R.id.nohistorytext);

            listView.setOnItemClickListener(new FavoriteItemClickListener(FavoritesFragment.this));

            return rootView;
        }

        /**
         * Opens the helper, reads every row from getAllFavorites in cursor order into ListModel
         * objects, then closes the cursor and the helper. It returns an empty list when there are
         * no rows.
         */
        public ArrayList<ListModel> loadFavorites()
        {
            FavoriteHistoryDbHelper dbHelper = new FavoriteHistoryDbHelper(getContext());
            dbHelper.openDatabase();
            ArrayList<ListModel> arrayList = new ArrayList<>();
            Cursor cursor = dbHelper.getAllFavorites();

            // looping through all rows and adding to list
            if (cursor.moveToFirst())
            {
                do {
                        ListModel pojo = new ListModel();
                        // Columns are looked up by name, and the Flag column is stored as the
                        // model's position.
                        pojo.setEnglish(cursor.getString((cursor.getColumnIndex("English"))));
                        pojo.setHindi(cursor.getString((cursor.getColumnIndex("Hindi"))));
                        pojo.setId(cursor.getInt(cursor.getColumnIndex("SubId")));
                        pojo.setPosition(cursor.getInt(cursor.getColumnIndex("Flag")));
                        arrayList.add(pojo);

                } while (cursor.moveToNext());
            }
            cursor.close();
            dbHelper.close();

            return arrayList;
        }

        @Override
        public void onClick(View v)
            {

            }

        public void loadAds()
        {
            // Initialises the ads SDK with the app_id resource, then builds a unified native ad
            // loader for the native_Advanced unit. The ad arrives later, in AdLoadedListener.
            com.google.android.gms.ads.MobileAds.initialize(getActivity(), getActivity().getResources().getString(R.string.app_id));
            com.google.android.gms.ads.AdLoader.Builder adBuilder = new com.google.android.gms.ads.AdLoader.Builder(getActivity(), getActivity().getResources().getString(R.string.native_Advanced));
            adBuilder.forUnifiedNativeAd(new AdLoadedListener(FavoritesFragment.this));

            com.google.android.gms.ads.AdLoader adLoader = adBuilder.build();
            com.google.android.gms.ads.AdRequest.Builder adRequest = new com.google.android.gms.ads.AdRequest.Builder();
            // Both IDs are registered as test devices on this request.
            adRequest.addTestDevice("1113961A8A001A85D653E7CC09AEE6FD");
            adRequest.addTestDevice("120E79C4A08CD1AEF9C1985BF0B43D2B");
            adLoader.loadAd(adRequest.build());
        }

    }
