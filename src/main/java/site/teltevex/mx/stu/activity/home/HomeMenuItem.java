package site.teltevex.mx.stu.activity.home;

/**
 * One cell of the home menu grid: the plate id the click switches on, its icon and its text.
 */
public class HomeMenuItem {
    private final int id;
    private final int imageRes;
    private final String text;

    public HomeMenuItem(int id, int imageRes, String text) {
        this.id = id;
        this.imageRes = imageRes;
        this.text = text;
    }

    public int getId() {
        return id;
    }

    public int getImageRes() {
        return imageRes;
    }

    public String getText() {
        return text;
    }
}
