package com.facebook.biddingkit.d;

/**
 * Bidding kit stand-in (see com.facebook.biddingkit.b.a_2): a bid, its price in cents, its
 * placement and payload. It keeps whether it was told that it won or lost.
 */
public class b_2 {
    private final int priceCents;
    private final String placementId;
    private final String payload;
    public volatile boolean won;
    public volatile boolean lost;

    public b_2(int priceCents, String placementId, String payload) {
        this.priceCents = priceCents;
        this.placementId = placementId;
        this.payload = payload;
    }

    public int c() {
        return priceCents;
    }

    public String e() {
        return placementId;
    }

    public String f() {
        return payload;
    }

    public String g() {
        return "USD";
    }

    public void h() {
        won = true;
    }

    public void i() {
        lost = true;
    }
}
