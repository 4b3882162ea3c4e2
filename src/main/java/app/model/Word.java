package app.model;

/**
 * Single holder used by several queries. Each constructor fills a different subset of fields and
 * leaves the rest null or 0, so readers must know which constructor built an instance.
 */
public class Word {
    public int id;
    public int level;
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

    /**
     * Sets lookupWord only; word stays null, unlike the two-String constructor.
     */
    public Word(String lookupWord) {
        this.lookupWord=lookupWord;
    }

    /**
     * The argument order is id, wordText, meaning, partOfSpeech. The last three are all Strings,
     * so callers must match this order by position.
     */
    public Word(int id, String wordText, String meaning, String partOfSpeech) {
        this.id = id;
        this.wordText = wordText;
        this.meaning = meaning;
        this.partOfSpeech = partOfSpeech;
    }
    /**
     * Sets word, not lookupWord.
     */
    public Word(String word,String lessonName) {
        this.word = word;
        this.lessonName = lessonName;
    }
    /**
     * Shape used for lesson progress rows.
     */
    public Word(int id, int meaningquizscore, String lessonName) {
        this.id = id;
        this.meaningQuizScore = meaningquizscore;
        this.lessonName = lessonName;
    }



    public Word(int id, String lessonName) {
        this.id = id;
        this.lessonName = lessonName;
    }

    public Word(int id, int level, String word, String example, String synonyms, String wordText, String meaning, String partOfSpeech, String antonyms, String pronunciation, String etymology, String usage, String category, String note){
        this.id =  id;
        this.level =  level;
        this.word =  word;
        this.example =  example;
        this.synonyms =  synonyms;
        this.wordText =  wordText;
        this.meaning =  meaning;
        this. partOfSpeech = partOfSpeech;
        this.antonyms =  antonyms;
        this.pronunciation =  pronunciation;
        this.etymology =  etymology;
        this.usage =  usage;
        this.category =  category;
        this.note =  note;
    }
}
