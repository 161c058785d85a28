/*
 * Holds one job record as flat fields with a getter and setter each. The fields are string ids, a
 * name, company text and two time strings, int codes for job type, salary, experience, education,
 * city and publish state, and a boolean open flag. No value is derived, checked or converted, so
 * what a setter receives is what the getter returns.
 */
package com.dorvivia.apps.stkj.itlike.bean.new_responebean;

public class Re_MyJob {

    private String JobID;
    private String UserID;
    /**
     * These int codes default to 0 when never set, so a reader cannot tell an unset field from an
     * explicit 0.
     */
    private int JobType;
    private String JobName;
    private int Salary;
    private int Experience;
    private int Education;
    private int City;
    /**
     * Free text with no length or null check.
     */
    private String JobDescription;
    /**
     * Primitive boolean, false until setIsOpen(true); it is read through isIsOpen rather than a
     * get method.
     */
    private boolean IsOpen;
    private int PubState;
    private String Company;
    private String CompanyDescription;
    /**
     * Times stay as strings; unlike Re_Integral's getCreateTime, getCreateTime here returns the
     * text unchanged.
     */
    private String CreateTime;
    private String ExpireTime;

    public String getJobID() {
        return JobID;
    }

    public void setJobID(String JobID) {
        this.JobID = JobID;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String UserID) {
        this.UserID = UserID;
    }

    public int getJobType() {
        return JobType;
    }

    public void setJobType(int JobType) {
        this.JobType = JobType;
    }

    public String getJobName() {
        return JobName;
    }

    public void setJobName(String JobName) {
        this.JobName = JobName;
    }

    public int getSalary() {
        return Salary;
    }

    public void setSalary(int Salary) {
        this.Salary = Salary;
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

    public int getCity() {
        return City;
    }

    public void setCity(int City) {
        this.City = City;
    }

    public String getJobDescription() {
        return JobDescription;
    }

    public void setJobDescription(String JobDescription) {
        this.JobDescription = JobDescription;
    }

    public boolean isIsOpen() {
        return IsOpen;
    }

    public void setIsOpen(boolean IsOpen) {
        this.IsOpen = IsOpen;
    }

    public int getPubState() {
        return PubState;
    }

    public void setPubState(int PubState) {
        this.PubState = PubState;
    }

    public String getCompany() {
        return Company;
    }

    public void setCompany(String Company) {
        this.Company = Company;
    }

    public String getCompanyDescription() {
        return CompanyDescription;
    }

    public void setCompanyDescription(String CompanyDescription) {
        this.CompanyDescription = CompanyDescription;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getExpireTime() {
        return ExpireTime;
    }

    public void setExpireTime(String ExpireTime) {
        this.ExpireTime = ExpireTime;
    }
}
