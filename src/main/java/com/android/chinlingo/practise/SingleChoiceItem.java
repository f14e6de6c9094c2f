/*
 * Builds one CheckBox or RadioButton per choice item, depending on the length of the right answer.
 * Each check change goes to onChoice, which stores the flag on the item, unchecks the other
 * buttons on a one-answer question and calls onAnswerChanged. labelOf and buttonParams are hooks a
 * subclass overrides to change each button's text and layout.
 */
package com.android.chinlingo.practise;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.android.chinlingo.bean.practice.ChoicePractise;

import java.util.ArrayList;
import java.util.List;

/**
 * A choice question: one button per choice item. The answer is the indices of the chosen items
 * in list order ("02"). With one right item a choice replaces the previous one; with several
 * right items each choice is toggled on its own.
 */
public class SingleChoiceItem extends PracticeItem<ChoicePractise> {

    private final List<CompoundButton> buttons = new ArrayList<CompoundButton>();
    private final boolean multiple;

    public SingleChoiceItem(Context context, ChoicePractise practise) {
        super(context, practise);
        // A right answer longer than one character, such as "02", makes this a multiple-answer
        // question with check boxes; "2" gives radio buttons.
        multiple = practise.getRightAnswer().getAnswer().length() > 1;
        List<ChoicePractise.ChoiceItemsEntity> items = practise.getChoiceItems();
        for (int i = 0; i < items.size(); i++) {
            final ChoicePractise.ChoiceItemsEntity item = items.get(i);
            // The buttons are added straight to this layout, not to a RadioGroup, so the
            // one-choice rule comes only from onChoice.
            CompoundButton button = multiple ? new CheckBox(context) : new RadioButton(context);
            // labelOf runs during this constructor, before a subclass's own constructor body, so
            // an override must not rely on that subclass's fields.
            button.setText(labelOf(item, i));
            button.setTextSize(16);
            button.setPadding(dp(8), dp(8), dp(8), dp(8));
            button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton changed, boolean isChecked) {
                    onChoice(changed, item, isChecked);
                }
            });
            buttons.add(button);
            addView(button, buttonParams());
        }
    }

    /**
     * The text of a choice: its content.
     */
    protected String labelOf(ChoicePractise.ChoiceItemsEntity item, int index) {
        return item.getContent();
    }

    protected LinearLayout.LayoutParams buttonParams() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void onChoice(CompoundButton changed, ChoicePractise.ChoiceItemsEntity item, boolean isChecked) {
        item.setChoose(isChecked);
        if (isChecked && !multiple) {
            for (CompoundButton other : buttons) {
                // Unchecking another button fires that button's own listener, which clears its
                // item's flag and calls onAnswerChanged again. The state stays CHOOSE because the
                // new button is already checked.
                if (other != changed && other.isChecked()) {
                    other.setChecked(false);
                }
            }
        }
        onAnswerChanged();
    }

    @Override
    protected boolean isAnswered() {
        // One checked button is enough, even on a multiple-answer question.
        for (CompoundButton button : buttons) {
            if (button.isChecked()) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected String buildAnswer() {
        StringBuilder answer = new StringBuilder();
        for (int i = 0; i < buttons.size(); i++) {
            if (buttons.get(i).isChecked()) {
                // Indices are appended as decimal text in list order, so checking items 2 and 0,
                // in either order of taps, gives "02".
                answer.append(i);
            }
        }
        return answer.toString();
    }
}
