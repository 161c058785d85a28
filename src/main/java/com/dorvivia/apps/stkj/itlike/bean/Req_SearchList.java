/*
 * Carries job-search filters as five nullable strings that can travel between Android components
 * as a Parcelable. writeToParcel writes the fields in a fixed order, and both CREATOR and the
 * Parcel constructor read them back in that same order. Any change to the field list must be made
 * in writeToParcel, CREATOR and the Parcel constructor together, or values land in the wrong
 * fields.
 */
package com.dorvivia.apps.stkj.itlike.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 搜所的条件
 */
public class Req_SearchList implements Parcelable{

    /**
     * Each filter is a String, so null is allowed, and Parcel.writeString and readString carry a
     * null through unchanged.
     */
    private String JobType;//职业分类（可选参数，则获取全部）
    private String Salary;//薪资（可选参数，则获取全部）
    private String Experience;//要求经验（可选参数，则获取全部）
    private String Education;//学历要求（可选参数，则获取全部）
    private String City;//工作城市（可选参数，则获取全部）

    // 将Parcelable实例的字段的值保存到Parcel中
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(JobType);
        dest.writeString(Salary);
        dest.writeString(Experience);
        dest.writeString(Education);
        dest.writeString(City);
    }

    public static final Parcelable.Creator<Req_SearchList> CREATOR = new Parcelable.Creator<Req_SearchList>() {
        @Override
        public Req_SearchList createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the five reads map to JobType, Salary,
            // Experience, Education and City in turn, matching the write order above.
            return new Req_SearchList(in.readString(),in.readString(),in.readString(),in.readString(),in.readString());
        }

        @Override
        public Req_SearchList[] newArray(int size) {
            return new Req_SearchList[size];
        }
    };

    // 从Parcel中读取字段值
    public Req_SearchList(Parcel in) {
        JobType = in.readString();
        Salary = in.readString();
        Experience = in.readString();
        Education = in.readString();
        City = in.readString();
    }

    public Req_SearchList() {
    }

    public Req_SearchList(String JobType,String Salary,String Experience,String Education,String City) {
        this.JobType = JobType;
        this.Salary = Salary;
        this.Experience = Experience;
        this.Education = Education;
        this.City = City;
    }

    @Override
    public int describeContents() {
        // Zero tells Android the parcel holds no file descriptors or other special objects.
        return 0;
    }

    public String getJobType() {
        return JobType;
    }

    public void setJobType(String JobType) {
        this.JobType = JobType;
    }

    public String getSalary() {
        return Salary;
    }

    public void setSalary(String Salary) {
        this.Salary = Salary;
    }

    public String getExperience() {
        return Experience;
    }

    public void setExperience(String Experience) {
        this.Experience = Experience;
    }

    public String getEducation() {
        return Education;
    }

    public void setEducation(String Education) {
        this.Education = Education;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String City) {
        this.City = City;
    }

}
