/*
 * Stores a local user profile row through LitePal. The row holds account names and a password,
 * review status, profile codes, and paths to the avatar on the device and on the network. Each
 * accessor reads or writes one field without checks, so int fields read 0 and strings read null
 * until they are set.
 */
package com.dorvivia.apps.stkj.itlike.bean.model;

import org.litepal.crud.DataSupport;

public class mUser extends DataSupport {

    //* - `UserId`	string	用户姓名/登录名/ID
    private String UserId;
    private String NickName;//* - `NickName`	string	用户名
    private int Gender;//* - `Gender`	int	性别，1表示男，2表示女
    /**
     * HeaderImgPath, NetwordImgPath and LoadheaderPath are three separate path strings, and
     * setting one does not touch the others.
     */
    private String HeaderImgPath; //* - `HeaderImgPath`		头像在设备上的路径
    /**
     * Starts at 0, the under-review value, so a new row reads as not yet verified.
     */
    private int ExaStatus;//* - `ExaStatus`	int	用户真实认证状态(0:审核中,1认证通过)
    private String NetwordImgPath;//* - `NetwordImgPath`		头像网络地址

    private String Password;
    private String LoadheaderPath;
    //* - `Signature`	string	"个性签名"
    private String Signature;
    //* - `RecordSchool`	int	院校
    private int RecordSchool;
    //* - `Age`	int	"年龄"
    private int Age;
    //* - `Marrige`
    private int Marrige;
    //* - `RecordEducation`
    private int Edu;
    //* - `Wages`
    private int Wages;//工资等级
    //* - `CurrentJob`
    private String Company;
    //* - `Description`
    private String Description;
    private int Profession;//职业分类  ConfigType = UserIndustry
    /**
     * MarrStatus and Marrige are two distinct int fields with their own accessors, so writing one
     * leaves the other unchanged.
     */
    private int MarrStatus;//婚姻状态 ConfigType = UserMarrStatus

    /**
     * 位置
     * */
    private String GPSAddress;
/**
 * 融云参数
 */
    private String RongCloudUserId;
    /**
     * Both strings are stored and returned exactly as set, with no check that they belong
     * together.
     */
    private String RongCloudToken;



    public String getNetwordImgPath() {
        return NetwordImgPath;
    }

    public void setNetwordImgPath(String networdImgPath) {
        NetwordImgPath = networdImgPath;
    }

    /**
     * Height and Constellation are declared below these accessors; in Java that order does not
     * change what the methods read or write.
     */
    public int getHeight() {
        return Height;
    }

    public void setHeight(int height) {
        Height = height;
    }

    public int getConstellation() {
        return Constellation;
    }

    public void setConstellation(int constellation) {
        Constellation = constellation;
    }

    /**
     * Both stay 0 until set, and 0 lies outside the 1 to 12 range listed for Constellation, so an
     * unset sign can be recognised.
     */
    private int Height;//int:身高，长度单位厘米
    private int Constellation;//int：1=射手座,2=天秤座,3=狮子座,4=水瓶座,5=金牛座,6=白羊座,7=天蝎座,8=处女座,9=双子座,10=摩羯座,11=双鱼座,12=巨蟹座

    /**
     * IdNum and ReadName are plain strings stored as given; no format check happens here.
     */
    private String IdNum;
    private String ReadName;

    public String getIdNum() {
        return IdNum;
    }

    public void setIdNum(String idNum) {
        IdNum = idNum;
    }

    public String getReadName() {
        return ReadName;
    }

    public void setReadName(String readName) {
        ReadName = readName;
    }

    public int getGender() {
        return Gender;
    }

    /**
     * Gender uses 1 and 2 according to the field note, and an unset row reads 0, which matches
     * neither value.
     */
    public void setGender(int gender) {
        Gender = gender;
    }

    public int getMarrStatus() {
        return MarrStatus;
    }

    public void setMarrStatus(int marrStatus) {
        MarrStatus = marrStatus;
    }

    public int getProfession() {
        return Profession;
    }

    public void setProfession(int profession) {
        Profession = profession;
    }



    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public int getWages() {
        return Wages;
    }

    public void setWages(int wages) {
        Wages = wages;
    }

    public int getEdu() {
        return Edu;
    }

    public void setEdu(int edu) {
        Edu = edu;
    }

    public String getCompany() {
        return Company;
    }

    public void setCompany(String company) {
        Company = company;
    }

    public String getLoadheaderPath() {
        return LoadheaderPath;
    }

    public void setLoadheaderPath(String loadheaderPath) {
        LoadheaderPath = loadheaderPath;
    }


    public String getRongCloudUserId() {
        return RongCloudUserId;
    }

    public void setRongCloudUserId(String rongCloudUserId) {
        RongCloudUserId = rongCloudUserId;
    }

    public String getRongCloudToken() {
        return RongCloudToken;
    }

    public void setRongCloudToken(String rongCloudToken) {
        RongCloudToken = rongCloudToken;
    }

    public String getHeaderImgPath() {
        return HeaderImgPath;
    }

    public void setHeaderImgPath(String headerImgPath) {
        HeaderImgPath = headerImgPath;
    }

    /**
     * 表示token，记录哪条手机
     */
    private String token;

    /**
     * Returns the token set for this row, or null if none was set; mPicture, mPoker and mMate have
     * a field of the same name.
     */
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * UserName is a field separate from UserId and NickName, and its declaration sits after these
     * accessors.
     */
    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getSignature() {
        return Signature;
    }

    public void setSignature(String signature) {
        Signature = signature;
    }

    public int getRecordSchool() {
        return RecordSchool;
    }

    public void setRecordSchool(int recordSchool) {
        RecordSchool = recordSchool;
    }

    public int getAge() {
        return Age;
    }

    public void setAge(int age) {
        Age = age;
    }

    public int getMarrige() {
        return Marrige;
    }

    public void setMarrige(int marrige) {
        Marrige = marrige;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    //* - `UserName`	string	用户名
    private String UserName;

    public int getExaStatus() {
        return ExaStatus;
    }

    public void setExaStatus(int exaStatus) {
        ExaStatus = exaStatus;
    }

    /**
     * GPSAddress is a String here, unlike mMate, where the field of that name is an Object.
     */
    public String getGPSAddress() {
        return GPSAddress;
    }

    public void setGPSAddress(String GPSAddress) {
        this.GPSAddress = GPSAddress;
    }
}
