/*
 * Builds a nine-word sentence in which the arc from "hearing" to "on" crosses the root, then
 * prints it and whether it is well formed. It lifts arcs one call at a time until the tree is
 * projective and prints every new head. Last it prints the breadth-first instances for "on" and
 * one instance line built from its original head.
 */
import java.util.Vector;

import selveRex.util.Sentence2;
import selveRex.util.TimblInstances;
import selveRex.util.Word2;

/**
 * Lifts the non-projective arc of one sentence and prints what the
 * library gives for it. Run after the build:
 * java -cp target/classes example/Example.java
 */
public class Example {

	public static void main(String[] args) {
		Sentence2 s = new Sentence2("example", "user", "2026-12-16");
		// "on" (5) hangs on "hearing" (2), so its arc crosses the root "is" (3)
		s.addWord(new Word2("A", "DT", 2, "NMOD"));
		s.addWord(new Word2("hearing", "NN", 3, "SBJ"));
		s.addWord(new Word2("is", "VBZ", 0, "ROOT"));
		s.addWord(new Word2("scheduled", "VBN", 3, "VC"));
		s.addWord(new Word2("on", "IN", 2, "NMOD"));
		s.addWord(new Word2("the", "DT", 7, "NMOD"));
		s.addWord(new Word2("issue", "NN", 5, "PMOD"));
		s.addWord(new Word2("today", "NN", 4, "TMP"));
		s.addWord(new Word2(".", ".", 3, "P"));

		System.out.println(s);
		System.out.println("well-formed: " + s.isWellFormed());
		while (!s.isProjective()) {
			s.fixNonProjectiveArcs1();
		}
		for (int i = 0; i < s.getSentenceLength(); i++) {
			System.out.println((i + 1) + "\t" + s.getWord(i).getForm() + "\t" + s.getWord(i).getHead());
		}

		// Index 4 is 0-based and names "on". Heads are 1-based, so a head passed as an index loses
		// one.
		int on = 4;
		s.breadthFirstSearch(s.getWord(on).getHead() - 1, on);

		Vector<Sentence2> sentences = new Vector<Sentence2>();
		sentences.add(s);
		// the original head "hearing" is the potential head, one level below "is"
		int hearing = s.getWord(on).getFormerHeads(0) - 1;
		int[] dependents = s.findAllDependentsArray(hearing, on, false);
		// Siblings are the other words on the potential head's own head, and the second argument
		// keeps "hearing" itself out of that list.
		int[] siblings = s.findAllDependentsArray(s.getWord(hearing).getHead() - 1, hearing, false);
		System.out.println(TimblInstances.getInstance(0, on, sentences, 0, hearing, dependents, siblings, 1));
	}
}
