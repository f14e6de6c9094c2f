/*
 * Builds one row per pair. Each row shows the pair's default entry, as text or as an image loaded
 * by the image loader, beside a Spinner. Every spinner lists a placeholder followed by all pairs'
 * option entries, in one shuffled order shared by all rows. Each selection re-marks which options
 * are chosen and calls onAnswerChanged. chosenIn maps a spinner position back into the shuffled
 * options list, and buildAnswer checks each row's choice against that row's own pair.
 */
package com.android.chinlingo.practise;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.chinlingo.bean.practice.MatchPractise;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A matching question: each pair shows its fixed side (text or picture) in a row, with a choice
 * among all pairs' other sides, shuffled. The answer has one character per pair, "1" where the
 * chosen side belongs to that pair and "0" where not; complete when every row has a choice.
 */
public class MatchItem extends PracticeItem<MatchPractise> {

    /**
     * This label sits at position 0 of every spinner and stands for no choice, so the real options
     * start at position 1.
     */
    private static final String NOTHING_CHOSEN = "\u2014";

    private final List<MatchPractise.MatchItemsEntity> pairs;
    /**
     * Holds the option entries of all pairs in shuffled order: spinner position p shows
     * options.get(p - 1).
     */
    private final List<MatchPractise.MatchItemsEntity.ItemEntity> options =
            new ArrayList<MatchPractise.MatchItemsEntity.ItemEntity>();
    private final List<Spinner> choices = new ArrayList<Spinner>();

    public MatchItem(Context context, MatchPractise practise) {
        super(context, practise);
        pairs = practise.getMatchItems();
        for (MatchPractise.MatchItemsEntity pair : pairs) {
            // randomEntry is called before getOptionEntry here and before getDefaultEntry below,
            // so both sides of a pair are read after the same call.
            pair.randomEntry();
            options.add(pair.getOptionEntry());
        }
        // There is one shuffle for all rows, so every spinner lists the options in the same order.
        Collections.shuffle(options);
        List<String> labels = new ArrayList<String>();
        labels.add(NOTHING_CHOSEN);
        for (MatchPractise.MatchItemsEntity.ItemEntity option : options) {
            labels.add(option.getValue());
        }

        // Rows follow the order of pairs, so choices.get(i) is the spinner for pairs.get(i);
        // chosenIn and buildAnswer rely on this.
        for (MatchPractise.MatchItemsEntity pair : pairs) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(0, dp(4), 0, dp(4));
            row.addView(fixedSide(context, pair.getDefaultEntry()),
                    new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

            Spinner spinner = new Spinner(context);
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
                    android.R.layout.simple_spinner_item, labels);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(adapter);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // This is also reached when the placeholder is picked again. chosenIn reads
                    // position 0 as no choice, so that row's mark is dropped and the page can fall
                    // back to NO_CHOOSE.
                    markChosen();
                    onAnswerChanged();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            choices.add(spinner);
            row.addView(spinner, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private View fixedSide(Context context, MatchPractise.MatchItemsEntity.ItemEntity entry) {
        // Only an entry of type "image" is shown as a picture, with its value passed to the image
        // loader. Any other type is shown as text.
        if ("image".equals(entry.getType())) {
            ImageView image = new ImageView(context);
            image.setAdjustViewBounds(true);
            image.setMaxHeight(dp(96));
            ImageLoader.getInstance().displayImage(entry.getValue(), image);
            return image;
        }
        TextView text = new TextView(context);
        text.setTextSize(16);
        text.setText(entry.getValue());
        return text;
    }

    /**
     * The option chosen in a row, or null while the row shows no choice.
     */
    private MatchPractise.MatchItemsEntity.ItemEntity chosenIn(int row) {
        int position = choices.get(row).getSelectedItemPosition();
        // For example, with options [B, A, C], position 2 gives options.get(1), which is A;
        // position 0 gives null.
        return position > 0 ? options.get(position - 1) : null;
    }

    /**
     * All flags are cleared before they are set again, so an option taken out of a row loses its
     * mark. An option picked in two rows is simply marked once.
     */
    private void markChosen() {
        for (MatchPractise.MatchItemsEntity.ItemEntity option : options) {
            option.setChoose(false);
        }
        for (int i = 0; i < choices.size(); i++) {
            MatchPractise.MatchItemsEntity.ItemEntity chosen = chosenIn(i);
            if (chosen != null) {
                chosen.setChoose(true);
            }
        }
    }

    @Override
    protected boolean isAnswered() {
        for (int i = 0; i < choices.size(); i++) {
            if (chosenIn(i) == null) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected String buildAnswer() {
        StringBuilder answer = new StringBuilder();
        for (int i = 0; i < pairs.size(); i++) {
            MatchPractise.MatchItemsEntity.ItemEntity chosen = chosenIn(i);
            // Values are compared as strings, not as entries, so two pairs whose option values are
            // equal accept either option. For example, three rows where only the second is wrong
            // give "101".
            boolean right = chosen != null
                    && String.valueOf(pairs.get(i).getOptionEntry().getValue()).equals(chosen.getValue());
            answer.append(right ? "1" : "0");
        }
        return answer.toString();
    }
}
