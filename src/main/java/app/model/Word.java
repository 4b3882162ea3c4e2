/*
 * Plain data holder for one word row, with public fields and no behavior. Each constructor fills
 * only the fields that one query selects and leaves the rest at null or 0. Readers must therefore
 * know which constructor built an instance.
 */
package app.model;

public class Word {
    public int id;
    public int level;
    /**
     * Set by the two-string and fourteen-argument constructors; the four-argument constructor
     * fills wordText instead, and the one-string constructor fills lookupWord.
     */
    public String word;
    public String example;
    public String synonyms;
    public String wordText;
    public String meaning;
    public String partOfSpeech;
    public String antonyms;
    public String pronunciation;
    public String etymology;
    public String usage;
    public String category;
    public String note;
    public String lessonName;
     public String lookupWord;
    public int meaningQuizScore;
    public int fav;
    public String example1, example2, example3, example4, example5, example6, example7, example8, example9;

    public Word(String lookupWord) {
        this.lookupWord=lookupWord;
    }

    public Word(int id, String wordText, String meaning, String partOfSpeech) {
        this.id = id;
        this.wordText = wordText;
        this.meaning = meaning;
        this.partOfSpeech = partOfSpeech;
    }
    /**
     * Told apart from Word(int, String) only by the type of its first argument.
     */
    public Word(String word,String lessonName) {
        this.word = word;
        this.lessonName = lessonName;
    }
    public Word(int id, int meaningquizscore, String lessonName) {
        this.id = id;
        this.meaningQuizScore = meaningquizscore;
        this.lessonName = lessonName;
    }



    public Word(int id, String lessonName) {
        this.id = id;
        this.lessonName = lessonName;
    }

    /**
     * Each argument maps onto the field of the same name; fields outside this list stay unset.
     */
    public Word(int id, int fav, String word, String partOfSpeech, String meaning, String example1, String example2, String example3, String example4, String example5, String example6, String example7, String example8, String example9){
        this.id =  id;
        this.fav =  fav;
        this.word =  word;
        this.partOfSpeech =  partOfSpeech;
        this.meaning =  meaning;
        this.example1 =  example1;
        this.example2 =  example2;
        this.example3 =  example3;
        this.example4 =  example4;
        this.example5 =  example5;
        this.example6 =  example6;
        this.example7 =  example7;
        this.example8 =  example8;
        this.example9 =  example9;
    }
}
