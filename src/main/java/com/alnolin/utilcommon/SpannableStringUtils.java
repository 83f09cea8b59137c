/*
 * Builds SpannableStrings that bold or colour a phrase inside a text, strike through a whole text,
 * or apply a font from the app's assets to a whole text. The phrase methods check for null and
 * reject a phrase the text doesn't contain before adding the span. The font method uses a private
 * span class that keeps loaded typefaces in a shared LruCache keyed by font name.
 */
package com.alnolin.utilcommon;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.text.style.MetricAffectingSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.util.LruCache;

public final class SpannableStringUtils {
    private SpannableStringUtils() {

    }

    public static SpannableString boldPhraseInText(String text, String phrase) {
        Preconditions.checkNotNull(text);
        Preconditions.checkNotNull(phrase);
        checkIsPhrasePartOfText(text, phrase);
        SpannableString mySpannableString = new SpannableString(text);

        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        // Only the first occurrence is styled; for text "a b a" and phrase "a" the span covers 0
        // to 1. The inclusive flags make text inserted at either edge take the style.
        mySpannableString.setSpan(boldSpan, text.indexOf(phrase), text.indexOf(phrase) + phrase.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return mySpannableString;
    }

    public static SpannableString colorizePhraseInText(String text, String phrase, int color) {
        Preconditions.checkNotNull(text);
        Preconditions.checkNotNull(phrase);
        checkIsPhrasePartOfText(text, phrase);
        SpannableString mySpannableString = new SpannableString(text);

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        // Uses the same first-occurrence range as the bold method, so later repeats of the phrase
        // stay uncoloured.
        mySpannableString.setSpan(colorSpan, text.indexOf(phrase), text.indexOf(phrase) + phrase.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return mySpannableString;
    }

    private static void checkIsPhrasePartOfText(String text, String phrase) {
        Preconditions.checkNotNull(text);
        Preconditions.checkNotNull(phrase);
        // An empty phrase passes this check, because every string contains it, and later produces
        // a zero-length span at index 0.
        if (phrase.length() > text.length() || !text.contains(phrase)) {
            throw new IllegalArgumentException("Phrase must be a part of text.");
        }
    }

    public static SpannableString strikeWholeText(String text){
        Preconditions.checkNotNull(text);

        SpannableString mySpannableString = new SpannableString(text);
        StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
        mySpannableString.setSpan(strikethroughSpan, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return mySpannableString;
    }


    public static SpannableString fontWholeText(Context context,String text,String fontName) {
        // The font is looked up, and loaded if it is not cached, when the span is constructed
        // rather than when the text is drawn.
        SpannableString spannableString = new SpannableString(text);
        TypefaceSpan typefaceSpan = new TypefaceSpan(context, fontName);
        spannableString.setSpan(typefaceSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * Style the {@link android.text.Spannable} with a custom {@link android.graphics.Typeface}.
     */
    private static final class TypefaceSpan extends MetricAffectingSpan {
        /**
         * An <code>LruCache</code> for previously loaded typefaces.
         */
        private static LruCache<String, Typeface> sTypefaceCache =
                new LruCache<String, Typeface>(4);

        private Typeface mTypeface;

        /**
         * Load the {@link android.graphics.Typeface} and apply to a {@link android.text.Spannable}.
         */
        TypefaceSpan(Context context, String typefaceName) {
            // The cache key is the bare name while the file is read from fonts/<name>. The cache
            // holds up to four typefaces and evicts the least recently used one.
            mTypeface = sTypefaceCache.get(typefaceName);

            if (mTypeface == null) {
                mTypeface = Typeface.createFromAsset(context.getApplicationContext()
                        .getAssets(), String.format("fonts/%s", typefaceName));

                // Cache the loaded Typeface
                sTypefaceCache.put(typefaceName, mTypeface);
            }
        }

        @Override
        public void updateMeasureState(TextPaint p) {
            p.setTypeface(mTypeface);

            // Measuring and drawing apply the same typeface and subpixel flag, so the width
            // measured for layout matches the drawn text.
            p.setFlags(p.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }

        @Override
        public void updateDrawState(TextPaint tp) {
            tp.setTypeface(mTypeface);

            tp.setFlags(tp.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }
    }
}
