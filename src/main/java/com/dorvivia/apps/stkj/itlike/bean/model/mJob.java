/*
 * Describes one job posting that LitePal can persist as a table row and that Android can pass
 * between components as a Parcelable. The int fields hold codes documented under a ConfigType of
 * the config table, while the strings carry ids and free text. writeToParcel, CREATOR and the
 * protected Parcel constructor all depend on one field order. Adding, removing or reordering a
 * field means changing all three in step.
 */
package com.dorvivia.apps.stkj.itlike.bean.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.crud.DataSupport;

public class mJob extends DataSupport implements Parcelable {

    //工作id
    private String JobID;

    private String UserID;
    //工作所属类型 - `JobType`	int	工作所属类型  ConfigType = JobType
    private int JobType;
    //工作名字
    private String JobName;
    //工资 - `Salary`	int	工资  	ConfigType = UserWages
    private int Salary;
    //经验 - `Experience`	int	经验  	ConfigType = UserWorkExpType
    private int Experience;

    //学令 `Education`	int	学令  	ConfigType = UserEducation
    private int Education;

    //城市- `City`	int	城市  	ConfigType = Region
    private int City;
    //岗位描述
    private String JobDescription;
    //公开状态
    private int PubState;
    //公司
    private String Company;
    //公司描述
    private String CompanyDescription;

    /**
     * Reads the twelve fields in exactly the order writeToParcel writes them: string, string, int,
     * string, four ints, string, int, string, string.
     */
    protected mJob(Parcel in) {
        JobID = in.readString();
        UserID = in.readString();
        JobType = in.readInt();
        JobName = in.readString();
        Salary = in.readInt();
        Experience = in.readInt();
        Education = in.readInt();
        City = in.readInt();
        JobDescription = in.readString();
        PubState = in.readInt();
        Company = in.readString();
        CompanyDescription = in.readString();
    }

    /**
     * Leaves every int at 0 and every string null until the setters run.
     */
    public mJob() {
    }

    /**
     * Assigns all twelve fields in the same order as the parcel layout, which lets CREATOR pass
     * its reads straight through as arguments.
     */
    public mJob(String jobID, String userID, int jobType, String jobName, int salary, int experience, int education, int city, String jobDescription, int pubState, String company, String companyDescription) {
        JobID = jobID;
        UserID = userID;
        JobType = jobType;
        JobName = jobName;
        Salary = salary;
        Experience = experience;
        Education = education;
        City = city;
        JobDescription = jobDescription;
        PubState = pubState;
        Company = company;
        CompanyDescription = companyDescription;
    }

    public String getJobID() {
        return JobID;
    }

    public void setJobID(String JobID) {
        this.JobID = JobID;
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

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public static final Creator<mJob> CREATOR = new Creator<mJob>() {
        @Override
        public mJob createFromParcel(Parcel in) {
            // Java evaluates these arguments left to right, so each read lines up with the
            // constructor parameter in the same position; for example, a Salary of 4 written as
            // the fifth value comes back as the fifth argument, salary.
            return new mJob(in.readString(), in.readString(),
                    in.readInt(), in.readString(), in.readInt(),
                    in.readInt(), in.readInt(),
                    in.readInt(), in.readString(),
                    in.readInt(), in.readString(), in.readString());
        }

        @Override
        public mJob[] newArray(int size) {
            // Allocates an empty array of the requested size for Parcelable array reads.
            return new mJob[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero marks the parcel as carrying no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This write order defines the parcel layout; if it and the readers ever differ, an int
        // such as City would land in Education with no error, since the types still match.
        parcel.writeString(JobID);
        parcel.writeString(UserID);
        parcel.writeInt(JobType);
        parcel.writeString(JobName);
        parcel.writeInt(Salary);
        parcel.writeInt(Experience);
        parcel.writeInt(Education);
        parcel.writeInt(City);
        parcel.writeString(JobDescription);
        parcel.writeInt(PubState);
        parcel.writeString(Company);
        parcel.writeString(CompanyDescription);
    }
}
