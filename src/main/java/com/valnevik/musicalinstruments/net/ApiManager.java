/*
 * Holds the server addresses the app talks to as string constants. BASE comes from the mi.base
 * system property, or a local default, and every page link is built on it. HOST adds the api/
 * segment and serves as the base URL for the Retrofit services. The remaining constants are
 * relative endpoint paths with no leading slash, so they resolve under HOST. BannerNetService and
 * InformationNetService repeat these paths as literals in their @POST annotations instead of
 * reading these constants, so a path changed here has to be changed there as well.
 */
package com.valnevik.musicalinstruments.net;

public class ApiManager {

    public static final String BASE = System.getProperty("mi.base", "http://127.0.0.1:8080/");
    /**
     * Ends in a slash, which Retrofit requires of a base URL; a relative path such as
     * "app/banner/findHomeBannerInfo" then resolves to BASE + "api/app/banner/findHomeBannerInfo".
     */
    public static final String HOST = BASE + "api/";
    /**
     * USER_AGREEMENT_URL and USER_PRIVACY_URL point at the same page.
     */
    public static final String USER_AGREEMENT_URL = BASE + "userAgree.html";
    public static final String USER_PRIVACY_URL = BASE + "userAgree.html";
    /**
     * Has no "base/" prefix, unlike UPLOAD_FILE_URL and LOAD_DICTIONARY_URL, so under HOST it
     * resolves to api/sys/appUploadFile rather than api/base/sys/appUploadFile.
     */
    public static final String RUPLOAD_FILE_URL = "sys/appUploadFile";
    public static final String LOAD_DICTIONARY_URL = "base/sys/loadDictionary";
    /**
     * 分享详情页
     */
    public static final String SHARE_DETAIL_URL = BASE + "sys/share.html";
    /**
     * 分享圈子页
     */
    public static final String SHARE_FRIEND_URL = BASE + "sys/shareCircle.html";
    /**
     * 分享笔记页
     */
    public static final String SHARE_NOTES_URL = BASE + "sys/shareNoteBook.html";

    public static final String APPLOGIN_URL = "app/user/appLogin";//登录
    public static final String APPREGISTER_URL = "app/user/appRegister";//注册
    public static final String FINDAPPUSERCOREINFOBYID_URL = "app/user/findAppUserCoreInfoById";//获取用户核心资料
    public static final String FINDAPPUSERCOREINFO_URL = "app/user/findAppUserCoreInfo";//获取用户核心资料
    public static final String FINDMOBILECODE_URL = "app/user/findMobileCode";
    /**
     * 发送验证码
     */
    public static final String APPCHECKCODE_URL = "app/user/appCheckCode";
    public static final String CHANGEMOBILE_URL = "app/user/changeMobile";
    /**
     * 修改密码
     */
    public static final String MODIFYPWD_URL = "app/user/modifyPwd";
    /**
     * 找回密码
     */
    public static final String FINDPWD_URL = "app/user/findPwd";
    /**
     * 获取未读消息
     */
    public static final String FINDUSERNOTIFY_URL = "app/sys/notify/findUserNotify";
    /**
     * 阅读消息
     */
    public static final String READNOTIFY_URL = "app/sys/notify/readNotify";
    /**
     * 获取未读系统消息
     */
    public static final String CHECKISREAD_URL = "app/sys/notify/checkIsRead";
    /**
     * 阅读系统消息
     */
    public static final String READSYSTEMNOTIFY_URL = "app/sys/notify/readSystemNotify";
    public static final String FINDSYSTEMNOTIFYBYPAGE_URL = "app/sys/notify/findSystemNotifyByPage";
    public static final String FINDNOTESINFOBYPAGE_URL = "app/notes/findNotesInfoByPage";
    /**
     * 查询轮播图
     */
    public static final String FINDHOMEBANNERINFO_URL = "app/banner/findHomeBannerInfo";//查询轮播图
    public static final String FINDDISCOVERBANNERINFO_URL = "app/banner/findDiscoverBannerInfo";//查询轮播图
    /**
     * 广告机封面
     */
    public static final String FINDSYSTEMSCREENBYANDROID_URL = "app/screen/findSystemScreenByAndroid";
    /**
     * 关于我们
     */
    public static final String FINDSYSTEMABOUT_URL = "app/sys/about/findSystemAbout";
    /**
     * 空间留言
     */
    public static final String DELETESPACEMSG_URL = "app/msg/deleteSpaceMsg";//空间留言
    public static final String FINDSPACEMSGBYIDNOLOGIN_URL = "app/msg/findSpaceMsgByIdNoLogin";//空间留言
    public static final String FINDSPACEMSGBYID_URL = "app/msg/findSpaceMsgById";//空间留言
    public static final String FINDSPACEMSGBYPAGENOLOGIN_URL = "app/msg/findSpaceMsgByPageNoLogin";//空间留言
    public static final String FINDSPACEMSGBYPAGE_URL = "app/msg/findSpaceMsgByPage";//空间留言
    public static final String FINDSPACEMSGBYUSER_URL = "app/msg/findSpaceMsgByUser";//空间留言
    public static final String FINDSPACEMSGBYUSERID_URL = "app/msg/findSpaceMsgByUserId";//空间留言
    public static final String SAVESPACEMSG_URL = "app/msg/saveSpaceMsg";//空间留言
    public static final String FINDRECOMMENDINFOBYPAGE_URL = "app/recommend/findRecommendInfo";//首页内容
    public static final String FINDRECOMMENDINFOBYID_URL = "app/recommend/findRecommendInfoById";//首页内容栏目查询
    /**
     * 信息栏目全部
     */
    public static final String FINDKINDSALL_URL = "app/information/findKindsAll";
    public static final String FINDINFOBYUSER_URL = "app/information/findInfoByUser";
    public static final String FINDINFORMATIONBYPAGE_URL = "app/information/findInformationByPage";
    public static final String FINDINFORMATIONBYID_URL = "app/information/findInformationById";
    /**
     * Paired with FINDINFORMATIONBYID_URL: InformationDao.findInformationById posts here, with the
     * session id, only when AppUserData reports a login, and to the plain path otherwise.
     */
    public static final String FINDINFORMATIONBYIDLOGIN_URL = "app/information/findInformationByIdLogin";
    public static final String DELETEINFORMATIONBYID_URL = "app/information/deleteInformationById";
    public static final String SAVEINFORMATION_URL = "app/information/saveInformation";
    public static final String ENSHIRNEINFOBYID_URL = "app/information/enshirneInfoById";
    public static final String FINDUSERENSHRINEBYPAGE_URL = "app/information/findUserEnshrineByPage";

    public static final String FINDNOTESINFOBYID_URL = "app/notes/findNotesInfoById";
    public static final String SAVENOTESINFO_URL = "app/notes/saveNotesInfo";
    public static final String DELETENOTES_URL = "app/notes/deleteNotes";
    public static final String SYNCNOTES_URL = "app/notes/syncNotes";

    /**
     * These two constants carry no _URL suffix, unlike most entries, but they are relative paths
     * under HOST like the rest.
     */
    public static final String CHECK_SHIELD = "app/shielding/checkShield";
    public static final String SAVE_SHIELD = "app/shielding/saveShield";
    /**
     * 认证
     */
    public static final String FINDCERTIFICATION_URL = "app/user/findCertification";
    public static final String SAVECERTIFICATION_URL = "app/user/saveCertification";
    public static final String SAVEAPPUSERDETAIL_URL = "app/user/saveAppUserDetail";
    /**
     * 留言评论
     */
    public static final String HITMSG_URL = "app/reply/hitMsg";
    public static final String REPLYINFOMSG_URL = "app/reply/replyInfoMsg";
    public static final String ADD_REPORT = "app/report/addReport";

    /**
     * 文件上传
     */
    public static final String UPLOAD_FILE_URL = "base/sys/appUploadFile";
}
