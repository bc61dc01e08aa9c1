/*
 * Checks a username against the allowed characters; because the pattern uses *, an empty string
 * also passes.
 */
package com.beldetia.radio.mobile.app.mqfmbandung.helper;

import java.util.regex.Pattern;

public class UsernameValidator {
    /* letters, digits, dot and underscore */
    private static final Pattern USERNAME_PATTERN = Pattern.compile("^[a-zA-Z0-9._]*$");

    public boolean validate(String username) {
        // matches() must cover the whole string, so "a.b_c" passes and "a b" fails.
        return USERNAME_PATTERN.matcher(username).matches();
    }
}
