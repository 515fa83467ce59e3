package net.sf.javabdd;

/**
 * Stand-in for the older JavaBDD API (package net.sf.javabdd), which no registry serves: it hands
 * each call on to the served fork, com.github.javabdd.
 */
public class JFactory {

    public static BDDFactory init(final int nodenum, final int cachesize) {
        return new BDDFactory(com.github.javabdd.JFactory.init(nodenum, cachesize));
    }

}
