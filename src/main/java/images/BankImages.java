package images;

public final class BankImages {
    /**
     * Where bank and wallet logos are served. This host stands in for the real image host.
     */
    public static final String BASE_URL = "https://images.example.com/";

    /**
     * The logo of the bank with this nick, at the given resolution (see ImageResolution).
     */
    public static String urlFor(String nick, String resolution) {
        // For example, nick "bank1" at "xhdpi" gives BASE_URL + "banks/xhdpi/bank1.png".
        return BASE_URL + "banks/" + resolution + "/" + nick + ".png";
    }

    private BankImages() {
    }
}
