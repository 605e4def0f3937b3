package util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Regex look-ups in fetched pages, and small helpers for files, screens and other apps. */
public class FileUtils {
    /**
     * Shared by all callers and only reset when the process restarts.
     */
    private static int fileCount;

    /** Group 1 of the first match, or "" when none. */
    public static String findFirstMatch(String text, String regex) {
        Matcher matcher = Pattern.compile(regex).matcher(text);
        // The regex must have a group 1, or group(1) throws.
        return matcher.find() ? matcher.group(1) : "";
    }

    /** Group 1 of every match, in order. */
    public static ArrayList<String> findAllMatches(String text, String regex) {
        ArrayList<String> matches = new ArrayList<>();
        Matcher matcher = Pattern.compile(regex).matcher(text);
        // Matches do not overlap, and each search resumes after the last one.
        while (matcher.find()) {
            matches.add(matcher.group(1));
        }
        return matches;
    }

    /** Turns HTML entities written inside a URL, such as &amp;amp;, back into characters. */
    public static String normalizeUrl(String url) {
        return Html.fromHtml(url, Html.FROM_HTML_MODE_LEGACY).toString();
    }

    public static float pixelsToDp(int px, Context context) {
        // For example, 300 px at density 2.0 gives 150 dp.
        return px / context.getResources().getDisplayMetrics().density;
    }

    /** Starts the app with that package, or its store page when it is not installed. */
    public static void openApp(String packageName, Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        }
        // Needed because the context may not be an activity, and starting from one that is not
        // requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** A new name for a saved file, without extension: the time and a count, so names don't repeat. */
    public static synchronized String generateFileName() {
        // Synchronized so that two calls in the same millisecond still differ by the count, e.g.
        // "save_<millis>_1" and then "_2".
        return "save_" + System.currentTimeMillis() + "_" + (++fileCount);
    }
}
