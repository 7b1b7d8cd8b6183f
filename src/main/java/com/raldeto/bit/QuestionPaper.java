package com.raldeto.bit;

import java.io.Serializable;

/**
 * A question paper image; Serializable so that the whole list travels to QuestionPaperDetailed.
 */
public class QuestionPaper implements Serializable {
    String name;
    String url;

    public QuestionPaper(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
