/*
 * Turns a search result into a flat list of rows for a RecyclerView, with a header row followed by
 * a content row for each section. The synonym and antonym sections are added only when
 * hasNoEntries finds words for them. The constructor stores wordDetails and searchWord before
 * building the rows, because the section checks and every inner holder read those same fields.
 * onCreateViewHolder and onBindViewHolder share one mapping from view type to holder, so each bind
 * cast matches the holder created for that type. Holders find their row through visibleItems by
 * adapter position, and the Wikipedia row hands clicks to WikiClickListener.
 */
package com.beldaro.tamildictionaryoffline.adapters;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldaro.tamildictionaryoffline.R;
import com.beldaro.tamildictionaryoffline.api.WordDetails;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Expandable adapter showing the dictionary entries, synonyms, antonyms and a Wikipedia link for a searched word.
 */
public class ResultAdapter extends ExpandableAdapter<ResultAdapter.ResultItem> {
    /**
     * Package-private so WikiClickListener can read it through WikiHolder.adapter(); it also fills
     * the Wikipedia row text.
     */
    String searchWord;
    /**
     * May be null; every reader checks for null before iterating. A null list keeps the synonym
     * and antonym sections in the row list, but their binds skip all content.
     */
    private List<WordDetails> wordDetails;

    public ResultAdapter(Context mContext, List<WordDetails> list, String searchWord) {
        super(mContext);

        this.wordDetails = list;
        this.searchWord = searchWord;
        // Built only after both fields are set, because hasNoEntries reads wordDetails.
        final List<ResultItem> items = buildResultItems();

        setItems(items);
    }

    private List<ResultItem> buildResultItems() {
        List<ResultItem> items = new ArrayList<>();
        items.add(new ResultItem("English dictionary"));
        // This row has view type 1001 and the title "More" + "", which is "More"; it is bound as
        // the dictionary word list.
        items.add(new ResultItem("More", ""));
        // 100 selects similar words; the header and its card are added together only when at least
        // one line exists.
        if (!hasNoEntries(100)) {
            items.add(new ResultItem("Synonyms"));
            items.add(new ResultItem(100));
        }
        // 200 selects antonyms and follows the same rule as the synonyms section.
        if (!hasNoEntries(200)) {
            items.add(new ResultItem("Antonyms"));
            items.add(new ResultItem(200));
        }

        items.add(new ResultItem("Wikipedia"));
        // This constructor ignores the String argument; only view type 1003 and searchType are
        // kept.
        items.add(new ResultItem(1003, "Wikipedia"));
        return items;
    }

    /**
     * Returns true only when wordDetails is non-null and no entry yields a line for the chosen field. A
     * null list returns false, so that section is still added. The collection matches
     * bindSimilarWords so that a section is added exactly when its card will have text.
     */
    private boolean hasNoEntries(int searchType) {
        // Lines from all entries go into one set, so a word repeated across entries counts once.
        // For example, "big\nlarge" and "large\r\nhuge" give {big, large, huge}, three words, so
        // the method returns false.
        Set<String> s = new HashSet<>();
        List<String> uniqueWords = new ArrayList<>();
        if (wordDetails != null) {
            String word = "";
            for (WordDetails details : wordDetails) {

                if (searchType == 200) {
                    word = details.getAntonyms();

                } else if (searchType == 100) {
                    word = details.getSimilar();

                }
                // Entries whose field is the empty string add nothing; the split treats CRLF, LF
                // and CR line breaks alike.
                if (!word.equals("")) {
                    Collections.addAll(s, word.split("\\r\\n|\\n|\\r"));
                }
            }
            uniqueWords = new ArrayList<>(s);
            if (uniqueWords.isEmpty())
                return true;
        }
        return false;
    }

    @Override
    public void onBindViewHolder(ExpandableAdapter.BaseHolder holder, int position) {
        // Each case casts to the holder class that onCreateViewHolder returns for the same type,
        // so the two switches must stay in step or the cast throws a ClassCastException.
        switch (getItemViewType(position)) {
            case TypedItem.GROUP_VIEW_TYPE: {
                final HeaderHolder headerHolder = (HeaderHolder) holder;
                headerHolder.bindHeader(position);
                break;
            }
            case 1001: {
                WordListHolder wordListHolder = (WordListHolder) holder;
                wordListHolder.bindWordList(position);
                break;
            }
            case 1003: {
                WikiHolder wikiHolder = (WikiHolder) holder;
                wikiHolder.bindWiki(position);
                break;
            }
            case 1002: {
                SimilarWordHolder similarWordHolder = (SimilarWordHolder) holder;
                similarWordHolder.bindSimilarWords(position);
                break;
            }
        }
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 1001, 1003 and the group type get their own layouts; any other type, including
        // 1002, falls through to the similar/opposite card.
        switch (viewType) {
            case 1001: {
                View view = inflateView(R.layout.item_worddetail, parent);
                return new WordListHolder(view);
            }
            case 1003: {
                View view = inflateView(R.layout.item_wiki, parent);
                return new WikiHolder(view);
            }
            case TypedItem.GROUP_VIEW_TYPE: {
                View view = inflateView(R.layout.item_header, parent);
                return new HeaderHolder(view);
            }

        }
        View view = inflateView(R.layout.card_similar_opposite, parent);
        return new SimilarWordHolder(view);
    }

    // View types: 1000 header, 1001 word list, 1002 similar/opposite words, 1003 Wikipedia link
    public static class ResultItem extends TypedItem {
        /**
         * Set only by the two String constructors; it stays null for card rows.
         */
        public String title;
        /**
         * 100 or 200 for similar/opposite cards, 1003 for the Wikipedia row, and 0 for rows built
         * from a heading.
         */
        public int searchType;

        public ResultItem(String heading) {
            super(GROUP_VIEW_TYPE);
            title = heading;
        }

        /**
         * The title is the heading joined to words with no separator; for example, "More" and ""
         * give "More".
         */
        public ResultItem(String heading, String words) {
            super(1001);
            title = heading + words;
        }

        public ResultItem(int searchType) {
            super(1002);
            this.searchType = searchType;
        }

        /**
         * The word argument is not stored.
         */
        public ResultItem(int searchType, String word) {
            super(1003);
            this.searchType = searchType;
        }


    }

    ///////////////////////////////////////////////////////////////////////////
    // Holders
    ///////////////////////////////////////////////////////////////////////////

    public class HeaderHolder extends GroupHolder {
        TextView header;

        public HeaderHolder(View itemView) {
            super(itemView,
                    (ImageView) itemView.findViewById(R.id.img_arrow));

            header = itemView.findViewById(R.id.txt_header_name);
        }

        public void bindHeader(int position) {
            // Reads the title from the visible list at the bound position, so the text follows
            // whichever rows are currently shown.
            header.setText(visibleItems.get(position).title);
        }

    }

    public class SimilarWordHolder extends GroupHolder {
        private TextView wordText;

        public SimilarWordHolder(View itemView) {
            super(itemView);
            wordText = itemView.findViewById(R.id.word);

        }

        public void bindSimilarWords(int position) {
            // Collects words exactly as hasNoEntries does, picking the field by this row's
            // searchType, so the card shows the words that made its section appear.
            Set<String> s = new HashSet<>();
            List<String> uniqueWords = new ArrayList<>();
            StringBuilder str = new StringBuilder();
            if (wordDetails != null) {
                String word = "";
                for (WordDetails details : wordDetails) {

                    if (visibleItems.get(position).searchType == 200) {
                        word = details.getAntonyms();

                    } else if (visibleItems.get(position).searchType == 100) {
                        word = details.getSimilar();

                    }
                    if (!word.equals("")) {
                        Collections.addAll(s, word.split("\\r\\n|\\n|\\r"));
                    }
                }
                uniqueWords = new ArrayList<>(s);
                // Builds "a / b / " with a trailing separator, in the HashSet's iteration order
                // rather than alphabetical or input order. The text is set on every pass and ends
                // up holding all the words.
                for (String itemWords : uniqueWords) {
                    str.append(itemWords).append(" / ");
                    wordText.setText(str);
                }

            }


        }
    }

    public class WikiHolder extends GroupHolder {
        private TextView wordTitle, wikiText;
        private LinearLayout wikiLayout;

        public WikiHolder(View itemView) {
            super(itemView);
            wikiText = itemView.findViewById(R.id.wikiText);
            wordTitle = itemView.findViewById(R.id.word);
            wikiLayout = itemView.findViewById(R.id.wikiLayout);

        }

        // Gives the click listener access to the enclosing adapter
        ResultAdapter adapter() {
            return ResultAdapter.this;
        }

        public void bindWiki(int position) {
            // A new listener is attached on every bind; it reads searchWord through the adapter
            // when the row is clicked.
            wikiLayout.setOnClickListener(new WikiClickListener(this));
            wordTitle.setText(searchWord);
            // For "tree" this shows "tree:tree,tree..  may refer to", with two spaces because "..
            // " is followed by " may".
            wikiText.setText(searchWord + ":" + searchWord + "," + searchWord + ".. " + " may refer to");
        }

    }

    public class WordListHolder extends BaseHolder {
        private LinearLayout notFoundView;
        private RecyclerView wordList;

        public WordListHolder(View itemView) {
            super(itemView);
            notFoundView = itemView.findViewById(R.id.notfound);
            wordList = itemView.findViewById(R.id.wordlistRecyclerview);

        }

        /**
         * The list is hidden first and shown only when wordDetails is non-null. When wordDetails is null,
         * notFoundView keeps whatever visibility it had.
         */
        public void bindWordList(int position) {
            wordList.setVisibility(View.GONE);

            if (wordDetails != null) {
                notFoundView.setVisibility(View.GONE);
                // A fresh DefinitionAdapter over all of wordDetails is set on every bind.
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                wordList.setLayoutManager(layoutManager);
                wordList.setItemAnimator(new DefaultItemAnimator());
                final DefinitionAdapter definitionAdapter = new DefinitionAdapter(wordDetails, context);

                wordList.setAdapter(definitionAdapter);
                wordList.setVisibility(View.VISIBLE);
            }
        }
    }
}
