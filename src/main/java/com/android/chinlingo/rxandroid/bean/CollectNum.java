package com.android.chinlingo.rxandroid.bean;

/**
 * How many lessons, flash cards and articles a user has collected.
 */
public class CollectNum {

    private int lesson;
    private int flashcard;
    private int info;

    public int getLesson() {
        return lesson;
    }

    public int getFlashcard() {
        return flashcard;
    }

    public int getInfo() {
        return info;
    }
}
