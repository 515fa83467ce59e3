/*
 * Adapts the JavaBDD library's JFactory to BDDFactory, giving each new variable the next native
 * index on first use and keeping two maps to translate between variables and indices in both
 * directions. It also holds the queue of native nodes whose wrappers were finalized, which JavaBDD
 * constructors drain through freeFinalized.
 */
package net.sf.alvinix.javabdd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.javabdd.JFactory;
import net.sf.alvinix.BDD;
import net.sf.alvinix.BDDFactory;

public class JavaBDDFactory<V> implements BDDFactory<V> {

    protected net.sf.javabdd.BDDFactory factory;

    protected Map<V, Integer> variableToInteger = new HashMap<V, Integer>();

    protected Map<Integer, V> integerToVariable = new HashMap<Integer, V>();

    protected int variableCounter = 0;

    // Nodes of finalized wrappers, waiting to be freed on the caller's thread.
    protected final List<net.sf.javabdd.BDD> finalized = new ArrayList<net.sf.javabdd.BDD>();

    public JavaBDDFactory() {
        super();
        // Starts with a node table and operation cache of 1000 entries each, and turns on
        // automatic variable reordering by sifting.
        this.factory = JFactory.init(1000, 1000);
        factory.autoReorder(net.sf.javabdd.BDDFactory.REORDER_SIFT);
    }

    protected void add(final V variable) {
        // The native variable count grows before the index is recorded, so ithVar can use it: with
        // two variables registered, the third gets index 2 and the count becomes 3.
        factory.setVarNum(variableCounter + 1);

        final int value = variableCounter++;
        variableToInteger.put(variable, value);
        integerToVariable.put(value, variable);
    }

    /**
     * Get the BDD for <tt>variable</tt>
     */
    @Override
    public BDD<V> get(final V variable) {
        // Unknown variables are registered on first request, so asking again for an equal variable
        // reuses its index.
        if (!variableToInteger.containsKey(variable)) {
            add(variable);
        }
        return new JavaBDD<V>(this, factory.ithVar(variableToInteger.get(
                variable).intValue()));
    }

    /**
     * Gets the variable registered under index <tt>i</tt>, or null if there
     * is none.
     */
    protected V toVar(final int i) {
        return integerToVariable.get(i);
    }

    protected void freeFinalized() {
        // Finalizers add to this list from another thread, hence the lock; clearing after freeing
        // keeps a node from being freed again on the next drain.
        synchronized (finalized) {
            for (final net.sf.javabdd.BDD bdd : finalized) {
                bdd.free();
            }
            finalized.clear();
        }
    }

    @Override
    public BDD<V> zero() {
        return new JavaBDD<V>(this, factory.zero());
    }

    @Override
    public BDD<V> one() {
        return new JavaBDD<V>(this, factory.one());
    }

}
