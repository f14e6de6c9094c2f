package com.android.chinlingo.practise;

/**
 * An answer to a practice question, as one string: the right answer of a question and the
 * user's answer are compared through it.
 */
public interface Answer {

    String getAnswer();
}
