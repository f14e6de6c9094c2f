/*
 * Builds an answer line above one button per item, taken from a shuffled copy of the question's
 * items. A tap records the item in the chosen list, disables its button so it can't be placed
 * twice, redraws the line and calls onAnswerChanged. Tapping the line runs startOver, which undoes
 * all of this. The chosen list is the single record of order that both showAnswer and buildAnswer
 * read.
 */
package com.android.chinlingo.practise;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.chinlingo.bean.practice.SortPractise;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A put-in-order question: the items come as shuffled buttons and are tapped in the order the user
 * thinks right; a tap on the growing answer line starts over. The answer is the values joined in
 * the tapped order, complete when every item is placed.
 */
public class SortItem extends PracticeItem<SortPractise> {

    private final TextView answerLine;
    private final List<Button> buttons = new ArrayList<Button>();
    /**
     * Holds the items in tap order; its size compared with the number of buttons decides whether
     * the answer is complete.
     */
    private final List<SortPractise.SortItemsEntity> chosen = new ArrayList<SortPractise.SortItemsEntity>();

    public SortItem(Context context, SortPractise practise) {
        super(context, practise);
        answerLine = new TextView(context);
        answerLine.setTextSize(18);
        answerLine.setMinHeight(dp(48));
        answerLine.setPadding(dp(8), dp(8), dp(8), dp(8));
        answerLine.setHint("____");
        answerLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startOver();
            }
        });
        addView(answerLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // The copy is shuffled so the question's own list keeps its order.
        List<SortPractise.SortItemsEntity> shuffled = new ArrayList<SortPractise.SortItemsEntity>(practise.getSortItems());
        Collections.shuffle(shuffled);
        for (final SortPractise.SortItemsEntity item : shuffled) {
            // Every item starts unmarked, whatever flag it carried before.
            item.setChoose(false);
            final Button button = new Button(context);
            button.setText(item.getValue());
            button.setAllCaps(false);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.setChoose(true);
                    chosen.add(item);
                    // The disabled button can't be tapped again until startOver enables it, which
                    // keeps each item in the chosen list at most once.
                    button.setEnabled(false);
                    showAnswer();
                    onAnswerChanged();
                }
            });
            buttons.add(button);
            addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private void startOver() {
        // Flags are cleared before the list is emptied, because afterwards the chosen items could
        // no longer be reached.
        for (SortPractise.SortItemsEntity item : chosen) {
            item.setChoose(false);
        }
        chosen.clear();
        for (Button button : buttons) {
            button.setEnabled(true);
        }
        showAnswer();
        // On a page with items, this reports NO_CHOOSE again, since nothing is placed.
        onAnswerChanged();
    }

    private void showAnswer() {
        StringBuilder line = new StringBuilder();
        for (SortPractise.SortItemsEntity item : chosen) {
            // Single spaces separate the values on screen only.
            if (line.length() > 0) {
                line.append(' ');
            }
            line.append(item.getValue());
        }
        answerLine.setText(line);
    }

    @Override
    protected boolean isAnswered() {
        // Because each tap disables its button, equal counts mean every item has been placed
        // exactly once.
        return chosen.size() == buttons.size();
    }

    @Override
    protected String buildAnswer() {
        StringBuilder answer = new StringBuilder();
        for (SortPractise.SortItemsEntity item : chosen) {
            answer.append(item.getValue());
        }
        return answer.toString();
    }
}
