package selveRex.util;

import java.util.Vector;

public class TimblInstances {

	/**
	 * @param MBLModel
	 * @param pProjIndex
	 * @param sentences
	 * @param sentenceIndex
	 * @param potHeadIndex
	 * @return a tab-separated Timbl instance according to the model type and
	 *         the index of the non projective arc
	 */
  public static String getInstance(int MBLModel, int pProjIndex,
      Vector sentences, int sentenceIndex, int potHeadIndex,
      int[] dependents, int[] siblings, int depth) {
	  // Every feature is followed by a tab, so the line ends with one. A missing word yields
	  // "#null", keeping the column count fixed per model: 15 for model 0, 16 for 1, 10 for 2, and
	  // 9 for 3 and 4. Any other model value gives an empty string.
	  StringBuffer sb = new StringBuffer();
	  // Index arguments are 0-based positions in that sentence. getHead() is 1-based with 0
	  // meaning the root, hence the -1 whenever a head word is fetched, and a root-attached
	  // potential head gives #null.
	  Sentence2 s = (Sentence2) sentences.get(sentenceIndex);
	  Word2 potHead = s.getWord(potHeadIndex);
	  Word2 pProj = s.getWord(pProjIndex);
	 
	  // Models 0 and 1 emit label and POS pairs, and 1 adds the form of the potential head. Models
	  // 2 to 4 give mostly labels only, and 4 also drops the potential head's POS.
	  if (MBLModel == 0) {
		  // dependency label and POS tag of the non projective word
		  sb.append(pProj.getDeprel() + "\t" + pProj.getPostag() + "\t");
		  // depth
		  sb.append(depth + "\t");
		  // dependency label and POS tag of the head of the potential head
		  sb.append((potHead.getHead() != 0 ? s.getWord(potHead.getHead()-1).getDeprel() + "\t" + s.getWord(potHead.getHead()-1).getPostag() : "#null\t#null") + "\t");
		  // dependency label and POS tag of potential head
		  sb.append(potHead.getDeprel() + "\t"
		      + potHead.getPostag() + "\t");
		  // dependency label and POS tag of the left and right siblings of
			// potential head
		  sb.append((siblings.length>0 && siblings[0] < potHeadIndex ? s.getWord(siblings[0]).getDeprel() + "\t" + s.getWord(siblings[0]).getPostag() : "#null\t#null")+"\t");
		  // siblings and dependents must be in ascending word order, as findAllDependentsArray
		  // returns them. The first entry is the left neighbour only if it lies before
		  // potHeadIndex, and the last is the right one only if it lies after. Example: with
		  // potHeadIndex 4, siblings {5,6} give #null on the left and word 6 on the right.
		  sb.append((siblings.length>0 && siblings[siblings.length-1] > potHeadIndex ? s.getWord(siblings[siblings.length-1]).getDeprel() + "\t" + s.getWord(siblings[siblings.length-1]).getPostag() : "#null\t#null") + "\t");
		  // dependency label and POS tag of the left and right dependents
		  sb.append((dependents.length>0 && dependents[0] < potHeadIndex ? s.getWord(dependents[0]).getDeprel() + "\t" + s.getWord(dependents[0]).getPostag() : "#null\t#null")+"\t");
		  sb.append((dependents.length>0 && dependents[dependents.length-1] > potHeadIndex ? s.getWord(dependents[dependents.length-1]).getDeprel() + "\t" + s.getWord(dependents[dependents.length-1]).getPostag() : "#null\t#null") + "\t");
	  }
	  else if (MBLModel == 1) {
		  // dependency label and POS tag of the non projective word
		  sb.append(pProj.getDeprel() + "\t" + pProj.getPostag() + "\t");
		  // depth
		  sb.append(depth + "\t");
		  // dependency label and POS tag of the head of the potential head
		  sb.append((potHead.getHead() != 0 ? s.getWord(potHead.getHead()-1).getDeprel() + "\t" + s.getWord(potHead.getHead()-1).getPostag() : "#null\t#null") + "\t");
		  // form, dependency label and POS tag of potential head
		  sb.append(potHead.getForm() + "\t" + potHead.getDeprel() + "\t" + potHead.getPostag() + "\t");
		  // dependency label and POS tag of the left and right siblings of
			// potential head
		  sb.append((siblings.length>0 && siblings[0] < potHeadIndex ? s.getWord(siblings[0]).getDeprel() + "\t" + s.getWord(siblings[0]).getPostag() : "#null\t#null")+"\t");
		  sb.append((siblings.length>0 && siblings[siblings.length-1] > potHeadIndex ? s.getWord(siblings[siblings.length-1]).getDeprel() + "\t" + s.getWord(siblings[siblings.length-1]).getPostag() : "#null\t#null") + "\t");
		  // dependency label and POS tag of the left and right dependents
		  sb.append((dependents.length>0 && dependents[0] < potHeadIndex ? s.getWord(dependents[0]).getDeprel() + "\t" + s.getWord(dependents[0]).getPostag() : "#null\t#null")+"\t");
		  sb.append((dependents.length>0 && dependents[dependents.length-1] > potHeadIndex ? s.getWord(dependents[dependents.length-1]).getDeprel() + "\t" + s.getWord(dependents[dependents.length-1]).getPostag() : "#null\t#null") + "\t");
	  }
	  else if (MBLModel == 2) {
		  sb.append(pProj.getDeprel() + "\t" + pProj.getPostag() + "\t");
		  // depth
		  sb.append(depth + "\t");
		  sb.append((potHead.getHead() != 0 ? s.getWord(potHead.getHead()-1).getDeprel() : "#null") + "\t");
		  sb.append(potHead.getDeprel() + "\t" + potHead.getPostag() + "\t");
		  sb.append((siblings.length>0 && siblings[0] < potHeadIndex ? s.getWord(siblings[0]).getDeprel() : "#null") + "\t"
		      + (siblings.length>0 && siblings[siblings.length-1] > potHeadIndex ? s.getWord(siblings[siblings.length-1]).getDeprel() : "#null") + "\t"
		      + (dependents.length>0 && dependents[0] < potHeadIndex ? s.getWord(dependents[0]).getDeprel() : "#null") + "\t"
		      + (dependents.length>0 && dependents[dependents.length-1] > potHeadIndex ? s.getWord(dependents[dependents.length-1]).getDeprel() : "#null") + "\t");
	  }
	  else if (MBLModel == 3) {
		  // label of the non projective word without a trailing '|'
		  sb.append((pProj.getDeprel().endsWith("|") ? pProj.getDeprel().substring(0, pProj.getDeprel().length()-1) : pProj.getDeprel()) + "\t" + pProj.getPostag() + "\t");
		  // dependency label of the head of the potential head
		  sb.append((potHead.getHead() != 0 ? s.getWord(potHead.getHead()-1).getDeprel() : "#null") + "\t");
		  // Model 3 has no depth column, so its potential-head features start one column earlier
		  // than in model 2.
		  sb.append(potHead.getDeprel() + "\t" + potHead.getPostag() + "\t");
		  sb.append((siblings.length>0 && siblings[0] < potHeadIndex ? s.getWord(siblings[0]).getDeprel() : "#null") + "\t"
		      + (siblings.length>0 && siblings[siblings.length-1] > potHeadIndex ? s.getWord(siblings[siblings.length-1]).getDeprel() : "#null") + "\t"
		      + (dependents.length>0 && dependents[0] < potHeadIndex ? s.getWord(dependents[0]).getDeprel() : "#null") + "\t"
		      + (dependents.length>0 && dependents[dependents.length-1] > potHeadIndex ? s.getWord(dependents[dependents.length-1]).getDeprel() : "#null") + "\t");
	  }
	  else if (MBLModel == 4) {
		  sb.append(pProj.getDeprel() + "\t" + pProj.getPostag() + "\t");
		  // depth
		  sb.append(depth + "\t");
		  sb.append((potHead.getHead() != 0 ? s.getWord(potHead.getHead()-1).getDeprel() : "#null") + "\t");
		  sb.append(potHead.getDeprel() + "\t");
		  sb.append((siblings.length>0 && siblings[0] < potHeadIndex ? s.getWord(siblings[0]).getDeprel() : "#null") + "\t"
		      + (siblings.length>0 && siblings[siblings.length-1] > potHeadIndex ? s.getWord(siblings[siblings.length-1]).getDeprel() : "#null") + "\t"
		      + (dependents.length>0 && dependents[0] < potHeadIndex ? s.getWord(dependents[0]).getDeprel() : "#null") + "\t"
		      + (dependents.length>0 && dependents[dependents.length-1] > potHeadIndex ? s.getWord(dependents[dependents.length-1]).getDeprel() : "#null") + "\t");
	  }
	return sb.toString();
  }
}
