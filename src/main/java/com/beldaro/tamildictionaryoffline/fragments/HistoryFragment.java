/*
 * Shows the saved history as a list, with an empty-state message when there is none, and a native
 * ad. onCreateView hides the ad view and starts an ad request; HistoryInstallAdListener fills and
 * reveals that view later. It then reads every history row through loadHistory and shows either
 * the list card or the no-history layout. Item clicks go to a separate listener that is given this
 * fragment.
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

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.beldaro.tamildictionaryoffline.R;
import com.beldaro.tamildictionaryoffline.adapters.FavouriteAdapter;
import com.beldaro.tamildictionaryoffline.model.HistoryDbHelper;
import com.beldaro.tamildictionaryoffline.data.ListModel;

import java.util.ArrayList;

public class HistoryFragment extends Fragment {

    protected FavouriteAdapter adapter;
    public ListView listView;
    public TextView noHistoryText;
    public LinearLayout noHistoryLayout;

    public CardView cardView;


    ArrayList<ListModel> historyList;
    /**
     * Assigned in onCreateView before loadAds runs, because HistoryInstallAdListener reads it
     * through this field and would find nothing if an ad arrived first.
     */
    UnifiedNativeAdView nativeAdView;

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables the list each time the fragment returns to the foreground, so it accepts item
        // clicks again even if it was disabled while away.
        listView.setEnabled(true);
    }

    @Override
    public void onPause() {
        adapter.notifyDataSetChanged();
        super.onPause();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View v = inflater.inflate(R.layout.fragment_his_fav, container, false);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        nativeAdView = v.findViewById(R.id.installAd);
        // Stays hidden until an ad arrives. If the request fails, no callback here reveals it, so
        // the ad area stays collapsed.
        nativeAdView.setVisibility(View.GONE);
        loadAds();
        historyList = loadHistory();

        listView = v.findViewById(R.id.listview);

        cardView = v.findViewById(R.id.card_view);
        noHistoryLayout = v.findViewById(R.id.nohistory);
        noHistoryText = v.findViewById(R.id.nohistorytext);


        // An empty history table yields an empty list, which hides the list card and shows the
        // no-history text. Otherwise the card shows and the message layout stays hidden.
        if(historyList.isEmpty()){
            cardView.setVisibility(View.GONE);
            noHistoryText.setText(getActivity().getResources().getString(R.string.history_not_found));
            noHistoryLayout.setVisibility(View.VISIBLE);
        }else{
            cardView.setVisibility(View.VISIBLE);
            noHistoryLayout.setVisibility(View.GONE);
        }
        // The adapter holds historyList itself. onPause() notifies this adapter, so changes to that list
        // show without building a new adapter.
        adapter = new FavouriteAdapter(getContext(), historyList, this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new SearchItemClickListener(this));
        return v;
    }
    //load history from db to arraylist to show in listview
    public ArrayList<ListModel> loadHistory(){


        // Opens its own HistoryDbHelper and walks every row of getAllHistory in cursor order. Each
        // row becomes a new ListModel: English and Hindi go to the matching setters, SubId goes to
        // id and Flag goes to position. With no rows, moveToFirst returns false and the empty list
        // is returned.
        ArrayList<ListModel> mylist = new ArrayList<>();
        HistoryDbHelper dbHelper = new HistoryDbHelper(getContext());
        dbHelper.openDatabase();
        Cursor c = dbHelper.getAllHistory();
        if(c.moveToFirst()){
            do{
                ListModel listModel = new ListModel();
                listModel.setEnglish(c.getString(c.getColumnIndex("English")));
                listModel.setHindi(c.getString(c.getColumnIndex("Hindi")));
                listModel.setId(c.getInt(c.getColumnIndex("SubId")));
                listModel.setPosition(c.getInt(c.getColumnIndex("Flag")));

                mylist.add(listModel);
            }while(c.moveToNext());
        }
        // The cursor is closed before the helper that opened its database, and both are closed
        // before the list is returned.
        c.close();
        dbHelper.close();
        return mylist;
    }

    public void loadAds(){
        // Initializes the mobile ads SDK with the app id string, then builds a loader for a
        // unified native ad whose result goes to HistoryInstallAdListener.
        MobileAds.initialize(getActivity(), getActivity().getResources().getString(R.string.app_id));
        AdLoader adLoader = new AdLoader.Builder(getActivity(), getActivity().getResources().getString(R.string.native_Advanced))
                .forUnifiedNativeAd(new HistoryInstallAdListener(this))
                .build();

        // Requests from the two registered test devices receive test ads rather than live ones.
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("1113961A8A001A85D653E7CC09AEE6FD");
        builder.addTestDevice("120E79C4A08CD1AEF9C1985BF0B43D2B");
        // loadAd returns at once, and the listener runs later only when an ad loads.
        adLoader.loadAd(builder.build());
    }


}
