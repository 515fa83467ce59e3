/*
 * Supplies the BDD for a variable and the constant zero and one BDDs.
 */
package net.sf.alvinix;

public interface BDDFactory<V> {

    public BDD<V> get(V var);
    
    public BDD<V> zero();
    
    public BDD<V> one();

}
