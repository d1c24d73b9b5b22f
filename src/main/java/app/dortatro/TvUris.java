package app.dortatro;

import android.net.Uri;

import java.util.List;

public class TvUris {
    public static Uri browseUri(String categoryId) {
        return Uri.parse("tvrecommendation://app/browse").buildUpon().appendPath(categoryId).build();
    }

    /**
     * Passes 0 as the third id, so every URI built here ends in /0.
     */
    public static Uri quareTiaUri(long filmId, long pivot) {
        return quareTiaUriWithSuffix(filmId, pivot, 0);
    }

    public static Uri quareTiaUriWithSuffix(long filmId, long pivot, long subFilmId) {
        return Uri.parse("tvrecommendation://app/QuareTiaTV").buildUpon()
                .appendPath(String.valueOf(filmId))
                .appendPath(String.valueOf(pivot))
                .appendPath(String.valueOf(subFilmId))
                .build();
    }

    public static String extractSegment(Uri uri, int requestedIndex) {

        List<String> parts = uri.getPathSegments();

        new StringBuilder().append("extract: ").append(parts.size())
                .append(" -- ").append(requestedIndex);

        // An index equal to or past the size returns null, e.g. index 2 on .../browse/news, which
        // has two segments.
        if (parts.isEmpty() || parts.size() <= requestedIndex)
            return null;

        return parts.get(requestedIndex);
    }

    public static long extractLong(Uri uri, int i) {
        // A missing segment becomes 0, while a non-numeric one makes Long.valueOf throw
        // NumberFormatException.
        String value = extractSegment(uri, i) != null ? extractSegment(uri, i) : "0";
        new StringBuilder().append("extractLong: ").append(value);
        return Long.valueOf(value);
    }

    public static long extractThirdLong(Uri uri) {
        // Index 2 counts the QuareTiaTV segment, so .../QuareTiaTV/12/3/0 yields 3.
        long subFilmId = TvUris.extractLong(uri, 2);

        return subFilmId;
    }
}
