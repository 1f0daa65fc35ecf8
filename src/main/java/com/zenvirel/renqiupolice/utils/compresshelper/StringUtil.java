package com.zenvirel.renqiupolice.utils.compresshelper;

/**
 * Text checks.
 */
public class StringUtil {

    /** True for null, "" or only blanks. */
    public static boolean isEmpty(String s) {
        // trim drops all characters up to the space character, so tabs and newlines also count as
        // blank.
        return s == null || s.trim().isEmpty();
    }
}
