/*
 * Exercises the factory-backed BDD wrapper against known identities. Variables are numbered in the
 * order they are first requested, calls that build the same function give equal BDDs, and allsat
 * yields each satisfying path as a list of variable or negated-variable BDDs.
 */
package net.sf.alvinix.javabdd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

import net.sf.alvinix.BDD;

public class JavaBDDTest {

    private final JavaBDDFactory<String> factory = new JavaBDDFactory<String>();

    private final BDD<String> x = factory.get("x");

    private final BDD<String> y = factory.get("y");

    private final BDD<String> z = factory.get("z");

    /**
     * Reads the variable number the factory assigned, through the package-visible wrapped diagram.
     */
    private static int index(final BDD<String> bdd) {
        return ((JavaBDD<String>) bdd).bdd.var();
    }

    private static List<List<BDD<String>>> paths(final BDD<String> bdd) {
        final List<List<BDD<String>>> paths = new ArrayList<List<BDD<String>>>();
        bdd.allsat().forEachRemaining(paths::add);
        return paths;
    }

    @Test
    public void variablesAndConstants() {
        // The fields ask for x, y and z in that order, so they get 0, 1 and 2. Asking again with
        // an equal name reuses the existing number.
        assertEquals(0, index(x));
        assertEquals(2, index(z));
        assertEquals(0, index(factory.get("x")));
        assertEquals(x, factory.get(new String("x")));
        assertEquals("y", factory.get("y").var());
        assertTrue(factory.zero().isZero());
        assertTrue(factory.one().isOne());
        assertFalse(factory.one().isZero());
    }

    @Test
    public void newBDDsFromOld() {
        assertEquals(x.and(y), y.and(x));
        assertEquals(x.or(y).not(), x.not().and(y.not()));
        assertEquals(x.and(y).or(x.not().and(z)), x.ite(y, z));
        assertEquals(factory.get("x"), x);
        assertEquals(factory.get("y"), y);
    }

    /**
     * The suppression covers the deprecated runFinalization. The last check shows that a result
     * built in place survives once its argument BDDs become unreachable.
     */
    @SuppressWarnings("deprecation")
    @Test
    public void andWithAndOrWithLeaveTheResultInThisBDD() {
        final BDD<String> and = factory.get("x");
        and.andWith(factory.get("y"));
        assertEquals(x.and(y), and);
        final BDD<String> or = factory.get("x");
        or.orWith(factory.get("y"));
        assertEquals(x.or(y), or);
        System.gc();
        System.runFinalization();
        assertEquals(x.and(y), and);
    }

    @Test
    public void equality() {
        final BDD<String> xy = x.and(y);
        assertTrue(xy.equals(y.and(x)));
        assertTrue(xy.equals((Object) y.and(x)));
        assertEquals(xy.hashCode(), y.and(x).hashCode());
        assertFalse(xy.equals(x.or(y)));
        assertFalse(x.equals((Object) "x"));
    }

    @Test
    public void walkingTheDiagram() {
        final BDD<String> xy = x.and(y);
        // The top node tests x, the lower-numbered variable. Its low branch goes straight to zero,
        // since x false makes x and y false.
        assertEquals("x", xy.var());
        assertEquals("y", xy.hi().var());
        assertTrue(xy.lo().isZero());
        assertTrue(xy.hi().hi().isOne());
        assertTrue(xy.lo().isTerminal());
        assertFalse(xy.isTerminal());
        assertEquals("x[" + xy.hashCode() + "]", xy.toString());
        assertEquals("TRUE", factory.one().toString());
        assertEquals("FALSE", factory.zero().toString());
    }

    @Test
    public void quantification() {
        assertEquals(y, x.and(y).exist("x"));
        assertEquals(y, x.or(y).forAll("x"));
        // "w" has not been requested before, so quantifying over it allocates number 3 and leaves
        // the function unchanged.
        assertEquals(x.or(y), x.or(y).exist("w"));
        assertEquals(3, index(factory.get("w")));
    }

    @Test
    public void pathCount() {
        // With order x, y, z there are three routes to one: x low then z low; x high, y high; x
        // high, y low, z low.
        assertEquals(3.0, x.and(y).or(z.not()).pathCount(), 0.0);
    }

    @Test
    public void allsatGivesEachPathAsLiterals() {
        // Low branches come before high ones, and a variable skipped on a path is absent from its
        // list.
        assertEquals(Arrays.asList(Arrays.asList(x.not(), z.not()),
                Arrays.asList(x, y.not(), z.not()), Arrays.asList(x, y)),
                paths(x.and(y).or(z.not())));
    }

    @Test
    public void allsatOfConstantsAndRemove() {
        // Zero has no satisfying path. One has a single empty path, since it tests no variable.
        // The iterator refuses removal.
        assertTrue(paths(factory.zero()).isEmpty());
        assertEquals(Arrays.asList(Arrays.asList()), paths(factory.one()));
        final Iterator<List<BDD<String>>> iterator = x.allsat();
        iterator.next();
        assertThrows(RuntimeException.class, iterator::remove);
    }

}
