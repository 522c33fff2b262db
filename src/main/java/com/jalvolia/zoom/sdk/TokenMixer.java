/*
 * Hides characters of a given string inside a random 32-character dashless UUID. The chosen
 * insertion position, from 2 to 9, is written as the mixed string's second character, so a reader
 * can find where the text went.
 */
package com.jalvolia.zoom.sdk;

import java.util.Random;
import java.util.UUID;

final class TokenMixer {
    static String embedTwoChars(String text) {
        // The position is always a single digit from 2 to 9, so replacing index 1 with it keeps
        // the length at 32.
        int position = new Random().nextInt(8) + 2;
        String uuid = UUID.randomUUID().toString();
        uuid = uuid.replace("-", "");
        String mixed = uuid.substring(0, 1) + Integer.toString(position) + uuid.substring(2);
        // tail is the last position+1 characters. Its length fixes where the second character
        // goes: for position 3, tail has 4 characters and text[1] lands at index 28.
        String tail = uuid.substring(uuid.length() - 1 - position);
        // text must have at least two characters. Each of these two lines replaces one character,
        // so the result stays 32 long.
        mixed = mixed.substring(0, position) + text.charAt(0) + mixed.substring(position + 1);
        mixed = mixed.substring(0, mixed.length() - tail.length())
                + text.charAt(1) + mixed.substring(mixed.length() - tail.length() + 1);
        return mixed;
    }

    static String embedString(String text) {
        int position = new Random().nextInt(8) + 2;
        String uuid = UUID.randomUUID().toString();
        uuid = uuid.replace("-", "");
        String mixed = uuid.substring(0, 1) + Integer.toString(position) + uuid.substring(2);
        // The whole text replaces the single character at position, so the result is 31 plus the
        // text's length. An empty text simply removes that character.
        mixed = mixed.substring(0, position) + text + mixed.substring(position + 1);
        return mixed;
    }
}
