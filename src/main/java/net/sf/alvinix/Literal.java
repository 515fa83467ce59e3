/*
 * Pairs a variable with a phase, true for the plain variable and false for its negation; POS and
 * NEG build each kind directly.
 */
package net.sf.alvinix;

public class Literal<V> {

    protected final V var;

    protected final boolean phase;

    public static <E> Literal<E> POS(final E var) {
        return new Literal<E>(var, true);
    }

    public static <E> Literal<E> NEG(final E var) {
        return new Literal<E>(var, false);
    }

    public Literal(final V var, final boolean phase) {
        super();
        this.var = var;
        this.phase = phase;
    }

    /**
     * Gets the variable of this literal
     */
    public V var() {
        return var;
    }

    /**
     * Gets the phase of this literal
     */
    public boolean isPhase() {
        return phase;
    }

    @Override
    public String toString() {
        // A negative literal gets a leading "!", so NEG("x") prints as !x and POS("x") as x.
        return (isPhase() ? "" : "!") + var();
    }

}
