/*
 * Holds one token's form, tag, 1-based head and label. Two parallel lists keep every head the word
 * had before, each with the label passed to setHead. Because the head changes only through
 * setHead, index 0 always holds the head the word was built with.
 */
package selveRex.util;

import java.util.Vector;

/**
 * Implements a word of a sentence for dependency parsing.
 * The head is 1-based; 0 attaches the word to the artificial root.
 */

public class Word2 {

	private String form;
	private String postag;
	private int head;
	private String deprel;
	/**
	 * Grows by one entry per setHead call, in step with formerHeadsDeprel, so a label sits at the
	 * same index as the head it was recorded with.
	 */
	private Vector<Integer> formerHeads;
	private Vector<String> formerHeadsDeprel;
	private int deprelPassedOverCounter;
	private String deprelPassedOver;

	public Word2(String form, String postag, int head, String deprel) {
		this.form = form;
		this.postag = postag;
		this.head = head;
		this.deprel = deprel;
		formerHeads = new Vector<Integer>();
		formerHeadsDeprel = new Vector<String>();
		deprelPassedOverCounter = 0;
		deprelPassedOver = null;
	}

	public String getForm() {
		return form;
	}

	public String getPostag() {
		return postag;
	}

	public int getHead() {
		return head;
	}

	public String getDeprel() {
		return deprel;
	}

	/**
	 * Records the current head with the given label (or null) as a former
	 * head, then attaches the word to newHead. The deprel stays as it is.
	 */
	public void setHead(int newHead, String label) {
		formerHeads.add(head);
		formerHeadsDeprel.add(label);
		head = newHead;
	}

	/**
	 * @return the i-th former head, 1-based as stored; 0 is the original head
	 */
	public int getFormerHeads(int i) {
		// Throws ArrayIndexOutOfBoundsException when i is not below the number of setHead calls,
		// so a word never moved has no entry 0.
		return formerHeads.elementAt(i);
	}

	/**
	 * @return the label recorded with the i-th former head
	 */
	public String getFormerHeadsDeprel(int i) {
		return formerHeadsDeprel.elementAt(i);
	}

	/**
	 * Counts a label lifted over this word.
	 */
	public void incDeprelPassedOverCounter() {
		deprelPassedOverCounter++;
	}

	/**
	 * @return the first label lifted over this word, or null
	 */
	public String getDeprelPassedOver() {
		return deprelPassedOver;
	}

	public void setDeprelPassedOver(String d) {
		// Overwrites any earlier value, so keeping only the first label is left to the caller.
		deprelPassedOver = d;
	}

	public String toString() {
		return form;
	}
}
