// Stand-in for the game's string decoder. It decodes nothing: it answers the text unchanged,
// so the app id, key and paycodes stay as the hidden strings that the code holds.
package com.renbevex.bubbles;

public class DataCypher {

    public static String decryptStringWithKey(String text, String key) {
        return text;
    }
}
