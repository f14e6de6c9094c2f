/*
 * Models fill-in-the-blank questions whose correct answer is the content of all items joined, then
 * trimmed and lowercased. The inherited isCorrect compares this text to the candidate with exact
 * equals, so a candidate passes only in that normalized form.
 */
package com.android.chinlingo.bean.practice;

import com.android.chinlingo.practise.Answer;
import com.google.gson.Gson;

import java.util.List;

public class FillBlankPractise extends BasePractise {

    private List<FillBlankItemsEntity> fillBlankItems;

    public void setFillBlankItems(List<FillBlankItemsEntity> fillBlankItems) {
        this.fillBlankItems = fillBlankItems;
    }

    public List<FillBlankItemsEntity> getFillBlankItems() {
        return fillBlankItems;
    }

    public static FillBlankPractise getInstance(String json){
        return new Gson().fromJson(json,FillBlankPractise.class);
    }

    @Override
    public Answer getRightAnswer() {
        if(right == null){
            // The builder is captured by the anonymous Answer, so normalization runs on each
            // getAnswer call; contents " Ni" and "Hao " give "nihao".
            final StringBuilder sb = new StringBuilder();
            for(FillBlankItemsEntity e:fillBlankItems) sb.append(e.getContent());
            right = new Answer() {
                @Override
                public String getAnswer() {
                    return sb.toString().trim().toLowerCase();
                }
            };

        }

        return right;
    }

    public static class FillBlankItemsEntity {

        private String content;
        private int position;
        /**
         * Not read when the correct answer is built; only content is used.
         */
        private String answer;

        public void setContent(String content) {
            this.content = content;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public String getContent() {
            return content;
        }

        public int getPosition() {
            return position;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

    }
}
