package com.talvorix.parent.Interactiveteaching.data;

/**
 * Has private fields and no accessors, so nothing here reads or writes them directly.
 */
public class Question {
    /**
     * id : 40a1cbd1-8b06-4d67-9abf-8c25b5fe3944
     * num : 3
     * score : 10
     * options : [""]
     * questionType : 选择题
     * questionSem : 选错的     2+2=      <Nums> 2  </Nums>
     */

    private String id;
    private String num;
    private String score;
    private String questionType;
    private String questionSem;
    private String resultCount;
    private String options;
}
