/*
 * Builds one single-line text field per blank of the question and sends every text change to the
 * base class's onAnswerChanged, which rechecks isAnswered and reports the page state to its
 * callback. buildAnswer reads the fields in the order they were added, which is the order of the
 * blanks.
 */
package com.android.chinlingo.practise;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.android.chinlingo.activity.account.SimpleTextWatcher;
import com.android.chinlingo.bean.practice.FillBlankPractise;

import java.util.ArrayList;
import java.util.List;

/**
 * A fill-in question: one input per blank, in order. The answer is the inputs joined, trimmed and
 * lower-cased, as the question's right answer is; it is complete when every blank is filled.
 */
public class FillBlankItem extends PracticeItem<FillBlankPractise> {

    private final List<EditText> inputs = new ArrayList<EditText>();

    public FillBlankItem(Context context, FillBlankPractise practise) {
        super(context, practise);
        // Only the number of blank items is used here; their contents are not read.
        int count = practise.getFillBlankItems().size();
        for (int i = 0; i < count; i++) {
            EditText input = new EditText(context);
            input.setSingleLine(true);
            input.setInputType(InputType.TYPE_CLASS_TEXT);
            // Hints count from 1, so the first field shows "1. ____".
            input.setHint((i + 1) + ". ____");
            input.addTextChangedListener(new SimpleTextWatcher() {
                                @Override
                public void afterTextChanged(Editable s) {
                    onAnswerChanged();
                }
            });
            inputs.add(input);
            addView(input, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected boolean isAnswered() {
        for (EditText input : inputs) {
            // Whitespace alone counts as empty, so a field holding only spaces keeps the page
            // NO_CHOOSE.
            if (input.getText().toString().trim().length() == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected String buildAnswer() {
        StringBuilder answer = new StringBuilder();
        for (EditText input : inputs) {
            answer.append(input.getText().toString());
        }
        // Fields are joined with no separator, so any space must be typed inside a field. "Ni "
        // and "Hao" give "Ni Hao", then "ni hao"; only the two ends are trimmed.
        return answer.toString().trim().toLowerCase();
    }
}
