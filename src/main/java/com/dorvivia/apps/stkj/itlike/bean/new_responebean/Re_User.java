/*
 * Groups one UserBean with a list of PhotosBean entries. UserBean is a flat set of profile fields,
 * mostly int codes and strings plus one boxed Long. PhotosBean pairs a photo id and path with two
 * int codes. Neither nested type validates or converts anything; each accessor only copies a value
 * into or out of its field, so the caller decides what to fill and when.
 */
package com.dorvivia.apps.stkj.itlike.bean.new_responebean;

import java.util.List;

public class Re_User {

    /**
     * Null until setUser is called; getUser returns the stored object, so changes made through it
     * affect this instance.
     */
    private UserBean user;
    /**
     * Null until setPhotos is called, and returned by reference rather than copied.
     */
    private List<PhotosBean> photos;

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public List<PhotosBean> getPhotos() {
        return photos;
    }

    public void setPhotos(List<PhotosBean> photos) {
        this.photos = photos;
    }

    /**
     * Static nested type, so it can be built on its own without an outer Re_User.
     */
    public static class UserBean {

        private String NickName;
        private String UserID;
        private int IsReal;
        private int Age;
        private int MarrStatus;
        private String Description;
        private String UserName;
        private int Profession;
        private int Edu;
        private int Wages;
        /**
         * GPSAddress, RongYunToken, Company and City are strings that stay null until set; City is
         * a String here, while the job classes hold City as an int.
         */
        private String GPSAddress;
        private String RongYunToken;
        private String Company;
        private String City;
        private int Height;
        private int Constellation;
        private int Integral;
        /**
         * Boxed Long, unlike every other numeric field in this class, so it can be null;
         * getDistance then returns null, and unboxing that into a long throws
         * NullPointerException.
         */
        private Long Distance;
        /**
         * AccountType, like Integral, Height and Constellation, is a primitive int that reads 0
         * when never set.
         */
        private int AccountType;

        public Long getDistance() {
            return Distance;
        }

        /**
         * Bare assignment works because the parameter name is lowercase and does not shadow the
         * field.
         */
        public void setDistance(Long distance) {
            Distance = distance;
        }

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

        public String getCity() {
            return City;
        }

        public void setCity(String city) {
            City = city;
        }

        public String getCompany() {
            return Company;
        }

        public void setCompany(String company) {
            Company = company;
        }

        public String getUserID() {
            return UserID;
        }

        public void setUserID(String UserID) {
            this.UserID = UserID;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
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

        /**
         * Declared among the methods with an explicit 0, the same value an int field gets by
         * default, so an unset Gender reads 0.
         */
        private int Gender = 0;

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

        public int getMarrStatus() {
            return MarrStatus;
        }

        public void setMarrStatus(int MarrStatus) {
            this.MarrStatus = MarrStatus;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public int getAccountType() {
            return AccountType;
        }

        public void setAccountType(int AccountType) {
            this.AccountType = AccountType;
        }

        public int getProfession() {
            return Profession;
        }

        public void setProfession(int Profession) {
            this.Profession = Profession;
        }

        public int getEdu() {
            return Edu;
        }

        public void setEdu(int Edu) {
            this.Edu = Edu;
        }

        public String getGPSAddress() {
            return GPSAddress;
        }

        public void setGPSAddress(String GPSAddress) {
            this.GPSAddress = GPSAddress;
        }

        public int getWages() {
            return Wages;
        }

        public void setWages(int Wages) {
            this.Wages = Wages;
        }

        public String getRongYunToken() {
            return RongYunToken;
        }

        public void setRongYunToken(String RongYunToken) {
            this.RongYunToken = RongYunToken;
        }

        public int getIntegral() {
            return Integral;
        }

        public void setIntegral(int integral) {
            Integral = integral;
        }
    }

    /**
     * One entry per element of photos; PhotoType and ExaStatus are bare int codes that this class
     * does not interpret.
     */
    public static class PhotosBean {

        private String PhotoID;
        private String PhotoPath;
        private int PhotoType;
        /**
         * Defaults to 0 when unset; setExaStatus assigns it without this because its parameter is
         * lowercase.
         */
        private int ExaStatus;

        public String getPhotoID() {
            return PhotoID;
        }

        public void setPhotoID(String PhotoID) {
            this.PhotoID = PhotoID;
        }

        public String getPhotoPath() {
            return PhotoPath;
        }

        public void setPhotoPath(String PhotoPath) {
            this.PhotoPath = PhotoPath;
        }

        public int getPhotoType() {
            return PhotoType;
        }

        public void setPhotoType(int PhotoType) {
            this.PhotoType = PhotoType;
        }

        public int getExaStatus() {
            return ExaStatus;
        }

        public void setExaStatus(int exaStatus) {
            ExaStatus = exaStatus;
        }
    }
}
