package com.dorvivia.apps.stkj.itlike.bean.new_responebean;

// 人才搜索结果的一份简历，Age 为出生年份
public class Re_ResumeList {
    private String ResumeID;
    private String RealName;
    private int Age;
    private String PhotoPath;
    private int City;

    public String getResumeID() {
        return ResumeID;
    }

    public String getRealName() {
        return RealName;
    }

    public int getAge() {
        return Age;
    }

    public String getPhotoPath() {
        return PhotoPath;
    }

    public int getCity() {
        return City;
    }
}
