/*
 * Plain mutable record for one car: each private field has a matching public getter and setter
 * that store or return the value with no checks, so int fields read 0 and String fields read null
 * until a setter runs.
 */
package com.zennetro.zwdpc.model;

public class Car {
    /**
     * Field names keep their underscores, so getters and setters carry them too, for example
     * getAlarm_setting and setFrid_area.
     */
    private int alarm_setting;
    private String attr3;
    private String attr4;
    private int frid_area;
    private int id;
    private String last_area;
    /**
     * last_time is held as a String, so no date parsing or format check happens here.
     */
    private String last_time;
    private int link;
    private String name;
    private String photo;
    /**
     * rfid is an int here, while the detail screen reads a key of the same name as a string and
     * shows it verbatim.
     */
    private int rfid;
    /**
     * type is a bare int with no range enforced; any value a caller sets is kept.
     */
    private int type;

    public int getAlarm_setting() {
        return alarm_setting;
    }

    public String getAttr3() {
        return attr3;
    }

    public String getAttr4() {
        return attr4;
    }

    public int getFrid_area() {
        return frid_area;
    }

    public int getId() {
        return id;
    }

    public String getLast_area() {
        return last_area;
    }

    public String getLast_time() {
        return last_time;
    }

    public int getLink() {
        return link;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public int getRfid() {
        return rfid;
    }

    public int getType() {
        return type;
    }

    public void setAlarm_setting(int alarm_setting) {
        this.alarm_setting = alarm_setting;
    }

    public void setAttr3(String attr3) {
        this.attr3 = attr3;
    }

    public void setAttr4(String attr4) {
        this.attr4 = attr4;
    }

    public void setFrid_area(int frid_area) {
        this.frid_area = frid_area;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLast_area(String last_area) {
        this.last_area = last_area;
    }

    public void setLast_time(String last_time) {
        this.last_time = last_time;
    }

    public void setLink(int link) {
        this.link = link;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setRfid(int rfid) {
        this.rfid = rfid;
    }

    public void setType(int type) {
        this.type = type;
    }
}
