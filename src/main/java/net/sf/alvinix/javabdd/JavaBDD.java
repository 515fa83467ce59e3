/*
 * Wraps a native JavaBDD node as a BDD over variables of type V, using the owning factory to
 * translate between variables and native variable indices. Each operation unwraps its BDD operands
 * by casting them to JavaBDD, so they must be instances of this class, and returns a fresh wrapper
 * around the native result. Native nodes are never freed by a wrapper itself: a collected
 * wrapper's finalizer queues its node on the factory, and each new wrapper's constructor drains
 * that queue.
 */
package net.sf.alvinix.javabdd;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.sf.alvinix.BDD;

public class JavaBDD<V> implements BDD<V> {

	public final net.sf.javabdd.BDD bdd;

	protected final JavaBDDFactory<V> factory;

	protected JavaBDD(final JavaBDDFactory<V> factory,
			final net.sf.javabdd.BDD bdd) {
		super();
		this.factory = factory;
		this.bdd = bdd;
		// Draining here frees the nodes that finalizers have queued, on the thread that is
		// building BDDs rather than on the finalizer thread.
		factory.freeFinalized();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see net.sf.alvinix.BDD#and(net.sf.alvinix.BDD)
	 */
	@Override
	public BDD<V> and(BDD<V> that) {
		// The cast throws ClassCastException if that is some other BDD implementation; or, ite and
		// equals unwrap their operands the same way.
		final net.sf.javabdd.BDD and = ((JavaBDD<V>) that).bdd;
		return new JavaBDD<V>(factory, bdd.and(and));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see net.sf.alvinix.BDD#or(net.sf.alvinix.BDD)
	 */
	@Override
	public BDD<V> or(BDD<V> that) {
		final net.sf.javabdd.BDD or = ((JavaBDD<V>) that).bdd;
		return new JavaBDD<V>(factory, bdd.or(or));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see net.sf.alvinix.BDD#andWith(net.sf.alvinix.BDD)
	 */
	@Override
	public void andWith(BDD<V> that) {
		final net.sf.javabdd.BDD and = ((JavaBDD<V>) that).bdd;
		// The library frees the operand it is given, while the operand's wrapper frees its node
		// when finalized, so the library gets a copy; orWith likewise.
		bdd.andWith(and.id());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see net.sf.alvinix.BDD#orWith(net.sf.alvinix.BDD)
	 */
	@Override
	public void orWith(BDD<V> that) {
		final net.sf.javabdd.BDD or = ((JavaBDD<V>) that).bdd;
		bdd.orWith(or.id());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see net.sf.alvinix.BDD#ite(net.sf.alvinix.BDD,
	 * net.sf.alvinix.BDD)
	 */
	@Override
	public BDD<V> ite(BDD<V> thenBDD, BDD<V> elseBDD) {
		final net.sf.javabdd.BDD thenNative = ((JavaBDD<V>)thenBDD).bdd;
		final net.sf.javabdd.BDD elseNative = ((JavaBDD<V>)elseBDD).bdd;
		
		return new JavaBDD<V>(factory, bdd.ite(thenNative,elseNative));
	}
	
	@Override
	public BDD<V> hi() {
		// The high successor is the branch of the native node taken when its variable is true.
		return new JavaBDD<V>(factory, bdd.high());
	}

	@Override
	public BDD<V> lo() {
		return new JavaBDD<V>(factory, bdd.low());
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Terminals print as TRUE or FALSE; any other node prints its variable and the native hash
		// code, for example x[42].
		if (bdd.isOne()) {
			return "TRUE";
		} else if (bdd.isZero()) {
			return "FALSE";
		}

		return "" + var() + "[" + hashCode() + "]";
	}

	@Override
	public boolean isTerminal() {
		return isOne() || isZero();
	}

	@Override
	public boolean isOne() {
		return bdd.isOne();
	}

	@Override
	public boolean isZero() {
		return bdd.isZero();
	}

	@Override
	public int hashCode() {
		return bdd.hashCode();
	}

	@Override
	public boolean equals(final BDD<V> that) {
				
		// Two wrappers are equal when their native nodes are, which matches hashCode delegating to
		// the native node.
		return this.bdd.equals(((JavaBDD<V>)that).bdd);
	}

	@Override
	public boolean equals(final Object obj) {
		// Routes wrappers to the typed overload; any other object, including null, is unequal.
		if (obj instanceof JavaBDD<?>) {
			return equals((JavaBDD<V>) obj);
		}
		return false;
	}

	@Override
	public V var() {
		// Maps the native variable index back through the factory, giving null if no variable was
		// registered under that index.
		return factory.toVar(bdd.var());
	}

	@Override
	public BDD<V> not() {
		return new JavaBDD<V>(factory, bdd.not());
	}

	@Override
	public BDD<V> exist(V var) {
		// factory.get registers var if it is new, then the native quantification removes that
		// variable; forAll works the same way.
		return new JavaBDD<V>(factory, bdd.exist(((JavaBDD<V>)factory.get(var)).bdd));
	}

	@Override
	public BDD<V> forAll(V var) {
		return new JavaBDD<V>(factory, bdd.forAll(((JavaBDD<V>)factory.get(var)).bdd));
	}

	@Override
	public double pathCount() {
		return bdd.pathCount();
	}
	
	@Override
	public Iterator<List<BDD<V>>> allsat() {
		// The library gives each satisfying assignment as a byte array indexed by native variable
		// number; the iterator converts one array per call to next.
		final List result = bdd.allsat();
		
		return new Iterator<List<BDD<V>>>(){
			// Position of the next array in result.
			int i=0;

			@Override
			public boolean hasNext() {
				return i<result.size();
			}
			
			
			@Override
			public List<BDD<V>> next() {
				final List<BDD<V>> list = new ArrayList<BDD<V>>();
				
				final byte[] byteArray = (byte[]) result.get(i++);
				for (int j=0;j<byteArray.length;j++) {
					final BDD<V> var = factory.get(factory.toVar(j));
					// Byte 0 adds the negated variable, 1 the variable itself, and any other value
					// adds nothing; bytes 1, 0 and another value for variables a, b, c give [a,
					// not b].
					if (byteArray[j]==0) {
						list.add(var.not());
					} else if (byteArray[j]==1) {
						list.add(var);
					}
				}
				return list;
			}

			@Override
			public void remove() {
				// The assignments come from a list the iterator only reads, so removal is refused.
				throw new RuntimeException("operation not supported");
				
			}
			
		};
	}
	
	
	@Override
	protected void finalize() throws Throwable {
		// The library is not thread-safe, so the finalizer thread only hands the native node to the
		// factory, which frees it on the caller's thread when it next wraps a node.
		synchronized (factory.finalized) {
			factory.finalized.add(bdd);
		}
		super.finalize();
	}
}
