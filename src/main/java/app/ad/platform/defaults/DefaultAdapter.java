package app.ad.platform.defaults;

import app.ad.platform.AdPlatform;

/**
 * Adds nothing; every call runs the AdPlatform behaviour as inherited.
 */
public class DefaultAdapter extends AdPlatform {
}
