/*
 * Models a user profile payload: an outer object holding one UserBean under the User key, whose
 * private fields are spelled like the keys in the sample above. UserBean is a plain mutable holder
 * in which each accessor reads or writes one field with no validation. As a result, unset ints
 * read 0, unset strings read null and the first-registration flag reads false.
 */
package com.dorvivia.apps.stkj.itlike.bean;

public class User {

    /**
     * User : {"NickName":"昵称","Gender":1,"AccountType":2,"IsFirstReg":true,"VerifCode":"短信验证码","Description":"自我介绍","Wages":3,"Edu":6,"Company":"所在职位/公司","Age":23,"MarrStatus":1}
     */

    private UserBean User;

    /**
     * Returns null until setUser has been called or the outer object has been filled from data.
     */
    public UserBean getUser() {
        return User;
    }

    public void setUser(UserBean User) {
        this.User = User;
    }

    public static class UserBean {

        /**
         * AccountType : 注册类型（1第三方账号，2普通账号）
         * NickName : 昵称
         * Gender : 性别，1男，2女
         * IsFirstReg : 是否第一次登录
         * VerifCode : 短信验证码
         * Description : 自我介绍
         * Wages : 工资等级
         * Edu : 学历等级
         * Company : 所在职位/公司
         * Age : 年龄
         * MarrStatus : 婚姻状态
         */

        private int AccountType=2;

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
         * isFirstReg/setFirstReg and isIsFirstReg/setIsFirstReg below both read and write the same
         * IsFirstReg field, so a change made through one pair is seen through the other.
         */
        public boolean isFirstReg() {
            return IsFirstReg;
        }

        public void setFirstReg(boolean firstReg) {
            IsFirstReg = firstReg;
        }

        private boolean IsFirstReg;
        private String VerifCode;

        /**
         * Both stay 0 until set, and for Constellation 0 lies outside the listed range of 1 to 12.
         */
        private int Height;//int:身高，长度单位厘米
        private int Constellation;//int：1=射手座,2=天秤座,3=狮子座,4=水瓶座,5=金牛座,6=白羊座,7=天蝎座,8=处女座,9=双子座,10=摩羯座,11=双鱼座,12=巨蟹座
        /**
         * GPSAddress, Longitude and Latitude are all strings, so coordinates are neither parsed
         * nor range-checked here, and a caller that needs numbers must convert them.
         */
        private String GPSAddress;//位置
        private String Longitude;//经度
        private String Latitude;//纬度
        private String UserName;
        private String Password;
        private String NickName;
        /**
         * Gender uses the codes listed above; nothing here rejects other values.
         */
        private int Gender;
        private String Description; //* - `Description`	string	自我介绍
        /**
         * Wages, Edu, Age and MarrStatus are stored as ints exactly as set, with no range check.
         */
        private int Wages; //* - `Wages`	int	工资等级
        private int Edu;  //* - `Edu`	int	学历等级
        private String Company; //* - `Company`	string	所在公司/职位
        private int Age; //* - `Age`	int	年龄
        private int MarrStatus; //* - `MarrStatus`	int	婚姻状态
        /**
         * Profession is an int code while City is a string, unlike the int City codes on mJob and
         * mResume.
         */
        private int Profession;//职业
        private String City;//城市

        public int getProfession() {
            return Profession;
        }

        public void setProfession(int profession) {
            Profession = profession;
        }

        public String getCity() {
            return City;
        }

        public void setCity(String city) {
            City = city;
        }

        public String getGPSAddress() {
            return GPSAddress;
        }

        public void setGPSAddress(String GPSAddress) {
            this.GPSAddress = GPSAddress;
        }

        public String getLatitude() {
            return Latitude;
        }

        public void setLatitude(String latitude) {
            Latitude = latitude;
        }

        public String getLongitude() {
            return Longitude;
        }

        public void setLongitude(String longitude) {
            Longitude = longitude;
        }


        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getPassword() {
            return Password;
        }

        public void setPassword(String Password) {
            this.Password = Password;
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

        public int getAccountType() {
            return AccountType;
        }

        public void setAccountType(int AccountType) {
            this.AccountType = AccountType;
        }

        public boolean isIsFirstReg() {
            return IsFirstReg;
        }

        public void setIsFirstReg(boolean IsFirstReg) {
            this.IsFirstReg = IsFirstReg;
        }

        public String getVerifCode() {
            return VerifCode;
        }

        public void setVerifCode(String VerifCode) {
            this.VerifCode = VerifCode;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public int getWages() {
            return Wages;
        }

        public void setWages(int Wages) {
            this.Wages = Wages;
        }

        public int getEdu() {
            return Edu;
        }

        public void setEdu(int Edu) {
            this.Edu = Edu;
        }

        public String getCompany() {
            return Company;
        }

        public void setCompany(String Company) {
            this.Company = Company;
        }

        public int getAge() {
            return Age;
        }

        public void setAge(int Age) {
            this.Age = Age;
        }

        public int getMarrStatus() {
            return MarrStatus;
        }

        public void setMarrStatus(int MarrStatus) {
            this.MarrStatus = MarrStatus;
        }
    }
}
