/*
 * Holds one shared, changeable list of test device id strings.
 */
package app.ad;

import java.util.ArrayList;
import java.util.List;

public class PendingAdList {

    public static List<String> testDeviceIds = new ArrayList<String>();
}
