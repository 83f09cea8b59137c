/*
 * Flags text that contains any entry of a fixed blocklist as a substring, after both sides are
 * lowercased with the root locale. The first matching entry returns true, so duplicate entries in
 * the list change nothing.
 */
package com.cytanex.duavesureler.util;

import java.util.Locale;

public class BadWordsChecker {
    /**
     * Matching is by substring, not whole word, so "hotel" returns true through "hot" and "2031"
     * through "31". Entries ending in a space, such as "bitch ", match only when a space follows
     * in the input, so that word at the very end of a string is not caught. Emoji entries match as
     * UTF-16 surrogate pairs, which lowercasing leaves unchanged.
     */
    String[] badwords = {
            "sikis", "sikti","sikme","sokus","sokma","domal","amcik","xxx","yarak","yarrak","domal",
            "31", "adrianne", "adult", "amcik", "anal", "analcum", "animal", "asshole", "atesli", "azdirici", "azgin", "bakire", "baldiz", "beat", "biseksuel", "bitch ", "bok", "boob","bosal", "buyutucu", "cenabet","ciftles", "ciplak", "ciplak", "citir", "cock suck","crap","cukpenis", "cunub", "dick", "domal", "dump","emme","ensest","erotic","erotig","erotik","esbian","escinsel", "escort", "eskort","etek","fantezi","fetish","fire","firikik ","free", "fuck", "gay", "geciktirici", "genital", "gerdek", "girl", "gizli", "gogus", "got", "hatun", "haydar", "hayvan", "hentai", "hikaye", "homemade","homoseksüel","hot","impud", "itiraf", "jigolo", "kalca", "kaltak", "kerhane", "kinky", "kizlik", "kudur", "kulot", "lesbian", "lezbiyen", "liseli", "lolita", "lust", "mastirbas","masturbasyon", "mature", "meme", "mom", "naughty", "nefes", "nubile", "nude","nudist","olgun","opusme","oral","orgazm","orospu","panty", "partner","penis","pervert","pezevenk","popo","porn","pussy","sapik", "sarisin","sehvet", "seks", "sevisme","sex","showgirl","sicak","sicak","sik","sisman","sok","sperm","suck","surtuk","swinger","taciz","tecavuz","teen","terbiyesiz ","travesti","tube", "turbanli","vagina","vajina","virgin","vurvur","xn","xx","yala","yarak", "yarak","yarrak", "yasak", "yerli","yetiskin","zoo",
            "a.p","a.q", "adrianne", "adult", "amcik","amcık","anal", "analcum", "asshole", "ateşli", "atesli", "azdırıcı","azgın", "bakire","biseksuel", "bitch ", "bok", "boob", "boşalmak","bosalmak", "buyutucu","büyütücü", "cenabet","ciftles", "çiftleş", "ciplak","çıplak", "citir", "çıtır","cock", "crap","cukpenis", "cunub", "cünüp","cünup","dick","daşşak","daşşağ","domal","emme", "ensest","erotic","erotig","erotik","esbian","escinsel", "escort", "eskort","esrar", "etek", "fahise","fahişe","fantezi","fantazi","fetish","fire","firikik ","fuck","gay","gey", "geciktirici","genital","girl", "gizli","gogus","göğüs", "got","göt","hatun", "hentai", "hikaye", "homoseksuel","hot","jigolo", "kalça","kalça","kaltak","kancik","kancık","kinky","kizlik","kızlık", "kudur", "külot","külot", "lesbian","lezbien", "lezbiyen", "liseli","lolita", "lust", "mastirbas","mastırbas","mastürbasyon","mastürbas", "mature", "meme","naughty","nefes", "nude","nudist","olgun","opusme","öpüşme", "oral","orgazm","orospu","panty", "partner","penis","pervert","pic","piç", "pkk","popo","porn","pussy","sapik", "sapık", "sarisin","sarışın", "sehvet", "şehvet", "seks", "sevişme", "sevişme","sex","gebersin","ölsün","sikerim","gebertirim","sikik","götlek",
            "💩", "🍆", "🍌", "🖕"
    };

    public boolean containsBadWords(String str) {
        // Lowercasing uses the root locale, so "I" becomes "i" on every device, and the
        // combining dot left by "İ" is dropped. A null argument throws, and an empty string
        // returns false.
        str = str.toLowerCase(Locale.ROOT).replace("i\u0307", "i");
        // The loop scans in array order and stops at the first hit; an input with no match costs
        // one contains call per entry. For example "KIZLIK" becomes "kizlik" and matches the ASCII
        // entry, while a typed "ı" stays dotless and matches only entries spelled with "ı".
        for (int i = 0; i < badwords.length; i++) {
            // Entries are lowercased again on every call, with the same root locale.
            if (str.contains(badwords[i].toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }
}
