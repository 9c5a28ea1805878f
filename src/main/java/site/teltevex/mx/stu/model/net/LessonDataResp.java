/*
 * Keyed by courseId rather than id; holds name, cover path, teacher name and view count with
 * getters only.
 */
package site.teltevex.mx.stu.model.net;

public class LessonDataResp {
    private String courseId;
    private String courseName;
    private String coverFilePath;
    private String teacherName;
    private int viewNum;

    public String getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCoverFilePath() {
        return coverFilePath;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public int getViewNum() {
        return viewNum;
    }
}
