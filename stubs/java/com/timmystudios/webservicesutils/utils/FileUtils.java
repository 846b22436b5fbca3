// Stand-in for the outside web-services utility library (com.timmystudios.webservicesutils):
// file names derived from URLs.
package com.timmystudios.webservicesutils.utils;

/**
 * File name helpers.
 */
public class FileUtils {

    private static final String DEFAULT_NAME = "file";

    /**
     * A name safe for the file system, from the last segment of a URL: the query and fragment are
     * dropped, the extension kept, and characters other than letters, digits, '.', '_' and '-'
     * become '_'. Example: "https://host/a/my photo.jpg?token=1" gives "my_photo.jpg".
     */
    public static String correctFileName(String url) {
        String name = url;
        int end = name.length();
        int query = name.indexOf('?');
        int fragment = name.indexOf('#');
        if (query >= 0) {
            end = query;
        }
        if (fragment >= 0 && fragment < end) {
            end = fragment;
        }
        name = name.substring(0, end);
        name = name.substring(name.lastIndexOf('/') + 1);
        name = name.replaceAll("[^A-Za-z0-9._-]", "_");
        return name.isEmpty() ? DEFAULT_NAME : name;
    }
}
