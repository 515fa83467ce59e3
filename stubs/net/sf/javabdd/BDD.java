package net.sf.javabdd;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the older JavaBDD API (package net.sf.javabdd), which no registry serves: it hands
 * each call on to the served fork, com.github.javabdd. andWith and orWith work in place there too.
 */
public class BDD {

    protected final com.github.javabdd.BDD bdd;

    protected BDD(final com.github.javabdd.BDD bdd) {
        this.bdd = bdd;
    }

    public BDD id() {
        return new BDD(bdd.id());
    }

    public BDD and(final BDD that) {
        return new BDD(bdd.and(that.bdd));
    }

    public BDD or(final BDD that) {
        return new BDD(bdd.or(that.bdd));
    }

    public BDD andWith(final BDD that) {
        bdd.andWith(that.bdd);
        return this;
    }

    public BDD orWith(final BDD that) {
        bdd.orWith(that.bdd);
        return this;
    }

    public BDD ite(final BDD thenBDD, final BDD elseBDD) {
        return new BDD(bdd.ite(thenBDD.bdd, elseBDD.bdd));
    }

    public BDD high() {
        return new BDD(bdd.high());
    }

    public BDD low() {
        return new BDD(bdd.low());
    }

    public BDD not() {
        return new BDD(bdd.not());
    }

    public boolean isOne() {
        return bdd.isOne();
    }

    public boolean isZero() {
        return bdd.isZero();
    }

    public int var() {
        return bdd.var();
    }

    public BDD exist(final BDD var) {
        return new BDD(bdd.exist(var.bdd.toVarSet()));
    }

    public BDD forAll(final BDD var) {
        return new BDD(bdd.forAll(var.bdd.toVarSet()));
    }

    public double pathCount() {
        return bdd.pathCount();
    }

    /**
     * One byte[] a satisfying path, indexed by variable number: 0 for false, 1 for true, -1 for
     * don't-care.
     */
    public List<byte[]> allsat() {
        final List<byte[]> result = new ArrayList<byte[]>();
        bdd.allsat().forEachRemaining(row -> result.add((byte[]) row));
        return result;
    }

    @Override
    public int hashCode() {
        return bdd.hashCode();
    }

    public boolean equals(final BDD that) {
        return bdd.equals(that.bdd);
    }

    public void free() {
        bdd.free();
    }

}
