/*
 * Holds a detail record: text content, teacher name and portrait, video and audio fields, and a
 * list of FileInfo attachments.
 */
package site.teltevex.mx.stu.model.net;

import java.util.List;

import site.teltevex.mx.stu.model.FileInfo;

public class ChapterDetailResp {
    private String id;
    private String title;
    private String content;
    private String teacherName;
    private String teacherPortrait;
    private String videoUrl;
    private String audioName;
    private String audioUrl;
    /**
     * getFileList returns this field as it is, null when the reply set nothing.
     */
    private List<FileInfo> fileList;
    /**
     * like and collect are the only fields with setters, so they can be flipped in place while the
     * rest keep their values.
     */
    private boolean like;
    private boolean collect;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getTeacherPortrait() {
        return teacherPortrait;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getAudioName() {
        return audioName;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public List<FileInfo> getFileList() {
        return fileList;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }
}
