/*
 * Holds a course's name and its start and end times as strings. Its state is held twice, as an int
 * code and as a display name, and nothing here checks that the two agree.
 */
package site.teltevex.mx.stu.model.net;

public class LiveLessonResp {
    private String courseId;
    private String courseName;
    private String startTime;
    private String endTime;
    private int state;
    private String stateName;

    public String getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getState() {
        return state;
    }

    public String getStateName() {
        return stateName;
    }
}
