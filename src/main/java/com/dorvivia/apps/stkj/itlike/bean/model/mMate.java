/*
 * Holds the profile of another user, together with a playing card given as suit and rank codes and
 * a flag for whether that card has been turned over. It extends DataSupport so LitePal can store
 * it, and it implements Serializable so a whole instance can be written as an object stream or put
 * in an Intent extra. Each accessor reads or writes one field with no checks.
 */
package com.dorvivia.apps.stkj.itlike.bean.model;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class mMate extends DataSupport implements Serializable{


    /**
     * A Boolean wrapper initialised to false, so getFlipCard returns false rather than null on a
     * new instance, although setFlipCard(null) would still store null.
     */
    private  Boolean FlipCard=false;//是否扑克已翻牌

    /**
     * Because 0 is the no-GPS marker, a real distance of zero metres cannot be told apart from
     * missing location data.
     */
    private  long  Distance;// 距离-米 - 0意味着此处没有GPS信息



    private int Edu;/* - `Edu`	int	学历等级 */
    private int Height;      /* Height	int	身高，长度单位厘米 */
    private int Constellation;       /* Constellation	int	：1=射手座,2=天秤座,3=狮子座,4=水瓶座,5=金牛座,6=白羊座,7=天蝎座,8=处女座,9=双子座,10=摩羯座,11=双鱼座,12=巨蟹座 */
    /**
     * A card is identified by the pair of codes; for example, PokerSuit 2 with PockRank 9 is the
     * jack of hearts according to the tables in these comments.
     */
    private int PokerSuit;//花色代码(1=黑桃,2=红心,3=梅花,4=方块)
    private int PockRank;//花色大小代码(1=3,2=4,3=5,4=6,5=7,6=8,7=9,8=10,9=J,10=Q,11=K,12=A,13=2,14=小王,15=大王)


    /**
     * UserID : 用户id
     * IsReal : 实名制：0 ， 1  -IsReal	int	是否验证 - 0未验证 - 1已验证
     * NickName : 昵称
     * Gender : 性别
     * Age : 年龄
     * Profession : 数字，参照config表的职业分类
     * Company : 所在公司或者职位
     * Status : 状态	int	0短线 1在线
     * AccountType : 注册类型 2(0-4)
     * GPSAddress : 所在位置
     * RealName : 真实姓名
     * Wages : 工资	参照config表配置的工资等级
     * PhotoPath : 记录临时用户图片URL
     * RegTime : 注册时间
     */

    private String RegTime;
    private int IsReal;//实名制：0 ， 1  -IsReal	int	是否验证 - 0未验证 - 1已验证
    /**
     * GPSAddress and RealName are typed Object, so readers get no compile-time type and must cast
     * the value or call toString on it.
     */
    private Object GPSAddress;
    private Object RealName;//真实姓名
    private int Wages;


    private String NickName;
    private int Gender;
    private int Age;
    /**
     * Profession is an int code and City is a string here, matching User.UserBean rather than the
     * int City in mJob.
     */
    private int Profession;   /* - `Profession`	int	职业分类*/
    private String City;   /* - `City`	string  城市 */
    private String Company;

    /**
     * 对方用户图片URL地址
     * */
    private String PhotoPath;

    public long getDistance() {
        return Distance;
    }

    public void setDistance(long distance) {
        Distance = distance;
    }


    /**
     * 用户id
     */
    private String UserID;

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String UserID) {
        this.UserID = UserID;
    }

    public int getIsReal() {
        return IsReal;
    }

    public void setIsReal(int IsReal) {
        this.IsReal = IsReal;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public int getGender() {
        return Gender;
    }

    public void setGender(int Gender) {
        this.Gender = Gender;
    }

    public int getAge() {
        return Age;
    }

    public void setAge(int Age) {
        this.Age = Age;
    }

    public int getProfession() {
        return Profession;
    }

    public void setProfession(int Profession) {
        this.Profession = Profession;
    }

    public String getCompany() {
        return Company;
    }

    public void setCompany(String Company) {
        this.Company = Company;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public int getAccountType() {
        return AccountType;
    }

    public void setAccountType(int AccountType) {
        this.AccountType = AccountType;
    }

    public Object getGPSAddress() {
        return GPSAddress;
    }

    public void setGPSAddress(Object GPSAddress) {
        this.GPSAddress = GPSAddress;
    }

    public Object getRealName() {
        return RealName;
    }

    public void setRealName(Object RealName) {
        this.RealName = RealName;
    }

    public int getWages() {
        return Wages;
    }

    public void setWages(int Wages) {
        this.Wages = Wages;
    }

    public String getPhotoPath() {
        return PhotoPath;
    }

    public void setPhotoPath(String PhotoPath) {
        this.PhotoPath = PhotoPath;
    }

    public String getRegTime() {
        return RegTime;
    }

    public void setRegTime(String regTime) {
        RegTime = regTime;
    }

    /**
     * Status and AccountType are declared after their accessors, which does not change what those
     * methods read or write in Java.
     */
    private int Status;//0短线 1在线
    private int AccountType;//注册类型 2(0-4)

    public Boolean getFlipCard() {
        return FlipCard;
    }

    public void setFlipCard(Boolean flipCard) {
        FlipCard = flipCard;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public int getConstellation() {
        return Constellation;
    }

    public void setConstellation(int constellation) {
        Constellation = constellation;
    }

    public int getHeight() {
        return Height;
    }

    public void setHeight(int height) {
        Height = height;
    }

    public int getPokerSuit() {
        return PokerSuit;
    }

    public void setPokerSuit(int pokerSuit) {
        PokerSuit = pokerSuit;
    }

    public int getPockRank() {
        return PockRank;
    }

    public void setPockRank(int pockRank) {
        PockRank = pockRank;
    }

    public int getEdu() {
        return Edu;
    }

    public void setEdu(int edu) {
        Edu = edu;
    }

    /**
     * A plain string stored with the profile; mPicture, mPoker and mUser each carry a field of the
     * same name.
     */
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }



}
