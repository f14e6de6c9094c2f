/*
 * Models matching questions made of pairs of items, which the view splits into a fixed default
 * side and a selectable option side. Deep copies let a pair be reused without sharing flags.
 * randomEntry decides which side of a pair is the option and clears both choose flags. The correct
 * answer is one "1" per pair, and the inherited isCorrect compares it exactly, so a candidate
 * passes only as a run of "1"s as long as the pair list.
 */
package com.android.chinlingo.bean.practice;

import com.android.chinlingo.practise.Answer;
import com.google.gson.Gson;

import java.util.List;
import java.util.Random;

public class MatchPractise extends BasePractise {

    private List<MatchItemsEntity> matchItems;

    public static MatchPractise getInstance(String json){
        return new Gson().fromJson(json,MatchPractise.class);
    }

    @Override
    public Answer getRightAnswer() {
        if(right == null){
            // The string is rebuilt on every getAnswer call from the list's current size, so three
            // pairs give "111" and a later change to the list changes the result.
            right = new Answer() {
                @Override
                public String getAnswer() {
                    StringBuilder sb = new StringBuilder();
                    for(int x = 0;x<matchItems.size();++x) sb.append("1");
                    return sb.toString();
                }
            };

        }

        return right;
    }

    public void setMatchItems(List<MatchItemsEntity> matchItems) {
        this.matchItems = matchItems;
    }

    public List<MatchItemsEntity> getMatchItems() {
        return matchItems;
    }

    public static class MatchItemsEntity {

        private ItemEntity itemOne;
        private ItemEntity itemTwo;

        /**
         * Both items must be non-null; each is copied via ItemEntity.copy, so flags changed on the
         * copy leave the original untouched.
         */
        public MatchItemsEntity copy(){
            MatchItemsEntity entity = new MatchItemsEntity();
            entity.itemOne = itemOne.copy();
            entity.itemTwo = itemTwo.copy();
            return entity;
        }

        public void setItemOne(ItemEntity itemOne) {
            this.itemOne = itemOne;
        }

        public void setItemTwo(ItemEntity itemTwo) {
            this.itemTwo = itemTwo;
        }

        public ItemEntity getItemOne() {
            return itemOne;
        }

        public ItemEntity getItemTwo() {
            return itemTwo;
        }

        /**
         * An image item is kept as the default side and the other becomes the option; if both are
         * images, the itemOne check wins. Without an image the option side is picked at random.
         */
        public void randomEntry(){
            if("image".equals(itemOne.getType())){
                itemOne.setOption(false);
                itemTwo.setOption(true);
            }else if("image".equals(itemTwo.getType())){
                itemOne.setOption(true);
                itemTwo.setOption(false);
            }else{
                // nextInt can be negative, and then an odd value gives remainder -1, which goes to
                // the else branch like 1 does, so both outcomes stay possible.
                if(new Random().nextInt() % 2 == 0){
                    itemOne.setOption(true);
                    itemTwo.setOption(false);
                }else{
                    itemOne.setOption(false);
                    itemTwo.setOption(true);
                }
            }
            // Clears earlier selections so a reused pair starts unselected.
            itemOne.setChoose(false);
            itemTwo.setChoose(false);
        }

        /**
         * Depends on randomEntry having set one option flag; if neither is set, itemTwo is the
         * option and itemOne the default.
         */
        public ItemEntity getOptionEntry(){
            return itemOne.isOption() ? itemOne :itemTwo;
        }
        public ItemEntity getDefaultEntry(){
            return itemOne.isOption() ? itemTwo :itemOne;
        }

        public static class ItemEntity {

            private String value;
            private String type;
            private String code;
            /**
             * Selection state for the view; randomEntry resets it.
             */
            private boolean choose;
            /**
             * True for the side offered as the selectable option; randomEntry sets it.
             */
            private boolean option;

            @Override
            public String toString() {
                return "ItemEntity{" +
                        "value='" + value + '\'' +
                        ", type='" + type + '\'' +
                        ", code='" + code + '\'' +
                        ", choose=" + choose +
                        ", option=" + option +
                        '}';
            }

            /**
             * Field-by-field copy; the immutable strings are shared, not duplicated.
             */
            public ItemEntity copy() {
                ItemEntity entity = new ItemEntity();
                entity.value = value;
                entity.type = type;
                entity.code = code;
                entity.choose = choose;
                entity.option = option;
                return entity;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getValue() {
                return value;
            }

            public String getType() {
                return type;
            }

            public String getCode() {
                return code;
            }

            public boolean isChoose() {
                return choose;
            }

            public void setChoose(boolean choose) {
                this.choose = choose;
            }

            public boolean isOption() {
                return option;
            }

            public void setOption(boolean option) {
                this.option = option;
            }
        }
    }
}
