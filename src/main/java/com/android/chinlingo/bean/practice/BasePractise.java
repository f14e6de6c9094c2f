/*
 * Holds the fields shared by every practice question, filled from JSON by Gson, and sets out how
 * answers are checked. The correct answer is cached in the protected field right, which subclasses
 * fill the first time getRightAnswer runs. isCorrect triggers that call and then compares the two
 * answer strings exactly.
 */
package com.android.chinlingo.bean.practice;

import com.android.chinlingo.practise.Answer;
import com.google.gson.Gson;

public class BasePractise{

    private String state;
    private String unid;
    private String explain;
    private String type;
    private String questionAudio;
    private String question;
    private String lesson;
    private String questionThumb;

    public void setState(String state) {
        this.state = state;
    }

    public void setUnid(String unid) {
        this.unid = unid;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setQuestionAudio(String questionAudio) {
        this.questionAudio = questionAudio;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    /**
     * Writes the same field as setType, so the two names alias one value.
     */
    public void setPracticeType(String type){
        this.type = type;
    }

    public void setLesson(String lesson) {
        this.lesson = lesson;
    }

    public void setQuestionThumb(String questionThumb) {
        this.questionThumb = questionThumb;
    }

    public String getState() {
        return state;
    }

    public String getUnid() {
        return unid;
    }

    public String getExplain() {
        return explain;
    }

    public String getType() {
        return type;
    }

    public String getQuestionAudio() {
        return questionAudio;
    }

    public String getQuestion() {
        return question;
    }

    public String getPracticeType(){
        return type;
    }

    public String getLesson() {
        return lesson;
    }

    public String getQuestionThumb() {
        return questionThumb;
    }

    /**
     * Overwrites this object's question fields with those of base and returns this so calls can be
     * chained; the cached right answer is not copied.
     */
    public BasePractise copy(BasePractise base){
        this.state = base.state;
        this.unid = base.unid;
        this.explain = base.explain;
        this.type = base.type;
        this.questionAudio = base.questionAudio;
        this.question = base.question;
        this.lesson = base.lesson;
        this.questionThumb = base.questionThumb;
        return this;
    }

    /**
     * Parses only the shared fields; Gson skips JSON keys with no matching field, so subclass
     * lists are dropped here.
     */
    public static BasePractise getInstance(String json){
        return new Gson().fromJson(json,BasePractise.class);
    }

    /**
     * Subclasses override this to build the answer and cache it in right; nothing is cached at
     * this level.
     */
    public Answer getRightAnswer(){
        return null;
    }


    /**
     * Cached correct answer, null until a subclass's getRightAnswer sets it.
     */
    protected Answer right;
    /**
     *  判断答案是否正确
     */
    public boolean isCorrect(Answer answer){
        // The call is made only for its side effect of filling right; a null candidate or a right
        // still null yields false instead of an exception.
        if(right == null) getRightAnswer();
        return right == null || answer == null ? false :right.getAnswer().equals(answer.getAnswer());
    }

}
