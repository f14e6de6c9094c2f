package com.android.chinlingo.practise;

/**
 * Where a question page stands: nothing answered yet, answered, submitted, or submitted as the
 * last question.
 */
public enum PractiseState {
    NO_CHOOSE, CHOOSE, SUBMITED, FINISHED
}
