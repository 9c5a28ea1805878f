/*
 * Holds a comment whose author is a nested User holding only a name and portrait. User is a static
 * nested class, so it needs no enclosing CommentResp.
 */
package site.teltevex.mx.stu.model.net;

public class CommentResp {
    private String id;
    private String content;
    private String createTime;
    private User user;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public User getUser() {
        return user;
    }

    public static class User {
        private String userName;
        private String userPortrait;

        public String getUserName() {
            return userName;
        }

        public String getUserPortrait() {
            return userPortrait;
        }
    }
}
