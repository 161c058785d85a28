/*
 * One resume row, read through getters only; nothing in the class assigns the fields.
 */
package com.dorvivia.apps.stkj.itlike.bean.new_responebean;

// 人才搜索结果的一份简历，Age 为出生年份；城市、职位类型、薪资、经验、学历为配置编号
public class Re_ResumeList {
    private String ResumeID;
    private String RealName;
    /**
     * Being an int, a missing value reads as 0 rather than null, and a caller can't tell it apart
     * from a real 0.
     */
    private int Age;
    private String PhotoPath;
    /**
     * These codes are plain ints; nothing here maps them to text, so showing them needs a lookup
     * elsewhere.
     */
    private int City;
    private int JobType;
    private int Salary;
    private int Experience;
    private int Education;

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

    public int getJobType() {
        return JobType;
    }

    public int getSalary() {
        return Salary;
    }

    public int getExperience() {
        return Experience;
    }

    public int getEducation() {
        return Education;
    }
}
