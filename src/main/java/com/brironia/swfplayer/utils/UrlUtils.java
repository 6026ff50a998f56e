/*
 * Turns typed text into a loadable URL, or into a search URL when it does not look like an
 * address.
 */
package com.brironia.swfplayer.utils;

import android.util.Patterns;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class UrlUtils {
    /**
     * Group 1 is a scheme prefix or a user:pass@ part, and group 2 is the remainder.
     */
    private static final Pattern URL_PATTERN = Pattern.compile("(?i)((?:http|https|file)://|(?:inline|data|about|javascript):|(?:.*:.*@))(.*)");
    private static final Pattern HTTP_URL_PATTERN = Pattern.compile("^http://(.*?)/?$");

    public static @NonNull String normalizeUrl(@NonNull String url, String webSearchUrl) {
        url = url.trim();
        boolean hasSpace = url.indexOf(' ') != -1;

        Matcher match = URL_PATTERN.matcher(url);
        if (match.matches()) {
            String scheme = match.group(1);
            String lcScheme = scheme.toLowerCase();
            if (!lcScheme.equals(scheme) && !scheme.endsWith("@")) {
                url = lcScheme + match.group(2);
            }

            if (hasSpace && Patterns.WEB_URL.matcher(url).matches()) {
                url = url.replace(" ", "%20");
            }

            return url;
        } else {
            // Without a scheme, spaceless text that looks like a web address goes to guessUrl;
            // anything else is placed into webSearchUrl at %s.
            if (!hasSpace && Patterns.WEB_URL.matcher(url).matches()) {
                return URLUtil.guessUrl(url);
            } else {
                return URLUtil.composeSearchUrl(url, webSearchUrl, "%s");
            }
        }
    }
}
