package net.sf.javabdd;

/**
 * Stand-in for the older JavaBDD API (package net.sf.javabdd), which no registry serves: it hands
 * each call on to the served fork, com.github.javabdd.
 */
public class BDDFactory {

    public static final com.github.javabdd.BDDFactory.ReorderMethod REORDER_SIFT =
            com.github.javabdd.BDDFactory.REORDER_SIFT;

    protected final com.github.javabdd.BDDFactory factory;

    protected BDDFactory(final com.github.javabdd.BDDFactory factory) {
        this.factory = factory;
    }

    public void autoReorder(final com.github.javabdd.BDDFactory.ReorderMethod method) {
        factory.autoReorder(method);
    }

    public int setVarNum(final int num) {
        return factory.setVarNum(num);
    }

    public BDD ithVar(final int var) {
        return new BDD(factory.ithVar(var));
    }

    public BDD zero() {
        return new BDD(factory.zero());
    }

    public BDD one() {
        return new BDD(factory.one());
    }

}
