/*
 * Models ordering questions whose correct answer is the item values joined in the order the JSON
 * list gives them. The answer is built once and cached in right. The inherited isCorrect compares
 * it exactly, so a candidate must join the same values in the same order.
 */
package com.android.chinlingo.bean.practice;

import com.android.chinlingo.practise.Answer;
import com.google.gson.Gson;

import java.util.List;

public class SortPractise extends BasePractise {

    private List<SortItemsEntity> sortItems;

    public static SortPractise getInstance(String json){
        return new Gson().fromJson(json,SortPractise.class);
    }

    public void setSortItems(List<SortItemsEntity> sortItems) {
        this.sortItems = sortItems;
    }

    public List<SortItemsEntity> getSortItems() {
        return sortItems;
    }


    public Answer getRightAnswer(){
        if(right == null){
            final StringBuilder sb = new StringBuilder();
            // For values "a", "b", "c" the answer is "abc"; a null value adds the text "null", and
            // a null sortItems list throws.
            for(SortItemsEntity e:sortItems) sb.append(e.getValue());
            right = new Answer() {
                @Override
                public String getAnswer() {
                    return sb.toString();
                }
            };

        }
        return right;
    }


    public static class SortItemsEntity {

        private String value;
        private boolean choose;

        public void setValue(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /**
         * Wraps the given string, not this item's own value, as an Answer for isCorrect.
         */
        public Answer generateAnswer(final String value){
            return new Answer() {
                @Override
                public String getAnswer() {
                    return value;
                }
            };
        }
        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }

    }
}
