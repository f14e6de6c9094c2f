package com.android.chinlingo.rxandroid.bean;

import com.android.chinlingo.bean.card.Card;

import java.util.List;

/**
 * A page of cards (by category or by search). The cards' audio and side paths are relative to
 * imagePrefix.
 */
public class CardSearch {

    private List<Card> records;
    private String imagePrefix;

    public List<Card> getRecords() {
        return records;
    }

    public String getImagePrefix() {
        return imagePrefix;
    }
}
