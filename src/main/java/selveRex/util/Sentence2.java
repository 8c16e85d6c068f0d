package selveRex.util;

import java.util.Vector;

/**
 * Implements a sentence of words for dependency parsing.
 */

public class Sentence2 {

    private Vector<Word2> words;
    private boolean modified;
    private String parser;
    private String user;
    private String date;

    public Sentence2(String p, String u, String d) {
	this.parser = p;
	this.user = u;
	this.date = d;
	words = new Vector<Word2>();
	this.modified = false;
    }

    public void addWord(Word2 w) {
	words.add(w);
    }

    private void setModified() {
	modified = true;
    }

    /**
     * Never reset after construction; once an arc is moved it stays true.
     */
    public boolean isModified() {
	return modified;
    }

    public Word2 getWord(int i) {
	return words.elementAt(i);
    }

    public String getParser() {
	return parser;
    }

    public String getUser() {
	return user;
    }


    public String getDate() {
	return date;
    }

    public int getSentenceLength() {
	return words.size();
    }

    /**
     * @return true if the sentence has no crossing edges or false if it
     *  has one or more crossing edges.
     * Algorithm: Compares all pairs of arcs in the sentence that do not
     *  share a word as dependent and head. For each pair, the left and
     *  right endpoints of both arcs are determined and checked for
     *  crossing. Arcs to the artificial root have a left endpoint of -1.
     */
    public boolean isProjective() {
	for (int i = 0; i < getSentenceLength()-1; i++) {
	    for (int j = i+1; j < getSentenceLength(); j++) {
		// Two arcs that share a word, one word heading the other, cannot cross, so such pairs are
		// skipped.
		if (getWord(i).getHead()-1 != j &&
			getWord(j).getHead()-1 != i) {
		    // keep track of left & right of each arc
		    int ileft,iright,jleft,jright;
		    // get left & right for word i
		    if (i < getWord(i).getHead()-1) {
			ileft = i;
			iright = getWord(i).getHead()-1;
		    } else {
			ileft = getWord(i).getHead()-1;
			iright = i;
		    }
		    // get left & right for word j
		    if (j < getWord(j).getHead()-1) {
			jleft = j;
			jright = getWord(j).getHead()-1;
		    } else {
			jleft = getWord(j).getHead()-1;
			jright = j;
		    }
		    // A root arc runs from -1 to its word, so it crosses any arc with real ends on both
		    // sides of that word. Example: root word 2 and arc 1-4 give 1<2<4. Two root arcs are
		    // never compared.
		    if (ileft == -1) { // arc(i) goes to the root
			if (jleft != -1) { // not arc(j)=root
			    if (jleft<iright && iright<jright) {
				return false;
			    }
			}
		    } else if (jleft == -1) { // arc(j) goes to the root
			if (ileft != -1) { // not arc(i)=root
			    if (ileft<jright && jright<iright) {
				return false;
			    }
			}
		    } else {
			// Example: arcs 0-2 and 1-4 give 0<1<2<4, so they cross.
			if (ileft < jleft && jleft < iright &&
				iright < jright) {
			    return false;
			}
			if (jleft < ileft && ileft < jright &&
				jright < iright) {
			    return false;
			}
		    }
		}
	    }
	}
	return true;
    }

    /**
     * @return true if the sentence has a cycle in the dependency graph 
     * and false if it doesn't
     *
     * The algorithm moves upwards from each node and records the node being
     * searched. If a node is encountered twice in the traversal 
     * of a node (n_i0, .., n_ik where n_i(j+1)=head(n_ij)) this node is
     * involved in a cycle.
     */
    public boolean hasCycle() {
    	int[] visited = new int[getSentenceLength()];
    	try {
    		for(int i=0; i<visited.length; i++) {
    			visited[i] = -1;
    		}

    		for(int i=0; i<getSentenceLength(); i++) {
    			visited[i] = i;
    			int j = i;
    			int head = j;
    			while (head != -1) {
    				head = getWord(j).getHead()-1;
    				if (head == -1)
    					break;
    				// Each word reached in traversal i is stamped with i, so meeting stamp i again
    				// means the walk came back around; stamps left by earlier traversals differ
    				// and are passed over.
    				if (visited[i] == visited[head]) {
    					return true;
    				}
    				visited[head] = i;
    				j = head;
    			}
    		}
    	} catch (Throwable e) {
    		// Any exception, such as a head number past the sentence end, prints the first word's
    		// form and is passed on to the caller.
    		System.err.println(this.getWord(0).getForm());
    		throw new IllegalStateException(e);
    	}
    	return false;
    }

    /**
     * @return false if the sentence has more than one root node and 
     * true otherwise
     * It is possible for a word in a sentence not to be connected to 
     * the root if there is a cycle.
     * Therefore, the number of nodes that point to 0 as head is counted
     * and if there is more than one a sentence is not connected.
     */
    public boolean isConnected() {    	
    	boolean foundARoot = false;
    	// Only words with head 0 are counted; an empty sentence, or one with no root-attached
    	// word, counts as connected.
    	for (int i=0; i<this.getSentenceLength(); i++) {
    		if (getWord(i).getHead() == 0) {
    			if (foundARoot) {
    				return false;
    			}
    			foundARoot = true;
    		}
    	}
    	return true;
    }
    
    /**
     * @return true if the sentence is Projective, not cyclic and connected
     */
    public boolean isWellFormed() {
    	// Short-circuits left to right, so hasCycle runs only on connected, projective input.
    	if (isConnected() && isProjective() && ! hasCycle()) {
    		return true;
    	}
    	return false;
    }

    /**
     * Attaches a word to a new head. If a new label is given, the word's
     * former head records that a label was passed over it.
     */
    private void moveArc(int wordIndex, int newHeadIndex, String newDeprel) {
      // A null label records nothing on the old head. With a label, the word's current head must
      // not be a root, since its index would then be -1.
      if (newDeprel != null)
        this.getWord(getWord(wordIndex).getHead() - 1)
        .incDeprelPassedOverCounter();

      // Only the first passed-over label is kept; later lifts through the same head only raise the
      // counter.
      if ((newDeprel != null)
          && (this.getWord(this.getWord(wordIndex).getHead() - 1).getDeprelPassedOver() == null)) {

        this.getWord(this.getWord(wordIndex).getHead() - 1).setDeprelPassedOver(this.getWord(wordIndex).getDeprel());
      }

      // newHeadIndex is 1-based, with 0 attaching to the root; callers pass a word's getHead()
      // unchanged.
      this.getWord(wordIndex).setHead(newHeadIndex, newDeprel);
      return;
    }

    /**
     * This method calculates for a given start word whether wordTofind
     * dominates it or not.
     * Always take the head. If after some nodes head 0 has been reached, wordTofind can not be an ancestor.
     * 
     * @param start - the start index
     * @param wordTofind - the index of the word to find 
     */
    private boolean isAncestorOfWord(int start, int wordTofind) {
      int nextHead = start;
      // Returns true only when wordTofind sits on the head chain above start; start itself is
      // never matched. The chain must reach a root, or this loop does not end.
      while (this.getWord(nextHead).getHead() != 0) {
        if (this.getWord(nextHead).getHead() - 1 == wordTofind)
          return true;
        else
          nextHead = this.getWord(nextHead).getHead() - 1;
      }
      return false;
    }

    /**
     * @return int[] array with the roots of the sentence
     * This method should process not well-formed input
     * No modifications are done
     */
    private int[] getRootsOfSentence() {
      int counter = 0;
      for (int i = 0; i < this.getSentenceLength(); i++)
        if (this.getWord(i).getHead() == 0) {
          counter++;
        }
      // The first pass sizes the array and the second fills it with 1-based word positions in
      // sentence order.
      int[] roots = new int[counter];
      counter = 0;
      for (int i = 0; i < this.getSentenceLength(); i++) {
        if (this.getWord(i).getHead() == 0) {
          roots[counter] = i + 1;
          counter++;
        }
      }
      return roots;
    }
    
    public void breadthFirstSearch(int start, int avoid){
    	// 1. find children
    	Vector<Integer> nodes = new Vector<Integer>();
    	// avoid is never enqueued, so its whole subtree stays out of the search.
    	nodes.addAll(findAllDependentsVector(start,avoid));
    	
		while (nodes.size()>0){
			int dependent = nodes.remove(0);
			
			Vector<Integer> children = findAllDependentsVector(dependent,avoid);
			/**
			 * output
			 */
			System.out.print(getWord(avoid).getFormerHeadsDeprel(0) + "\t" +
					(getWord(dependent).getHead()==0 || getWord(dependent).getHead()-1==start || getWord(getWord(dependent).getHead()-1).getHead()-1==start?"#null":getWord(getWord(dependent).getHead()-1).getDeprel()) + "\t" +
					(getWord(dependent).getHead()-1==start?"#null":getWord(dependent).getDeprel()) + "\t" +
					((children.size()==0 || children.firstElement()>=dependent)?"#null":getWord(children.firstElement()).getDeprel()) + "\t" +
					((children.size()==0 || children.lastElement()<=dependent)?"#null":getWord(children.lastElement()).getDeprel()) + "\t");
			// The last column is 1 when this dependent was avoid's first former head, which is
			// stored 1-based, and 0 otherwise.
			if (dependent==getWord(avoid).getFormerHeads(0)-1)
				System.out.println("1");
			else
				System.out.println("0");
			nodes.addAll(children);
		} 	
    }
    
    private Vector<Integer> findAllDependentsVector(int governor, int avoid){
    	Vector<Integer> dependents = new Vector<Integer>();
    	// The ascending scan orders the result left to right, so callers read its first and last
    	// entries as the leftmost and rightmost dependents. A governor of -1 yields the
    	// root-attached words.
    	for (int i=0; i<getSentenceLength(); i++){
    		if (this.getWord(i).getHead()-1 == governor && i!=avoid)
    			dependents.add(new Integer(i));
    	}
    	return dependents;
    }
    
    public int[] findAllDependentsArray(int governor, int avoid, boolean percentOnly){
    	// Keeps the left-to-right order of findAllDependentsVector.
    	Vector<Integer> dependents = findAllDependentsVector(governor, avoid);
    	int[] intDep = new int[dependents.size()];
		for (int i=0; i<intDep.length;i++){
			intDep[i]=dependents.get(i);
		}
		return intDep;
    }

    /**
     * Lifts at most one arc to make the sentence more projective.
     * Arcs are checked by increasing span; afterwards arcs spanning
     * over a root are handled.
     */
    public void fixNonProjectiveArcs1() {
    	// Arcs are visited shortest first. Every branch below makes one change and returns, so a
    	// call alters at most one arc, and isModified lets a caller tell.
    	for (int span = 1; span < getSentenceLength() - 1; span++) {
    		for (int i = 0; i < getSentenceLength() - span; i++) {
    			int j = i + span;
    			// case I: left word i depends on right word j
    			if (this.getWord(i).getHead() - 1 == j) {
    				// word inside the arc with its head outside of the arc
    				for (int k = i + 1; k < j; k++) {
    					if (this.getWord(k).getHead() != 0
    							&& (this.getWord(k).getHead() - 1 < i || this.getWord(k).getHead() - 1 > j)) {
    						// k's head lies above j, so the arc i-j is lifted: i moves to j's head
    						// with j's label.
    						if (this.isAncestorOfWord(j, this.getWord(k).getHead() - 1)) {
    							this.moveArc(i, this.getWord(this.getWord(i).getHead() - 1).getHead(),
    									this.getWord(this.getWord(i).getHead() - 1).getDeprel());
    							this.setModified();
    						} else if (this.isAncestorOfWord(this.getWord(k).getHead() - 1, j)) {
    							this.moveArc(k, this.getWord(this.getWord(k).getHead() - 1).getHead(),
    									this.getWord(this.getWord(k).getHead() - 1).getDeprel());
    							this.setModified();
    						} else {
    							if (this.getWord(this.getWord(k).getHead() - 1).getHead() != 0) {
    								this.moveArc(k,
    										this.getWord(this.getWord(k).getHead() - 1).getHead(),
    										this.getWord(this.getWord(k).getHead() - 1).getDeprel());
    							} else {
    								// k's head is a root and has no head to lift to, so k is hung
    								// under word i (1-based i+1) without a label.
    								this.moveArc(k, i + 1, null);
    							}
    							this.setModified();
    						}
    						return;
    					}
    				}

    				// word outside the arc with its head inside of the arc
    				for (int k = 0; k < this.getSentenceLength(); k++) {
    					// Keeps only words outside i..j whose head is strictly inside; a root head
    					// (-1) is always skipped.
    					if ((k >= i && k <= j)
    							|| this.getWord(k).getHead() - 1 <= i || this.getWord(k).getHead() - 1 >= j) {
    						continue;
    					}
    					if (this.isAncestorOfWord(j, this.getWord(k).getHead() - 1)) {
    						this.moveArc(i, this.getWord(this.getWord(i).getHead() - 1).getHead(), this
    								.getWord(this.getWord(i).getHead() - 1).getDeprel());
    						this.setModified();
    					} else {
    						this.moveArc(k, this.getWord(this.getWord(k).getHead() - 1).getHead(), this.getWord(
    								this.getWord(k).getHead() - 1).getDeprel());
    						this.setModified();
    					}
    					return;
    				}
    			}
    			// case II: right word j depends on left word i
    			else if (this.getWord(j).getHead() - 1 == i) {
    				// word inside the arc with its head outside of the arc
    				for (int k = i + 1; k < j; k++) {
    					if (this.getWord(k).getHead() != 0
    							&& (this.getWord(k).getHead() - 1 < i || this.getWord(k).getHead() - 1 > j)) {
    						if (this.isAncestorOfWord(i, this.getWord(k).getHead() - 1)) {
    							this.moveArc(j, this.getWord(this.getWord(j).getHead() - 1).getHead(),
    									this.getWord(this.getWord(j).getHead() - 1).getDeprel());
    							this.setModified();
    						} else if (this.isAncestorOfWord(this.getWord(k).getHead() - 1, j)) {
    							this.moveArc(k, this.getWord(this.getWord(k).getHead() - 1).getHead(),
    									this.getWord(this.getWord(k).getHead() - 1).getDeprel());
    							this.setModified();
    						} else {
    							if (this.getWord(this.getWord(k).getHead() - 1).getHead() != 0) {
    								this.moveArc(k, this.getWord(this.getWord(k).getHead() - 1).getHead(),
    										this.getWord(this.getWord(k).getHead() - 1).getDeprel());
    							} else {
    								this.moveArc(k, i + 1, null);
    							}
    							this.setModified();
    						}
    						return;
    					}
    				}

    				// word outside the arc with its head inside of the arc
    				for (int k = 0; k < this.getSentenceLength(); k++) {
    					if ((k >= i && k <= j)
    							|| this.getWord(k).getHead() - 1 <= i || this.getWord(k).getHead() - 1 >= j) {
    						continue;
    					}
    					if (this.isAncestorOfWord(i, this.getWord(k).getHead() - 1)) {
    						this.moveArc(j, this.getWord(this.getWord(j).getHead() - 1).getHead(), this
    								.getWord(this.getWord(j).getHead() - 1).getDeprel());
    						this.setModified();
    					} else {
    						this.moveArc(k, this.getWord(this.getWord(k).getHead() - 1).getHead(), this.getWord(
    								this.getWord(k).getHead() - 1).getDeprel());
    						this.setModified();
    					}
    					return;
    				}
    			}
    		}
    	}

    	// case III: arcs spanning over a root
    	int[] roots = this.getRootsOfSentence();
    	for (int i = 0; i < roots.length; i++) {
    		int root = roots[i];
    		for (int j = 0; j < this.getSentenceLength(); j++) {
    			if (this.getWord(j).getHead() == 0) {
    				continue;
    			}
    			// Mixed bases: j and getHead()-1 are 0-based, while root and getHead() are
    			// 1-based, so together these tests mean the root word lies strictly inside the
    			// arc. Example: j=1, head index 3, root 3 (index 2) gives 1<3, 1<3 and 3<4.
    			if (j < this.getWord(j).getHead() - 1 && j < root && root < this.getWord(j).getHead()) {
    				// j is lifted to its grandparent only if its head is not itself a root and the
    				// root word lies above j; otherwise the root word is hung under j's head with
    				// no label and stops being a root.
    				if (this.getWord(this.getWord(j).getHead() - 1).getHead() != 0 && this.isAncestorOfWord(j, root - 1)) {

    					this.moveArc(j, this.getWord(this.getWord(j).getHead() - 1).getHead(),
    							this.getWord(this.getWord(j).getHead() - 1).getDeprel());
    				} else {
    					this.moveArc(root - 1, this.getWord(j).getHead(), null);
    				}
    				this.setModified();
    				return;
    			} else if (this.getWord(j).getHead() - 1 < j && this.getWord(j).getHead() < root && root < j + 1) {
    				if (this.getWord(this.getWord(j).getHead() - 1).getHead() != 0 && this.isAncestorOfWord(j, root - 1)) {

    					this.moveArc(j, this.getWord(this.getWord(j).getHead() - 1).getHead(),
    							this.getWord(this.getWord(j).getHead() - 1).getDeprel());
    				} else {
    					this.moveArc(root - 1, this.getWord(j).getHead(), null);
    				}
    				this.setModified();
    				return;
    			}

    		}

    	}
    }

    public String toString() {
	StringBuffer sb = new StringBuffer();
	for (int i=0; i<this.getSentenceLength(); i++) {
	    // Each word is followed by a space, so the result ends with one.
	    sb.append(this.getWord(i) + " ");
	}
	return sb.toString();
    }
}
