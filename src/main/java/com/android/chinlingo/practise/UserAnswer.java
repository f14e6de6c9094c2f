package com.android.chinlingo.practise;

/**
 * The answer the user gave on a question page.
 */
public class UserAnswer implements Answer {

    private final String answer;

    public UserAnswer(String answer) {
        this.answer = answer;
    }

    @Override
    public String getAnswer() {
        return answer;
    }
}
