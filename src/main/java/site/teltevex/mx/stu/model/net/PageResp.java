package site.teltevex.mx.stu.model.net;

import java.util.List;

/**
 * One page of a list reply: the records and the page count.
 */
public class PageResp<T> {
    private List<T> records;
    private int total;
    private int pages;

    public List<T> getRecords() {
        return records;
    }

    public void setRecords(List<T> records) {
        this.records = records;
    }

    public int getTotal() {
        return total;
    }

    public int getPages() {
        return pages;
    }
}
