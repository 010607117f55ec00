/*
 * Keeps the signed-in user's profile and location in key-value storage through
 * SharedPreferencesUtil, behind one lazily created instance. After a login response, setUserData
 * stores the session id and login flag and then hands off to setUserBean for the profile fields.
 * getUserBean rebuilds one shared bean from those stored strings on every call. The single-field
 * setters and getters change profile or location values on their own. removeUserData wipes the
 * session and profile but leaves the mobile and location keys in place.
 */
package com.valnevik.musicalinstruments.net.user;

import com.valnevik.musicalinstruments.net.user.response.UserBean;
import com.bg.baseutillib.tool.SharedPreferencesUtil;

/**
 * Notes:登录后存储一些用户信息等
 */
public class AppUserData {
    /**
     * Created on the first getInstance call and then returned for the life of the process.
     */
    private static AppUserData userData;
    /**
     * Shared holder that getUserBean refills from storage on every call, so all callers hold the
     * same object and see each later refill.
     */
    private static UserBean.BussDataBean userBean;
    /*********************************** SP key *************************************/
    private String SESSIONID = "sessionId";
    /**
     * Each key string is used by a writer and a reader below; renaming one leaves values already
     * stored under the old string unread.
     */
    private String ISLOGIN = "isLogin";
    private String USERID = "userId";
    private String MOBILE = "mobile";
    private String NICKNAME = "nickname";
    private String PASSWORD = "passWord";
    private String AVATARURL = "avatarUrl";
    private String INTRODUCE = "introduce";
    private String KANDIDNAME = "kandIdName";
    private String ISACTIVATION = "isActivation";
    private String USERTYPE = "userType";
    private String CITYCODE = "cityCode";
    private String CITYNAME = "cityName";
    private String ADCODE = "adCode";
    private String ADNAME = "adName";
    private String LONGITUDE = "longitude";
    private String LATITUDE = "latitude";
    /*********************************** SP key *************************************/

    public static AppUserData getInstance(){
        // The bean is created together with the instance, so once an instance exists the bean
        // exists too.
        if (userData == null){
            userData = new AppUserData();
            userBean = new UserBean.BussDataBean();
        }
        return userData;
    }

    //设置存储
    public void setUserData(UserBean bean){
        // The session id comes from the response payload; if getBussData() returns null this line
        // throws before anything is stored.
        SharedPreferencesUtil.writeString(SESSIONID,bean.getBussData().getSessionId());
        SharedPreferencesUtil.writeBoolean(ISLOGIN,true);
        setUserBean(bean);
    }

    //存储 userbean
    public void setUserBean(UserBean bean){
        // The session id is not written here, so this method alone refreshes the profile without
        // touching the session; each field is passed to storage as the response gives it.
        SharedPreferencesUtil.writeString(USERID,bean.getBussData().getUserId());
        SharedPreferencesUtil.writeString(MOBILE,bean.getBussData().getMobile());
        SharedPreferencesUtil.writeString(NICKNAME,bean.getBussData().getNickname());
        SharedPreferencesUtil.writeString(AVATARURL,bean.getBussData().getAvatarUrl());
        SharedPreferencesUtil.writeString(INTRODUCE,bean.getBussData().getIntroduce());
        SharedPreferencesUtil.writeString(ISACTIVATION,bean.getBussData().getIsActivation());
        SharedPreferencesUtil.writeString(USERTYPE,bean.getBussData().getUserType());
        // Cleared first so that a response with no instrument names does not leave the previous
        // user's value behind.
        SharedPreferencesUtil.removeString(KANDIDNAME);
        // A missing or empty list returns here with the key already removed, so getUserBean then
        // reads whatever the helper yields for an absent key.
        if (bean.getBussData().getMusicalIdsName() == null)return;
        int size = bean.getBussData().getMusicalIdsName().size();
        if (size <= 0)return;
        if (size > 1){
            // Only the first two names are kept, joined by "、": with names A, B and C the stored
            // value is "A、B" and C is dropped.
            SharedPreferencesUtil.writeString(KANDIDNAME,bean.getBussData().getMusicalIdsName().get(0).getKandIdName()+"、"+bean.getBussData().getMusicalIdsName().get(1).getKandIdName());
        }else {
            SharedPreferencesUtil.writeString(KANDIDNAME,bean.getBussData().getMusicalIdsName().get(0).getKandIdName());
        }
    }

    //获取userbean
    public UserBean.BussDataBean getUserBean(){
        if (userBean != null){
            // Each field is pulled from storage at call time, so values changed through the
            // single-field setters show up on the next call.
            userBean.setNickname(SharedPreferencesUtil.readString(NICKNAME));
            userBean.setMobile(SharedPreferencesUtil.readString(MOBILE));
            // The session id is read into the bean although setUserBean never writes it; only
            // setUserData stores it.
            userBean.setSessionId(SharedPreferencesUtil.readString(SESSIONID));
            userBean.setUserId(SharedPreferencesUtil.readString(USERID));
            userBean.setAvatarUrl(SharedPreferencesUtil.readString(AVATARURL));
            userBean.setIntroduce(SharedPreferencesUtil.readString(INTRODUCE));
            userBean.setKandIdName(SharedPreferencesUtil.readString(KANDIDNAME));
            userBean.setIsActivation(SharedPreferencesUtil.readString(ISACTIVATION));
            userBean.setUserType(SharedPreferencesUtil.readString(USERTYPE));
            return userBean;
        }
        return null;
    }

    //获取sessionid
    public String getSessionId(){
        // Read at each call rather than cached, so UserDao requests pick up a new session right
        // after login and the emptied one right after removeUserData.
        return SharedPreferencesUtil.readString(SESSIONID);
    }

    //获取是否登陆
    public boolean getIsLogin(){
        return SharedPreferencesUtil.readBoolean(ISLOGIN);
    }

    //设置密码: the clear password is not kept (the session id signs in), and any stored one goes
    public void setPassWord(String passWords){
        SharedPreferencesUtil.removeString(PASSWORD);
    }

    //获取密码 (always empty, as no password is kept)
    public String getPassWord(){
        return SharedPreferencesUtil.readString(PASSWORD);
    }

    //setMobile
    public void setMobile(String mobile){
        SharedPreferencesUtil.writeString(MOBILE,mobile);
    }

    //setAvatarUrl
    public void setAvatarUrl(String avatarUrl){
        SharedPreferencesUtil.writeString(AVATARURL,avatarUrl);
    }

    //setNickname
    public void setNickname(String nickname){
        SharedPreferencesUtil.writeString(NICKNAME,nickname);
    }

    //setIntroduce
    public void setIntroduce(String introduce){
        SharedPreferencesUtil.writeString(INTRODUCE,introduce);
    }

    //getCityCode
    public String getCityCode(){
        return SharedPreferencesUtil.readString(CITYCODE);
    }

    //setCityCode
    public void setCityCode(String code){
        SharedPreferencesUtil.writeString(CITYCODE,code);
    }

    //getCityName
    public String getCityName(){
        return SharedPreferencesUtil.readString(CITYNAME);
    }

    //setCityName
    public void setCityName(String name){
        SharedPreferencesUtil.writeString(CITYNAME,name);
    }

    //getAdCode
    public String getAdCode(){
        return SharedPreferencesUtil.readString(ADCODE);
    }

    //setAdCode
    public void setAdCode(String adCode){
        SharedPreferencesUtil.writeString(ADCODE,adCode);
    }

    //getAdName
    public String getAdName(){
        return SharedPreferencesUtil.readString(ADNAME);
    }

    //setAdName
    public void setAdName(String adName){
        SharedPreferencesUtil.writeString(ADNAME,adName);
    }

    //getLongitude
    public String getLongitude(){
        return SharedPreferencesUtil.readString(LONGITUDE);
    }

    //setLongitude
    public void setLongitude(String longitude){
        SharedPreferencesUtil.writeString(LONGITUDE,longitude);
    }

    //getLatitude
    public String getLatitude(){
        return SharedPreferencesUtil.readString(LATITUDE);
    }

    //setLatitude
    public void setLatitude(String latitude){
        SharedPreferencesUtil.writeString(LATITUDE,latitude);
    }

    //移除存储
    public void removeUserData(){
        // Both login keys are removed and then rewritten with explicit values, false and an empty
        // session id, so later reads see those rather than whatever an absent key yields.
        SharedPreferencesUtil.removeString(SESSIONID);
        SharedPreferencesUtil.removeBoolean(ISLOGIN);
        SharedPreferencesUtil.writeBoolean(ISLOGIN,false);
        SharedPreferencesUtil.writeString(SESSIONID,"");
        // The mobile, city, area code and coordinate keys are not removed here and survive this
        // call.
        SharedPreferencesUtil.removeString(USERID);
        SharedPreferencesUtil.removeString(NICKNAME);
        SharedPreferencesUtil.removeString(AVATARURL);
        SharedPreferencesUtil.removeString(PASSWORD);
        SharedPreferencesUtil.removeString(INTRODUCE);
        SharedPreferencesUtil.removeString(USERTYPE);
        SharedPreferencesUtil.removeString(ISACTIVATION);
        SharedPreferencesUtil.removeString(KANDIDNAME);
    }
}
