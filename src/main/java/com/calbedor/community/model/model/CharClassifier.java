/*
 * Decides punctuation by Unicode general category: a char counts when its type is one of seven
 * punctuation categories. So fullwidth Chinese marks qualify, while symbols such as '+' or '$' do
 * not.
 */
package com.calbedor.community.model.model;

/**
 * Tells punctuation (Chinese or Western) from other characters.
 */
class CharClassifier {

    static boolean isPunctuation(char ch) {
        int type = Character.getType(ch);
        return type == Character.CONNECTOR_PUNCTUATION
                || type == Character.DASH_PUNCTUATION
                || type == Character.START_PUNCTUATION
                || type == Character.END_PUNCTUATION
                || type == Character.INITIAL_QUOTE_PUNCTUATION
                || type == Character.FINAL_QUOTE_PUNCTUATION
                || type == Character.OTHER_PUNCTUATION;
    }
}
