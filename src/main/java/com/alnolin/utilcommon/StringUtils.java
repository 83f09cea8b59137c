package com.alnolin.utilcommon;

import android.text.TextUtils;

import java.util.regex.Pattern;

public final class StringUtils {
    /**
     * Matches the empty string or one made only of whitespace.
     */
    final private static Pattern BLANK_REGEX = Pattern.compile("^\\s*$");

    private StringUtils() {
    }

    public static boolean isBlank(final CharSequence cs) {
        // Without UNICODE_CHARACTER_CLASS, \s matches only ASCII whitespace, so a non-breaking
        // space is not blank.
        return cs == null || BLANK_REGEX.matcher(cs).matches();
    }


    public static boolean isEmpty(final CharSequence cs) {
        return cs == null || cs.length() == 0;
    }


    /**
     * Null items are skipped and one space joins the rest; ("a", null, "b") gives "a b", but ("a",
     * "", "b") gives "a  b" with two spaces.
     */
    public static String combineStrings(String... strings) {
        Preconditions.checkNotNull(strings);

        final StringBuilder builder = new StringBuilder();
        for (String s : strings) {
            if (s != null) {
                if (builder.length() > 0) {
                    builder.append(' ');
                }
                builder.append(s);
            }
        }

        return builder.toString();
    }

    /**
     * <p>Checks if the CharSequence contains only Unicode digits.
     * A decimal point is not a Unicode digit and returns false.</p>
     *
     * <p>An empty CharSequence (length()=0) will return <code>false</code>.</p>
     *
     * <pre>
     * StringUtils.isNumeric("")     = false
     * StringUtils.isNumeric("  ")   = false
     * StringUtils.isNumeric("123")  = true
     * StringUtils.isNumeric("12 3") = false
     * StringUtils.isNumeric("ab2c") = false
     * StringUtils.isNumeric("12-3") = false
     * StringUtils.isNumeric("12.3") = false
     * </pre>
     *
     * @param cs the CharSequence to check, must not be null
     * @return {@code true} if only contains digits, and is non-empty
     */
    public static boolean isNumeric(final CharSequence cs) {
        Preconditions.checkNotNull(cs);
        if (cs.length() == 0) {
            return false;
        }
        for (int i = 0; i < cs.length(); i++) {
            // Accepts any Unicode decimal digit, not only 0 to 9.
            if (!Character.isDigit(cs.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * <p>Gets a CharSequence length or {@code 0} if the CharSequence is
     * {@code null}.</p>
     *
     * @param cs a CharSequence or {@code null}
     * @return CharSequence length or {@code 0} if the CharSequence is
     * {@code null}.
     */
    public static int length(final CharSequence cs) {
        return cs == null ? 0 : cs.length();
    }

    public static String removeAllWhitespaces(String str) {
        // Only the space character is removed; tabs and newlines stay. Null stays null.
        return str == null ? null : str.replaceAll(" ", "");
    }

    public static String trim(String str) {
        // Unlike removeAllWhitespaces, null becomes "" here.
        return str == null ? "" : str.trim();
    }

    public static String substring(String text, int length) {
        // Null, empty or shorter text comes back unchanged; a negative length on longer text makes
        // substring throw.
        if (TextUtils.isEmpty(text) || text.length() < length) {
            return text;
        } else {
            return text.substring(0, length);
        }
    }

    /**
     * Check if a string contains any of the given strings
     *
     * @param src        The source string to check
     * @param substrings The substrings to look for
     * @return true only if one of @substrings is a substring (or the same) as @src; false if @substrings is null or
     * empty
     */
    public static boolean containsAny(String src, String... substrings) {
        if (substrings == null || substrings.length == 0) {
            return false;
        }
        for (String substring : substrings) {
            // src must be non-null once a non-null substring is checked, and an empty substring
            // matches any src.
            if (substring != null && src.contains(substring)) {
                return true;
            }
        }
        return false;
    }

    public static String emptyIfNull(String str) {
        return str == null ? "" : str;
    }
}
