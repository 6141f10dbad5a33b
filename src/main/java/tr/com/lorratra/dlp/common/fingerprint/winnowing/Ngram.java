/*
 * Keeps the last ngramSize words and their content positions in a ring. An n-gram can then be
 * joined from oldest to newest and tagged with the oldest word's position.
 */
package tr.com.lorratra.dlp.common.fingerprint.winnowing;

public class Ngram {
    private String[] ngramArr;
    private int[] positionsArr;
    private int index;
    private int ngramSize;

    public Ngram(int ngramSize) {
        this.ngramArr = new String[ngramSize];
        this.positionsArr = new int[ngramSize];
        index = 0;
        this.ngramSize = ngramSize;
    }

    public void addString(String str, int position){
        ngramArr[index] = str;
        positionsArr[index] = position;
        index++;
        if(index == ngramSize){
            index = 0;
        }
    }

    /**
     * index points at the oldest slot: size 3 after adding a, b, c, d holds [d, b, c] with index
     * 1, giving "bcd". Words are joined without separators.
     */
    public String getAppendedNgram(){
        StringBuilder sj = new StringBuilder();
        for(int i = 0; i < ngramSize; i++){
            sj.append(ngramArr[(i+index)%ngramSize]);
        }
        return sj.toString();
    }

    public int getOldestPosition(){
        return positionsArr[index];
    }
}
