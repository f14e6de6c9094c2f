/*
 * Maps the string type code of a practice question to its model class and to the view that shows
 * it. Codes "1" and "3" share the choice model but get different views. An unknown code makes both
 * methods return null.
 */
package com.android.chinlingo.bean.practice;

import android.content.Context;
import android.view.View;

import com.android.chinlingo.practise.FillBlankItem;
import com.android.chinlingo.practise.JudgeItem;
import com.android.chinlingo.practise.MatchItem;
import com.android.chinlingo.practise.PracticeItem;
import com.android.chinlingo.practise.SingleChoiceItem;
import com.android.chinlingo.practise.SortItem;

public class PractiseFactory {


    /**
     * entity must be the model that getPractise builds for the same type, or the cast throws
     * ClassCastException; the item is returned as a View, so each PracticeItem is a View.
     */
    public static View getPractiseView(Context context,String type,BasePractise entity){
        PracticeItem item = null;
        if("1".equals(type)){
            item = new SingleChoiceItem(context, (ChoicePractise) entity);
        }else if("2".equals(type)){
            item = new FillBlankItem(context, (FillBlankPractise) entity);
        }else if("3".equals(type)){
            item = new JudgeItem(context, (ChoicePractise) entity);
        }else if("4".equals(type)){
            item = new MatchItem(context, (MatchPractise) entity);
        }else if("5".equals(type)){
            item = new SortItem(context, (SortPractise) entity);
        }
        return item;
    }

    /**
     * The comparisons call equals on the literals, so a null type matches no branch and null is
     * returned.
     */
    public static BasePractise getPractise(String type,String json){
        BasePractise entity = null;
        if("1".equals(type) || "3".equals(type)){
            entity = ChoicePractise.getInstance(json);
        }else if("2".equals(type)){
            entity = FillBlankPractise.getInstance(json);
        }else if("4".equals(type)){
            entity = MatchPractise.getInstance(json);
        }else if("5".equals(type)){
            entity = SortPractise.getInstance(json);
        }
        return entity;
    }
}
