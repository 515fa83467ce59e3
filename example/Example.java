import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.alvinix.BDD;
import net.sf.alvinix.Literal;
import net.sf.alvinix.javabdd.JavaBDDFactory;

/**
 * Builds (x and y) or not z over String variables and prints its paths to the one terminal, each
 * as literals.
 */
public class Example {

    public static void main(final String[] args) {
        final JavaBDDFactory<String> factory = new JavaBDDFactory<String>();
        final BDD<String> x = factory.get("x");
        final BDD<String> y = factory.get("y");
        final BDD<String> z = factory.get("z");

        final BDD<String> formula = x.and(y).or(z.not());
        System.out.println("pathCount: " + formula.pathCount());

        final Iterator<List<BDD<String>>> paths = formula.allsat();
        while (paths.hasNext()) {
            final List<Literal<String>> literals = new ArrayList<Literal<String>>();
            for (final BDD<String> literal : paths.next()) {
                // A variable's BDD leads to one on its high branch, its negation to zero.
                literals.add(new Literal<String>(literal.var(), literal.hi().isOne()));
            }
            System.out.println("path: " + literals);
        }
    }

}
