/*
 * Holds a single job record as flat fields: string ids, names, descriptions and times, int codes
 * for type, salary, experience, education, city and publish state, and a boolean open flag. It
 * carries every field Re_MyJob has plus RealName and PhotoPath. Like Re_MyJob, it has no logic
 * beyond one getter and one setter per field.
 */
package com.dorvivia.apps.stkj.itlike.bean.new_responebean;

public class Re_JobList {

    private String JobID;
    private String UserID;
    /**
     * Strings here start as null when not set, unlike the int codes below, which start at 0.
     */
    private String RealName;
    private String PhotoPath;
    /**
     * JobType through City are bare int codes; this class does not map or range-check them, so any
     * int is kept, including 0 for an unset field.
     */
    private int JobType;
    private String JobName;
    private int Salary;
    private int Experience;
    private int Education;
    private int City;
    private String JobDescription;
    /**
     * Boolean field read by isIsOpen, since the getter joins the is prefix to the field name
     * IsOpen; it defaults to false.
     */
    private boolean IsOpen;
    private int PubState;
    private String Company;
    private String CompanyDescription;
    /**
     * CreateTime and ExpireTime are kept as raw strings with no parsing, so any date handling
     * happens in calling code.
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

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String RealName) {
        this.RealName = RealName;
    }

    public String getPhotoPath() {
        return PhotoPath;
    }

    public void setPhotoPath(String PhotoPath) {
        this.PhotoPath = PhotoPath;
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
