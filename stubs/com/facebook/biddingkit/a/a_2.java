package com.facebook.biddingkit.a;

import com.facebook.biddingkit.d.b_2;

/**
 * Bidding kit stand-in (see com.facebook.biddingkit.b.a_2): the answer to a bid, a result or an
 * error.
 */
public interface a_2 {
    void a(b_2 result);

    void a(String error);
}
