/*
 * Declares no members, so it carries no data.
 */
package site.teltevex.mx.stu.model.net;

public class LessonMenuResp {
}
