/*
 * Stateless checks on typed input: a case-insensitive substring search over a fixed word list, and
 * an e-mail form check with the platform's pattern.
 */
package com.galnetra.frasesdemaloka.uteis;

import android.util.Patterns;

import java.util.Locale;

/**
 * Checks for what the user types as a name, username or e-mail.
 */
public class InputValidator {

    /** Words a username may not contain: reserved names and insults. */
    private static final String[] FORBIDDEN_WORDS = {"admin", "moderador", "suporte", "oficial",
            "porra", "caralho", "merda", "puta", "buceta", "viado"};

    /** True when the text contains a forbidden word, whatever its case. */
    public static boolean containsForbiddenWord(String text) {
        // Locale.ROOT keeps the lowering independent of the device language. A Turkish locale, for
        // example, would turn "I" into a dotless i and miss "admin" in "ADMIN".
        String lower = text.toLowerCase(Locale.ROOT);
        for (String word : FORBIDDEN_WORDS) {
            // This is a substring test, so a word inside a longer word also counts.
            if (lower.contains(word)) {
                return true;
            }
        }
        return false;
    }

    /** True when the text has the form of an e-mail address. */
    public static boolean validateEmail(String email) {
        // A null address is reported as invalid instead of throwing.
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
