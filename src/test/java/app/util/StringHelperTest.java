/*
 * Checks two StringHelper helpers on fixed worked values.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StringHelperTest {

    @Test
    public void rotateSumRotatesTheWrappedSumLeft() {
        assertEquals(96, StringHelper.rotateSum(1, 2, 3, 4));
        assertEquals(1, StringHelper.rotateSum(0x40000000, 0x40000000, 0, 1));
    }

    @Test
    public void bundleOfKeepsTheSecondValueForEqualKeys() {
        // Equal keys leave one entry holding the later value, b; distinct keys give two entries.
        Bundle same = StringHelper.bundleOf("k", "a", "k", "b");
        assertEquals(1, same.size());
        assertEquals("b", same.getString("k"));
        assertEquals(2, StringHelper.bundleOf("k", "a", "j", "b").size());
    }
}
