/*
 * Binds each dictionary definition entry to a card in a RecyclerView. onCreateViewHolder inflates
 * the card layout, and the holder looks up its six text views once. onBindViewHolder then fills
 * them from the entry at that position: it turns a one-letter category code into a short
 * part-of-speech label, numbers the cards from 1, and hides the definition, examples and synonyms
 * lines when their text is empty. Antonyms are hidden on every card.
 */
package com.beldaro.tamildictionaryoffline.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beldaro.tamildictionaryoffline.R;
import com.beldaro.tamildictionaryoffline.api.WordDetails;

import java.util.List;
import java.util.StringTokenizer;

/**
 * This class defines the adapter that takes apart a definition entry and
 * updates the card view items of the definition list.
 * It contains a description of all the items that are present in each
 * list item.
 */
public class DefinitionAdapter extends RecyclerView.Adapter<DefinitionAdapter
        .DefinitionHolder> {

    /**
     * The entries shown, in display order; the adapter holds the caller's list reference, so the
     * caller must notify the adapter after changing that list.
     */
    private List<WordDetails> items;
    private Context context;

    DefinitionAdapter(List<WordDetails> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(DefinitionHolder holder, int position) {
        WordDetails entry = items.get(position);

        /*
         * adding categories
         */
        switch (entry.getCategory().trim()) {
            case "n":
                holder.category.setText("n");
                break;

            case "r":
                holder.category.setText("adv");
                break;

            case "a":
                holder.category.setText("adj");
                break;

            case "v":
                holder.category.setText("v");
                break;

            default:
                holder.category.setText("");
        }

        /*
         * adding serial numbers based on positions
         */
        holder.number.setText((position + 1) + ".");

        /*
         * adding definitions to each.
         */
        if (!entry.getDefinition().equals("")) {
            holder.definition.setVisibility(View.VISIBLE);
            holder.definition.setText(entry.getDefinition());
        } else {
            holder.definition.setVisibility(View.GONE);
        }

        /*
         * adding examples.
         */
        if (!entry.getExamples().equals("")) {
            holder.examples.setText(entry.getExamples());
            holder.examples.setVisibility(View.VISIBLE);
        } else {

            holder.examples.setVisibility(View.GONE);
        }

        /*
         * antonyms are always hidden; synonyms are shown when present.
         */
        holder.antonyms.setVisibility(View.GONE);

        if (!entry.getSynonyms().equals("")) {
            StringBuilder words = new StringBuilder();
            // Synonyms arrive separated by newlines; for "big\nlarge" the line reads "Synonyms :
            // big / large / ", with a separator after the last word as well.
            StringTokenizer tok = new StringTokenizer(entry.getSynonyms(), "\n");
            while (tok.hasMoreTokens()) {
                words.append(tok.nextToken());
                words.append(" / ");
            }
            holder.synonyms.setText("Synonyms : " + words);
            holder.synonyms.setVisibility(View.VISIBLE);
        } else {
            holder.synonyms.setVisibility(View.GONE);
        }

    }

    @Override
    public DefinitionHolder onCreateViewHolder(ViewGroup parent, int type) {
        View layout = LayoutInflater.from(context).inflate(R.layout.card_desa,
                parent, false);
        return new DefinitionHolder(layout);
    }

    protected class DefinitionHolder extends RecyclerView.ViewHolder {
        TextView category;
        TextView examples;
        TextView synonyms;
        TextView antonyms;
        TextView definition;
        TextView number;

        private DefinitionHolder(View view) {
            super(view);
            category = view.findViewById(R.id.category);
            examples = view.findViewById(R.id.examples);
            synonyms = view.findViewById(R.id.synonyms);
            antonyms = view.findViewById(R.id.antonyms);
            definition = view.findViewById(R.id.definition);
            number = view.findViewById(R.id.number);

        }
    }
}
