/*
 * Holds start and end times, reason and status, all kept as strings with no parsing or checking.
 */
package site.teltevex.mx.stu.model.net;

public class DayoffItemResp {
    private String id;
    private String startTime;
    private String endTime;
    private String reason;
    private String status;

    public String getId() {
        return id;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getReason() {
        return reason;
    }

    public String getStatus() {
        return status;
    }
}
