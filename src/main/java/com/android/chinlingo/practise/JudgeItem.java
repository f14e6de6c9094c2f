package com.android.chinlingo.practise;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.chinlingo.bean.practice.ChoicePractise;

/**
 * A true/false question: the two choice items side by side, one of them to be chosen. An item
 * without content reads as a check mark (first) or a cross (second).
 */
public class JudgeItem extends SingleChoiceItem {

    public JudgeItem(Context context, ChoicePractise practise) {
        super(context, practise);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected String labelOf(ChoicePractise.ChoiceItemsEntity item, int index) {
        String content = item.getContent();
        if (content == null || content.trim().length() == 0) {
            return index == 0 ? "\u2714" : "\u2718";
        }
        return content;
    }

    @Override
    protected LinearLayout.LayoutParams buttonParams() {
        return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
    }
}
