/*
 * A tree node: each entry has an id, a title and child entries of the same type, plus an expand
 * flag that local code can change through its setter.
 */
package site.teltevex.mx.stu.model.net;

import java.util.List;

public class ChapterResp {
    private String id;
    private String title;
    private List<ChapterResp> chapterList;
    private boolean expand;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<ChapterResp> getChapterList() {
        return chapterList;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }
}
