/*
 * Adds nothing to AdCallbacks, so every call runs the base class behaviour.
 */
package app.ads.empty;

import app.ad.platform.AdCallbacks;

public class EmptyAdapter extends AdCallbacks {
}
