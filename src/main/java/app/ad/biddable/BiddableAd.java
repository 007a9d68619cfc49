package app.ad.biddable;

/**
 * An ad unit that takes part in price bidding: it queries a price, hears whether its bid won or
 * lost, and releases its ad when the game is done with it.
 */
public interface BiddableAd {

    void queryPrice();

    void notifyWin();

    void notifyLoss();

    void destroyAd();
}
