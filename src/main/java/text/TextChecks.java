package text;

public final class TextChecks {

    /**
     * True for null or empty text.
     */
    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    private TextChecks() {
    }
}
