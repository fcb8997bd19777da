package com.jalvavik.youcan.utils;

/**
 * Question-type codes sent as a word's lastErrorType (the codes the wrong-word report names:
 * 1 spelling, 2 listening, 3 picture, 4 sentence, 5 Chinese to English, 6 English to Chinese).
 */
public class Constant {

    /** Index: WordInWord.questionType (1-6, the same codes). */
    public static final String[] questionTypes = {"", "1", "2", "3", "4", "5", "6"};

    /**
     * Index: PKQuestion.subjectType. Type 1 asks for the explanation of a word (English to
     * Chinese); every other type asks for the word (Chinese to English).
     */
    public static final String[] PkQuestionTypes = {"5", "6", "5", "5", "5"};
}
