/*
 * Declares the student app's server API for Retrofit, and RetrofitQuery.getIRetrofit() turns it
 * into a working client. Each method is a POST to a path under the configured base URL. Its JSON
 * reply is converted by Gson into one of three shapes: a BaseResp holding a single value, a
 * BaseResp wrapping a PageResp for paged lists, or a BaseListResp for flat lists. Most methods
 * take a RequestBody that the caller has already serialized, while the two upload methods send
 * multipart parts. Login state travels only in the X-Access-Token header that TokenInterceptor
 * adds when a token is stored. live_getLiveList and live_getLiveMeetingList post to the same path
 * and differ only in the item type Gson decodes.
 */
package site.teltevex.mx.stu.net;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

import site.teltevex.mx.stu.model.ClassInfo;
import site.teltevex.mx.stu.model.FileInfo;
import site.teltevex.mx.stu.model.UserInfo;
import site.teltevex.mx.stu.model.net.BannerResp;
import site.teltevex.mx.stu.model.net.BaseListResp;
import site.teltevex.mx.stu.model.net.BaseResp;
import site.teltevex.mx.stu.model.net.BookListResp;
import site.teltevex.mx.stu.model.net.ChapterDetailResp;
import site.teltevex.mx.stu.model.net.ChapterResp;
import site.teltevex.mx.stu.model.net.ClassFileResp;
import site.teltevex.mx.stu.model.net.CommentResp;
import site.teltevex.mx.stu.model.net.ContactRespModel;
import site.teltevex.mx.stu.model.net.DayoffItemResp;
import site.teltevex.mx.stu.model.net.ImUserInfoRespModel;
import site.teltevex.mx.stu.model.net.LessonDataResp;
import site.teltevex.mx.stu.model.net.LessonMenuResp;
import site.teltevex.mx.stu.model.net.LiveLessonResp;
import site.teltevex.mx.stu.model.net.LiveMeetingResp;
import site.teltevex.mx.stu.model.net.LoginRespModel;
import site.teltevex.mx.stu.model.net.MsgResp;
import site.teltevex.mx.stu.model.net.PageResp;
import site.teltevex.mx.stu.model.net.SchoolLiveResp;

public interface IRetrofit {

    /**
     * 文件上传
     * @return 上传结果
     */
    @Multipart
    @POST("app/student/file/upload")
    Call<BaseResp<FileInfo>> file_upload(@Query("type") int fileType, @Part MultipartBody.Part part);

    /**
     * Each map entry becomes one multipart part named by its key, and the reply is a list of
     * FileInfo. file_upload instead takes a single prebuilt Part and returns one FileInfo. In both
     * methods the type is appended as a query string, so a fileType of 3 posts to
     * app/student/file/saveMulti?type=3.
     */
    @Multipart
    @POST("app/student/file/saveMulti")
    Call<BaseListResp<FileInfo>> file_multiUpload(@Query("type") int fileType, @PartMap Map<String, RequestBody> params);

    /**
     * 登录
     * @return 返回登录结果
     */
    @POST("app/student/user/login")
    Call<BaseResp<LoginRespModel>> user_login(@Body RequestBody body);

    /**
     * 注册
     * @return 返回注册结果
     */
    @POST("app/student/user/register")
    Call<BaseResp<LoginRespModel>> user_regsiter(@Body RequestBody body);

    /**
     * 注销
     * @return
     */
    @POST("app/student/user/logout")
    Call<BaseResp<Object>> user_logout();

    /**
     * 获取验证码
     * @return 返回发送结果
     */
    @POST("app/student/user/sms")
    Call<BaseResp<Object>> user_getVerifyNum(@Body RequestBody body);

    /**
     * 设置密码
     * @return
     */
    @POST("app/student/user/setPwd")
    Call<BaseResp<Object>> user_setPwd(@Body RequestBody body);

    /**
     * 忘记密码
     * @return
     */
    @POST("app/student/user/forget")
    Call<BaseResp<Object>> user_forgetPwd(@Body RequestBody body);

    /**
     * 检查密码
     * @return
     */
    @POST("app/student/user/checkPwd")
    Call<BaseResp<Integer>> user_checkPwd();

    /**
     * 修改密码
     * @return
     */
    @POST("app/student/user/modifyPwd")
    Call<BaseResp<Object>> user_changePwd(@Body RequestBody body);

    /**
     * 修改账户类型
     * @return
     */
    @POST("app/student/user/modifyAccountType")
    Call<BaseResp<Object>> user_changeRole(@Body RequestBody body);

    /**
     * 修改昵称
     * @return
     */
    @POST("app/student/user/modifyNickName")
    Call<BaseResp<Object>> user_changeName(@Body RequestBody body);

    /**
     * 修改手机号码
     * @return
     */
    @POST("app/student/user/modifyPhone")
    Call<BaseResp<Object>> user_changePhone(@Body RequestBody body);

    /**
     * 修改头像
     * @return
     */
    @POST("app/student/user/modifyHeadImg")
    Call<BaseResp<Object>> user_changePortrait(@Body RequestBody body);

    /**
     * 用户加入班级
     * @param body 加入参数
     * @return
     */
    @POST("app/student/user/join")
    Call<BaseResp<Object>> user_joinClass(@Body RequestBody body);

    /**
     * 获取用户信息
     */
    @POST("app/student/user/info")
    Call<BaseResp<UserInfo>> user_info();

    /**
     * 获取banner列表
     * @return
     */
    @POST("app/student/banner/list")
    Call<BaseListResp<BannerResp>> home_getBannerList();

    /**
     * 获取公告列表
     * @return
     */
    @POST("app/student/announcement/list")
    Call<BaseResp<PageResp<MsgResp>>> msg_getMsgList(@Body RequestBody body);

    /**
     * 设置已读
     * @return
     */
    @POST("app/student/announcement/read")
    Call<BaseResp<Object>> msg_setRead(@Body RequestBody body);

    /**
     * 添加回执
     * @return
     */
    @POST("app/student/announcement/sign")
    Call<BaseResp<Object>> msg_addSign(@Body RequestBody body);

    /**
     * 获取课程列表
     * @return
     */
    @POST("app/student/course/list")
    Call<BaseResp<PageResp<LessonDataResp>>> course_getCourseList(@Body RequestBody body);

    /**
     * 获取收藏列表
     * @return
     */
    @POST("app/student/video/mycollect")
    Call<BaseResp<PageResp<LessonDataResp>>> course_getCollectList(@Body RequestBody body);

    /**
     * 获取课程类别
     * @return
     */
    @POST("app/student/course/categoryList")
    Call<BaseListResp<LessonMenuResp>> course_getCategoryList();

    /**
     * 获取课本列表
     * @return
     */
    @POST("app/student/video/categoryList")
    Call<BaseResp<PageResp<BookListResp>>> book_getBookList(@Body RequestBody body);

    /**
     * This posts to the same categoryList path as book_getBookList, but it decodes the reply as a
     * flat BaseListResp instead of a BaseResp wrapping a PageResp. Callers must pick the variant
     * whose shape matches what the server returns for their body. If the shape does not match,
     * Gson throws while converting, and the call is reported as a failure rather than as a
     * response.
     */
    @POST("app/student/video/categoryList")
    Call<BaseListResp<BookListResp>> book_getBookList2(@Body RequestBody body);

    /**
     * 获取课本章节列表
     * @return
     */
    @POST("app/student/video/courseTree")
    Call<BaseResp<PageResp<ChapterResp>>> book_getChapterList(@Body RequestBody body);

    /**
     * 获取章节详细信息
     * @return
     */
    @POST("app/student/video/chapterInfo")
    Call<BaseResp<ChapterDetailResp>> book_getDetail(@Body RequestBody body);

    /**
     * 课本点赞/取消
     * @return
     */
    @POST("app/student/video/like")
    Call<BaseResp<Object>> book_updateLike(@Body RequestBody body);

    /**
     * 课本收藏/取消
     * @return
     */
    @POST("app/student/video/collect")
    Call<BaseResp<Object>> book_updateCollect(@Body RequestBody body);

    /**
     * 获取评论列表
     * @return
     */
    @POST("app/student/video/commentlist")
    Call<BaseResp<PageResp<CommentResp>>> book_getCommentList(@Body RequestBody body);

    /**
     * 课本评论
     * @return
     */
    @POST("app/student/video/comment")
    Call<BaseResp<Object>> book_addComment(@Body RequestBody body);

    /**
     * 获取校园直播列表
     * @return
     */
    @POST("app/student/schoollive/info")
    Call<BaseResp<PageResp<SchoolLiveResp>>> school_liveList(@Body RequestBody body);

    /**
     * 获取班级列表
     * @return
     */
    @POST("app/student/user/getDeptClass")
    Call<BaseListResp<ClassInfo>> class_getClassList();

    /**
     * 获取班级内通讯录列表
     * @return
     */
    @POST("app/student/user/addressBook")
    Call<BaseListResp<ContactRespModel>> class_getContactList();

    /**
     * 获取呈现列表
     * @return
     */
    @POST("app/student/class/list")
    Call<BaseResp<PageResp<ClassFileResp>>> class_getFileList(@Body RequestBody body);

    /**
     * 呈现添加/草稿保存
     * @return
     */
    @POST("app/student/class/createfile")
    Call<BaseResp<Object>> class_createFile(@Body RequestBody body);

    /**
     * 获取班级课程表
     * @param body
     * @return
     */
    @POST("app/student/class/getSchedule")
    Call<BaseResp<String>> class_getSchedule(@Body RequestBody body);

    /**
     * 获取书包列表
     * @param body
     * @return
     */
    @POST("app/student/backpack/backpacklist")
    Call<BaseResp<PageResp<ClassFileResp>>> bag_getFileList(@Body RequestBody body);

    /**
     * 保存草稿到书包
     * @param body
     * @return
     */
    @POST("app/student/backpack/backpack")
    Call<BaseResp<Object>> bag_createFile(@Body RequestBody body);

    /**
     * 保存到书包
     * @param body
     * @return
     */
    @POST("app/student/backpack/savetobackpack")
    Call<BaseResp<Object>> bag_saveFile(@Body RequestBody body);

    /**
     * 获取章节描述
     * @param body
     * @return
     */
    @POST("app/student/video/getSummary")
    Call<BaseResp<String>> book_getDescription(@Body RequestBody body);

    /**
     * 请假
     * @param body
     * @return
     */
    @POST("app/student/leave/apply")
    Call<BaseResp> user_dayOff(@Body RequestBody body);

    /**
     * 获取请假记录
     * @param body
     * @return
     */
    @POST("app/student/leave/list")
    Call<BaseResp<PageResp<DayoffItemResp>>> user_dayOffRecord(@Body RequestBody body);


    /**
     * 直播
     * @return
     */
    @POST("app/student/live/list")
    Call<BaseResp<PageResp<LiveLessonResp>>> live_getLiveList(@Body RequestBody body);

    /**
     * 会议直播
     * @return
     */
    @POST("app/student/live/list")
    Call<BaseResp<PageResp<LiveMeetingResp>>> live_getLiveMeetingList(@Body RequestBody body);

    /**
     * The code arrives as a plain String in the data of the BaseResp wrapper. The caller's body
     * decides which request the server answers.
     */
    @POST("app/student/live/getCode")
    Call<BaseResp<String>> live_getEntranceCode(@Body RequestBody body);

    /**
     * This sends no body, so the only per-user information in the request is the token header that
     * TokenInterceptor adds when AccountManager holds a token. The IM token comes back as a
     * String.
     */
    @POST("app/student/im/getToken")
    Call<BaseResp<String>> im_getToken();

    /**
     * Returns the IM profile for whatever the caller puts in the body, decoded into
     * ImUserInfoRespModel.
     */
    @POST("app/student/im/info")
    Call<BaseResp<ImUserInfoRespModel>> im_getUserInfo(@Body RequestBody body);

}
