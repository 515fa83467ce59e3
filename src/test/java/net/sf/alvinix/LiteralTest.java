/*
 * Checks that a positive and a negative literal over one variable share that variable and differ
 * in phase and printed form.
 */
package net.sf.alvinix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LiteralTest {

    @Test
    public void positiveAndNegativeLiterals() {
        final Literal<String> pos = Literal.POS("x");
        final Literal<String> neg = Literal.NEG("x");
        assertEquals("x", pos.var());
        assertEquals("x", neg.var());
        // Phase is true only for the positive literal, and toString adds "!" only when the phase
        // is false.
        assertTrue(pos.isPhase());
        assertFalse(neg.isPhase());
        assertEquals("x", pos.toString());
        assertEquals("!x", neg.toString());
    }

}
