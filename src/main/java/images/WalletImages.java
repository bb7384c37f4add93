package images;

public final class WalletImages {

    /**
     * The logo of the wallet with this nick.
     */
    public static String urlFor(String nick) {
        // Unlike bank logos, wallet logos have no resolution folder: nick "paytm" gives
        // "wallets/paytm.png".
        return BankImages.BASE_URL + "wallets/" + nick + ".png";
    }

    private WalletImages() {
    }
}
