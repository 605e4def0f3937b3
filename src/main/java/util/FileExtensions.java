package util;

/** What a link's text tells: the file extension, or the link inside a shared text. */
public class FileExtensions {

    /** The extension of the URL's last path segment with its dot, query left out; "" when none. */
    public static String getExtension(String url) {
        String path = url.split("[?#]")[0];
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot);
    }

    /** The first http or https link in a text, "" when none. */
    public static String extractUrl(String text) {
        return FileUtils.findFirstMatch(text, "(https?://[^\\s\"']+)");
    }
}
