/*
 * Builds one-sentence lists and checks the tab-separated line that TimblInstances.getInstance
 * gives for models 0 to 4. It does so once for a potential head that has a head of its own and
 * once for a root-attached one. Model 5 yields an empty string.
 */
package selveRex.util;

import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.Test;

public class TimblInstancesTest {

	private static String instance(int model, Sentence2 s, int pProj, int potHead) {
		Vector<Sentence2> sentences = new Vector<Sentence2>();
		sentences.add(s);
		int[] dependents = s.findAllDependentsArray(potHead, pProj, false);
		// For a root-attached potential head, getHead() - 1 is -1, which findAllDependentsArray
		// reads as the root, so the siblings are the other root words.
		int[] siblings = s.findAllDependentsArray(s.getWord(potHead).getHead() - 1, potHead, false);
		return TimblInstances.getInstance(model, pProj, sentences, 0, potHead, dependents, siblings, 2);
	}

	@Test
	public void givesOneLinePerModel() {
		// potential head w3 under w6, with its dependents w1, w2 left of it and its siblings w4, w5
		// right of it; the non-projective word w7 is labelled "L7|"
		Sentence2 s = Sentence2Test.sentence(3, 3, 6, 6, 6, 0);
		s.addWord(new Word2("w7", "P7", 5, "L7|"));
		// Only model 3 drops the "|" from "L7|", and it also omits the third field.
		String[] lines = {
			"L7|\tP7\t2\tL6\tP6\tL3\tP3\t#null\t#null\tL5\tP5\tL1\tP1\t#null\t#null\t",
			"L7|\tP7\t2\tL6\tP6\tw3\tL3\tP3\t#null\t#null\tL5\tP5\tL1\tP1\t#null\t#null\t",
			"L7|\tP7\t2\tL6\tL3\tP3\t#null\tL5\tL1\t#null\t",
			"L7\tP7\tL6\tL3\tP3\t#null\tL5\tL1\t#null\t",
			"L7|\tP7\t2\tL6\tL3\t#null\tL5\tL1\t#null\t",
		};
		// root-attached potential head w2, with the root w1 left of it and its dependent w3 right
		// of it; the non-projective word is w4
		Sentence2 r = Sentence2Test.sentence(0, 0, 2, 1);
		String[] rootLines = {
			"L4\tP4\t2\t#null\t#null\tL2\tP2\tL1\tP1\t#null\t#null\t#null\t#null\tL3\tP3\t",
			"L4\tP4\t2\t#null\t#null\tw2\tL2\tP2\tL1\tP1\t#null\t#null\t#null\t#null\tL3\tP3\t",
			"L4\tP4\t2\t#null\tL2\tP2\tL1\t#null\t#null\tL3\t",
			"L4\tP4\t#null\tL2\tP2\tL1\t#null\t#null\tL3\t",
			"L4\tP4\t2\t#null\tL2\tL1\t#null\t#null\tL3\t",
		};
		for (int model = 0; model < 5; model++) {
			assertEquals(lines[model], instance(model, s, 6, 2));
			assertEquals(rootLines[model], instance(model, r, 3, 1));
		}
		assertEquals("", instance(5, s, 6, 2));
	}
}
