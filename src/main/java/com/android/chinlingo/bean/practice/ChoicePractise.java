/*
 * Models choice questions whose items carry a state flag, with "1" marking a correct item. The
 * correct answer is the string of indexes of those items, built once and cached. isCorrect accepts
 * a candidate holding the same characters in any order.
 */
package com.android.chinlingo.bean.practice;

import com.android.chinlingo.practise.Answer;
import com.google.gson.Gson;

import java.util.List;

public class ChoicePractise extends BasePractise {

    private List<ChoiceItemsEntity> choiceItems;
    /**
     * Collects the correct indexes; it is appended to only on the first getRightAnswer call, since
     * right is set right after.
     */
    private StringBuilder rightSum = new StringBuilder();

    public static ChoicePractise getInstance(String json){
        return new Gson().fromJson(json,ChoicePractise.class);
    }

    public void setChoiceItems(List<ChoiceItemsEntity> choiceItems) {
        this.choiceItems = choiceItems;
    }

    public List<ChoiceItemsEntity> getChoiceItems() {
        return choiceItems;
    }

    public Answer getRightAnswer(){
        if(right == null){
            // choiceItems and every item's state must be non-null here, or the loop throws.
            for(int i = 0;i<choiceItems.size();++i)
                if(choiceItems.get(i).getState().equals("1")) rightSum.append(i);
                // Runs once after the loop, not once per item; for states "1", "0", "1" the answer
                // is "02".
                right = new Answer() {
                    @Override
                    public String getAnswer() {
                        return String.valueOf(rightSum);
                    }
                };
        }
        return right;
    }

    /**
     * Order-insensitive check: lengths must match and each character of the correct answer must
     * occur in the candidate. With right "02", both "02" and "20" pass, while "0" and "012" fail.
     */
    public boolean isCorrect(Answer answer){
        if(right == null) getRightAnswer();
        if(right == null || answer == null) return false;
        String rig = right.getAnswer();
        String  my = answer.getAnswer();
        if(rig.length() != my.length()) return false;
        for(int x = 0;x<rig.length();++x)
            if(!my.contains(rig.substring(x,x+1))) return false;
        return true;
    }

    public static class ChoiceItemsEntity {

        private String content;
        private int position;
        private String state;
        /**
         * Selection flag kept for the view; the answer checking never reads it.
         */
        private boolean choose;

        public void setContent(String content) {
            this.content = content;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getContent() {
            return content;
        }

        public int getPosition() {
            return position;
        }

        public String getState() {
            return state;
        }

        /**
         * Wraps the given string so it can be passed to isCorrect.
         */
        public Answer generateAnswer(final String answer){
            return new Answer() {
                @Override
                public String getAnswer() {
                    return answer;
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
