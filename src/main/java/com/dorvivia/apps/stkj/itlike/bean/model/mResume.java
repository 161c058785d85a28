package com.dorvivia.apps.stkj.itlike.bean.model;

import org.litepal.crud.DataSupport;

/**
 * Int fields are config codes, and the sample values above are lookups. E.g. Salary 4 is the
 * mConfig row with ConfigType UserWages and ConfigValue 4, and City 1025 is the Region row with
 * value 1025.
 */
public class mResume extends DataSupport {

    /**
     * - `ResumeId`	string	简历Id
     * - `JobType`	int		职业所属分类 18  ConfigType = JobType
     * - `Salary`	int		工资等于 4  ConfigType = UserWages
     * - `City`	int		所在城市 1025   ConfigType = Region
     * - `Description`	string	简历描述
     * - `Experience`	int	要求经验等于 1   ConfigType = UserWorkExpType
     * - `Education`	int	 学历等于 6   ConfigType = UserEducation
     * - `State`	int	 状态 0
     *
     * - `CreateTime `	string	 YYYY-MM-DD
     */

    private String ResumeId;
    //* - `JobType`	int		职业所属分类 18  ConfigType = JobType
    private int JobType;
    //* - `Salary`	int		工资等于 4  ConfigType = UserWages
    private int Salary;
    //* - `City`	int		所在城市 1025   ConfigType = Region
    private int City;
    //* - `Description`	string	简历描述
    private String Description;
    //* - `Experience`	int	要求经验等于 1   ConfigType = UserWorkExpType
    private int Experience;
    //* - `Education`	int	 学历等于 6   ConfigType = UserEducation
    private int Education;
    // * - `State`	int	 状态 0
    private int State;
    //* - `CreateTime `	string	 YYYY-MM-DD
    private String CreateTime;

    private String UserID; //用户

    public String getResumeId() {
        return ResumeId;
    }

    public void setResumeId(String ResumeId) {
        this.ResumeId = ResumeId;
    }

    public int getJobType() {
        return JobType;
    }

    public void setJobType(int JobType) {
        this.JobType = JobType;
    }

    public int getSalary() {
        return Salary;
    }

    public void setSalary(int Salary) {
        this.Salary = Salary;
    }

    public int getCity() {
        return City;
    }

    public void setCity(int City) {
        this.City = City;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public int getExperience() {
        return Experience;
    }

    public void setExperience(int Experience) {
        this.Experience = Experience;
    }

    public int getEducation() {
        return Education;
    }

    public void setEducation(int Education) {
        this.Education = Education;
    }

    /**
     * State defaults to 0, the value the sample shows.
     */
    public int getState() {
        return State;
    }

    public void setState(int State) {
        this.State = State;
    }

    /**
     * Stored as YYYY-MM-DD text, so string order matches date order only while that zero-padded
     * format holds.
     */
    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }
}
