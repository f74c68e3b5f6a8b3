/*
 * Masks a string for display by keeping a few leading characters and the last one, with asterisks
 * between them. E-mail addresses and phone numbers, as FormatChecker classifies them, get their
 * own rules. Null or empty input yields an empty string.
 */
package com.vivo.sdkplugin.mask;

import android.text.TextUtils;

import com.vivo.sdkplugin.mask.format.FormatChecker;

public class DataMasker {
    // Hides the middle of an e-mail name, phone number or other text with asterisks.
    public static String mask(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        if (FormatChecker.isEmail(content)) {
            String[] nameAndEmail = content.split("@");
            int count = nameAndEmail[0].length();
            if (count > 3) {
                int start = 0;
                if (count - 3 > 4) {
                    start = 4;
                } else {
                    start = count - 3;
                }
                content = nameAndEmail[0].substring(0, start) + "**" + nameAndEmail[0].substring(nameAndEmail[0].length() - 1) + "@" + nameAndEmail[1];
            }
        } else if (FormatChecker.isPhone(content)) {
            // Keeps the first three characters and everything from index 7 on, and replaces the
            // four characters between them.
            content = content.substring(0, 3) + "****" + content.substring(7);
        } else {
            int count = content.length();
            if (count > 3) {
                int start = 0;
                if (count - 3 > 4) {
                    start = 4;
                } else {
                    start = count - 3;
                }
                // Uses the same rule as the e-mail name, so "abcde" becomes "ab**e".
                content = content.substring(0, start) + "**" + content.substring(content.length() - 1);
            } else if (count == 3) {
                // "abc" becomes "a*c".
                content = content.substring(0, 1) + "*" + content.substring(content.length() - 1);
            } else if (count == 2) {
                // "ab" becomes "a*", and a single character is left unchanged.
                content = content.substring(0, 1) + "*";
            }
        }
        return content;
    }
}
