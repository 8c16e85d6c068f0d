/*
 * Builds sentences from arrays of 1-based heads, numbering forms, tags and labels by position so
 * that any output field points back to its word. The tests check Sentence2's accessors, tree
 * checks, arc lifting, breadth-first printing and dependent lookup. heads() reads the heads back
 * for array comparison, and liftAll repeats single lifts until the sentence is projective.
 */
package selveRex.util;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class Sentence2Test {

	/**
	 * "A hearing about X is scheduled on the issue today ." with "on" (7)
	 * attached to "hearing" (2) over the root "is" (5), and "today" (10)
	 * attached to "scheduled" (6) over "on".
	 */
	static final int[] HEARING = {2, 5, 2, 3, 0, 5, 2, 9, 7, 6, 5};
	/**
	 * Only two heads differ from HEARING. "on" moves from 2 to the root 5, and then "today", whose
	 * arc from 6 still spans "on", moves to 5.
	 */
	static final int[] HEARING_PROJECTIVE = {2, 5, 2, 3, 0, 5, 5, 9, 7, 5, 5};

	/**
	 * @return words w1, w2, .. tagged P1, P2, .. and labelled L1, L2, ..
	 *  on the given 1-based heads
	 */
	static Sentence2 sentence(int... heads) {
		Sentence2 s = new Sentence2("parser", "user", "date");
		for (int i = 0; i < heads.length; i++) {
			s.addWord(new Word2("w" + (i + 1), "P" + (i + 1), heads[i], "L" + (i + 1)));
		}
		return s;
	}

	static int[] heads(Sentence2 s) {
		int[] heads = new int[s.getSentenceLength()];
		for (int i = 0; i < heads.length; i++) {
			heads[i] = s.getWord(i).getHead();
		}
		return heads;
	}

	private static Sentence2 liftAll(Sentence2 s) {
		while (!s.isProjective()) {
			s.fixNonProjectiveArcs1();
		}
		return s;
	}

	@Test
	public void holdsItsWordsInOrder() {
		Sentence2 s = sentence(2, 0);
		assertEquals(2, s.getSentenceLength());
		assertEquals("w2", s.getWord(1).getForm());
		assertEquals("parser", s.getParser());
		assertEquals("user", s.getUser());
		assertEquals("date", s.getDate());
		assertEquals("w1 w2 ", s.toString());
	}

	@Test
	public void checksTheTree() {
		assertTrue(sentence(HEARING_PROJECTIVE).isWellFormed());

		Sentence2 twoRoots = sentence(0, 0);
		assertFalse(twoRoots.isConnected());
		assertFalse(twoRoots.isWellFormed());

		Sentence2 cycle = sentence(0, 3, 2);
		assertTrue(cycle.isConnected() && cycle.isProjective());
		assertTrue(cycle.hasCycle());
		assertFalse(cycle.isWellFormed());
		// Head 3 points past the end of a two-word sentence, and hasCycle rejects it with an
		// IllegalStateException.
		assertThrows(IllegalStateException.class, () -> sentence(3, 0).hasCycle());

		// crossing arcs, the left one first and second; an arc over the root word, after and before it
		int[][] nonProjective = {{3, 4, 5, 5, 0}, {0, 4, 1, 1}, {3, 0, 2}, {2, 0, 1}};
		for (int[] heads : nonProjective) {
			Sentence2 s = sentence(heads);
			assertFalse(s.isProjective());
			assertFalse(s.isWellFormed());
		}
	}

	@Test
	public void liftsNonProjectiveArcs() {
		Sentence2 s = sentence(HEARING);
		s.fixNonProjectiveArcs1();
		int changed = 0;
		for (int i = 0; i < HEARING.length; i++) {
			if (s.getWord(i).getHead() != HEARING[i]) {
				changed++;
			}
		}
		// Both arcs 2→7 and 6→10 cross, yet one call moves exactly one word.
		assertEquals(1, changed);
		assertTrue(s.isModified());
		liftAll(s);
		assertArrayEquals(HEARING_PROJECTIVE, heads(s));
		Word2 on = s.getWord(6);
		assertEquals("L7", on.getDeprel());
		// "on" keeps its own label L7, while the label recorded with its former head is L2, the
		// old head's label. L7 itself is stored on "hearing" as the label lifted away from it.
		assertEquals(2, on.getFormerHeads(0));
		assertEquals("L2", on.getFormerHeadsDeprel(0));
		assertEquals("L7", s.getWord(1).getDeprelPassedOver());

		// two words lifted over w1: only the first label is kept
		s = liftAll(sentence(2, 0, 1, 1));
		// w3 and w4 both hang on w1 across the root w2, so both go to w2. w1 keeps L3 from the
		// first lift.
		assertArrayEquals(new int[] {2, 0, 2, 2}, heads(s));
		assertEquals("L3", s.getWord(0).getDeprelPassedOver());

		s = sentence(HEARING_PROJECTIVE);
		s.fixNonProjectiveArcs1();
		assertArrayEquals(HEARING_PROJECTIVE, heads(s));
		assertFalse(s.isModified());
	}

	@Test
	public void liftsOneArcPerCase() {
		// before and after one call: case I (left word depends on right word), case II (right on
		// left), each with a word inside the arc whose head is outside (lift the arc, lift the word
		// or its head's arc, hang it under the left word) and with a word outside whose head is
		// inside (lift the arc, lift the word); then case III, an arc over a root right and left of
		// its head (lift the arc, hang the root)
		int[][][] cases = {
			{{3, 4, 2, 0}, {2, 4, 2, 0}},
			{{3, 4, 0, 1}, {3, 1, 0, 1}},
			{{0, 4, 5, 1, 1}, {0, 4, 1, 1, 1}},
			{{3, 4, 0, 0}, {3, 1, 0, 0}},
			{{3, 0, 2, 2}, {2, 0, 2, 2}},
			{{3, 1, 0, 2}, {3, 1, 0, 1}},
			{{2, 4, 1, 0}, {2, 4, 2, 0}},
			{{0, 4, 1, 3}, {0, 3, 1, 3}},
			{{0, 4, 1, 1}, {0, 1, 1, 1}},
			{{0, 4, 1, 0}, {0, 1, 1, 0}},
			{{2, 0, 1, 2}, {2, 0, 2, 2}},
			{{0, 1, 1, 2}, {0, 1, 1, 1}},
			{{3, 0, 2}, {2, 0, 2}},
			{{3, 0, 0}, {3, 3, 0}},
			{{2, 0, 1}, {2, 0, 2}},
			{{0, 0, 1}, {0, 1, 1}},
		};
		// For example, in {3, 4, 2, 0} the arcs of w1 and w2 cross, so w1 moves to w3's head 2. In
		// {3, 0, 0} w1's arc spans the root w2, which is then hung under w3.
		for (int[][] c : cases) {
			Sentence2 s = sentence(c[0]);
			s.fixNonProjectiveArcs1();
			assertArrayEquals(c[1], heads(s));
		}
	}

	@Test
	public void printsBreadthFirstInstances() {
		Sentence2 s = liftAll(sentence(HEARING));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		// breadthFirstSearch prints rather than returns, so standard output is captured here. It
		// is restored in finally so that a failure does not silence later tests.
		System.setOut(new PrintStream(out, true));
		try {
			// The arguments are 0-based: 4 is the root w5, and 6 is "on", which was lifted to it.
			s.breadthFirstSearch(4, 6);
		} finally {
			System.setOut(stdout);
		}
		String n = System.lineSeparator();
		assertEquals("L2\t#null\t#null\tL1\tL3\t1" + n
				+ "L2\t#null\t#null\t#null\t#null\t0" + n
				+ "L2\t#null\t#null\t#null\t#null\t0" + n
				+ "L2\t#null\t#null\t#null\t#null\t0" + n
				+ "L2\t#null\tL1\t#null\t#null\t0" + n
				+ "L2\t#null\tL3\t#null\tL4\t0" + n
				+ "L2\tL3\tL4\t#null\t#null\t0" + n, out.toString());
	}

	@Test
	public void listsDependents() {
		Sentence2 s = sentence(HEARING);
		// Indexes come back 0-based with the second argument left out. w2's dependents are w1, w3
		// and w7, and w3 is excluded. An argument of -1 stands for the root and gives w5.
		assertArrayEquals(new int[] {0, 6}, s.findAllDependentsArray(1, 2, false));
		assertArrayEquals(new int[] {4}, s.findAllDependentsArray(-1, 2, false));
	}
}
