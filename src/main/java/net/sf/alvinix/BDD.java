package net.sf.alvinix;

import java.util.Iterator;
import java.util.List;

/**
 * <p>
 * BDDs are binary decision diagrams. A BDD represents a function in
 * propositional logic.
 * </p>
 */
public interface BDD<V> {

    /**
     * Gets the variable of this BDD.
     */
    public V var();

    /**
     * <p>
     * Computes the conjunction of this BDD with <tt>that</tt>.
     * </p>
     * <p>
     * This method creates a new BDD by evaluating the conjunction of two BDDs.
     * The old BDDs still remain after this method has been called
     * </p>
     * 
     * @see BDD#andWith(BDD)
     * @param that
     *            operand
     * @return conjunction of this BDD and <tt>that</tt>
     */
    public BDD<V> and(final BDD<V> that);

    /**
     * <p>
     * Computes the disjunction of this BDD with <tt>that</tt>.
     * </p>
     * <p>
     * This method creates a new BDD by evaluating the disjunction of two BDDs.
     * The old BDDs still remain after this method has been called
     * </p>
     * 
     * @see BDD#orWith(BDD)
     * @param that
     *            operand
     * @return disjunction of this BDD and <tt>that</tt>
     */
    public BDD<V> or(final BDD<V> that);

    /**
     * <p>
     * Computes the conjunction of this BDD with <tt>that</tt>. This BDD
     * contains the result.
     * </p>
     * <p>
     * This method modifies this BDD by evaluating the conjunction of two BDDs.
     * The old BDD is lost after this method has been called. Reuse of the old
     * BDD will lead to unpredictable results.
     * </p>
     * 
     * @param that
     *            operand
     * @see BDD#and(BDD)
     */
    @Deprecated
    public void andWith(final BDD<V> that);

    /**
     * <p>
     * Computes the disjunction of this BDD with <tt>that</tt>. This BDD
     * contains the result.
     * </p>
     * 
     * <p>
     * This method modifies this BDD by evaluating the disjunction of two BDDs.
     * The old BDD is lost after this method has been called. Reuse of the old
     * BDD will lead to unpredictable results.
     * </p>
     * 
     * @param that
     *            operand
     * @see BDD#or(BDD)
     */
    @Deprecated
    public void orWith(final BDD<V> that);
    
    /**
     * Builds "if this then thenBDD else elseBDD", with this BDD as the condition.
     */
    public BDD<V> ite(BDD<V> thenBDD, BDD<V> elseBDD);
    
    public BDD<V> hi(); // high successor
    
    /**
     * Low successor, the branch taken when var() is false; hi() is the branch for true.
     */
    public BDD<V> lo();
    
    public boolean isOne();
    
    public boolean isZero();
    
    /**
     * True exactly when this BDD is the constant one or the constant zero.
     */
    public boolean isTerminal();

    /**
     * Checks for equality of <tt>this</tt> with <tt>that</tt>.
     * 
     * @return true if <tt>this</tt> equals <tt>that</tt>, otherwise false
     */
    public boolean equals(BDD<V> that);
    
    public BDD<V> not();
    
    /**
     * Existential quantification of <tt>var</tt>.
     */
    public BDD<V> exist(V var);
    
    /**
     * Universal quantification of var, the counterpart of exist.
     */
    public BDD<V> forAll(V var);
    
    /**
     * Counts paths from this node to the one terminal; a double holds counts that grow
     * exponentially with the number of variables.
     */
    public double pathCount();
    
    /**
     * Each list is one satisfying path given as literals, a variable's BDD for true or its
     * negation for false; variables left out of a list may take either value.
     */
    public Iterator<List<BDD<V>>> allsat();
}
