package com.talvorix.parent.storage;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

import java.util.Date;

/**
 * One stored stretch of use: the module it is booked to, its length in milliseconds and when it
 * was stored.
 */
@Entity
public class ReportModuleUseTimeDB {
    @Id(autoincrement = true)
    private Long id;
    private String moduleName;
    private long usetime;
    private Date date;

    @Generated
    public ReportModuleUseTimeDB(Long id, String moduleName, long usetime, Date date) {
        this.id = id;
        this.moduleName = moduleName;
        this.usetime = usetime;
        this.date = date;
    }

    @Generated
    public ReportModuleUseTimeDB() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getModuleName() {
        return this.moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public long getUsetime() {
        return this.usetime;
    }

    public void setUsetime(long usetime) {
        this.usetime = usetime;
    }

    public Date getDate() {
        return this.date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
